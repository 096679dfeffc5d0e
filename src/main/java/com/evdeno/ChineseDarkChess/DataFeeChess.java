/*
 * Builds fixed starting layouts on a shared DataAllChess. executeFeeChess maps an enumFeeChess
 * value to one of 21 layout methods, and each layout calls subGenerateChess once per piece with a
 * CID and a cell. subGenerateChess turns the cell into a slot index through mDataAllChess, creates
 * a DataChess there and stores it. A layout therefore writes only the cells it lists and leaves
 * every other slot as the board already held it. The shown layouts use first coordinates 0 to 7
 * and second coordinates 0 to 3.
 */
package com.evdeno.ChineseDarkChess;

public class DataFeeChess {
	/**
	 * Board that every layout writes into; it is set once in the constructor and handed to each
	 * new DataChess.
	 */
	DataAllChess mDataAllChess;

	public DataFeeChess(DataAllChess pDataAllChess) {
		mDataAllChess = pDataAllChess;
	}

	/**
	 * There is one case per layout, a01 to a21, and any other value falls to default and leaves
	 * the board unchanged. Layouts add pieces without clearing earlier ones.
	 */
	public void executeFeeChess(enumFeeChess enFeeChess) {
		switch (enFeeChess) {
		case a01:
			feeChess01();
			break;
		case a02:
			feeChess02();
			break;
		case a03:
			feeChess03();
			break;
		case a04:
			feeChess04();
			break;
		case a05:
			feeChess05();
			break;
		case a06:
			feeChess06();
			break;
		case a07:
			feeChess07();
			break;
		case a08:
			feeChess08();
			break;
		case a09:
			feeChess09();
			break;
		case a10:
			feeChess10();
			break;
		case a11:
			feeChess11();
			break;
		case a12:
			feeChess12();
			break;
		case a13:
			feeChess13();
			break;
		case a14:
			feeChess14();
			break;
		case a15:
			feeChess15();
			break;
		case a16:
			feeChess16();
			break;
		case a17:
			feeChess17();
			break;
		case a18:
			feeChess18();
			break;
		case a19:
			feeChess19();
			break;
		case a20:
			feeChess20();
			break;
		case a21:
			feeChess21();
			break;
		default:
			break;
		}
	}

	public void feeChess01() {
		subGenerateChess(1, 0, 0);
		subGenerateChess(22, 1, 0);

		subGenerateChess(26, 0, 1);
		subGenerateChess(28, 2, 1);
	}

	public void feeChess02() {
		subGenerateChess(8, 0, 0);
		subGenerateChess(24, 1, 0);

		subGenerateChess(29, 0, 1);
		subGenerateChess(22, 1, 1);

		subGenerateChess(28, 3, 2);
		subGenerateChess(12, 5, 2);
	}

	/**
	 * CID 20 at (1,0) and CID 29 at (0,1) are placed closed with IsOpen false; the other five
	 * pieces are open.
	 */
	public void feeChess03() {
		subGenerateChess(10, 0, 0);
		subGenerateChess(20, 1, 0, false);

		subGenerateChess(29, 0, 1, false);

		subGenerateChess(24, 0, 2);
		subGenerateChess(22, 1, 2);

		subGenerateChess(30, 5, 2);
		subGenerateChess(12, 6, 3);
	}

	public void feeChess04() {
		subGenerateChess(2, 0, 0);
		subGenerateChess(20, 3, 0);

		subGenerateChess(22, 0, 3);
		subGenerateChess(30, 6, 3);
	}

	public void feeChess05() {
		subGenerateChess(2, 0, 0);
		subGenerateChess(28, 1, 0);

		subGenerateChess(29, 0, 1);
		subGenerateChess(10, 1, 1);
		subGenerateChess(26, 2, 1);

		subGenerateChess(27, 1, 2);
		subGenerateChess(30, 5, 2);
		subGenerateChess(12, 6, 3);
	}

	public void feeChess06() {
		subGenerateChess(26, 0, 0);
		subGenerateChess(10, 1, 1);
		subGenerateChess(28, 5, 2);
		subGenerateChess(12, 6, 3);
	}

	public void feeChess07() {
		subGenerateChess(26, 0, 0);

		subGenerateChess(2, 1, 2);
		subGenerateChess(4, 0, 3);

		subGenerateChess(28, 6, 2);
		subGenerateChess(12, 7, 3);
	}

	public void feeChess08() {
		subGenerateChess(26, 1, 1);

		subGenerateChess(2, 2, 2);
		subGenerateChess(4, 0, 2);

		subGenerateChess(28, 6, 2);
	}

	public void feeChess09() {
		subGenerateChess(2, 0, 0);
		subGenerateChess(26, 1, 1);

		subGenerateChess(4, 2, 2);

		subGenerateChess(28, 6, 2);
		subGenerateChess(12, 7, 3);
	}

	public void feeChess10() {
		subGenerateChess(12, 0, 0);
		subGenerateChess(20, 1, 0);

		subGenerateChess(21, 1, 1);

		subGenerateChess(22, 1, 2);
		subGenerateChess(28, 6, 2);
	}

	/**
	 * Three open pieces, plus CID 28 placed closed at (6,2).
	 */
	public void feeChess11() {
		subGenerateChess(12, 0, 0);
		subGenerateChess(20, 1, 0);

		subGenerateChess(21, 1, 1);
		subGenerateChess(28, 6, 2, false);
	}

	/**
	 * CID 8 at (0,1) is the only closed piece here.
	 */
	public void feeChess12() {
		subGenerateChess(2, 0, 0);
		subGenerateChess(4, 1, 0);
		subGenerateChess(8, 0, 1, false);
		subGenerateChess(18, 3, 0);
	}

	/**
	 * CID 28 at (0,3) and CID 29 at (2,3) are placed closed, and the other four are open.
	 */
	public void feeChess13() {
		subGenerateChess(2, 1, 1);
		subGenerateChess(3, 3, 1);
		subGenerateChess(28, 0, 3, false);
		subGenerateChess(24, 1, 3);
		subGenerateChess(29, 2, 3, false);
		subGenerateChess(30, 7, 3);
	}

	public void feeChess14() {
		subGenerateChess(2, 7, 1);
		subGenerateChess(1, 6, 2);
		subGenerateChess(18, 7, 3);
		subGenerateChess(20, 0, 3);
	}

	public void feeChess15() {
		subGenerateChess(2, 0, 0);
		subGenerateChess(18, 1, 1);
		subGenerateChess(19, 2, 0);
		subGenerateChess(12, 7, 3);
	}

	public void feeChess16() {
		subGenerateChess(2, 0, 0);
		subGenerateChess(4, 1, 0);
		subGenerateChess(28, 2, 0);
		subGenerateChess(18, 3, 0);
		subGenerateChess(19, 1, 2);
	}

	public void feeChess17() {
		subGenerateChess(24, 2, 0);
		subGenerateChess(2, 3, 1);
		subGenerateChess(4, 4, 0);
		subGenerateChess(5, 2, 2);
		subGenerateChess(28, 7, 3);
	}

	public void feeChess18() {
		subGenerateChess(18, 5, 0);
		subGenerateChess(2, 4, 1);
		subGenerateChess(4, 3, 2);
		subGenerateChess(10, 4, 2);
		subGenerateChess(24, 5, 2);
		subGenerateChess(20, 4, 3);
		subGenerateChess(28, 7, 3);
	}

	public void feeChess19() {
		subGenerateChess(2, 0, 0);
		subGenerateChess(24, 1, 1);
		subGenerateChess(1, 2, 2);
		subGenerateChess(4, 3, 2);
		subGenerateChess(28, 7, 3);
	}

	public void feeChess20() {
		subGenerateChess(2, 0, 0);
		subGenerateChess(6, 1, 0);
		subGenerateChess(28, 3, 0);
		subGenerateChess(17, 1, 2);
	}

	public void feeChess21() {
		subGenerateChess(22, 0, 0);
		subGenerateChess(4, 1, 0);

		subGenerateChess(18, 7, 0);

		subGenerateChess(19, 6, 1);

		subGenerateChess(2, 7, 2);
	}

	/**
	 * Used by most placements; it is the four-argument form with IsOpen true, so the piece starts
	 * open.
	 */
	void subGenerateChess(int CID, int Ax, int Ay) {
		subGenerateChess(CID, Ax, Ay, true);
	}

	/**
	 * The open flag and coordinates are set on the new DataChess before it is stored at slot idx
	 * of mArrayChess. Example: subGenerateChess(22, 1, 0) in feeChess01 builds an open CID 22 with
	 * Ax 1 and Ay 0, and stores it at getArrayIndex(1, 0).
	 */
	void subGenerateChess(int CID, int Ax, int Ay, boolean IsOpen) {
		int idx = mDataAllChess.getArrayIndex(Ax, Ay);

		DataChess dataChess = new DataChess(CID, mDataAllChess);
		dataChess.setIsOpen(IsOpen);
		dataChess.setAxAy(Ax, Ay);
		mDataAllChess.mArrayChess.set(idx, dataChess);
	}
}

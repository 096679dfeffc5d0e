/*
 * Orders pieces from strongest to weakest, either by PieceType order or by the rank each
 * ChessPiece sets.
 */
package com.evdeno.ChineseDarkChess;

import java.util.Comparator;

public final class UnitComparator implements Comparator {
	SortKey sortKey;

	public UnitComparator(SortKey sortKey) {
		this.sortKey = sortKey;
	}

	// 用來比較兩個棋子物件的大小(由大到小排序)：第一個物件比較大回傳-1，
	// 如果兩個物件是相同的回傳0，如果第二個物件比較大回傳1。
	@Override
	public final int compare(Object cA, Object cB) {
		int result;
		ChessPiece p1 = (ChessPiece) cA;
		ChessPiece p2 = (ChessPiece) cB;

		if (sortKey == SortKey.Level) {
			if (p1.getType().ordinal() > p2.getType().ordinal()) {
				result = -1;
			} else if (p1.getType().ordinal() < p2.getType().ordinal()) {
				result = 1;
			} else {
				result = 0;
			}

		} else {
			// EatValue uses rank, so the order can differ from Level. A Cannon compared with an
			// Elephant gives -1 here (5 > 4) but 1 under Level (ordinal 1 < 4).
			if (p1.rank > p2.rank) {
				result = -1;
			} else if (p1.rank < p2.rank) {
				result = 1;
			} else {
				result = 0;
			}
		}
		return result;
	}

}

/*
 * Models one dark-chess piece whose every trait follows from its CID: 1–16 are Red and 17–32
 * Black, and the switches fix name, level, copy number and capture value; each piece starts
 * face-down and alive. Flips, moves and captures update the shared DataAllChess (board array,
 * closed and alive counts, eaten lists) and then tell the attached view, so setViewReff must be
 * called first.
 */
package com.evdeno.ChineseDarkChess;

public class DataChess implements IData{
	DataAllChess mDataAllChess;
	IViewChess mIViewChess;
	// 開關(是否已翻開)
	private boolean mIsOpen;// 翻棋後true
	// 棋存活
	boolean mIsAlive;
	// 唯一編號(1~32)
	private int mCID;
	// 陣營列舉：enum
	private enumFaction m_enFaction;
	// 棋種列舉：enum
	private enumLevel m_enLevel;
	// 棋名字：String
	private String mCName;
	// 位置座標:在mArray上的位置(x,y)
	public int Ax;
	public int Ay;

	//如果多顆棋的話，區別編號1~5
	int mNo;
	//可被吃到的評估價值
	int mEatenValue;

	// 構造函式：設定CID
	DataChess(int CID,DataAllChess pDataAllChess) {
		// The collection reference is stored first; a CID outside 1–32, such as 0 or 33, then
		// throws.
		mDataAllChess=pDataAllChess;
		// C編號檢查
		if (CID<=0 || CID>=33) {
			throw new IllegalArgumentException("CID範圍1~32");
		}

		// 初始化=關閉
		mIsOpen = false;
		// 初始化=存活
		mIsAlive = true;

		// 設定CID
		mCID = CID;

		// 依據CID編號設定Faction陣營
		if (mCID <= 16) {
			m_enFaction = enumFaction.Red;
		} else {
			m_enFaction = enumFaction.Black;
		}

		// 依據CID編號設定Level等級
		switch (mCID) {
		// 紅棋個體
		case 1:
			mCName = "帥";
			m_enLevel = enumLevel.General;
			break;
		case 2:
		case 3:
			mCName = "仕";
			m_enLevel = enumLevel.Advisor;
			break;
		case 4:
		case 5:
			mCName = "相";
			m_enLevel = enumLevel.Elephant;
			break;
		case 6:
		case 7:
			mCName = "俥";
			m_enLevel = enumLevel.Chariot;
			break;
		case 8:
		case 9:
			mCName = "傌";
			m_enLevel = enumLevel.Horse;
			break;
		case 10:
		case 11:
			mCName = "炮";
			m_enLevel = enumLevel.Cannon;
			break;

		// 黑棋個體
		case 17:
			mCName = "將";
			m_enLevel = enumLevel.General;
			break;
		case 18:
		case 19:
			mCName = "士";
			m_enLevel = enumLevel.Advisor;
			break;
		case 20:
		case 21:
			mCName = "象";
			m_enLevel = enumLevel.Elephant;
			break;
		case 22:
		case 23:
			mCName = "車";
			m_enLevel = enumLevel.Chariot;
			break;
		case 24:
		case 25:
			mCName = "馬";
			m_enLevel = enumLevel.Horse;
			break;
		case 26:
		case 27:
			mCName = "砲";
			m_enLevel = enumLevel.Cannon;
			break;

		// Reached by CIDs 12–16 and 28–32, the five soldiers of each side; the faction is already
		// set, so it only picks the name.
		default:
			// 兵卒個體
			if (m_enFaction == enumFaction.Red) {
				mCName = "兵";
				m_enLevel = enumLevel.Soldier;
			} else {
				mCName = "卒";
				m_enLevel = enumLevel.Soldier;
			}
		}

		// 編號設定
		mNo = 1;
		// Numbers copies of one kind: the second of each pair gets 2 (CID 3, for example), and
		// soldiers run 1 to 5, so CID 12 stays 1 and CID 16 gets 5.
		switch (mCID) {
			case 3:
			case 5:
			case 7:
			case 9:
			case 11:
			case 19:
			case 21:
			case 23:
			case 25:
			case 27:
				mNo = 2;
				break;
			case 13:
				mNo = 2;
				break;
			case 14:
				mNo = 3;
				break;
			case 15:
				mNo = 4;
				break;
			case 16:
				mNo = 5;
				break;
			case 29:
				mNo = 2;
				break;
			case 30:
				mNo = 3;
				break;
			case 31:
				mNo = 4;
				break;
			case 32:
				mNo = 5;
				break;
		}
		
		//依棋種設定此棋子被吃到的評估價值
		switch(m_enLevel){
		// Capture values rank General 7, Advisor 6, Cannon 5, Elephant 4, Chariot 3, Horse 2,
		// Soldier 1; ChessSort's eaten-value mode orders by these.
		case General:
			mEatenValue = 7;
			break;
		case Advisor:
			mEatenValue = 6;
			break;
		case Elephant:
			mEatenValue = 4;
			break;
		case Chariot:
			mEatenValue = 3;
			break;
		case Horse:
			mEatenValue = 2;
			break;
		case Cannon:
			mEatenValue = 5;
			break;
		case Soldier:
			mEatenValue = 1;
			break;
		}
	}

	//接收view的reff
	public void setViewReff(Object viewObject) {
		mIViewChess = (IViewChess)viewObject;
	}
	
	public void Dispose() {
	}

	// 取得CID
	public int getCID() {
		return mCID;
	}

	// 取得開關
	public boolean getIsOpen() {
		return mIsOpen;
	}
	
	// 設定開關
	public void setIsOpen(boolean bool) {
		mIsOpen=bool;
	}

	// 設定存活
	public void setIsAlive(boolean bool) {
		mIsAlive=bool;
	}

	// 取得陣營
	public enumFaction getFaction() {
		return m_enFaction;
	}

	// 取得等級
	public enumLevel getLevel() {
		return m_enLevel;
	}

	// 取得棋名字
	public String getCName() {
		return mCName;
	}

	// 設定AxAy
	public void setAxAy(int new_Ax, int new_Ay) {
		this.Ax = new_Ax;
		this.Ay = new_Ay;
	}

	// 函式：能否吃這顆棋
	public boolean IsCanEat(DataChess targetChess, boolean IsCanEatEqualLevel) {
		// The first check that matches decides: own side, face-down targets and, unless allowed,
		// equal level are refused before any rank rule.
		if (targetChess.getFaction() == this.getFaction()) {
			// 非敵我陣營
			return false;
		}

		if (targetChess.getIsOpen() == false) {
			// 未翻開棋
			return false;
		}

		if (!IsCanEatEqualLevel
				&& targetChess.getLevel() == this.getLevel()) {
			// 沒有開啟同等級可吃時
			return false;
		}

		// A General takes any opened enemy except a Soldier; with equal levels allowed, that
		// includes the enemy General.
		if (this.getLevel() == enumLevel.General) {

			if (targetChess.getLevel() != enumLevel.Soldier) {
				// 帥不能吃兵
				return true;
			} else {
				return false;
			}

		}

		// 依等級高低判斷
		if (this.getLevel() == enumLevel.Advisor
				|| this.getLevel() == enumLevel.Elephant
				|| this.getLevel() == enumLevel.Chariot
				|| this.getLevel() == enumLevel.Horse) {
			// These four levels take a target whose ordinal is no greater than their own, so the
			// result follows enumLevel's declaration order.
			if (this.getLevel().ordinal() >= targetChess.getLevel().ordinal()) {
				return true;
			} else {
				return false;
			}
		}

		if (this.getLevel() == enumLevel.Cannon) {
			return false;
		}

		// Only Soldiers get this far; they take a General, or a Soldier when equal levels are
		// allowed.
		if (targetChess.getLevel() == enumLevel.Soldier
				|| targetChess.getLevel() == enumLevel.General) {
			return true;
		}

		return false;

	}

	//更新View上的位置
	public void reflashPosition(){
		mIViewChess.reflashPosition();
	}
	
	/**
	 * The closed count drops on every call, so each piece must be opened only once to keep it
	 * right.
	 */
	public void openChess() {
		//改變開啟狀態
		mIsOpen = true;
		//翻棋
		mIViewChess.openChess();
		//更新未翻開棋子數
		mDataAllChess.mCloseChessCount--;
	}

	//移動到指定的座標
	public void moveChess(int ax,int ay) {
		//先移動陣列索引
		mDataAllChess.moveArrayIndex(this, ax, ay);
		//儲存新的座標
		this.Ax = ax;
		this.Ay = ay;
		//移動到指定座標
		reflashPosition();
	}

	// 吃棋
	public void eatChess(DataChess targetChess) {

		// The target's square is cleared before this piece moves into it; the target keeps its Ax
		// and Ay, which are read as the destination, and only the captured side's alive count
		// drops.
		if (targetChess.getFaction() == enumFaction.Black) {
			mDataAllChess.mArrayBeEatenBlackChess.add(targetChess);
		} else {
			mDataAllChess.mArrayBeEatenRedChess.add(targetChess);
		}

		// 物件資料陣列 array[x, y] = 設為空
		mDataAllChess.nullArrayIndex(targetChess);

		// 被吃物件設為死亡
		targetChess.setIsAlive(false);

		// 通知View被吃
		targetChess.reflashBeEaten();

		// 物件資料陣列 array[新x, 新y] = 設定為物件
		mDataAllChess.moveArrayIndex(this, targetChess.Ax, targetChess.Ay);

		//更新物件位置
		this.Ax = targetChess.Ax;
		this.Ay = targetChess.Ay;
		//移動到指定座標
		reflashPosition();

		if (targetChess.getFaction() == enumFaction.Black) {
			//更新存活單位
			mDataAllChess.mBlackAliveCount -= 1;
		} else {
			//更新存活單位
			mDataAllChess.mRedAliveCount -= 1;			
		}
        
	}

	// 通知View更新被吃狀態
	private void reflashBeEaten() {
		mIViewChess.reflashBeEaten();
	}
}

/*
 * Keeps an 8-by-4 dark-chess board as a row-major list of 32 piece slots, where index Ay*8+Ax is a
 * square and null means an empty square, and runs turns for both the user and the computer. A tap
 * goes through touchChess, which selects, moves, opens or eats and then calls endUserTurn; in
 * one-player mode the view's PreComTurn follows, and ComTurn applies the TouchResult that
 * AI_Action returns. AI_Action works through a fixed order of rules: rescue, capture, escape,
 * chase, opening pieces, random moves and giving up. It returns as soon as one stage produces an
 * action. Chase paths come from an A* search over one BAStarNode per square, whose neighbour links
 * are rebuilt from the board and restored around each search. The turn methods share TurnFaction,
 * mSelectDataChess, mLastEnemyActionChess and the mIsUserProcessing flag, and set them in a fixed
 * order.
 */
package com.evdeno.ChineseDarkChess;

import android.util.Log;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class DataAllChess implements IData {
	/**
	 * Player1Faction is the faction of the first piece ever opened and Player2Faction the other
	 * one. TurnFaction is the side to move and flips in swithTurn. All three stay null until
	 * initialFaction runs.
	 */
	enumFaction Player1Faction, Player2Faction, TurnFaction;
	/**
	 * Difficulty read from the preferences in the constructor; AI_Action compares it with
	 * enumComLevel.Normal to decide whether chases are taken.
	 */
	enumComLevel mComLevel;

	/**
	 * View callbacks, set through setViewReff; touch handling, endUserTurn, dispose and
	 * generateTestProjectChess all call it, so it must be set before any of them runs.
	 */
	IViewAllChess mIViewAllChess;
	/**
	 * Owning board: supplies the game mode, the end-of-game flag and the board view, and receives
	 * the winner through showEnd.
	 */
	DataBoard mDataBoard;

	/**
	 * The piece that acted last, whichever side it belongs to. It is set after user moves, opens,
	 * eats and selections and after each computer action, and cleared when the user unselects.
	 * AI_Action reads it as the opponent's latest mover.
	 */
	private DataChess mLastEnemyActionChess;

	/**
	 * 32 slots in row-major order, index Ay*8+Ax, null for an empty square; getContext reads slots
	 * 0..31 directly, so the list must hold exactly 32 entries while a game runs.
	 */
	final ArrayList<DataChess> mArrayChess = new ArrayList<DataChess>();
	ArrayList<DataChess> mArrayBeEatenBlackChess = new ArrayList<DataChess>();
	ArrayList<DataChess> mArrayBeEatenRedChess = new ArrayList<DataChess>();

	/**
	 * One A* node per square, in the same row-major order as mArrayChess; their neighbour lists
	 * say which empty squares connect and are rewritten around every path search.
	 */
	ArrayList<BAStarNode> mArrayBAStarNode = new ArrayList<BAStarNode>();
	/**
	 * Runs findPath over the BAStarNode links built by the neighbour methods below.
	 */
	AStarSearch mAStarSearch = new AStarSearch();

	/**
	 * Becomes true once initialFaction has run, so the factions are fixed by the first opened
	 * piece only, whether the user or the computer opened it.
	 */
	boolean mIsInitialFaction = false;
	/**
	 * Counts turn switches. Zero means no turn has passed yet, which makes AI_Action open a random
	 * piece; the value is also handed to mGameAI's chase methods.
	 */
	int mAll_StepCount = 0;
	/**
	 * Closed-piece count and per-faction piece counts checked by swithTurn for the end of the
	 * game; the starting values fit a full board of 32 closed pieces, 16 per side, and
	 * resetAliveCount recomputes them from the board.
	 */
	int mCloseChessCount = 32;
	int mRedAliveCount = 16;
	int mBlackAliveCount = 16;
	/**
	 * Shared source of randomness for dealing and for every random pick the AI makes.
	 */
	Random _Random = new Random();
	/**
	 * Holds the chase records that IsCanFollowAttact consults and AddFollowAttactInfo fills.
	 */
	private GameAI mGameAI = new GameAI();
	
	/**
	 * Board width and height in squares; several helpers use the literals 8, 4, 7 and 3 instead,
	 * so all of them have to change together.
	 */
	final int Const_ax = 8;
	final int Const_ay = 4;

	/**
	 * Set while a tap is being handled, so taps arriving meanwhile are dropped. In one-player mode
	 * it stays set through the computer's turn until ComTurn clears it.
	 */
	boolean mIsUserProcessing = false;

	DataAllChess(DataBoard pDataBoard) {
		mDataBoard = pDataBoard;
		mComLevel = mDataBoard.mPreferencesGameOptions.getComLeve();
		// Deals a full shuffled board; TurnFaction stays null until the first piece is opened.
		generateAllChess(true);

		// i walks the squares row by row: i = 13 gives (5,1), the same square as slot 13 of
		// mArrayChess.
		for (int i = 0; i < Const_ax * Const_ay; i++) {
			int ax = i % Const_ax;
			int ay = i / Const_ax;

			// 預先產生空白座標點的node
			String name = "(" + ax + "," + ay + ")";
			// Each node starts with an empty neighbour list; resetAllSpaceNeighbors fills the
			// lists later from the board.
			BAStarNode node = new BAStarNode(name, ax, ay);
			mArrayBAStarNode.add(node);
		}
	}

	public int size() {
		return mArrayChess.size();
	}

	/**
	 * Returns null for an empty slot; idx must be in 0..31.
	 */
	public DataChess get(int idx) {
		return mArrayChess.get(idx);
	}

	/**
	 * Builds an [x][y] grid of CIDs from the 32 slots, with 0 for an empty square or a piece whose
	 * mIsAlive is false. get_by_CID maps 0 back to null, so grid lookups can go straight through
	 * it. The grid is a snapshot and does not follow later moves.
	 */
	int[][] getContext() {
		int[] is = { Const_ax, Const_ay };
		// With dimensions {8, 4} this is an int[8][4], so the first index is x and the second is
		// y.
		int[][] mContexts = (int[][]) Array.newInstance(int.class, is);
		for (int i = 0; i < Const_ax * Const_ay; i++) {
			int x = i % Const_ax;
			int y = i / Const_ax;

			// Slot i and grid cell (i % 8, i / 8) are the same square; the grid follows slot
			// positions, not the pieces' Ax and Ay fields.
			DataChess dataChess = mArrayChess.get(i);
			if (dataChess != null) {
				if (dataChess.mIsAlive) {
					mContexts[x][y] = dataChess.getCID();
				} else {
					mContexts[x][y] = 0;
				}
			} else {
				mContexts[x][y] = 0;
			}
		}
		return mContexts;
	}

	/**
	 * Linear search by coordinates; returns null for any square off the board, which the neighbour
	 * code uses to skip edges.
	 */
	private BAStarNode getNode(int ax, int ay) {
		for (int i = 0 ; i<mArrayBAStarNode.size(); i++) {
		BAStarNode node = mArrayBAStarNode.get(i);
		
		if ((node.mAx == ax) && (node.mAy == ay)) {
			return node;
		}
		}
		return null;
	}

	/**
	 * Rebuilds every node's links from the current board; getFarChase runs it before pairing
	 * pieces so the searches start from links that match the board.
	 */
	private void resetAllSpaceNeighbors() {
		for (int i = 0; i < Const_ax * Const_ay; i++) {
			int ax = i % Const_ax;
			int ay = i / Const_ax;

			subResetSpaceNeighbors(ax, ay);
		}
	}

	/**
	 * Links an empty square to each adjacent empty square, while a square holding a piece ends
	 * with no links, so A* never passes through a piece. Off-board coordinates return at once,
	 * which lets resetAroundSpaceNeighbors call this for edge squares without getNode returning
	 * null.
	 */
	private void subResetSpaceNeighbors(int ax, int ay) {
		if (!((ax >= 0) && (ax < Const_ax) && (ay >= 0) && (ay < Const_ay))) {
			return;
		}

		BAStarNode node = getNode(ax, ay);
		// Cleared first, so repeated rebuilds do not pile up duplicate links.
		node.mNeighbors.clear();

		BAStarNode upNode = getNode(ax, ay - 1);
		BAStarNode downNode = getNode(ax, ay + 1);
		BAStarNode leftNode = getNode(ax - 1, ay);
		BAStarNode rightNode = getNode(ax + 1, ay);

		DataChess dataChess = get_by_Ax_Ay(ax, ay);
		// get4NearChess always returns four entries in Top, Down, Left, Right order, with null for
		// an empty or off-board square, so indices 0..3 below match upNode, downNode, leftNode and
		// rightNode.
		ArrayList<DataChess> nearArrayChess = get4NearChess(ax, ay);

		// normal set neighbors
		// 四個方向都是空白且不為null
		if (dataChess == null) {
			if ((nearArrayChess.get(0) == null) && (upNode != null)) {
				node.mNeighbors.add(upNode);
			}
			if ((nearArrayChess.get(1) == null) && (downNode != null)) {
				node.mNeighbors.add(downNode);
			}
			if ((nearArrayChess.get(2) == null) && (leftNode != null)) {
				node.mNeighbors.add(leftNode);
			}
			if ((nearArrayChess.get(3) == null) && (rightNode != null)) {
				node.mNeighbors.add(rightNode);
			}
		}
	}

	/**
	 * Recomputes the four squares around tgtChess, which removes the one-way links into the target
	 * that setSpaceInNeighbors added for a search.
	 */
	private void resetAroundSpaceNeighbors(DataChess tgtChess) {
		int ax = tgtChess.Ax;
		int ay = tgtChess.Ay;
		subResetSpaceNeighbors(ax, ay + 1);
		subResetSpaceNeighbors(ax, ay - 1);
		subResetSpaceNeighbors(ax - 1, ay);
		subResetSpaceNeighbors(ax + 1, ay);
	}

	/**
	 * Empties the source piece's node after a search, putting it back in the no-links state that
	 * subResetSpaceNeighbors gives an occupied square.
	 */
	private void clearNeighbors(DataChess srcChess) {
		int ax = srcChess.Ax;
		int ay = srcChess.Ay;
		BAStarNode node = getNode(ax, ay);
		node.mNeighbors.clear();
	}

	/**
	 * For the length of one search, lets the source piece's node step onto each adjacent empty
	 * square; without this an occupied node has no links and no path could start there.
	 */
	private void setOutSpaceNeighbors(DataChess srcChess) {
		int ax = srcChess.Ax;
		int ay = srcChess.Ay;
		BAStarNode node = getNode(ax, ay);
		node.mNeighbors.clear();

		// 設定參考的鄰居
		BAStarNode upNode = getNode(ax, ay - 1);
		BAStarNode downNode = getNode(ax, ay + 1);
		BAStarNode leftNode = getNode(ax - 1, ay);
		BAStarNode rightNode = getNode(ax + 1, ay);

		ArrayList<DataChess> nearArrayChess = get4NearChess(ax, ay);

		// normal set neighbors
		// 四個方向都是空白且不為null
		if ((nearArrayChess.get(0) == null) && (upNode != null)) {
			node.mNeighbors.add(upNode);
		}
		if ((nearArrayChess.get(1) == null) && (downNode != null)) {
			node.mNeighbors.add(downNode);
		}
		if ((nearArrayChess.get(2) == null) && (leftNode != null)) {
			node.mNeighbors.add(leftNode);
		}
		if ((nearArrayChess.get(3) == null) && (rightNode != null)) {
			node.mNeighbors.add(rightNode);
		}
	}

	/**
	 * Adds the target's node to the link list of each adjacent empty square, so A* can enter the
	 * occupied target square from every open side. The links are one-way and
	 * resetAroundSpaceNeighbors removes them.
	 */
	private void setSpaceInNeighbors(DataChess tgtChess) {
		int ax = tgtChess.Ax;
		int ay = tgtChess.Ay;
		BAStarNode node = getNode(ax, ay);

		// 設定參考的鄰居
		BAStarNode upNode = getNode(ax, ay - 1);
		BAStarNode downNode = getNode(ax, ay + 1);
		BAStarNode leftNode = getNode(ax - 1, ay);
		BAStarNode rightNode = getNode(ax + 1, ay);

		ArrayList<DataChess> nearArrayChess = get4NearChess(ax, ay);

		// 利用牌周圍的是否為null只設定被反向為自身的鄰居
		// normal set neighbors
		// 四個方向都是空白且不為null
		if ((nearArrayChess.get(0) == null) && (upNode != null)) {
			upNode.mNeighbors.add(node);
		}
		if ((nearArrayChess.get(1) == null) && (downNode != null)) {
			downNode.mNeighbors.add(node);
		}
		if ((nearArrayChess.get(2) == null) && (leftNode != null)) {
			leftNode.mNeighbors.add(node);
		}
		if ((nearArrayChess.get(3) == null) && (rightNode != null)) {
			rightNode.mNeighbors.add(node);
		}
	}

	/**
	 * Same as the other overload, but it opens only the side named by enDirection, so the search
	 * must reach the target from that side; any value other than Top, Down or Left is treated as
	 * Right.
	 */
	private void setSpaceInNeighbors(DataChess tgtChess,
			enumDirection enDirection) {
		int ax = tgtChess.Ax;
		int ay = tgtChess.Ay;
		BAStarNode node = getNode(ax, ay);

		ArrayList<DataChess> nearArrayChess = get4NearChess(ax, ay);

		// 利用牌周圍的是否為null只設定被反向為自身的鄰居
		// normal set neighbors
		// 四個方向都是空白且不為null
		if (enDirection == enumDirection.Top) {
			BAStarNode upNode = getNode(ax, ay - 1);
			if ((nearArrayChess.get(0) == null) && (upNode != null)) {
				upNode.mNeighbors.add(node);
			}
		} else if (enDirection == enumDirection.Down) {
			BAStarNode downNode = getNode(ax, ay + 1);
			if ((nearArrayChess.get(1) == null) && (downNode != null)) {
				downNode.mNeighbors.add(node);
			}
		} else if (enDirection == enumDirection.Left) {
			BAStarNode leftNode = getNode(ax - 1, ay);
			if ((nearArrayChess.get(2) == null) && (leftNode != null)) {
				leftNode.mNeighbors.add(node);
			}
		} else {
			BAStarNode rightNode = getNode(ax + 1, ay);
			if ((nearArrayChess.get(3) == null) && (rightNode != null)) {
				rightNode.mNeighbors.add(node);
			}
		}
	}

	

	@Override
	public void setViewReff(Object viewObject) {
		// The cast fails with ClassCastException unless the object implements IViewAllChess.
		mIViewAllChess = (IViewAllChess) viewObject;
	}

	/** **************************************************************** */
	/** Initial Epurpose methods Start */
	/** **************************************************************** */
	public void generateAllChess(boolean IsShuffle) {
		// Fills the 32 slots with new pieces carrying CIDs 1 to 32, shuffled when asked, and
		// places slot i at (i % 8, i / 8), so every square is occupied when the game starts.
		int[] arrInt = new int[32];
		for (int i = 0; i < 32; i++) {
			arrInt[i] = i + 1;
		}

		// Five passes; each pass swaps every position with a random position in 0..31, which may
		// be the same position.
		if (IsShuffle) {
			int ShuffleCount = 5;
			for (int j = 0; j < ShuffleCount; j++) {
				for (int i = 0; i < arrInt.length; i++) {
					int ran = _Random.nextInt(arrInt.length);
					int temp = arrInt[i];
					arrInt[i] = arrInt[ran];
					arrInt[ran] = temp;
				}
			}
		}
		mArrayChess.clear();
		for (int i = 0; i < arrInt.length; i++) {
			DataChess _Chess = new DataChess(arrInt[i], this);
			mArrayChess.add(_Chess);
		}
		/** 預設CID的Ax,Ay */
		for (int i = 0; i < 32; i++) {
			int ax = (i % 8);
			int ay = (i / 8);
			mArrayChess.get(i).Ax = ax;
			mArrayChess.get(i).Ay = ay;
		}
	}

	/**
	 * For the test project: clears the board and places the chess pieces
	 * given by the enumeration.
	 * 
	 * @param enFeeChess
	 */
	void generateTestProjectChess(enumFeeChess enFeeChess) {
		// The steps run in order: the current pieces and view are disposed, the factions are fixed
		// from a new piece with CID 17, and 32 empty slots are created. executeFeeChess then
		// places the layout, and the counts and view are rebuilt from what it placed.
		mDataBoard.mDataAllChess.dispose();

		initialFaction(new DataChess(17, this));

		mArrayChess.clear();
		// The slots must exist before subGenerateChess calls set, because ArrayList.set throws for
		// an index past the end.
		for (int i = 0; i < 32; i++) {
			mArrayChess.add(null);
		}
		DataFeeChess _DataFeeChess = new DataFeeChess(this);
		_DataFeeChess.executeFeeChess(enFeeChess);
		resetAliveCount();

		// Initial view function methods.
		mIViewAllChess.InitailView();
	}

	/**
	 * Places an opened chess with the given CID at (Ax, Ay).
	 * 
	 * @param ArrayChess
	 * @param CID
	 * @param Ax
	 * @param Ay
	 */
	void subGenerateChess(ArrayList<DataChess> ArrayChess, int CID, int Ax,
			int Ay) {
		// Creates an already-opened piece and stores it at slot Ay*8+Ax of the given list; Ax in
		// 0..7 and Ay in 0..3 keep the index in 0..31.
		int idx = getArrayIndex(Ax, Ay);

		DataChess dataChess = new DataChess(CID, this);
		dataChess.setIsOpen(true);
		dataChess.setAxAy(Ax, Ay);
		ArrayChess.set(idx, dataChess);
	}

	/**
	 * Recounts from the board. Each non-null piece adds to the closed count if it is closed, and
	 * to black if its faction is Black or to red otherwise. Closed pieces count toward their
	 * faction too: 3 closed red and 2 open black pieces give closed 3, red 3, black 2.
	 */
	void resetAliveCount() {
		mCloseChessCount = 0;
		mBlackAliveCount = 0;
		mRedAliveCount = 0;
		for (int i = 0; i < mArrayChess.size(); i++) {
			DataChess dataChess = mArrayChess.get(i);
			if (dataChess != null) {
				if (dataChess.getIsOpen() == false) {
					mCloseChessCount++;
				}
				if (dataChess.getFaction() == enumFaction.Black) {
					mBlackAliveCount++;
				} else {
					mRedAliveCount++;
				}
			}
		}
	}

	/**
	 * Afterwards mArrayChess is empty, so getContext and the other reads by index fail until the
	 * 32 slots are filled again.
	 */
	public void dispose() {

		// dispose view function methods.
		mIViewAllChess.Dispose();

		// dispose object
		mArrayChess.clear();
		mArrayBeEatenBlackChess.clear();
		mArrayBeEatenRedChess.clear();
	}
	
	
	/** **************************************************************** */
	/** Initial Epurpose methods End */
	/** **************************************************************** */
	int getArrayIndex(DataChess dataChess) {
		// Finds the slot that holds this exact object, compared by reference; returns -1 when the
		// piece is not on the board.
		for (int i = 0; i < mArrayChess.size(); i++) {
			if (dataChess == mArrayChess.get(i)) {
				return i;
			}
		}
		return -1;
	}

	int getArrayIndex(int Ax, int Ay) {
		// Row-major slot for a square: (3,2) gives 2*8+3 = 19.
		int idx = Ay * 8 + Ax;
		return idx;
	}

	/** 移走原本的座標數值 */
	void nullArrayIndex(DataChess dataChess) {
		// Empties the slot at the piece's current Ax and Ay, so it must run before those fields
		// change.
		int idx = getArrayIndex(dataChess.Ax, dataChess.Ay);
		mArrayChess.set(idx, null);

		
	}

	/** 移動到現在的數值位置 */
	void moveArrayIndex(DataChess srcChess, int tgtAx, int tgtAy) {
		// Stores the piece in the target slot, then clears the slot given by its Ax and Ay, which
		// are still the old ones. If the coordinates were updated first, the second step would
		// clear the target slot instead.
		int srcIdx = getArrayIndex(srcChess.Ax, srcChess.Ay);
		int tgtIdx = getArrayIndex(tgtAx, tgtAy);

		mArrayChess.set(tgtIdx, srcChess);
		nullArrayIndex(srcChess);
	}

	public DataChess get_by_CID(int _CID) {
		// 0 is the empty-square value written by getContext, so it returns null without searching.
		if (_CID == 0) {
			return null;
		}
		for (int i = 0; i < mArrayChess.size(); i++) {
			if (mArrayChess.get(i) != null) {
				if (mArrayChess.get(i).getCID() == _CID) {
					return mArrayChess.get(i);
				}
			}
		}
		return null;
	}

	/** 玩家事件 */
	public void touchChess(int Ax, int Ay) {
		// Handles one tap on (Ax, Ay). Taps off the board, in demo mode, after the game has ended
		// or during an earlier tap are ignored. On an empty square the selected piece moves one
		// step. A closed piece is opened, which fixes the factions on the first open. A piece of
		// the side to move toggles the selection. An opposing piece is eaten by the selected piece
		// when IsIllegalEat allows it.
		if ((Ax < 0) || (Ax >= Const_ax) || (Ay < 0) || (Ay >= Const_ay)) {
			return;
		}

		if (mDataBoard.mGameMode == enumGameMode.CumputerDemo) {
			return;
		}

		if (mDataBoard.getIsEndGame()) {
			return;
		}

		// 因為Touch執行需要背景執行, 所以要存屋mIsUserProcessing
		// 如果正在執行, 則不予理會
		if (mIsUserProcessing) {
			return;
		}
		// Set before any work, so a second tap that arrives during this one stops at the guard
		// above.
		mIsUserProcessing = true;

		DataChess dataChess = mDataBoard.mDataAllChess.get_by_Ax_Ay(Ax, Ay);

		if (dataChess == null) {
			if (mSelectDataChess != null) {
				// 走
				if (IsMoveOneStep(mSelectDataChess, Ax, Ay)) {
					mSelectDataChess.moveChess(Ax, Ay);
					mLastEnemyActionChess = mSelectDataChess;
					endUserTurn();
					return;
				}
			} else {
				// 不理他
			}
		} else if (!dataChess.getIsOpen()) {
			// 初始化玩家陣營
			if (!mIsInitialFaction) {
				// The first piece the user opens sets Player1Faction and the turn faction, so the
				// swithTurn inside endUserTurn then passes the turn to the other faction.
				initialFaction(dataChess);
			}
			// 翻牌
			dataChess.openChess();
			// Opening a piece uses up the whole turn.
			mLastEnemyActionChess = dataChess;
			endUserTurn();
			return;
		} else if (dataChess.getFaction() == TurnFaction) {
			if (mSelectDataChess == dataChess) {
				unSelectChess();
				mLastEnemyActionChess = null;
				mIsUserProcessing = false;
				return;
			} else {
				selectChess(dataChess);
				mLastEnemyActionChess = dataChess;
				mIsUserProcessing = false;
				return;
			}
		} else {
			// An open piece of the other side: it is eaten only if a piece is selected and
			// IsIllegalEat returns true. For a cannon that means exactly one piece in between; for
			// other pieces it means one step away and IsCanEat.
			if (mSelectDataChess != null) {
				if (mSelectDataChess.getFaction() != dataChess.getFaction()) {
					// 吃
					if (IsIllegalEat(mSelectDataChess, dataChess, true)) {
						mSelectDataChess.eatChess(dataChess);
						mLastEnemyActionChess = mSelectDataChess;
						endUserTurn();
						return;
					}
				}
			} else {
				// 不回應
			}
		}
		// Reached when the tap changed nothing, so the next tap is accepted.
		mIsUserProcessing = false;
	}

	/** **************************************************************** */
	/** Turn function methods Start */
	/** **************************************************************** */
	/** 選擇陣營 */
	private void initialFaction(DataChess firstDataChess) {
		// Sets Player1Faction and TurnFaction to the piece's faction and Player2Faction to the
		// other faction, then shows Player1Faction's logo on the board view.
		Player1Faction = firstDataChess.getFaction();
		TurnFaction = firstDataChess.getFaction();

		if (Player1Faction == enumFaction.Black) {
			Player2Faction = enumFaction.Red;
		} else {
			Player2Faction = enumFaction.Black;
		}

		mIsInitialFaction = true;
		mDataBoard.mIViewBoard.setLogo(Player1Faction);
	}

	/**
	 * Matches on the pieces' own Ax and Ay fields rather than the slot index, so a piece whose
	 * fields IsDeduceCatch has moved for a moment is found at its new square.
	 */
	public DataChess get_by_Ax_Ay(int Ax, int Ay) {
		for (int i = 0; i < mArrayChess.size(); i++) {
			DataChess chess = mArrayChess.get(i);
			if (chess != null) {
				if (chess.Ax == Ax && chess.Ay == Ay) {
					return chess;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the first piece in slot order that matches faction, level and mNo, or null.
	 */
	public DataChess get(enumFaction enFaction, enumLevel enLevel, int No) {
		for (int i = 0; i < mArrayChess.size(); i++) {
			DataChess chess = mArrayChess.get(i);
			if (chess != null) {
				if ((chess.getFaction() == enFaction)
						&& (chess.getLevel() == enLevel)
						&& (chess.mNo == No)) {
					return chess;
				}
			}
		}
		return null;
	}

	/** **************************************************************** */
	/** Turn function methods Start */
	/** **************************************************************** */
	/** 選擇棋子 */
	DataChess mSelectDataChess;
	/** 各玩家回合 */
	public void endUserTurn() {
		// Clears the selection and switches the turn, which may end the game. In one-player mode
		// it then calls the view's PreComTurn with mIsUserProcessing still set; in two-player mode
		// it clears the flag so the other player can tap.
		mSelectDataChess = null;
		mIViewAllChess.reflashUnSelectChess();

		swithTurn();
		if (mDataBoard.mGameMode == enumGameMode.OnePlayer) {
			mIViewAllChess.PreComTurn();
		} else if (mDataBoard.mGameMode == enumGameMode.TwoPlayer) {
			mIsUserProcessing = false;
		}
	}

	void swithTurn() {
		// Counts the turn, then checks for the end of the game only when no closed piece is left.
		// If red has no pieces the Black player wins; if black has none the Red player wins. In
		// both cases the turn is not passed. Otherwise TurnFaction flips and the view pointer
		// follows it.
		mAll_StepCount++;

		/** 判斷勝負 */
		if (mCloseChessCount <= 0) {
			if (mRedAliveCount <= 0) {
				mDataBoard.mIsEndGame = true;

				// Example: closed 0, red 0, black 3 and Player1Faction Black shows Player1Faction
				// as the winner; with Player1Faction Red, Player2Faction (Black) is shown.
				if (Player1Faction == enumFaction.Black) {
					mDataBoard.showEnd(Player1Faction);
				} else {
					mDataBoard.showEnd(Player2Faction);
				}

				return;
			} else if (mBlackAliveCount <= 0) {
				mDataBoard.mIsEndGame = true;

				if (Player1Faction == enumFaction.Red) {
					mDataBoard.showEnd(Player1Faction);
				} else {
					mDataBoard.showEnd(Player2Faction);
				}

				return;
			}
		}
		/** 選擇輪數 */
		if (TurnFaction == enumFaction.Black) {
			TurnFaction = enumFaction.Red;
		} else {
			TurnFaction = enumFaction.Black;
		}
		mDataBoard.mIViewBoard.swithPointer(TurnFaction);
	}

	/** 電腦回合 */
	void ComTurn() {
		// Runs one computer action: it applies the TouchResult from AI_Action and records the
		// acting piece as the last mover. It fixes the factions if this was the first open,
		// switches the turn and clears mIsUserProcessing so the user can tap again. GiveUp ends
		// the game for the other faction and returns early.
		if (mDataBoard.mIsEndGame) {
			return;
		}

		TouchResult result = AI_Action(TurnFaction);
		// Chess_01 is the acting piece for every event; NewLocate is set only for moves and
		// Chess_02 only for eats.
		if (result.enViewEvent == enumVewEvent.OpenChess) {
			result.Chess_01.openChess();
		} else if (result.enViewEvent == enumVewEvent.MoveChess) {
			result.Chess_01.moveChess(result.NewLocate.Ax, result.NewLocate.Ay);
		} else if (result.enViewEvent == enumVewEvent.EatChess) {
			result.Chess_01.eatChess(result.Chess_02);
		} else if (result.enViewEvent == enumVewEvent.GiveUp) {
			mDataBoard.mIsEndGame = true;
			mDataBoard.showEnd(getEnemyFaction(TurnFaction));
			return;
		}

		mLastEnemyActionChess = result.Chess_01;
		// The computer may open the first piece of the game, so the factions can be fixed here as
		// well.
		if (!mIsInitialFaction) {
			initialFaction(mLastEnemyActionChess);
		}
		swithTurn();
		mIsUserProcessing = false;
	}

	/** **************************************************************** */
	/** Turn function methods End */
	/** **************************************************************** */

	/** **************************************************************** */
	/** Touch result methods Start */
	/** **************************************************************** */
	public void selectChess(DataChess dataChess) {
		// Stores the selection and asks the view to highlight its square.
		mSelectDataChess = dataChess;
		mIViewAllChess.reflashSelectChess(mSelectDataChess.Ax,
				mSelectDataChess.Ay);
	}

	public void unSelectChess() {
		mSelectDataChess = null;
		mIViewAllChess.reflashUnSelectChess();
	}

	/** 只能上下左右走一格 */
	private boolean IsMoveOneStep(DataChess selectChess, int new_ax, int new_ay) {
		// True only for the four orthogonal neighbours: from (2,1), the squares (2,0) and (3,1)
		// qualify, while (3,2) and (2,1) itself do not.
		if (new_ax == selectChess.Ax) {
			return (new_ay == selectChess.Ay + 1)
					|| (new_ay == selectChess.Ay - 1);
		} else if (new_ay == selectChess.Ay) {
			return (new_ax == selectChess.Ax + 1)
					|| (new_ax == selectChess.Ax - 1);
		} else {
			return false;
		}
	}

	private boolean IsIllegalEat(DataChess myChess, DataChess enemyChess,
			boolean IsCheckMoveRule) {
		// Returns true when the take is allowed. A cannon needs exactly one piece between it and
		// the target on a shared row or column, and the one-step and IsCanEat tests are skipped
		// for it. Other pieces must be one step away when IsCheckMoveRule is set, and
		// IsCanEat(enemy, true) must hold.
		if (myChess.getLevel() == enumLevel.Cannon) {
			// 炮必須隔一子才能吃
			return countChessNumber(myChess.Ax, myChess.Ay, enemyChess.Ax,
					enemyChess.Ay) == 1;
		} else if (IsCheckMoveRule
				&& !IsMoveOneStep(myChess, enemyChess.Ax, enemyChess.Ay)) {
			return false;
		} else {
			return myChess.IsCanEat(enemyChess, true);
		}
	}

	/** 計算同一行或同一列上兩點之間的棋子數 */
	private int countChessNumber(int ax1, int ay1, int ax2, int ay2) {
		// Counts pieces strictly between two squares on a shared column or row, closed pieces
		// included; it returns 0 when the squares share neither. Example: (0,1) and (3,1) with
		// pieces at (1,1) and (2,1) gives 2.
		int count = 0;
		if (ax1 == ax2) {
			int max_y = Math.max(ay1, ay2);
			int min_y = Math.min(ay1, ay2);
			for (int i = min_y + 1; i < max_y; i++) {
				DataChess dataChess = get_by_Ax_Ay(ax1, i);
				if (dataChess != null) {
					count++;
				}
			}
		} else if (ay1 == ay2) {
			int max_x = Math.max(ax1, ax2);
			int min_x = Math.min(ax1, ax2);
			for (int i = min_x + 1; i < max_x; i++) {
				DataChess dataChess = get_by_Ax_Ay(i, ay1);
				if (dataChess != null) {
					count++;
				}
			}
		}
		return count;
	}

	private enumFaction getEnemyFaction(enumFaction myFaction) {
		// Any faction other than Black maps to Black.
		if (myFaction == enumFaction.Black) {
			return enumFaction.Red;
		} else {
			return enumFaction.Black;
		}
	}

	/** 可以吃, 而且吃了之後不會被對方的保護者反吃 */
	private boolean IsIllegalEatNoProtect(DataChess myChess,
			DataChess enemyChess, boolean IsCheckMoveRule,
			boolean IsCanEatEqualLevel) {
		// A take the target's side cannot answer. A cannon follows the same jump rule as
		// IsIllegalEat. Other pieces need one step if asked and IsCanEat, and then the target's
		// protectors against myChess are collected. The take passes if there are none, if the
		// target is a cannon and myChess's level ordinal is below 5, or if the target is a general
		// and myChess a soldier. Otherwise it fails when any protector could take myChess, with
		// distance ignored.
		if (myChess.getLevel() == enumLevel.Cannon) {
			return countChessNumber(myChess.Ax, myChess.Ay, enemyChess.Ax,
					enemyChess.Ay) == 1;
		}
		if (IsCheckMoveRule
				&& !IsMoveOneStep(myChess, enemyChess.Ax, enemyChess.Ay)) {
			return false;
		}
		if (!myChess.IsCanEat(enemyChess, IsCanEatEqualLevel)) {
			return false;
		}

		ArrayList<DataChess> enemyProtectChesses = getNearProtectChess(
				enemyChess, myChess);
		if (enemyProtectChesses.size() == 0) {
			return true;
		}
		if ((enemyChess.getLevel() == enumLevel.Cannon)
				&& (myChess.getLevel().ordinal() < 5)) {
			return true;
		}
		if ((enemyChess.getLevel() == enumLevel.General)
				&& (myChess.getLevel() == enumLevel.Soldier)) {
			return true;
		}
		for (int i = 0; i < enemyProtectChesses.size(); i++) {
			if (IsIllegalEat(enemyProtectChesses.get(i), myChess, false)) {
				return false;
			}
		}
		return true;
	}

	/** 移到此處後, 四周的敵人吃不到我, 或我方有足夠的保護 */
	private boolean IsMoveHereSafeOrUnderProtect(DataChess myChess,
			int tar_ax, int tar_ay) {
		// Looks at the four neighbours of the target square, skipping myChess itself when it is
		// adjacent, and finds the highest-ordinal open piece on each side. Passes when no enemy is
		// adjacent, when myChess outranks the top enemy by ordinal, or when an own neighbour ranks
		// at least as high. Example by ordinals: me 2, top enemy 4 and own neighbour 4 gives true;
		// own neighbour 3 gives false.
		DataChess myFactionTopChess = null;
		DataChess enemyFactionTopChess = null;

		ArrayList<DataChess> arrArroundChess = get4NearChess(tar_ax, tar_ay);
		// 不把自己算進去
		for (int i = 0; i < arrArroundChess.size(); i++) {
			if ((arrArroundChess.get(i) != null)
					&& (arrArroundChess.get(i) == myChess)) {
				// Removing by index and breaking at once keeps the loop from reading shifted
				// entries.
				arrArroundChess.remove(i);
				break;
			}
		}

		for (int i = 0; i < arrArroundChess.size(); i++) {
			DataChess chess = arrArroundChess.get(i);
			if ((chess != null) && (chess.getIsOpen())) {
				if (chess.getFaction() == myChess.getFaction()) {
					if (myFactionTopChess == null) {
						myFactionTopChess = chess;
					} else if (chess.getLevel().ordinal() > myFactionTopChess
							.getLevel().ordinal()) {
						myFactionTopChess = chess;
					}
				} else {
					if (enemyFactionTopChess == null) {
						enemyFactionTopChess = chess;
					} else if (chess.getLevel().ordinal() > enemyFactionTopChess
							.getLevel().ordinal()) {
						enemyFactionTopChess = chess;
					}
				}
			}
		}

		if (enemyFactionTopChess == null) {
			return true;
		}
		if (myChess.getLevel().ordinal() > enemyFactionTopChess.getLevel()
				.ordinal()) {
			return true;
		}
		return (myFactionTopChess != null)
				&& (myFactionTopChess.getLevel().ordinal() >= enemyFactionTopChess
						.getLevel().ordinal());
	}

	/** 移到此處後不會被鄰近的敵人或敵方的炮吃掉 */
	private boolean IsMoveHereSafe(DataChess myChess, int tar_ax, int tar_ay) {
		// Fails if an adjacent open opposing piece can eat myChess, or if an open opposing cannon
		// stands one jump away on the row or column. The grid is read as it is now, so myChess is
		// still on its old square and counts as a piece when it lies on one of those lines.
		ArrayList<DataChess> arrEnemys = new ArrayList<DataChess>();

		DataChess enemyChess = getNearChess(enumDirection.Top, tar_ax, tar_ay);
		if ((enemyChess != null) && (enemyChess.getIsOpen())
				&& (enemyChess.getFaction() != myChess.getFaction())) {
			arrEnemys.add(enemyChess);
		}

		enemyChess = getNearChess(enumDirection.Down, tar_ax, tar_ay);
		if ((enemyChess != null) && (enemyChess.getIsOpen())
				&& (enemyChess.getFaction() != myChess.getFaction())) {
			arrEnemys.add(enemyChess);
		}

		enemyChess = getNearChess(enumDirection.Left, tar_ax, tar_ay);
		if ((enemyChess != null) && (enemyChess.getIsOpen())
				&& (enemyChess.getFaction() != myChess.getFaction())) {
			arrEnemys.add(enemyChess);
		}

		enemyChess = getNearChess(enumDirection.Right, tar_ax, tar_ay);
		if ((enemyChess != null) && (enemyChess.getIsOpen())
				&& (enemyChess.getFaction() != myChess.getFaction())) {
			arrEnemys.add(enemyChess);
		}

		for (int i = 0; i < arrEnemys.size(); i++) {
			if (arrEnemys.get(i).IsCanEat(myChess, true)) {
				return false;
			}
		}

		// 敵方的炮隔一子就能吃到此處
		DataChess cannonChess = get1JumpChess(tar_ax, tar_ay, enumDirection.Top);
		if ((cannonChess != null) && (cannonChess.getIsOpen())
				&& (cannonChess.getFaction() != myChess.getFaction())
				&& (cannonChess.getLevel() == enumLevel.Cannon)) {
			return false;
		}

		cannonChess = get1JumpChess(tar_ax, tar_ay, enumDirection.Down);
		if ((cannonChess != null) && (cannonChess.getIsOpen())
				&& (cannonChess.getFaction() != myChess.getFaction())
				&& (cannonChess.getLevel() == enumLevel.Cannon)) {
			return false;
		}

		cannonChess = get1JumpChess(tar_ax, tar_ay, enumDirection.Left);
		if ((cannonChess != null) && (cannonChess.getIsOpen())
				&& (cannonChess.getFaction() != myChess.getFaction())
				&& (cannonChess.getLevel() == enumLevel.Cannon)) {
			return false;
		}

		cannonChess = get1JumpChess(tar_ax, tar_ay, enumDirection.Right);
		if ((cannonChess != null) && (cannonChess.getIsOpen())
				&& (cannonChess.getFaction() != myChess.getFaction())
				&& (cannonChess.getLevel() == enumLevel.Cannon)) {
			return false;
		}

		return true;
	}

	private Locate getWannaMoveLocate(DataChess srcChess, int new_ax,
			int new_ay) {
		// Wraps the coordinates; srcChess is not read.
		return new Locate(new_ax, new_ay);
	}

	private Locate getWannaMoveLocate(DataChess srcChess,
			enumDirection enDirection) {
		// Gives the neighbour coordinates without a bounds check; callers first confirm the
		// direction with IsNearCanMove.
		int new_ax = srcChess.Ax;
		int new_ay = srcChess.Ay;
		if (enDirection == enumDirection.Top) {
			new_ay = new_ay - 1;
		} else if (enDirection == enumDirection.Down) {
			new_ay = new_ay + 1;
		} else if (enDirection == enumDirection.Left) {
			new_ax = new_ax - 1;
		} else {
			new_ax = new_ax + 1;
		}
		return getWannaMoveLocate(srcChess, new_ax, new_ay);
	}

	/**
	 * Picks the computer's action for myFaction as a TouchResult that ComTurn then applies. No
	 * piece is moved here apart from the short coordinate change inside IsDeduceCatch. It does
	 * record chases in mGameAI and rewrites the A* links. Stages run in order and the method
	 * returns as soon as one produces an action.
	 */
	public TouchResult AI_Action(final enumFaction myFaction) {
		enumFaction _enemyFaction = getEnemyFaction(myFaction);

		if (mAll_StepCount == 0) {
			// nextInt(8) and nextInt(4) give 0..7 and 0..3, always on the board.
			int ax = _Random.nextInt(8);
			int ay = _Random.nextInt(4);
			// On a freshly dealt board every square holds a closed piece, so there is a piece to
			// open; on a square with no piece the CID read is 0 and Chess_01 becomes null.
			int[][] mContexts = getContext();
			int CID = mContexts[ax][ay];
			DataChess _Chess = get_by_CID(CID);
			Log.d("Chess_AI", "first open chess");
			TouchResult _TouchResult = new TouchResult();
			_TouchResult.enViewEvent = enumVewEvent.OpenChess;
			_TouchResult.enResult = enumResult.Finish;
			_TouchResult.Chess_01 = _Chess;
			return _TouchResult;
		} else {
			/** Protect Function Start. */
			// 找到所有我方明牌且沒有安全位置可走的
			ArrayList<TouchResult> ArrayResult = new ArrayList<TouchResult>();
			// Own open pieces for which countSafeNearSpace is 0, meaning they are boxed in or
			// every free side fails IsMoveHereSafe.
			ArrayList<DataChess> arrayNowayChess = new ArrayList<DataChess>();

			int i;
			for (i = 0; i < mArrayChess.size(); i++) {
				DataChess dataChess = mArrayChess.get(i);
				if (dataChess != null) {
					if ((dataChess.getIsOpen())
							&& (dataChess.getFaction() == myFaction)) {
						if (countSafeNearSpace(dataChess) == 0) {
							arrayNowayChess.add(dataChess);
						}
					}
				}
			}

			// Drops trapped pieces that have a neighbour able to eat mLastEnemyActionChess back;
			// after each removal i steps back so the next element is not skipped.
			for (i = 0; i < arrayNowayChess.size(); i++) {
				DataChess nowayChess = arrayNowayChess.get(i);
				if (getNearProtectChess(nowayChess, mLastEnemyActionChess)
						.size() > 0) {
					arrayNowayChess.remove(i);
					i--;
				}
			}

			// For each remaining trapped piece that an adjacent open piece can eat, adds the
			// capture of element 0 from getAroundEatenableChess; a cannon looks for targets one
			// jump away instead.
			for (i = 0; i < arrayNowayChess.size(); i++) {
				DataChess nowayChess = arrayNowayChess.get(i);
				if (IsAroundThreatenMe(nowayChess)) {
					ArrayList<DataChess> arrayChess = getAroundEatenableChess(nowayChess);
					if (arrayChess.size() > 0) {
						TouchResult _TouchResult = new TouchResult();
						_TouchResult.enViewEvent = enumVewEvent.EatChess;
						_TouchResult.enResult = enumResult.Finish;
						_TouchResult.Chess_01 = nowayChess;
						_TouchResult.Chess_02 = arrayChess.get(0);
						ArrayResult.add(_TouchResult);
					}
				}
			}

			// Any rescue capture wins outright; getBestEatenOrEscape keeps the one whose target
			// has the highest mEatenValue.
			if (ArrayResult.size() > 0) {
				Log.d("Chess_AI", "nowayChess best eat");
				TouchResult _TouchResult = getBestEatenOrEscape(ArrayResult);
				return _TouchResult;
			}

			ArrayResult.clear();
			/** Protect Function End. */
			// 找到所有我可以吃且沒有保護的對象
			ArrayList<PairChess> _PairChesses = getCanEatOnfireChess(
					myFaction, true);

			// 判斷殺炮
			for (i = 0; i < _PairChesses.size(); i++) {
				// Captures that land on a square failing IsMoveHereSafe are dropped, unless the
				// target is a cannon or a general, which are kept either way.
				if (_PairChesses.get(i).EnemyChess.getLevel() != enumLevel.Cannon) {
					if (_PairChesses.get(i).EnemyChess.getLevel() != enumLevel.General) {
						boolean IsMoveHereSafe = IsMoveHereSafe(
								_PairChesses.get(i).MyChess,
								_PairChesses.get(i).EnemyChess.Ax,
								_PairChesses.get(i).EnemyChess.Ay);
						if (!IsMoveHereSafe) {
							_PairChesses.remove(i);
							i--;
						}
					}
				}
			}

			if (_PairChesses.size() != 0) {
				// Only the first pair after the PairChessSort ordering becomes a candidate.
				Collections.sort(_PairChesses, new PairChessSort());
				PairChess _PairChess = _PairChesses.get(0);

				TouchResult _TouchResult = new TouchResult();
				_TouchResult.enViewEvent = enumVewEvent.EatChess;
				_TouchResult.enResult = enumResult.Finish;
				_TouchResult.Chess_01 = _PairChess.MyChess;
				_TouchResult.Chess_02 = _PairChess.EnemyChess;
				ArrayResult.add(_TouchResult);
			}

			// 一次找所有炮，然後列出最好的可以打到牌
			ArrayList<DataChess> ArrayCannons = findCannons(myFaction);
			// Each own open cannon adds at most one candidate: its first target, after the
			// EatValue sort, among the pieces that getCannonCanEatOpenChess accepts.
			if (ArrayCannons.size() != 0) {
				for (i = 0; i < ArrayCannons.size(); i++) {
					ArrayList<DataChess> _Arrs = getCannonCanEatOpenChess(ArrayCannons
							.get(i));
					if (_Arrs.size() != 0) {
						Collections.sort(_Arrs, new ChessSort(
								enumSortMode.EatValue));
						DataChess tgtChess = _Arrs.get(0);

						TouchResult _TouchResult = new TouchResult();
						_TouchResult.enViewEvent = enumVewEvent.EatChess;
						_TouchResult.enResult = enumResult.Finish;
						_TouchResult.Chess_01 = ArrayCannons.get(i);
						_TouchResult.Chess_02 = tgtChess;
						ArrayResult.add(_TouchResult);
					}

				}
			}

			// 如果有牌可以被過度吃的話，先躲掉往空間大的地方
			ArrayList<DataChess> ThreatenedChesses;
			// Escape candidates are built only when the last piece to act belongs to the other
			// side. The threatened pieces are own open pieces next to it that it can eat and that
			// no neighbour protects.
			if (mLastEnemyActionChess.getFaction() != myFaction) {
				ThreatenedChesses = get4NearOpenChess(
						mLastEnemyActionChess.Ax, mLastEnemyActionChess.Ay);
				// Filters in place; i steps back after each removal so the next element is not
				// skipped.
				for (i = 0; i < ThreatenedChesses.size(); i++) {
					if (ThreatenedChesses.get(i).getFaction() != myFaction) {
						ThreatenedChesses.remove(i);
						i--;
					} else if (mLastEnemyActionChess.IsCanEat(
							ThreatenedChesses.get(i), true) == false) {
						ThreatenedChesses.remove(i);
						i--;
					} else if (getNearProtectChess(ThreatenedChesses.get(i),
							mLastEnemyActionChess).size() > 0) {
						ThreatenedChesses.remove(i);
						i--;
					}
				}

				// 從最高等級開始逃跑
				Collections.sort(ThreatenedChesses, new ChessSort(
						enumSortMode.EatValue));
				// For each threatened piece, every empty adjacent square with at least two empty
				// squares around it that passes IsMoveHereSafeOrUnderProtect becomes a move. The
				// piece's own square still counts as occupied, so a square with free sides above
				// and to the left, the mover below and a piece to the right scores 2 and
				// qualifies.
				for (i = 0; i < ThreatenedChesses.size(); i++) {
					DataChess _Chess = ThreatenedChesses.get(i);
					ArrayList<Locate> arrayLocate = getNearSpaceLocate(
							_Chess.Ax, _Chess.Ay);
					for (int j = 0; j < arrayLocate.size(); j++) {
						Locate locate = arrayLocate.get(j);
						int countNearSpace = countNearSpace(locate.Ax,
								locate.Ay);
						if (countNearSpace < 2) {
							continue;
						} else {
							boolean IsMoveHereSafeOrUnderProtect = IsMoveHereSafeOrUnderProtect(
									_Chess, locate.Ax, locate.Ay);

							if (IsMoveHereSafeOrUnderProtect) {
								TouchResult _TouchResult = new TouchResult();
								_TouchResult.enViewEvent = enumVewEvent.MoveChess;
								_TouchResult.enResult = enumResult.Finish;
								_TouchResult.Chess_01 = _Chess;
								_TouchResult.NewLocate = locate;
								ArrayResult.add(_TouchResult);
							}
						}
					}
				}

			}

			// 如果有牌可以被過度吃的話，先躲掉往保護的地方
			if (mLastEnemyActionChess.getFaction() != myFaction) {

				// A second pass over the same threatened pieces with no space requirement: one
				// random square among those passing IsMoveHereSafeOrUnderProtect. Both passes add
				// to ArrayResult, so one piece can offer several moves.
				ThreatenedChesses = get4NearOpenChess(
						mLastEnemyActionChess.Ax, mLastEnemyActionChess.Ay);
				for (i = 0; i < ThreatenedChesses.size(); i++) {
					if (ThreatenedChesses.get(i).getFaction() != myFaction) {
						ThreatenedChesses.remove(i);
						i--;
					} else if (mLastEnemyActionChess.IsCanEat(
							ThreatenedChesses.get(i), true) == false) {
						ThreatenedChesses.remove(i);
						i--;
					} else if (getNearProtectChess(ThreatenedChesses.get(i),
							mLastEnemyActionChess).size() > 0) {
						ThreatenedChesses.remove(i);
						i--;
					}
				}

				// 從最高等級開始躲往保護
				Collections.sort(ThreatenedChesses, new ChessSort(
						enumSortMode.EatValue));
				for (i = 0; i < ThreatenedChesses.size(); i++) {
					DataChess aChess = ThreatenedChesses.get(i);
					ArrayList<Locate> arrayLocate = getNearSpaceLocate(
							aChess.Ax, aChess.Ay);
					for (int j = 0; j < arrayLocate.size(); j++) {
						// 如果這個地方不安全, 則要刪除
						boolean IsSafe = IsMoveHereSafeOrUnderProtect(aChess,
								arrayLocate.get(j).Ax, arrayLocate.get(j).Ay);
						// Squares that fail are removed in place, and j steps back in the same
						// way.
						if (!IsSafe) {
							arrayLocate.remove(j);
							j--;
						}
					}

					if (arrayLocate.size() > 0) {
						int ran = _Random.nextInt(arrayLocate.size());
						Locate locate = arrayLocate.get(ran);

						TouchResult _TouchResult = new TouchResult();
						_TouchResult.enViewEvent = enumVewEvent.MoveChess;
						_TouchResult.enResult = enumResult.Finish;
						_TouchResult.Chess_01 = aChess;
						_TouchResult.NewLocate = locate;
						ArrayResult.add(_TouchResult);
					}
				}
			}
			
			// Captures and escapes compete here. A capture scores by its target's mEatenValue and
			// an escape by the moving piece's own mEatenValue, so saving a costly piece can
			// outrank taking a cheap one.
			if (ArrayResult.size() > 0) {
				Log.d("Chess_AI", "return best eat");
				TouchResult _TouchResult = getBestEatenOrEscape(ArrayResult);
				return _TouchResult;
			}

			/**
			 * 對方一動起來就應該躲避的功能,如果炮已動, 則往他的反方向走就對了
			 */
			if (mLastEnemyActionChess != null) {
				// When the last mover is a cannon, its current targets are read from the cannon's
				// side. If the first after the Level sort is a general, advisor or elephant, that
				// piece steps off the cannon's line. It moves up or down when it shares the
				// cannon's row and left or right otherwise. If neither side is free, the later
				// stages run.
				if (mLastEnemyActionChess.getLevel() == enumLevel.Cannon) {
					ArrayList<DataChess> _Arrs = getCannonCanEatOpenChess(mLastEnemyActionChess);
					if (_Arrs.size() != 0) {
						Collections.sort(_Arrs,
								new ChessSort(enumSortMode.Level));

						DataChess _Chess = _Arrs.get(0);

						if ((_Chess.getLevel() == enumLevel.General)
								|| (_Chess.getLevel() == enumLevel.Advisor)
								|| (_Chess.getLevel() == enumLevel.Elephant)) {
							if (_Chess.Ay == mLastEnemyActionChess.Ay) {
								if (IsNearCanMove(enumDirection.Top,
										_Chess.Ax, _Chess.Ay)) {
									Locate locate = getWannaMoveLocate(_Chess,
											enumDirection.Top);
									Log.d("Chess_AI", "avoid cannon move");
									TouchResult _TouchResult = new TouchResult();
									_TouchResult.enViewEvent = enumVewEvent.MoveChess;
									_TouchResult.enResult = enumResult.Finish;
									_TouchResult.Chess_01 = _Chess;
									_TouchResult.NewLocate = locate;
									return _TouchResult;
								} else if (IsNearCanMove(enumDirection.Down,
										_Chess.Ax, _Chess.Ay)) {
									Locate locate = getWannaMoveLocate(_Chess,
											enumDirection.Down);
									Log.d("Chess_AI", "avoid cannon move");
									TouchResult _TouchResult = new TouchResult();
									_TouchResult.enViewEvent = enumVewEvent.MoveChess;
									_TouchResult.enResult = enumResult.Finish;
									_TouchResult.Chess_01 = _Chess;
									_TouchResult.NewLocate = locate;
									return _TouchResult;
								}
							} else {
								if (IsNearCanMove(enumDirection.Left,
										_Chess.Ax, _Chess.Ay)) {
									Locate locate = getWannaMoveLocate(_Chess,
											enumDirection.Left);
									Log.d("Chess_AI", "avoid cannon move");
									TouchResult _TouchResult = new TouchResult();
									_TouchResult.enViewEvent = enumVewEvent.MoveChess;
									_TouchResult.enResult = enumResult.Finish;
									_TouchResult.Chess_01 = _Chess;
									_TouchResult.NewLocate = locate;
									return _TouchResult;
								} else if (IsNearCanMove(enumDirection.Right,
										_Chess.Ax, _Chess.Ay)) {
									Locate locate = getWannaMoveLocate(_Chess,
											enumDirection.Right);
									Log.d("Chess_AI", "avoid cannon move");
									TouchResult _TouchResult = new TouchResult();
									_TouchResult.enViewEvent = enumVewEvent.MoveChess;
									_TouchResult.enResult = enumResult.Finish;
									_TouchResult.Chess_01 = _Chess;
									_TouchResult.NewLocate = locate;
									return _TouchResult;
								}
							}
						}
					}
				}
			}

			/** 敵人活動力低, 開始追殺的決定 */
			// 找出所有可以追殺的對象存放在arrayChase
			Chase chase;
			// Chase stage: for every open enemy piece with at least three empty neighbours, gather
			// the open pieces two steps away that can eat it.
			for (i = 0; i < mArrayChess.size(); i++) {
				DataChess enemyChess = mArrayChess.get(i);
				if (enemyChess != null) {
					if ((enemyChess.getIsOpen())
							&& (enemyChess.getFaction() != myFaction)) {
						int countNearSpace = countNearSpace(enemyChess.Ax,
								enemyChess.Ay);
						if (countNearSpace >= 3) {
							ArrayList<DataChess> arrayChase = getArrayChase(enemyChess);

							// At least two chasers are needed. The first after the Level sort
							// moves to the square from getChaseLocate, but only if that square is
							// empty, passes IsMoveHereSafe and is allowed by mGameAI, and the
							// level is Normal or above.
							if (arrayChase.size() >= 2) {
								DataChess chaseChess = getHighChase(arrayChase);
								Locate locate = getChaseLocate(chaseChess,
										enemyChess, arrayChase);

								// 走到此立即可以死的地方, 應該不走
								if (get_by_Ax_Ay(locate.Ax, locate.Ay) == null) {
									// A square that already holds a piece is rejected before the
									// other tests.
									boolean IsMoveHereSafe;
									IsMoveHereSafe = IsMoveHereSafe(chaseChess,
											locate.Ax, locate.Ay);
									if (IsMoveHereSafe) {
										// 確認是否可以追殺
										boolean IsCanFollowAttact = mGameAI
												.IsCanFollowAttact(
														mAll_StepCount,
														chaseChess);
										if (IsCanFollowAttact) {
											// Logs an error when the computed square equals the
											// chaser's own square.
											if ((chaseChess.Ax == locate.Ax)
													&& (chaseChess.Ay == locate.Ay)) {
												Log.e("Chess_AI",
														"limit chase - big bug!");
											}

											// compareTo follows the declaration order of
											// enumComLevel, so every level declared at or after
											// Normal qualifies.
											if (mComLevel
													.compareTo(enumComLevel.Normal) >= 0) {
												Log.d("Chess_AI", "limit chase");
												mGameAI.AddFollowAttactInfo(
														mAll_StepCount,
														chaseChess);
												TouchResult _TouchResult = new TouchResult();
												_TouchResult.enViewEvent = enumVewEvent.MoveChess;
												_TouchResult.enResult = enumResult.Finish;
												_TouchResult.Chess_01 = chaseChess;
												_TouchResult.NewLocate = locate;
												return _TouchResult;
											}
										}
									}
								}
							}
						}
					}
				}
			}

			// Far chase from A* paths, taken when the level is Normal or above, or otherwise when
			// nextInt(100) falls below 40, which happens for 40 of its 100 equally likely values.
			chase = getFarChase();
			if (chase != null) {
				if ((chase.mSourceChess.Ax == chase.mTargetLocate.Ax)
						&& (chase.mSourceChess.Ay == chase.mTargetLocate.Ay)) {
					Log.e("Chess_AI", "far chase - big bug!");
				}
				int ranCC = _Random.nextInt(100);
				// 判斷限制邏輯
				// 難度至少為Normal
				if ((mComLevel.compareTo(enumComLevel.Normal) >= 0)
				// 系統太简单但剛好運氣很好40%
						|| (ranCC < 40)) {
					Log.d("Chess_AI", "far chase");
					mGameAI.AddFollowAttactInfo(mAll_StepCount,
							chase.mSourceChess);
					TouchResult _TouchResult = new TouchResult();
					_TouchResult.enViewEvent = enumVewEvent.MoveChess;
					_TouchResult.enResult = enumResult.Finish;
					_TouchResult.Chess_01 = chase.mSourceChess;
					_TouchResult.NewLocate = chase.mTargetLocate;
					return _TouchResult;
				}
			}

			/**
			 * Open Chess Start
			 */
			// 開炮後劈哩啪啦
			if (ArrayCannons.size() != 0) {
				// Opening stages follow. First: a random closed piece one jump from the first
				// cannon in ArrayCannons.
				ArrayList<DataChess> _Arrs = get1JumpChess(ArrayCannons.get(0),
						false);
				if (_Arrs.size() != 0) {
					int r = _Random.nextInt(_Arrs.size());
					DataChess openChess = _Arrs.get(r);

					Log.d("Chess_AI", "cannon open chess");
					TouchResult _TouchResult = new TouchResult();
					_TouchResult.enViewEvent = enumVewEvent.OpenChess;
					_TouchResult.enResult = enumResult.Finish;
					_TouchResult.Chess_01 = openChess;
					return _TouchResult;
				}
			}

			// 有大象以上的存在繁殖他
			DataChess _heighLevelChess = findHighLevelChess(myFaction,
					enumLevel.Elephant);
			// Next: a random closed piece next to an own open non-general piece of Elephant level
			// or above.
			if (_heighLevelChess != null) {
				ArrayList<DataChess> _Arrs = getNearUnopenChess(_heighLevelChess);
				if (_Arrs.size() != 0) {
					int r = _Random.nextInt(_Arrs.size());
					DataChess openChess = _Arrs.get(r);

					Log.d("Chess_AI", "heigh level open chess");
					TouchResult _TouchResult = new TouchResult();
					_TouchResult.enViewEvent = enumVewEvent.OpenChess;
					_TouchResult.enResult = enumResult.Finish;
					_TouchResult.Chess_01 = openChess;
					return _TouchResult;
				}
			}

			// 去他媽的炮，你活的不耐煩了
			DataChess _enemyCannonChess = findCannon(_enemyFaction);
			// Next: closed pieces next to an open enemy cannon, keeping only those whose open
			// neighbours of the other side are at most Horse level by ordinal.
			if (_enemyCannonChess != null) {
				ArrayList<DataChess> UnOpenChesses = getNearUnopenChess(_enemyCannonChess);
				removeUnSafeUnopenChess(UnOpenChesses, enumLevel.Horse);
				if (UnOpenChesses.size() != 0) {
					int r = _Random.nextInt(UnOpenChesses.size());
					DataChess openChess = UnOpenChesses.get(r);

					Log.d("Chess_AI", "kill cannon open chess");
					TouchResult _TouchResult = new TouchResult();
					_TouchResult.enViewEvent = enumVewEvent.OpenChess;
					_TouchResult.enResult = enumResult.Finish;
					_TouchResult.Chess_01 = openChess;
					return _TouchResult;
				}
			}

			// 去他媽的大象以上，把你的水喝光吧
			DataChess _enemyHeighLevelChess = findHighLevelChess(_enemyFaction,
					enumLevel.Elephant);
			// Next: closed pieces one jump from an enemy piece of Elephant level or above, tried
			// only when mGameAI.Player2CountInfo.CannonCount is at least 2, with neighbours
			// allowed up to Cannon level.
			if ((_enemyHeighLevelChess != null)
					&& (mGameAI.Player2CountInfo.CannonCount >= 2)) {
				ArrayList<DataChess> UnOpenChesses = get1JumpChess(
						_enemyHeighLevelChess, false);
				removeUnSafeUnopenChess(UnOpenChesses, enumLevel.Cannon);
				if (UnOpenChesses.size() != 0) {
					int r = _Random.nextInt(UnOpenChesses.size());
					DataChess openChess = UnOpenChesses.get(r);

					Log.d("Chess_AI", "kill heigh level open chess");
					TouchResult _TouchResult = new TouchResult();
					_TouchResult.enViewEvent = enumVewEvent.OpenChess;
					_TouchResult.enResult = enumResult.Finish;
					_TouchResult.Chess_01 = openChess;
					return _TouchResult;
				}
			}

			// 尋找低威脅性暗牌, 可能有帥吧
			DataChess lowThreatChess = getRandomLowThreatUnopenChess();
			// Next: a random closed piece with no open opposing general, advisor or elephant
			// beside it, and failing that any closed piece.
			if (lowThreatChess != null) {
				Log.d("Chess_AI", "lowThreatChess open chess");
				TouchResult _TouchResult = new TouchResult();
				_TouchResult.enViewEvent = enumVewEvent.OpenChess;
				_TouchResult.enResult = enumResult.Finish;
				_TouchResult.Chess_01 = lowThreatChess;
				return _TouchResult;
			}

			// 如果都是對自己很威脅的, 那嘗試翻開暗牌吧!
			DataChess _Chess = getRandomUnopenChess();
			if (_Chess != null) {
				Log.d("Chess_AI", "random open chess");
				TouchResult _TouchResult = new TouchResult();
				_TouchResult.enViewEvent = enumVewEvent.OpenChess;
				_TouchResult.enResult = enumResult.Finish;
				_TouchResult.Chess_01 = _Chess;
				return _TouchResult;
			}

			ArrayList<TouchResult> ranArrayResult = new ArrayList<TouchResult>();
			// 全部的明牌都要有動的權力
			ArrayList<DataChess> ranArrayChess = findCanMoveChesses(myFaction);
			// Every own open piece with a free side offers each move that passes IsMoveHereSafe,
			// and one of these moves is picked at random.
			for (i = 0; i < ranArrayChess.size(); i++) {
				DataChess moveChess = ranArrayChess.get(i);
				ArrayList<enumDirection> _Directions = findCanMoveDirection(moveChess);
				for (int j = 0; j < _Directions.size(); j++) {
					Locate locate = getWannaMoveLocate(moveChess,
							_Directions.get(j));
					boolean IsMoveHereSafe = IsMoveHereSafe(moveChess,
							locate.Ax, locate.Ay);

					if (IsMoveHereSafe) {
						TouchResult _TouchResult = new TouchResult();
						_TouchResult.enViewEvent = enumVewEvent.MoveChess;
						_TouchResult.enResult = enumResult.Finish;
						_TouchResult.Chess_01 = moveChess;
						_TouchResult.NewLocate = locate;
						ranArrayResult.add(_TouchResult);
					}
				}
			}

			if (ranArrayResult.size() > 0) {
				int ran = _Random.nextInt(ranArrayResult.size());

				Log.d("Chess_AI", "safe random move");
				TouchResult _TouchResult = ranArrayResult.get(ran);
				return _TouchResult;
			}

			/**
			 * 吃任何我可以吃的東西, 即使不安全
			 */
			ArrayList<PairChess> bPairChesses = getCanEatOnfireChess(myFaction,
					false);

			// Fallback capture that ignores protection and the landing square: the loop returns on
			// its first pass, so this is the first pair in PairChessSort order, or nothing when
			// the list is empty.
			Collections.sort(bPairChesses, new PairChessSort());
			for (i = 0; i < bPairChesses.size(); i++) {
				Log.d("Chess_AI", "random eat unsafe");
				TouchResult _TouchResult = new TouchResult();
				_TouchResult.enViewEvent = enumVewEvent.EatChess;
				_TouchResult.enResult = enumResult.Finish;
				_TouchResult.Chess_01 = bPairChesses.get(i).MyChess;
				_TouchResult.Chess_02 = bPairChesses.get(i).EnemyChess;
				return _TouchResult;
			}
			ArrayList<DataChess> _Chesses = findCanMoveChesses(myFaction);
			// When no own open piece has a free side, the computer concedes and ComTurn ends the
			// game in the other faction's favour.
			if ((_Chesses == null) || (_Chesses.size() == 0)) {
				Log.d("Chess_AI", "give up");
				TouchResult _TouchResult = new TouchResult();
				_TouchResult.enViewEvent = enumVewEvent.GiveUp;
				_TouchResult.enResult = enumResult.Finish;
				return _TouchResult;
			}

			// 如果什麼事情都不能作, 那就请乖乖移动吧!我的孩子
			int ranC = _Random.nextInt(_Chesses.size());
			DataChess moveChess = _Chesses.get(ranC);
			ArrayList<enumDirection> _Directions = findCanMoveDirection(moveChess);
			// findCanMoveChesses lists only pieces that IsNearCanMove approves in some direction,
			// and findCanMoveDirection uses the same test, so _Directions is never empty here.
			int ranD = _Random.nextInt(_Directions.size());
			Locate locate = getWannaMoveLocate(moveChess, _Directions.get(ranD));

			Log.d("Chess_AI", "random move");
			TouchResult _TouchResult = new TouchResult();
			_TouchResult.enViewEvent = enumVewEvent.MoveChess;
			_TouchResult.enResult = enumResult.Finish;
			_TouchResult.Chess_01 = moveChess;
			_TouchResult.NewLocate = locate;
			return _TouchResult;
		}
	}

	/** 此點移走後只要被吃也會被吃掉, 過濾 */
	private void removeUnSafeUnopenChess(ArrayList<DataChess> pArrayChess,
			enumLevel AllowEnemyLevel) {
		// Removes candidates that have an adjacent open piece of a faction other than TurnFaction
		// whose level ordinal is above AllowEnemyLevel's. Neighbours at or below that ordinal are
		// tolerated. The list is edited in place, with i stepped back after a removal and the
		// inner loop ended.
		for (int i = 0; i < pArrayChess.size(); i++) {
			DataChess dataChess = pArrayChess.get(i);
			ArrayList<DataChess> ArrayEnemyChess = get4NearOpenChess(
					dataChess.Ax, dataChess.Ay);
			for (int j = 0; j < ArrayEnemyChess.size(); j++) {
				if (ArrayEnemyChess.get(j).getFaction() != TurnFaction) {
					int AllowEnemy = AllowEnemyLevel.ordinal();
					int realEnemy = ArrayEnemyChess.get(j).getLevel()
							.ordinal();
					if (realEnemy > AllowEnemy) {
						pArrayChess.remove(i);
						i--;
						break;
					}
				}
			}
		}
	}

	/**
	 * Scans once, keeping the best score, which starts at -1. Captures compare the target's
	 * mEatenValue with >=, so a later equal capture replaces an earlier one; moves compare the
	 * mover's mEatenValue with >, so ties keep the earlier entry. Example: an eat worth 5 followed
	 * by a move of a piece worth 5 keeps the eat. Returns null for an empty list.
	 */
	private TouchResult getBestEatenOrEscape(
			ArrayList<TouchResult> ArrayResult) {
		TouchResult touchResult = null;
		int EatenEscapeValue = -1;
		for (int i = 0; i < ArrayResult.size(); i++) {
			if (ArrayResult.get(i).enViewEvent == enumVewEvent.EatChess) {
				if (ArrayResult.get(i).Chess_02.mEatenValue >= EatenEscapeValue) {
					EatenEscapeValue = ArrayResult.get(i).Chess_02.mEatenValue;
					touchResult = ArrayResult.get(i);
				}
			} else if (ArrayResult.get(i).enViewEvent == enumVewEvent.MoveChess) {
				if (ArrayResult.get(i).Chess_01.mEatenValue > EatenEscapeValue) {
					EatenEscapeValue = ArrayResult.get(i).Chess_01.mEatenValue;
					touchResult = ArrayResult.get(i);
				}
			}
		}
		return touchResult;
	}

	private DataChess getRandomUnopenChess() {
		// Collects every closed piece through the CID grid and picks one at random; returns null
		// when none is closed, which sends AI_Action on to moving pieces.
		ArrayList<DataChess> mTemps = new ArrayList<DataChess>();
		for (int i = 0; i < Const_ax; i++) {
			for (int j = 0; j < Const_ay; j++) {
				int[][] mContexts = getContext();
				int CID = mContexts[i][j];
				DataChess _Chess = get_by_CID(CID);
				if (_Chess != null) {
					if (_Chess.getIsOpen() == false) {
						mTemps.add(_Chess);
					}
				}
			}
		}
		if (mTemps.size() == 0) {
			return null;
		} else {
			int ran = _Random.nextInt(mTemps.size());
			return mTemps.get(ran);
		}
	}

	private DataChess getRandomLowThreatUnopenChess() {

		// Collects closed pieces not next to an open general, advisor or elephant of a faction
		// other than TurnFaction, and picks one at random or returns null.
		ArrayList<DataChess> arrayTemps = new ArrayList<DataChess>();
		for (int i = 0; i < mArrayChess.size(); i++) {
			DataChess _Chess = mArrayChess.get(i);
			if (_Chess != null) {
				if (_Chess.getIsOpen() == false) {
					arrayTemps.add(_Chess);
				}
			}
		}

		for (int i = 0; i < arrayTemps.size(); i++) {
			DataChess chess = arrayTemps.get(i);
			ArrayList<DataChess> arrayNearChess = get4NearChess(chess.Ax,
					chess.Ay);
			if (subHasOpenHighLevel(TurnFaction, arrayNearChess)) {
				arrayTemps.remove(i);
				i--;
			}
		}

		if (arrayTemps.size() == 0) {
			return null;
		} else {
			int ran = _Random.nextInt(arrayTemps.size());
			return arrayTemps.get(ran);
		}
	}

	private boolean subHasOpenHighLevel(enumFaction myFaction,
			ArrayList<DataChess> arrayChess) {
		// Null entries from get4NearChess are skipped; true as soon as an open piece that is not
		// of myFaction is a general, advisor or elephant.
		for (int i = 0; i < arrayChess.size(); i++) {
			DataChess dataChess = arrayChess.get(i);
			if (dataChess != null) {
				if (dataChess.getIsOpen()) {
					if (dataChess.getFaction() != myFaction) {
						if ((dataChess.getLevel() == enumLevel.General)
								|| (dataChess.getLevel() == enumLevel.Advisor)
								|| (dataChess.getLevel() == enumLevel.Elephant)) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	private DataChess findCannon(enumFaction _MyFaction) {
		// Scans column by column, x outer and y inner, and returns the first open cannon of the
		// faction, or null.
		int[][] mContexts = getContext();
		for (int i = 0; i < Const_ax; i++) {
			for (int j = 0; j < Const_ay; j++) {
				int CID = mContexts[i][j];
				DataChess _Chess = get_by_CID(CID);
				if (_Chess != null) {
					if (_Chess.getIsOpen()) {
						if (_Chess.getFaction() == _MyFaction) {
							if (_Chess.getLevel() == enumLevel.Cannon) {
								return _Chess;
							}
						}
					}
				}
			}
		}
		return null;
	}

	private ArrayList<DataChess> findCannons(enumFaction _MyFaction) {
		// Same scan as findCannon, but returns every match in column order.
		ArrayList<DataChess> ArrayCannons = new ArrayList<DataChess>();
		int[][] mContexts = getContext();
		for (int i = 0; i < Const_ax; i++) {
			for (int j = 0; j < Const_ay; j++) {
				int CID = mContexts[i][j];
				DataChess _Chess = get_by_CID(CID);
				if (_Chess != null) {
					if (_Chess.getIsOpen()) {
						if (_Chess.getFaction() == _MyFaction) {
							if (_Chess.getLevel() == enumLevel.Cannon) {
								ArrayCannons.add(_Chess);
							}
						}
					}
				}
			}
		}
		return ArrayCannons;
	}

	private DataChess findHighLevelChess(enumFaction faction,
			enumLevel aboveLevel) {
		// Returns the first open piece of the faction, in slot order, that is not a general and
		// whose level is declared at or after aboveLevel in enumLevel.
		for (int i = 0; i < mArrayChess.size(); i++) {
			DataChess chess = mArrayChess.get(i);
			if (chess != null) {
				if (chess.getIsOpen()) {
					if (chess.getFaction() == faction) {
						if (chess.getLevel() != enumLevel.General) {
							if (chess.getLevel().compareTo(aboveLevel) >= 0) {
								return chess;
							}
						}
					}
				}
			}
		}
		return null;
	}

	private ArrayList<DataChess> findCanMoveChesses(enumFaction _MyFaction) {
		// Open pieces of the faction with at least one empty adjacent square; the continue after
		// the first free direction adds each piece once.
		ArrayList<DataChess> _Chesses = new ArrayList<DataChess>();
		int[][] mContexts = getContext();
		for (int i = 0; i < Const_ax; i++) {
			for (int j = 0; j < Const_ay; j++) {
				int CID = mContexts[i][j];
				DataChess _Chess = get_by_CID(CID);
				if (_Chess != null) {
					if (_Chess.getIsOpen()) {
						if (_Chess.getFaction() == _MyFaction) {
							boolean b1 = IsNearCanMove(enumDirection.Top,
									_Chess.Ax, _Chess.Ay);
							if (b1) {
								_Chesses.add(_Chess);
								continue;
							}

							boolean b2 = IsNearCanMove(enumDirection.Down,
									_Chess.Ax, _Chess.Ay);
							if (b2) {
								_Chesses.add(_Chess);
								continue;
							}

							boolean b3 = IsNearCanMove(enumDirection.Left,
									_Chess.Ax, _Chess.Ay);
							if (b3) {
								_Chesses.add(_Chess);
								continue;
							}

							boolean b4 = IsNearCanMove(enumDirection.Right,
									_Chess.Ax, _Chess.Ay);
							if (b4) {
								_Chesses.add(_Chess);
								continue;
							}
						}
					}
				}
			}
		}
		return _Chesses;
	}

	private boolean IsNearCanMove(enumDirection enDirection, DataChess srcChess) {
		// Convenience form that uses the piece's current square.
		return IsNearCanMove(enDirection, srcChess.Ax, srcChess.Ay);
	}

	private boolean IsNearCanMove(enumDirection enDirection, int ax, int ay) {
		// True when the square one step in enDirection is on the 8-by-4 board and empty; any value
		// other than Top, Down or Left is treated as Right. Example: (7,0) with Right gives x 8,
		// off the board, so false.
		if (enDirection == enumDirection.Top) {
			ay = ay - 1;
		} else if (enDirection == enumDirection.Down) {
			ay = ay + 1;
		} else if (enDirection == enumDirection.Left) {
			ax = ax - 1;
		} else {
			ax = ax + 1;
		}

		if ((ax >= 0) && (ax < 8)) {
			if ((ay >= 0) && (ay < 4)) {
				DataChess tChess = get_by_Ax_Ay(ax, ay);
				if (tChess == null) {
					return true;
				} else {
					// 已有棋子
					return false;
				}
			} else {
				// 超出棋盤
				return false;
			}
		} else {
			// 超出棋盤
			return false;
		}
	}

	private ArrayList<enumDirection> findCanMoveDirection(DataChess srcChess) {
		boolean b1, b2, b3, b4;
		// Free directions in Top, Down, Left, Right order.
		ArrayList<enumDirection> Arrs = new ArrayList<enumDirection>();

		b1 = IsNearCanMove(enumDirection.Top, srcChess.Ax, srcChess.Ay);
		if (b1) {
			Arrs.add(enumDirection.Top);
		}

		b2 = IsNearCanMove(enumDirection.Down, srcChess.Ax, srcChess.Ay);
		if (b2) {
			Arrs.add(enumDirection.Down);
		}

		b3 = IsNearCanMove(enumDirection.Left, srcChess.Ax, srcChess.Ay);
		if (b3) {
			Arrs.add(enumDirection.Left);
		}

		b4 = IsNearCanMove(enumDirection.Right, srcChess.Ax, srcChess.Ay);
		if (b4) {
			Arrs.add(enumDirection.Right);
		}

		return Arrs;
	}

	private ArrayList<PairChess> getCanEatOnfireChess(enumFaction _MyFaction,
			boolean IsOnlyEatNoProtect) {
		// Pairs each own open piece with each adjacent open opposing piece it may take. With
		// IsOnlyEatNoProtect false the test is IsCanEat alone; with true it is
		// IsIllegalEatNoProtect, which also requires that no protector can retake. Only adjacent
		// targets are checked, so cannon jump captures come from getCannonCanEatOpenChess.
		ArrayList<PairChess> _PairChesses = new ArrayList<PairChess>();

		for (int i = 0; i < mArrayChess.size(); i++) {
			DataChess myChess = mArrayChess.get(i);
			if (myChess != null) {
				if ((myChess.getIsOpen())
						&& (myChess.getFaction() == _MyFaction)) {
					ArrayList<DataChess> nearArrayChess = get4NearOpenChess(
							myChess.Ax, myChess.Ay);
					for (int j = 0; j < nearArrayChess.size(); j++) {
						DataChess nearChess = nearArrayChess.get(j);
						if (nearChess != null) {
							if ((nearChess.getIsOpen())
									&& (nearChess.getFaction() != _MyFaction)) {

								if (((!IsOnlyEatNoProtect) && (myChess
										.IsCanEat(nearChess, true)))
										|| ((IsOnlyEatNoProtect) && (IsIllegalEatNoProtect(
												myChess, nearChess, true, true)))) {
									PairChess _PairChess = new PairChess();
									_PairChess.MyChess = myChess;
									_PairChess.EnemyChess = nearChess;
									_PairChesses.add(_PairChess);
								}
							}
						}
					}
				}
			}
		}

		return _PairChesses;
	}

	private ArrayList<DataChess> getCannonCanEatOpenChess(DataChess cannonChess) {
		// Open opposing pieces one jump away in each direction. Cannons, generals and advisors are
		// always included; any other level only when getNearProtectChess finds no neighbour able
		// to retake the cannon.
		ArrayList<DataChess> _Arrs = new ArrayList<DataChess>();

		DataChess c1 = get1JumpChess(enumDirection.Top, cannonChess);
		if (c1 != null) {
			if ((c1.getIsOpen()) && (c1.getFaction() != cannonChess.getFaction())) {
				if ((c1.getLevel() == enumLevel.Cannon)
						|| (c1.getLevel() == enumLevel.General)
						|| (c1.getLevel() == enumLevel.Advisor)) {
					_Arrs.add(c1);
				} else {
					// 不能吃有保護的牌
					if (getNearProtectChess(c1, cannonChess).size() == 0) {
						_Arrs.add(c1);
					}
				}
			}
		}

		DataChess c2 = get1JumpChess(enumDirection.Down, cannonChess);
		if (c2 != null) {
			if ((c2.getIsOpen()) && (c2.getFaction() != cannonChess.getFaction())) {
				if ((c2.getLevel() == enumLevel.Cannon)
						|| (c2.getLevel() == enumLevel.General)
						|| (c2.getLevel() == enumLevel.Advisor)) {
					_Arrs.add(c2);
				} else {
					// 不能吃有保護的牌
					if (getNearProtectChess(c2, cannonChess).size() == 0) {
						_Arrs.add(c2);
					}
				}
			}
		}

		DataChess c3 = get1JumpChess(enumDirection.Left, cannonChess);
		if (c3 != null) {
			if ((c3.getIsOpen()) && (c3.getFaction() != cannonChess.getFaction())) {
				if ((c3.getLevel() == enumLevel.Cannon)
						|| (c3.getLevel() == enumLevel.General)
						|| (c3.getLevel() == enumLevel.Advisor)) {
					_Arrs.add(c3);
				} else {
					// 不能吃有保護的牌
					if (getNearProtectChess(c3, cannonChess).size() == 0) {
						_Arrs.add(c3);
					}
				}
			}
		}

		DataChess c4 = get1JumpChess(enumDirection.Right, cannonChess);
		if (c4 != null) {
			if ((c4.getIsOpen()) && (c4.getFaction() != cannonChess.getFaction())) {
				if ((c4.getLevel() == enumLevel.Cannon)
						|| (c4.getLevel() == enumLevel.General)
						|| (c4.getLevel() == enumLevel.Advisor)) {
					_Arrs.add(c4);
				} else {
					// 不能吃有保護的牌
					if (getNearProtectChess(c4, cannonChess).size() == 0) {
						_Arrs.add(c4);
					}
				}
			}
		}

		return _Arrs;
	}

	private ArrayList<DataChess> get1JumpChess(DataChess cannonChess,
			boolean IsTargetOpen) {
		// Pieces one jump away in each direction whose open state equals IsTargetOpen, of either
		// faction; at most four, in Top, Down, Left, Right order.
		ArrayList<DataChess> _Arrs = new ArrayList<DataChess>();

		DataChess c1 = get1JumpChess(enumDirection.Top, cannonChess);
		if (c1 != null) {
			if (c1.getIsOpen() == IsTargetOpen) {
				_Arrs.add(c1);
			}
		}

		DataChess c2 = get1JumpChess(enumDirection.Down, cannonChess);
		if (c2 != null) {
			if (c2.getIsOpen() == IsTargetOpen) {
				_Arrs.add(c2);
			}
		}

		DataChess c3 = get1JumpChess(enumDirection.Left, cannonChess);
		if (c3 != null) {
			if (c3.getIsOpen() == IsTargetOpen) {
				_Arrs.add(c3);
			}
		}

		DataChess c4 = get1JumpChess(enumDirection.Right, cannonChess);
		if (c4 != null) {
			if (c4.getIsOpen() == IsTargetOpen) {
				_Arrs.add(c4);
			}
		}
		return _Arrs;
	}

	private DataChess get1JumpChess(enumDirection enDirection,
			DataChess cannonChess) {
		int ax = cannonChess.Ax;
		int ay = cannonChess.Ay;
		return get1JumpChess(ax, ay, enDirection);
	}

	/** 沿此方向隔一子的棋子 */
	private DataChess get1JumpChess(int ax, int ay, enumDirection enDirection) {
		// Walks from (ax, ay) in enDirection over the CID grid and returns the second occupied
		// square it meets; the first one is the screen. Example: from (0,0) going Right, with
		// pieces at (1,0) and (3,0) and (2,0) empty, the count reaches 2 at (3,0). Returns null
		// when the edge comes first. Pieces with mIsAlive false read as 0 and are not counted.
		int[][] mContexts = getContext();
		int max, step;

		if ((enDirection == enumDirection.Top)
				|| (enDirection == enumDirection.Down)) {
			// max only bounds the loop; the edge checks below end the walk sooner.
			max = 4;
		} else {
			max = 8;
		}

		if ((enDirection == enumDirection.Down)
				|| (enDirection == enumDirection.Right)) {
			step = 1;
		} else {
			step = -1;
		}

		int count = 0;
		for (int i = 0; i < max; i++) {
			if ((enDirection == enumDirection.Top)
					|| (enDirection == enumDirection.Down)) {
				ay += step;
			} else {
				ax += step;
			}

			if ((ax < 0) || (ax >= Const_ax)) {
				return null;
			}
			if ((ay < 0) || (ay >= Const_ay)) {
				return null;
			}
			if (mContexts[ax][ay] != 0) {
				count++;
			}
			if (count == 2) {
				int CID = mContexts[ax][ay];
				DataChess _Chess = get_by_CID(CID);
				return _Chess;
			}
		}
		return null;
	}

	private ArrayList<DataChess> getNearUnopenChess(DataChess srcChess) {
		// Closed pieces among the four neighbours.
		ArrayList<DataChess> _Arrs = new ArrayList<DataChess>();
		DataChess c1 = getNearChess(enumDirection.Top, srcChess.Ax, srcChess.Ay);
		if (c1 != null) {
			if (!c1.getIsOpen()) {
				_Arrs.add(c1);
			}
		}

		DataChess c2 = getNearChess(enumDirection.Down, srcChess.Ax, srcChess.Ay);
		if (c2 != null) {
			if (!c2.getIsOpen()) {
				_Arrs.add(c2);
			}
		}

		DataChess c3 = getNearChess(enumDirection.Left, srcChess.Ax, srcChess.Ay);
		if (c3 != null) {
			if (!c3.getIsOpen()) {
				_Arrs.add(c3);
			}
		}

		DataChess c4 = getNearChess(enumDirection.Right, srcChess.Ax, srcChess.Ay);
		if (c4 != null) {
			if (!c4.getIsOpen()) {
				_Arrs.add(c4);
			}
		}

		return _Arrs;
	}

	private ArrayList<DataChess> getNearProtectChess(DataChess srcChess,
			DataChess AttEnemyChess) {
		// Open neighbours of srcChess's own faction that can eat AttEnemyChess, so they could take
		// the attacker after it takes srcChess. The list is always empty for a general, and for a
		// cannon attacked by a chariot or a horse.
		ArrayList<DataChess> _Arrs = new ArrayList<DataChess>();

		if ((srcChess.getLevel() != enumLevel.General)
				&& ((srcChess.getLevel() != enumLevel.Cannon)
						|| ((AttEnemyChess.getLevel() != enumLevel.Chariot) && (AttEnemyChess
								.getLevel() != enumLevel.Horse)))) {
			DataChess c1 = getNearChess(enumDirection.Top, srcChess.Ax, srcChess.Ay);
			if (c1 != null) {
				if (c1.getIsOpen()) {
					if (c1.getFaction() == srcChess.getFaction()) {
						if (c1.IsCanEat(AttEnemyChess, true)) {
							_Arrs.add(c1);
						}
					}
				}
			}

			DataChess c2 = getNearChess(enumDirection.Down, srcChess.Ax, srcChess.Ay);
			if (c2 != null) {
				if (c2.getIsOpen()) {
					if (c2.getFaction() == srcChess.getFaction()) {
						if (c2.IsCanEat(AttEnemyChess, true)) {
							_Arrs.add(c2);
						}
					}
				}
			}

			DataChess c3 = getNearChess(enumDirection.Left, srcChess.Ax, srcChess.Ay);
			if (c3 != null) {
				if (c3.getIsOpen()) {
					if (c3.getFaction() == srcChess.getFaction()) {
						if (c3.IsCanEat(AttEnemyChess, true)) {
							_Arrs.add(c3);
						}
					}
				}
			}

			DataChess c4 = getNearChess(enumDirection.Right, srcChess.Ax, srcChess.Ay);
			if (c4 != null) {
				if (c4.getIsOpen()) {
					if (c4.getFaction() == srcChess.getFaction()) {
						if (c4.IsCanEat(AttEnemyChess, true)) {
							_Arrs.add(c4);
						}
					}
				}
			}
		}
		return _Arrs;
	}

	private DataChess getNearChess(enumDirection enDirection, int ax, int ay) {
		// Returns the piece on the adjacent square, null for an empty square, and null when the
		// step would leave the board by the fixed limits 3 and 7.
		if (enDirection == enumDirection.Top) {
			if (ay > 0) {
				ay = ay - 1;
			} else {
				return null;
			}
		} else if (enDirection == enumDirection.Down) {
			if (ay < 3) {
				ay = ay + 1;
			} else {
				return null;
			}
		} else if (enDirection == enumDirection.Left) {
			if (ax > 0) {
				ax = ax - 1;
			} else {
				return null;
			}
		} else {
			if (ax < 7) {
				ax = ax + 1;
			} else {
				return null;
			}
		}

		DataChess _Chess = get_by_Ax_Ay(ax, ay);
		return _Chess;
	}

	private ArrayList<DataChess> get4NearChess(int ax, int ay) {
		// Always four entries in Top, Down, Left, Right order, null for an empty or off-board
		// square; the neighbour code relies on these fixed positions.
		ArrayList<DataChess> arrayChess = new ArrayList<DataChess>();

		DataChess topChess = getNearChess(enumDirection.Top, ax, ay);
		arrayChess.add(topChess);

		DataChess downChess = getNearChess(enumDirection.Down, ax, ay);
		arrayChess.add(downChess);

		DataChess leftChess = getNearChess(enumDirection.Left, ax, ay);
		arrayChess.add(leftChess);

		DataChess rightChess = getNearChess(enumDirection.Right, ax, ay);
		arrayChess.add(rightChess);

		return arrayChess;
	}

	private ArrayList<DataChess> get4NearOpenChess(int ax, int ay) {
		// Only non-null open neighbours, so the size runs from 0 to 4 and a position says nothing
		// about direction.
		ArrayList<DataChess> _Arrs = new ArrayList<DataChess>();

		DataChess c1 = getNearChess(enumDirection.Top, ax, ay);
		if (c1 != null) {
			if (c1.getIsOpen()) {
				_Arrs.add(c1);
			}
		}

		DataChess c2 = getNearChess(enumDirection.Down, ax, ay);
		if (c2 != null) {
			if (c2.getIsOpen()) {
				_Arrs.add(c2);
			}
		}

		DataChess c3 = getNearChess(enumDirection.Left, ax, ay);
		if (c3 != null) {
			if (c3.getIsOpen()) {
				_Arrs.add(c3);
			}
		}

		DataChess c4 = getNearChess(enumDirection.Right, ax, ay);
		if (c4 != null) {
			if (c4.getIsOpen()) {
				_Arrs.add(c4);
			}
		}

		return _Arrs;
	}

	private Locate getNearLocate(enumDirection enDirection, int ax, int ay) {
		// Coordinates one step in enDirection, or null off the board; whether the square is
		// occupied is not checked.
		if (enDirection == enumDirection.Top) {
			if (ay > 0) {
				ay = ay - 1;
			} else {
				return null;
			}
		} else if (enDirection == enumDirection.Down) {
			if (ay < 3) {
				ay = ay + 1;
			} else {
				return null;
			}
		} else if (enDirection == enumDirection.Left) {
			if (ax > 0) {
				ax = ax - 1;
			} else {
				return null;
			}
		} else {
			if (ax < 7) {
				ax = ax + 1;
			} else {
				return null;
			}
		}

		Locate _Locate = new Locate(ax, ay);
		return _Locate;
	}

	private int count2NearSpace(DataChess srcChess, enumDirection enDirection) {
		// If the adjacent square in enDirection is free, returns how many free squares surround
		// it, otherwise 0; IsNearCanMove has already confirmed that getNearLocate returns a square
		// here.
		boolean b1 = IsNearCanMove(enDirection, srcChess);
		if (b1) {
			Locate _Locate = getNearLocate(enDirection, srcChess.Ax, srcChess.Ay);
			int countNearSpace = countNearSpace(_Locate.Ax, _Locate.Ay);
			return countNearSpace;
		} else {
			return 0;
		}
	}

	private int countSafeNearSpace(DataChess dataChess) {
		// Number of free adjacent squares, 0 to 4, that pass IsMoveHereSafe for this piece.
		// Lookups go through get_by_Ax_Ay, so a piece that IsDeduceCatch has moved for a moment is
		// seen at its new square.
		int ax = dataChess.Ax;
		int ay = dataChess.Ay;
		int count = 0;

		if (IsNearCanMove(enumDirection.Top, ax, ay)) {
			boolean IsMoveHereSafe = IsMoveHereSafe(dataChess, ax, ay - 1);
			if (IsMoveHereSafe) {
				count++;
			}
		}

		if (IsNearCanMove(enumDirection.Down, ax, ay)) {
			boolean IsMoveHereSafe = IsMoveHereSafe(dataChess, ax, ay + 1);
			if (IsMoveHereSafe) {
				count++;
			}
		}

		if (IsNearCanMove(enumDirection.Left, ax, ay)) {
			boolean IsMoveHereSafe = IsMoveHereSafe(dataChess, ax - 1, ay);
			if (IsMoveHereSafe) {
				count++;
			}
		}

		if (IsNearCanMove(enumDirection.Right, ax, ay)) {
			boolean IsMoveHereSafe = IsMoveHereSafe(dataChess, ax + 1, ay);
			if (IsMoveHereSafe) {
				count++;
			}
		}

		return count;
	}

	ArrayList<Locate> getNearSpaceLocate(int ax, int ay) {
		// Free adjacent squares as Locate objects, in Top, Down, Left, Right order.
		ArrayList<Locate> arrayLocate = new ArrayList<Locate>();
		if (IsNearCanMove(enumDirection.Top, ax, ay)) {
			arrayLocate.add(new Locate(ax, ay - 1));
		}

		if (IsNearCanMove(enumDirection.Down, ax, ay)) {
			arrayLocate.add(new Locate(ax, ay + 1));
		}

		if (IsNearCanMove(enumDirection.Left, ax, ay)) {
			arrayLocate.add(new Locate(ax - 1, ay));
		}

		if (IsNearCanMove(enumDirection.Right, ax, ay)) {
			arrayLocate.add(new Locate(ax + 1, ay));
		}
		return arrayLocate;
	}

	private int countNearSpace(int ax, int ay) {
		// Free adjacent squares, 0 to 4; a corner square has at most 2.
		int count = 0;
		if (IsNearCanMove(enumDirection.Top, ax, ay)) {
			count++;
		}

		if (IsNearCanMove(enumDirection.Down, ax, ay)) {
			count++;
		}

		if (IsNearCanMove(enumDirection.Left, ax, ay)) {
			count++;
		}

		if (IsNearCanMove(enumDirection.Right, ax, ay)) {
			count++;
		}
		return count;
	}

	/** 判斷我方是否被鄰近明牌威脅 */
	private boolean IsAroundThreatenMe(DataChess myChess) {
		// True if any adjacent open piece passes IsCanEat against myChess; no faction test is made
		// here.
		ArrayList<DataChess> arrayChess = get4NearOpenChess(myChess.Ax,
				myChess.Ay);
		for (int i = 0; i < arrayChess.size(); i++) {
			DataChess enemyChess = arrayChess.get(i);
			if (enemyChess.IsCanEat(myChess, true)) {
				return true;
			}
		}
		return false;
	}

	/** 找出我方可以吃掉的棋子, 炮另外處理 */
	private ArrayList<DataChess> getAroundEatenableChess(DataChess myChess) {
		// A cannon takes by jumping, so its targets come from squares one jump away; other pieces
		// use adjacent squares.
		if (myChess.getLevel() == enumLevel.Cannon) {
			return subGetCannon1JumpEatenableChess(myChess);
		} else {
			return subGetAroundEatenableChess(myChess);
		}
	}

	private ArrayList<DataChess> subGetAroundEatenableChess(DataChess myChess) {
		// Adjacent open pieces that myChess can eat, sorted by ChessSort in EatValue mode; callers
		// take element 0.
		ArrayList<DataChess> eatenableArrayChess = new ArrayList<DataChess>();

		ArrayList<DataChess> arrayChess = get4NearOpenChess(myChess.Ax,
				myChess.Ay);
		for (int i = 0; i < arrayChess.size(); i++) {
			DataChess enemyChess = arrayChess.get(i);
			if (myChess.IsCanEat(enemyChess, true)) {
				eatenableArrayChess.add(enemyChess);
			}
		}
		Collections.sort(eatenableArrayChess,
				new ChessSort(enumSortMode.EatValue));
		return eatenableArrayChess;
	}

	private ArrayList<DataChess> subGetCannon1JumpEatenableChess(
			DataChess myCannonChess) {
		// Open pieces one jump from the cannon that belong to the other faction, sorted the same
		// way; no protection check is made.
		ArrayList<DataChess> eatenableArrayChess = new ArrayList<DataChess>();
		ArrayList<DataChess> arrayChess = get1JumpChess(myCannonChess, true);

		for (int i = 0; i < arrayChess.size(); i++) {
			DataChess aChess = arrayChess.get(i);
			if (aChess.getFaction() != myCannonChess.getFaction()) {
				eatenableArrayChess.add(aChess);
			}
		}

		Collections.sort(eatenableArrayChess,
				new ChessSort(enumSortMode.EatValue));

		return eatenableArrayChess;
	}

	private int countDistance(DataChess myChess, DataChess tgtChess) {
		// Manhattan distance: (1,0) to (4,2) is 3 + 2 = 5.
		int result = 0;
		result += Math.abs(myChess.Ax - tgtChess.Ax);
		result += Math.abs(myChess.Ay - tgtChess.Ay);
		return result;
	}

	Chase getFarChase() {
		// Searches A* paths from each open TurnFaction piece to each opposing open piece it can
		// eat; both pieces need at least one free side. A path longer than two nodes is kept when
		// its element 0 passes IsMoveHereSafe and mGameAI allows the chaser. A two-node path also
		// needs the target to have fewer than two free squares, or IsDeduceCatch to find it
		// cornered.
		ArrayList<DataChess> srcArrayList = new ArrayList<DataChess>();
		ArrayList<DataChess> tgtArrayList = new ArrayList<DataChess>();

		int i;
		for (i = 0; i < mArrayChess.size(); i++) {
			DataChess dataChess = mArrayChess.get(i);
			if (dataChess != null) {
				if (dataChess.getIsOpen()) {
					// 右上左下四個方向至少要有一個空的位子才能跑啊
					int countNearSpace = countNearSpace(dataChess.Ax, dataChess.Ay);
					if (countNearSpace > 0) {
						if (dataChess.getFaction() == TurnFaction) {
							srcArrayList.add(dataChess);
						} else {
							tgtArrayList.add(dataChess);
						}
					}
				}
			}
		}

		// Links are rebuilt from the current board before any search, since each search expects
		// empty squares linked and occupied ones bare.
		resetAllSpaceNeighbors();

		ArrayList<Chase> ArrayChase = new ArrayList<Chase>();
		for (i = 0; i < srcArrayList.size(); i++) {
			for (int j = 0; j < tgtArrayList.size(); j++) {
				DataChess srcChess = srcArrayList.get(i);
				DataChess tgtChess = tgtArrayList.get(j);
				if (srcChess.IsCanEat(tgtChess, true)) {
					ArrayList<List> arrayList = getChasePath(srcArrayList.get(i),
							tgtArrayList.get(j));

					// Entries may be null and are skipped.
					for (int k = 0; k < arrayList.size(); k++) {
						List list = arrayList.get(k);
						if (list == null) {
							continue;
						}

						if (list.size() > 2) {
							Chase chase = new Chase();
							chase.mList = list;
							chase.mSourceChess = srcChess;
							chase.mTargetChess = tgtChess;

							// Element 0 of the path is taken as the square the chaser moves to
							// this turn.
							BAStarNode tgtNode = (BAStarNode) list.get(0);
							chase.mTargetLocate = new Locate(tgtNode.mAx,
									tgtNode.mAy);

							boolean IsMoveHereSafe;
							IsMoveHereSafe = IsMoveHereSafe(srcChess,
									tgtNode.mAx, tgtNode.mAy);

							if (IsMoveHereSafe) {
								boolean IsCanFollowAttact = mGameAI
										.IsCanFollowAttact(mAll_StepCount,
												srcChess);
								if (IsCanFollowAttact) {
									ArrayChase.add(chase);
								}
							} else {
								continue;
							}
						} else if (list.size() == 2) {
							// 要判斷是否可以捕獲對方
							BAStarNode tgtNode = (BAStarNode) list.get(0);

							// 周圍的空地少於2, 或推演走到tgtNode後對方無處可逃
							int countNearSpace = countNearSpace(tgtChess.Ax,
									tgtChess.Ay);
							// Kept only when the target has fewer than 2 free squares, or when
							// IsDeduceCatch finds it would have no square passing IsMoveHereSafe
							// once the chaser stands at element 0.
							if ((countNearSpace < 2)
									|| IsDeduceCatch(srcChess, new Locate(
											tgtNode.mAx, tgtNode.mAy), tgtChess)) {
								Chase chase = new Chase();
								chase.mList = list;
								chase.mSourceChess = srcChess;
								chase.mTargetChess = tgtChess;
								chase.mTargetLocate = new Locate(
										tgtNode.mAx, tgtNode.mAy);

								boolean IsMoveHereSafe;
								IsMoveHereSafe = IsMoveHereSafe(srcChess,
										tgtNode.mAx, tgtNode.mAy);

								if (IsMoveHereSafe) {
									boolean IsCanFollowAttact = mGameAI
											.IsCanFollowAttact(mAll_StepCount,
													srcChess);

									if (IsCanFollowAttact) {
										ArrayChase.add(chase);
									}
								}
							}
						}

					}
				}
			}
		}

		int idx = -1;
		float tempF = 0;
		// Score = mEatenValue / path size: a value of 20 over 4 nodes gives 5.0 and beats a value
		// of 8 over 2 nodes at 4.0. The first pick needs a score above 0. On an equal score, a
		// later chase replaces the kept one only when its source and target differ in both x and
		// y.
		for (i = 0; i < ArrayChase.size(); i++) {
			float f1 = 1f / ArrayChase.get(i).mList.size();
			float f2 = f1 * ArrayChase.get(i).mTargetChess.mEatenValue;
			float f = f2;

			if (f > tempF) {
				tempF = f;
				idx = i;
			} else if (f == tempF) {
				if ((ArrayChase.get(i).mSourceChess.Ax != ArrayChase.get(i).mTargetChess.Ax)
						&& (ArrayChase.get(i).mSourceChess.Ay != ArrayChase
								.get(i).mTargetChess.Ay)) {
					tempF = f;
					idx = i;
				}
			}
		}

		if (idx != -1) {
			return ArrayChase.get(idx);
		} else {
			return null;
		}
	}

	ArrayList<List> getChasePath(DataChess srcChess, DataChess tgtChess) {
		// Diagonally adjacent pieces (dx 1, dy 1) get four one-sided searches, one per side of the
		// target; any other distance gets a single search open on every side.
		int gx = Math.abs(srcChess.Ax - tgtChess.Ax);
		int gy = Math.abs(srcChess.Ay - tgtChess.Ay);
		// 斜對角相鄰
		if ((gx == 1) && (gy == 1)) {
			// 呼叫點上下左右四點
			return sub_get4ChasePath(srcChess, tgtChess);
		} else {
			return sub_getChasePath(srcChess, tgtChess);
		}
	}

	ArrayList<List> sub_getChasePath(DataChess srcChess, DataChess tgtChess) {
		// The order matters: open links out of the source and into the target, search, then undo
		// both, so the grid again links only empty squares before the next pair.
		ArrayList<List> arrayList = new ArrayList<List>();

		setOutSpaceNeighbors(srcChess);
		setSpaceInNeighbors(tgtChess);

		BAStarNode startNode = getNode(srcChess.Ax, srcChess.Ay);
		BAStarNode goalNode = getNode(tgtChess.Ax, tgtChess.Ay);

		List list = mAStarSearch.findPath(startNode, goalNode);
		arrayList.add(list);

		clearNeighbors(srcChess);
		resetAroundSpaceNeighbors(tgtChess);
		return arrayList;
	}

	ArrayList<List> sub_get4ChasePath(DataChess srcChess, DataChess tgtChess) {
		// Results in Top, Down, Left, Right order; each may be null.
		ArrayList<List> arrayList = new ArrayList<List>();
		// 判斷追殺路徑是否過得去

		List list1 = sub_get1ChasePath(srcChess, tgtChess, enumDirection.Top);
		arrayList.add(list1);

		List list2 = sub_get1ChasePath(srcChess, tgtChess, enumDirection.Down);
		arrayList.add(list2);

		List list3 = sub_get1ChasePath(srcChess, tgtChess, enumDirection.Left);
		arrayList.add(list3);

		List list4 = sub_get1ChasePath(srcChess, tgtChess, enumDirection.Right);
		arrayList.add(list4);

		return arrayList;
	}

	List sub_get1ChasePath(DataChess srcChess, DataChess tgtChess,
			enumDirection enDirection) {
		// Same link setup and teardown as sub_getChasePath, except that the target can only be
		// entered from the side named by enDirection.
		setOutSpaceNeighbors(srcChess);
		setSpaceInNeighbors(tgtChess, enDirection);

		BAStarNode startNode = getNode(srcChess.Ax, srcChess.Ay);
		BAStarNode goalNode = getNode(tgtChess.Ax, tgtChess.Ay);

		List list = mAStarSearch.findPath(startNode, goalNode);

		clearNeighbors(srcChess);
		resetAroundSpaceNeighbors(tgtChess);
		return list;
	}

	boolean IsDeduceCatch(DataChess srcChess, Locate locate, DataChess tgtChess) {
		// Puts srcChess at locate by rewriting its Ax and Ay, counts how many squares tgtChess
		// could still move to, then restores the coordinates. Slots in mArrayChess are untouched,
		// so lookups through get_by_Ax_Ay see the new square while getContext-based cannon tests
		// still see the old one. The restore must run before returning, or the piece would be left
		// at the wrong square.
		int old_ax = srcChess.Ax;
		int old_ay = srcChess.Ay;
		srcChess.Ax = locate.Ax;
		srcChess.Ay = locate.Ay;

		boolean result = false;
		int countSafeNearSpace = countSafeNearSpace(tgtChess);
		if (countSafeNearSpace == 0) {
			result = true;
		}

		srcChess.Ax = old_ax;
		srcChess.Ay = old_ay;
		return result;
	}

	/**
	 * 目前的算法是敵人左右上下一定會是有空白處, 但位置卻不一定準確
	 */
	ArrayList<DataChess> getArrayChase(DataChess tgtChess) {
		// Checks the eight squares at Manhattan distance 2 from the target, clockwise from two
		// above, and collects open pieces there that can eat it; off-board squares yield no piece.
		// Example: a target at (3,1) checks (3,-1), (4,0), (5,1), (4,2), (3,3), (2,2), (1,1) and
		// (2,0).
		int ax = tgtChess.Ax;
		int ay = tgtChess.Ay;
		
		ArrayList<DataChess> enemyArray = new ArrayList<DataChess>(); 

		sub_EatMeEnemyChess(enemyArray, tgtChess, ax, ay - 2);
		sub_EatMeEnemyChess(enemyArray, tgtChess, ax + 1, ay - 1);
		sub_EatMeEnemyChess(enemyArray, tgtChess, ax + 2, ay);
		sub_EatMeEnemyChess(enemyArray, tgtChess, ax + 1, ay + 1);
		sub_EatMeEnemyChess(enemyArray, tgtChess, ax, ay + 2);
		sub_EatMeEnemyChess(enemyArray, tgtChess, ax - 1, ay + 1);
		sub_EatMeEnemyChess(enemyArray, tgtChess, ax - 2, ay);
		sub_EatMeEnemyChess(enemyArray, tgtChess, ax - 1, ay - 1);
		return enemyArray;
	}

	void sub_EatMeEnemyChess(ArrayList<DataChess> pEnemyArray,
			DataChess myChess, int ax, int ay) {
		// Adds the piece at (ax, ay) only when one exists, is open and passes IsCanEat against
		// myChess.
		DataChess dataChess = get_by_Ax_Ay(ax, ay);
		if (dataChess != null) {
			if (dataChess.getIsOpen()) {
				if (dataChess.IsCanEat(myChess, true)) {
					pEnemyArray.add(dataChess);
				}
			}
		}
	}

	DataChess getHighChase(ArrayList<DataChess> pArrayChase) {
		// Sorts the caller's list in place by Level and returns element 0, so the list must not be
		// empty.
		Collections.sort(pArrayChase, new ChessSort(enumSortMode.Level));
		return pArrayChase.get(0);
	}

	/**
	 * 假設夾追殺一個人, 他某個朋友會在他後面支援, 他在前面考慮會不會是其中的兩點追殺
	 */
	Locate getChaseLocate(DataChess srcChess, DataChess tgtChess,
			ArrayList<DataChess> pArrayChase) {
		// Finds the other chaser nearest to srcChess, then picks srcChess's square. Sharing a
		// column gives (target x, srcChess y), sharing a row gives (srcChess x, target y), and
		// otherwise it steps one toward the target, vertically first. Example: target (3,1), src
		// (2,0) and friend (2,2) share column 2, giving (3,0). The list must hold a piece other
		// than srcChess, which the caller's size check provides.
		DataChess nearFriendChess = null;
		// Any start value above the board's largest distance (7 + 3 = 10) works.
		int min_distance = 1000;
		// 找出誰是離起點最近的朋友
		for (int i = 0; i < pArrayChase.size(); i++) {
			if (pArrayChase.get(i) == srcChess) {
				continue;
			} else {
				int dis = getDistance(srcChess, pArrayChase.get(i));
				if(dis < min_distance) {
					min_distance = dis;
					nearFriendChess = pArrayChase.get(i);
				}
			}
		}

		int ax, ay;
		// 相連在同一列或同一行上，並做點
		ax = srcChess.Ax;
		ay = srcChess.Ay;
		if (nearFriendChess.Ax == srcChess.Ax) {
			ax = tgtChess.Ax;
		} else if (nearFriendChess.Ay == srcChess.Ay) {
			ay = tgtChess.Ay;
		} else {
			if (tgtChess.Ay > ay) {
				ay++;
			} else if (tgtChess.Ay < ay) {
				ay--;
			} else if (tgtChess.Ax > ax) {
				ax++;
			} else {
				ax--;
			}
		}
		Locate locate = new Locate(ax, ay);
		return locate;
	}

	int getDistance(DataChess chess1, DataChess chess2) {
		// Manhattan distance, the same as countDistance.
		int dis = Math.abs(chess1.Ax - chess2.Ax) + Math.abs(chess1.Ay - chess2.Ay);
		return dis;
	}
	
	/**********************
	 * 
	 * 資料物件
	 * 
	 **********************/
	/** 即追即殺的資料結構 */
	public class Chase {
		/**
		 * One far-chase candidate: the A* path, the chaser, the target, and the square the chaser
		 * steps to, which is element 0 of the path.
		 */
		List mList;
		DataChess mSourceChess, mTargetChess;
		Locate mTargetLocate;
	}

	public class PairChess {
		/**
		 * An eater and the opposing piece it can take.
		 */
		public DataChess MyChess;
		public DataChess EnemyChess;
	}

	public class Locate {
		/**
		 * A board square; the empty constructor leaves both coordinates at 0.
		 */
		public int Ax, Ay;

		public Locate(int ax2, int ay2) {
			Ax = ax2;
			Ay = ay2;
		}

		public Locate() {
		}
	}

	/** AI動作結果 */
	public class TouchResult {
		/**
		 * Starts as no event with enResult Continue. AI_Action sets the event and Finish, plus
		 * Chess_01 for the acting piece, Chess_02 for an eaten piece and NewLocate for a move;
		 * GiveUp carries no piece.
		 */
		public enumVewEvent enViewEvent = enumVewEvent.None;
		public enumResult enResult = enumResult.Continue;
		public DataChess Chess_01 = null;
		public DataChess Chess_02 = null;
		public Locate NewLocate;
	}
}

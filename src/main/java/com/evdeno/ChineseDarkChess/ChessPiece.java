/*
 * One of 32 dark-chess pieces. Its side, type, name, number within its kind and value rank all
 * follow from its id: 1–16 are red and 17–32 are black. moveTo and capture update the board first,
 * then the piece's own column and row, and then its sprite. capture also moves the target to an
 * eaten list and lowers that side's count. The board and sprite fields are not set by the
 * constructor and must be assigned before those calls.
 */
package com.evdeno.ChineseDarkChess;

/**
 * 棋子
 */
public final class ChessPiece {
	/** 同類棋子中的編號(1~5) */
	int numberInKind;
	/**	   棋子所屬陣營：Side.Red，Side.Black	*/
	private Side side;
	/**	   棋子的編號	 */
	private int id;
	/**  棋子的類型 */
	private PieceType type;
	/**  棋子的名稱 */
	private String name;
	/**	 紀録棋子翻開的狀態	 */
	private boolean revealed;
	/**	      是否存活 */
	boolean alive;   
	
	/**
	 * Used when sorting by SortKey.EatValue. The values are Soldier 1, Horse 2, Chariot 3,
	 * Elephant 4, Cannon 5, Advisor 6 and General 7, which is not the PieceType order because
	 * Cannon ranks above Elephant here.
	 */
	int rank;//依棋子類型給定的價值，用於排序
	
	ChessEngine board;
	/**
	 * Must be assigned before moveTo, capture or reveal, because each of them calls into it.
	 */
	PieceListener sprite;
	
	/**
	 * Not set by the constructor, so both start at 0 until a cell is stored.
	 */
	public int row,column;//row垂直方向編號；column為水平方向編號

	/**
	 * 回傳棋子編號	
	 * @return 棋子的編號
	 */
	public final int getId() { return id; }

	/**
	 * 確認目標棋子是否為已翻開的敵方棋子且可以被吃
	 * @param unit 目標棋子
	 * @return 是否可吃
	 */
	public final boolean canEat(ChessPiece unit) {
		// The target must be on the other side and already revealed. A General takes anything but
		// a Soldier. Advisor, Elephant, Chariot and Horse compare PieceType ordinals, so a Horse
		// (2) takes a Horse, Cannon or Soldier but not a Chariot (3). A Soldier takes only a
		// Soldier or a General. A Cannon always gets false from this method.
		boolean flag = false;
		if(unit.side != side && unit.revealed) {
			if(this.type == PieceType.General) {
				if(unit.type != PieceType.Soldier) {
					flag = true;
				}
			} else if(this.type == PieceType.Advisor      ||
					this.type == PieceType.Elephant     ||
					this.type == PieceType.Chariot||
					this.type == PieceType.Horse) {
				flag = this.type.ordinal() >= unit.type.ordinal();
			} else if(this.type != PieceType.Cannon) {
				flag = unit.type == PieceType.Soldier || unit.type == PieceType.General;
			}
		}
		return flag;
	}	

	ChessPiece(int number, ChessEngine board) {
		this.board = board;
		
		// Rejects ids outside 1–32 before the side and type are derived.
		if(number <= 0 || number >= 33) {
			throw new IllegalArgumentException("CID範圍1~32");
		}

		this.revealed = false;
		this.alive = true;

		id = number;

		if(id <= 16) {
			this.side = Side.Red;
		} else {
			this.side = Side.Black;
		}

		// Ids 12–16 and 28–32 are not listed, so they fall to default and become Soldiers, five
		// per side.
		switch(id) {
		case 1:
			this.name = "帥";
			this.type = PieceType.General;
			break;
		case 2:
		case 3:
			this.name = "仕";
			this.type = PieceType.Advisor;
			break;
		case 4:
		case 5:
			this.name = "相";
			this.type = PieceType.Elephant;
			break;
		case 6:
		case 7:
			this.name = "俥";
			this.type = PieceType.Chariot;
			break;
		case 8:
		case 9:
			this.name = "傌";
			this.type = PieceType.Horse;
			break;
		case 10:
		case 11:
			this.name = "炮";
			this.type = PieceType.Cannon;
			break;
		case 17:
			this.name = "將";
			this.type = PieceType.General;
			break;
		case 18:
		case 19:
			this.name = "士";
			this.type = PieceType.Advisor;
			break;
		case 20:
		case 21:
			this.name = "象";
			this.type = PieceType.Elephant;
			break;
		case 22:
		case 23:
			this.name = "車";
			this.type = PieceType.Chariot;
			break;
		case 24:
		case 25:
			this.name = "馬";
			this.type = PieceType.Horse;
			break;
		case 26:
		case 27:
			this.name = "砲";
			this.type = PieceType.Cannon;
			break;
		default: 
			if(this.side == Side.Red) {
				this.name = "兵";
				this.type = PieceType.Soldier;
			} else {
				this.name = "卒";
				this.type = PieceType.Soldier;
			}
			break;
		}

		// The default of 1 covers the first of each pair and ids 12 and 28. For example, id 30 is
		// the third black Soldier, so it gets 3.
		this.numberInKind=1;
		switch(id) {
		case 29:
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
			this.numberInKind=2;
			break;
		case 13:this.numberInKind=2;break;
		case 30:
		case 14:this.numberInKind=3;break;
		case 31:
		case 15:this.numberInKind=4;break;
		case 32:
		case 16:this.numberInKind=5;break;    	
		}
		switch(this.type) {
		case Soldier:this.rank=1;break;
		case Elephant:this.rank=4;break;
		case Horse:this.rank=2;break;
		case Chariot:this.rank=3;break;
		case Cannon:this.rank=5;break;
		case Advisor:this.rank=6;break;
		case General:this.rank=7;break;
		}
	}
	/**
	 * 更新棋子圖像的位置
	 */
	private void refreshSprite() {
		sprite.updatePosition();
	}
	/**
	 * 移動在棋盤上的位置
	 */
	public final void moveTo(int column, int row) {
		// The board is told first, then column and row change, and the sprite is refreshed last,
		// after the new cell is stored.
		board.placePiece(this, column, row);
		this.column=column;this.row=row;
		refreshSprite();
	}
	
	
	/**
	 * 吃掉目標棋子，並移動到目標的位置
	 * @param target 被吃的棋子
	 */
	public final void capture(ChessPiece target) {
		// The target goes to the eaten list of its own color, and the matching side count drops by
		// one at the end.
		if(target.side == Side.Black) {
			board.eatenBlack.add(target);
		} else {
			board.eatenRed.add(target);
		}
		board.removePiece(target);    //移除目標
		target.alive = false; //目標已死亡
		
		target.sprite.moveToEaten();//目標移動到死亡區
		board.placePiece(this, target.column, target.row);  //將本身棋子放到目標的位置
		
		this.column = target.column;//標記本身棋子存在的位置
		this.row    = target.row;
		
		refreshSprite();
		if(target.side == Side.Black) {
			board.blackCount -= 1;
		} else {
			board.redCount -= 1;
		}
	}	
	
	/**
	 * 棋子是否已翻開
	 */
	public final boolean isRevealed() { return revealed; }
	/**
	 * 獲取棋子所屬陣營
	 */
	public final Side getSide() { return side; }
	/**
	 * 獲取棋子的類型
	 */
	public final PieceType getType() { return type; }

	/**
	 * 翻開棋子
	 */	
	public final void reveal() {
		// Each call lowers board.hiddenCount by one.
		this.revealed = true;
		sprite.reveal();
		board.hiddenCount-=1;
   }

}

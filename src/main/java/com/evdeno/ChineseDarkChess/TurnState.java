/*
 * Result of one turn: the action, the selected and target pieces, a cell, and whether the game
 * continues.
 */
package com.evdeno.ChineseDarkChess;

public final class TurnState {//動作
	final ChessEngine board;
	public Position cell;
	public ActionType action; //動作，選擇、移動或吃
	public GameStatus result; //回合結果
	public ChessPiece selected;//選擇棋子
	public ChessPiece target;  //目標棋子
	
	public TurnState(ChessEngine board) {
		this.board=board;
		this.action   = ActionType.None;
		this.result   = GameStatus.Continue;
		this.selected = null;
		this.target   = null;
	}
}

/*
 * Snapshot of one recorded attack: the turn, the piece, and its cell then.
 */
package com.evdeno.ChineseDarkChess;

/**
 * 儲存攻擊的資料
 *
 */
public final class AttackEntry {
	public int turn;
	public ChessPiece chess;//棋子
	public int column, row;//記錄時的位置：row垂直；column水平
	
	final AttackHistory owner;
	public AttackEntry(AttackHistory owner) { this.owner = owner; }
}

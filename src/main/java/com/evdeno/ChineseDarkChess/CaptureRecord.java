/*
 * Pairs an attacking piece with the piece it attacks, for one board.
 */
package com.evdeno.ChineseDarkChess;

/**
 * 攻擊記錄
 */
public final class CaptureRecord {
	public ChessPiece attacker;//攻擊方
	public ChessPiece target;//被攻擊方
	final ChessEngine board;
	public CaptureRecord(ChessEngine board) {
		this.board=board;
	}
}

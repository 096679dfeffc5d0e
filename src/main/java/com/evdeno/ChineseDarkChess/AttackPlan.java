/*
 * Holds one planned attack: attacker, target, a cell and a path, for a board.
 */
package com.evdeno.ChineseDarkChess;

import java.util.List;

/**
 * 攻擊的計畫
 *
 */
public final class AttackPlan {

	final ChessEngine board;

	public AttackPlan(ChessEngine board) {
		this.board = board;
	}

	List path;
	Position cell;
	ChessPiece target;
	ChessPiece attacker;
}

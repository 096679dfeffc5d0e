/*
 * Callbacks by which the engine updates a piece's drawing on reveal, on capture and on a change of
 * position.
 */
package com.evdeno.ChineseDarkChess;

public interface PieceListener {
	public void reveal();
	public void moveToEaten();
	public void updatePosition();
}

/*
 * Receives turn changes, the choice of first side, and the game's end.
 */
package com.evdeno.ChineseDarkChess;

/** 遊戲回合事件的監聽介面 */
public interface TurnListener {
	void onTurnChanged();
	void onFirstSideChosen(Side side);
	void onGameOver(Side winner);
}

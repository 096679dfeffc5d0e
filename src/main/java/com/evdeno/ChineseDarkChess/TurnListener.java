package com.evdeno.ChineseDarkChess;

/** 遊戲回合事件的監聽介面 */
public interface TurnListener {
	void onGameStarted();
	void onTurnStarted(Side side);
	void onTurnEnded(Side side);
}

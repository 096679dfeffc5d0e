/*
 * Scene callbacks for selection changes and for the computer's turn.
 */
package com.evdeno.ChineseDarkChess;

/**
 * Scene的回呼
 */
public interface SceneCallback {
	void onUnselected();
    void onSelected(float column, float row);
    void onComputerTurn();
}

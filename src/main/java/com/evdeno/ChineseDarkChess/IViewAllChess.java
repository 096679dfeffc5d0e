package com.evdeno.ChineseDarkChess;

/**
 * Declares the whole-board view's callbacks: click sound, setup, PreComTurn, selection refresh at
 * a touch point, and disposal.
 */
public interface IViewAllChess {
	void playClickSound(); 
	void InitailView();
	void PreComTurn(); 
	void reflashSelectChess(float pTouchX, float pTouchY); 
	void reflashUnSelectChess();
	void Dispose();
}

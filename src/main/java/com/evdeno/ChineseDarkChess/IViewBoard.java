package com.evdeno.ChineseDarkChess;

/**
 * Declares the board view's callbacks, each taking a Side: set the logo, switch the pointer, show
 * the end.
 */
public interface IViewBoard {

	void setLogo(Side side);
	public void swithPointer(Side side);
	
	void showEnd(Side side);
}

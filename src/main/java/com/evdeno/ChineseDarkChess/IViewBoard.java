package com.evdeno.ChineseDarkChess;

public interface IViewBoard {

	void setLogo(Side enFaction);
	public void swithPointer(Side enFaction);
	
	void showEnd(Side enFaction);
}

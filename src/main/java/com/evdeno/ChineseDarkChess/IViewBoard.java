package com.evdeno.ChineseDarkChess;

public interface IViewBoard {

	void setLogo(enumFaction enFaction);
	public void swithPointer(enumFaction enFaction);
	
	void showEnd(enumFaction enFaction);
}

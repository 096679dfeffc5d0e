/*
 * Holds board-level game state: the constructor loads saved game options before it creates the
 * piece collection, which is given this board. The end of the game is passed on to the view, so
 * setViewReff must run before showEnd.
 */
package com.evdeno.ChineseDarkChess;

import android.content.Context;

public class DataBoard implements IData {
	Context mContext;
	IViewBoard mIViewBoard;
	PreferencesGameOptions mPreferencesGameOptions;
	DataAllChess mDataAllChess;
	enumGameMode mGameMode;
	boolean mIsEndGame = false;

	DataBoard(Context pContext,enumGameMode enGameMode) {
		mContext=pContext;
		mGameMode=enGameMode;
		// 載入偏好選項
		mPreferencesGameOptions=new PreferencesGameOptions(mContext);
		mPreferencesGameOptions.LoadFromPreferences();
		
		mDataAllChess = new DataAllChess(this);
	}

	public boolean getIsEndGame(){
		return mIsEndGame;
	}
	
	//接收view的reff
	public void setViewReff(Object viewObject) {
		// The cast throws ClassCastException when the object does not implement IViewBoard.
		mIViewBoard = (IViewBoard)viewObject;
	}
	
	public void showEnd(enumFaction victoryFaction) {
		// 通知View
		mIViewBoard.showEnd(victoryFaction);
	}

}

package com.evdeno.ChineseDarkChess;

import android.content.Context;

/**
 * 遊戲工作階段
 */
public final class GameSession {
	/** 棋盤 */
	ChessEngine board;
	/** 設定值 */
	PreferencesGameOptions options;
	/** 本局遊戲是否已經結束 */
	boolean finished=false;
	/** 進行中遊戲的模式(一人模式、二人模式或是電腦對戰) */
	GameMode mode;
	/** 父控制項 */
	Context context;
	/**
	 * 建構式，載入設定值並建立棋盤
	 * @param context 父控制項
	 * @param mode 遊戲的模式
	 */
	GameSession(Context context, GameMode mode) {
		this.context = context;
		this.mode = mode;
	    
	    // Options are loaded before the board is built, so ChessEngine gets a session with options
	    // in place.
	    options = new PreferencesGameOptions(this.context);
	    options.LoadFromPreferences();
	    
		board=new ChessEngine(this);
	}
	/**
	 * 觸發事件，通知監聽者遊戲結束
	 * @param winner 獲勝的陣營
	 */
	public final void notifyGameOver(Side winner) {
		// listener must be assigned before this is called, or a NullPointerException is thrown.
		listener.onGameOver(winner);
	}
	
	TurnListener listener;
}

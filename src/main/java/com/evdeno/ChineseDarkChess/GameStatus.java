package com.evdeno.ChineseDarkChess;

/**
 * 遊戲中的狀態
 */
enum GameStatus {
	Continue, //遊戲中
	Finish    //遊戲結束
}

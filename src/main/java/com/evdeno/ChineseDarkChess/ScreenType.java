package com.evdeno.ChineseDarkChess;

/**
 * 螢幕的圖層類型<br>
 * Back棋盤下方的圖層；Chess棋子的圖層；Dialog對話框的圖層
 */
enum ScreenType {
	Back,  //棋盤下方的圖層
	Chess, //棋子的圖層
	Dialog //對話框的圖層
}

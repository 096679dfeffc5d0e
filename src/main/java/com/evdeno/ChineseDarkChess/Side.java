package com.evdeno.ChineseDarkChess;

/**
 * 陣營：紅色
 * 與黑色
 */
enum Side {
	/**
	 * RED，代表紅色；BLACK，代表黑色
	 */
	Red,//紅色
	/**
	 * ChessPiece gives Red to ids 1 to 16 and Black to 17 to 32.
	 */
	Black//黑色
}

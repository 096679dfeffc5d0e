package com.evdeno.ChineseDarkChess;

/**
 * 排序棋子時使用的依據<br>
 * Level=階級  ;  EatValue=價值
 */
enum SortKey {
	/**
	 * Level compares PieceType ordinals. EatValue compares ChessPiece.rank.
	 */
	Level,//階級
	EatValue  //價值
}

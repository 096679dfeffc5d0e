package com.evdeno.ChineseDarkChess;

/**
 * 執行的動作
 */
enum ActionType {
	/**
	 * TurnState starts every turn at None until an action is chosen.
	 */
	None,       //無動作
	OpenChess,  //開啟一個棋子
	SelectChess,//選取一個棋子
	UnSelectChess,//取消一個棋子
	MoveChess,  //移動一個棋子
	EatChess,   //吃一個棋子
	GiveUp   //認輸
}

package com.evdeno.ChineseDarkChess;

/**
 * 棋子種類<br>
 * 依照階級從小排列到大
 */
enum PieceType {
	/**
	 * Declaration order is the rank used by canEat and by Level sorting. Reordering changes
	 * captures.
	 */
	Soldier, //卒與兵
	Cannon,  //砲與炮
	Horse,   //馬與傌
	Chariot, //車與俥
	Elephant,//象與相
	Advisor, //士與仕
	General  //將與帥
	}

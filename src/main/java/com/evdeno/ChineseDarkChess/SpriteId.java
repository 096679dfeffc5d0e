package com.evdeno.ChineseDarkChess;

/**
 * Sprite的Id
 */
enum SpriteId {
	Background, //背景圖
	Return,     //返回
	PDown,
	PUp,
	DialogWin,  //勝利的對話視窗
	Select,     //選取
	Back,       //棋子背面

	BlackLogo,  //黑色Logo
	RedLogo,    //紅色Logo

	/**
	 * Seven B and seven R entries match the seven PieceType values in count.
	 */
	B1,
	B2,
	B3,
	B4,
	B5,
	B6,
	B7,

	R1,
	R2,
	R3,
	R4,
	R5,
	R6,
	R7
	}

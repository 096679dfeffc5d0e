package com.evdeno.ChineseDarkChess;

/**
 * 遊戲模式<br>
 * 一人、二人、電腦對戰展示模式
 */
enum GameMode {
	OnePlayer,   //一人模式
	TwoPlayer,   //二人模式
	CumputerDemo //電腦對戰展示模式
}

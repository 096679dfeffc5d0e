/*
 * The two board sizes that can be chosen: Medium and Large.
 */
package com.evdeno.ChineseDarkChess;

/**
 * 棋盤的大小
 */
enum SizeOption {
	Medium,
	Large
}

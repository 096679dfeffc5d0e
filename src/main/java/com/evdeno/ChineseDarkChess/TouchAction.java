package com.evdeno.ChineseDarkChess;

/**
 * 觸控螢幕發生的動作
 */
enum TouchAction {
	/**
	 * Click is the only touch action defined.
	 */
	Click //僅觸控動作
	}

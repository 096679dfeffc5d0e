/*
 * Linked list kept in ascending compareTo order, which PathFinder uses as its open list.
 */
package com.evdeno.ChineseDarkChess;

import java.util.LinkedList;

// SortedQueue：實作A*演算法用的物件
public final class SortedQueue extends LinkedList {
	public final void insertSorted(Comparable comparableObj) {
		// 依照升序進行排序，因此找到第一個不小於它的元素時，
		// 只需要在它之前插入即可
		for (int i = 0; i < this.size(); ++i) {
			// Using <= puts a new item before any equal ones, so among ties the newest comes out
			// first. Each insert scans the list linearly.
			if (comparableObj.compareTo(this.get(i)) <= 0) {
				this.add(i, comparableObj);		
				// 執行到這裡代表完成工作，所以我們結束整個方法
				return;
			}
		}
		// 因為到達這裡代表找不到比我還大的物件
		// 所以我只好放在最後面
		this.addLast(comparableObj);
	}
}

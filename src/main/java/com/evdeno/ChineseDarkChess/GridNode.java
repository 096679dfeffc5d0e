/*
 * Search node at integer grid coordinates. Its children are an explicit neighbor list and its step
 * cost is Manhattan distance.
 */
package com.evdeno.ChineseDarkChess;

import java.util.LinkedList;
import java.util.List;

public final class GridNode extends SearchNode {
	// 節點的座標
	int x, y;
	// 相鄰的節點
	List neighbors = new LinkedList();
	// 節點名稱，由toString回傳
	private final String name;
	
	// 建立節點時需要指定名稱與座標
	public GridNode(String name, int x, int y) {
		this.name = name;
		this.x = x;
		this.y = y;
	}
	
	/**
	 * Always 0, so the heuristic PathFinder stores for these nodes adds nothing.
	 */
	@Override
	public final float getScore() {
		// 不使用估計值，回傳0
		return 0.0f;
	}
	
	/**
	 * For example, (1,2) to (4,0) gives 3 + 2 = 5. The cast fails if the other node is not a
	 * GridNode.
	 */
	@Override
	public final float distanceTo(SearchNode node) {
		// 回傳兩個節點間的曼哈頓距離
		return Math.abs(this.x - ((GridNode) node).x)
		+ Math.abs(this.y - ((GridNode) node).y);
	}
	
	/**
	 * Returns the live list, so neighbors added later are seen by the search.
	 */
	@Override
	public final List getChildren() { return this.neighbors; }
	
	@Override
	public final String toString() { return this.name; }
}

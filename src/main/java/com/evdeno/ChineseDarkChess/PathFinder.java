package com.evdeno.ChineseDarkChess;

import java.util.LinkedList;
import java.util.List;

/**
 * A*尋路演算法
 */
public final class PathFinder {
	/**
	 * 重建路徑
	 * @param currentNode 目的地的節點
	 * @return 起點與目的地之間的路徑清單
	 */
	private static List reconstructPath(SearchNode currentNode) {
		// The start node, whose parent is null, is left out. The list runs from the first step to
		// the destination, and is empty when begin equals end.
		LinkedList path = new LinkedList(); //儲存路徑的LinkedList物件
		// 沿著前點一路往回走，直到沒有前點的起點為止
		while (currentNode.parent != null) {
			//將此節點從路徑的First加入路徑的LinkedList中
			path.addFirst(currentNode);
			currentNode = currentNode.parent;//將前點變回本節點
		}
		return (path);
	}
	
	/**
	 * 實作了A*演算法的核心，回傳一個List物件，其中包含兩個指定點之間的路徑。
	 * @param begin 開始的節點
	 * @param end 結束的節點
	 * @return 路徑，找不到時回傳null
	 */
	public static List findPath(SearchNode begin, SearchNode end) {
		// Returns null when the open list empties without reaching end. Cost and parent are stored
		// on the nodes themselves, so each search overwrites them.
		SortedQueue openList   = new SortedQueue();    //open List
		LinkedList closedList = new LinkedList();//closed List
		// Only begin is reset. Other nodes are treated as new whenever they are in neither list,
		// whatever cost they still carry.
		begin.pathCost  = 0;//開始節點無付出任何代價
		begin.heuristic = begin.getScore();
		begin.parent    = null;//指定開始節點無前點
		//現在openList的第一個是Begin
		openList.insertSorted(begin);
		//openList被清空時，終止動作
		while (!openList.isEmpty()) {
			//從openList中取出第一個(=評價值最小)
			SearchNode currentNode = (SearchNode) openList.removeFirst();
			//如果取出的節點，等於目的地，終止動作
			if (currentNode == end) {
				return reconstructPath(end);//回傳路徑
			}
			//取出鄰居節點
			List children = currentNode.getChildren();
			//為每個鄰居節點執行反覆的處理
			for (int i = 0; i < children.size(); i++) {
				SearchNode child = (SearchNode) children.get(i);
				
				// Both contains calls scan whole lists, so each child check costs time linear in
				// their sizes.
				boolean child_openList   = openList.contains(child);
				boolean child_closedList = closedList.contains(child);
				//計算出到達這個鄰居節點的Cost
				//方法：從起點到取出的current節點的距離(pathCost)
				//+到current與鄰居節點的距離(distanceTo)
				float pathCost = currentNode.pathCost
						+ currentNode.distanceTo(child);
				//子節點第一次被處理（不在openList也不在closedList），
				//或是發現到達子節點的路徑比現在的還要小
				if ((!child_openList && !child_closedList)//如果未被添加過
						|| (pathCost < child.pathCost)) {  //或是發現到達子節點路徑比現在的小
					// 因為child節點有新路徑，因此設定新的前點
					child.parent = currentNode;
					// 如果節點有新的到達路徑，需要刷新到達的Cost
					child.pathCost  = pathCost;
					child.heuristic = child.getScore();
					//如果本節點已經被Closed過，但現在有新的路徑到達
					//那麼這個子節點有可能再次被處理到
					//因此將它從closedList移出
					if (child_closedList) {
						closedList.remove(child);
					}
					// The old entry is removed and reinserted because its cost changed, which
					// keeps the open list sorted.
					if (child_openList) {//如果子節點已在openList中，Cost已變，先移出
						openList.remove(child);
					}
					//將它依照正確的順序插入
					openList.insertSorted(child);
				}
			}//把處理完的current節點放進closedList
			// current is closed only after all its children are relaxed.
			closedList.add(currentNode);
		}
		//如果執行到這裡(openList已經被清空)找不到任何路徑
		return (null);
	}
}

/*
 * A* node placed at board coordinates whose step cost is the Manhattan distance and whose estimate
 * is zero, so the search orders nodes by cost from the start alone; getNeighbors hands back the
 * node's own list, so adding to it changes the node's neighbours.
 */
package com.evdeno.ChineseDarkChess;

import java.util.LinkedList;
import java.util.List;

public class BAStarNode extends AStarNode {
   private final String mName;
   int mAx;
   int mAy;
   List mNeighbors = new LinkedList();

   public BAStarNode(String name) {
      mName = name;
   }
   //需要座標以計算曼哈頓距離
   public BAStarNode(String name,int Ax,int Ay) {
	   mName = name;
	   mAx=Ax;
	   mAy=Ay;
   }
   
   public String toString() {
      return mName;
   }

   /**
    * For example, (1,2) to (4,0) costs 3 + 2 = 5; a node built from a name only has coordinates
    * 0,0.
    */
   public float getCost(AStarNode node) {
	  float cost=0;
	  BAStarNode bNode = (BAStarNode)node;
	  //依曼哈頓距離計算花費
	  cost+=Math.abs(mAx-bNode.mAx);
	  cost+=Math.abs(mAy-bNode.mAy);
      return cost;
   }

   public float getEstimatedCost(AStarNode node) {
      return 0;
   }

   public List getNeighbors() {
      return mNeighbors;
   }
}

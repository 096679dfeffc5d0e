/*
 * Base for nodes searched by A*: a node's total cost is its cost from the start plus its estimated
 * cost to the goal, and compareTo orders nodes by the sign of the difference between total costs,
 * so cheaper nodes sort first.
 */
package com.evdeno.ChineseDarkChess;

import java.util.List;

public abstract class AStarNode implements Comparable {
	AStarNode pathParent; // 路徑上的父節點(上一個節點)
    float costFromStart; // 從起始點走到這個節點的花費
    float estimatedCostToGoal; // 這個節點到終點的估計花費
    public float getCost() { // 取得節點總花費
        return costFromStart + estimatedCostToGoal;
    }
    public int compareTo(Object other) {
        float otherValue = ((AStarNode) other).getCost();
        float thisValue = this.getCost();
        return MoreMath.sign(thisValue - otherValue);
    }
    public abstract float getCost(AStarNode node); // 取得從這個節點的花費成本(與相鄰的節點的距離)
    public abstract float getEstimatedCost(AStarNode node); // 取得從這個節點到給定節點的估計花費(估計的距離)
    public abstract List getNeighbors(); // 取得相鄰的節點
}

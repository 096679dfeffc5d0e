/*
 * Base for search nodes, ordered by pathCost + heuristic so that sorting puts the lowest total
 * first.
 */
package com.evdeno.ChineseDarkChess;

import java.util.List;

public abstract class SearchNode implements Comparable {
    
    float pathCost;

    float heuristic;

    SearchNode parent;
    
    public abstract float getScore();

    public abstract float distanceTo(SearchNode other);

    public abstract List getChildren();
    
    /** sum of path cost and heuristic */
    private float totalScore(){
        return this.pathCost + this.heuristic;
    }

    /** Orders nodes by their total score */
    @Override
    public int compareTo(Object other){
        float otherScore = ((SearchNode)other).totalScore();
        float myScore = this.totalScore();
        // For example 3 + 2 = 5 against 4 + 0.5 = 4.5 returns 1, and a NaN total compares as 0
        // against anything.
        return myScore - otherScore > 0 ? 1 : (myScore - otherScore < 0 ? -1 : 0);
    }
}

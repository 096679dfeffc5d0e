/*
 * Comparator that sorts pieces in descending order: in Level mode by the level enum's ordinal, in
 * any other mode by mEatenValue, so a General (7) sorts ahead of an Advisor (6) and equal values
 * compare as 0.
 */
package com.evdeno.ChineseDarkChess;

import java.util.Comparator;

public class ChessSort implements Comparator<DataChess>
{
	enumSortMode mSortMode;
    public ChessSort(enumSortMode mode) {
        //設定排序方式
    	mSortMode = mode;
    }
	@Override
	public int compare(DataChess chess1,DataChess chess2){
		return mSortMode==enumSortMode.Level?sort_by_Level(chess1,chess2):sort_by_EatValue(chess1,chess2);
	}
	
	private int sort_by_Level(DataChess chess1,DataChess chess2){
		return chess1.getLevel().ordinal() > chess2.getLevel().ordinal() ? -1:(chess1.getLevel().ordinal() < chess2
				.getLevel().ordinal() ? 1:0);
	}
	
	private int sort_by_EatValue(DataChess chess1,DataChess chess2){
		return chess1.mEatenValue > chess2.mEatenValue ? -1:(chess1.mEatenValue < chess2.mEatenValue ? 1:0);
	}
}

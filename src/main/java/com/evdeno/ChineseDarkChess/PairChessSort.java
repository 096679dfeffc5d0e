/*
 * Comparator that orders PairChess entries by EnemyChess.mEatenValue, highest first.
 */
package com.evdeno.ChineseDarkChess;

import java.util.Comparator;

public class PairChessSort implements Comparator<DataAllChess.PairChess> {
	enumSortMode mSortMode;

	@Override
	public int compare(DataAllChess.PairChess pchess1, DataAllChess.PairChess pchess2) {
		return sort_by_EatValue(pchess1, pchess2);
	}

	private int sort_by_EatValue(DataAllChess.PairChess pchess1, DataAllChess.PairChess pchess2) {
		// Example: values 5 and 3 give -1, so the pair worth 5 sorts first; equal values give 0
		// and keep their order under a stable sort.
		return pchess1.EnemyChess.mEatenValue > pchess2.EnemyChess.mEatenValue ? -1 : pchess1.EnemyChess.mEatenValue < pchess2.EnemyChess.mEatenValue ? 1 : 0;
	}
}

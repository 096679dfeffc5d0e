/*
 * Sorts CaptureRecords by target rank, highest first, so rank 5 comes before rank 3 and equal
 * ranks compare as 0.
 */
package com.evdeno.ChineseDarkChess;

import java.util.Comparator;

public final class ScoreComparator implements Comparator {
    @Override
    public final int compare(Object o, Object o1)
    {
        return ((CaptureRecord)o).target.rank > ((CaptureRecord)o1).target.rank ? -1 : ((CaptureRecord)o).target.rank < ((CaptureRecord)o1).target.rank ? 1 : 0;
    }
}

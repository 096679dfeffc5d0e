/*
 * Records attacks as snapshots of a piece and its cell on a given turn, and checks the recent ones
 * to stop a piece from repeating the same attack.
 */
package com.evdeno.ChineseDarkChess;

import android.util.Log;

import java.util.ArrayList;

/**
* 儲存攻擊的記錄
*/
public final class AttackHistory {
   public RecordList redHistory   = new RecordList(this);
   public RecordList blackHistory = new RecordList(this);    
    
   /**
    * Raw list of AttackEntry objects in recording order; canFollowAttack reads it from the newest
    * end.
    */
   private ArrayList records = new ArrayList();

   public final void recordAttack(int turns, ChessPiece piece) {
       AttackEntry entry = new AttackEntry(this);
       entry.turn   = turns;
       entry.chess  = piece;
       entry.column = piece.column;
       entry.row    = piece.row;
       records.add(entry);
   }
   /* 檢查是否有重複的下棋步數 */
   public final boolean canFollowAttack(int currentTurns, ChessPiece piece) {
       int sameTileCount  = 0;
       int chessUsedCount = 0;
       // Looks at no more than the 11 newest entries and skips any more than 10 turns before
       // currentTurns. It returns false once this same piece object was recorded at least twice at
       // its current cell. For example, at turn 20, entries from turns 12 and 16 at that cell
       // block the attack.
       for(int index = 0; index <= 10; index++) {
           int itemIndex = records.size() - index - 1;
           if(itemIndex < 0) {
               break;
           }
           AttackEntry entry = (AttackEntry) records.get(itemIndex);
           int spacingTurn = currentTurns - entry.turn;
           if(spacingTurn > 10) {
               continue;
           }
           if(entry.chess == piece) {
               chessUsedCount += 1;
               if(entry.column == piece.column && entry.row == piece.row) {
                   sameTileCount += 1;
               }
           }
       }
       if(chessUsedCount >= 2 && sameTileCount >= 2) {
           Log.d("Chess_AI", "IsCanFollowAttact=false");
           return false;
       }
       return true;
   }
}

/*
 * Tracks each side's remaining piece counts and a history of attacks, which is used to stop a
 * piece from repeating the same attack. AddFollowAttactInfo appends a record of the step count,
 * the attacking DataChess and its position at that moment. IsCanFollowAttact scans the recent
 * records to decide whether that piece may attack again. Both CountInfo objects start with full
 * sets and are lowered one piece at a time through setMinusCount.
 */
package com.evdeno.ChineseDarkChess;

import android.util.Log;

import java.util.ArrayList;

public class GameAI { 
	public CountInfo Player1CountInfo = new CountInfo(); 
	public CountInfo Player2CountInfo = new CountInfo(); 
	
	

	/**
	 * History kept in call order with the newest record last, which the backward scan in
	 * IsCanFollowAttact relies on.
	 */
	private ArrayList<AttInfo> mAttInfoArray=new ArrayList<GameAI.AttInfo>(); 
	public void AddFollowAttactInfo(int All_StepCount , DataChess AttChess ){
		AttInfo _AttInfo = new AttInfo();
		_AttInfo.All_StepCount = All_StepCount;
		_AttInfo.AttChess = AttChess;
		// The position is copied as ints, so the record keeps where the piece stood even after it
		// moves.
		_AttInfo.Ax = AttChess.Ax;
		_AttInfo.Ay = AttChess.Ay; 
		mAttInfoArray.add(_AttInfo);		
	}
	 
	 public  boolean IsCanFollowAttact(int All_StepCount ,DataChess AttChess){
		 Boolean IsCanFollowAttact = true;
		 
		 int att_count = 0;
		 int the_same_locate_count = 0;
		 // Checks at most the 11 newest records, skips those more than 10 steps old and matches
		 // pieces by reference. Example: records at steps 20 and 24 for one piece at (3,1),
		 // queried at step 28 with the piece still at (3,1), give both counts 2 and a result of
		 // false.
		 for(int i = 0 ; i<=10 ; i++){
			 int idx = mAttInfoArray.size() - i -1;
			 if(idx<0)
				 break;

			 AttInfo _AttInfo  = mAttInfoArray.get( idx );
			 if(All_StepCount -  _AttInfo.All_StepCount>10)
				 continue;
			 
			 if(_AttInfo.AttChess == AttChess){
				 att_count++;
				 if(_AttInfo.Ax == AttChess.Ax &&_AttInfo.Ay == AttChess.Ay)
					 the_same_locate_count++;
			 }
		 }
		 
		 if(att_count>=2 && the_same_locate_count >=2){
			 IsCanFollowAttact = false;
			 Log.d("Chess_AI", "IsCanFollowAttact=false");
		 }
		 
		 return IsCanFollowAttact;
	 }
	 
	 
	 public class AttInfo{
	 	public int All_StepCount ; 
	 	public int Ax ;
	 	public int Ay  ;
	 	public DataChess AttChess ;
	 } 
	
	
	/**
	 * The starting counts total 16 pieces per side.
	 */
	public class CountInfo{
		public int GeneralCount = 1;
		public int AdvisorCount = 2;
		public int ElephantCount = 2;
		public int ChariotCount = 2;
		public int HorseCount = 2;
		public int CannonCount = 2;
		public int SoldierCount = 5;
		
		
		/**
		 * Any level not matched above, including null, lowers SoldierCount.
		 */
		public void setMinusCount(enumLevel enLevel){
			if(enLevel == enumLevel.General){
				GeneralCount = GeneralCount -1;	 
			}else if(enLevel == enumLevel.Advisor){
				AdvisorCount = AdvisorCount -1;	 			
			}else if(enLevel == enumLevel.Elephant ){
				ElephantCount = ElephantCount -1;	 			
			}else if(enLevel == enumLevel.Chariot){
				ChariotCount = ChariotCount -1;	 			
			}else if(enLevel == enumLevel.Horse){
				HorseCount = HorseCount -1;	 			
			}else if(enLevel == enumLevel.Cannon){
				CannonCount = CannonCount -1;	 			
			}else {
				SoldierCount = SoldierCount -1;	 			
			} 
		}
	}
}

/*
 * Game settings stored through GamePreferences' reflection, so each declared int, boolean or float
 * field is saved under its own name. The difficulty is kept as the int code mComLevel and read and
 * set as a Difficulty.
 */
package com.evdeno.ChineseDarkChess;

import android.content.Context;

public class PreferencesGameOptions extends GamePreferences {

	public PreferencesGameOptions(Context xContext)
	{
		super(xContext,"");		
	}
	
	//---------------- Game Preferences ----------------//
	boolean IsSoundOn;
	boolean IsShowBeEaten;
	boolean IsUseImageChess;
	
	float ComputerSpeed;
	float ComComSpeed;
	
	boolean IsTouchButtonVibration;
	boolean IsStretchScreen;
	
	boolean IsHintChess2_Icon;

	int mComLevel;	
	
	/**
	 * Context is not a type the reflection loops handle, so this field is never saved or loaded.
	 */
	protected Context mContext;
	
	public Difficulty getComLevel(){
		// Any nonzero code, including spinner positions above 1, reads as Normal.
		if(mComLevel==0)
			return Difficulty.Easy;
		else
			return Difficulty.Normal;
		
	}
		
	void setComLevel(int iLevel){
		mComLevel = iLevel;
	}
	
	public void setComLevel(Difficulty level){
		if(level==Difficulty.Easy)
			mComLevel=0;
		else
			mComLevel=1;
	}
	
	@Override
	void SetDefaultValueAndSave() {

		IsSoundOn = true;
		IsShowBeEaten = false;
		IsUseImageChess = false;
		ComputerSpeed = 1.5F;
		ComComSpeed = 2.0F;
		IsTouchButtonVibration = false;
		IsStretchScreen = false;
		
		super.SaveToPreferences();
	}
	
	
}

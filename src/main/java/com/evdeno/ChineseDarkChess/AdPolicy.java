/*
 * Times banner-ad visibility: a repeating five-second timer on the scene posts CheckShow to the UI
 * thread, which counts down the no-show counter first and touches the show counter only once
 * no-show is down to 1. ClickAd hides the ad and loads a long no-show count; endTurn makes the ad
 * visible again.
 */
package com.evdeno.ChineseDarkChess;

import android.util.Log;

import com.google.ads.AdView;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class AdPolicy {
	BaseGameActivity mBaseGameActivity;
	Scene mScene;
	AdView mAdView;
	private final float mValSeconds = 5;						//每5秒檢查一次
	private final int	mPreShowCount = 6;						//顯示次數初始值
	private final int	mValShowTimes = 5;
	private final int	mValNoShowTimes = 8;
	int		mShowCount = 0;										//顯示次數計數
	int		mNoShowCount = 0;									//不顯示次數計數
	private final int	mClickEncourageTimes = 42;				//點擊廣告後的不顯示次數
	
	public AdPolicy(BaseGameActivity pBaseGameActivity, Scene pScene, AdView pAdView) {
		//初始化
		mBaseGameActivity = pBaseGameActivity;
		mScene = pScene;
		mAdView = pAdView;
		// Starting at 6 with no-show at 0, the first five CheckShow ticks bring the show count
		// down to 1, about 25 seconds.
		mShowCount = mPreShowCount;
		mNoShowCount = 0;
		
		TimerHandler pTimerHandler = new TimerHandler(mValSeconds, true, new ITimerCallback() {
		@Override
		      public void onTimePassed(final TimerHandler pTimerHandler) {
		        try {
		                // The timer fires on the engine's update thread, so the counter work is
		                // handed to the Android UI thread.
		                mBaseGameActivity.runOnUiThread(new Runnable()
		                        { 
		                                public void run() {
		                                        CheckShow();
		                                }
		                        });
		        } catch (Exception e) {
		        	Log.d("Debug", e.getMessage());
		        }
		
		      }
		});
		mScene.registerUpdateHandler(pTimerHandler);
	}
	
	//點擊廣告
	public void ClickAd(){
		//隱藏廣告
		HideAd();
		//清空顯示次數
		mShowCount = 0;
		//設定鼓勵次數
		mNoShowCount = mClickEncourageTimes;
	}
	
	//回合結束
	public void endTurn() {
		//顯示廣告
		ShowAd();
	}
	
	//顯示廣告
	void ShowAd(){
		if(mAdView!=null){
			mAdView.setVisibility(AdView.VISIBLE);
			mAdView.setSelected(false);
			mAdView.setFocusable(false);
		}
	}
	
	//隱藏廣告
	void HideAd(){
		if(mAdView!=null){
			mAdView.setVisibility(AdView.INVISIBLE);
		}
	}
	
	//遞減廣告計數
	void CheckShow(){				
		// Both counters stop at 1, never 0; after ClickAd, 42 takes 41 ticks (about 205 seconds)
		// to reach 1, and mShowCount then stays 0 because the else branch needs it above 1.
		if(mNoShowCount>1){
			mNoShowCount--;
    		Log.d("Debug", "mNoShowCount:"+mNoShowCount);
		}else if(mShowCount>1){
			mShowCount--;
    		Log.d("Debug", "mShowCount:"+mShowCount);
    	}
	}
}

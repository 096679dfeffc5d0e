/*
 * Builds and drives the piece layer of the board view: one ViewChess per model piece, a shared
 * selection highlight and the click sound. It links itself both ways, to ViewBoard and to
 * DataAllChess, so the model can call back into it. It also holds the grid origin and cell size
 * that ViewChess and ViewBoard's touch handler read to convert between cells and pixels. Computer
 * moves are scheduled on the scene's update loop and run DataAllChess.ComTurn when their timer
 * fires.
 */
package com.evdeno.ChineseDarkChess;

import java.util.ArrayList;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.sprite.Sprite;

public class ViewAllChess implements IViewAllChess {
	ViewBoard mViewBoard;
	DataAllChess mDataAllChess;
	ArrayList<ViewChess> mArrayViewChess = new ArrayList<ViewChess>();
	Sound mClickSound;
	Sprite mSpriteSelect;
	
	/**
	 * Grid origin and cell size in pixels; mEX1 and mEX2 count the captured pieces ViewChess has
	 * already laid out in each capture row.
	 */
	int mLeft = 39,mTop =38,mVal =83,mEX1=0,mEX2=0;

	public ViewAllChess(ViewBoard pViewBoard, DataAllChess pDataChesses) {
		mViewBoard = pViewBoard;
		// Set before InitailView because each ViewChess built there reads mViewBoard.mViewAllChess
		// for its position, and ViewBoard's own assignment only happens after this constructor
		// returns.
		mViewBoard.mViewAllChess = this;
		mDataAllChess = pDataChesses;
		mDataAllChess.setViewReff(this);
		// The origin is changed before InitailView so every piece is first placed with the
		// adjusted values.
		if (mViewBoard.mDataBoard.mPreferencesGameOptions.IsUseImageChess) {
			mLeft = 36;
			mTop =33;
		}InitailView();
	}

	@Override
	public void InitailView() {
		for (int i = 0; i < mDataAllChess.size(); i++) {
			DataChess dataChess = mDataAllChess.get(i);
			ViewChess viewChess = new ViewChess(mViewBoard, dataChess);
			mArrayViewChess.add(viewChess);
		}
		
		mSpriteSelect = new Sprite(0, 0, mViewBoard.mStoreImage.getRegion(enumImage.Select.name()));
		mViewBoard.mScene.getChild(enumLayer.Chess.ordinal()).attachChild(mSpriteSelect);
		mSpriteSelect.setVisible(false);	
		
		mClickSound = mViewBoard.mStoreSound.get(enumSound.Click.name());
		
	}

	@Override
	public void Dispose() {
		for (int i = 0; i < mArrayViewChess.size(); i++) {
			mArrayViewChess.get(i).Dispose();
		}
		mViewBoard.mScene.getChild(enumLayer.Chess.ordinal()).detachChild(mSpriteSelect);
		mArrayViewChess.clear();
	}
	
	@Override
	public void reflashSelectChess(float Ax,float Ay) {
		// Cell to pixel: with the default values, Ax 2 gives 39 + 83*2 = 205.
		float Px = mViewBoard.mViewAllChess.mLeft + mViewBoard.mViewAllChess.mVal*Ax;
		float Py = mViewBoard.mViewAllChess.mLeft + mViewBoard.mViewAllChess.mVal*Ay;
		mSpriteSelect.setPosition(Px, Py);
		mSpriteSelect.setVisible(true);	
	}

	@Override
	public void reflashUnSelectChess() {
		mSpriteSelect.setVisible(false);
	}

	@Override
	public void PreComTurn() {
		float sec = mViewBoard.mDataBoard.mPreferencesGameOptions.ComputerSpeed;
		// A one-shot delay of ComputerSpeed seconds before the computer plays its single move.
		mViewBoard.mScene.registerUpdateHandler(new TimerHandler(sec, new ITimerCallback()
        {
                public void onTimePassed(final TimerHandler pTimerHandler)
                {
                	mDataAllChess.ComTurn();
                }
        }));
	}
	
	public void PreComDemo() {
		float sec = mViewBoard.mDataBoard.mPreferencesGameOptions.ComComSpeed;
		// Passing true makes the timer reset after each firing, so ComTurn keeps running every
		// ComComSpeed seconds.
		mViewBoard.mScene.registerUpdateHandler(new TimerHandler(sec, true,  new ITimerCallback()
        {
                public void onTimePassed(final TimerHandler pTimerHandler)
                {
                	mDataAllChess.ComTurn();
                }
        }));
	}
	
	public void playClickSound() {
		if (mViewBoard.mDataBoard.mPreferencesGameOptions.IsSoundOn) {
			mClickSound.play();
		}
	}
}

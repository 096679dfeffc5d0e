/*
 * Draws one piece as two sprites at the same spot, a face-down back and the face image, and
 * switches between them as the model piece changes. DataChess holds a reference to this view and
 * calls reflashPosition, openChess and reflashBeEaten. The pixel position comes from the piece's
 * grid coordinates and the origin and cell size in ViewAllChess. Captured pieces can be shown
 * shrunk in one of two rows, placed by counters shared on ViewAllChess.
 */
package com.evdeno.ChineseDarkChess;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;

public class ViewChess implements IViewChess {
	DataChess mDataChess;
	ViewBoard mViewBoard;
	Sprite mSpriteChess;
	Sprite mSpriteChessBack;
	Scene mScene;
	
	public ViewChess(ViewBoard pViewBoard, DataChess pDataChess) {
		mViewBoard = pViewBoard;
		mDataChess = pDataChess;
		mScene =mViewBoard.mScene;
		// With no DataChess, no sprites are created and only the constructor's references are set.
		if (pDataChess!= null ) {
			mDataChess.setViewReff(this);
			InitailView();	
		}else {
			if (mSpriteChess!=null) {
				mSpriteChess.setVisible(false);
			}
			if (mSpriteChessBack!=null) {
				mSpriteChessBack.setVisible(false);
			}		
		}
	}

	private void InitailView() {
		float Px = mViewBoard.mViewAllChess.mLeft + mDataChess.Ax*mViewBoard.mViewAllChess.mVal;
		float Py = mViewBoard.mViewAllChess.mLeft + mDataChess.Ay*mViewBoard.mViewAllChess.mVal;
		
		StoreImage storeImage = mViewBoard.mStoreImage;
		mSpriteChessBack = new Sprite(Px, Py, storeImage.getRegion(enumImage.Back.name()));
		mScene.getChild(enumLayer.Chess.ordinal()).attachChild(mSpriteChessBack);
    	
    	String key =GetImageKey(mDataChess);
    	mSpriteChess =	new Sprite(Px, Py, storeImage.getRegion(key));
    	mScene.getChild(enumLayer.Chess.ordinal()).attachChild(mSpriteChess);
    	// The face starts hidden while the back shows; reflashPosition then reveals the face at
    	// once if the piece is already open.
    	mSpriteChess.setVisible(false);
    	
		reflashPosition();
	}

	public void Dispose() {
		mScene.getChild(enumLayer.Chess.ordinal()).detachChild(mSpriteChess);
		mScene.getChild(enumLayer.Chess.ordinal()).detachChild(mSpriteChessBack);
	}
	
	/**
	 * Levels map to image numbers General 7, Advisor 6, Elephant 5, Chariot 4, Horse 3 and Cannon
	 * 2, with any other level mapping to 1. Red uses the R set and every other faction the B set.
	 */
	private String GetImageKey(DataChess _Chess){
	     String key;
	     if (_Chess.getFaction() == enumFaction.Red){
	         if (_Chess.getLevel()== enumLevel.General)
	             key = enumImage.R7.name();
	         else if(_Chess.getLevel()== enumLevel.Advisor)
	             key = enumImage.R6.name();
	         else if(_Chess.getLevel()== enumLevel.Elephant)
	             key = enumImage.R5.name();
	         else if(_Chess.getLevel()== enumLevel.Chariot)
	             key = enumImage.R4.name();
	         else if(_Chess.getLevel()== enumLevel.Horse)
	             key = enumImage.R3.name();
	         else if(_Chess.getLevel()== enumLevel.Cannon)
	             key = enumImage.R2.name();
	         else
	             key = enumImage.R1.name();
	     }
	         
	     else{
	         if (_Chess.getLevel()== enumLevel.General)
	             key = enumImage.B7.name();
	         else if(_Chess.getLevel()== enumLevel.Advisor)
	             key = enumImage.B6.name();
	         else if(_Chess.getLevel()== enumLevel.Elephant)
	             key = enumImage.B5.name();
	         else if(_Chess.getLevel()== enumLevel.Chariot)
	             key = enumImage.B4.name();
	         else if(_Chess.getLevel()== enumLevel.Horse)
	             key = enumImage.B3.name();
	         else if(_Chess.getLevel()== enumLevel.Cannon)
	             key = enumImage.B2.name();
	         else
	             key = enumImage.B1.name();
	     }
	     return key;
	 }

	@Override
	public void reflashPosition() {
		// Both sprites move together, so whichever one is visible lands on the new cell; for
		// example Ax 3 gives 39 + 3*83 = 288 with the default values.
		float pX = mViewBoard.mViewAllChess.mLeft + mDataChess.Ax*mViewBoard.mViewAllChess.mVal;
		float pY = mViewBoard.mViewAllChess.mLeft + mDataChess.Ay*mViewBoard.mViewAllChess.mVal;
		mSpriteChessBack.setPosition(pX, pY);
		mSpriteChess.setPosition(pX, pY);
		// This only opens a piece and never closes one, so a piece already face up stays that way.
		if (mDataChess.getIsOpen()) {
			openChess();
		}
	}

	@Override
	public void openChess() {
		mSpriteChessBack.setVisible(false);
		mSpriteChess.setVisible(true);
	}

	@Override
	public void reflashBeEaten() {
		// The face is hidden first so that, with IsShowBeEaten off, the captured piece simply
		// disappears.
		mSpriteChess.setVisible(false);
		
		int EX1 =mViewBoard.mViewAllChess.mEX1;
		int EX2 =mViewBoard.mViewAllChess.mEX2;
		int Top =mViewBoard.mViewAllChess.mTop;
		int Val =mViewBoard.mViewAllChess.mVal;
		if (mViewBoard.mDataBoard.mPreferencesGameOptions.IsShowBeEaten) {
			mSpriteChess.setScale(0.6f);
			// The row depends on whose turn it is at capture time. On Player2Faction's turn the
			// piece goes to the upper row and mEX1 advances: with Val 83 and Top 38, the fourth
			// such piece (EX1 3) lands at x 3*0.5*83 = 124.5, y 38 + 4.05*83 = 374.15. The
			// counters advance only when captures are shown.
			if (mViewBoard.mDataBoard.mDataAllChess.TurnFaction== mViewBoard.mDataBoard.mDataAllChess.Player2Faction) {
				mSpriteChess.setPosition(EX1*0.5f*Val,Top+4.05f*Val);
				mViewBoard.mViewAllChess.mEX1++;
			}else {
				mSpriteChess.setPosition(EX2*0.5f*Val,Top+4.6f*Val);
				mViewBoard.mViewAllChess.mEX2++;
			}
			mSpriteChess.setVisible(true);
		}	
		
	}
	
}

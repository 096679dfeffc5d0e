/*
 * Sets up the board scene and turns touches into grid moves. It creates the background, faction
 * logos, turn pointer and player labels, then the piece layer (ViewAllChess) and the end dialog
 * (ViewDialog). DataBoard gets a reference to this view and calls setLogo, swithPointer and
 * showEnd to update it. Sprites go into scene children picked by enumLayer ordinal, so Back, Chess
 * and Dialog are separate layers. A touch on the background is mapped to a cell using
 * ViewAllChess's origin and cell size, then forwarded to DataAllChess.touchChess.
 */
package com.evdeno.ChineseDarkChess;

import android.content.Context;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;

public class ViewBoard implements IViewBoard {
	Context mContext;
	Scene mScene;
	StoreImage mStoreImage;
	StoreFont mStoreFont;
	StoreSound mStoreSound;
	DataBoard mDataBoard;
	ViewAllChess mViewAllChess;
	ViewDialog mViewDialog;
	
	Sprite mSpriteBlackLogo;
	Sprite mSpriteRedLogo;
	Sprite mPDownSprite;
	Sprite mPUpSprite;
	Text mPlayer1Text;
	Text mPlayer2Text;
	
	public ViewBoard(Context pContext,DataBoard pDataBoard,Scene pScene,
			StoreImage pStoreImage,
			StoreFont pStoreFont,StoreSound pStoreSound) {
		mContext = pContext;
		mDataBoard = pDataBoard;
		mScene = pScene;
		mStoreImage = pStoreImage;
		mStoreFont = pStoreFont;
		mStoreSound = pStoreSound;
		// All fields must be set before createAllView, because ViewAllChess, ViewChess and
		// ViewDialog read the scene, the stores and DataBoard through this object.
		mDataBoard.setViewReff(this);
		createAllView();
	}

	

	private void createAllView() {
		create_MemberView();
		// touchScreen reads mLeft, mTop and mVal from this object, so it must exist before touches
		// on the background are handled.
		mViewAllChess = new ViewAllChess(this,mDataBoard.mDataAllChess);
		mViewDialog =new ViewDialog(this);
	}



	private void create_MemberView() {
		
		Sprite spriteBackground =new Sprite(0, 0, mStoreImage.getRegion(enumImage.Background.name()))
        {
                public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
                {
                	// Only the press starts a move; returning true marks every touch on the
                	// background as handled, releases and drags included.
                	if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
                		touchScreen(pTouchAreaLocalX, pTouchAreaLocalY);
                	}
                    return true;
                }
        };
        mScene.getChild(enumLayer.Back.ordinal()).attachChild(spriteBackground);
        mScene.registerTouchArea(spriteBackground);
        

		mSpriteBlackLogo = new Sprite(0, 0, mStoreImage.getRegion(enumImage.BlackLogo.name()));
		mScene.getChild(enumLayer.Chess.ordinal()).attachChild(mSpriteBlackLogo);
		mSpriteBlackLogo.setScale(0.8f);
		mSpriteBlackLogo.setVisible(false);
		mSpriteRedLogo = new Sprite(0, 0, mStoreImage.getRegion(enumImage.RedLogo.name()));
		mScene.getChild(enumLayer.Chess.ordinal()).attachChild(mSpriteRedLogo);
		mSpriteRedLogo.setScale(0.8f);
		mSpriteRedLogo.setVisible(false);
		
		mPDownSprite = new Sprite(720, 134, mStoreImage.getRegion(enumImage.PDown.name()));
		mScene.getChild(enumLayer.Chess.ordinal()).attachChild(mPDownSprite);
		mPDownSprite.setVisible(false);
		mPUpSprite = new Sprite(720, 134, mStoreImage.getRegion(enumImage.PUp.name()));
		mScene.getChild(enumLayer.Chess.ordinal()).attachChild(mPUpSprite);
		
		mPlayer1Text = new Text(719, 80, mStoreFont.get(enumFont.Medium.name()), mContext.getString(R.string.player1));
		// The labels follow the game mode. Any mode other than OnePlayer or TwoPlayer shows
		// computer labels on both sides and replaces the player1 label made above.
		if (mDataBoard.mGameMode == enumGameMode.OnePlayer ) {
			mPlayer2Text = new Text(719, 286, mStoreFont.get(enumFont.Medium.name()), mContext.getString(R.string.computer1));
		}else if(mDataBoard.mGameMode == enumGameMode.TwoPlayer ){
			mPlayer2Text = new Text(719, 286, mStoreFont.get(enumFont.Medium.name()), mContext.getString(R.string.player2));
		}else {
			mPlayer1Text = new Text(719, 80, mStoreFont.get(enumFont.Medium.name()), mContext.getString(R.string.computer1));
			mPlayer2Text = new Text(719, 286, mStoreFont.get(enumFont.Medium.name()), mContext.getString(R.string.computer2));
		}
		mScene.getChild(enumLayer.Chess.ordinal()).attachChild(mPlayer1Text);
		mScene.getChild(enumLayer.Chess.ordinal()).attachChild(mPlayer2Text);
	}
	
	private void touchScreen(float Px,float Py) {
			float Left = mViewAllChess.mLeft ;
			float Top = mViewAllChess.mTop ;
			float Val = mViewAllChess.mVal;
			
			// Pixel to cell by truncating division: with origin 39 and cell 83, x 200 gives
			// (200-39)/83 = 1.94, so column 1. A touch just left of the origin, such as x 10,
			// gives -0.35, which the int cast also turns into 0.
			int ax = (int) ((Px-Left)/Val);
			int ay = (int) ((Py-Top)/Val);
			mDataBoard.mDataAllChess.touchChess(ax,ay);
	}



	@Override
	public void setLogo(enumFaction enFaction) {
		// The given faction's logo goes to the upper slot at y 18 and the other to y 224; both are
		// shown either way.
		if (enFaction == enumFaction.Black) {
			mSpriteBlackLogo.setPosition(713, 18);
			mSpriteRedLogo.setPosition(713, 224);
			mSpriteBlackLogo.setVisible(true);
			mSpriteRedLogo.setVisible(true);
		}else {
			mSpriteBlackLogo.setPosition(713, 224);
			mSpriteRedLogo.setPosition(713, 18);
			mSpriteBlackLogo.setVisible(true);
			mSpriteRedLogo.setVisible(true);
		}
		
	}



	@Override
	public void swithPointer(enumFaction enFaction) {
		mViewAllChess.playClickSound();
		// The arrow is chosen by comparing the model's TurnFaction with Player1Faction, not from
		// the enFaction argument. Player 1's turn shows PUp, any other turn shows PDown; both
		// sprites share the position 720,134.
		if (mDataBoard.mDataAllChess.TurnFaction == mDataBoard.mDataAllChess.Player1Faction) {
			mPDownSprite.setVisible(false);
			mPUpSprite.setVisible(true);
		}else {
			mPDownSprite.setVisible(true);
			mPUpSprite.setVisible(false);
		}	
	}



	@Override
	public void showEnd(enumFaction victoryFaction) {
		mViewDialog.showEnd(victoryFaction);
	}



}

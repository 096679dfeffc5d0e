/*
 * Builds the victory dialog, a window sprite and a changeable text on the Dialog layer, and keeps
 * both hidden until DataBoard reports the end of the game through ViewBoard.showEnd. The winner's
 * label matches the side labels ViewBoard chose for the game mode.
 */
package com.evdeno.ChineseDarkChess;

import android.content.Context;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;

public class ViewDialog {
	ViewBoard mViewBoard;
	DataBoard mDataBoard;
	Context mContext;
	Scene mScene;
	StoreImage mStoreImage;
	StoreFont mStoreFont;
	
	Sprite mDialogWinSprite;
	ChangeableText mFpsText;
	
	public ViewDialog(ViewBoard pViewBoard) {
		mViewBoard =	pViewBoard;
		mDataBoard = mViewBoard.mDataBoard;
		mContext =mViewBoard.mContext;
		mScene = mViewBoard.mScene;
		mStoreImage = mViewBoard.mStoreImage;
		mStoreFont = mViewBoard.mStoreFont;
		
		InitailView();
	}
	
	private void InitailView() {
		mDialogWinSprite = new Sprite(166, 96, mStoreImage.getRegion(enumImage.DialogWin.name()));
		mScene.getChild(enumLayer.Dialog.ordinal()).attachChild(mDialogWinSprite);
		mDialogWinSprite.setVisible(false);
		
		// Created empty with room for at most 12 characters; showEnd sets the actual message.
		mFpsText = new ChangeableText(288, 166, mStoreFont.get(enumFont.Large.name()), "", 12);	
		String victoryStr = mContext.getString(R.string.player1)+" "+mContext.getString(R.string.victory);
		mScene.getChild(enumLayer.Dialog.ordinal()).attachChild(mFpsText);
		mFpsText.setVisible(false);
	}

	public void showEnd(enumFaction victoryFaction) {
		// A win by Player1Faction reads computer1 in any mode other than OnePlayer or TwoPlayer,
		// and player1 otherwise. A win by any other faction reads computer1, player2 or computer2
		// by mode; for example, in OnePlayer it shows the computer1 label.
		if (victoryFaction == mDataBoard.mDataAllChess.Player1Faction) {
			String victoryStr;
			if (mDataBoard.mGameMode != enumGameMode.OnePlayer && mDataBoard.mGameMode != enumGameMode.TwoPlayer) {
				victoryStr = mContext.getString(R.string.computer1)+" "+mContext.getString(R.string.victory);
			}else {
				victoryStr = mContext.getString(R.string.player1)+" "+mContext.getString(R.string.victory);
			}	
			mFpsText.setText(victoryStr );
		}else {
			String victoryStr;
			if (mDataBoard.mGameMode == enumGameMode.OnePlayer ) {
				victoryStr = mContext.getString(R.string.computer1)+" "+mContext.getString(R.string.victory);
			}else if(mDataBoard.mGameMode == enumGameMode.TwoPlayer ){
				victoryStr = mContext.getString(R.string.player2)+" "+mContext.getString(R.string.victory);
			}else {
				victoryStr = mContext.getString(R.string.computer2)+" "+mContext.getString(R.string.victory);
			}
			mFpsText.setText(victoryStr );
		}
		
		mFpsText.setVisible(true);
		mDialogWinSprite.setVisible(true);
	}

}

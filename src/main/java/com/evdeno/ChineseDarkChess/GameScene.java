/*
 * Builds the in-game screen on the root layer, with the return button, full-screen touch area,
 * side logos, turn indicator, player labels, board and win dialog, and then handles GameSession's
 * turn, side and game-over events. The constructor stores the activity, context, registries and
 * root layer before creating anything, because BoardScene, ChessPieceSprite and WinDialog read
 * them back from this object. Label texts depend on GameMode, and the winner's name is chosen from
 * the same mode.
 */
package com.evdeno.ChineseDarkChess;

import android.content.Context;

import org.anddev.andengine.ui.activity.BaseGameActivity;

public final class GameScene implements TurnListener {

	Context context;

	BaseGameActivity activity;

	GameSession model;

	org.anddev.andengine.d.d.b rootLayer;

	TiledTextureRegistry spriteFactory;
	TextureRegistry fontCache;
	SpriteTextureRegistry soundCache;
	BoardScene board;
	org.anddev.andengine.d.f.b returnButton;

	org.anddev.andengine.d.f.b blackLogo;
	org.anddev.andengine.d.f.b redLogo;
	org.anddev.andengine.d.f.b pressDownSprite;
	org.anddev.andengine.d.f.b pressUpSprite;
	org.anddev.andengine.d.g.b player1Text;
	org.anddev.andengine.d.g.b player2Text;
    WinDialog winDialog;

	public GameScene(BaseGameActivity activity, Context context, GameSession model,
			org.anddev.andengine.d.d.b rootLayer,
			TiledTextureRegistry spriteFactory, TextureRegistry fontCache,
			SpriteTextureRegistry soundCache) {
		this.activity = activity;
		this.context = context;
		this.model = model;
		this.rootLayer = rootLayer;
		this.spriteFactory = spriteFactory;
		this.fontCache = fontCache;
		this.soundCache = soundCache;

		// This object is set as the model's listener before the board exists, so a callback during
		// construction would find board null.
		model.listener = this;

		returnButton = new ReturnButton(this, spriteFactory
				.getTiledTexture(SpriteId.Return.name()));
		rootLayer.a(ScreenType.Chess.ordinal()).b(returnButton);
		// Only the return button and the background are also passed to rootLayer.a on their own,
		// and they are the two sprites here that override a(a_2, float, float).
		rootLayer.a(returnButton);

		BackgroundTouchArea fullScreen = new BackgroundTouchArea(this, spriteFactory
				.getTiledTexture(SpriteId.Background.name()));
		rootLayer.a(ScreenType.Back.ordinal()).b(fullScreen);
		rootLayer.a(fullScreen);

		blackLogo = new org.anddev.andengine.d.f.b(0, 0, spriteFactory
				.getTiledTexture(SpriteId.BlackLogo.name()));
		rootLayer.a(ScreenType.Chess.ordinal()).b(blackLogo);
		blackLogo.b(0.8f);
		blackLogo.a(false);

		redLogo = new org.anddev.andengine.d.f.b(0, 0, spriteFactory
				.getTiledTexture(SpriteId.RedLogo.name()));
		rootLayer.a(ScreenType.Chess.ordinal()).b(redLogo);
		redLogo.b(0.8f);
		redLogo.a(false);

		pressDownSprite = new org.anddev.andengine.d.f.b(720, 134, spriteFactory
				.getTiledTexture(SpriteId.PDown.name()));
		rootLayer.a(ScreenType.Chess.ordinal()).b(pressDownSprite);
		pressDownSprite.a(false);

		pressUpSprite = new org.anddev.andengine.d.f.b(720, 134, spriteFactory
				.getTiledTexture(SpriteId.PUp.name()));
		rootLayer.a(ScreenType.Chess.ordinal()).b(pressUpSprite);

		player1Text = new org.anddev.andengine.d.g.b(719, 80, fontCache
				.getFont(SizeOption.Medium.name()), context
				.getString(R.string.player1));
		// TwoPlayer shows player1 against player2, OnePlayer shows player1 against computer1, and
		// any other mode replaces player1Text so both labels name computers.
		if (model.mode == GameMode.TwoPlayer) {
			player2Text = new org.anddev.andengine.d.g.b(719, 286, fontCache
					.getFont(SizeOption.Medium.name()), context
					.getString(R.string.player2));
		} else if (model.mode == GameMode.OnePlayer) {
			player2Text = new org.anddev.andengine.d.g.b(719, 286, fontCache
					.getFont(SizeOption.Medium.name()), context
					.getString(R.string.computer1));
		} else {
			player1Text = new org.anddev.andengine.d.g.b(719, 80, fontCache
					.getFont(SizeOption.Medium.name()), context
					.getString(R.string.computer1));
			player2Text = new org.anddev.andengine.d.g.b(719, 286, fontCache
					.getFont(SizeOption.Medium.name()), context
					.getString(R.string.computer2));
		}
		rootLayer.a(ScreenType.Chess.ordinal()).b(player1Text);
		rootLayer.a(ScreenType.Chess.ordinal()).b(player2Text);
		
		// Created last, and the BoardScene constructor itself assigns this.board.
		board = new BoardScene(this, model.board);
		winDialog = new WinDialog(this);
	}

	@Override
	public final void onTurnChanged() {
		// play the click sound when enabled
		if (board.scene.model.options.IsSoundOn) {
			// clickSound is fetched in BoardScene.createPieces.
			board.clickSound.d();
		}
		// Both indicator sprites sit at (720, 134): on the first colour's turn pressUp gets true,
		// otherwise pressDown does.
		if (model.board.currentTurn == model.board.firstColor) {
			pressDownSprite.a(false);
			pressUpSprite.a(true);
		}
		else {
			pressDownSprite.a(true);
			pressUpSprite.a(false);
		}
	}

	@Override
	public final void onFirstSideChosen(Side color) {
		// The side that moves first takes the upper slot at y = 18 and the other the slot at y =
		// 224.
		if (color == Side.Black){
			blackLogo.a_(713, 18);
			redLogo.a_(713, 224);
			blackLogo.a(true);
			redLogo.a(true);
		} else {
			blackLogo.a_(713, 224);
			redLogo.a_(713, 18);
			blackLogo.a(true);
			redLogo.a(true);
		}
	}

	@Override
	public final void onGameOver(Side winColor) {
		WinDialog dialog = winDialog;
		// Names follow the labels: the first colour is player1 unless both sides are computers.
		// The second colour is player2, computer1 in OnePlayer, or computer2 otherwise.
		if (winColor == dialog.game.board.firstColor) {
			String name = "";
			if (dialog.game.mode == GameMode.TwoPlayer || dialog.game.mode == GameMode.OnePlayer)
				name = dialog.context.getString(R.string.player1);
			else {
				name = dialog.context.getString(R.string.computer1);
			}
			name = name + " " + dialog.context.getString(R.string.victory);
			dialog.winText.a(name);
		} else {
			String name = "";
			if (dialog.game.mode == GameMode.TwoPlayer)
				name = dialog.context.getString(R.string.player2);
			else if (dialog.game.mode == GameMode.OnePlayer)
				name = dialog.context.getString(R.string.computer1);
			else {
				name = dialog.context.getString(R.string.computer2);
			}
			name = name + " " + dialog.context.getString(R.string.victory);
			dialog.winText.a(name);
		}
		dialog.winText.a(true);
		dialog.winSprite.a(true);
	}
}

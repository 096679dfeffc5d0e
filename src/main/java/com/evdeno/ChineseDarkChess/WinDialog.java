/*
 * Win message built from GameScene's registries and root layer, made of a background sprite at
 * (166, 96) and a large-font text, both added to the Dialog layer. Both get a(false) here and true
 * in GameScene.onGameOver after the text is set.
 */
package com.evdeno.ChineseDarkChess;

import android.content.Context;

public final class WinDialog {

	GameScene owner;
	GameSession game;
	Context context;
	org.anddev.andengine.d.d.b scene;
	TiledTextureRegistry spriteFactory;
	TextureRegistry fontCache;
	
	org.anddev.andengine.d.f.b winSprite;
	org.anddev.andengine.d.g.a winText;
	
	public WinDialog(GameScene owner) {
		this.owner = owner;
		game = owner.model;
		context = owner.context;
		scene = owner.rootLayer;
		spriteFactory = owner.spriteFactory;
		fontCache = owner.fontCache;
		
		winSprite = new org.anddev.andengine.d.f.b(166, 96, spriteFactory.getTiledTexture(SpriteId.DialogWin.name()));
        scene.a(ScreenType.Dialog.ordinal()).b(winSprite);
		winSprite.a(false);
		
		// The text starts empty, and onGameOver sets it to the winner's name followed by the
		// victory string.
		winText = new org.anddev.andengine.d.g.a(fontCache.getFont(SizeOption.Large.name()), "");
        scene.a(ScreenType.Dialog.ordinal()).b(winText);
        winText.a(false);
	}
}

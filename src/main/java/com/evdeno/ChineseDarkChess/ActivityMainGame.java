/*
 * Runs one game of dark chess in the engine, with an ad banner at the bottom. a() reads the game
 * mode from the launching intent's "GameMode" extra and the chess style from saved options. b()
 * loads board and piece images for that style, a click sound and two fonts into registries keyed
 * by enum names. c() hands those registries and a new GameSession to GameScene. useImageChess is
 * set in a() and read in b(), so a() must run first. e() sets a layout holding the render surface
 * and the ad as the content view.
 */
package com.evdeno.ChineseDarkChess;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.ads.AdView;

import java.io.IOException;

import org.anddev.andengine.c.a.a_2;
import org.anddev.andengine.f.b_2;
import org.anddev.andengine.opengl.c.c_2;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class ActivityMainGame extends BaseGameActivity
{
	GameMode 	gameMode;	
	int pendingSelection	= 0;
	int pendingSteps		= 0;
	
	
	final String adUnitId = "YOUR_ADMOB_PUBLISHER_ID";
	
	org.anddev.andengine.opengl.c.a_2 spriteTexture;
	
	
	/**
	 * Every region goes into the shared spriteTexture atlas, so that field must be created before
	 * the first call; the region is stored under the enum constant's name.
	 */
	private void loadSprite(TiledTextureRegistry spriteMap, SpriteId spriteId, String fileName)
	{
		org.anddev.andengine.opengl.c.c.b	TiledTexture = org.anddev.andengine.opengl.c.c.c.a(spriteTexture, this, fileName);
		spriteMap.putTiledTexture(spriteId.name(), TiledTexture);		
	}
		
	
	/**
	 * On IOException nothing is stored for that action, and the error is passed to b_2.b.
	 */
	private void loadSound(SpriteTextureRegistry soundMap, TouchAction touchSound, String fileName)
	{
		org.anddev.andengine.a.b.a soundEffect;
		try
		{
			soundEffect = org.anddev.andengine.a.b.b.a(v.d(), this, fileName);
			soundMap.putSound(touchSound.name(), soundEffect);
		}
		catch (IOException e)
		{
			b_2.b("Error", e);
		}
	}
	
	
	private TiledTextureRegistry loadSprites()
	{
		TiledTextureRegistry spriteMap = new TiledTextureRegistry();
		
		
		org.anddev.andengine.opengl.c.c.c.a("gfx/");
		
		// Created after the base path is set and before any loadSprite call, since each region is
		// added to this atlas.
		spriteTexture		= new org.anddev.andengine.opengl.c.a_2(org.anddev.andengine.opengl.c.g.i);
		
		loadSprite(spriteMap, SpriteId.Background,	"Board10.jpg");
		loadSprite(spriteMap, SpriteId.Return,		"Return3.png");
		loadSprite(spriteMap, SpriteId.PDown,		"PDown.png");
		loadSprite(spriteMap, SpriteId.PUp,			"PUp.png");
		
	
		loadSprite(spriteMap, SpriteId.DialogWin,	"DialogWin.jpg");
		
		
		// Text style uses the o* files and image style the i* files plus the 76-suffixed select
		// and back; in both, each side's logo reuses its rank 7 image, so BlackLogo and B7 load
		// the same file as two regions.
		if (useImageChess==false)
		{
			loadSprite(spriteMap, SpriteId.Select,		"select.png");
			loadSprite(spriteMap, SpriteId.Back,		"back.png");
				
			loadSprite(spriteMap, SpriteId.BlackLogo,	"ob7.png");
			loadSprite(spriteMap, SpriteId.RedLogo,		"or7.png");
			
			loadSprite(spriteMap, SpriteId.B1,			"ob1.png");
			loadSprite(spriteMap, SpriteId.B2,			"ob2.png");
			loadSprite(spriteMap, SpriteId.B3,			"ob3.png");
			loadSprite(spriteMap, SpriteId.B4,			"ob4.png");
			loadSprite(spriteMap, SpriteId.B5,			"ob5.png");
			loadSprite(spriteMap, SpriteId.B6,			"ob6.png");
			loadSprite(spriteMap, SpriteId.B7,			"ob7.png");
			
			
			loadSprite(spriteMap, SpriteId.R1,			"or1.png");
			loadSprite(spriteMap, SpriteId.R2,			"or2.png");
			loadSprite(spriteMap, SpriteId.R3,			"or3.png");
			loadSprite(spriteMap, SpriteId.R4,			"or4.png");
			loadSprite(spriteMap, SpriteId.R5,			"or5.png");
			loadSprite(spriteMap, SpriteId.R6,			"or6.png");
			loadSprite(spriteMap, SpriteId.R7,			"or7.png");	
		}
		else
		{
			loadSprite(spriteMap, SpriteId.Select,		"select76.png");
			loadSprite(spriteMap, SpriteId.Back,		"back76.png");
				
			loadSprite(spriteMap, SpriteId.BlackLogo,	"ib7.png");
			loadSprite(spriteMap, SpriteId.RedLogo,		"ir7.png");
			
			loadSprite(spriteMap, SpriteId.B1,			"ib1.png");
			loadSprite(spriteMap, SpriteId.B2,			"ib2.png");
			loadSprite(spriteMap, SpriteId.B3,			"ib3.png");
			loadSprite(spriteMap, SpriteId.B4,			"ib4.png");
			loadSprite(spriteMap, SpriteId.B5,			"ib5.png");
			loadSprite(spriteMap, SpriteId.B6,			"ib6.png");
			loadSprite(spriteMap, SpriteId.B7,			"ib7.png");
			
			
			loadSprite(spriteMap, SpriteId.R1,			"ir1.png");
			loadSprite(spriteMap, SpriteId.R2,			"ir2.png");
			loadSprite(spriteMap, SpriteId.R3,			"ir3.png");
			loadSprite(spriteMap, SpriteId.R4,			"ir4.png");
			loadSprite(spriteMap, SpriteId.R5,			"ir5.png");
			loadSprite(spriteMap, SpriteId.R6,			"ir6.png");
			loadSprite(spriteMap, SpriteId.R7,			"ir7.png");
		}
		
		
		// Built only after every region is added; a failure is caught and passed to b_2.a, and the
		// atlas is still passed on below.
		try
		{
			spriteTexture.a(new org.anddev.andengine.opengl.c.b.a());
		}
		catch (org.anddev.andengine.opengl.c.b.f e)
		{
			b_2.a(e);
		}
		v.f().a(spriteTexture);
		
		return spriteMap;
		
	}
	
	
	TiledTextureRegistry spriteMap;
	
	
	TextureRegistry	fontMap;
	
	
	SpriteTextureRegistry soundMap;
	
	
	@Override
	public final org.anddev.andengine.c.a_2 a()
	{
		float cameraWidth = 480;
		float cameraHeight = 320;
		
		Bundle bundle = getIntent().getExtras();
		
		// Only the exact strings "OnePlayer" and "TwoPlayer" pick those modes; any other value
		// gives CumputerDemo.
		String mode = bundle.getString("GameMode");
		if (mode.equals("OnePlayer"))
		{
			this.gameMode = GameMode.OnePlayer;
		}
		else
		if (mode.equals("TwoPlayer"))
		{
			this.gameMode = GameMode.TwoPlayer;
		}
		else
		{
			this.gameMode = GameMode.CumputerDemo;
		}
		
		PreferencesGameOptions options = new PreferencesGameOptions(this);
		options.LoadFromPreferences();
		// Copied to a field here because loadSprites in b() reads it to choose the image set.
		useImageChess = options.IsUseImageChess;
		
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		// Same rule as the menu: 320x240 in either orientation gives ratio 1.5, every other size
		// 800/480, about 1.667.
		if ((width == 320 && height == 240) || (width == 240 && height == 320))
		{
			cameraWidth = 480;
			cameraHeight = 320;
		}
		else
		{
			cameraWidth = 800;
			cameraHeight = 480;
		}
		
		final float aspectRatio = cameraWidth/cameraHeight;	
		camera = new a_2();
		
		return new org.anddev.andengine.c.a_2(new org.anddev.andengine.c.c.a_2(
				org.anddev.andengine.c.c.b.LANDSCAPE,
				new org.anddev.andengine.c.c.a.c(aspectRatio), camera)
		.l().j());
	}
	
	a_2 camera;
	
	@Override
	public final void b()
	{
		this.spriteMap = loadSprites();
		
		SpriteTextureRegistry soundMap = new SpriteTextureRegistry();
		// Both base paths are set to mfx/, but the click sound is the only sound loaded.
		org.anddev.andengine.a.b.b.a("mfx/");
		org.anddev.andengine.a.a.a.a("mfx/");
		
		loadSound(soundMap, TouchAction.Click, "go.mp3");

		this.soundMap = soundMap;

		
		TextureRegistry fontMap = new TextureRegistry();
		// Same 256x256 layout as the menu, but here the small 28 px font is dark gray instead of
		// white.
		c_2 SmallFontTexture = new c_2(256, 256, org.anddev.andengine.opengl.c.g.f);
		org.anddev.andengine.opengl.b.a smallFont = new org.anddev.andengine.opengl.b.a(
				SmallFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 28, Color.DKGRAY);
		
		
		c_2 LargeFontTexture = new c_2(256, 256, org.anddev.andengine.opengl.c.g.f);
		org.anddev.andengine.opengl.b.a largeFont = new org.anddev.andengine.opengl.b.a(
				LargeFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 48, Color.DKGRAY);
		
		
		v.f().a(SmallFontTexture, LargeFontTexture);
		v.g().a(smallFont, largeFont);
		
		
		fontMap.putFont(SizeOption.Medium.name(), smallFont);
		fontMap.putFont(SizeOption.Large.name(), largeFont);
		
		this.fontMap = fontMap;
		
	}
	
	boolean	useImageChess;
	org.anddev.andengine.d.d.b scene;
	
	
	@Override
	public final org.anddev.andengine.d.d.b c()
	{
		final org.anddev.andengine.d.h.c		touchEngine = new org.anddev.andengine.d.h.c();
		v.a(touchEngine);
		
		
		// One layer per ScreenType value, so adding a ScreenType constant changes the layer count.
		scene = new org.anddev.andengine.d.d.b(ScreenType.values().length);
		scene.a(new org.anddev.andengine.d.d.a.b(0.09804f, 0.6274f, 0.8784f));
		
		
		// GameScene gets this activity in two arguments plus the scene and all three registries;
		// in demo mode board.Go() is called at once so play starts without any input.
		GameSession session = new GameSession(this, gameMode);
		GameScene gameScene = new GameScene(this, this, session, scene, spriteMap, fontMap, soundMap);
		
		if (session.mode == GameMode.CumputerDemo)
		{
			gameScene.board.Go();
		}
		
		return scene;
	}
	
	@Override
	public final void d()
	{
	}
	
	
	/**
	 * Lays out the render surface with an ad banner along the bottom.
	 */
	@Override 
	protected final void e() 
	{
		// A display of at least 800x1280 in either orientation picks f.c; any smaller one keeps
		// f.a.
		Display display = getWindowManager().getDefaultDisplay();
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();
		com.google.ads.f adSize = com.google.ads.f.a;
		if ( (screenWidth >= 800 && screenHeight >= 1280) || (screenWidth >= 1280 && screenHeight >= 800) )
		{
			adSize = com.google.ads.f.c;
		}
		
		
		final AdView adView = new AdView(this, adSize, adUnitId);
		adView.a( new com.google.ads.c() );
		
		
		// Create the layout 
		final RelativeLayout relativeLayout = new RelativeLayout(this); 
		final FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT); 

			
		// Create the renderSurfaceView
		this.w = new RenderSurfaceView(this);
		this.w.a(this.v);
		
		// Both params start from f(); the surface is centred, and the ad is then set to full
		// width, wrap height and bottom alignment, so, being added later, it is drawn over the
		// bottom of the surface.
		final RelativeLayout.LayoutParams renderSurfaceViewLayoutParams = new RelativeLayout.LayoutParams(f()); 
		renderSurfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT); 

		
		final RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(f()); 
		adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM); 
		adLayoutParams.height = LayoutParams.WRAP_CONTENT;
		adLayoutParams.width = LayoutParams.FILL_PARENT;		
		
		
		relativeLayout.addView(this.w, renderSurfaceViewLayoutParams);
		relativeLayout.addView(adView, adLayoutParams);
	
		// Link the surfaceView and the AdView
		this.setContentView(relativeLayout, relativeLayoutLayoutParams); 
	}	
	
	
}

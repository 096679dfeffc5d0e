/*
 * Drives the dark chess main menu through the engine activity's lifecycle methods. a() runs
 * one-time preference setup and picks an aspect ratio from the display size. b() loads the
 * background, locale-specific menu images, a click sound and two fonts into fields. c() builds the
 * scene from those fields and the saved options, so b() must fill them first. onResume calls
 * a(1,1,1) on the six menu buttons, but only once the scene has created them.
 */
package com.evdeno.ChineseDarkChess;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Display;

import java.io.IOException;
import java.util.Locale;

import org.anddev.andengine.f.b_2;
import org.anddev.andengine.opengl.c.a_2;
import org.anddev.andengine.opengl.c.c_2;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class ActivityChineseDarkChess extends BaseGameActivity
{
	/**
	 * Reloaded from preferences each time c() builds the scene; the locals named options in a()
	 * shadow this field and never touch it.
	 */
	PreferencesGameOptions options;
	private org.anddev.andengine.c.a.a_2 camera;

	
	/**
	 * The package comes from the context, since ComponentName(Context, Class) takes the context's
	 * package name, so the class argument does not change which package is looked up; a
	 * NameNotFoundException is swallowed and the initial value is returned.
	 */
	private static String getVersionName(Context context, Class cls)
	{	
		String versionName = "";
		
	  try
	  {  
	      ComponentName comp = new ComponentName(context, cls );

	      PackageInfo pinfo = context.getPackageManager().getPackageInfo(comp.getPackageName(), 0);
	      versionName = pinfo.versionName;
	  }
	  catch(PackageManager.NameNotFoundException e)
	  {
	     
	  }      
	  
	  return versionName;
	}	
	
	
	@Override
	public final org.anddev.andengine.c.a_2 a()
	{
		float cameraWidth = 800;
		float cameraHeight = 480;
		
		
		// Private preferences file named after this activity's class; it holds only the two
		// one-time flags checked below.
		SharedPreferences settings = getSharedPreferences(getClass().getName(), MODE_PRIVATE);
		
		
		// The flag stays false until it is committed at the end of this block, so the block runs
		// once per install or after app data is cleared; defaults are saved first and then the
		// chess style is overridden by locale.
		if (settings.getBoolean("IsFirstInitial", false)==false)
		{
	    	PreferencesGameOptions options = new PreferencesGameOptions(this);
			options.SetDefaultValueAndSave();
			
			Configuration config = getResources().getConfiguration();
			// Locale.equals needs language and country to match, so only zh_TW and zh_CN get text
			// pieces; zh_HK, bare zh and every other locale get image pieces.
			if (  config.locale.equals(Locale.TRADITIONAL_CHINESE) ||
					config.locale.equals(Locale.SIMPLIFIED_CHINESE)
				)
			{
				// 設定為 中國 ...
				options.IsUseImageChess = false;
			}
			else
			{
				// 設定為 歐美 
				options.IsUseImageChess = true;
			}
			// Saved again because the locale choice changed the object after
			// SetDefaultValueAndSave had already written the defaults.
			options.SaveToPreferences();
					
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("IsFirstInitial", true);
			editor.commit();
		}		
		
		// Separate one-time flag: it loads what is stored, including values just written above on
		// a fresh install, forces difficulty to Normal once and saves, so a level chosen later is
		// kept on later launches.
		if (settings.getBoolean("IsInitial20110530b", false)==false)
		{
	    	PreferencesGameOptions options = new PreferencesGameOptions(this);
			options.LoadFromPreferences();
			options.setComLevel( Difficulty.Normal );
			options.SaveToPreferences();
			
					
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("IsInitial20110530b", true);
			editor.commit();
		}		
		
		
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		// Only a 320x240 display, in either orientation, gets 480x320 (ratio 1.5); every other
		// size, e.g. 480x854, gets 800x480 (ratio about 1.667). The width and height reach the
		// returned options only through this ratio.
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
		camera = new org.anddev.andengine.c.a.a_2();
		
		return new org.anddev.andengine.c.a_2(new org.anddev.andengine.c.c.a_2(
				org.anddev.andengine.c.c.b.LANDSCAPE,
				new org.anddev.andengine.c.c.a.c(aspectRatio), camera)
		.l().j());
		
	}
	
	
	
		
	/**
	 * One atlas holds every menu texture region; it is filled in b() and built once all regions
	 * are added.
	 */
	a_2	textureAtlas;
	
	org.anddev.andengine.opengl.c.c.b	backgroundTexture;
	org.anddev.andengine.opengl.c.c.b	menuItemOneTexture;	
	org.anddev.andengine.opengl.c.c.b	menuItemTwoTexture;		
	org.anddev.andengine.opengl.c.c.b	menuItemThreeTexture;	
	org.anddev.andengine.opengl.c.c.b	menuItemFourTexture;
	org.anddev.andengine.opengl.c.c.b	menuItemFiveTexture;	
	org.anddev.andengine.opengl.c.c.b	menuItemSixTexture;
	org.anddev.andengine.opengl.c.c.b	closeTexture;
	org.anddev.andengine.opengl.c.c.b	iconTexture;
	
	
	org.anddev.andengine.d.f.b			menuItemOneButton;
	org.anddev.andengine.d.f.b			menuItemTwoButton;
	org.anddev.andengine.d.f.b			menuItemThreeButton;
	org.anddev.andengine.d.f.b			menuItemFourButton;
	org.anddev.andengine.d.f.b			menuItemFiveButton;
	org.anddev.andengine.d.f.b			menuItemSixButton;
	org.anddev.andengine.d.f.b			closeButton;
	org.anddev.andengine.d.f.b			iconButton;
	
	org.anddev.andengine.a.b.a				clickSound;
	
	
	@Override
	public final void b()
	{
		
		
		textureAtlas = new a_2(org.anddev.andengine.opengl.c.g.i);
		org.anddev.andengine.opengl.c.c.c.a("gfx/");
		
		backgroundTexture		= org.anddev.andengine.opengl.c.c.c.a(textureAtlas, this, "Back02.jpg");
		
		Configuration config = getResources().getConfiguration();
		config.locale.getCountry();
		
		// Same exact-match rule as the chess style in a(): zh_TW gets the _TW images, zh_CN the
		// _CN images, and every other locale the _EN images.
		if (	config.locale.equals(Locale.TRADITIONAL_CHINESE)
			)
		{
			menuItemOneTexture		= org.anddev.andengine.opengl.c.c.c.a(textureAtlas, this, "MenuItem01_TW.jpg");
			menuItemTwoTexture		= org.anddev.andengine.opengl.c.c.c.a(textureAtlas, this, "MenuItem02_TW.jpg");
			menuItemThreeTexture	= org.anddev.andengine.opengl.c.c.c.a(textureAtlas, this, "MenuItem03_TW.jpg");
			menuItemFourTexture		= org.anddev.andengine.opengl.c.c.c.a(textureAtlas, this, "MenuItem04_TW.jpg");
			menuItemFiveTexture		= org.anddev.andengine.opengl.c.c.c.a(textureAtlas, this, "MenuItem05_TW.jpg");
			menuItemSixTexture		= org.anddev.andengine.opengl.c.c.c.a(textureAtlas, this, "MenuItem06_TW.jpg");
		}
		else
		{
			
			if ( 	config.locale.equals(Locale.SIMPLIFIED_CHINESE)
				)
			{
				menuItemOneTexture		= org.anddev.andengine.opengl.c.c.c.a(textureAtlas, this, "MenuItem01_CN.jpg");
				menuItemTwoTexture		= org.anddev.andengine.opengl.c.c.c.a(textureAtlas, this, "MenuItem02_CN.jpg");
				menuItemThreeTexture	= org.anddev.andengine.opengl.c.c.c.a(textureAtlas, this, "MenuItem03_CN.jpg");
				menuItemFourTexture		= org.anddev.andengine.opengl.c.c.c.a(textureAtlas, this, "MenuItem04_CN.jpg");
				menuItemFiveTexture		= org.anddev.andengine.opengl.c.c.c.a(textureAtlas, this, "MenuItem05_CN.jpg");
				menuItemSixTexture		= org.anddev.andengine.opengl.c.c.c.a(textureAtlas, this, "MenuItem06_CN.jpg");
			}
			else
			{
				menuItemOneTexture		= org.anddev.andengine.opengl.c.c.c.a(textureAtlas, this, "MenuItem01_EN.jpg");
				menuItemTwoTexture		= org.anddev.andengine.opengl.c.c.c.a(textureAtlas, this, "MenuItem02_EN.jpg");
				menuItemThreeTexture	= org.anddev.andengine.opengl.c.c.c.a(textureAtlas, this, "MenuItem03_EN.jpg");
				menuItemFourTexture		= org.anddev.andengine.opengl.c.c.c.a(textureAtlas, this, "MenuItem04_EN.jpg");
				menuItemFiveTexture		= org.anddev.andengine.opengl.c.c.c.a(textureAtlas, this, "MenuItem05_EN.jpg");
				menuItemSixTexture		= org.anddev.andengine.opengl.c.c.c.a(textureAtlas, this, "MenuItem06_EN.jpg");
			}
		}

		// Close and icon images are the same in every locale.
		closeTexture			= org.anddev.andengine.opengl.c.c.c.a(textureAtlas, this, "Close.png");		
		
		iconTexture				= org.anddev.andengine.opengl.c.c.c.a(textureAtlas, this, "Chess2_Icon.png");		

		
		// The build runs only after all nine regions are added; a failure is caught and passed to
		// b_2.a, so loading still goes on to the sound and fonts.
		try
		{
			textureAtlas.a(new org.anddev.andengine.opengl.c.b.a());
		}
		catch (org.anddev.andengine.opengl.c.b.f e)
		{
			b_2.a(e);
		}
		v.f().a(textureAtlas);	
		
		
		// Paths below are relative to mfx/; on IOException clickSound stays null and the error is
		// passed to b_2.b.
		org.anddev.andengine.a.b.b.a("mfx/");
		try
		{
			clickSound	 	= org.anddev.andengine.a.b.b.a(v.d(), this, "go.mp3");
		}
		catch (IOException e)
		{
			b_2.b("Error", e);
		}
		
		
		// Each font gets its own 256x256 texture: the small one is 28 px bold white and the large
		// one 48 px bold dark gray; both textures and both fonts go through the two v calls below
		// before the fonts are stored.
		TextureRegistry fontMap = new TextureRegistry();
		
		c_2 SmallFontTexture = new c_2(256, 256, org.anddev.andengine.opengl.c.g.f);
		org.anddev.andengine.opengl.b.a smallFont = new org.anddev.andengine.opengl.b.a(
				SmallFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 28, Color.WHITE);
		
		
		c_2 LargeFontTexture = new c_2(256, 256, org.anddev.andengine.opengl.c.g.f);
		org.anddev.andengine.opengl.b.a largeFont = new org.anddev.andengine.opengl.b.a(
				LargeFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 48, Color.DKGRAY);
		
		
		v.f().a(SmallFontTexture, LargeFontTexture);
		v.g().a(smallFont, largeFont);
		
		
		
		// Stored under SizeOption names, so the 28 px font is fetched with
		// SizeOption.Medium.name(), as c() does for the version label.
		fontMap.putFont(SizeOption.Medium.name(), smallFont);
		fontMap.putFont(SizeOption.Large.name(), largeFont);
		
		// Assigned only after both fonts are stored, so c() reads a filled registry.
		this.fontMap = fontMap;
		
	}
	
	
	TextureRegistry		fontMap;

	@Override
	public final org.anddev.andengine.d.d.b c()
	{
		// Reading options here means changes saved on the settings screen are picked up the next
		// time the scene is built.
		options = new PreferencesGameOptions(this);
		options.LoadFromPreferences();
		
		
		final org.anddev.andengine.d.h.c		touchEngine = new org.anddev.andengine.d.h.c();
		v.a(touchEngine);
		
		
	    org.anddev.andengine.d.d.b  scene = new org.anddev.andengine.d.d.b(2);
		
		// 背景
		final org.anddev.andengine.d.f.b backgroundSprite 
		= new org.anddev.andengine.d.f.b(0, 0,  backgroundTexture);
		
		// The background is attached through b() only, while each menu button below is attached
		// through c() and also passed to scene.a.
		scene.b().b(backgroundSprite);
		
		
		// Menu - 1 Player Mode
		menuItemOneButton
		= new OnePlayerButton(this, menuItemOneTexture);
		scene.c().b(menuItemOneButton);
		scene.a(menuItemOneButton);
		
		// Menu - 2 Player Mode
		menuItemTwoButton
		= new TwoPlayerButton(this, menuItemTwoTexture);
		scene.c().b(menuItemTwoButton);
		scene.a(menuItemTwoButton);
		
		// Menu - 電腦自我對奕 
		menuItemThreeButton
		= new ComputerDemoButton(this, menuItemThreeTexture);
		scene.c().b(menuItemThreeButton);
		scene.a(menuItemThreeButton);
				
		// Menu - 遊戲說明
		menuItemFourButton
		= new HowToButton(this, menuItemFourTexture);
		scene.c().b(menuItemFourButton);
		scene.a(menuItemFourButton);

		
		// Menu - 遊戲設定
		menuItemFiveButton
		= new SettingsButton(this, menuItemFiveTexture);
		scene.c().b(menuItemFiveButton);
		scene.a(menuItemFiveButton);
		
		// Menu - 其他遊戲
		menuItemSixButton
		= new MarketButton(this, menuItemSixTexture);
		scene.c().b(menuItemSixButton);
		scene.a(menuItemSixButton);
		
		
		// Menu - 離開
		closeButton
		= new ExitButton(this, closeTexture);
		scene.c().b(closeButton);
		scene.a(closeButton);		
		
		// Only the close button gets these two extra calls, the second with 0.75.
		closeButton.a();
		closeButton.b(0.75f);
		
					
		
		
		// Icon (created but not attached to the scene)
		iconButton	= new HintChess2Button(this, iconTexture);
		
		
		
		// The version is this app's, whichever class is passed; if lookup fails the label shows
		// only "v".
		String versionName = getVersionName(this, ActivityMainGame.class);
		versionName = "v" + versionName; 
		// Drawn at (12, 438) with the 28 px font from b().
		org.anddev.andengine.d.g.b versionNameText = new org.anddev.andengine.d.g.b(
				12, 438, fontMap.getFont(SizeOption.Medium.name()), versionName);
		scene.c().b( versionNameText );		
				
		scene.g();
		return scene;
	}
	
	

	@Override
	public final void d()
	{
		// d() only writes a debug log line.
		Log.d("ADebug1", "ActivityChineseDarkChess.onLoadComplete");
	}
	
	
	@Override
	protected void onResume()
	{
		super.onResume(); 	
		
		// onResume can run before c() has built the buttons, when they are still null; c() assigns
		// all six together, so checking the first one covers the rest.
		if (menuItemOneButton!=null)
		{
			menuItemOneButton.a(1,1,1);		
			
			
			menuItemTwoButton.a(1,1,1);
			menuItemThreeButton.a(1,1,1);
			menuItemFourButton.a(1,1,1);
			menuItemFiveButton.a(1,1,1);
			menuItemSixButton.a(1,1,1);
		}
	}
	
	
}

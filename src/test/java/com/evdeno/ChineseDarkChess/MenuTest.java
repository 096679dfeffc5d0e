/*
 * Checks the main menu. start builds it as the launcher does, and saved reads the stored options
 * back into a fresh object. clicked asks Robolectric's SoundPool shadow whether the click file was
 * played. Button tests tap camera points through Touch and then read the intent that the menu
 * started.
 */
package com.evdeno.ChineseDarkChess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	static ActivityChineseDarkChess start() {
		return Robolectric.buildActivity(ActivityChineseDarkChess.class).setup().get();
	}

	/**
	 * A fresh object loaded from preferences shows what was stored, not what an activity holds in
	 * memory.
	 */
	static PreferencesGameOptions saved() {
		PreferencesGameOptions options = new PreferencesGameOptions(RuntimeEnvironment.getApplication());
		options.LoadFromPreferences();
		return options;
	}

	/** Whether the click sound (go.mp3) has been played. */
	static boolean clicked(Context context, org.anddev.andengine.a.b.a sound) {
		// The sound loader copies each asset into the cache directory under its own name and loads
		// that copy, so the played path is this file.
		return shadowOf(sound.pool).wasPathPlayed(new File(context.getCacheDir(), "go.mp3").getPath());
	}

	@Test
	public void firstStartStoresTheDefaultsAndLaterStartsKeepWhatWasSaved() {
		ActivityChineseDarkChess menu = start();
		PreferencesGameOptions options = saved();
		assertTrue(options.IsSoundOn);
		assertEquals(1.5f, options.ComputerSpeed, 0);
		assertEquals(2.0f, options.ComComSpeed, 0);
		assertTrue(options.IsUseImageChess);
		assertEquals(Difficulty.Normal, options.getComLevel());

		options.IsSoundOn = false;
		options.ComputerSpeed = 3.0f;
		options.setComLevel(Difficulty.Easy);
		options.SaveToPreferences();
		// The second start must keep the saved values rather than store the defaults again.
		start();
		options = saved();
		assertFalse(options.IsSoundOn);
		assertEquals(3.0f, options.ComputerSpeed, 0);
		assertEquals(Difficulty.Easy, options.getComLevel());
		assertEquals("v1.0", ((org.anddev.andengine.d.g.b) menu.v.scene.c().children.get(7)).text);
	}

	@Test
	@Config(qualifiers = "zh-rTW")
	public void firstStartInTaiwanUsesTextPieces() {
		start();
		assertFalse(saved().IsUseImageChess);
	}

	@Test
	public void gameButtonsStartTheGameInTheirModesWithTheClick() {
		String[] modes = { "OnePlayer", "TwoPlayer", "ComputerDemo" };
		for (int i = 0; i < modes.length; i++) {
			ActivityChineseDarkChess menu = start();
			// The game buttons sit at x 100, starting at y 50 and 104 apart: 50, 154 and 258 for
			// the three modes. A new menu each round leaves only one started intent to read.
			Touch.tap(menu, 100, 50 + 104 * i);
			Intent started = shadowOf(menu).getNextStartedActivity();
			assertEquals(ActivityMainGame.class.getName(), started.getComponent().getClassName());
			assertEquals(modes[i], started.getStringExtra("GameMode"));
			assertTrue(clicked(menu, menu.clickSound));
		}
	}

	@Test
	public void howToAndSettingsButtonsOpenTheirScreens() {
		ActivityChineseDarkChess menu = start();
		// The right column: (500,50) opens the how-to screen and (500,150) opens the settings.
		Touch.tap(menu, 500, 50);
		assertEquals(ActivityHowTo.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		Touch.tap(menu, 500, 150);
		assertEquals(ActivitySettings.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void marketButtonViewsTheMarketAndExitFinishes() {
		ActivityChineseDarkChess menu = start();
		Touch.tap(menu, 500, 260);
		Intent market = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://search?q=pub:\"Sample Games Studio\"", market.getDataString());
		assertFalse(menu.isFinishing());
		// Viewing the market leaves the menu open; the corner tap at (20,20) exits.
		Touch.tap(menu, 20, 20);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void noClickWhenTheSoundIsOff() {
		start();
		PreferencesGameOptions options = saved();
		options.IsSoundOn = false;
		options.SaveToPreferences();
		// The menu started after the save reads sound off. The started intent shows that the tap
		// still reached the button.
		ActivityChineseDarkChess menu = start();
		Touch.tap(menu, 100, 50);
		assertTrue(shadowOf(menu).getNextStartedActivity() != null);
		assertFalse(clicked(menu, menu.clickSound));
	}
}

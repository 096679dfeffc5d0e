/*
 * Checks the screens other than the menu and the board: the how-to pages and their locale
 * variants, the settings that feed the next game, and the rule text. page reads which drawable a
 * how-to page was made from, and tap sends one press to the page view.
 */
package com.evdeno.ChineseDarkChess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	static int page(ActivityHowTo howTo) {
		Bitmap shown = ((BitmapDrawable) howTo.pageView.getDrawable()).getBitmap();
		assertEquals(howTo.getWindowManager().getDefaultDisplay().getWidth(), shown.getWidth());
		// The shown bitmap was scaled to the display width from one decoded from a resource, so
		// two shadow lookups lead back to that resource id.
		return shadowOf(shadowOf(shown).getCreatedFromBitmap()).getCreatedFromResId();
	}

	static void tap(ActivityHowTo howTo) {
		long now = SystemClock.uptimeMillis();
		howTo.pageView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		howTo.pageView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	@Test
	public void howToShowsThreePagesAndTheNextTapCloses() {
		ActivityHowTo howTo = Robolectric.buildActivity(ActivityHowTo.class).setup().get();
		assertEquals(R.drawable.en_h1, page(howTo));
		tap(howTo);
		assertEquals(R.drawable.en_h2, page(howTo));
		tap(howTo);
		assertEquals(R.drawable.en_h3, page(howTo));
		assertFalse(howTo.isFinishing());
		// A fourth tap, after the third page, closes the screen.
		tap(howTo);
		assertTrue(howTo.isFinishing());
	}

	@Test
	public void howToPagesFollowTheLocale() {
		// Qualifiers are set before each build, so each how-to screen picks its own locale's
		// pages.
		RuntimeEnvironment.setQualifiers("zh-rTW");
		assertEquals(R.drawable.tw_h1, page(Robolectric.buildActivity(ActivityHowTo.class).setup().get()));
		RuntimeEnvironment.setQualifiers("zh-rCN");
		assertEquals(R.drawable.cn_h1, page(Robolectric.buildActivity(ActivityHowTo.class).setup().get()));
	}

	@Test
	public void settingsShowTheSavedOptionsAndSaveTheChosenOnesForTheNextGame() {
		// Starting the menu first stores the defaults that the settings screen then shows.
		MenuTest.start();
		ActivityController<ActivitySettings> controller = Robolectric.buildActivity(ActivitySettings.class).setup();
		ActivitySettings settings = controller.get();
		Spinner level = settings.findViewById(R.id.spn_computer_level), speed = settings.findViewById(R.id.spn_computer_speed),
				demo = settings.findViewById(R.id.spn_com_com_speed);
		CheckBox sound = settings.findViewById(R.id.cb_sound), eaten = settings.findViewById(R.id.cb_ShowBeEaten),
				image = settings.findViewById(R.id.cb_UseImageChess);
		// Level position 1 is the default, Normal; position 0 is Easy.
		assertEquals(1, level.getSelectedItemPosition());
		assertEquals("1.5", speed.getSelectedItem().toString());
		assertEquals("2.0", demo.getSelectedItem().toString());
		assertTrue(sound.isChecked() && image.isChecked());
		assertFalse(eaten.isChecked());

		level.setSelection(0);
		// Speed item 4 saves 3.0 s, and the demo's item 0 saves 0.5 s.
		speed.setSelection(4);
		demo.setSelection(0);
		sound.setChecked(false);
		eaten.setChecked(true);
		image.setChecked(false);
		// Pausing the settings screen is what stores the choices.
		controller.pause();
		PreferencesGameOptions saved = MenuTest.saved();
		assertEquals(Difficulty.Easy, saved.getComLevel());
		assertEquals(3.0f, saved.ComputerSpeed, 0);
		assertEquals(0.5f, saved.ComComSpeed, 0);
		assertFalse(saved.IsSoundOn || saved.IsUseImageChess);
		assertTrue(saved.IsShowBeEaten);

		Game game = new Game("OnePlayer");
		game.tap(0, 0);
		// The new game waits the saved 3.0 s: there is no answer at 2.9 s, and there is one at 3.0
		// s.
		GameTest.pass(2.9);
		assertEquals(1, game.engine.moveCount);
		GameTest.pass(0.1);
		assertEquals(2, game.engine.moveCount);
	}

	@Test
	public void ruleInfoShowsTheRules() {
		ActivityRuleInfo rules = Robolectric.buildActivity(ActivityRuleInfo.class).setup().get();
		// Both the title and the text come from string resources.
		assertEquals(rules.getString(R.string.rule_title), rules.getTitle().toString());
		assertEquals(rules.getString(R.string.RuleInfo), ((TextView) rules.findViewById(R.id.txv_Cur)).getText().toString());
	}
}

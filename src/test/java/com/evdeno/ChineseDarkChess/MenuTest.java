package com.evdeno.ChineseDarkChess;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	@Test
	public void onePlayerButtonStartsTheGameForOne() {
		ActivityChineseDarkChess menu = Robolectric.buildActivity(ActivityChineseDarkChess.class).setup().get();
		Touch.tap(menu, 80 + 140, 32 + 48);
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(ActivityMainGame.class.getName(), started.getComponent().getClassName());
		assertEquals("OnePlayer", started.getStringExtra("GameMode"));
	}
}

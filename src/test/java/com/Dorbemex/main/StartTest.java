package com.Dorbemex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestBase
{
	@Test
	public void splashOpensLoginAfterThreeSeconds()
	{
		MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull(nextStarted(splash));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(LoginUserActivity.class, nextStarted(splash));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backDuringSplashClosesAppWithoutLogin()
	{
		MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
		splash.onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertTrue(splash.isFinishing());
		assertNull(nextStarted(splash));
	}
}

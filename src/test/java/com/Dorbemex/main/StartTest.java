/*
 * Checks the splash screen's timing and back-key behaviour, and that an uncaught exception still
 * reaches the handler that was the default before the app started. The splash tests move the main
 * looper's clock by hand with idleFor, so a delayed start can be checked just before and just
 * after it is due.
 */
package com.Dorbemex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestBase
{
	@Test
	public void splashOpensLoginAfterThreeSeconds()
	{
		MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
		// 2900 ms is just short of the delay, so nothing has started yet. Another 200 ms brings
		// the clock to 3100 ms, past three seconds, and the login screen starts.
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
		// Back during the splash finishes it. Even after four seconds, well past the delay, the
		// delayed login start never happens.
		splash.onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertTrue(splash.isFinishing());
		assertNull(nextStarted(splash));
	}

	@Test
	public void uncaughtExceptionStillReachesThePlatformHandler() throws Exception
	{
		Thread.UncaughtExceptionHandler platform = Thread.getDefaultUncaughtExceptionHandler();
		List<Throwable> reached = new ArrayList<>();
		// A recording handler replaces the default one before the main screen starts. The finally
		// block puts the original back, so later tests keep the platform handler.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> reached.add(e));
		try
		{
			start(MainActivity.class);
			RuntimeException crash = new RuntimeException("crash");
			Thread worker = new Thread(() -> { throw crash; });
			worker.start();
			worker.join();
			// The list must hold just this one exception, which shows the worker's crash reached
			// the handler that was default before the app started.
			assertEquals(List.of(crash), reached);
		}
		finally
		{
			Thread.setDefaultUncaughtExceptionHandler(platform);
		}
	}
}

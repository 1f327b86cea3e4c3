package com.Dorbemex.main;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.Dorbemex.appconstants.ApplicationConstants;
import com.Dorbemex.util.CommonUtilFunctions;
import com.facebook.Session;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

/** Starts the backend replacement for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase
{
	protected BackendServer backend;

	@Before
	public void startBackend() throws Exception
	{
		backend = BackendServer.start(0, Paths.get("stubs/server/stubserver/backend-data.txt"));
		ApplicationConstants.serverHostURL = "http://127.0.0.1:" + backend.port() + "/";
		ApplicationConstants.userid = "userid";
		ApplicationConstants.activityFlag = "";
		ApplicationConstants.answerFlag = "";
		ApplicationConstants.Questionflag = "";
		ApplicationConstants.registratioflag = "";
		Session.setActiveSession(null);
	}

	@After
	public void stopBackend()
	{
		backend.stop();
	}

	/** The state LoginUserActivity leaves for a logged-in user. */
	protected static void loggedInAs(String userId)
	{
		CommonUtilFunctions.getInstance().createPutSharedPreferenceData(RuntimeEnvironment.getApplication(), "userdetails", ApplicationConstants.userid, userId);
	}

	protected static <T extends Activity> T start(Class<T> activity)
	{
		return Robolectric.buildActivity(activity).setup().get();
	}

	/** Runs the main looper, its clock going on as a device's would, until the condition holds, while the app's worker threads talk to the backend. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException
	{
		for (int i = 0; i < 500; i++)
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.getAsBoolean())
			{
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out");
	}

	/** The text of the latest toast, whether CommonUtilFunctions.showToast or Toast.makeText showed it. */
	protected static String lastToast()
	{
		Toast toast = ShadowToast.getLatestToast();
		if (toast == null)
		{
			return null;
		}
		View view = toast.getView();
		return view != null ? ((TextView) view.findViewById(R.id.toast_text)).getText().toString() : ShadowToast.getTextOfLatestToast();
	}

	protected static void waitForToast(String text) throws InterruptedException
	{
		waitFor(() -> text.equals(lastToast()));
	}

	/** The screen the activity started last, or null when it started none. */
	protected static Class<?> nextStarted(Activity activity)
	{
		Intent intent = shadowOf(activity).getNextStartedActivity();
		try
		{
			return intent == null ? null : Class.forName(intent.getComponent().getClassName());
		}
		catch (ClassNotFoundException e)
		{
			throw new AssertionError(e);
		}
	}

	protected static <T extends View> T view(Activity activity, int id)
	{
		return activity.findViewById(id);
	}
}

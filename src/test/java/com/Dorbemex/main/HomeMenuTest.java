/*
 * Exercises the home screen's buttons and startup rules, the custom pop-up menu used by several
 * screens, and the two terms screens. Most checks read the next activity start that a click
 * records and compare it with the expected screen class, or with null when nothing should start.
 * chooseFromMenu is the common path for the menu tests: it opens the pop-up with the menu key,
 * finds an item by its caption and taps it. Several tests set static ApplicationConstants fields,
 * the GPS provider state or the signed-in user before starting a screen, so these are in place
 * when the screen is created.
 */
package com.Dorbemex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.Dorbemex.appconstants.ApplicationConstants;
import com.Dorbemex.util.CommonUtilFunctions;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 5, 6 and 10: home, the menu, terms. */
public class HomeMenuTest extends AppTestBase
{
	/** Opens the screen's menu with the menu key and taps the item with that caption. */
	private static void chooseFromMenu(Activity screen, String caption)
	{
		// A true return means the screen consumed the menu key; the pop-up it showed is then taken
		// as the application's latest PopupWindow.
		assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(menu.isShowing());
		// Only the first row of the menu table is searched, so an item placed in a later row would
		// not be found and the helper would fail.
		TableRow row = (TableRow) ((TableLayout) menu.getContentView().findViewById(R.id.custom_menu_table)).getChildAt(0);
		for (int i = 0; i < row.getChildCount(); i++)
		{
			View item = row.getChildAt(i);
			// Items are matched on their exact caption text, compared case-sensitively.
			if (((TextView) item.findViewById(R.id.custom_menu_item_caption)).getText().toString().equals(caption))
			{
				item.performClick();
				// A tapped item must close the pop-up, so the next call can open it afresh.
				assertFalse(menu.isShowing());
				return;
			}
		}
		// Reaching here means no item in the first row had that caption.
		throw new AssertionError("no menu item " + caption);
	}

	@Test
	public void homeButtonsOpenTheirScreens()
	{
		loggedInAs("1");
		HomeTherapistActivity home = start(HomeTherapistActivity.class);
		view(home, R.id.Question_btn).performClick();
		assertEquals(QuestionActivity.class, nextStarted(home));
		view(home, R.id.specialist).performClick();
		assertEquals(SearchActivity.class, nextStarted(home));
		view(home, R.id.termscondition).performClick();
		assertEquals(TermsandconditionActivity.class, nextStarted(home));
		view(home, R.id.website_view).performClick();
		// The website button is checked through the raw intent, because it fires a VIEW action on
		// a web address rather than starting a screen class.
		Intent website = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, website.getAction());
		assertEquals("http://therapy-portal.example/", website.getDataString());
	}

	@Test
	public void homeRules()
	{
		loggedInAs("1");
		LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// With the GPS provider disabled, the specialist button further down must show a toast and
		// start nothing.
		shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		// A Questionflag of "1" together with a message makes the home screen show that message in
		// an alert when it is set up.
		ApplicationConstants.Questionflag = "1";
		ApplicationConstants.Questionmessage = "Your question has been sent to our therapists.";
		ActivityController<HomeTherapistActivity> controller = Robolectric.buildActivity(HomeTherapistActivity.class).setup();
		HomeTherapistActivity home = controller.get();
		assertEquals("Your question has been sent to our therapists.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// Resetting and then pausing and resuming checks the alert is shown once: after the first
		// showing, a resume brings no new alert.
		ShadowAlertDialog.reset();
		controller.pause().resume();
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

		view(home, R.id.specialist).performClick();
		assertEquals("Please check Gps connection.", lastToast());
		assertEquals(null, nextStarted(home));

		// Back on the home screen finishes it with result code 100.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());
		assertEquals(100, shadowOf(home).getResultCode());
	}

	@Test
	public void menuNavigatesAndLogoutClearsTheUser()
	{
		loggedInAs("1");
		HomeTherapistActivity home = start(HomeTherapistActivity.class);
		// Choosing Home on the home screen itself starts nothing, hence the null.
		chooseFromMenu(home, "Home");
		assertEquals(null, nextStarted(home));
		chooseFromMenu(home, "Answer");
		assertEquals(Answerscreen.class, nextStarted(home));
		chooseFromMenu(home, "Profile");
		assertEquals(UserProfileInfoActivity.class, nextStarted(home));

		QuestionActivity question = start(QuestionActivity.class);
		chooseFromMenu(question, "Home");
		// From another screen, Home returns to the home screen. FLAG_ACTIVITY_CLEAR_TOP is tested
		// with a bit mask, so other flags may also be set.
		Intent intent = shadowOf(question).getNextStartedActivity();
		assertEquals(HomeTherapistActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		TermsandconditionActivity terms = start(TermsandconditionActivity.class);
		// Logout opens the login screen and also empties the stored user id in the userdetails
		// preferences, which reads back as an empty string.
		chooseFromMenu(terms, "Logout");
		assertEquals(LoginUserActivity.class, nextStarted(terms));
		assertEquals("", CommonUtilFunctions.getInstance().getSharedPreferenceData(terms, "userdetails", ApplicationConstants.userid));
	}

	@Test
	public void backClosesAnOpenMenuFirst()
	{
		UserProfileInfoActivity profile = start(UserProfileInfoActivity.class);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back only closes the open menu and leaves the activity running; only the
		// second back finishes it.
		profile.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		profile.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		assertFalse(profile.isFinishing());
		profile.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(profile.isFinishing());
	}

	@Test
	public void bothTermsScreensShowTheTerms()
	{
		// Both terms classes are looked up with the same view ids, so one loop checks each: the
		// text's start, one line of its body, and the back button finishing the screen.
		for (Class<? extends Activity> screen : java.util.List.of(TermsandconditionActivity.class, termsandconditionnew.class))
		{
			Activity terms = start(screen);
			String shown = ((TextView) view(terms, R.id.termcondition_text)).getText().toString();
			assertTrue(shown.startsWith("Terms & Conditions"));
			assertTrue(shown.contains("In an emergency call your local emergency number."));
			view(terms, R.id.back).performClick();
			assertTrue(terms.isFinishing());
		}
	}
}

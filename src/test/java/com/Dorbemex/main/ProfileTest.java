/*
 * Tests the profile screen against the backend: loading a stored profile into its fields, saving
 * edits, confirming a new password, the order of field validation, and failures when the server or
 * the network is missing. Fields are read and written through the text and set helpers.
 * openProfile waits until the first name shows the loaded value before a test goes on, because the
 * loaded values appear only after a wait. Saves are confirmed by waiting for the success toast. A
 * reload, or a later login with the new password, then shows that the server kept the change.
 */
package com.Dorbemex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 9: the profile. */
public class ProfileTest extends AppTestBase
{
	/**
	 * Every field read this way, including the spinner text fields, is cast to EditText; a view of
	 * another type would fail the cast.
	 */
	private static String text(UserProfileInfoActivity profile, int id)
	{
		return ((EditText) view(profile, id)).getText().toString();
	}

	private static void set(UserProfileInfoActivity profile, int id, String value)
	{
		((EditText) view(profile, id)).setText(value);
	}

	private static UserProfileInfoActivity openProfile() throws Exception
	{
		UserProfileInfoActivity profile = start(UserProfileInfoActivity.class);
		// The first name matching the stored value is the sign that the server reply has filled
		// the form.
		waitFor(() -> text(profile, R.id.user_first_name).equals("Dana"));
		return profile;
	}

	@Test
	public void profileLoadsSavesAndReloads() throws Exception
	{
		loggedInAs("1");
		UserProfileInfoActivity profile = openProfile();
		assertEquals("demouser", text(profile, R.id.user_user_name));
		// Spinner choices show up as text in their own fields, so they are compared as strings.
		assertEquals("Illinois", text(profile, R.id.spinner_textview));
		assertEquals("Visa", text(profile, R.id.spinner_textview_card_type));
		assertEquals("05", text(profile, R.id.spinner_textview_card_month));
		assertEquals("2028", text(profile, R.id.spinner_textview_card_year));
		// The stored gender selects the female radio button.
		assertTrue(((RadioButton) view(profile, R.id.user_radio_Female)).isChecked());

		set(profile, R.id.user_city, "Evanston");
		set(profile, R.id.user_zip_code, "60201");
		view(profile, R.id.profile_Submitbtn).performClick();
		// The save completes after a wait, so the test waits for the success toast instead of
		// checking right away.
		waitForToast("Your profile has been updated.");

		// The screen's back button reloads from the server.
		set(profile, R.id.user_city, "Somewhere");
		// The typed city is never saved. Waiting for the saved city proves the back button fetched
		// the stored profile rather than keeping the local edit.
		view(profile, R.id.back).performClick();
		waitFor(() -> text(profile, R.id.user_city).equals("Evanston"));
		assertEquals("60201", text(profile, R.id.user_zip_code));
		assertEquals("Illinois", text(profile, R.id.spinner_textview));
	}

	@Test
	public void newPasswordIsSavedOnlyWhenConfirmed() throws Exception
	{
		loggedInAs("1");
		UserProfileInfoActivity profile = openProfile();
		set(profile, R.id.new_user_password, "newsecret");
		// A new password with an empty confirmation stops the submit with a toast.
		view(profile, R.id.profile_Submitbtn).performClick();
		assertEquals("Please enter confirm password", lastToast());
		set(profile, R.id.confirm_user_password, "other");
		view(profile, R.id.profile_Submitbtn).performClick();
		assertEquals("password and confirm password not matched", lastToast());
		set(profile, R.id.confirm_user_password, "newsecret");
		view(profile, R.id.profile_Submitbtn).performClick();
		waitForToast("Your profile has been updated.");

		// Signing in with the new password and reaching the home screen proves the server stored
		// it, not just that the form accepted it.
		LoginUserActivity login = start(LoginUserActivity.class);
		((EditText) view(login, R.id.user_name)).setText("demouser");
		((EditText) view(login, R.id.user_pwd)).setText("newsecret");
		view(login, R.id.login_btn).performClick();
		waitFor(() -> HomeTherapistActivity.class.equals(nextStarted(login)));
	}

	@Test
	public void validationStopsAtTheFirstFailingField() throws Exception
	{
		loggedInAs("1");
		UserProfileInfoActivity profile = openProfile();
		// Each row gives first name, last name, address and city, leaves the zip empty, and names
		// the toast expected. Each row makes one more field valid than the row before, which shows
		// the checks run in this order and stop at the first failure. For example, the second row
		// has a valid first name and an empty last name, so the toast asks for the last name.
		String[][] cases = { { "Dana1", "", "", "", "Please enter only alphabetic characters in First Name" },
				{ "Dana", "", "", "", "Please enter Last Name" },
				{ "Dana", "Miller", "", "", "Please enter Address1" },
				{ "Dana", "Miller", "1 Main St", "", "Please enter City" },
				{ "Dana", "Miller", "1 Main St", "Chicago", "Please enter Zip Code" } };
		for (String[] c : cases)
		{
			set(profile, R.id.user_first_name, c[0]);
			set(profile, R.id.user_last_name, c[1]);
			set(profile, R.id.user_address_1, c[2]);
			set(profile, R.id.user_city, c[3]);
			set(profile, R.id.user_zip_code, "");
			view(profile, R.id.profile_Submitbtn).performClick();
			assertEquals(c[4], lastToast());
		}
		set(profile, R.id.user_zip_code, "606011");
		view(profile, R.id.profile_Submitbtn).performClick();
		assertEquals("Please enter a valid Zip Code", lastToast());
		set(profile, R.id.user_zip_code, "60601");
		set(profile, R.id.user_card_number, "");
		view(profile, R.id.profile_Submitbtn).performClick();
		assertEquals("Please enter card number", lastToast());
	}

	@Test
	public void failedLoadsCloseTheDialog() throws Exception
	{
		// A user the server doesn't know.
		loggedInAs("99");
		start(UserProfileInfoActivity.class);
		// For an unknown user the load fails, and the wait ends only once the latest dialog is no
		// longer showing.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

		// After backend.stop() the next load fails to connect; this is reported by a toast, with
		// the dialog closed afterwards.
		backend.stop();
		start(UserProfileInfoActivity.class);
		waitForToast("Not able to connect server.Please try again");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void submitOfAProfileOpenedOfflineReportsTheFailure() throws Exception
	{
		loggedInAs("1");
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// Clearing the active network before start makes the screen report no connection on
		// opening. The saved NetworkInfo is put back right after, so the later submit has a
		// network again.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		UserProfileInfoActivity profile = start(UserProfileInfoActivity.class);
		assertEquals("Please check network connection.", lastToast());
		shadowOf(connectivity).setActiveNetworkInfo(network);

		// Every required field gets a valid value, so validation passes and the failure toast can
		// only come from the save request.
		Object[][] fields = { { R.id.user_first_name, "Dana" }, { R.id.user_last_name, "Miller" },
				{ R.id.user_address_1, "1 Main St" }, { R.id.user_city, "Chicago" }, { R.id.user_zip_code, "60601" },
				{ R.id.user_name_on_card, "Dana Miller" }, { R.id.spinner_textview_card_type, "Visa" },
				{ R.id.user_card_number, "4111111111111111" }, { R.id.spinner_textview_card_month, "05" },
				{ R.id.spinner_textview_card_year, "2028" }, { R.id.user_cvv_code, "123" } };
		for (Object[] field : fields)
		{
			set(profile, (Integer) field[0], (String) field[1]);
		}
		view(profile, R.id.profile_Submitbtn).performClick();
		waitForToast("Not able to connect server.Please try again");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}

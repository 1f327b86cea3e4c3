/*
 * Drives the login, registration and forgot-password screens through their real views against the
 * backend that AppTestBase starts fresh for each test, and checks stored preferences, started
 * screens, toasts and dialogs. Each test builds a screen with start, types and clicks through
 * helper methods, then waits with waitFor or waitForToast while the app's worker threads reach the
 * server. Field errors are read at once with lastToast, because they appear before any server
 * call. The expected users, ids and server messages depend on the records that backend serves.
 */
package com.Dorbemex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.Dorbemex.appconstants.ApplicationConstants;
import com.Dorbemex.util.CommonUtilFunctions;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 2, 3 and 4: log in, register, forgot password. */
public class AccountTest extends AppTestBase
{
	/**
	 * Reads through the app's own preference helper, so the check sees exactly what the screens
	 * stored.
	 */
	private static String pref(String file, String key)
	{
		return CommonUtilFunctions.getInstance().getSharedPreferenceData(RuntimeEnvironment.getApplication(), file, key);
	}

	/**
	 * Sets both fields and the remember-me box before every click, so each call replaces whatever
	 * an earlier call typed.
	 */
	private static void logIn(LoginUserActivity login, String username, String password, boolean rememberMe)
	{
		((EditText) view(login, R.id.user_name)).setText(username);
		((EditText) view(login, R.id.user_pwd)).setText(password);
		((CheckBox) view(login, R.id.checkbox)).setChecked(rememberMe);
		view(login, R.id.login_btn).performClick();
	}

	@Test
	public void goodLoginStoresTheUserAndOpensHome() throws Exception
	{
		LoginUserActivity login = start(LoginUserActivity.class);
		logIn(login, "demouser", "demo1234", false);
		// The home screen starts only after the server's reply is handled, so this wait covers the
		// whole network round trip.
		waitFor(() -> HomeTherapistActivity.class.equals(nextStarted(login)));
		// The id stays under the key that a restarted process reads it by.
		assertEquals("1", pref("userdetails", "userid"));
		// Without remember-me the name is still stored in userdetails1, but the password is stored
		// as empty.
		assertEquals("demouser", pref("userdetails1", ApplicationConstants.name));
		assertEquals("", pref("userdetails1", ApplicationConstants.pwd));
	}

	@Test
	public void loginRules() throws Exception
	{
		LoginUserActivity login = start(LoginUserActivity.class);
		// A username of one space is refused like an empty one.
		logIn(login, " ", "x", false);
		assertEquals("Please enter username", lastToast());
		logIn(login, "demouser", "", false);
		assertEquals("Please enter password", lastToast());
		logIn(login, "demouser", "wrong", false);
		waitForToast("Invalid username or password.");
		// A refused login starts no other screen.
		assertEquals(null, nextStarted(login));

		// "Remember me" keeps the password, and the next resume fills the fields.
		logIn(login, "demouser", "demo1234", true);
		// The stored password signals that the reply was handled before a second login screen is
		// built.
		waitFor(() -> "demo1234".equals(pref("userdetails1", ApplicationConstants.pwd)));
		LoginUserActivity again = start(LoginUserActivity.class);
		assertEquals("demouser", ((EditText) view(again, R.id.user_name)).getText().toString());
		assertEquals("demo1234", ((EditText) view(again, R.id.user_pwd)).getText().toString());
		assertTrue(((CheckBox) view(again, R.id.checkbox)).isChecked());
	}

	@Test
	public void registrationMessageShowsOnceOnLogin()
	{
		// These flags are static, so they outlive any one screen; AppTestBase resets
		// registratioflag before each test.
		ApplicationConstants.registratioflag = "1";
		ApplicationConstants.registratiomessage = "Registration successful. Please log in.";
		ActivityController<LoginUserActivity> login = Robolectric.buildActivity(LoginUserActivity.class).setup();
		assertEquals("Registration successful. Please log in.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		ShadowAlertDialog.reset();
		// Pausing and resuming shows no second alert, so the first showing uses up the flag.
		login.pause().resume();
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
	}

	private static RegistrationScreen openRegistration()
	{
		RegistrationScreen screen = start(RegistrationScreen.class);
		// The terms dialog is the latest dialog right after create; its OK button is the agree
		// choice.
		Dialog terms = ShadowDialog.getLatestDialog();
		((Button) terms.findViewById(R.id.custom_agree_terms_dialog_btn_ok)).performClick();
		return screen;
	}

	private static void fill(RegistrationScreen screen, String username, String email)
	{
		// Values chosen to pass every check that registrationRules exercises: letters-only names,
		// a five-digit zip, a username of at least six characters and matching email and password
		// pairs.
		Object[][] fields = { { R.id.first_name, "Erin" }, { R.id.last_name, "Stone" }, { R.id.address_1, "5 Elm St" },
				{ R.id.city, "Chicago" }, { R.id.zip_code, "60601" }, { R.id.user_name, username },
				{ R.id.email_id, email }, { R.id.confirm_email_id, email }, { R.id.password, "secret" },
				{ R.id.confirm_password, "secret" }, { R.id.name_on_card, "Erin Stone" },
				{ R.id.card_number, "4111111111111111" }, { R.id.cvv_code, "321" } };
		for (Object[] field : fields)
		{
			((EditText) view(screen, (Integer) field[0])).setText((String) field[1]);
		}
		view(screen, R.id.radio_Female).performClick();
		// Positions count the empty first entry of each ApplicationConstants array: 13 is
		// Illinois, card type 1 is Visa, month 5 is "05" and year 3 is "2028".
		int[][] spinners = { { R.id.update_profile_country_spinner, 13 }, { R.id.credit_card_type, 1 },
				{ R.id.card_month, 5 }, { R.id.exp_year, 3 } };
		for (int[] spinner : spinners)
		{
			((Spinner) view(screen, spinner[0])).setSelection(spinner[1]);
		}
		// Idling the looper delivers the spinners' selection callbacks, which write the chosen
		// text into the fields read back below.
		shadowOf(screen.getMainLooper()).idle();
		((CheckBox) view(screen, R.id.termsconditioncheck)).setChecked(true);
	}

	@Test
	public void validFormRegistersAndReturnsToLogin() throws Exception
	{
		RegistrationScreen screen = openRegistration();
		fill(screen, "erinstone", "erin@clients.example");
		assertEquals("Illinois", ((EditText) view(screen, R.id.spinner_textview)).getText().toString());
		assertEquals("05", ((EditText) view(screen, R.id.spinner_textview_card_month)).getText().toString());
		view(screen, R.id.registration_submit_btn).performClick();
		// The screen finishes only after the server accepts, so waiting on isFinishing waits for
		// the reply.
		waitFor(screen::isFinishing);
		assertEquals(LoginUserActivity.class, nextStarted(screen));
		// A successful registration leaves registratioflag set, which the login screen's one-time
		// alert reads.
		assertEquals("1", ApplicationConstants.registratioflag);

		LoginUserActivity login = start(LoginUserActivity.class);
		logIn(login, "erinstone", "secret", false);
		// The new account logs in and is given id 2, showing that the backend kept the
		// registration during this test.
		waitFor(() -> "2".equals(pref("userdetails", ApplicationConstants.userid)));
	}

	@Test
	public void refusedRegistrationShowsTheServerMessage() throws Exception
	{
		RegistrationScreen screen = openRegistration();
		// demouser already exists, so the server refuses the username even though the email is
		// new.
		fill(screen, "demouser", "new@clients.example");
		view(screen, R.id.registration_submit_btn).performClick();
		// The progress dialog is an AlertDialog too: wait for the server's alert.
		waitFor(() -> "This username is already taken.".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		// A refused registration keeps the form open.
		assertFalse(screen.isFinishing());
	}

	@Test
	public void registrationRules()
	{
		// Disagree alerts, and the alert's OK brings the terms back.
		RegistrationScreen screen = start(RegistrationScreen.class);
		Dialog terms = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) terms.findViewById(R.id.custom_agree_terms_description)).getText().toString().startsWith("Terms & Conditions"));
		((Button) terms.findViewById(R.id.custom_agree_terms_dialog_exit_ok)).performClick();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please accept Terms and Conditions to proceed.", shadowOf(alert).getMessage());
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(screen.getMainLooper()).idle();
		// OK on the alert shows a new terms dialog instead of reopening the first one.
		assertTrue(ShadowDialog.getLatestDialog() != terms && ShadowDialog.getLatestDialog().isShowing());

		view(screen, R.id.reg_term_condotion).performClick();
		// The terms link on the form opens the full terms screen.
		assertEquals(termsandconditionnew.class, nextStarted(screen));

		// The chain stops at the first failing field.
		view(screen, R.id.registration_submit_btn).performClick();
		// An empty form fails on the first field of the chain.
		assertEquals("Please enter First Name", lastToast());
		fill(screen, "erinstone", "erin@clients.example");
		((EditText) view(screen, R.id.last_name)).setText("St0ne");
		view(screen, R.id.registration_submit_btn).performClick();
		assertEquals("Please enter only alphabetic characters in Last Name", lastToast());
		((EditText) view(screen, R.id.last_name)).setText("Stone");
		((EditText) view(screen, R.id.zip_code)).setText("6060");
		view(screen, R.id.registration_submit_btn).performClick();
		assertEquals("Please enter a valid Zip Code", lastToast());
		((EditText) view(screen, R.id.zip_code)).setText("60601");
		((EditText) view(screen, R.id.user_name)).setText("erin");
		view(screen, R.id.registration_submit_btn).performClick();
		assertEquals("Username length should not be less tha 6 character", lastToast());
		((EditText) view(screen, R.id.user_name)).setText("erinstone");
		((EditText) view(screen, R.id.confirm_email_id)).setText("other@clients.example");
		view(screen, R.id.registration_submit_btn).performClick();
		assertEquals("Email and Confirm email are not matched", lastToast());
		((EditText) view(screen, R.id.confirm_email_id)).setText("erin@clients.example");
		((Spinner) view(screen, R.id.card_month)).setSelection(0);
		shadowOf(screen.getMainLooper()).idle();
		view(screen, R.id.registration_submit_btn).performClick();
		assertEquals("Please enter Exp month", lastToast());
		((Spinner) view(screen, R.id.card_month)).setSelection(5);
		shadowOf(screen.getMainLooper()).idle();
		((CheckBox) view(screen, R.id.termsconditioncheck)).setChecked(false);
		view(screen, R.id.registration_submit_btn).performClick();
		assertEquals("Please accept terms and condition", lastToast());
	}

	@Test
	public void forgotPassword() throws Exception
	{
		forgetPasswordScreen screen = start(forgetPasswordScreen.class);
		EditText email = view(screen, R.id.email_editfield);
		// The email format is checked before any request, so the toast is there without waiting.
		email.setText("not-an-email");
		view(screen, R.id.submit_btn).performClick();
		assertEquals("Please enter a valid email address", lastToast());

		email.setText("nobody@clients.example");
		view(screen, R.id.submit_btn).performClick();
		// An unregistered address keeps the screen open.
		waitForToast("This e-mail address is not registered.");
		assertFalse(screen.isFinishing());

		email.setText("dana.miller@clients.example");
		view(screen, R.id.submit_btn).performClick();
		waitForToast("Password reset requested for dana.miller@clients.example.");
		// A known address ends with the screen finishing.
		assertTrue(screen.isFinishing());
	}
}

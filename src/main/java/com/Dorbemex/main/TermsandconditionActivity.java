/*
 * Shows the terms-and-conditions text and a pop-up custom menu for leaving the screen. The text is
 * two HTML strings from ApplicationConstants, joined and rendered into a TextView. The menu key
 * opens and closes the menu through doMenu. Picking a menu item calls MenuItemSelectedEvent, which
 * moves to home, answers or profile, or logs out, but only when the device has a network
 * connection. onCreate sets ApplicationConstants.activityFlag to an empty string, so the name
 * checks in MenuItemSelectedEvent pass unless other code sets the flag afterwards.
 */
package com.Dorbemex.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.Dorbemex.appconstants.ApplicationConstants;
import com.Dorbemex.util.CommonUtilFunctions;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

import java.util.ArrayList;

public class TermsandconditionActivity extends Activity implements
		CustomMenu.OnMenuItemSelectedListener 
		{
	private CustomMenu mMenu;
	private Button back_btn;
	private Context context;
	private TextView termcondition;
	/**
	 * Ids given to the four menu items in loadMenuItems and matched again in the switch of
	 * MenuItemSelectedEvent.
	 */
	public static final int MENU_ITEM_1 = 1;
	public static final int MENU_ITEM_2 = 2;
	public static final int MENU_ITEM_3 = 3;
	public static final int MENU_ITEM_4 = 4;

	/**
	 * Google Analytics tracker, fetched in onCreate and used in onResume, so onCreate must run
	 * first.
	 */
	private Tracker tracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.term_condition_screen);

		setUpViews();

		// Clearing the shared flag marks that none of the menu's target screens is current, so
		// none of the three navigation items is skipped.
		ApplicationConstants.activityFlag = "";

		EasyTracker.getInstance().setContext(getApplicationContext());
		tracker = EasyTracker.getTracker();

		context = this;
		// The activity implements CustomMenu.OnMenuItemSelectedListener, and MenuItemSelectedEvent
		// is that callback.
		mMenu = new CustomMenu(TermsandconditionActivity.this,
				TermsandconditionActivity.this, getLayoutInflater());
		mMenu.setHideOnSelect(true);
		mMenu.setItemsPerLineInPortraitOrientation(4);
		mMenu.setItemsPerLineInLandscapeOrientation(8);
		// This must come after mMenu is built, because loadMenuItems calls mMenu.isShowing and
		// mMenu.setMenuItems.
		loadMenuItems();

		// The two strings are joined before parsing, so markup opened in the first string can
		// close in the second.
		termcondition.setText(Html.fromHtml(ApplicationConstants.termsString
				+ ApplicationConstants.termsString2));

		back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// This finishes without setResult, unlike the BACK key, which sets code 100.
				finish();
			}

		});

	}

	/**
	 * method to setup views of this activity
	 */
	private void setUpViews() {
		termcondition = (TextView) findViewById(R.id.termcondition_text);
		back_btn = (Button) findViewById(R.id.back);
	}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent e) {
		boolean b = false;
		switch (keycode) {
		case KeyEvent.KEYCODE_MENU:
			doMenu();
			b = true;
			break;
		case KeyEvent.KEYCODE_BACK:
			if (mMenu.isShowing()) {
				System.out.println("............ hide..........");
				mMenu.hide();
			} else {
				System.out.println("............ back press..........");
				setResult(100);
				finish();
			}

			break;
		}
		return b;
	}

	/**
	 * Builds Home, Answer, Profile and Logout in that order, each with its icon and one MENU_ITEM
	 * id.
	 */
	private void loadMenuItems() {
		ArrayList<CustomMenuItem> menuItems = new ArrayList<CustomMenuItem>();

		CustomMenuItem cmi = new CustomMenuItem();
		cmi.setCaption("Home");
		cmi.setImageResourceId(R.drawable.homeicon);
		cmi.setId(MENU_ITEM_1);
		menuItems.add(cmi);

		CustomMenuItem cmi1 = new CustomMenuItem();
		cmi1.setCaption("Answer");
		cmi1.setImageResourceId(R.drawable.answericon);
		cmi1.setId(MENU_ITEM_2);
		menuItems.add(cmi1);

		CustomMenuItem cmi2 = new CustomMenuItem();
		cmi2.setCaption("Profile");
		cmi2.setImageResourceId(R.drawable.profileicon);
		cmi2.setId(MENU_ITEM_3);
		menuItems.add(cmi2);

		CustomMenuItem cmi3 = new CustomMenuItem();
		cmi3.setCaption("Logout");
		cmi3.setImageResourceId(R.drawable.logouticon);
		cmi3.setId(MENU_ITEM_4);
		menuItems.add(cmi3);

		// Items are set only while the menu is hidden. If setMenuItems throws, its message is
		// shown in an alert and the screen stays open.
		if (!mMenu.isShowing()) {
			try {
				mMenu.setMenuItems(menuItems);
			} catch (Exception ex) {
				AlertDialog.Builder alert = new AlertDialog.Builder(
						TermsandconditionActivity.this);
				alert.setTitle("Egads!");
				alert.setMessage(ex.getMessage());
				alert.show();
			}
		}
	}

	private void doMenu() {
		if (mMenu.isShowing()) {
			mMenu.hide();
		} else {
			// The menu is anchored to the view with id any_old_widget in this layout.
			mMenu.show(findViewById(R.id.any_old_widget));
		}
	}

	@Override
	public void MenuItemSelectedEvent(CustomMenuItem selection) {

		System.out.println(".................. inside on menu select"
				+ ApplicationConstants.activityFlag);
		// Each navigation case checks the network with haveInternet and shows a 2000 ms toast when
		// it is offline.
		switch (selection.getId()) {

		case MENU_ITEM_1: {

			if (!ApplicationConstants.activityFlag
					.equals("HomeTherapistActivity")) {
				if (CommonUtilFunctions.getInstance().haveInternet(context)) {
					Intent i = new Intent(context, HomeTherapistActivity.class);
					// CLEAR_TOP removes the activities above HomeTherapistActivity if it is
					// already in the task, this one included, so it is not finished here.
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
				} else {
					CommonUtilFunctions.getInstance().showToast(context,
							"Please check network connection.", 2000);

				}
			}
			break;
		}
		case MENU_ITEM_2: {
			if (!ApplicationConstants.activityFlag.equals("Answerscreen")) {
				if (CommonUtilFunctions.getInstance().haveInternet(context)) {
					Intent i = new Intent(context, Answerscreen.class);
					// finish only marks this activity to close, and startActivity still launches
					// the next screen. Pressing back there will not return here.
					finish();
					startActivity(i);
				} else {
					CommonUtilFunctions.getInstance().showToast(context,
							"Please check network connection.", 2000);
				}
			}
			break;
		}
		case MENU_ITEM_3: {
			if (!ApplicationConstants.activityFlag
					.equals("UserProfileInfoActivity")) {
				if (CommonUtilFunctions.getInstance().haveInternet(context)) {
					Intent i = new Intent(context,
							UserProfileInfoActivity.class);
					finish();
					startActivity(i);
				} else {
					CommonUtilFunctions.getInstance().showToast(context,
							"Please check network connection.", 2000);
				}
			}
			break;
		}
		// Logout has no activityFlag check. It clears the "userdetails" preferences before the
		// login screen starts on top of a cleared stack.
		case MENU_ITEM_4: {
			if (CommonUtilFunctions.getInstance().haveInternet(context)) {

				Intent intent = new Intent(context, LoginUserActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				CommonUtilFunctions.clearSharedPreferenceData(
						context, "userdetails");
				startActivity(intent);

			} else {
				CommonUtilFunctions.getInstance().showToast(context,
						"Please check network connection.", 2000);
			}
			break;
		}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A screen view is sent on every resume, not just on first creation.
		tracker.sendView("TnC Screen");
	}

	@Override
	protected void onStart() {
		super.onStart();
		// activityStart here and activityStop in onStop are called in pairs for each visible
		// period.
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}
}

/*
 * Fetches the therapist's answer for the user id stored in the "userdetails" preferences and shows
 * the question and answer text. The fetch is a web service call on a worker thread, and its result
 * goes to a UI-thread handler through the shared answerbean field. onCreate must create the views,
 * menu and handler before the first fetch starts, because the thread posts to answerHandler. The
 * screen records the answer in the static ApplicationConstants.answerFlag and names itself in
 * activityFlag. Menu selections read both flags to choose between navigating away and offering to
 * ask another question.
 */
package com.Dorbemex.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.Dorbemex.appconstants.ApplicationConstants;
import com.Dorbemex.beans.AnswerBean;
import com.Dorbemex.util.CommonUtilFunctions;
import com.Dorbemex.webservices.WebServices;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

import java.util.ArrayList;

public class Answerscreen extends Activity implements
		CustomMenu.OnMenuItemSelectedListener {
	/**
	 * Ids for the four CustomMenuItem entries built in loadMenuItems; MenuItemSelectedEvent
	 * switches on the same values.
	 */
	public final static int MENU_ITEM_1 = 1;
	public final static int MENU_ITEM_2 = 2;
	public final static int MENU_ITEM_3 = 3;
	public final static int MENU_ITEM_4 = 4;
	/**
	 * callwebservice assigns a new dialog on each fetch, and the handler dismisses whichever one
	 * this field holds at that moment.
	 */
	private ProgressDialog answerProgressDialog;
	private Handler answerHandler;
	private CustomMenu mMenu;
	/**
	 * Written by the worker thread and read by the handler; it is set to null when the service
	 * call throws.
	 */
	private AnswerBean answerbean;
	private WebServices webServices;
	/**
	 * A status of "1" means an answer record was returned; any other value is treated as no
	 * answer.
	 */
	private String status;
	private TextView question, answer;
	private Button RefreshButton;
	private Context context;
	private String userid;
	private ImageView questionImage, answerImage;
	LocationManager locationManager;
	private Tracker tracker;

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with activityStop in onStop so analytics sees the screen's visible lifetime.
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();

		System.out
				.println("............ answer flag value"
						+ ApplicationConstants.answerFlag);
		EasyTracker.getInstance().activityStop(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set again on every resume so the flag names this screen whenever it is in the
		// foreground; menu handling compares it with screen names.
		ApplicationConstants.activityFlag = "Answerscreen";
		// tracker is assigned in onCreate, which runs before onResume, so it is not null here.
		tracker.sendView("AnswerByTherapist Screen");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_answer_screen);
		context = this;
		setUpViews();
		EasyTracker.getInstance().setContext(getApplicationContext());
		tracker = EasyTracker.getTracker();
		ApplicationConstants.activityFlag = "Answerscreen";
		System.out
				.println(".............................."
						+ CommonUtilFunctions.getInstance()
								.getSharedPreferenceData(
										context,
										"userdetails",
										ApplicationConstants.userid));
		// This id is the only argument sent to therapistAnswerService, both on the first fetch and
		// on each refresh.
		userid = CommonUtilFunctions.getInstance().getSharedPreferenceData(
				context, "userdetails",
				ApplicationConstants.userid);
		System.out.println("user id anser screen"
				+ ApplicationConstants.userid);

		// Custom Menu

		mMenu = new CustomMenu(this, this, this.getLayoutInflater());
		// The menu hides after a pick and lays out 4 items per row in portrait and 8 in landscape.
		mMenu.setHideOnSelect(true);
		mMenu.setItemsPerLineInPortraitOrientation(4);
		mMenu.setItemsPerLineInLandscapeOrientation(8);
		// loadMenuItems needs mMenu, so the menu must be constructed first.
		loadMenuItems();

		// Message 0 is the only message handled. It is sent from the worker thread once the answer
		// has been fetched or the fetch has failed, and is processed here on the UI thread so the
		// views can be touched.
		answerHandler = new Handler() {
			public void handleMessage(Message msg) {
				if (answerProgressDialog != null) {
					answerProgressDialog.dismiss();
				}
				try {
					switch (msg.what) {
					case 0: {

						status = answerbean.getStatus();
						System.out
								.println(".................... answerbean status ................."
										+ answerbean.getStatus());

						// For example, status "1" with answer text "No Answer" shows both images
						// and sets answerFlag to "No Answer". The same status with real text
						// stores that text instead, so Home and Profile then offer another
						// question.
						if (status.equals("1")) {
							answerImage.setVisibility(View.VISIBLE);
							questionImage.setVisibility(View.VISIBLE);
							question.setText(answerbean.getQuestionText());
							answer.setText(answerbean.getAnswerText());
							if (answerbean.getAnswerText().equals("No Answer")) {
								ApplicationConstants.answerFlag = "No Answer";

							} else {
								ApplicationConstants.answerFlag = answerbean
										.getAnswerText();
							}

						} else {
							ApplicationConstants.answerFlag = "No Answer";
							answerImage.setVisibility(View.INVISIBLE);
							questionImage.setVisibility(View.INVISIBLE);
							question.setText("No answer found.");
							answer.setText("");
						}
					}
						break;
					}
				} catch (Exception e) {
					// Any exception while applying the result, such as a null status, shows this
					// message instead of crashing the UI thread.
					Toast.makeText(context,
							"Not able to connect server.Please try again",
							Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
			}
		};

		// call webservice
		callwebservice();
		// Refresh repeats the fetch with the same userid and opens a fresh progress dialog.
		RefreshButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callwebservice();
			}
		});
	}

	private void setUpViews() {
		question = (TextView) findViewById(R.id.Question);
		answer = (TextView) findViewById(R.id.Answer);
		RefreshButton = (Button) findViewById(R.id.refresh_button);
		questionImage = (ImageView) findViewById(R.id.questionimage);
		answerImage = (ImageView) findViewById(R.id.answerimage);
	}

	private void callwebservice() {
		// Without connectivity there is no dialog and no thread, only a toast, so the current text
		// stays on screen.
		if (CommonUtilFunctions.getInstance().haveInternet(context)) {

			answerProgressDialog = ProgressDialog.show(context, "",
					"loading...please wait");
			// The web service call runs off the UI thread. It posts message 0 either way; a call
			// that throws leaves no bean, and the handler shows the connection message.
			Thread thread = new Thread() {
				public void run() {
					try {
						webServices = new WebServices();

						// A result that is not an AnswerBean throws ClassCastException, which the
						// catch below handles like any other failure.
						answerbean = (AnswerBean) webServices
								.therapistAnswerService(userid);
						answerHandler.sendEmptyMessage(0);

					} catch (Exception e) {
						e.printStackTrace();
						answerbean = null;
						answerHandler.sendEmptyMessage(0);
					}
				}
			};
			thread.start();

		} else {
			CommonUtilFunctions.getInstance().showToast(context,
					"Please check network connection.", 2000);
		}

	}

	// Menu and back keys
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the menu key reports the event as handled; back and every other key return false.
		boolean res = false;
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			doMenu();
			res = true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mMenu.isShowing()) {
				System.out.println("............ hide..........");
				mMenu.hide();
			} else {

				System.out.println("............ back press..........");
				// Result code 100 reaches the caller only if this screen was started for a result.
				setResult(100);
				finish();
			}

		}

		return res;
	}

	// Add custom menu items.
	private void loadMenuItems() {
		// Fill up the menu with items to display.
		final ArrayList<CustomMenuItem> menuItems = new ArrayList<CustomMenuItem>();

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

		// Only hand over the items while the menu is hidden.
		if (!mMenu.isShowing()) {
			try {
				// Give the menu the list.
				mMenu.setMenuItems(menuItems);
			} catch (Exception e) {
				// Any exception from setMenuItems is shown in an alert with its message rather
				// than thrown.
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setTitle("Egads!");
				alert.setMessage(e.getMessage());
				alert.show();
			}
		}

	}

	// On menu select event
	@Override
	public void MenuItemSelectedEvent(CustomMenuItem selection) {
		System.out.println(".................. inside on menu select"
				+ ApplicationConstants.activityFlag);
		// Home and Profile navigate only when answerFlag is "No Answer"; otherwise they offer
		// another question. Answer restarts this screen only when activityFlag names another
		// screen. Because onCreate and onResume set it to "Answerscreen", picking Answer here does
		// nothing.
		switch (selection.getId()) {
		case MENU_ITEM_1:
			// home activity
			if (ApplicationConstants.answerFlag.equals("No Answer")) {

				if (CommonUtilFunctions.getInstance().haveInternet(context)) {
					if (!ApplicationConstants.activityFlag
							.equals("HomeTherapistActivity")) {

						Intent in3 = new Intent(context,
								HomeTherapistActivity.class);
						// CLEAR_TOP brings an existing HomeTherapistActivity instance forward and
						// removes the activities above it, and finish closes this screen as well.
						in3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						finish();
						startActivity(in3);
					}
				} else {
					CommonUtilFunctions.getInstance().showToast(context,
							"Please check network connection.", 2000);
				}
			} else {

				System.out.println("...... hello");
				if (CommonUtilFunctions.getInstance().haveInternet(context)) {
					buildAlertMessageAnotherQuestion(context);
				} else {
					CommonUtilFunctions.getInstance().showToast(context,
							"Please check network connection.", 2000);
				}
			}
			break;
		case MENU_ITEM_2:
			// answer screen

			if (!ApplicationConstants.activityFlag.equals("Answerscreen")) {
				if (CommonUtilFunctions.getInstance().haveInternet(context)) {

					Intent in = new Intent(context, Answerscreen.class);
					finish();
					startActivity(in);

				} else {
					CommonUtilFunctions.getInstance().showToast(context,
							"Please check network connection.", 2000);
				}
			}
			break;
		case MENU_ITEM_3:
			// profile activity

			if (ApplicationConstants.answerFlag.equals("No Answer")) {

				if (!ApplicationConstants.activityFlag
						.equals("UserProfileInfoActivity")) {
					if (CommonUtilFunctions.getInstance().haveInternet(context)) {

						Intent in1 = new Intent(context,
								UserProfileInfoActivity.class);
						finish();
						startActivity(in1);

					} else {
						CommonUtilFunctions.getInstance().showToast(context,
								"Please check network connection.", 2000);
					}
				}
			} else {
				System.out.println("...... hello");
				if (CommonUtilFunctions.getInstance().haveInternet(context)) {
					buildAlertMessageAnotherQuestion(context);
				} else {
					CommonUtilFunctions.getInstance().showToast(context,
							"Please check network connection.", 2000);
				}

			}

			break;
		case MENU_ITEM_4:

			// Logout clears the "userdetails" preferences before opening the login screen with
			// CLEAR_TOP, but only when a connection is present.
			if (CommonUtilFunctions.getInstance().haveInternet(context)) {
				Intent in2 = new Intent(context, LoginUserActivity.class);
				in2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				/* Custom function to clear the sharedpreferences */
				CommonUtilFunctions.clearSharedPreferenceData(
						context, "userdetails");
				startActivity(in2);

			} else {
				CommonUtilFunctions.getInstance().showToast(context,
						"Please check network connection.", 2000);
			}
			break;
		}
	}

	private void doMenu() {
		if (!mMenu.isShowing()) {

			// The custom menu is anchored to the any_old_widget view; a second menu key press
			// hides it again.
			mMenu.show(findViewById(R.id.any_old_widget));
		} else {

			mMenu.hide();
		}
	}

	// alert dialog
	public void buildAlertMessageAnotherQuestion(Context ctx) {

		// The dialog cannot be dismissed with back, so the user must choose. Yes opens
		// QuestionActivity, and No opens SearchActivity only when the GPS provider is enabled.
		final AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle("Ask Another Question");
		builder.setMessage("Do you want to ask another question?")
				.setCancelable(false)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(
									final DialogInterface dialog,
									final int id) {

								Intent in2 = new Intent(context,
										QuestionActivity.class);
								startActivity(in2);
							}
						})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog,
							final int id) {

						// The location manager is looked up when No is pressed, so the GPS check
						// reflects the setting at that moment.
						locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
						
						if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
							
							Intent in2 = new Intent(context,
									SearchActivity.class);

							startActivity(in2);
						} else {
							CommonUtilFunctions.getInstance().showToast(
									context, "Please check Gps connection.",
									2000);
						}
					}
				});

		final AlertDialog alert = builder.create();
		alert.show();
	}

}

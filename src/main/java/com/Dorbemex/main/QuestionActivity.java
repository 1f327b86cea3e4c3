/*
 * Lets a user type a question, sends it to the server on a background thread, and then opens
 * HomeTherapistActivity with the server's status and message left in ApplicationConstants. The
 * submit listener starts the worker thread. The worker stores its result in questionBean and then
 * posts message 0 to QuestionHandler, which runs on the UI thread, closes the progress dialog and
 * does the navigation. A custom four-item menu, opened with the menu key, moves to other screens.
 * Analytics tracking is tied to the start, resume and stop lifecycle calls.
 */
package com.Dorbemex.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.Dorbemex.appconstants.ApplicationConstants;
import com.Dorbemex.beans.QuestionBean;
import com.Dorbemex.util.CommonUtilFunctions;
import com.Dorbemex.webservices.WebServices;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;
import com.google.analytics.tracking.android.Transaction;

import java.util.ArrayList;

public class QuestionActivity extends Activity implements CustomMenu.OnMenuItemSelectedListener {
	
	private Context context;
	private Button backButton,submitButton;
	private String userid;
	private Handler QuestionHandler;
	private ProgressDialog QuestionProgressDialog;
	private EditText Questiontextfield;
	private WebServices webServices;
	/**
	 * Written by the worker thread and read by QuestionHandler. The handler only reads it after
	 * the worker has assigned it and sent the message.
	 */
	private QuestionBean questionBean;
	private Tracker tracker;
	
	/** Called when the activity is first created. */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        setContentView(R.layout.question_screen);
        // Must run after setContentView, because the buttons it finds get their listeners set
        // further down in this method.
        setUpViews();
        // Clearing the flag means that no menu case below matches its own screen name, so every
        // menu target can be reached from this screen.
        ApplicationConstants.activityFlag = "";
        
        EasyTracker.getInstance().setContext(getApplicationContext());
        tracker=EasyTracker.getTracker();
        
        System.out.println(".............................."+CommonUtilFunctions.getInstance().getSharedPreferenceData(context, "userdetails", ApplicationConstants.userid));
        
        // The user id is read from the "userdetails" preferences and sent with every question
        // submitted from this screen.
        userid=CommonUtilFunctions.getInstance().getSharedPreferenceData(context, "userdetails", ApplicationConstants.userid);
		System.out.println("user id"+userid);
        
        mMenu = new CustomMenu(this, this, getLayoutInflater());
    	mMenu.setHideOnSelect(true);
    	mMenu.setItemsPerLineInPortraitOrientation(4);
    	mMenu.setItemsPerLineInLandscapeOrientation(8);
    	
    	loadMenuItems();
    	
    	backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				QuestionActivity.this.finish();
			}
		});

		// Created on the UI thread inside onCreate, so handleMessage runs there and can dismiss
		// the dialog and start activities.
		QuestionHandler = new Handler() {
			public void handleMessage(Message msg) {
				if (QuestionProgressDialog != null)
					QuestionProgressDialog.dismiss();
				try {
					switch (msg.what) {
					case 0:
												
						// Both branches store the status and message and open
						// HomeTherapistActivity. Only a status of "1", compared ignoring case,
						// also sends an analytics transaction.
						if (questionBean.getStatus().equalsIgnoreCase("1")) {
							Transaction myTrans = new Transaction.Builder("0_123456", 4900000)        // (String transactionId, long revenueInMicros)
							.setAffiliation("In-App Store")
							.setTotalTaxInMicros(0)  // Total tax.
							.setShippingCostInMicros(0) 
							.setCurrencyCode("USD")
							.build();   
							tracker.sendTransaction(myTrans);
							ApplicationConstants.Questionflag=questionBean.getStatus();
							ApplicationConstants.Questionmessage=questionBean.getStatusMsg();
							Intent intent = new Intent(context,HomeTherapistActivity.class);
							startActivity(intent);
						} else {
							ApplicationConstants.Questionflag=questionBean.getStatus();
							ApplicationConstants.Questionmessage=questionBean.getStatusMsg();
							Intent intent = new Intent(context,HomeTherapistActivity.class);
							startActivity(intent);
						}
						break;
					}
				} catch (Exception e) {
					CommonUtilFunctions.getInstance().showToast(context,"Not able to connect server.Please try again",2000);
					e.printStackTrace();
				}

			}
		};
		
		
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The text is captured once as a final local so the worker thread sends exactly
				// what was checked, even if the field is edited later.
				final String questiontext=Questiontextfield.getText().toString().trim();

				// Trimming means input made only of spaces is rejected with the same prompt as
				// empty input.
				if (Questiontextfield
						.getText().toString().trim().equals("")) {
					CommonUtilFunctions.getInstance().showToast(context, "Please enter Question", 2000);
				} else {
					// The connectivity check happens before the progress dialog appears, so an
					// offline tap shows only a toast.
					if (CommonUtilFunctions.getInstance().haveInternet(context)) {
						QuestionProgressDialog = ProgressDialog.show(context,"", "loading...please wait");
						// The web call runs off the UI thread. If it throws, the handler still runs
						// with no bean and shows the connection toast.
						new Thread() {
							public void run() {
								try {
									webServices = new WebServices();
									questionBean = (QuestionBean)webServices.therapistQuestionService(userid,questiontext);
									QuestionHandler.sendEmptyMessage(0);
								} catch (Exception e) {
									e.printStackTrace();
									questionBean = null;
									QuestionHandler.sendEmptyMessage(0);
								}
							}
						}.start();
					} else {
						CommonUtilFunctions.getInstance().showToast(context,"Please check network connection.",2000);
					}
				}
			}
		});

    }
	
	/**
	 * Binds the question field and the two buttons from the question_screen layout.
	 */
	private void setUpViews() {

		Questiontextfield = (EditText) findViewById(R.id.question_textview);
		backButton=(Button)findViewById(R.id.back_btn);
		submitButton=(Button)findViewById(R.id.submit_button);
	}
	
	
		/***************menu***************/
	
    private CustomMenu mMenu;
    /**
     * These ids are given to the items in loadMenuItems and are the cases matched in
     * MenuItemSelectedEvent.
     */
    public static final int MENU_ITEM_1 = 1;
	public static final int MENU_ITEM_2 = 2;
	public static final int MENU_ITEM_3 = 3;
	public static final int MENU_ITEM_4 = 4;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Only the menu key is reported as consumed. For the back key, a menu that is showing is
		// hidden; otherwise the result is set to 100 and the screen closes.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			doMenu();
			ret = true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mMenu.isShowing()) {
				System.out.println("............ hide..........");
				mMenu.hide();
			} else {
				System.out.println("............ back press..........");
				//finish the activity
				setResult(100);
				finish();
			}
		}
		return ret;
	}			

	/**
	 * Builds the Home, Answer, Profile and Logout items in that order. The items are only
	 * installed while the menu is hidden, and any failure is shown in an alert using the
	 * exception's message.
	 */
	private void loadMenuItems() {
		ArrayList<CustomMenuItem> menuItems = new ArrayList<CustomMenuItem>();
		
		// Build a list of MenuItem
		CustomMenuItem cmi = new CustomMenuItem();
		cmi.setCaption("Home");
		cmi.setImageResourceId(R.drawable.homeicon);
		cmi.setId(MENU_ITEM_1);
		menuItems.add(cmi);

		cmi = new CustomMenuItem();
		cmi.setCaption("Answer");
		cmi.setImageResourceId(R.drawable.answericon);
		cmi.setId(MENU_ITEM_2);
		menuItems.add(cmi);
		
		cmi = new CustomMenuItem();
		cmi.setCaption("Profile");
		cmi.setImageResourceId(R.drawable.profileicon);
		cmi.setId(MENU_ITEM_3);
		menuItems.add(cmi);

		cmi = new CustomMenuItem();
		cmi.setCaption("Logout");
		cmi.setImageResourceId(R.drawable.logouticon);
		cmi.setId(MENU_ITEM_4);
		menuItems.add(cmi);

		if (!mMenu.isShowing()) {
			try {
				mMenu.setMenuItems(menuItems);
			} catch (Exception e) {
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setTitle("Egads!");
				alert.setMessage(e.getMessage());
				alert.show();
			}
		}
		
	}
	
	/**
	 * Toggles the menu, anchoring it to the any_old_widget view when it opens.
	 */
	private void doMenu() {
		if (mMenu.isShowing()) {
			mMenu.hide();
		} else {
			mMenu.show(findViewById(R.id.any_old_widget));
		}
	}
	
	@Override
	public void MenuItemSelectedEvent(CustomMenuItem selection) {
		 System.out.println(".................. inside on menu select"+ApplicationConstants.activityFlag);
		switch (selection.getId()) {

		case MENU_ITEM_1:
			// FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing
			// HomeTherapistActivity in the task, instead of stacking a new copy on top.
			if (!ApplicationConstants.activityFlag.equals("HomeTherapistActivity")) {
				if (CommonUtilFunctions.getInstance().haveInternet(context)) {
					Intent intent = new Intent(context, HomeTherapistActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				} else {
					CommonUtilFunctions.getInstance().showToast(context,"Please check network connection.",2000);
				}
			}
			break;
			
		case MENU_ITEM_2:
			if (!ApplicationConstants.activityFlag.equals("Answerscreen")) {
				if (CommonUtilFunctions.getInstance().haveInternet(context)) {
					Intent intent = new Intent(context, Answerscreen.class);
					// Finishing before the launch keeps this screen from staying underneath the
					// Answer screen. The Profile case does the same.
					finish();
					startActivity(intent);
				} else {
					CommonUtilFunctions.getInstance().showToast(context,"Please check network connection.",2000);
				}
			}
			break;
			
		case MENU_ITEM_3:
			if (!ApplicationConstants.activityFlag.equals("UserProfileInfoActivity")) {
				if (CommonUtilFunctions.getInstance().haveInternet(context)) {
					Intent intent = new Intent(context, UserProfileInfoActivity.class);
					finish();
					startActivity(intent);
				} else {
					CommonUtilFunctions.getInstance().showToast(context,"Please check network connection.",2000);
				}
			}
			break;
			
		// Logout has no screen-name check. When online, it clears the "userdetails" preferences
		// before opening the login screen with CLEAR_TOP.
		case MENU_ITEM_4:
			if (CommonUtilFunctions.getInstance().haveInternet(context)) {
				Intent intent = new Intent(context, LoginUserActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				CommonUtilFunctions.clearSharedPreferenceData(context, "userdetails");
				startActivity(intent);
			} else {
				CommonUtilFunctions.getInstance().showToast(context,"Please check network connection.",2000);
			}
			break;
		}
	}
	
	@Override
    protected void onResume() {
    	super.onResume();
    	// Sends a screen view on every resume, not just the first one. The tracker it uses was
    	// assigned in onCreate, which runs before onResume.
    	tracker.sendView("AskQuestion Screen");
	}
	 @Override
		protected void onStart() {
			super.onStart();
			// Paired with activityStop in onStop so that EasyTracker sees when this activity
			// becomes visible and when it stops being visible.
			EasyTracker.getInstance().activityStart(this);
		}

		@Override
		protected void onStop() {
			super.onStop();
			EasyTracker.getInstance().activityStop(this);
		}
	
}

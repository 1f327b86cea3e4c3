/*
 * Sends a password reset request for an email address typed in by the user. When the submit button
 * is tapped, it checks the network and then checks the trimmed email. It shows a progress dialog
 * and calls WebServices.therapistforgetpwdService on a new thread. The handler runs on the main
 * thread: it closes the dialog and shows the service message as a toast. It finishes the screen
 * only when the status is "1".
 */
package com.Dorbemex.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.Dorbemex.beans.Forgetpwd;
import com.Dorbemex.util.CommonUtilFunctions;
import com.Dorbemex.util.EmailValidate;
import com.Dorbemex.webservices.WebServices;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

public class forgetPasswordScreen extends Activity {

	private EditText email;
	private Button goBack;
	private Button submitbutton;

	private Context context;

	/**
	 * Written by the worker thread and read by the handler. Each request replaces the value left
	 * by the last one.
	 */
	private Forgetpwd forgetpwd;
	private WebServices webServices;

	private ProgressDialog forgotPasswordProgressDialog;
	private Handler forgotPasswordHandler;

	private Tracker tracker;
	private String forgetPasswordResponse;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgot_pwd);
		context = this;

		setUpViews();

		EasyTracker.getInstance().setContext(getApplicationContext());
		tracker = EasyTracker.getTracker();

		goBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		submitbutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The network is checked before the email, so an offline user sees only the
				// connection toast.
				if (CommonUtilFunctions.getInstance().haveInternet(context)) {
					final String userEmail = email.getText().toString().trim();
					if (EmailValidate.isInvalid(userEmail)) {
						
						CommonUtilFunctions.getInstance().showToast(context,
								"Please enter a valid email address", 2000);

					} else {

						// Kept in a field so the handler, which has no other reference to it, can
						// dismiss it.
						forgotPasswordProgressDialog = ProgressDialog.show(
								context, "", "please wait...");
						// The service result is handed over through the forgetpwd field. Message 0
						// is sent after the call returns, or with no result when it throws.
						Thread forgetpasswordThread = new Thread() {

							@Override
							public void run() {
								try {
									webServices = new WebServices();
									forgetpwd = (Forgetpwd) webServices.therapistforgetpwdService(userEmail);
									forgotPasswordHandler.sendEmptyMessage(0);
								} catch (Exception e) {
									e.printStackTrace();
									forgetpwd = null;
									forgotPasswordHandler.sendEmptyMessage(0);
								}

							}
						};
						forgetpasswordThread.start();
					}

				} else {
					CommonUtilFunctions.getInstance().showToast(context,
							"Please check network connection.", 2000);

				}

			}

		});

		// Created in onCreate on the main thread, so it uses the main looper and is already set
		// before any tap can start the worker thread.
		forgotPasswordHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				
				// The dialog is dismissed before the result is read, so it closes even when
				// reading the result throws.
				if(forgotPasswordProgressDialog!=null)
				forgotPasswordProgressDialog.dismiss();

				try {
					switch (msg.what) {
					case 0:
						System.out.println("............... inside forget pwd handler......................");

							// The status is compared to "1" ignoring case. On success the message
							// is shown and the screen closes. On any other status the screen stays
							// open for another try.
							if (forgetpwd.getStatus().equalsIgnoreCase("1")) {
								
								CommonUtilFunctions.getInstance().showToast(context,
										""+forgetpwd.getMessage(), 2000);
								
								finish();
								
							} else {
								
								CommonUtilFunctions.getInstance().showToast(context,
										""+forgetpwd.getMessage(), 2000);
						}

						break;
					default:
						break;
					}
				} catch (Exception e) {
					CommonUtilFunctions.getInstance().showToast(context,
                            "Not able to connect server.Please try again", 2000);

					e.printStackTrace();
				}

			}
		};

	}

	private void setUpViews() {
		email = (EditText) findViewById(R.id.email_editfield);
		goBack = (Button) findViewById(R.id.back_btn);
		submitbutton = (Button) findViewById(R.id.submit_btn);
	}

	@Override
	protected void onResume() {
		super.onResume();
		tracker.sendView("ForgotPassword Screen");
	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}
}

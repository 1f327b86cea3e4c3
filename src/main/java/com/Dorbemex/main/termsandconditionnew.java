/*
 * Shows the same joined HTML terms text as TermsandconditionActivity, using the same layout, but
 * with no menu or key handling. The back button only finishes the activity, and analytics are sent
 * on resume, start and stop.
 */
package com.Dorbemex.main;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.Dorbemex.appconstants.ApplicationConstants;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

public class termsandconditionnew extends Activity {

	private Button back_btn;
	private TextView termcondition;

	private Tracker tracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.term_condition_screen);

		setUpViews();

		EasyTracker.getInstance().setContext(getApplicationContext());
		tracker = EasyTracker.getTracker();

		// The two strings are joined before HTML parsing, so the markup is read as one document.
		termcondition.setText(Html.fromHtml(ApplicationConstants.termsString
				+ ApplicationConstants.termsString2));

		back_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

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
	protected void onResume() {
		super.onResume();
		// Uses the same "TnC Screen" name as TermsandconditionActivity, so analytics counts views
		// of both screens under one name.
		tracker.sendView("TnC Screen");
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

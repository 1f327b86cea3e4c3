/*
 * Runs the sign-up screen, where a new user enters personal, address, login and card details and
 * sends them to a web service. onCreate first opens a terms dialog that can only close through
 * Agree, then wires four spinners, two gender radio buttons and the buttons. The submit listener
 * checks the fields one at a time and shows a toast for the first one that fails. When every check
 * passes, a background thread calls WebServices and posts message 0 to registerHandler. The
 * handler then moves to LoginUserActivity on success or shows the server's message otherwise.
 */
package com.Dorbemex.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.Dorbemex.appconstants.ApplicationConstants;
import com.Dorbemex.beans.RegistrationBean;
import com.Dorbemex.util.CommonUtilFunctions;
import com.Dorbemex.util.EmailValidate;
import com.Dorbemex.webservices.WebServices;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

import org.apache.commons.lang.ArrayUtils;

public class RegistrationScreen extends Activity {
	private Button backButtton;
	private Button submitButtun;
	private EditText userCardMonthtextviewfield;
	private EditText userCardYeartextviewfield;
	private EditText userCardTypetextviewfield;
	private EditText userspinertextviewfield;
	private EditText firstnameEditField;
	private EditText lastnameEditField;
	private EditText userCvvCodeEditfield;

	private EditText addressfield1;
	private EditText addressfield2;
	private EditText userCityEditfield;
	private EditText userZipEditfield;

	private EditText usernameEditfield;
	private EditText useremailEditfield;
	private EditText useremailconfirmEditfield;
	private EditText userpasswordEditfield;
	private EditText userconfirmpasswordEditfield;
	private EditText userNameOnCarddEditfield;
	private EditText userCrdNumberEditfield;

	private CheckBox termCheckBox;
	private RadioButton radioMale;
	private RadioButton radioFemale;
	private RadioGroup radioGroupbox;

	private Spinner countrySpinner;
	private Spinner cardTypeSpinner;
	private Spinner cardMonthSpinner;
	private Spinner cardYearSpinner;


	private TextView termconditionLink;

	/**
	 * Holds the gender label ("Male" or "Female") set by the radio button click listeners. It
	 * stays empty until one is clicked, and submit rejects the form while it is empty.
	 */
	private String check = "";
	/**
	 * countryName and the three card strings are filled only by their spinners' selection
	 * callbacks, and submit reads them as they are at that moment.
	 */
	private String countryName = "";
	private String userCardType = "";
	private String userCardMonth = "";
	private String userCardYear = "";

	private String status;

	/**
	 * Static, so its value outlives this activity instance. It is set to "1" only after a
	 * successful registration.
	 */
	private static String registrationStatus  ="";

	private String userName, userPassword, userLastName; 
	private String userEmail,userConfirmEmail;
	private String address1,address2;
	private String userCity,userZip;
	private String userCardNumber;
	private String userNameOnCard;
	private String userCvvCode;
	private String userConfirmPassword;

	private WebServices webServices;
	private RegistrationBean registrationbean;
	private String registrationResponse;
	/**
	 * Sent unchanged as the device-type argument of every registration request.
	 */
	private String devicetype = "ANDORIDE" ;
	private String user = "";

	private ArrayAdapter<String> countryArrayAdapter ;
	private ArrayAdapter<String> cardArrayAdapter ;
	private ProgressDialog RegistrationProgressDialog;
	/**
	 * Created in onCreate on the UI thread, so messages posted from the worker thread are handled
	 * on the UI thread.
	 */
	private Handler registerHandler;

	private Context context;
	private Tracker tracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.registration_screen);
		setUpViews();
		// The tracker must be fetched after EasyTracker has its context. onResume relies on this
		// field having been set here.
		EasyTracker.getInstance().setContext(getApplicationContext());
		tracker = EasyTracker.getTracker();

		// Shown on every creation of the screen, before any listener is attached, so the form sits
		// behind the modal terms dialog.
		dialogAlertBoxTermsAndConditions("Terms & Conditions");
		termconditionLink.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent(context,termsandconditionnew.class);
				startActivity(intent);
			}
		});
		// These EditTexts only display spinner choices. Making them non-focusable keeps the
		// keyboard from opening, and their click listeners open the matching spinner instead.
		userspinertextviewfield.setFocusable(false);
		userspinertextviewfield.setFocusableInTouchMode(false);
		userspinertextviewfield.setFocusable(false);

		userCardTypetextviewfield.setFocusableInTouchMode(false);
		userCardMonthtextviewfield.setFocusable(false);
		userCardMonthtextviewfield.setFocusableInTouchMode(false);
		userCardYeartextviewfield.setFocusable(false);
		userCardYeartextviewfield.setFocusableInTouchMode(false);

		// performClick on a Spinner opens its drop-down, so tapping the text field behaves like
		// tapping the hidden spinner.
		userspinertextviewfield.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				countrySpinner.performClick();
			}
		});

		userCardTypetextviewfield.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cardTypeSpinner.performClick();
			}
		});
		
		userCardMonthtextviewfield.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cardMonthSpinner.performClick();
			}
		});
		
		userCardYeartextviewfield.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cardYearSpinner.performClick();
			}
		});

		// The country list comes from ApplicationConstants.countryNames. Each selection is copied
		// into countryName and shown in the text field.
		countryArrayAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, ApplicationConstants.countryNames);
		countryArrayAdapter.setDropDownViewResource(R.layout.spinner_style);
		countrySpinner.setAdapter(countryArrayAdapter);
		countrySpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onNothingSelected(AdapterView<?> arg0) {
			}
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				countryName = parent.getItemAtPosition(position).toString();
				userspinertextviewfield.setText(countryName);
			}
		});


		cardArrayAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, ApplicationConstants.cardTypeNames);
		cardArrayAdapter.setDropDownViewResource(R.layout.spinner_style);
		cardTypeSpinner.setAdapter(cardArrayAdapter);
		cardTypeSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position,long arg3) {
				userCardType =  arg0.getItemAtPosition(position).toString();
				userCardTypetextviewfield.setText(userCardType);

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		
		// The cardArrayAdapter field is reassigned for the month and year spinners. Each spinner
		// keeps the adapter it was given, so the earlier spinners are not affected.
		cardArrayAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, ApplicationConstants.monthNames);
		cardArrayAdapter.setDropDownViewResource(R.layout.spinner_style);
		cardMonthSpinner.setAdapter(cardArrayAdapter);
		cardMonthSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position,long arg3) {
				userCardMonth =  arg0.getItemAtPosition(position).toString();
				userCardMonthtextviewfield.setText(userCardMonth);
			}
			

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		
		cardArrayAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, ApplicationConstants.yearNames);
		cardArrayAdapter.setDropDownViewResource(R.layout.spinner_style);
		cardYearSpinner.setAdapter(cardArrayAdapter);
		cardYearSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position,long arg3) {
				userCardYear =  arg0.getItemAtPosition(position).toString();
				userCardYeartextviewfield.setText(userCardYear);

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}

		});


		// Only the click listeners set check, so a preselected button that is never clicked still
		// leaves check empty.
		radioFemale.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				System.out.println("Female");
				check="Female";
			}
		});

		radioMale.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				System.out.println("Male");
				check="Male";
			}
		});

		// Closes this screen and opens the login screen, the same as onBackPressed does.
		backButtton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context,LoginUserActivity.class);
				finish();
				startActivity(intent);
			}
		});

		registerHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg) {
				// The dialog is dismissed first, so it closes whether registration succeeds, fails
				// or throws.
				if(RegistrationProgressDialog != null)
					RegistrationProgressDialog.dismiss();

				try{
					switch(msg.what){
					case 0:
						status = registrationbean.getStatus();
						System.out.println(".................... registrationbean status ................." + registrationbean.getStatus());
						// A status of "1" means success. The flag and message are copied into
						// static fields of ApplicationConstants before this activity finishes and
						// the login screen starts.
						if(registrationbean.getStatus().equals("1"))
						{
							registrationStatus  ="1";
							ApplicationConstants.registratioflag = registrationbean.getStatus();
							ApplicationConstants.registratiomessage = registrationbean.getMessage();
							Intent intent = new Intent(context,LoginUserActivity.class);
							finish();
							startActivity(intent);
						}
						else 
						{
							// Any other status shows the message returned by the service in an
							// alert, and the user stays on the form.
							CommonUtilFunctions.getInstance().showAlertBox(registrationbean.getMessage(),context);							
						}
					}
				}catch(Exception e){
					// Reached when the bean is null, so its getStatus call throws, or when any
					// other step in the try block throws.
					Toast.makeText(context, "Not able to connect server.Please try again", Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
			}
		};

		submitButtun.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {

				// Declared final because the anonymous Thread below reads it. The other values are
				// fields, so they need no final local.
				final String userFirstName = firstnameEditField.getText().toString().trim();
				userLastName = lastnameEditField.getText().toString().trim();

				address1 = addressfield1.getText().toString().trim();
				address2 = addressfield2.getText().toString().trim();

				userCity = userCityEditfield.getText().toString().trim();
				userZip = userZipEditfield.getText().toString().trim();
				// Computed once here and used by the zip check further down.
				int ziplength =userZip.length();

				userName = usernameEditfield.getText().toString().trim();
				userEmail = useremailEditfield.getText().toString().trim();
				userConfirmEmail = useremailconfirmEditfield.getText().toString().trim();

				userPassword = userpasswordEditfield.getText().toString().trim();					
				userConfirmPassword = userconfirmpasswordEditfield.getText().toString().trim();						
				userNameOnCard =userNameOnCarddEditfield.getText().toString().trim();

				userCardNumber = userCrdNumberEditfield.getText().toString().trim();							
				userCvvCode = userCvvCodeEditfield.getText().toString().trim();
				
			
				
// The pattern [a-zA-Z ]+ needs at least one character and allows only ASCII letters and spaces.
// For example "Mary Ann" passes, while "O'Neil" or "José" fail with the alphabetic-characters
// message.
if(!userFirstName.equals("") && userFirstName.matches("[a-zA-Z ]+")){
	
	if(!userLastName.equals("") && userLastName.matches("[a-zA-Z ]+")){
		
		
		// Checks run in a fixed order: names, gender, address 1, city, state, zip, username,
		// email, confirmation email, password, confirmation password, name on card, card type,
		// card number, expiry month and year, CVV, terms. Only the first failure is reported.
		if(check.equals("")){

			CommonUtilFunctions.getInstance().showToast(context,"Please select gender",2000);
		}
		
		else if(address1.equals("")){

			// This branch is entered only when address1 is empty, so the first test always matches
			// and its toast is what the user sees.
			if(address1.equals("")){

				CommonUtilFunctions.getInstance().showToast(context,"Please enter Address1",2000);
			}
			else if(!address1.matches("[a-zA-Z ]+")){

				CommonUtilFunctions.getInstance().showToast(context,"Please enter only alphabetic characters in Address1",2000);
			}
		}
		
		
		

		else if(!userCity.equals("") && userCity.matches("[a-zA-Z ]+")){

			
		// State means the country spinner value. After it, the zip must be exactly five digits.
		// For example "02134" passes, "1234" gives the valid-zip message, and an empty zip gives
		// the enter-zip message.
		if(countryName.equals("")){

				CommonUtilFunctions.getInstance().showToast(context,"Please enter State",2000);
			}
		
		
		
		
			else if(ziplength>=5 &&  ziplength<=5 && !userZip.equals("") && userZip.matches("[0-9]+")){

				// The username needs at least 6 characters after trimming, using only letters and
				// spaces. For example "johndoe" passes, while "john" fails on length.
				if(!userName.equals("") && usernameEditfield.getText().toString().trim().length()>=6 &&  userName.matches("[a-zA-Z ]+")){


					// EmailValidate decides the format. An empty address is reported as missing,
					// and any other rejected address as invalid.
					if( !EmailValidate.isInvalid(userEmail) && !userEmail.equals("")){


						
						
						// The confirmation must match the email exactly, including case, after
						// both values are trimmed.
						if(userConfirmEmail.equals(userEmail) && !userConfirmEmail.equals("")){

							// The password needs at least 4 characters after trimming. The
							// confirmation is then compared for an exact match.
							if( !userPassword.equals("") && userpasswordEditfield.getText().toString().trim().length()>=4){

								if(userConfirmPassword.equals(userPassword) && !userConfirmPassword.equals("")){

									// Name on card uses the same letters-and-spaces rule as the
									// other name fields.
									if(!userNameOnCard.equals("") && userNameOnCard.matches("[a-zA-Z ]+")){										

										// The card type must come from its spinner. The card
										// number then needs at least 12 characters and must not be
										// made only of letters and spaces. For example "4111 1111
										// 1111" (14 characters) passes, while "1234" gets the
										// valid-card message.
										if(userCardType.equals("")){
											CommonUtilFunctions.getInstance().showToast(context,"Please enter Card Type",2000);

										}
										
										else if(!userCardNumber.equals("") && userCrdNumberEditfield.getText().toString().trim().length()>=12 && !userCardNumber.matches("[a-zA-Z ]+")){

										// Month and year come from their spinners and are only
										// tested for being non-empty.
										if(userCardMonth.equals("")){
											CommonUtilFunctions.getInstance().showToast(context,"Please enter Exp month",2000);

										}

										else if(userCardYear.equals("")){
											CommonUtilFunctions.getInstance().showToast(context,"Please enter Exp year",2000);

										}

										else if(!userCvvCode.equals("") && userCvvCodeEditfield.getText().toString().trim().length()>=3 && !userCvvCode.matches("[a-zA-Z ]+")){


											// Reached when the CVV is at least 3 characters and
											// not only letters and spaces, so "123" passes and
											// "12" gets the valid-code message. The terms checkbox
											// is the last gate before the request is sent.
											if(!termCheckBox.isChecked()){

												CommonUtilFunctions.getInstance().showToast(context,"Please accept terms and condition",2000);
											}
											else{




												RegistrationProgressDialog = ProgressDialog.show(context, "", "loading...please wait");
												// The web service call runs off the main thread and
												// reports back through registerHandler, which was
												// created on the main thread, so the dialog and
												// navigation code runs on the UI thread. If the call
												// throws, the handler runs with no bean and shows the
												// connection message.
												new Thread(){
													public void run(){
														try{
															webServices = new WebServices();
															// Arguments are passed in the order the service
															// method declares. check carries the gender, and
															// countryName carries the state.
															registrationbean=(RegistrationBean)webServices.therapistRegistrationService(userName, userPassword, userFirstName, userLastName, userEmail,address1,address2,userCity,countryName,userZip,devicetype,"",userCardNumber,userCardMonth,userCardYear,userCardType,userNameOnCard,userCvvCode,check);
															// Message 0 is the only case the handler acts on,
															// and it is sent on both success and failure.
															registerHandler.sendEmptyMessage(0);
														}catch(Exception e){
															e.printStackTrace();
															// Clearing the bean makes sure the handler does not
															// read a result left over from an earlier submit.
															registrationbean = null;
															registerHandler.sendEmptyMessage(0);
														}
													}
												}.start();
											}

										}
											else if(userCvvCode.equals("")){

												// The CVV branches here split an empty value from
												// one that is too short or made only of letters.
												CommonUtilFunctions.getInstance().showToast(context,"Please enter Cvv Code",2000);
											}

											else{

												CommonUtilFunctions.getInstance().showToast(context,"Please enter Valid Code",2000);


											}

									}
										
									else if (userCardNumber.equals("")){
										
										// Reached when the card type is set but the card number
										// failed its check. Empty and invalid numbers get
										// different messages.
										CommonUtilFunctions.getInstance().showToast(context,"Please enter Card #",2000);
									}
									else
									{
										CommonUtilFunctions.getInstance().showToast(context,"Password enter valid card #",2000);
									}
										
										

									}
									else if(userNameOnCard.equals("")){
										// Name on card failed either as empty or because it holds
										// characters outside letters and spaces.
										CommonUtilFunctions.getInstance().showToast(context,"Please enter Name on Card",2000);

									}
									else if(!userNameOnCard.matches("[a-zA-Z ]+") ){

										CommonUtilFunctions.getInstance().showToast(context,"Please enter only alphabetic characters on Name on card",2000);
									}
								
								}
								else if(userConfirmPassword.equals("")){

									// The password was accepted, but the confirmation is empty or
									// differs from it.
									CommonUtilFunctions.getInstance().showToast(context,"Please enter Confirm Password",2000);
								}
								else{
									CommonUtilFunctions.getInstance().showToast(context,"Password and Confirm Password are not matched",2000);

								}

							}
							else if(userPassword.equals("")){

								// The password is empty here, or shorter than 4 characters in the
								// else branch.
								CommonUtilFunctions.getInstance().showToast(context,"Please enter password",2000);
							}
							else{
								CommonUtilFunctions.getInstance().showToast(context,"Password length should not be less tha 4 character",2000);
							}
						}
						else if(userConfirmEmail.equals("")){

							// The email is valid here, but the confirmation is empty or does not
							// match.
							CommonUtilFunctions.getInstance().showToast(context,"Please enter Confirm Email",2000);
						}	
						
						else{
							CommonUtilFunctions.getInstance().showToast(context,"Email and Confirm email are not matched",2000);

						}

					}
					else if(userEmail.equals("")){

						CommonUtilFunctions.getInstance().showToast(context,"Please enter Email",2000);
					}
					else{

						CommonUtilFunctions.getInstance().showToast(context,"Please enter a valid email address",2000);
					}


				}
				else if(userName.equals("")){

					// The username failed for one of three reasons, reported in this order: empty,
					// shorter than 6, or containing characters other than letters and spaces.
					CommonUtilFunctions.getInstance().showToast(context,"Please enter Username",2000);
				}
				else if(usernameEditfield.getText().toString().trim().length()<6){
					CommonUtilFunctions.getInstance().showToast(context,"Username length should not be less tha 6 character",2000);
				}
				else{					
					CommonUtilFunctions.getInstance().showToast(context,"Please enter only alphabetic characters in Username",2000);
				}

			}
			else if(userZip.equals("")){

				// The state was chosen, but the zip is empty or is not exactly five digits.
				CommonUtilFunctions.getInstance().showToast(context,"Please enter Zip Code",2000);
			}
			else{					
				CommonUtilFunctions.getInstance().showToast(context,"Please enter a valid Zip Code",2000);
			}

		}
		else if(userCity.equals("")){

			// The city failed the letters-and-spaces test, either because it is empty or because
			// of other characters.
			CommonUtilFunctions.getInstance().showToast(context,"Please enter City",2000);
		}
		else if(!userCity.matches("[a-zA-Z ]+")){

			CommonUtilFunctions.getInstance().showToast(context,"Please enter only alphabetic characters in City",2000);
		}

	}
	else if(userLastName.equals("")){

		// The first name passed, and the last name failed as empty or non-alphabetic.
		CommonUtilFunctions.getInstance().showToast(context,"Please enter Last Name",2000);
	}
	else if(!userLastName.matches("[a-zA-Z ]+") ){

		CommonUtilFunctions.getInstance().showToast(context,"Please enter only alphabetic characters in Last Name",2000);
	}


}
else if(userFirstName.equals("")){

	// The first name failed, so no later field is checked.
	CommonUtilFunctions.getInstance().showToast(context,"Please enter First Name",2000);
}
else if(!userFirstName.matches("[a-zA-Z ]+")){

	CommonUtilFunctions.getInstance().showToast(context,"Please enter only alphabetic characters in First Name",2000);
}

}
});
}

	/**
	 * Must run after setContentView and before any listener is attached, because onCreate uses
	 * these fields right after this call.
	 */
	private void setUpViews(){

		userCardTypetextviewfield = (EditText)findViewById(R.id.spinner_textview_card_type); 
		userCardMonthtextviewfield = (EditText)findViewById(R.id.spinner_textview_card_month); 
		userCardYeartextviewfield = (EditText)findViewById(R.id.spinner_textview_card_year); 
		userspinertextviewfield = (EditText)findViewById(R.id.spinner_textview);	

		

		termconditionLink = (TextView)findViewById(R.id.reg_term_condotion);

		backButtton = (Button)findViewById(R.id.registration_back_btn);
		submitButtun = (Button)findViewById(R.id.registration_submit_btn);
		firstnameEditField = (EditText)findViewById(R.id.first_name);
		lastnameEditField = (EditText)findViewById(R.id.last_name);

		addressfield2 = (EditText)findViewById(R.id.address_2);
		addressfield1 = (EditText)findViewById(R.id.address_1);

		userCityEditfield = (EditText)findViewById(R.id.city);
		userZipEditfield = (EditText)findViewById(R.id.zip_code);

		usernameEditfield = (EditText)findViewById(R.id.user_name);
		useremailEditfield = (EditText)findViewById(R.id.email_id);
		useremailconfirmEditfield  = (EditText)findViewById(R.id.confirm_email_id);

		userpasswordEditfield = (EditText)findViewById(R.id.password);
		userconfirmpasswordEditfield = (EditText)findViewById(R.id.confirm_password);
		userNameOnCarddEditfield = (EditText)findViewById(R.id.name_on_card);

		userCrdNumberEditfield = (EditText)findViewById(R.id.card_number);
		userCvvCodeEditfield = (EditText)findViewById(R.id.cvv_code);

		termCheckBox = (CheckBox)findViewById(R.id.termsconditioncheck);
		radioGroupbox = (RadioGroup)findViewById(R.id.radioSex);
		radioMale = (RadioButton)findViewById(R.id.radio_Male);
		radioFemale = (RadioButton) findViewById(R.id.radio_Female);

		countrySpinner = (Spinner) findViewById(R.id.update_profile_country_spinner);
		cardTypeSpinner = (Spinner) findViewById(R.id.credit_card_type);
		cardMonthSpinner = (Spinner) findViewById(R.id.card_month);
		cardYearSpinner = (Spinner) findViewById(R.id.exp_year);

	}

	/**
	 * Builds a modal dialog that shows the terms text. Agree just closes it, and Disagree closes
	 * it and opens an alert that reopens it, so the only way out is Agree.
	 */
	private void dialogAlertBoxTermsAndConditions(String title){
		final Dialog dialog_inner_1 = new Dialog(context);
		/** Removing title from thr dialog box **/
		dialog_inner_1.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// The title feature is removed just above, before the content view is set, because a
		// window accepts requestFeature only before content is added.
		dialog_inner_1.setContentView(R.layout.custom_agree_terms_dialog);
		dialog_inner_1.getWindow().setTitleColor(Color.WHITE);
		dialog_inner_1.getWindow().setBackgroundDrawableResource(R.drawable.black40);
		TextView text1 = (TextView) dialog_inner_1.findViewById(R.id.custom_agree_terms_description);
		// The terms text is read from ApplicationConstants.newString and rendered as HTML.
		// Concatenating it with the empty string turns a null into the text "null".
		text1.setText(Html.fromHtml(""+ApplicationConstants.newString));
		text1.setTextColor(Color.WHITE);
		Button button1 = (Button) dialog_inner_1.findViewById(R.id.custom_agree_terms_dialog_btn_ok);
		Button button2 = (Button) dialog_inner_1.findViewById(R.id.custom_agree_terms_dialog_exit_ok);

		/** Positive button for the alert dialog **/
		button1.setText("Agree");        		
		button1.setOnClickListener(new View.OnClickListener () {
			public void onClick(View v) {
				dialog_inner_1.dismiss();
			}
		});
		/** Negative button for the alert dialog **/
		button2.setText("Disagree");
		button2.setOnClickListener(new View.OnClickListener () {
			public void onClick(View v) {
				dialog_inner_1.dismiss();
				showAlertBox("Please accept Terms and Conditions to proceed.");
			}
		});
		// Not cancelable, so neither the back key nor a tap outside closes it without a button
		// choice.
		dialog_inner_1.setCancelable(false);
		dialog_inner_1.show();
	}

	/**
	 * The OK button of this alert reopens the terms dialog, which gives the Disagree path its
	 * loop. The alert itself cannot be cancelled.
	 */
	public void showAlertBox(String message){
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setTitle("Alert");
		alertDialog.setMessage(message);
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {				 
				dialogAlertBoxTermsAndConditions("Terms & Conditions");
			}
		});
		alertDialog.setCancelable(false);
		alertDialog.show();
	}

	/**
	 * ArrayUtils.indexOf returns -1 when the country is not in the list. The index is passed to
	 * setSelection and also returned to the caller.
	 */
	private int setCountry(String country){
		int indexOfCountry =  ArrayUtils.indexOf(ApplicationConstants.countryNames, country);
		System.out.println("indexOfCountry = " + indexOfCountry);
		countrySpinner.setSelection(indexOfCountry);
		return indexOfCountry;
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes this activity, and the login screen is then started in its
		// place.
		super.onBackPressed();
		Intent intent = new Intent(context,LoginUserActivity.class);
		finish();
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		// Reports a screen view each time the screen returns to the foreground, using the tracker
		// set in onCreate.
		super.onResume();
		tracker.sendView("Registration Screen");
	}

	@Override
	protected void onStart() {
		super.onStart();
		// activityStart here and activityStop in onStop are paired, so EasyTracker sees each
		// visible period of this screen.
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

}

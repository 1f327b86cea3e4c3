/*
 * Shows and edits the signed-in user's profile. On creation it reads the user id from the
 * "userdetails" shared preferences and fetches the profile on a background thread; a main-thread
 * Handler then copies the returned ProfileDetailBean into the form through InsertFields. Four
 * read-only text fields stand in for hidden spinners: tapping one opens its spinner, and that
 * spinner's selection listener writes the chosen entry back, falling back to the loaded value when
 * the entry is empty. The submit button checks the form in a fixed order and, when all checks pass
 * and a network is present, sends the update on another thread whose result a second Handler
 * reports as a toast. A custom menu opened with the menu key moves to other screens or logs out,
 * and Google Analytics tracking follows the activity's start and stop.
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
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.Dorbemex.appconstants.ApplicationConstants;
import com.Dorbemex.beans.ProfileDetailBean;
import com.Dorbemex.beans.UpdateProfilebean;
import com.Dorbemex.util.CommonUtilFunctions;
import com.Dorbemex.webservices.WebServices;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

import java.util.ArrayList;

/**
 * Also acts as the listener for the custom menu, so MenuItemSelectedEvent below receives every tap
 * on the four menu items built in loadMenuItems.
 */
public class UserProfileInfoActivity extends Activity implements CustomMenu.OnMenuItemSelectedListener {
	private CustomMenu mMenu;
	private WebServices webServices;
	private Context context ;
	/**
	 * Last entry picked in countrySpinner; it is sent to the server as the state value.
	 */
	private String countryName = "";
	private String userCardType = "";
	private String userCardMonth = "";
	private String userCardYear = ""; 
	private Button userProfileSubmit;
	private EditText userspinertextviewfield;
	private EditText userNameonCardEditfield;
	private EditText userCardTypetextviewfield;
	private EditText userCardNumberEditfield;
	private EditText userCardMonthtextviewfield;
	private EditText userCardYeartextviewfield;
	private EditText userNewpwdEditfield;
	private Spinner countrySpinner;
	private EditText userpwdEditfield;
	private EditText userConfirmNewpwdEditfield;
	private EditText userconfirmNewpwdEditfield;
	private EditText usernameEditfield;
	private EditText useremailEditfield;
	private RadioButton radioMale;
	private RadioButton radioFemale;
	private EditText userCvvEditfield;
	private Spinner cardTypeSpinner;
	private Spinner cardMonthSpinner;
	private Spinner cardYearSpinner;
	private EditText firstnameEditField;
	private EditText lastnameEditField;
	private EditText addressfield1;
	private EditText addressfield2;
	private Button BackButton;
	private EditText userCityEditfield;
	private EditText userZipEditfield;
	private String userNewpwd = "";
	private String udid = "";
	private String userconfirmNewPwd = "";
	private ArrayAdapter<String> countryArrayAdapter;
	private String devicetype= "ANDORIDE";
	/**
	 * Card type, expiry month, expiry year and state as loaded from the server; the spinner
	 * listeners put these back into their text fields when the selected spinner entry is an empty
	 * string.
	 */
	private String cardtype;
	private String state1;
	private String month;
	private String year;
	/**
	 * Result of the profile fetch, written on the background thread and read on the main thread
	 * after profileDeatilHandler gets message 0; set to null when the fetch throws.
	 */
	private ProfileDetailBean profiledetailBean;
	private Handler profileDeatilHandler;
	private ProgressDialog profileDetailProgressDialog;
	/**
	 * Receives message 0 from the update thread once updateprofilebean holds the server reply or
	 * null.
	 */
	private Handler updateprofilehandlerHandler;
	private ProgressDialog submitprofileProgressDialog;
	private UpdateProfilebean updateprofilebean;
	private ArrayAdapter<String> cardArrayAdapter;
	private String password ="";
	/**
	 * Values sent with the update. The spinner listeners and InsertFields set them, but the submit
	 * click reads all four again from the text fields, so whatever the fields show when the button
	 * is tapped is what gets sent.
	 */
	private String submitMonth = "";
	private String submitYear = "";
	private String submitCardType = "";
	private String submitState = "";
	private String address2 ="";
	private String address1 = "";
	private String userCity ="";
	private String userCARDTYPE = "";
	private String userexpmonth = "";
	private String userexpyear = "";
	private String userZip = "";
	private String cardNumber = "";
	private String userLastName = "";
	private String cardHoldeName ="";
	private String cvvCode = "";
	
	public static final int MENU_ITEM_1 = Menu.FIRST;         // Constant for first menu item
	public static final int MENU_ITEM_2 = Menu.FIRST + 1;     // Constant for second menu item
	public static final int MENU_ITEM_3 = Menu.FIRST + 2;     // Constant for third menu item
	public static final int MENU_ITEM_4 = Menu.FIRST + 3;     // Constant for fourth menu item
	private String userid;
	/**
	 * Set to "2" when a text field is tapped to open its spinner, and set back to "1" by the
	 * spinner listener that then handles the pick.
	 */
	private String Click = "1";  //for click event
	/**
	 * onResume runs after onCreate, so tracker is already assigned here; marking this screen in
	 * activityFlag again on each resume makes the Profile menu item a no-op while this screen is
	 * in front.
	 */
	protected void onResume() {
		super.onResume();
		ApplicationConstants.activityFlag="UserProfileInfoActivity";
		
		/*Google Analytics*/
		tracker.sendView("Profile Screen");
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_profile);
		context =this;
		
		
		// Must run right after setContentView and before any listener wiring, since every view
		// field used below is null until it is bound.
		setUpViews();
		/*Google Analytics*/
		EasyTracker.getInstance().setContext(getApplicationContext());
		tracker = EasyTracker.getTracker();
		
		
		ApplicationConstants.activityFlag="UserProfileInfoActivity";
		System.out.println(".............................."+CommonUtilFunctions.getInstance().getSharedPreferenceData(context,"userdetails",ApplicationConstants.userid));
		// The stored user id identifies the account in both the profile fetch and the update call.
		userid = CommonUtilFunctions.getInstance().getSharedPreferenceData(context,"userdetails",ApplicationConstants.userid);
		System.out.println("user id"+userid);
		// Portrait shows all four menu items on one row, since four items are loaded and four fit
		// per line.
		mMenu = new CustomMenu(UserProfileInfoActivity.this, this, getLayoutInflater());
		mMenu.setHideOnSelect(true);
		mMenu.setItemsPerLineInPortraitOrientation(4);
		mMenu.setItemsPerLineInLandscapeOrientation(8);
		loadMenuItems(); 
		
		
		// User name, current password, email and gender are shown but cannot be edited; the update
		// call sends the email from the loaded profile, not from the form.
		usernameEditfield.setEnabled(false);//user name disable
		userpwdEditfield.setEnabled(false);//password disable
		useremailEditfield.setEnabled(false);//email id disable
		radioMale.setEnabled(false);//male btn disable
		radioFemale.setEnabled(false);//female btn disable		
		
		// These four fields are made non-focusable so that a tap never opens the keyboard and only
		// fires the click listener, which opens the matching spinner.
		userCardTypetextviewfield.setFocusable(false);
		userCardTypetextviewfield.setFocusableInTouchMode(false);
		
		userCardMonthtextviewfield.setFocusable(false);
		userCardMonthtextviewfield.setFocusableInTouchMode(false);
		
		userCardYeartextviewfield.setFocusable(false);
		userCardYeartextviewfield.setFocusableInTouchMode(false);
		
		userspinertextviewfield.setFocusable(false);
		userspinertextviewfield.setFocusableInTouchMode(false);
		
		userspinertextviewfield.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Click = "2";
				countrySpinner.performClick();
			}
		});
		
		
		
		// Despite its name this button reloads the profile from the server, and InsertFields then
		// overwrites any unsaved edits with the stored values.
		BackButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				profileWebservice();
				
				
			}
		});
		
		userCardTypetextviewfield.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Click = "2";
				cardTypeSpinner.performClick();
			}
		});
		
         userCardMonthtextviewfield.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Click="2";
				cardMonthSpinner.performClick();
			}
		});
		
         userCardYeartextviewfield.setOnClickListener(new View.OnClickListener() {
     			
     			@Override
     			public void onClick(View v) {
     				Click ="2";
     				cardYearSpinner.performClick();
     			}
     		});
		
       
		
		//***************** card type***************************
		 cardArrayAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, ApplicationConstants.cardTypeNames);
		 // One adapter field is reused for all three card spinners; each spinner keeps its own
		 // adapter after setAdapter, so reassigning the field does not affect the spinners already
		 // set up.
		 cardArrayAdapter.setDropDownViewResource(R.layout.spinner_style);
		 cardTypeSpinner.setAdapter(cardArrayAdapter);
		 cardTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener ()
		 {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				 userCardType = arg0.getItemAtPosition(arg2).toString();
				 userCardTypetextviewfield.setText(userCardType);
				 
				if(userCardType.equals("")){
					
					userCardTypetextviewfield.setText(cardtype);
					
				}
				
				if(Click.equals("2")){
					userCardTypetextviewfield.setText(userCardType);
					Click ="1";
				}
				
				
				submitCardType = userCardType;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		 });
		 
		 
		//***************** card month***************************
		 cardArrayAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, ApplicationConstants.monthNames);
		 cardArrayAdapter.setDropDownViewResource(R.layout.spinner_style);
		 cardMonthSpinner.setAdapter(cardArrayAdapter);
		 cardMonthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener ()
		 {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				userCardMonth = arg0.getItemAtPosition(arg2).toString();
				 userCardMonthtextviewfield.setText(userCardMonth);
				 
				 
				 if(userCardMonth.equals("")){
					 userCardMonthtextviewfield.setText(month);
					 
				 }
				 
                 if(Click.equals("2")){
                	 userCardMonthtextviewfield.setText(userCardMonth);
 					Click ="1";
                 }
				 
				submitMonth = userCardMonth;
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		 });
		 
		//***************** card year***************************
		 cardArrayAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, ApplicationConstants.yearNames);
		 cardArrayAdapter.setDropDownViewResource(R.layout.spinner_style);
		 cardYearSpinner.setAdapter(cardArrayAdapter);
		 cardYearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener ()
		 {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				userCardYear = arg0.getItemAtPosition(arg2).toString();
				 userCardYeartextviewfield.setText(userCardYear);
				 
				 if(userCardYear.equals("")){
					 userCardYeartextviewfield.setText(year);
				 }
				 
                 if(Click.equals("2")){
                	 userCardYeartextviewfield.setText(userCardYear);
 					Click ="1";
                 }
				 
				
				submitYear = userCardYear;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		 });
		 
		 
		 
		 
		
		//*****submit profile handler**************************
		updateprofilehandlerHandler = new Handler() {
			public void handleMessage(Message msg) {
				if(submitprofileProgressDialog!=null)
					submitprofileProgressDialog.dismiss();
				try  {
					
					// The server message is shown whether status is "1" or not. If the call
					// failed, updateprofilebean is null, getStatus throws, and the catch shows the
					// connection-error toast instead.
					switch (msg.what) {
					case 0:
						System.out.println("............... inside submit profile handler pwd handler......................");
						if(updateprofilebean.getStatus().equalsIgnoreCase("1")){ // success
							CommonUtilFunctions.getInstance().showToast(context, ""+updateprofilebean.getMessage(),2000);
						}
						else{
							CommonUtilFunctions.getInstance().showToast(context,""+updateprofilebean.getMessage(),2000);
						}
						break;
	                 }
				} catch (Exception e) {
					CommonUtilFunctions.getInstance().showToast(context, "Not able to connect server.Please try again",2000);
					e.printStackTrace();
				}
			}
		};
		
		//********** button submit click********************************
         userProfileSubmit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Kept as a local, not a field; the update thread below reads it directly.
				String userFirstName= firstnameEditField.getText().toString().trim();
				userLastName = lastnameEditField.getText().toString().trim();
				address1 = addressfield1.getText().toString().trim();
				address2 = addressfield2.getText().toString().trim();
				userCity = userCityEditfield.getText().toString().trim();
				userZip = userZipEditfield.getText().toString().trim();
				userconfirmNewPwd = userConfirmNewpwdEditfield.getText().toString().trim();
				userNewpwd = userNewpwdEditfield.getText().toString().trim();
				cardHoldeName = userNameonCardEditfield.getText().toString().trim();
				cardNumber = userCardNumberEditfield.getText().toString().trim();
				cvvCode = userCvvEditfield.getText().toString().trim();
				userCARDTYPE =userCardTypetextviewfield.getText().toString().trim();
				userexpmonth = userCardMonthtextviewfield.getText().toString().trim();
				userexpyear = userCardYeartextviewfield.getText().toString().trim();
                // The submit values are read again from the text fields without trimming, so the
                // field text always wins over any earlier spinner pick.
                submitCardType = userCardTypetextviewfield.getText().toString();
                submitMonth = userCardMonthtextviewfield.getText().toString();
                submitYear = userCardYeartextviewfield.getText().toString();
                submitState = userspinertextviewfield.getText().toString();
                
                
					// Checks run in this order and stop at the first failure, with one toast each:
					// first name, last name (letters and spaces only, not empty), address 1, city,
					// zip, password pair, card holder, card type, card number, month, year, CVV,
					// then network. Address 2 is never required.
					if(!userFirstName.equals("") && userFirstName.matches("[a-zA-Z ]+")){
						System.out.println("2");
						if(!userLastName.equals("") && userLastName.matches("[a-zA-Z ]+")){
							System.out.println("3");
							if(address1.equals("")){
								CommonUtilFunctions.getInstance().showToast(context, "Please enter Address1",2000);
							}
							else{
								System.out.println("4");
								if(userCity.equals("")){
									CommonUtilFunctions.getInstance().showToast(context, "Please enter City",2000);
								}
								else{
									System.out.println("5");
									// Passes only for exactly five digits: "12345" passes, "1234"
									// and "123456" fail the length test, and "12a45" fails the
									// digits-only pattern.
									if(!(userZip.length()<5 || userZip.length()>5) && !(userZip.equals(""))  && userZip.matches("[0-9]+") ){	


										    System.out.println("hello1");

										// Leaving both password fields empty keeps the current
										// password; if one is filled, they must match exactly.
										if((userNewpwd.equals("") && userconfirmNewPwd.equals("")) || (userNewpwd.equals(userconfirmNewPwd))){
									
									     System.out.println("hello2");
											if(cardHoldeName.equals("")){
												CommonUtilFunctions.getInstance().showToast(context, "Please enter card holder name",2000);

											}

											else if(submitCardType .equals("")){
												CommonUtilFunctions.getInstance().showToast(context, "Please enter card type",2000);
											}
											else if(cardNumber.equals("")){
												CommonUtilFunctions.getInstance().showToast(context, "Please enter card number",2000);

											}

											else if(submitMonth.equals("")){
												CommonUtilFunctions.getInstance().showToast(context, "Please enter month",2000);
											}
											else if(submitYear.equals("")){
												CommonUtilFunctions.getInstance().showToast(context, "Please enter year",2000);
											}

											else if(cvvCode.equals("") ){
												CommonUtilFunctions.getInstance().showToast(context, "Please enter cvv Code",2000);
											}

											else if(CommonUtilFunctions.getInstance().haveInternet(context)){
												submitprofileProgressDialog = ProgressDialog.show(context, "", "loading...please wait");
												System.out.println("......... helllo");

												// The network call runs off the main thread; both
												// the success and the failure path send message 0,
												// so the progress dialog is always dismissed by the
												// handler.
												new Thread() {
													public void run() {
														try {

															webServices = new WebServices();

															// If the profile was never loaded, profiledetailBean
															// is null and getEmail throws. The catch then clears
															// updateprofilebean, and the handler reports a
															// connection error.
															updateprofilebean = (UpdateProfilebean) webServices.therapistupdateprofileService(userid, 
																	userFirstName, userLastName, profiledetailBean.getEmail(), userNewpwd, address1, 
																	address2, userCity,submitState, userZip, cardNumber, submitMonth, submitYear, submitCardType, cardHoldeName, cvvCode);

															updateprofilehandlerHandler.sendEmptyMessage(0);

														} catch (Exception e) {
															e.printStackTrace();
															updateprofilebean = null;
															updateprofilehandlerHandler.sendEmptyMessage(0);
														}
													}

												}.start();

											}
											else{
												CommonUtilFunctions.getInstance().showToast(context, "Please check network connection.",2000);
											}

										}
									
										else{
											System.out.println("inside password1");
											// Reached only when the two password entries differ.
											// For example, new "" and confirm "abc" gives "Please
											// enter password", while "abc" and "abd" gives the
											// mismatch message.
											if(userNewpwd.equals("")){
												CommonUtilFunctions.getInstance().showToast(context, "Please enter password",2000);
											}
											else if(userconfirmNewPwd.equals("")){
												CommonUtilFunctions.getInstance().showToast(context, "Please enter confirm password",2000);

											}
											else if(!(userNewpwd.equals(userconfirmNewPwd))){
												CommonUtilFunctions.getInstance().showToast(context, "password and confirm password not matched",2000);
											}
										}
									}
								
									else{
										// Splits a zip failure into an empty entry and any other
										// invalid entry, such as "1234" or "12a45".
										if(userZip.equals("")){
											CommonUtilFunctions.getInstance().showToast(context, "Please enter Zip Code",2000);
										}
										else{
											CommonUtilFunctions.getInstance().showToast(context, "Please enter a valid Zip Code",2000);
										}
									}

								}

							}

						}
                     else{
                    	 if(userLastName.equals("")){
								CommonUtilFunctions.getInstance().showToast(context, "Please enter Last Name",2000);
							}
							else{
								CommonUtilFunctions.getInstance().showToast(context,"Please enter only alphabetic characters in Last Name", 2000);
							}
                     }
					}
					else{
						System.out.println("1");
						if(userFirstName.equals("")){
							CommonUtilFunctions.getInstance().showToast(context, "Please enter First Name",2000);
						}
						else{
							CommonUtilFunctions.getInstance().showToast(context, "Please enter only alphabetic characters in First Name",2000);
						}
					}
					

			}
		});
		
		
		
		countryArrayAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, ApplicationConstants.countryNames);
		countryArrayAdapter.setDropDownViewResource(R.layout.spinner_style);
		countrySpinner.setAdapter(countryArrayAdapter);
		// Selection here follows the same fallback rule as the card spinners. An empty entry shows
		// the loaded state1, and the picked entry becomes submitState.
		countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener ()
		{

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				
				
				 countryName = arg0.getItemAtPosition(arg2).toString();
				 userspinertextviewfield.setText(countryName);
				 
				 if(countryName.equals("")){
					 userspinertextviewfield.setText(state1);
				 }
				 
                 if(Click.equals("2")){
                	 userspinertextviewfield.setText(countryName);
 					Click = "1";
                 }
				 
				 submitState = countryName;
				 System.out.println("...................... state spinner "+countryName);
				 System.out.println("...................... state "+state1);
				
			}
		});
		
		
		
		
      
		// Bound to the main thread like the update handler. The form is filled only when status
		// equals "1"; a null bean from a failed fetch throws at getStatus, and the catch shows the
		// connection-error toast.
		profileDeatilHandler = new Handler() {
			public void handleMessage(Message msg) {
				if(profileDetailProgressDialog!=null)
					profileDetailProgressDialog.dismiss();

				try  {
					
					switch (msg.what) {
					case 0:
						
						System.out.println(".................... profile status status ................."+profiledetailBean.getStatus());
                         if(profiledetailBean.getStatus().equals("1")){
                        	 
                        	 InsertFields();
                        	
                         }
						
						break;

					}
				} catch (Exception e) {

					Toast.makeText(context, "Not able to connect server.Please try again",Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
			}

		};

		// webservice call
		
		profileWebservice();
				

	}

	
	
	
	
	
	//***************** for key down****************************
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // Returns true only for the menu key. super is never called, so the activity's default
	        // key handling does not run for any key here.
	        boolean result = false;
	        switch (keyCode) {
	            case KeyEvent.KEYCODE_MENU:
	            	doMenu();
	            	result = true;
	                break;
	            case KeyEvent.KEYCODE_BACK:
	                // Back first closes an open custom menu. Only when no menu is showing does it
	                // end the screen, with result code 100 for the calling activity.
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
	        return result;
	    }
	
	 /**
	  * Builds four items whose ids match MENU_ITEM_1 to MENU_ITEM_4, the ids MenuItemSelectedEvent
	  * switches on. Items are set only while the menu is hidden, and any exception from
	  * setMenuItems is shown in an alert with its message.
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
		

		 if (!mMenu.isShowing()) {
			 try {
				 mMenu.setMenuItems(menuItems);
			 }
			 catch (Exception e) {
				 AlertDialog.Builder alert = new AlertDialog.Builder(UserProfileInfoActivity.this);
				 alert.setTitle("Egads!");
				 alert.setMessage(e.getMessage());
				 alert.show();
			 }
		 }
	 }

	 /**
	  * Toggles the custom menu, shown anchored to the any_old_widget view.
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

		// Each screen switch is skipped when activityFlag already names the target screen, and
		// every item, logout included, needs a network connection first. This activity finishes
		// before starting the Home, Answer or Profile screen. Home also clears the activities
		// above it with FLAG_ACTIVITY_CLEAR_TOP.
		switch (selection.getId()) {
		case MENU_ITEM_1:
			
			if(!ApplicationConstants.activityFlag.equals("HomeTherapistActivity")){
					if(CommonUtilFunctions.getInstance().haveInternet(context)){
							Intent i = new Intent(context,HomeTherapistActivity.class); 
							 i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
							 finish();
					          startActivity(i); 
					          
					}
					else{
								CommonUtilFunctions.getInstance().showToast(context,"Please check network connection.", 2000);
						} 
			             	}
			break;
		case MENU_ITEM_2:
			if(!ApplicationConstants.activityFlag.equals("Answerscreen")){
				if(CommonUtilFunctions.getInstance().haveInternet(context)){
			    Intent i = new Intent(context,Answerscreen.class); 
				finish();
			     startActivity(i); 
				}
			   
			    
			   
			 
		else{
					CommonUtilFunctions.getInstance().showToast(context,"Please check network connection.", 2000);
			}
			}
			break;
		case MENU_ITEM_3:
			if(!ApplicationConstants.activityFlag .equals("UserProfileInfoActivity")){
				if(CommonUtilFunctions.getInstance().haveInternet(context)){
					Intent i = new Intent(context,UserProfileInfoActivity.class); 
					finish();
			     startActivity(i); 
				}
			    
			 
		else{
					CommonUtilFunctions.getInstance().showToast(context,"Please check network connection.", 2000);
			}
			}
			break;
		case MENU_ITEM_4:         
			// Logout wipes the "userdetails" preferences, where the user id is read from in
			// onCreate, then opens the login screen with FLAG_ACTIVITY_CLEAR_TOP.
			if(CommonUtilFunctions.getInstance().haveInternet(context)){
			Intent i = new Intent(context,LoginUserActivity.class);     
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			CommonUtilFunctions.clearSharedPreferenceData(context, "userdetails");
			startActivity(i);
			}
		else{
					CommonUtilFunctions.getInstance().showToast(context,"Please check network connection.", 2000);
			}
			break;
		}
		
	}
	
	/**
	 * Called from onCreate and from the back button. With no network it shows a toast and leaves
	 * the form unchanged; otherwise it shows a progress dialog and fetches on a worker thread.
	 * Success and failure both post message 0, and a failure sets the bean to null.
	 */
	public void profileWebservice(){
			

		if(CommonUtilFunctions.getInstance().haveInternet(context)){
			profileDetailProgressDialog = ProgressDialog.show(context, "","loading...please wait");
			
			 new Thread() {
			public void run() {
				try {
					 webServices = new WebServices();

					 profiledetailBean = (ProfileDetailBean) webServices.therapistprofiledetailService(userid);

					 profileDeatilHandler.sendEmptyMessage(0);

				} catch (Exception e) {
					e.printStackTrace();
					profiledetailBean = null;
					profileDeatilHandler.sendEmptyMessage(0);
				}
			}

		}.start();
		
		}
		else{
			CommonUtilFunctions.getInstance().showToast(context,"Please check network connection.", 2000);
		}  
		
		
	}
   
	/**
	 * Binds every view field from R.layout.user_profile; casts assume each id refers to the
	 * matching widget type.
	 */
	private void setUpViews() {
		
		userspinertextviewfield = (EditText) findViewById(R.id.spinner_textview);
		userCardTypetextviewfield = (EditText) findViewById(R.id.spinner_textview_card_type);
		userCardMonthtextviewfield = (EditText) findViewById(R.id.spinner_textview_card_month);
		userCardYeartextviewfield = (EditText) findViewById(R.id.spinner_textview_card_year);
		userProfileSubmit = (Button) findViewById(R.id.profile_Submitbtn);
		firstnameEditField = (EditText) findViewById(R.id.user_first_name);
		lastnameEditField = (EditText) findViewById(R.id.user_last_name);
		addressfield1 = (EditText) findViewById(R.id.user_address_1);
		addressfield2 = (EditText) findViewById(R.id.user_address_2);
		userCityEditfield = (EditText) findViewById(R.id.user_city);
		userZipEditfield = (EditText) findViewById(R.id.user_zip_code);
		usernameEditfield = (EditText) findViewById(R.id.user_user_name);
		useremailEditfield = (EditText) findViewById(R.id.user_email_id);
		radioMale = (RadioButton) findViewById(R.id.user_radio_Male);
		userpwdEditfield = (EditText) findViewById(R.id.user_password);
		userNewpwdEditfield = (EditText) findViewById(R.id.new_user_password);
		userNameonCardEditfield = (EditText) findViewById(R.id.user_name_on_card);
		userCardNumberEditfield = (EditText) findViewById(R.id.user_card_number);
		userCvvEditfield = (EditText) findViewById(R.id.user_cvv_code);
		BackButton = (Button) findViewById(R.id.back);
		userConfirmNewpwdEditfield = (EditText) findViewById(R.id.confirm_user_password);
		countrySpinner = (Spinner) findViewById(R.id.user_update_profile_country_spinner);
		radioFemale = (RadioButton) findViewById(R.id.user_radio_Female);
		cardTypeSpinner = (Spinner) findViewById(R.id.credit_card_type);
		cardMonthSpinner = (Spinner) findViewById(R.id.card_month);
		cardYearSpinner = (Spinner) findViewById(R.id.exp_year);
		
	}

	/**
	 * Copies the loaded profile into the form and keeps state, card type, month and year in both
	 * the fallback fields and the submit fields. Any exception, such as a null getter result
	 * reaching equals, is printed, and the fields filled so far stay filled.
	 */
	private void InsertFields(){
		try{
		
		firstnameEditField.setText(profiledetailBean.getFirstName());
		lastnameEditField.setText(profiledetailBean.getLastName());
		addressfield1.setText(profiledetailBean.getAddress1());
		addressfield2.setText(profiledetailBean.getAddress2());
		userCityEditfield.setText(profiledetailBean.getCity());
		userZipEditfield.setText(profiledetailBean.getZip());
		usernameEditfield.setText(profiledetailBean.getUserName());
		useremailEditfield.setText(profiledetailBean.getEmail());
		
		System.out.println("spinner data"+profiledetailBean.getState()+","+profiledetailBean.getCreditCardType());
		
		state1 = profiledetailBean.getState();
		
		System.out.println("..................... state insert"+state1);
		
		cardtype = profiledetailBean.getCreditCardType();
		
		month = profiledetailBean.getExpiryMonth();
		
		year = profiledetailBean.getExpiryYear();
		
		userspinertextviewfield.setText(state1);
		userNameonCardEditfield.setText(profiledetailBean.getCardholdername());
		userCardTypetextviewfield.setText(cardtype);
		userCardNumberEditfield.setText(profiledetailBean.getCreditCardNumber());
		userCardMonthtextviewfield.setText(month);
		userCardYeartextviewfield.setText(year);
		userCvvEditfield.setText(profiledetailBean.getCcv());
		// The current-password field shows the value held in ApplicationConstants.pwd, not a value
		// from the profile reply.
		userpwdEditfield.setText(ApplicationConstants.pwd);
		
		
		//for equals method
		
		submitState = profiledetailBean.getState();
		
		submitMonth = profiledetailBean.getExpiryMonth();
		
		submitYear = profiledetailBean.getExpiryYear();
		
		submitCardType = profiledetailBean.getCreditCardType();
		
		
		
		
		
		// Only the exact string "Female" checks the female button; any other gender value checks
		// male.
		if(profiledetailBean.getGender().equals("Female")){
			radioFemale.setChecked(true);
		}else{
			radioMale.setChecked(true);
		}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		// The handler has usually dismissed this dialog already; this second check still guards
		// against a null dialog.
		if(profileDetailProgressDialog!=null)
		
		 profileDetailProgressDialog.dismiss();
		
		
	}
	
	
	
	
	 /*Google Analytics*/
	private Tracker tracker;
	@Override
	protected void onStart() {
		super.onStart();
		 // EasyTracker needs this start and stop pair to follow the activity's visible lifetime
		 // for analytics.
		 EasyTracker.getInstance().activityStart(this);
	}
	@Override
	protected void onStop() {
		super.onStop();
		 EasyTracker.getInstance().activityStop(this);
	}

	
}

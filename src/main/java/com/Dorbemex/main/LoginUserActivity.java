/*
 * Signs a user in. The login button checks the two text fields, then runs the sign-in call on a
 * background thread while a progress dialog shows. That thread posts message 0 to loginHandler,
 * which reads the shared loginBean on the UI thread. On success the handler saves the remember-me
 * data and the returned user id to shared preferences, then opens HomeTherapistActivity with
 * request 100, and onActivityResult closes this screen when it returns. onResume refills or clears
 * the fields from those preferences and can show a registration alert once.
 */
package com.Dorbemex.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.Dorbemex.appconstants.ApplicationConstants;
import com.Dorbemex.beans.LoginBean;
import com.Dorbemex.util.CommonUtilFunctions;
import com.Dorbemex.util.Toggle;
import com.Dorbemex.webservices.WebServices;

public class LoginUserActivity extends Activity
{
	private EditText username,password;
	private TextView forgot_password;
	private ImageView login;
	private ImageView registration;
	private Context context;
	/**
	 * The worker thread writes this before it posts message 0, and loginHandler reads it
	 * afterwards; null means the call threw.
	 */
	private LoginBean loginBean;
	private WebServices webServices;
	private ProgressDialog loginProgressDialog;
	
	private String status,checkbox_status;
	
	private	CheckBox rememberme_checkbox;
	/**
	 * Created at the end of onCreate on the UI thread, so handleMessage runs there; the click
	 * listener reads it only after a click, which cannot come before onCreate returns.
	 */
	private Handler loginHandler;
	private TextView forgetpwd;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loginnew);
		context=this;
		
		setUpViews();
		 login.setOnClickListener(new View.OnClickListener() {
			
				@Override
				public void onClick(View arg0) 
				{
					if(CommonUtilFunctions.getInstance().haveInternet(context))
					{
						try
						{
							final String uName=username.getText().toString();
							final String pWord=password.getText().toString();
							// The blank checks use trimmed text but the untrimmed strings are
							// sent, so "  bob " passes and is sent with its spaces. The username
							// is checked first, so only one toast shows.
							if (uName.trim().equals("")) 
							{
								CommonUtilFunctions.getInstance().showToast(context, "Please enter username", 2000);
							}
							else if(pWord.trim().equals(""))
							{
								CommonUtilFunctions.getInstance().showToast(context, "Please enter password", 2000);
							}
							else
							{
								loginProgressDialog = ProgressDialog.show(context, "","authenticating...please wait");
								Thread thread = new Thread() 
								{
									public void run() 
									{
										try {
											webServices = new WebServices();
											// With the test toggle on, no request is made; a fixed
											// bean with status "1" is built so the success path
											// runs.
											if (Toggle.IsTestEnvironment.isEnabled())
											{
												loginBean = new LoginBean();
												loginBean.setUserId("webbywebb1");
												loginBean.setStatus("1");
											} 
											else 
											{
												loginBean = (LoginBean) webServices
														.therapistLoginService(uName, pWord,"", "");
											}
											loginHandler.sendEmptyMessage(0);
										} catch (Exception e)
										{
											e.printStackTrace();
											// Message 0 is posted even on failure so the handler
											// still dismisses the dialog; the null bean then makes
											// it throw and show the connection-error toast.
											loginBean = null;
											loginHandler.sendEmptyMessage(0);
										}
	
									}
	
								};
								thread.start();
							}
									
						
					}
					catch(Exception e)
						{
							e.printStackTrace();
						}		
				}
					else
					{
						CommonUtilFunctions.getInstance().showToast(context, "Please check network connection.", 2000);
					}
						
			}	
		});
		 
		 registration.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) 
				{
					// Calling finish() first makes the registration screen replace this one rather
					// than stack on it, unlike the forgot-password screen below.
					Intent intent=new Intent(context,RegistrationScreen.class);
					finish();
					startActivity(intent);
				}
			});
		 forgot_password.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				Intent intent=new Intent(context,forgetPasswordScreen.class);
				startActivity(intent);
			}
		});
	
		 loginHandler=new Handler()
		 {
				

				public void handleMessage(Message msg) {

					// dismiss loading screen
					if (loginProgressDialog != null) 
					{
						loginProgressDialog.dismiss();
					}

					try
					{
						switch (msg.what)
						{
						case 0:
							status = loginBean.getStatus();
							System.out.println(".................... login status ................."+loginBean.getStatus());
							// Status "1" means success; any other value shows the bean's status
							// message instead.
							if (loginBean.status.equals("1")) 
							{
								// The "userdetails1" file keeps the remember-me flag, always the
								// username, and the password only when the box is ticked; onResume
								// reads these back.
								if(rememberme_checkbox.isChecked())
									CommonUtilFunctions.getInstance().createPutSharedPreferenceData(context, "userdetails1",  ApplicationConstants.rememberme_check, "1");
								else
									CommonUtilFunctions.getInstance().createPutSharedPreferenceData(context, "userdetails1",  ApplicationConstants.rememberme_check, "");
								System.out.println(".................. USER ID"+loginBean.getUserId());
								CommonUtilFunctions.getInstance().createPutSharedPreferenceData(context, "userdetails1", ApplicationConstants.name, username.getText().toString());
								if(rememberme_checkbox.isChecked())
									CommonUtilFunctions.getInstance().createPutSharedPreferenceData(context, "userdetails1", ApplicationConstants.pwd, password.getText().toString());
								else
									CommonUtilFunctions.getInstance().createPutSharedPreferenceData(context, "userdetails1", ApplicationConstants.pwd, "");
								// The user id goes in a separate "userdetails" file, which the
								// logout item in NearestUserActivity clears without touching
								// "userdetails1".
								CommonUtilFunctions.getInstance().createPutSharedPreferenceData(context, "userdetails", ApplicationConstants.userid, loginBean.getUserId());
								System.out.println("..........................."+CommonUtilFunctions.getInstance().getSharedPreferenceData(context, "userdetails1", ApplicationConstants.name));
								System.out.println(".............................."+CommonUtilFunctions.getInstance().getSharedPreferenceData(context, "userdetails", ApplicationConstants.userid));
								
									Intent intent = new Intent(context,
										HomeTherapistActivity.class);
									// Request code 100 makes onActivityResult finish this screen
									// once the home screen returns.
									startActivityForResult(intent, 100);
								
							}
							else 
							{
								Toast.makeText(context,"" +loginBean.getStatusMsg(), Toast.LENGTH_LONG)
										.show();
							}
									
							break;

						}

					} 
					catch (Exception e) {
						// Also reached when loginBean is null after a failed call, because reading
						// its status throws.
						Toast.makeText(
								context,
								"Not able to connect server.Please try again",
								Toast.LENGTH_LONG).show();
						e.printStackTrace();
					}

				}
			};
	}


	@Override
	protected void onResume()
	{
		super.onResume();
		System.out.println("heloooooooooooooooooooo");
		System.out.println("user name"+CommonUtilFunctions.getInstance().getSharedPreferenceData(context, "userdetails1", ApplicationConstants.name));
		// The flag is reset before the alert so the message shows only once.
		if(ApplicationConstants.registratioflag.equals("1"))
		{
			ApplicationConstants.registratioflag = "";
			CommonUtilFunctions.getInstance().showAlertBox(ApplicationConstants.registratiomessage, context);
		}
		// Runs on every resume, so coming back here reloads saved credentials or wipes whatever
		// was typed.
		if(CommonUtilFunctions.getInstance().getSharedPreferenceData(context, "userdetails1", ApplicationConstants.rememberme_check).equals("1"))
		{
			rememberme_checkbox.setChecked(true);
			username.setText(CommonUtilFunctions.getInstance().getSharedPreferenceData(context, "userdetails1", ApplicationConstants.name));
			password.setText(CommonUtilFunctions.getInstance().getSharedPreferenceData(context, "userdetails1", ApplicationConstants.pwd));
		}
		else
		{
			rememberme_checkbox.setChecked(false);
			username.setText("");
			password.setText("");
		}
		
	}
	private void setUpViews()
	{
		login =(ImageView)findViewById(R.id.login_btn);
		registration = (ImageView)findViewById(R.id.registration_btn);
		username = (EditText)findViewById(R.id.user_name);
		password = (EditText)findViewById(R.id.user_pwd);
		forgot_password = (TextView)findViewById(R.id.forget_pwd);
		rememberme_checkbox = (CheckBox)findViewById(R.id.checkbox);
		
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		System.out.println("........................................... result code ......................."+resultCode+requestCode);
		
	
		
		// Any result from the request-100 home screen closes this screen too and passes 100 back
		// to its caller.
		if (requestCode == 100) {
			setResult(100);
			finish();
		}
	}
}

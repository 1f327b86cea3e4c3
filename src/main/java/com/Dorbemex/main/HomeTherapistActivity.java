/*
 * Home screen that sends the user to the search, question, terms and website screens, and opens a
 * custom menu when the Menu key is pressed. Each of these destinations is opened only after a
 * connectivity check. Facebook share and invite requests go through a UiLifecycleHelper whose
 * session callback feeds onSessionStateChange. When no session is open, the share or invite
 * handler offers a login, clicks the login button and records a PendingAction, which
 * handlePendingAction replays once the session reaches OPENED. pendingAction is saved in
 * onSaveInstanceState and read back in onCreate. onCreate, onResume, onPause, onDestroy,
 * onSaveInstanceState and onActivityResult forward to uiHelper, and onStart and onStop report to
 * EasyTracker.
 */
package com.Dorbemex.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dorbemex.appconstants.ApplicationConstants;
import com.Dorbemex.util.CommonUtilFunctions;
import com.facebook.AppEventsLogger;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.LoginButton;
import com.facebook.widget.WebDialog;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

import java.util.ArrayList;

/**
 * Implements the menu listener so the CustomMenu built in onCreate calls MenuItemSelectedEvent
 * with the item the user picked.
 */
public class HomeTherapistActivity extends Activity implements CustomMenu.OnMenuItemSelectedListener
{
	/**
	 * Menu item ids. loadMenuItems assigns them and MenuItemSelectedEvent switches on them, so
	 * both places must use the same constants.
	 */
	public static final int MENU_ITEM_1 = 1; 
	public static final int MENU_ITEM_2 = 2; 
	public static final int MENU_ITEM_3 = 3; 
	public static final int MENU_ITEM_4 = 4; 
	private ImageView questionButton,websiteButton;
	private Context context;
	private ImageView specialistButton;
	private TextView termcondition_btn;
	/**
	 * Assigned only when the specialist button is clicked, not in onCreate.
	 */
	LocationManager locationManager;
	/**
	 * Set in onCreate. onResume sends a screen view through it, so it relies on onCreate having
	 * run first.
	 */
	private Tracker tracker;
	private ImageView fbShareBtn,fbInviteBtn;
	
	/**
	 * Created in onCreate with callback. Every later lifecycle forward dereferences it.
	 */
	private UiLifecycleHelper uiHelper;
	private LoginButton loginButton;
	
	
	/**
	 * Holds the invite dialog while it is shown. Its completion listener sets it back to null.
	 */
	private WebDialog dialog;
	private boolean canPresentShareDialog;
	/**
	 * Only INVITE and SHARE cause work in handlePendingAction. The other constants fall through as
	 * no-ops.
	 */
	private enum PendingAction {
		NONE, POST_PHOTO, POST_STATUS_UPDATE,INVITE,SHARE
	}
	/**
	 * Bundle key for pendingAction.name(). onCreate turns the stored value back into the enum with
	 * valueOf, so the enum constant names must not be renamed.
	 */
	private final String PENDING_ACTION_BUNDLE_KEY = "com.facebook.samples.hellofacebook:PendingAction";
	/**
	 * Starts as NONE. It becomes INVITE or SHARE when the user agrees to log in, and returns to
	 * NONE in handlePendingAction or when authorization is cancelled or refused.
	 */
	private PendingAction pendingAction = PendingAction.NONE;
	
	@Override
	protected void onResume()
	{
		super.onResume();
		uiHelper.onResume();
		 // activityFlag is a shared global that other screens overwrite. It is set again on every
		 // resume so MenuItemSelectedEvent can recognise this screen and skip reopening it.
		 ApplicationConstants.activityFlag ="HomeTherapistActivity";
		 if(ApplicationConstants.Questionflag.equals("1")||ApplicationConstants.Questionflag.equals("0"))
		 {
			// The flag is cleared before the alert is shown, so each "1" or "0" result shows its
			// message once. Any other value, including the cleared one, shows nothing.
			ApplicationConstants.Questionflag=""; 
			CommonUtilFunctions.getInstance().showAlertBox(ApplicationConstants.Questionmessage,context);
		 }
		 
		 tracker.sendView("Home Screen");
		 try 
		  {
				// Kept inside a try block so a failure in Facebook's app-activation logging only
				// writes a log entry and the resume still completes.
				AppEventsLogger.activateApp(this);
		  } 
		  catch (Exception e)
		  {
			  Log.e("Facebook", e.getMessage());
		  }
	}
	
	/**
	 * Built in onCreate and then used by loadMenuItems, doMenu and onKeyDown.
	 */
	private CustomMenu mMenu;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_screen);
		context=HomeTherapistActivity.this;
		
		System.out.println("User--->"+user);
		System.out.println("User-- UI HELPER--->"+uiHelper);
		System.out.println("User-- UI HELPER--->"+uiHelper);
		
		  // The helper must exist before the saved-state restore and before the listeners below.
		  // Its callback sends every session change to onSessionStateChange.
		  uiHelper = new UiLifecycleHelper(this, callback);
		  uiHelper.onCreate(savedInstanceState);
		
		  // Reads back the name stored by onSaveInstanceState. For example, "SHARE" becomes
		  // PendingAction.SHARE, so a login started before the activity was recreated can still be
		  // replayed.
		  if (savedInstanceState != null) {
			    String name = savedInstanceState.getString(PENDING_ACTION_BUNDLE_KEY);
			    pendingAction = PendingAction.valueOf(name);
			}
		EasyTracker.getInstance().setContext(HomeTherapistActivity.this.getApplicationContext());
		tracker = EasyTracker.getTracker();
		// Must run before the listeners below are attached, because they dereference the view
		// fields it fills.
		setUpViews();
		
		ApplicationConstants.activityFlag ="HomeTherapistActivity";
		
		// The menu must be built before loadMenuItems, which calls mMenu.isShowing(). With 4 items
		// per line in portrait, the four items fit on one row.
		mMenu = new CustomMenu(this, this, getLayoutInflater()); // Menu Built Here
		mMenu.setHideOnSelect(true);
		mMenu.setItemsPerLineInPortraitOrientation(4);
		mMenu.setItemsPerLineInLandscapeOrientation(8);
		loadMenuItems();
		
		// Html.fromHtml interprets the u tag, so the label is displayed underlined.
		termcondition_btn.setText(Html.fromHtml(" <u>Terms & Conditions</u> "));
		
		websiteButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				if(CommonUtilFunctions.getInstance().haveInternet(context))
				{
				// ACTION_VIEW passes the address to whichever installed app handles web links.
				Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://therapy-portal.example/"));
				startActivity(myIntent);
				}
				else
				{
					CommonUtilFunctions.getInstance().showToast(context, "Please check network connection.", 2000);
				}
			}
		});
		
		specialistButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(CommonUtilFunctions.getInstance().haveInternet(context))
				{
				locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				// SearchActivity opens only when the network is available and the GPS provider is
				// enabled. Network is checked first, so with no network the user sees only the
				// network message.
				if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
					{
					Intent intent = new Intent(context,SearchActivity.class);
					startActivity(intent);
					}
					else
					{
						CommonUtilFunctions.getInstance().showToast(context, "Please check Gps connection.", 2000);
					}
				}
			else
			{
				CommonUtilFunctions.getInstance().showToast(context, "Please check network connection.", 2000);
			}
			}
		});
		
		
		questionButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				if(CommonUtilFunctions.getInstance().haveInternet(context))
				{
				Intent intent = new Intent(context,QuestionActivity.class);
				startActivity(intent);
				}
				else
				{
				CommonUtilFunctions.getInstance().showToast(context, "Please check network connection.", 2000);
				}
			}
		});
		termcondition_btn.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				if(CommonUtilFunctions.getInstance().haveInternet(context))
				{
					Intent intent = new Intent(context,TermsandconditionActivity.class);
					startActivity(intent);
				}
				else
				{
					CommonUtilFunctions.getInstance().showToast(context, "Please check network connection.", 2000);
				}
			}
		});
		
		// findViewById returns null when the inflated layout has no view with that id, so a
		// listener is attached only when the button exists.
		if(fbShareBtn != null){
		fbShareBtn.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				if(CommonUtilFunctions.getInstance().haveInternet(context))
				{
					publishFeedDialog();
				}
				else
				{
					CommonUtilFunctions.getInstance().showToast(context, "Please check network connection.", 2000);
				}	 
			}
		});
		}
		
		if(fbInviteBtn != null){
		fbInviteBtn.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				if(CommonUtilFunctions.getInstance().haveInternet(context))
				{
					showDialogWithoutNotificationBar();
					
				}
				else
				{
					CommonUtilFunctions.getInstance().showToast(context, "Please check network connection.", 2000);
				}	 
			}
		});}
		
		try
		{
			if(loginButton != null)
			{
				// Stores the GraphUser that the login button fetches asynchronously after login,
				// replacing any earlier value.
				loginButton.setUserInfoChangedCallback(new LoginButton.UserInfoChangedCallback() {
		        @Override
		        public void onUserInfoFetched(GraphUser user)
		        {
		          HomeTherapistActivity.this.user = user;
		        }
			});
			}
		}
		catch(Exception e)
		{
			Log.e("Facebook Button", e.getMessage());
		}
		
	}
	
	 /**
	  * Copies the pending action and resets the field to NONE before dispatching. A replayed
	  * handler that again finds no open session can therefore record a new pending action without
	  * it being overwritten afterwards.
	  */
	 private void handlePendingAction() {
		    PendingAction previouslyPendingAction = pendingAction;
		    System.out.println("pending Action---"+pendingAction);
		    // These actions may re-set pendingAction if they are still pending, but we assume they
		    // will succeed.
		    pendingAction = PendingAction.NONE;

		    // For example, with SHARE recorded, the field is already NONE when publishFeedDialog
		    // runs again with the now-open session.
		    switch (previouslyPendingAction)
		    {
		        case POST_STATUS_UPDATE:
		            break;
		        case INVITE:
		        	System.out.println("Session INVITE");
		        	showDialogWithoutNotificationBar();
		            break; 
		        case SHARE:
		        	System.out.println("Session SHARE");
		        	publishFeedDialog();
		            break;
		        case POST_PHOTO:
		            break;
		        case NONE:
		            System.out.println("NO ACTION");
		            break;
		    }
		}

	/**
	 * Caches the views used by onCreate and the Facebook handlers. Missing ids yield null fields.
	 */
	private void setUpViews()
	{
		websiteButton = (ImageView)findViewById(R.id.website_view);
		questionButton = (ImageView)findViewById(R.id.Question_btn);
		specialistButton = (ImageView)findViewById(R.id.specialist);
		termcondition_btn = (TextView)findViewById(R.id.termscondition);
		loginButton = (LoginButton)findViewById(R.id.login_btn);
        fbShareBtn = (ImageView)findViewById(R.id.fb_share_btn);
        fbInviteBtn = (ImageView)findViewById(R.id.fb_invite_btn);
	}
	
	/**
	 * Menu toggles the custom menu and reports the key as handled. Back closes the menu if it is
	 * open. Otherwise Back sets result 100 and finishes the activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean result = false;
		
		if (keyCode == KeyEvent.KEYCODE_MENU)
		{
			doMenu();
			result=true;
		}
		 if (keyCode == KeyEvent.KEYCODE_BACK ) 
		 {
			if (mMenu.isShowing()) 
			{
				System.out.println("............ hide..........");
				mMenu.hide();
			} 
			else 
			{
				System.out.println("............ back press..........");
				HomeTherapistActivity.this.setResult(100);
				HomeTherapistActivity.this.finish();
				result = false;
			}
		}
		return result;
	}

	/**
	 * Builds the four items in display order, each carrying the id that MenuItemSelectedEvent will
	 * receive. The items are set only while the menu is hidden, and any exception from
	 * setMenuItems is shown in an alert.
	 */
	private void loadMenuItems() {
		ArrayList<CustomMenuItem> menuItems = new ArrayList<CustomMenuItem>();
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
	 * Toggles visibility, so pressing Menu twice opens the menu and then closes it.
	 */
	private void doMenu() {
		if (mMenu.isShowing()) {
			mMenu.hide();
		} else {
			mMenu.show(findViewById(R.id.any_old_widget)); // <-- "any_old_widget" is the anchor view in the layout
		}
	}

	/**
	 * Each item compares activityFlag with its target screen and does nothing when they match. For
	 * example, choosing Home here finds "HomeTherapistActivity" and starts nothing. All four items
	 * require connectivity.
	 */
	@Override
	public void MenuItemSelectedEvent(CustomMenuItem selection) {
		
		Intent intent = null;
		System.out.println(".................. inside on menu select"+ApplicationConstants.activityFlag);
		switch (selection.getId()) {
		case MENU_ITEM_1:
			if (!ApplicationConstants.activityFlag.equals("HomeTherapistActivity")) {
				if (CommonUtilFunctions.getInstance().haveInternet(context)) {
			    intent = new Intent(context, HomeTherapistActivity.class);
				startActivity(intent);
				}
				else
				{
				CommonUtilFunctions.getInstance().showToast(context, "Please check network connection.", 2000);
				}
			}
			break;
		case MENU_ITEM_2:
			if (!ApplicationConstants.activityFlag.equals("Answerscreen")) {
				if (CommonUtilFunctions.getInstance().haveInternet(context)) {
				
			    intent = new Intent(context, Answerscreen.class);
				startActivity(intent);
				}
				else
				{
                CommonUtilFunctions.getInstance().showToast(context, "Please check network connection.", 2000);
				}
			}
			break;
		case MENU_ITEM_3:
			if(!ApplicationConstants.activityFlag.equals("UserProfileInfoActivity"))
			{
				 if (CommonUtilFunctions.getInstance().haveInternet(context))
				 {
				Intent intent1 = new Intent(context,UserProfileInfoActivity.class);
				startActivity(intent1);
				 }
				 else
				 {
					 CommonUtilFunctions.getInstance().showToast(context, "Please check network connection.", 2000);
				 }
			}
			break;
		case MENU_ITEM_4:
			 if (CommonUtilFunctions.getInstance().haveInternet(context))
			 {
			Intent intent3 = new Intent(context,LoginUserActivity.class);
			// CLEAR_TOP removes any activities stacked above an existing LoginUserActivity in the
			// task. The stored "userdetails" preferences are cleared before the login screen
			// starts.
			intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			CommonUtilFunctions.clearSharedPreferenceData(context,"userdetails");
			startActivity(intent3);
			 }
			 else
			 {
				 CommonUtilFunctions.getInstance().showToast(context, "Please check network connection.", 2000);
			 }
			
			break;
		}
	}

	
	@Override
	public void onBackPressed() {
		// Result code 100 matches the one set in onKeyDown, so the caller sees the same code
		// whichever back path ran. It is set before super.onBackPressed finishes the activity.
		HomeTherapistActivity.this.setResult(100);
		super.onBackPressed();
		
		
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	    // Paired with activityStop in onStop, so the analytics library sees this activity's
	    // visible span.
	    EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	    EasyTracker.getInstance().activityStop(this);
	}
	
	
	// For Facebook invite
	private void showDialogWithoutNotificationBar() {
	    // With an open session, shows a full-screen app-request dialog built from these
	    // parameters. Otherwise it asks the user to log in. On Yes it clicks the login button and
	    // records INVITE, so that onSessionStateChange replays the invite once the session reaches
	    // OPENED. On No it does nothing.
	    Bundle params = new Bundle();
	    params.putString("message", "I just smashed friends! Can you beat it?"); 
	    params.putString("name", "Facebook SDK for Android");
	    params.putString("caption", "Build great social apps and get more installs.");
	    params.putString("description", "The Facebook SDK for Android makes it easier and faster to develop Facebook integrated Android apps.");
	    params.putString("link", "https://developers.facebook.com/android");
	    params.putString("picture", "https://www.iconfinder.com/icons/62219/inbox_icon#size=64");

	    // Invoke the dialog
	    
	    Session session = Session.getActiveSession();
        if (session != null && session.isOpened()) {
        // Show the request dialog
            dialog = (new WebDialog.Builder(this,
                    Session.getActiveSession(), "apprequests", params))
                    .setOnCompleteListener(new WebDialog.OnCompleteListener() {

                        @Override
                        public void onComplete(Bundle values,
                                FacebookException error)
                        {
                        	System.out.println("Session--"+values);
                            if (error != null && !(error instanceof FacebookOperationCanceledException)) {
                                System.out.println("Session completed");
                            }
                            // Clears the field whether the dialog completed, failed or was
                            // cancelled.
                            dialog = null;
                        }
                    }).build();
            Window dialog_window = dialog.getWindow();
            // The flag is set on the dialog's window before show(), so the dialog opens full
            // screen.
            dialog_window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,     WindowManager.LayoutParams.FLAG_FULLSCREEN );
            dialog.show();
        } else {  AlertDialog.Builder builder = new AlertDialog.Builder(context);
          builder.setTitle("Facebook Login");
         builder.setMessage("You are required to login in facebook.Do you want to login ?")
               .setCancelable(false)
               .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                	   loginButton.performClick();
                       pendingAction = PendingAction.INVITE;
                   }
               })
               .setNegativeButton("No", new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                	   }
               });
        AlertDialog alert = builder.create();
       alert.show();
     
        }
	}

	/**
	 * Initialised as part of instance construction, so it is already non-null when onCreate passes
	 * it to UiLifecycleHelper.
	 */
	private Session.StatusCallback callback = new Session.StatusCallback() {
	    @Override
	    public void call(Session session, SessionState state, Exception exception) {
	        onSessionStateChange(session, state, exception);
	    }
	};



/**
 * If an action is pending and the exception is a cancellation or an authorization failure, the
 * user is told and the action is dropped. Only the exact OPENED state shows the login button and
 * replays the pending action. Every other state, OPENED_TOKEN_UPDATED included, hides the button.
 * For example, a refused login with SHARE pending shows the alert, and pendingAction becomes NONE.
 */
private void onSessionStateChange(Session session, SessionState state, Exception exception) 
{
	System.out.println("Session onSessionStateChange called");
	System.out.println("Session State---"+state);
    if (pendingAction != PendingAction.NONE 
    	    && (exception instanceof FacebookOperationCanceledException 
    	        || exception instanceof FacebookAuthorizationException)) {
    	    new AlertDialog.Builder(HomeTherapistActivity.this)
    	        .setTitle("Cancelled")
    	        .setMessage("No Permission")
    	        .setPositiveButton("OK", null)
    	        .show();
    	    pendingAction = PendingAction.NONE;
    	} 
    if (state == SessionState.OPENED)
    {
    	
    	System.out.println("Session State if--"+state);
    loginButton.setVisibility(View.VISIBLE);
    handlePendingAction();
    } 
    else 
    {
    	System.out.println("Session State else--"+state);
    	loginButton.setVisibility(View.INVISIBLE);
    }
}
	
	
	// For Facebook Login
	protected GraphUser user;

	
	/**
	 * Passed to uiHelper in onActivityResult. It only logs whether a native Facebook dialog call
	 * succeeded or failed.
	 */
	private FacebookDialog.Callback dialogCallback = new FacebookDialog.Callback() {
	    @Override
	    public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
	        Log.d("HelloFacebook", String.format("Error: %s", error.toString()));
	    }

	    @Override
	    public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
	        Log.d("HelloFacebook", "Success!");
	    }
	};
	
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {   
		super.onSaveInstanceState(outState);
		    uiHelper.onSaveInstanceState(outState);
		    // Stored after the helper's own state, under PENDING_ACTION_BUNDLE_KEY, for onCreate
		    // to read back.
		    outState.putString(PENDING_ACTION_BUNDLE_KEY, pendingAction.name());
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Hands results from the Facebook login activity to the SDK, which updates the session and
	    // so reaches callback and onSessionStateChange.
	    uiHelper.onActivityResult(requestCode, resultCode, data, dialogCallback);
	   
	}

	@Override
	protected void onPause() {
	    super.onPause();
	    // Paired with uiHelper.onResume in onResume.
	    uiHelper.onPause();
	    
	}

	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    // Paired with uiHelper.onCreate in onCreate.
	    uiHelper.onDestroy();    
	}


	/*
	 * Share on facebook through the feed dialog
	 * */
	
	private void publishFeedDialog()
	{
		// Uses the same pattern as the invite handler. An open session gets the feed dialog
		// directly. Otherwise the user is asked to log in, and on Yes SHARE is recorded for replay
		// after the session opens.
		Session session = Session.getActiveSession();
	    if (session != null && session.isOpened()) {
		// Publish the post using the Feed Dialog
		    Bundle params = new Bundle();
		    params.putString("name", "Facebook SDK for Android");
		    params.putString("caption", "Build great social apps and get more installs.");
		    params.putString("description", "The Facebook SDK for Android makes it easier and faster to develop Facebook integrated Android apps.");
		    params.putString("link", "https://developers.facebook.com/android");
		    params.putString("picture", "https://www.iconfinder.com/icons/62219/inbox_icon#size=64");
		 
		    WebDialog feedDialog = (new WebDialog.FeedDialogBuilder(this,
		        Session.getActiveSession(),
		        params))
		        .setOnCompleteListener(new WebDialog.OnCompleteListener() {

		            @Override
		            public void onComplete(Bundle values,
		                FacebookException error) {
		                if (error == null) {
		                    values.getString("post_id");
		                }
		            }

		        })
		        .build();
		    feedDialog.show();
	    }
	    else
	    {
	    	AlertDialog.Builder builder = new AlertDialog.Builder(context);
	          builder.setTitle("Facebook Login");
	         builder.setMessage("You are required to login in facebook.Do you want to login ?")
	               .setCancelable(false)
	               .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	                   public void onClick(DialogInterface dialog, int id) {
	                	   loginButton.performClick();
	                       pendingAction = PendingAction.SHARE;
	                   }
	               })
	               .setNegativeButton("No", new DialogInterface.OnClickListener() {
	                   public void onClick(DialogInterface dialog, int id) {
	                	   }
	               });
	        AlertDialog alert = builder.create();
	       alert.show();
	     
	        }
	}
}

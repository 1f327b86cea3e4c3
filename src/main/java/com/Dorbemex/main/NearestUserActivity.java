/*
 * Shows one user's profile taken from intent extras: name, a joined address, website, office
 * hours, phone and description, with "No Data Found." in place of empty values. Tapping the phone
 * opens the dialer, the SMS and email areas open compose screens, and the back link or back key
 * closes the screen. A four-item CustomMenu, toggled by the menu key, goes to home, answers,
 * profile or logout, and each needs network. Analytics follow the lifecycle: the tracker is
 * fetched in onCreate, a screen view is sent on each resume, and start and stop are reported in
 * onStart and onStop.
 */
package com.Dorbemex.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Dorbemex.appconstants.ApplicationConstants;
import com.Dorbemex.util.CommonUtilFunctions;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

import java.util.ArrayList;

public class NearestUserActivity extends Activity implements	CustomMenu.OnMenuItemSelectedListener
{
	private TextView usernametextview,addresstextview,websitetextview,
	phonetextview,backtomaptextview,timetextview;
	
	private EditText descriptionedittext;
	
	private LinearLayout smslayout,emaillayout;
	
	/**
	 * Menu item ids; MenuItemSelectedEvent dispatches on these same values.
	 */
	public static final int MENU_ITEM_1 = 1;
	public static final int MENU_ITEM_2 = 2;
	public static final int MENU_ITEM_3 = 3;
	public static final int MENU_ITEM_4 = 4;
	private CustomMenu mMenu;
	private Context context;
	
	private Tracker tracker;
	
	/**
	 * Each starts as "" and is overwritten in onCreate by the matching extra; Bundle.getString
	 * yields null when a key is absent.
	 */
	private String id="",Username="",Firstname="",Lastname="",address1="",address2="",email="",
			city="",state="",zip="",phone="",website="",lat="",longi="",suffix="",officehour="",description="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nearestuser);
		setUpViews();
		context=this;
		// Clearing the shared flag means the menu's "already on that screen" checks skip a target
		// only if the flag is set again after this.
		ApplicationConstants.activityFlag="";
		EasyTracker.getInstance().setContext(getApplicationContext());
		tracker = EasyTracker.getTracker();
		mMenu = new CustomMenu(this, this, getLayoutInflater());
		mMenu.setHideOnSelect(true);
		// With four items, both 4 per line in portrait and 8 in landscape fit the whole menu on
		// one row.
		mMenu.setItemsPerLineInPortraitOrientation(4);
		mMenu.setItemsPerLineInLandscapeOrientation(8);
		loadMenuItems();
		// Each extra is read in its own try, so one failure leaves the others loaded and that
		// field at its prior value.
		Bundle bundle=getIntent().getExtras();
		if(bundle!=null)
		{
			try {
				id=bundle.getString("id");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				Username=bundle.getString("username");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				Firstname=bundle.getString("firstname");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				Lastname=bundle.getString("lastname");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				address1=bundle.getString("address1");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				address2=bundle.getString("address2");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				email=bundle.getString("email");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				city=bundle.getString("city");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				state=bundle.getString("state");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				zip=bundle.getString("zip");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				phone=bundle.getString("phone");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				website=bundle.getString("website");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				lat=bundle.getString("lat");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				longi=bundle.getString("long");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				suffix=bundle.getString("suffix");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				officehour=bundle.getString("office_hrs");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				website=bundle.getString("website");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				description=bundle.getString("practice_description");
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(description.equals(""))
			{
				descriptionedittext.setText("No Data Found.");
			}
			else
			{
				descriptionedittext.setText(description);
			}
			
			usernametextview.setText(Firstname+"  "+Lastname);
			// Parts are joined with commas even when empty: address1 "12 Main St", an empty
			// address2, city "Springfield", state "IL" and zip "62701" show as "12 Main
			// St,,Springfield,IL,62701".
			addresstextview.setText(address1+","+address2+","+city+","+state+","+zip);
			if(website.equals(""))
			{
				websitetextview.setText("No Data Found.");
			}
			else
			{
				websitetextview.setText(website);
			}
			
			if(officehour.equals(""))
			{
				timetextview.setText("No Data Found.");
			}
			else
			{
				timetextview.setText(officehour);
			}
			
			if(phone.equals(""))
			{
				phonetextview.setText("No Data Found.");
			}
			else
			{
				phonetextview.setText(phone);
			}
			
		}
		
		backtomaptextview.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				finish();
				
			}
		});
		
		phonetextview.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View arg0) 
			{
				try
				{
					// ACTION_DIAL only opens the dialer with the number filled in; the user still
					// places the call. If no app handles the intent, startActivity throws and the
					// catch prints it.
					Intent callIntent=new Intent(Intent.ACTION_DIAL);
					callIntent.setData(Uri.parse("tel:"+phone));
					startActivity(callIntent);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		});
		
		smslayout.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				// The smsto: URI fills in the recipient, and sms_body fills in the message with
				// fixed placeholder text.
				Uri uri = Uri.parse("smsto:"+phone);
				Intent it = new Intent(Intent.ACTION_SENDTO, uri);
				it.putExtra("sms_body", "Here you can set the SMS text to be sent");
				startActivity(it);
			}
		});
		
		emaillayout.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.setType("plain/text");
				emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{""+email});
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
				emailIntent.putExtra(Intent.EXTRA_TEXT, "Text");

				// The chooser lets the user pick a mail app; the address goes in EXTRA_EMAIL as a
				// one-element array.
				startActivity(Intent.createChooser(emailIntent, "Send mail..."));
				
			}
		});
		
	}
	
	/**
	 * Must run after setContentView in onCreate, because the extras code writes into these views
	 * right after.
	 */
	private void setUpViews()
	{
		descriptionedittext=(EditText)findViewById(R.id.description);
		usernametextview=(TextView)findViewById(R.id.username);
		addresstextview=(TextView)findViewById(R.id.adress);
		websitetextview=(TextView)findViewById(R.id.website);
		phonetextview=(TextView)findViewById(R.id.mobilenumber);
		smslayout=(LinearLayout)findViewById(R.id.sms);
		emaillayout=(LinearLayout)findViewById(R.id.emailfield);
		backtomaptextview=(TextView)findViewById(R.id.backtomap);
		timetextview=(TextView)findViewById(R.id.officetime);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only the menu key reports the event as handled; back is acted on but still returns
		// false.
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_MENU) 
		{
			doMenu();
			handled = true;
		}
		else if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back first closes an open menu; only when no menu is showing does it finish with
			// result code 100.
			if(mMenu.isShowing())
			{
				System.out.println("............ hide..........");
				mMenu.hide();
			}
			else
			{
				System.out.println("............ back press..........");
				setResult(100);
				finish();
			}
		}
		return handled;
	}
	
	private  void loadMenuItems()
	{
		 ArrayList<CustomMenuItem> menuItems 
	        = new ArrayList<CustomMenuItem>();
	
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
	
	  // Items are set only while the menu is hidden; if setMenuItems throws, its message is shown
	  // in an alert and onCreate goes on.
	  if(!mMenu.isShowing())
		{
		    try
		    {
		    	mMenu.setMenuItems(menuItems);
		    }
		    catch(Exception e)
		    {
		      AlertDialog.Builder alert = new AlertDialog.Builder(this);
		      alert.setTitle("Egads!");
		      alert.setMessage(e.getMessage());
		      alert.show();
		    }
		}
	}
	
	/**
	 * Toggles the menu; show() takes the any_old_widget view as its anchor.
	 */
	private void doMenu() 
	{
		if(mMenu.isShowing())
		{
			mMenu.hide();
		}
		else
		{
			mMenu.show(findViewById(R.id.any_old_widget));
		}
	}

	
	@Override
	public void MenuItemSelectedEvent(CustomMenuItem selection) 
	{
		System.out.println(".................. inside on menu select"+ApplicationConstants.activityFlag);
		 switch (selection.getId())
		    {
		        case MENU_ITEM_1:
		        	// Home starts HomeTherapistActivity with CLEAR_TOP, which drops the activities
		        	// above it if it is already in the task. This screen does not call finish()
		        	// itself.
		        	if(!ApplicationConstants.activityFlag.equals("HomeTherapistActivity"))
		        	{
		        		if(CommonUtilFunctions.getInstance().haveInternet(context))
		    				{
		    				Intent intent=new Intent(context,HomeTherapistActivity.class);
		    				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
		    				}
		    	    	else
		    	    	{
		    	    		CommonUtilFunctions.getInstance().showToast(context, "Please check network connection.", 2000);
		    	    	}
		        	}
		        	break;
		        case  MENU_ITEM_2:
		        	
		        	// Answers and profile finish this screen before starting the target, so back
		        	// from there does not return here.
		        	if(!ApplicationConstants.activityFlag.equals("Answerscreen"))
		        	{
		        		if(CommonUtilFunctions.getInstance().haveInternet(context))
			    		{
			    			 	Intent intent3=new Intent(context,Answerscreen.class);
			    			 	finish();
			    			 	startActivity(intent3);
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
		            	if(CommonUtilFunctions.getInstance().haveInternet(context))
		        		{
		            			Intent intent2=new Intent(context,UserProfileInfoActivity.class);
		            			finish();
		            			startActivity(intent2);
		        		}
		        	    else
		        	    {
		        		CommonUtilFunctions.getInstance().showToast(context, "Please check network connection.", 2000);
		        	    }
		            }
		            
		            break;
		            
		        	case MENU_ITEM_4:
		        		// Logout clears only the "userdetails" file that holds the user id. The
		        		// "userdetails1" remember-me data that LoginUserActivity loads into its
		        		// fields is kept. This item still needs network even though no request is
		        		// made here.
		        		if(CommonUtilFunctions.getInstance().haveInternet(context))
		        		{
		        		Intent intent5=new Intent(context,LoginUserActivity.class);
		    			intent5.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    			CommonUtilFunctions.clearSharedPreferenceData(context, "userdetails");
		    			startActivity(intent5);
		        		}
		        	    else
		        	    {
		        		CommonUtilFunctions.getInstance().showToast(context, "Please check network connection.", 2000);
		        	    }
		            break;
		        default:
		            break;    
		    }	
	}

	
	@Override
	protected void onResume() 
	{
		super.onResume();
		// The tracker is set in onCreate, which runs before the first onResume, so it is not null
		// here.
		tracker.sendView("Therapist Detail Screen");
	}
	@Override
	protected void onStart() 
	{
		super.onStart();
		// activityStart and activityStop are paired in onStart and onStop so EasyTracker gets each
		// visible period.
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() 
	{
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}
}

/*
 * Helpers shared by Android screens, reached through one lazily created instance. They check
 * whether both the GPS and network location providers are on and whether an active connection
 * exists. They store and read strings in named private SharedPreferences, and show a custom
 * centered toast or simple OK dialogs. The network and toast methods keep their last NetworkInfo
 * and views in instance fields, so each call replaces the state left by the one before.
 */
package com.Dorbemex.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.Dorbemex.main.R;

public class CommonUtilFunctions {

	private static CommonUtilFunctions instance;
	/**
	 * Creates the instance on the first call; later calls return the same object.
	 */
	public static CommonUtilFunctions getInstance() {
		if(instance == null) {instance = new CommonUtilFunctions();}
		return instance;
	}

	/**
	 * Last NetworkInfo read by haveInternet, replaced on every call.
	 */
	NetworkInfo info;
	/**
	 * True only when both the GPS and network providers are enabled; one alone gives false.
	 */
	public  boolean locationUpdate(Context context)
	{
		boolean	flag=false;

		LocationManager manager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE );
		if(manager.isProviderEnabled(LocationManager.GPS_PROVIDER) && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
		{
			flag =true;
		}

		System.out.println("flag "+ flag);
		return flag;

	}

	/**
	 * Returns true when the active network is available and connected; any exception, including
	 * having no active network, is logged and leaves the result false.
	 */
	public  boolean 
	haveInternet(Context context)
	{
		boolean haveInternet = false;
		try
		{
			ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			info = cm.getActiveNetworkInfo();
			System.out.println(info.getType()+".......info");
			if (info != null && info.isAvailable() && info.isConnected()) 
			{
				System.out.println("ActiveNetworkInfo State ==> isAvailable :: [" + info.isAvailable()+"] isConnected :: [" + info.isAvailable() + "].");
				haveInternet = true;
			} 
			else 
			{
				haveInternet = false;
			}
		}
		catch(NullPointerException ne)
		{
			ne.printStackTrace();
			System.out.println("NullPointerException at network connection....."+ne);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			System.out.println("Exception at network connection....."+e);
		}
		return haveInternet;

	}

	/**
	 * Writes putData under putKey in the named private preferences file with a blocking commit and
	 * returns whether it succeeded.
	 */
	public  boolean createPutSharedPreferenceData(Context context,String PREF_NAME,String putKey,String putData)
	{
		System.out.println("........................ preference");
		boolean commit=false;
		SharedPreferences pref = context.getSharedPreferences
				(PREF_NAME,Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(putKey,putData);
		commit = editor.commit();
		return commit;		
	}

	/**
	 * A missing key comes back as the empty string rather than null.
	 */
	public  String getSharedPreferenceData(Context context, String PREF_NAME, String putKey)
	{
		String get_data =	context.getSharedPreferences
				(PREF_NAME,Context.MODE_PRIVATE).getString(putKey, "");
		return get_data;		
	}

	/**
	 * Removes every key in the named file; the commit result is not returned.
	 */
	public static void  clearSharedPreferenceData(Context context, String PREF_NAME)
	{
		SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
		editor.clear();
		editor.commit();
	}

	/**
	 * Shared by showToast calls; each call overwrites them.
	 */
	private Toast toast;
	private TextView textView;
	private View layout;

	/**
	 * The toast length is set to LENGTH_LONG whatever duration is passed.
	 */
	public void showToast(Context context,String message,int duration)
	{
		toast = new Toast(context);
		try
		{
			layout = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
					inflate(R.layout.caller_layout,null,false);
			textView = (TextView) layout.findViewById(R.id.toast_text);
			textView.setText(message);
		}catch(Exception e)
		{
			e.printStackTrace();	
		}
		toast.setGravity(Gravity.CENTER, 0,0);
		toast.setDuration(Toast.LENGTH_LONG);
		// Nothing is shown when no layout view is held.
		if(layout!=null)
		{
			try
			{
				toast.setView(layout);
			}catch(Exception e)
			{
				e.printStackTrace();
			}
			toast.show();
		}

	}

	/**
	 * Shows a dialog titled Alert with an OK button that only logs before the dialog closes.
	 */
	public void showAlertBox(String text,Context ctx)
	{
		AlertDialog alertDialog = new AlertDialog.Builder(ctx).create();

		// Setting Dialog Title
		alertDialog.setTitle("Alert");

		// Setting Dialog Message

		alertDialog.setMessage(text);

		// Setting OK Button
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				System.out.println("dialog ok pressed");
			}
		});

		// Showing Alert Message
		alertDialog.show();
	}

	/**
	 * ctx is final so the OK listener can use it to open the system location source settings.
	 */
	public   void showGpsSettingsAlertBox(final Context ctx)
	{
		AlertDialog alertDialog = new AlertDialog.Builder(ctx).create();

		// Setting Dialog Title
		alertDialog.setTitle("Gps");

		// Setting Dialog Message
		alertDialog.setMessage("Click ok to enable your gps" )	;

		// Setting OK Button
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS  );		
				ctx.startActivity(intent);
			}
		});

		// Showing Alert Message
		alertDialog.show();

	}
}

/*
 * Shows a splash layout for three seconds, then replaces itself with LoginUserActivity unless back
 * was pressed meanwhile. It also installs a process-wide crash logger that still passes each crash
 * on to the platform handler.
 */
package com.Dorbemex.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

public class MainActivity extends Activity 
{
	private Context context;
	
	/**
	 * Set by onBackPressed and checked when the delayed runnable fires, so no login screen opens
	 * after the splash was closed.
	 */
	private boolean backPressFlag;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// Logs the crash, then hands it on to the platform's handler, which ends the process.
		final Thread.UncaughtExceptionHandler platformHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler()
		{
		    @Override
		    public void uncaughtException(Thread t, Throwable e)
		    {
		        // The logged text is the exception's toString and four line breaks, then each
		        // stack frame followed by two line breaks.
		        String stack = e.toString() + "\n\n\n\n";
		        for(StackTraceElement element : e.getStackTrace())
		        {
		            stack += element.toString() + "\n\n";
		        }
		        Log.e("FATAL", stack);
		        if (platformHandler != null)
		        {
		            platformHandler.uncaughtException(t, e);
		        }
		    }
		});
		
		setUpView();
	}
	private void setUpView()
	{
		setContentView(R.layout.activity_main);
		
		context = MainActivity.this;
		
		Handler handler = new Handler();
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run() 
			{
				if(!backPressFlag)
				{
					Intent intent = new Intent(MainActivity.this,LoginUserActivity.class);
					finish();
					startActivityForResult(intent, 100);
				}
			}
		}, 3000);
	}
	@Override
	public void onBackPressed()
	{
		System.out.println(".......................................... on back pressed ...............................................");
		super.onPause();
		backPressFlag = true;
		finish();
	}
}

package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;

/**
 * Stand-in for Facebook SDK 3's WebDialog. It shows the action and its parameters and posts
 * nothing anywhere: closing it completes the dialog as cancelled.
 */
public class WebDialog extends Dialog
{
	public interface OnCompleteListener
	{
		void onComplete(Bundle values, FacebookException error);
	}

	private WebDialog(Context context, String action, Bundle params, final OnCompleteListener listener)
	{
		super(context);
		setTitle(action);
		TextView text = new TextView(context);
		StringBuilder shown = new StringBuilder();
		for (String key : params.keySet())
		{
			shown.append(key).append(": ").append(params.getString(key)).append('\n');
		}
		text.setText(shown);
		setContentView(text);
		setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			@Override
			public void onDismiss(DialogInterface dialog)
			{
				if (listener != null)
				{
					listener.onComplete(null, new FacebookOperationCanceledException("The dialog was closed."));
				}
			}
		});
	}

	public static class Builder
	{
		private final Context context;
		private final String action;
		private final Bundle params;
		private OnCompleteListener listener;

		public Builder(Context context, Session session, String action, Bundle params)
		{
			this.context = context;
			this.action = action;
			this.params = params;
		}

		public Builder setOnCompleteListener(OnCompleteListener listener)
		{
			this.listener = listener;
			return this;
		}

		public WebDialog build()
		{
			return new WebDialog(context, action, params, listener);
		}
	}

	public static class FeedDialogBuilder extends Builder
	{
		public FeedDialogBuilder(Context context, Session session, Bundle params)
		{
			super(context, session, "feed", params);
		}
	}
}

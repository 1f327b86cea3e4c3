/*
 * Builds a pop-up menu from a list of icon-and-caption items, set out as a table whose rows hold
 * as many items as the current orientation's setting allows, and shows it across the bottom of the
 * anchor's window. Each tap reports its item to the listener and then dismisses the menu unless
 * hideOnSelect was turned off. setMenuItems refuses a new list while the popup is showing. Each
 * call to show inflates a new view and a new popup from the current list.
 */
package com.Dorbemex.main;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A pop-up menu of icons with captions, shown at the bottom of the screen over the anchor's
 * window. The items are laid out in rows of as many as the current orientation allows.
 */
public class CustomMenu
{
	public interface OnMenuItemSelectedListener
	{
		void MenuItemSelectedEvent(CustomMenuItem selection);
	}

	private final Context context;
	private final OnMenuItemSelectedListener listener;
	private final LayoutInflater inflater;
	private ArrayList<CustomMenuItem> menuItems = new ArrayList<CustomMenuItem>();
	private PopupWindow popupWindow;
	private boolean hideOnSelect = true;
	private int itemsPerLinePortrait = 4;
	private int itemsPerLineLandscape = 8;

	public CustomMenu(Context context, OnMenuItemSelectedListener listener, LayoutInflater inflater)
	{
		this.context = context;
		this.listener = listener;
		this.inflater = inflater;
	}

	public void setHideOnSelect(boolean hideOnSelect)
	{
		this.hideOnSelect = hideOnSelect;
	}

	public void setItemsPerLineInPortraitOrientation(int count)
	{
		itemsPerLinePortrait = count;
	}

	public void setItemsPerLineInLandscapeOrientation(int count)
	{
		itemsPerLineLandscape = count;
	}

	/** The items can only be replaced while the menu is hidden. */
	public void setMenuItems(ArrayList<CustomMenuItem> items) throws Exception
	{
		if (isShowing())
		{
			throw new Exception("Menu items can't be changed while the menu is showing.");
		}
		// The list is kept by reference, so items added to it later appear on the next show.
		menuItems = items;
	}

	public boolean isShowing()
	{
		// False before the first show as well as after a dismiss.
		return popupWindow != null && popupWindow.isShowing();
	}

	public void show(View anchor)
	{
		View menuView = inflater.inflate(R.layout.custom_menu, null);
		TableLayout table = (TableLayout) menuView.findViewById(R.id.custom_menu_table);
		boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		// A count of zero or less is raised to one, so the modulo below never divides by zero;
		// with 4 per line, items 0 to 3 share the first row and item 4 opens a second.
		int perLine = Math.max(1, landscape ? itemsPerLineLandscape : itemsPerLinePortrait);
		TableRow row = null;
		for (int i = 0; i < menuItems.size(); i++)
		{
			// A new row starts at every multiple of perLine, and item 0 always starts one, so row
			// is set before any addView on it.
			if (i % perLine == 0)
			{
				row = new TableRow(context);
				table.addView(row);
			}
			final CustomMenuItem item = menuItems.get(i);
			// Inflating against row with attachToRoot false gives the item the row's layout
			// parameters without adding it; row.addView below attaches it.
			View itemView = inflater.inflate(R.layout.custom_menu_item, row, false);
			((ImageView) itemView.findViewById(R.id.custom_menu_item_icon)).setImageResource(item.getImageResourceId());
			((TextView) itemView.findViewById(R.id.custom_menu_item_caption)).setText(item.getCaption());
			itemView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The listener runs before the hide, so it is called while the popup is still
					// showing.
					listener.MenuItemSelectedEvent(item);
					if (hideOnSelect)
					{
						hide();
					}
				}
			});
			row.addView(itemView);
		}
		// The final true makes the popup focusable, so it takes input while shown; it spans the
		// full width and wraps its content's height.
		popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
	}

	public void hide()
	{
		// Does nothing before the first show.
		if (popupWindow != null)
		{
			popupWindow.dismiss();
		}
	}
}

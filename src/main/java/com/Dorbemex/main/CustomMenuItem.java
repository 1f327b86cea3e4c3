package com.Dorbemex.main;

/**
 * One entry of a CustomMenu: the caption under the icon, the icon's drawable and the id that
 * MenuItemSelectedEvent switches on.
 */
public class CustomMenuItem
{
	private String caption = "";
	private int imageResourceId;
	private int id;

	public String getCaption()
	{
		return caption;
	}

	public void setCaption(String caption)
	{
		this.caption = caption;
	}

	public int getImageResourceId()
	{
		return imageResourceId;
	}

	public void setImageResourceId(int imageResourceId)
	{
		this.imageResourceId = imageResourceId;
	}

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}
}

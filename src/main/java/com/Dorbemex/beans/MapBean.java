/*
 * Holds one therapist's listing as strings: identity, postal address, contact details, map
 * position, office hours and practice text. SearchActivity keeps one per marker, parses lat and
 * longi to place that marker, and copies every field into an extra of the intent for the detail
 * screen.
 */
package com.Dorbemex.beans;

public class MapBean
{
	private String id;
	private String username;
	/**
	 * With lastname it forms the marker title: firstname, one space, then lastname.
	 */
	private String firstname;
	private String lastname;
	private String address1;
	private String address2;
	private String email;
	/**
	 * Shown as the marker's snippet under the title.
	 */
	private String city;
	private String state;
	private String zip;
	private String phone;
	private String website;
	/**
	 * Latitude as text; SearchActivity parses it with Double.parseDouble, so a value that is null
	 * or not a number drops only this therapist's marker, not the whole search.
	 */
	private String lat;
	/**
	 * Longitude as text, parsed like lat; the detail screen receives it under the extra key
	 * "long", not under the field's name.
	 */
	private String longi;
	private String suffix;
	/**
	 * Passed to the detail screen under the extra key "office_hrs".
	 */
	private String office_hr;
	private String practice_description;

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getUsername()
	{
		return username;
	}

	public void setUsername(String username)
	{
		this.username = username;
	}

	public String getFirstname()
	{
		return firstname;
	}

	public void setFirstname(String firstname)
	{
		this.firstname = firstname;
	}

	public String getLastname()
	{
		return lastname;
	}

	public void setLastname(String lastname)
	{
		this.lastname = lastname;
	}

	public String getAddress1()
	{
		return address1;
	}

	public void setAddress1(String address1)
	{
		this.address1 = address1;
	}

	public String getAddress2()
	{
		return address2;
	}

	public void setAddress2(String address2)
	{
		this.address2 = address2;
	}

	public String getEmail()
	{
		return email;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	public String getCity()
	{
		return city;
	}

	public void setCity(String city)
	{
		this.city = city;
	}

	public String getState()
	{
		return state;
	}

	public void setState(String state)
	{
		this.state = state;
	}

	public String getZip()
	{
		return zip;
	}

	public void setZip(String zip)
	{
		this.zip = zip;
	}

	public String getPhone()
	{
		return phone;
	}

	public void setPhone(String phone)
	{
		this.phone = phone;
	}

	public String getWebsite()
	{
		return website;
	}

	public void setWebsite(String website)
	{
		this.website = website;
	}

	public String getLat()
	{
		return lat;
	}

	public void setLat(String lat)
	{
		this.lat = lat;
	}

	public String getLongi()
	{
		return longi;
	}

	public void setLongi(String longi)
	{
		this.longi = longi;
	}

	public String getSuffix()
	{
		return suffix;
	}

	public void setSuffix(String suffix)
	{
		this.suffix = suffix;
	}

	public String getOffice_hr()
	{
		return office_hr;
	}

	public void setOffice_hr(String office_hr)
	{
		this.office_hr = office_hr;
	}

	public String getPractice_description()
	{
		return practice_description;
	}

	public void setPractice_description(String practice_description)
	{
		this.practice_description = practice_description;
	}
}

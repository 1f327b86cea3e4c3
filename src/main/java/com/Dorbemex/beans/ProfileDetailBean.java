/*
 * Holds a user's profile as strings: a status, the login name, personal and postal details, gender
 * and the payment card's holder, type, number, expiry and security code. Each setter stores its
 * value as given and each getter returns it unchanged, so no format rule is applied here.
 */
package com.Dorbemex.beans;

public class ProfileDetailBean
{
	private String status;
	private String userName;
	private String firstName;
	private String lastName;
	private String address1;
	private String address2;
	private String email;
	private String city;
	private String state;
	/**
	 * Kept as a string so a leading zero survives; a zip such as "06001" would lose its first
	 * digit as an int.
	 */
	private String zip;
	private String gender;
	private String cardholdername;
	private String creditCardType;
	/**
	 * A 16-digit number such as 4111111111111111 is larger than the int maximum of 2147483647, so
	 * only a string or a long could hold it, and a string also keeps any spaces or leading zeros.
	 */
	private String creditCardNumber;
	/**
	 * A string keeps the two-digit form, so "05" stays "05" where an int would give 5.
	 */
	private String expiryMonth;
	private String expiryYear;
	/**
	 * A string keeps a code with a leading zero, such as "012", intact.
	 */
	private String ccv;

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public String getUserName()
	{
		return userName;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public String getFirstName()
	{
		return firstName;
	}

	public void setFirstName(String firstName)
	{
		this.firstName = firstName;
	}

	public String getLastName()
	{
		return lastName;
	}

	public void setLastName(String lastName)
	{
		this.lastName = lastName;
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

	public String getGender()
	{
		return gender;
	}

	public void setGender(String gender)
	{
		this.gender = gender;
	}

	public String getCardholdername()
	{
		return cardholdername;
	}

	public void setCardholdername(String cardholdername)
	{
		this.cardholdername = cardholdername;
	}

	public String getCreditCardType()
	{
		return creditCardType;
	}

	public void setCreditCardType(String creditCardType)
	{
		this.creditCardType = creditCardType;
	}

	public String getCreditCardNumber()
	{
		return creditCardNumber;
	}

	public void setCreditCardNumber(String creditCardNumber)
	{
		this.creditCardNumber = creditCardNumber;
	}

	public String getExpiryMonth()
	{
		return expiryMonth;
	}

	public void setExpiryMonth(String expiryMonth)
	{
		this.expiryMonth = expiryMonth;
	}

	public String getExpiryYear()
	{
		return expiryYear;
	}

	public void setExpiryYear(String expiryYear)
	{
		this.expiryYear = expiryYear;
	}

	public String getCcv()
	{
		return ccv;
	}

	public void setCcv(String ccv)
	{
		this.ccv = ccv;
	}
}

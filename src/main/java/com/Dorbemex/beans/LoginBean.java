/*
 * Carries a status, a status message and a user id as strings; each setter stores its value as
 * given and each getter returns it unchanged.
 */
package com.Dorbemex.beans;

public class LoginBean
{
	public String status;
	private String statusMsg;
	private String userId;

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public String getStatusMsg()
	{
		return statusMsg;
	}

	public void setStatusMsg(String statusMsg)
	{
		this.statusMsg = statusMsg;
	}

	public String getUserId()
	{
		return userId;
	}

	public void setUserId(String userId)
	{
		this.userId = userId;
	}
}

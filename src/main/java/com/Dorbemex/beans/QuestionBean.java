/*
 * Carries a status and a status message as plain strings, each stored and returned unchanged by
 * its setter and getter.
 */
package com.Dorbemex.beans;

public class QuestionBean
{
	private String status;
	private String statusMsg;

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
}

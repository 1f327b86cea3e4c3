/*
 * Holds one question's text, its answer's text and a status, all plain strings that each setter
 * stores and each getter returns unchanged, with no checks.
 */
package com.Dorbemex.beans;

public class AnswerBean
{
	private String status;
	private String questionText;
	private String answerText;

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public String getQuestionText()
	{
		return questionText;
	}

	public void setQuestionText(String questionText)
	{
		this.questionText = questionText;
	}

	public String getAnswerText()
	{
		return answerText;
	}

	public void setAnswerText(String answerText)
	{
		this.answerText = answerText;
	}
}

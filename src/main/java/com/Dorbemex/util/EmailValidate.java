/*
 * Rule-based e-mail checks where true means invalid. isInvalidEmails splits comma-separated lists
 * and passes the parts to isInvalid, which applies count, length, position and character rules;
 * each rule can only set the flag, never clear it.
 */
package com.Dorbemex.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmailValidate 
{

	/**
	 * A single address goes straight to isInvalid. In a list, all valid parts give false; at the
	 * first bad part the whole string is checked, and its comma fails the character rule.
	 */
	public boolean isInvalidEmails(String email)
	{
		boolean invalidEmailFlag = false;
		if(email.contains(","))
		{
			String emailStringArray[] = email.split(",");
			
			for(int i=0;i<emailStringArray.length;i++)
			{
				if(isInvalid(emailStringArray[i]))
				{
					invalidEmailFlag = isInvalid(email);
					return invalidEmailFlag;
				}
			}
			return invalidEmailFlag;
		}
		else
		{
			invalidEmailFlag = isInvalid(email);
			return invalidEmailFlag;
		}
	}
	public static boolean isInvalid(String ex)
	{
		boolean bInvalid = false;
		try
		{


			if (countOccurrences(ex, '.') == 0 || countOccurrences(ex, '@') != 1)
			{
				bInvalid = true;
			}
			else
			{
				if(countOccurrences(ex, '.') > 1)
				{
					String dot = ex.substring(ex.indexOf(".")+1,ex.lastIndexOf("."));
					if(dot.length()<2)
					{
						bInvalid = true;

					}
				}
				// The part after the last dot must have at least two characters.
				String last = ex.substring(ex.lastIndexOf(".")+1);
				if(last.length()<2)
				{
					bInvalid = true;

				}
				// domain label between the @ and the next dot
				String midd = ex.indexOf(".", ex.indexOf("@")) < 0 ? "" : ex.substring(ex.indexOf("@")+1,ex.indexOf(".", ex.indexOf("@")));
				if(midd.length()<2)
				{
					bInvalid = true;
				}
			}
			if(!ex.contains("@") || !ex.contains(".") ||ex.startsWith("@") ||ex.startsWith(".") || ex.endsWith("@")|| ex.endsWith("."))
			{
				bInvalid = true;
			}
			else
			{
				String charAfterAt = ex.charAt(ex.indexOf("@")+1) + "";
				if(charAfterAt.equalsIgnoreCase("."))
				{
					bInvalid = true;
				}
			}
			Pattern beginMostPeriodsAtSignsNotAllowed = Pattern.compile("^\\.|^\\@");
			Matcher matcher = beginMostPeriodsAtSignsNotAllowed.matcher(ex);
			if (matcher.find())
			{
				bInvalid = true;
				System.err.println("Email addresses don't start with dots or @ signs.");
			}
			Pattern pat = Pattern.compile("^www\\.");
			matcher = pat.matcher(ex);
			if (matcher.find())
			{
				bInvalid = true;
				System.out.println("Email addresses don't start with \"www.\", only web pages do.");
			}
			// Each character other than a letter, digit, dot, @, underscore, hyphen, tilde or hash
			// is stripped and marks the address invalid; the stripped text is only logged.
			pat = Pattern.compile("[^A-Za-z0-9\\.\\@_\\-~#]+");
			matcher = pat.matcher(ex);
			StringBuffer sb = new StringBuffer();
			boolean result = matcher.find();
			boolean deletedIllegalChars = false;
			while(result)
			{
				deletedIllegalChars = true;
				matcher.appendReplacement(sb, "");
				result = matcher.find();
			}
			matcher.appendTail(sb);
			ex = sb.toString();
			if(deletedIllegalChars)
			{
				bInvalid = true;
				System.out.println("It contained incorrect characters , such as spaces or commas.");
			}
			System.out.println(ex+" isInvalid: *************"+bInvalid);

		}
		catch(Exception e)
		{
			System.out.println("ex: "+ex+" isInvalid: "+bInvalid);
			System.out.println(e.toString());
		}
		return bInvalid;

	}

	/**
	 * Counts needle by scanning every character of haystack.
	 */
	public static int countOccurrences(String haystack, char needle)
	{
		int count = 0;
		for (int i=0; i < haystack.length(); i++)
		{
			if (haystack.charAt(i) == needle)
			{
				count++;
			}
		}
		return count;
	}

}

/*
 * Checks the e-mail validator in two forms: the static isInvalid for one address, and the instance
 * method isInvalidEmails for a comma-separated list, which counts as invalid when any entry is
 * bad.
 */
package com.Dorbemex.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 15: the e-mail check. */
public class EmailValidateTest
{
	@Test
	public void singleAddresses()
	{
		assertFalse(EmailValidate.isInvalid("dana.miller@clients.example"));
		String[] invalid = { "dana", "dana@clients", "@clients.example", "dana@@clients.example", "dana@.example",
				"dana@clients.e", "dana@c.example", "www.dana@clients.example", "dana miller@clients.example",
				"dana@clients.example.", "dana.miller@", "dana.miller@clients" };
		for (String email : invalid)
		{
			// The address is passed as the assertion message, so a failure names which invalid
			// case was accepted.
			assertTrue(email, EmailValidate.isInvalid(email));
		}
	}

	@Test
	public void commaSeparatedAddresses()
	{
		EmailValidate validate = new EmailValidate();
		assertFalse(validate.isInvalidEmails("dana@clients.example"));
		// One bad entry makes the whole list invalid even when the address before it is good.
		assertTrue(validate.isInvalidEmails("dana@clients.example,bad"));
		assertFalse(validate.isInvalidEmails("dana@clients.example,erin@clients.example"));
	}
}

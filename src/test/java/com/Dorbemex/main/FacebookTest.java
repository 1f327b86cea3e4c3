/*
 * Drives the home screen's share and invite buttons through Session and checks the dialogs and log
 * lines they produce. One test leaves the session closed, so the share button's login prompt ends
 * in a refusal. The other test opens the session first, so the buttons go straight to web dialogs.
 * Neither test sets a session itself; both call getActiveSession() right after start and so need
 * one to be set by then.
 */
package com.Dorbemex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;

import com.facebook.Session;
import com.facebook.widget.WebDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Jobs 13 and 14: share and invite through the sign-in stand-in, and the analytics calls. */
public class FacebookTest extends AppTestBase
{
	@Test
	public void refusedLoginDropsThePendingShare()
	{
		HomeTherapistActivity home = start(HomeTherapistActivity.class);
		view(home, R.id.fb_share_btn).performClick();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Facebook Login", shadowOf(prompt).getTitle());
		// Accepting the prompt starts the login. Idling the main looper then runs the work the tap
		// posted, so the result dialog exists before it is read.
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(home.getMainLooper()).idle();
		AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Cancelled", shadowOf(refused).getTitle());
		assertEquals("No Permission", shadowOf(refused).getMessage());
		// isOpened is true only in the OPENED state, so this confirms the refusal left the session
		// unopened.
		assertFalse(Session.getActiveSession().isOpened());

		// The dropped action does not come back when a session opens later.
		ShadowDialog.reset();
		// Resetting the shadow dialogs first means a null latest dialog after open() proves no
		// dialog appeared once the session opened.
		Session.getActiveSession().open();
		assertEquals(null, ShadowDialog.getLatestDialog());
	}

	@Test
	public void openSessionShowsTheInviteAndFeedDialogs()
	{
		HomeTherapistActivity home = start(HomeTherapistActivity.class);
		// Opening the session before any click lets both buttons skip the login prompt and show a
		// WebDialog directly.
		Session.getActiveSession().open();
		view(home, R.id.fb_invite_btn).performClick();
		Dialog invite = ShadowDialog.getLatestDialog();
		assertTrue(invite instanceof WebDialog && invite.isShowing());
		// The shadow title is expected to carry the web dialog's action name: apprequests for
		// invite here, feed for share below.
		assertEquals("apprequests", shadowOf(invite).getTitle());
		invite.dismiss();
		// Dismissing and idling lets the invite dialog's close handling finish before the next
		// click, so the latest dialog read afterwards is the share one.
		shadowOf(home.getMainLooper()).idle();

		view(home, R.id.fb_share_btn).performClick();
		assertEquals("feed", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
		// The analytics call is checked through the log, expecting a line under the EasyTracker
		// tag that records the home screen view.
		assertTrue(ShadowLog.getLogsForTag("EasyTracker").stream().anyMatch(log -> log.msg.equals("sendView Home Screen")));
	}
}

/*
 * Follows a question from the question screen to the server and back onto the answer screen, then
 * checks the answer screen's menu choices. A submitted question is observed through the static
 * Questionflag and Questionmessage fields it sets, which the home screen reads when it starts. The
 * answer screen's loaded state is observed through its Question and Answer text views and through
 * ApplicationConstants.answerFlag. User 1 has questions on the server and user 9 has none.
 */
package com.Dorbemex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.Dorbemex.appconstants.ApplicationConstants;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 7 and 8: ask a question, read the answer. */
public class QuestionAnswerTest extends AppTestBase
{
	private static String text(Answerscreen screen, int id)
	{
		return ((TextView) view(screen, id)).getText().toString();
	}

	@Test
	public void askedQuestionReachesTheServerAndHomeShowsItsMessage() throws Exception
	{
		loggedInAs("1");
		QuestionActivity question = start(QuestionActivity.class);
		view(question, R.id.submit_button).performClick();
		// An empty question field is refused with a toast.
		assertEquals("Please enter Question", lastToast());

		((EditText) view(question, R.id.question_textview)).setText("  Is it normal to feel tired all day?  ");
		view(question, R.id.submit_button).performClick();
		// Questionflag turning "1" marks the submit as finished; only then are the home screen
		// start and its message checked.
		waitFor(() -> ApplicationConstants.Questionflag.equals("1"));
		assertEquals(HomeTherapistActivity.class, nextStarted(question));
		assertEquals("Your question has been sent to our therapists.", ApplicationConstants.Questionmessage);

		Answerscreen answers = start(Answerscreen.class);
		waitFor(() -> text(answers, R.id.Question).equals("Is it normal to feel tired all day?"));
		// A new question has no answer yet, which shows as the No Answer text.
		assertEquals("No Answer", text(answers, R.id.Answer));
	}

	@Test
	public void answerScreenShowsTheAnswerAndRefreshReloads() throws Exception
	{
		loggedInAs("1");
		Answerscreen answers = start(Answerscreen.class);
		waitFor(() -> text(answers, R.id.Question).equals("How can I sleep better before exams?"));
		// For a user with an answered question, the answer image is visible.
		assertEquals(View.VISIBLE, view(answers, R.id.answerimage).getVisibility());
		assertEquals("Keep a fixed bedtime, stop screens an hour before sleep and keep study out of the bedroom.", text(answers, R.id.Answer));

		QuestionActivity question = start(QuestionActivity.class);
		((EditText) view(question, R.id.question_textview)).setText("And before a job interview?");
		view(question, R.id.submit_button).performClick();
		waitFor(() -> ApplicationConstants.Questionflag.equals("1"));
		// Refresh reloads from the server, so the newest question replaces the earlier one and
		// answerFlag reports no answer.
		view(answers, R.id.refresh_button).performClick();
		waitFor(() -> text(answers, R.id.Question).equals("And before a job interview?"));
		assertEquals("No Answer", ApplicationConstants.answerFlag);
	}

	@Test
	public void withoutTheServerTheAnswerScreenSaysSo() throws Exception
	{
		loggedInAs("1");
		backend.stop();
		start(Answerscreen.class);
		waitForToast("Not able to connect server.Please try again");
		// After the connection failure the loading dialog must be closed, not left on screen.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void userWithoutQuestionsSeesNoAnswerFound() throws Exception
	{
		loggedInAs("9");
		Answerscreen answers = start(Answerscreen.class);
		waitFor(() -> text(answers, R.id.Question).equals("No answer found."));
		// With no questions, the question image stays invisible.
		assertEquals(View.INVISIBLE, view(answers, R.id.questionimage).getVisibility());

		// With no answer, the menu's Profile goes straight to the profile.
		answers.MenuItemSelectedEvent(item(Answerscreen.MENU_ITEM_3));
		assertEquals(UserProfileInfoActivity.class, nextStarted(answers));
	}

	/**
	 * Builds a menu item holding only an id, which is all the answer screen's menu handler is
	 * given in these tests.
	 */
	private static CustomMenuItem item(int id)
	{
		CustomMenuItem item = new CustomMenuItem();
		item.setId(id);
		return item;
	}

	@Test
	public void withAnAnswerHomeAndProfileOfferAnotherQuestion() throws Exception
	{
		loggedInAs("1");
		Answerscreen answers = start(Answerscreen.class);
		// A non-empty answerFlag shows the answer load has finished, so the menu reacts to an
		// existing answer.
		waitFor(() -> !ApplicationConstants.answerFlag.isEmpty());
		answers.MenuItemSelectedEvent(item(Answerscreen.MENU_ITEM_1));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to ask another question?", shadowOf(ask).getMessage());
		// Yes on the ask-another prompt opens the question screen; idling the looper runs the
		// click's posted work first.
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(answers.getMainLooper()).idle();
		assertEquals(QuestionActivity.class, nextStarted(answers));

		answers.MenuItemSelectedEvent(item(Answerscreen.MENU_ITEM_3));
		// No on the prompt raised by Profile leads to the search screen, not to the profile.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(answers.getMainLooper()).idle();
		assertEquals(SearchActivity.class, nextStarted(answers));
	}
}

/*
 * Tests the specialist search screen, which lists matching therapists as children of the map
 * layout, and the detail screen a listed therapist opens. A search can start from the last known
 * GPS fix or from typed text. Results appear only after the click, so tests wait until the layout
 * gains children. The detail screen is built straight from an intent whose string extras carry one
 * therapist's fields. Its contact views are checked through the intents they start.
 */
package com.Dorbemex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 11 and 12: find a specialist on the map, therapist detail. */
public class SearchTest extends AppTestBase
{
	/**
	 * Gives tests the application's location service, so they can set the GPS provider state or a
	 * last known fix before the search screen starts.
	 */
	private static LocationManager locationManager()
	{
		return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * The layout with id map holds one child view per therapist found.
	 */
	private static LinearLayout markers(SearchActivity search)
	{
		return view(search, R.id.map);
	}

	@Test
	public void nearMeShowsNearbyTherapistsAndOpensTheirDetails() throws Exception
	{
		loggedInAs("1");
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(41.8781);
		here.setLongitude(-87.6298);
		// This fix is set before the search screen starts, so it is the last known GPS location
		// when near-me is tapped.
		shadowOf(locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		SearchActivity search = start(SearchActivity.class);
		view(search, R.id.searchnearme).performClick();
		waitFor(() -> markers(search).getChildCount() > 0);
		// Exactly two therapists are expected near that point, and the first child's caption must
		// begin with the expected name.
		assertEquals(2, markers(search).getChildCount());
		assertTrue(((TextView) markers(search).getChildAt(0)).getText().toString().startsWith("Alice Morgan"));

		// Tapping the second result opens the detail screen and passes that therapist's fields as
		// string extras, such as last name, phone and longitude.
		markers(search).getChildAt(1).performClick();
		Intent detail = shadowOf(search).getNextStartedActivity();
		assertEquals(NearestUserActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("Keller", detail.getStringExtra("lastname"));
		assertEquals("7085550102", detail.getStringExtra("phone"));
		assertEquals("-87.7845", detail.getStringExtra("long"));

		view(search, R.id.backButton).performClick();
		assertTrue(search.isFinishing());
	}

	@Test
	public void textSearchRules() throws Exception
	{
		loggedInAs("1");
		SearchActivity search = start(SearchActivity.class);
		// Searching with an empty text field is refused with a toast.
		view(search, R.id.top).performClick();
		assertEquals("Please enter a name, city, state or zip", lastToast());

		((EditText) view(search, R.id.locationName)).setText("texas");
		view(search, R.id.top).performClick();
		waitFor(() -> markers(search).getChildCount() == 1);
		assertTrue(((TextView) markers(search).getChildAt(0)).getText().toString().startsWith("Carla Nguyen"));

		((EditText) view(search, R.id.locationName)).setText("Nowhere");
		view(search, R.id.top).performClick();
		// With no match the screen shows a toast and the result layout ends empty, so the earlier
		// result is cleared.
		waitForToast("No therapist found.");
		assertEquals(0, markers(search).getChildCount());
	}

	@Test
	public void nearMeWithGpsOffAsksToEnableIt()
	{
		// With GPS off, near-me shows an alert offering to open the location settings instead of
		// searching.
		shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		SearchActivity search = start(SearchActivity.class);
		view(search, R.id.searchnearme).performClick();
		assertEquals("Click ok to enable your gps", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs the OK click's posted work, after which the settings intent is the next
		// start.
		shadowOf(search.getMainLooper()).idle();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(search).getNextStartedActivity().getAction());
	}

	@Test
	public void therapistDetailShowsFieldsAndContactsThem()
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NearestUserActivity.class);
		// Extras are all strings, with blanks for address2, website, office hours and description
		// so the screen's empty-value handling is exercised.
		String[][] extras = { { "id", "2" }, { "username", "bkeller" }, { "firstname", "Brian" }, { "lastname", "Keller" },
				{ "address1", "45 Oak Park Ave" }, { "address2", "" }, { "email", "brian.keller@therapists.example" },
				{ "city", "Oak Park" }, { "state", "Illinois" }, { "zip", "60302" }, { "phone", "7085550102" },
				{ "website", "" }, { "lat", "41.8850" }, { "long", "-87.7845" }, { "suffix", "LCSW" },
				{ "office_hrs", "" }, { "practice_description", "" } };
		for (String[] extra : extras)
		{
			intent.putExtra(extra[0], extra[1]);
		}
		NearestUserActivity detail = Robolectric.buildActivity(NearestUserActivity.class, intent).setup().get();
		// First and last name are joined with two spaces between them.
		assertEquals("Brian  Keller", ((TextView) view(detail, R.id.username)).getText().toString());
		// The address line joins address1, address2, city, state and zip with commas and keeps a
		// slot for the blank address2, hence the double comma.
		assertEquals("45 Oak Park Ave,,Oak Park,Illinois,60302", ((TextView) view(detail, R.id.adress)).getText().toString());
		// Each blank optional field shows No Data Found. instead of an empty text.
		assertEquals("No Data Found.", ((TextView) view(detail, R.id.website)).getText().toString());
		assertEquals("No Data Found.", ((TextView) view(detail, R.id.officetime)).getText().toString());
		assertEquals("No Data Found.", ((EditText) view(detail, R.id.description)).getText().toString());

		// Tapping the phone number starts a dial intent with a tel URI; the sms view below starts
		// an smsto URI with the same number.
		view(detail, R.id.mobilenumber).performClick();
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:7085550102", dial.getDataString());
		view(detail, R.id.sms).performClick();
		assertEquals("smsto:7085550102", shadowOf(detail).getNextStartedActivity().getDataString());
		view(detail, R.id.emailfield).performClick();
		// E-mail goes through a chooser, and the wrapped intent carries the address as the first
		// EXTRA_EMAIL entry.
		Intent chooser = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("brian.keller@therapists.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		view(detail, R.id.backtomap).performClick();
		assertTrue(detail.isFinishing());
	}
}

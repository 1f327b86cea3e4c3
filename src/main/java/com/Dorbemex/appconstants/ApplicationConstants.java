package com.Dorbemex.appconstants;

/**
 * Values shared by the screens: the backend's address, the preference keys, the flags one screen
 * leaves for the next, the terms text and the choices the spinners offer.
 */
public class ApplicationConstants
{
	// The backend replacement (stubs/server) listens here on this machine.
	public static String serverHostURL = "http://127.0.0.1:8080/";

	// Preference keys; "userdetails" holds the logged-in user's id under userid.
	public static String userid = "userid";
	public static String name = "name";
	public static String pwd = "pwd";
	public static String rememberme_check = "rememberme";

	public static String activityFlag = "";
	public static String answerFlag = "";
	public static String Questionflag = "";
	public static String Questionmessage = "";
	public static String registratioflag = "";
	public static String registratiomessage = "";

	public static String termsString = "<b>Terms &amp; Conditions</b><br/><br/>"
			+ "The answers given through this app are general guidance from licensed therapists. "
			+ "They do not replace a diagnosis or a treatment plan from your own doctor.<br/><br/>";
	public static String termsString2 = "In an emergency call your local emergency number. "
			+ "Your questions and profile are kept private and are shared only with the therapists "
			+ "who answer them. The card details you give are used only to bill the sessions you book.";
	public static String newString = termsString + termsString2;

	public static String countryNames[] = { "", "Alabama", "Alaska", "Arizona", "Arkansas",
			"California", "Colorado", "Connecticut", "Delaware", "Florida", "Georgia", "Hawaii",
			"Idaho", "Illinois", "Indiana", "Iowa", "Kansas", "Kentucky", "Louisiana", "Maine",
			"Maryland", "Massachusetts", "Michigan", "Minnesota", "Mississippi", "Missouri",
			"Montana", "Nebraska", "Nevada", "New Hampshire", "New Jersey", "New Mexico",
			"New York", "North Carolina", "North Dakota", "Ohio", "Oklahoma", "Oregon",
			"Pennsylvania", "Rhode Island", "South Carolina", "South Dakota", "Tennessee", "Texas",
			"Utah", "Vermont", "Virginia", "Washington", "West Virginia", "Wisconsin", "Wyoming" };
	public static String cardTypeNames[] = { "", "Visa", "MasterCard", "American Express", "Discover" };
	public static String monthNames[] = { "", "01", "02", "03", "04", "05", "06", "07", "08", "09",
			"10", "11", "12" };
	public static String yearNames[] = { "", "2026", "2027", "2028", "2029", "2030", "2031", "2032",
			"2033", "2034", "2035", "2036" };
}

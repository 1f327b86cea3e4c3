/*
 * Sends a user's account, profile, question and search requests to a remote HTTP service and turns
 * each JSON reply into an object the caller can read. Every public method builds its parameters
 * and calls one of the two callWebservice overloads: a form POST, or a GET for the profile-detail
 * and answer lookups. It then hands the body text to getServiceResponse with a key naming the
 * reply's shape. getServiceResponse picks a branch by that key and stores the parsed result in the
 * shared field returnResponseBean, which each public method then returns. Callers receive Object
 * and must cast it to the type the matching branch builds.
 */
package com.Dorbemex.webservices;

import com.Dorbemex.appconstants.ApplicationConstants;
import com.Dorbemex.beans.AnswerBean;
import com.Dorbemex.beans.Forgetpwd;
import com.Dorbemex.beans.LoginBean;
import com.Dorbemex.beans.MapBean;
import com.Dorbemex.beans.ProfileDetailBean;
import com.Dorbemex.beans.QuestionBean;
import com.Dorbemex.beans.RegistrationBean;
import com.Dorbemex.beans.UpdateProfilebean;

import java.util.ArrayList;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebServices {

	/**
	 * Holds the result of the most recent parse, and every public method returns it right after
	 * getServiceResponse. A later call on the same instance therefore replaces what an earlier
	 * call produced. If no branch key matches, the previous call's object is returned again.
	 */
	private Object returnResponseBean;
	/**
	 * Rebuilt as a new empty list on each search-style parse and filled with one MapBean per array
	 * entry. It is then stored in returnResponseBean and becomes the returned value.
	 */
	ArrayList<MapBean> mapbeans;

	/**
	 * Posts the login credentials plus the device and token identifiers, and returns a LoginBean
	 * whose userId is filled only when the reply status is "1".
	 */
	public Object therapistLoginService(String username, String userPassword,
			String Deviceid, String Tockenid) {
		System.out
				.println("------------ webservice for therapistLoginService ----------");

		NameValuePair[] data = {
				new NameValuePair("username", username),
				new NameValuePair("password", userPassword),
				new NameValuePair("device_id", Deviceid),
				new NameValuePair("token_id", Tockenid), };
		// On a network failure the POST helper returns an empty string, which fails JSON parsing.
		// The caller then gets a LoginBean with no fields set rather than an exception.
		String serviceResponse = callWebservice(
				data,
				ApplicationConstants.serverHostURL
						+ "user.php/user/login");

		// The return value of getServiceResponse is ignored because that method also writes the
		// same object into returnResponseBean, which is returned next.
		getServiceResponse(serviceResponse, "LOGIN_SERVICE");
		return returnResponseBean;

	}

	/**
	 * Posts the email for a password reset and returns a Forgetpwd object carrying the server's
	 * status and message.
	 */
	public Object therapistforgetpwdService(String useremail) {
		System.out
				.println("------------ webservice for therapistForgetPwdService ----------");

		NameValuePair[] data = { new NameValuePair("email", useremail) };
		String serviceResponse = callWebservice(
				data,
				ApplicationConstants.serverHostURL
						+ "user.php/user/forgotpassword");

		getServiceResponse(serviceResponse, "FORGET_PWD_SERVICE");
		return returnResponseBean;

	}

	/**
	 * Uses GET with the user id appended directly to the path; for example, id "42" requests
	 * serverHostURL + "user.php/user/42". The result is a ProfileDetailBean.
	 */
	public Object therapistprofiledetailService(String userID) {
		System.out
				.println("------------ webservice for therapistprofiledetailService ----------");

		// The GET helper returns null on failure, which makes parsing throw. The profile branch
		// creates its bean before parsing, so an empty ProfileDetailBean is still returned.
		String serviceResponse = callWebservice(ApplicationConstants.serverHostURL
				+ "user.php/user/"
				+ userID);
		getServiceResponse(serviceResponse, "PROFILE_DETAL_SERVICE");

		return returnResponseBean;
	}

	/**
	 * Fetches a user's stored answer through GET and returns an AnswerBean holding one question
	 * and answer pair.
	 */
	public Object therapistAnswerService(String userID) {
		System.out
				.println("------------ webservice for therapistprofiledetailService ----------");
		System.out.println(".......... answer" + userID);
		String serviceResponse = callWebservice(ApplicationConstants.serverHostURL
				+ "user.php/user/getanswer/" + userID);
		getServiceResponse(serviceResponse, "ANSWER_SERVICE");

		return returnResponseBean;
	}

	/**
	 * Posts a user's question and returns a QuestionBean with the server's status and message.
	 */
	public Object therapistQuestionService(String userID, String question) {
		System.out
				.println("------------ webservice for therapistQuestionService ----------");
		NameValuePair[] data = { new NameValuePair("userid", userID),
				new NameValuePair("question", question) };
		String serviceResponse = callWebservice(
				data,
				ApplicationConstants.serverHostURL
						+ "user.php/user/askquestionAndroid");
		getServiceResponse(serviceResponse, "Question_SERVICE");

		return returnResponseBean;
	}

	/**
	 * Searches for therapists near a point and returns an ArrayList of MapBean, possibly empty,
	 * rather than a single bean.
	 */
	public Object therapistlocationService(String userID, String lat,
			String longi, String Dist) {

		System.out.println("" + userID);
		System.out.println("" + lat);
		System.out.println("" + longi);
		System.out.println("" + Dist);

		// The server takes the point as one combined parameter, so lat "12.5" and longi "77.6"
		// become "12.5,77.6".
		String location = lat + "," + longi;
		System.out.println("" + location);

		System.out
				.println("------------ webservice for therapistgooglemapService ----------");
		NameValuePair[] data = { new NameValuePair("userId", userID),
				new NameValuePair("userlocation", location),
				new NameValuePair("distance", Dist) };

		String serviceResponse = callWebservice(data,
				ApplicationConstants.serverHostURL
						+ "search.php/NearByTherapist");
		// Shares its parse key with the text search below, so both methods expect the same reply
		// layout with a "data" array.
		getServiceResponse(serviceResponse, "Google_SERVICE");

		return returnResponseBean;
	}

	/**
	 * Searches therapists by free text. The parameter key "serchString" is sent exactly as spelled
	 * here and has to match what the server reads.
	 */
	public Object therapistlocationsearchService(String userID,
			String searchtext) {

		System.out.println("" + userID);
		System.out.println("" + searchtext);

		System.out
				.println("------------ webservice for therapistgooglemapService ----------");
		NameValuePair[] data = { new NameValuePair("userId", userID),
				new NameValuePair("serchString", searchtext)

		};

		String serviceResponse = callWebservice(data,
				ApplicationConstants.serverHostURL
						+ "search.php/TherapistSearch");
		getServiceResponse(serviceResponse, "Google_SERVICE");

		return returnResponseBean;
	}

	/**
	 * Posts the full profile, card details and new password for an existing user, and returns an
	 * UpdateProfilebean with the status and message.
	 */
	public Object therapistupdateprofileService(String userID,
			String firstname, String lastname, String useremail,
			String password, String address1, String address2, String city,
			String state, String zip, String cardnumber, String month,
			String year, String cardtype, String holdername, String cvv) {
		System.out
				.println("------------ webservice for therapistprofiledetailService ----------");

		System.out.println("........" + userID);
		System.out.println("........" + firstname);
		System.out.println("........" + lastname);
		System.out.println("........" + useremail);
		System.out.println("........" + address1);

		System.out.println("........" + address2);

		System.out.println("........" + city);
		System.out.println("........" + state);
		System.out.println("........" + zip);
		System.out.println("........" + month);
		System.out.println("........" + year);
		System.out.println("........" + cardtype);
		System.out.println("........" + holdername);

		// The card verification value goes out under the key "ccv" and the password under
		// "newpassword". The other keys reuse the names the registration request sends.
		NameValuePair[] data = { new NameValuePair("userid", userID),
				new NameValuePair("firstname", firstname),
				new NameValuePair("lastname", lastname),
				new NameValuePair("email", useremail),
				new NameValuePair("address1", address1),
				new NameValuePair("address2", address2),
				new NameValuePair("city", city),
				new NameValuePair("state", state), new NameValuePair("zip", zip),
				new NameValuePair("CreditCardNumber", cardnumber),
				new NameValuePair("ExpiryMonth", month),
				new NameValuePair("ExpiryYear", year),
				new NameValuePair("CreditCardType", cardtype),
				new NameValuePair("CardHolderName", holdername),
				new NameValuePair("ccv", cvv),
				new NameValuePair("newpassword", password) };
		String serviceResponse = callWebservice(
				data,
				ApplicationConstants.serverHostURL
						+ "user.php/user/update");

		getServiceResponse(serviceResponse, "PROFILE_update_SERVICE");
		return returnResponseBean;
	}

	/**
	 * Posts a new account with address, device and card details, and returns a RegistrationBean.
	 * The check argument is sent as the "gender" parameter.
	 */
	public Object therapistRegistrationService(String username,
			String password, String firstname, String lastname,
			String useremail, String address1, String address2, String city,
			String state, String zip, String devicetype, String udid,
			String cardnumber, String month, String year, String cardtype,
			String holdername, String ccv, String check) {
		System.out
				.println("------------ webservice for therapistRegistrationService ----------");
		NameValuePair[] data = { new NameValuePair("username", username),
				new NameValuePair("password", password),
				new NameValuePair("firstname", firstname),
				new NameValuePair("lastname", lastname),
				new NameValuePair("email", useremail),
				new NameValuePair("address1", address1),
				new NameValuePair("address2", address2),
				new NameValuePair("city", city),
				new NameValuePair("state", state), new NameValuePair("zip", zip),
				new NameValuePair("devicetype", devicetype),
				new NameValuePair("udid", udid),
				new NameValuePair("CreditCardNumber", cardnumber),
				new NameValuePair("ExpiryMonth", month),
				new NameValuePair("ExpiryYear", year),
				new NameValuePair("CreditCardType", cardtype),
				new NameValuePair("CardHolderName", holdername),
				new NameValuePair("ccv", ccv),
				new NameValuePair("gender", check) };
		String serviceResponse = callWebservice(
				data,
				ApplicationConstants.serverHostURL
						+ "user.php/user/register");
		getServiceResponse(serviceResponse, "REGISTRATION_SERVICE");
		return returnResponseBean;

	}

	/**
	 * Turns one reply body into the object for the given key. The first five keys are matched
	 * case-sensitively and the last three with equalsIgnoreCase, so a differently cased spelling
	 * of one of the first five matches nothing and the previous result stays. Each setter call
	 * sits in its own try because getString throws when a key is absent. A single missing field is
	 * therefore logged and skipped while the other fields still fill.
	 */
	private Object getServiceResponse(String readFeed, String serviceName) {

		if (serviceName.equals("LOGIN_SERVICE")) {

			try {
				// The bean is created before parsing, so a body that is not valid JSON still
				// yields an empty LoginBean instead of the previous call's result.
				returnResponseBean = new LoginBean();
				JSONObject responseList = new JSONObject(readFeed);

				// Any status other than the exact string "1" is treated as failure. A missing
				// status key throws here, and the outer catch leaves the bean empty.
				if (responseList.getString("status").equals("1")) {
					try {
						((LoginBean) returnResponseBean)
								.setStatus(responseList.getString("status"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						((LoginBean) returnResponseBean)
								.setStatusMsg(responseList
										.getString("statusMsg"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						((LoginBean) returnResponseBean)
								.setUserId(responseList.getString("userId"));
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else {

					try {
						((LoginBean) returnResponseBean)
								.setStatus(responseList.getString("status"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						((LoginBean) returnResponseBean)
								.setStatusMsg(responseList
										.getString("statusMsg"));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (serviceName.equals("FORGET_PWD_SERVICE")) {

			try {
				returnResponseBean = new Forgetpwd();
				JSONObject responseList = new JSONObject(readFeed);

				System.out
						.println(".................. status of response..............."
								+ responseList.getString("status"));
				// Both outcomes copy statusMsg and status the same way and differ only in the
				// extra log line on failure. Callers tell success from failure by reading status.
				if (responseList.getString("status").equals("1")) {

					try {
						((Forgetpwd) returnResponseBean)
								.setMessage(responseList
										.getString("statusMsg"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						((Forgetpwd) returnResponseBean)
								.setStatus(responseList.getString("status"));
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {

					try {
						((Forgetpwd) returnResponseBean)
								.setMessage(responseList
										.getString("statusMsg"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						((Forgetpwd) returnResponseBean)
								.setStatus(responseList.getString("status"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					System.out.println("Not valid email id");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (serviceName.equals("REGISTRATION_SERVICE")) {

			try {
				returnResponseBean = new RegistrationBean();
				JSONObject responseList = new JSONObject(readFeed);

				System.out
						.println(".................. status of response..............."
								+ responseList.getString("status"));
				// As in the password branch, success and failure fill the bean identically, so the
				// caller must inspect status.
				if (responseList.getString("status").equals("1")) {

					try {
						((RegistrationBean) returnResponseBean)
								.setMessage(responseList
										.getString("statusMsg"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						((RegistrationBean) returnResponseBean)
								.setStatus(responseList.getString("status"));
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {

					try {
						((RegistrationBean) returnResponseBean)
								.setMessage(responseList
										.getString("statusMsg"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						((RegistrationBean) returnResponseBean)
								.setStatus(responseList.getString("status"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					System.out.println("Not valid email id");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (serviceName.equals("PROFILE_DETAL_SERVICE")) {

			// Created outside the try, unlike the login branch, so even a null body from the GET
			// helper returns an empty ProfileDetailBean.
			returnResponseBean = new ProfileDetailBean();
			try {
				JSONObject responseList = new JSONObject(readFeed);

				// Status is stored before the success check, so a caller can see a failure code
				// even though no user fields get filled.
				try {
					((ProfileDetailBean) returnResponseBean)
							.setStatus(responseList.getString("status"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (responseList.getString("status").equals("1")) {

					// The "user" value is read as text and then parsed again as an array.
					JSONArray responseList2 = new JSONArray(
							responseList.getString("user"));


					// Every array entry writes into the same bean, so with two entries the second
					// entry's values overwrite the first's. A key missing from the second entry
					// leaves the first entry's value in place.
					for (int i = 0; i < responseList2.length(); i++) {
						JSONObject responseList3 = responseList2
								.getJSONObject(i);
						try {
							((ProfileDetailBean) returnResponseBean)
									.setUserName(responseList3
											.getString("UserName"));
						} catch (Exception e) {
							e.printStackTrace();
						}

						try {
							((ProfileDetailBean) returnResponseBean)
									.setFirstName(responseList3
											.getString("FirstName"));
						} catch (Exception e) {
							e.printStackTrace();
						}

						try {
							((ProfileDetailBean) returnResponseBean)
									.setLastName(responseList3
											.getString("LastName"));
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							((ProfileDetailBean) returnResponseBean)
									.setAddress1(responseList3
											.getString("Address1"));
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							((ProfileDetailBean) returnResponseBean)
									.setAddress2(responseList3
											.getString("Address2"));
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							((ProfileDetailBean) returnResponseBean)
									.setEmail(responseList3.getString("Email"));
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							((ProfileDetailBean) returnResponseBean)
									.setCity(responseList3.getString("City"));
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							((ProfileDetailBean) returnResponseBean)
									.setState(responseList3.getString("State"));
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							((ProfileDetailBean) returnResponseBean)
									.setZip(responseList3.getString("Zip"));
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							((ProfileDetailBean) returnResponseBean)
									.setGender(responseList3.getString("gender"));
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							((ProfileDetailBean) returnResponseBean)
									.setCardholdername(responseList3
											.getString("CardHolderName"));
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							((ProfileDetailBean) returnResponseBean)
									.setCreditCardType(responseList3
											.getString("CreditCardType"));
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							((ProfileDetailBean) returnResponseBean)
									.setCreditCardNumber(responseList3
											.getString("CreditCardNumber"));
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							((ProfileDetailBean) returnResponseBean)
									.setExpiryMonth(responseList3
											.getString("ExpiryMonth"));
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							((ProfileDetailBean) returnResponseBean)
									.setExpiryYear(responseList3
											.getString("ExpiryYear"));
						} catch (Exception e) {
							e.printStackTrace();
						}

						try {
							((ProfileDetailBean) returnResponseBean)
									.setCcv(responseList3.getString("ccv"));
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				} else {
					System.out
							.println("============================== return status 0======================");
				}
			} catch (Exception e) {

				e.printStackTrace();
			}
		}

		else if (serviceName.equals("PROFILE_update_SERVICE")) {

			returnResponseBean = new UpdateProfilebean();
			try {
				// Only JSONException is caught here, which covers both an empty body from the POST
				// helper and keys that getString cannot find.
				JSONObject responseList = new JSONObject(readFeed);

				if (responseList.getString("status").equals("1")) {

					try {
						((UpdateProfilebean) returnResponseBean)
								.setMessage(responseList.getString("statusMsg"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						((UpdateProfilebean) returnResponseBean)
								.setStatus(responseList.getString("status"));
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {

					try {
						((UpdateProfilebean) returnResponseBean)
								.setMessage(responseList.getString("statusMsg"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						((UpdateProfilebean) returnResponseBean)
								.setStatus(responseList.getString("status"));
					} catch (Exception e) {
						e.printStackTrace();
					}

					System.out.println("Not valid email id");
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}

		else if (serviceName.equalsIgnoreCase("ANSWER_SERVICE")) {
			// Matching ignores case, so "answer_service" would also land here. The bean exists
			// before parsing, so a null GET body still returns an empty AnswerBean.
			returnResponseBean = new AnswerBean();
			try {
				JSONObject responseList = new JSONObject(readFeed);
				try {
					((AnswerBean) returnResponseBean).setStatus(responseList
							.getString("status"));
				} catch (Exception e) {
					e.printStackTrace();
				}

				// The "question" array is read only when the status is "1". Each entry overwrites
				// questionText and answerText, so the bean ends up holding the last pair in the
				// array.
				if (responseList.getString("status").equals("1")) {

					JSONArray responseList2 = new JSONArray(
							responseList.getString("question"));

					System.out.println("Status data :"
							+ responseList.getString("question"));
					for (int i = 0; i < responseList2.length(); i++) {
						JSONObject responseList3 = responseList2
								.getJSONObject(i);
						try {
							((AnswerBean) returnResponseBean)
									.setQuestionText(responseList3
											.getString("QuestionText"));
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							((AnswerBean) returnResponseBean)
									.setAnswerText(responseList3
											.getString("AnswerText"));
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				} else {
					System.out
							.println("============================== return status 0======================");
				}
			} catch (Exception e) {

				e.printStackTrace();
			}

		} else if (serviceName.equalsIgnoreCase("Question_SERVICE")) {
			// Same shape as the update branch: both outcomes copy statusMsg and status, and only
			// JSONException is caught.
			returnResponseBean = new QuestionBean();
			try {
				JSONObject responseList = new JSONObject(readFeed);

				if (responseList.getString("status").equals("1")) {

					try {
						((QuestionBean) returnResponseBean)
								.setStatusMsg(responseList
										.getString("statusMsg"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						((QuestionBean) returnResponseBean)
								.setStatus(responseList.getString("status"));
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {

					try {
						((QuestionBean) returnResponseBean)
								.setStatusMsg(responseList
										.getString("statusMsg"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						((QuestionBean) returnResponseBean)
								.setStatus(responseList.getString("status"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					System.out.println("Not valid email id");
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

		} else if (serviceName.equalsIgnoreCase("Google_SERVICE")) {
			// A fresh list per call means results from an earlier search never appear in this one.
			mapbeans = new ArrayList<MapBean>();
			try {
				JSONObject responseList = new JSONObject(readFeed);
				// The data array is parsed before the status check. A reply whose "data" is
				// missing or cannot be read as an array throws here, skips the loop and leaves the
				// list empty.
				JSONArray responseList2 = new JSONArray(
						responseList.getString("data"));
				if (responseList.getString("status").equals("1")) {
					System.out.println("Status data :"
							+ responseList.getString("data"));

					// For three entries the loop builds three separate MapBean objects and adds
					// each to the list in array order.
					for (int i = 0; i < responseList2.length(); i++) {
						// one bean per therapist entry
						returnResponseBean = new MapBean();
						JSONObject responseList3 = responseList2
								.getJSONObject(i);
						System.out.println(".. sizeeeeee");
						try {
							((MapBean) returnResponseBean).setId(responseList3
									.getString("id"));
						} catch (Exception e) {
							e.printStackTrace();
						}

						try {
							((MapBean) returnResponseBean)
									.setUsername(responseList3
											.getString("username"));
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							((MapBean) returnResponseBean)
									.setFirstname(responseList3
											.getString("firstname"));
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							((MapBean) returnResponseBean)
									.setLastname(responseList3
											.getString("lastname"));
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							((MapBean) returnResponseBean)
									.setAddress1(responseList3
											.getString("address1"));
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							((MapBean) returnResponseBean)
									.setAddress2(responseList3
											.getString("address2"));
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							((MapBean) returnResponseBean)
									.setEmail(responseList3.getString("email"));
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							((MapBean) returnResponseBean)
									.setCity(responseList3.getString("city"));
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							((MapBean) returnResponseBean)
									.setState(responseList3.getString("state"));
						} catch (Exception e) {
							e.printStackTrace();
						}

						try {
							((MapBean) returnResponseBean).setZip(responseList3
									.getString("zip"));
						} catch (Exception e) {
							e.printStackTrace();
						}

						try {
							((MapBean) returnResponseBean).setPhone(responseList3
									.getString("phone"));
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							((MapBean) returnResponseBean).setWebsite(responseList3
									.getString("website"));
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							((MapBean) returnResponseBean).setLat(responseList3
									.getString("lat"));
						} catch (Exception e) {
							e.printStackTrace();
						}
						// The longitude arrives under the key "long", and office hours below
						// arrive under "office_hrs".
						try {
							((MapBean) returnResponseBean)
									.setLongi(responseList3.getString("long"));
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							((MapBean) returnResponseBean)
									.setSuffix(responseList3.getString("suffix"));
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							((MapBean) returnResponseBean)
									.setOffice_hr(responseList3
											.getString("office_hrs"));
						} catch (Exception e) {
							e.printStackTrace();
						}

						try {
							((MapBean) returnResponseBean)
									.setPractice_description(responseList3
											.getString("practice_description"));
						} catch (Exception e) {
							e.printStackTrace();
						}

						mapbeans.add(((MapBean) returnResponseBean));
					}

				} else {
					System.out
							.println("============================== return status 0======================");
				}
			} catch (JSONException e) {

				e.printStackTrace();
			}
			// Runs after the try whatever its outcome, so this branch always returns the list,
			// empty on failure, instead of the last MapBean built.
			returnResponseBean = mapbeans;
		}// else if

		return returnResponseBean;
	}

	/**
	 * Performs a GET on the given URL and returns the body text, or null if executing or reading
	 * throws. It sets no timeout, unlike the POST overload.
	 */
	public String callWebservice(String url) {
		GetMethod getMethod = new GetMethod(url);
		HttpClient client = new HttpClient();
		String resp = null;
		try {

			client.executeMethod(getMethod);
			// The body is read inside the try, before the finally block releases the connection.
			resp = getMethod.getResponseBodyAsString();
		} catch (Exception e) {

			e.printStackTrace();
		} finally {
			getMethod.releaseConnection();
		}
		return resp;
	}

	/**
	 * Posts the pairs as a form body and returns the reply text. It returns an empty string if the
	 * request fails, so every POST caller's parse fails rather than receiving null. A null array
	 * sends the POST with no body.
	 */
	private String callWebservice(NameValuePair[] request, String url) {
		String resp = "";

		PostMethod post = new PostMethod(url);
		if (request != null) {
			post.setRequestBody(request);
		}
		HttpClient client = new HttpClient();
		// Connection timeout in milliseconds: 55000 is 55 seconds. Because a new client is made
		// per call, the setting applies only to this request.
		client.setConnectionTimeout(55000);

		System.out.println("call URL--->" + url);

		try {
			client.executeMethod(post);
			resp = post.getResponseBodyAsString();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			post.releaseConnection();
		}

		return resp;
	}
}

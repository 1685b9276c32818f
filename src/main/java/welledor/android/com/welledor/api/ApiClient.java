/*
 * Singleton gateway that turns each app-level API call into a Volley request through VolleyHelper.
 * Every request method first checks connectivity; when offline it reports a network-error status
 * straight to the caller, otherwise it builds the URL from ApiEndpoints and hands VolleyHelper the
 * body, headers, a retry policy, an integer request code and the caller's StatusCallback. Because
 * the constructor registers this object as VolleyHelper's listener, replies come back through
 * deliverStatus, which may log and then forwards the status and code to that callback. Each public
 * request method uses its own code on both paths, so one shared callback can tell replies apart.
 */
package welledor.android.com.welledor.api;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RetryPolicy;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.util.ApiEndpoints;
import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.util.RequestLogger;
import welledor.android.com.welledor.model.ResponseStatus;

public class ApiClient implements ResultCallback {

	/**
	 * Created eagerly at class load, so the constructor runs then and needs the VolleyHelper and
	 * WelledorApplication instances already available.
	 */
	private static ApiClient instance = new ApiClient();
	/**
	 * When true, request methods record a label and start time, and deliverStatus appends the
	 * reply data and elapsed milliseconds to the label; it starts false.
	 */
	boolean debugMode = false;
	/**
	 * Start time of the most recent labelled request; there is one field for all requests, so with
	 * overlapping requests the elapsed time is measured from whichever request set it last.
	 */
	long lastRequestTime = 0;
	/**
	 * Debug label of the most recent request, such as "[SID_REDEEM]", to which deliverStatus
	 * appends the reply.
	 */
	String requestLabel = null;

    VolleyHelper volleyHelper;
    private WelledorApplication app;
    /**
     * Created only if debugMode is already true when the constructor runs; deliverStatus touches
     * it only inside its own debugMode branch.
     */
    RequestLogger sidLogger;


	private ApiClient() {
        volleyHelper = VolleyHelper.getInstance();
        this.app = WelledorApplication.getInstance();
        // Registering this object makes VolleyHelper route each completed request to
        // deliverStatus, which is how replies reach the callers' StatusCallbacks.
        volleyHelper.setListener(this);
        if (debugMode) {
            sidLogger = new RequestLogger();
        }
	}

	/**
	 * Returns the instance built at class load; nothing is created lazily here.
	 */
	public static ApiClient getInstance() {
		
		return instance;
	}

    /**
     * Builds a fresh map on each call, so no two requests share a header map; it carries only the
     * JSON content type.
     */
    private HashMap<String, String> jsonHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        return headers;
    }

    /**
     * Posts the JSON params with request code 1; the URL is printed to standard output only when
     * the application reports itself debuggable.
     */
    public void authenticateUser(Context activity, JSONObject params,
                                 StatusCallback callback) {
        if (this.isNetworkAvailable(activity)) {
            if (debugMode) {
                requestLabel = "[SID_AUTHENTICATE_USER]"; lastRequestTime = System.currentTimeMillis();
            }
            String REQUEST_URL = ApiEndpoints.authenticateUserUrl();
            if (app.isDebuggable()) {
                System.out.println(REQUEST_URL);
            }
            volleyHelper.postJson(REQUEST_URL, params, retryPolicy, this.jsonHeaders(), 1, callback);
        } else {
            notifyError(1, callback);
        }
    }

    /**
     * Only the connectivity check lives here; the request itself is sent by sendGetUserPoint with
     * code 7, the same code the offline path reports.
     */
    public void getUserPoint(Context activity, StatusCallback callback) {
        if (isNetworkAvailable(activity))
            sendGetUserPoint(callback);
        else
            notifyError(7, callback);
    }

    /**
     * Sends the string map through volleyHelper.putString rather than as JSON, with code 9;
     * requestOtpOuter repeats this flow with its own URL and code 30.
     */
    public void requestOtp(Context activity, Map<String, String> parms, StatusCallback callback) {
        if (this.isNetworkAvailable(activity)) {
            if (debugMode) {
                requestLabel = "[SID_REQUEST_OTP]"; lastRequestTime = System.currentTimeMillis();
            }
            String REQUEST_URL = ApiEndpoints.requestOtpUrl();
            if (app.isDebuggable()) {
                System.out.println(REQUEST_URL);
            }
            volleyHelper.putString(REQUEST_URL, retryPolicy, parms, 9, callback);
        } else {
            notifyError(9, callback);
        }
    }

    public void requestOtpOuter(Context activity, Map<String, String> parms, StatusCallback callback) {
        if (this.isNetworkAvailable(activity)) {
            if (debugMode) {
                requestLabel = "[SID_REQUEST_OTP_OUTER]"; lastRequestTime = System.currentTimeMillis();
            }
            String REQUEST_URL = ApiEndpoints.requestOtpOuterUrl();
            if (app.isDebuggable()) {
                System.out.println(REQUEST_URL);
            }
            volleyHelper.putString(REQUEST_URL, retryPolicy, parms, 30, callback);
        } else {
            notifyError(30, callback);
        }
    }

    /**
     * Posts the JSON params with code 10; verifyOtpOuter is the same flow with its own URL and
     * code 31.
     */
    public void verifyOtp(Context activity, JSONObject params, StatusCallback callback) {
        if (this.isNetworkAvailable(activity)) {
            if (debugMode) {
                requestLabel = "[SID_VERIFY_OTP]"; lastRequestTime = System.currentTimeMillis();
            }
            String REQUEST_URL = ApiEndpoints.verifyOtpUrl();
            if (app.isDebuggable()) {
                System.out.println(REQUEST_URL);
            }
            volleyHelper.postJson(REQUEST_URL, params, retryPolicy, this.jsonHeaders(), 10, callback);
        } else {
            notifyError(10, callback);
        }
    }

    public void verifyOtpOuter(Context activity, JSONObject params, StatusCallback callback) {
        if (this.isNetworkAvailable(activity)) {
            if (debugMode) {
                requestLabel = "[SID_VERIFY_OTP_OUTER]"; lastRequestTime = System.currentTimeMillis();
            }
            String REQUEST_URL = ApiEndpoints.verifyOtpOuterUrl();
            if (app.isDebuggable()) {
                System.out.println(REQUEST_URL);
            }
            volleyHelper.postJson(REQUEST_URL, params, retryPolicy, this.jsonHeaders(), 31, callback);
        } else {
            notifyError(31, callback);
        }
    }

    /**
     * The videos string is passed to ApiEndpoints.setVideosUrl to build the URL and the JSON body
     * is null, so all the data travels in the URL; code 29.
     */
    public void setVideos(Context activity, String videos, StatusCallback callback) {
        if (this.isNetworkAvailable(activity)) {
            if (debugMode) {
                requestLabel = "[SID_SET_VIDEOS]"; lastRequestTime = System.currentTimeMillis();
            }
            String REQUEST_URL = ApiEndpoints.setVideosUrl(videos);
            if (app.isDebuggable()) {
                System.out.println(REQUEST_URL);
            }
            volleyHelper.postJson(REQUEST_URL, null, retryPolicy, this.jsonHeaders(), 29, callback);
        } else {
            notifyError(29, callback);
        }
    }

    /**
     * Posts the feedback JSON with code 13.
     */
    public void submitFeedback(Context activity, JSONObject params, StatusCallback callback) {
        if (this.isNetworkAvailable(activity)) {
            if (debugMode) {
                requestLabel = "[SID_SUBMIT_FEEDBACK]"; lastRequestTime = System.currentTimeMillis();
            }
            String REQUEST_URL = ApiEndpoints.submitFeedbackUrl();
            if (app.isDebuggable()) {
                System.out.println(REQUEST_URL);
            }
            volleyHelper.postJson(REQUEST_URL, params, retryPolicy, this.jsonHeaders(), 13, callback);
        } else {
            notifyError(13, callback);
        }
    }

    /**
     * Does no connectivity check of its own, so it must only be reached through getUserPoint or
     * another caller that has already checked.
     */
    private void sendGetUserPoint(StatusCallback callback) {
        if (debugMode) {
            requestLabel = "[SID_GET_USER_POINT]"; lastRequestTime = System.currentTimeMillis();
        }
        String REQUEST_URL = ApiEndpoints.userPointUrl();
        if (app.isDebuggable()) {
            System.out.println(REQUEST_URL);
        }
        VolleyHelper.getInstance().getJson(REQUEST_URL, null,
                retryPolicy, this.jsonHeaders(), 7, callback);
    }

    /**
     * Sends a null body with JSON headers through getJson under code 26; getVideos (28) and
     * checkDailyFormLimit (25) follow the same pattern.
     */
    public void getExternalPointProvider(Context activity, StatusCallback callback) {
        if (this.isNetworkAvailable(activity)) {
            if (debugMode) {
                requestLabel = "[SID_GET_EXTERNAL_POINT_PROVIDER]"; lastRequestTime = System.currentTimeMillis();
            }
            String REQUEST_URL = ApiEndpoints.externalPointProviderUrl();
            if (app.isDebuggable()) {
                System.out.println(REQUEST_URL);
            }
            VolleyHelper.getInstance().getJson(REQUEST_URL, null,
                    retryPolicy, this.jsonHeaders(), 26, callback);
        } else {
            notifyError(26, callback);
        }
    }

	public void getVideos(Context activity, StatusCallback callback) {
		if (this.isNetworkAvailable(activity)) {
			if (debugMode) {
				requestLabel = "[SID_GET_VIDEOS]"; lastRequestTime = System.currentTimeMillis();
			}
			String REQUEST_URL = ApiEndpoints.videosUrl();
			if (app.isDebuggable()) {
				System.out.println(REQUEST_URL);
			}
			VolleyHelper.getInstance().getJson(REQUEST_URL, null,
					retryPolicy, this.jsonHeaders(), 28, callback);
		} else {
			notifyError(28, callback);
		}
	}

	public void checkDailyFormLimit(Context activity, StatusCallback callback) {
		if (this.isNetworkAvailable(activity)) {
			if (debugMode) {
				requestLabel = "[SID_CHECK_DAILY_FORM_LIMIT]"; lastRequestTime = System.currentTimeMillis();
			}
			String REQUEST_URL = ApiEndpoints.checkDailyFormLimitUrl();
			if (app.isDebuggable()) {
				System.out.println(REQUEST_URL);
			}
			VolleyHelper.getInstance().getJson(REQUEST_URL, null,
					retryPolicy, this.jsonHeaders(), 25, callback);
		} else {
			notifyError(25, callback);
		}
	}

	/**
	 * Takes params before activity, unlike the other methods, and prints no URL in debuggable
	 * builds; code 4.
	 */
	public void submitForm(JSONObject params, Context activity,
			StatusCallback callback) {
		if (this.isNetworkAvailable(activity)) {
			if (debugMode) {
				requestLabel = "[SID_SUBMIT_FORM]"; lastRequestTime = System.currentTimeMillis();
			}
			String REQUEST_URL = ApiEndpoints.submitFormUrl();
			volleyHelper.postJson(REQUEST_URL, params, retryPolicy, this.jsonHeaders(), 4, callback);
		} else {
			notifyError(4, callback);
		}
	}

	/**
	 * The URL is built before the debug check because the label includes it, giving
	 * "[SID_FORM_LIST][url:" plus the URL plus "]"; the page numbers go only into the URL; code 2.
	 */
	public void getFormList(Context activity, int pageNum, int pageSize,
			StatusCallback callback) {
		if (this.isNetworkAvailable(activity)) {
			String url = ApiEndpoints.formListUrl(pageNum, pageSize);
			if (debugMode) {
				requestLabel = "[SID_FORM_LIST]"+"[url:"+url+"]"; lastRequestTime = System.currentTimeMillis();
			}
			volleyHelper.getString(url, retryPolicy, 2, callback);
		} else {
			notifyError(2, callback);
		}
	}

	/**
	 * Paged request through getString with code 8; getRewardList has the same shape with code 5.
	 */
	public void getUserHistory(Context activity, int pageNum, int pageSize,
			StatusCallback callback) {
		if (this.isNetworkAvailable(activity)) {
			if (debugMode) {
				requestLabel = "[SID_GET_USER_HISTORY]"; lastRequestTime = System.currentTimeMillis();
			}
			String REQUEST_URL = ApiEndpoints.userHistoryUrl(pageNum, pageSize);
			volleyHelper.getString(REQUEST_URL, retryPolicy, 8, callback);
		} else {
			notifyError(8, callback);
		}
	}

	public void getRewardList(Context activity, int pageNum, int pageSize,
			StatusCallback callback) {
		if (this.isNetworkAvailable(activity)) {
			if (debugMode) {
				requestLabel = "[SID_REWARD_LIST]"; lastRequestTime = System.currentTimeMillis();
			}
			String REQUEST_URL = ApiEndpoints.rewardListUrl(pageNum, pageSize);
			volleyHelper.getString(REQUEST_URL, retryPolicy, 5, callback);
		} else {
			notifyError(5, callback);
		}
	}

	/**
	 * Posts with no body and uses redeemRetryPolicy instead of retryPolicy; code 6.
	 */
	public void redeem(Context activity, StatusCallback callback) {
		if (this.isNetworkAvailable(activity)) {
			if (debugMode) {
				requestLabel = "[SID_REDEEM]"; lastRequestTime = System.currentTimeMillis();
			}
            String REQUEST_URL = ApiEndpoints.redeemUrl();
            volleyHelper.postString(REQUEST_URL, redeemRetryPolicy, 6, callback);
		} else {
			notifyError(6, callback);
		}
	}

	/**
	 * Initial timeout 15000 ms, one retry, backoff multiplier 0: Volley grows the timeout by
	 * timeout times multiplier, so the retry also waits 15000 ms and a request can take about
	 * 30000 ms before failing.
	 */
	final RetryPolicy retryPolicy = new DefaultRetryPolicy(15000, 1, 0.0f);
	/**
	 * Same values as retryPolicy, held as a separate object for the redeem, profile-write, GCM id
	 * and mobile detail requests.
	 */
	final RetryPolicy redeemRetryPolicy = new DefaultRetryPolicy(15000, 1, 0.0f);

	/**
	 * Hands body to putJson for userProfileUrl with code 12; setUserProfileEducation (15),
	 * setUserProfileEmployment (17) and updateGcmId (21) send to the same URL, so the request code
	 * alone tells their replies apart.
	 */
	public void setUserProfile(Context activity, StatusCallback callback, JSONObject body) {
		if (this.isNetworkAvailable(activity)) {
			if (debugMode) {
				requestLabel = "[SID_SET_USER_PROFILE]"; lastRequestTime = System.currentTimeMillis();
			}
			String REQUEST_URL = ApiEndpoints.userProfileUrl();
            volleyHelper.putJson(REQUEST_URL, body, redeemRetryPolicy, this.jsonHeaders(), 12, callback);
		} else {
			notifyError(12, callback);
		}
	}

	/**
	 * Fetches through getString with code 11; the education and employment reads use their own
	 * URLs with codes 14 and 16.
	 */
	public void getUserProfile(Context activity, StatusCallback callback) {
		if (this.isNetworkAvailable(activity)) {
			if (debugMode) {
				requestLabel = "[SID_GET_USER_PROFILE]"; lastRequestTime = System.currentTimeMillis();
			}
			String REQUEST_URL = ApiEndpoints.userProfileGetUrl();

            volleyHelper.getString(REQUEST_URL, retryPolicy, 11, callback);
		} else {
			notifyError(11, callback);
		}
	}

	public void setUserProfileEducation(Context activity,
			StatusCallback callback, JSONObject body) {
		if (this.isNetworkAvailable(activity)) {
			if (debugMode) {
				requestLabel = "[SID_SET_USER_PROFILE_EDUCATION]"; lastRequestTime = System.currentTimeMillis();
			}
			String REQUEST_URL = ApiEndpoints.userProfileUrl();
            volleyHelper.putJson(REQUEST_URL, body, redeemRetryPolicy, this.jsonHeaders(), 15, callback);
		} else {
			notifyError(15, callback);
		}
	}

	public void getUserProfileEducation(Context activity,
			StatusCallback callback) {
		if (this.isNetworkAvailable(activity)) {
			if (debugMode) {
				requestLabel = "[SID_GET_USER_PROFILE_EDUCATION]"; lastRequestTime = System.currentTimeMillis();
			}
			String REQUEST_URL = ApiEndpoints.userProfileEducationUrl();
            volleyHelper.getString(REQUEST_URL, retryPolicy, 14, callback);
		} else {
			notifyError(14, callback);
		}
	}

	public void setUserProfileEmployment(Context activity,
			StatusCallback callback, JSONObject body) {
		if (this.isNetworkAvailable(activity)) {
			if (debugMode) {
				requestLabel = "[SID_SET_USER_PROFILE_EMPLOYMENT]"; lastRequestTime = System.currentTimeMillis();
			}
			String REQUEST_URL = ApiEndpoints.userProfileUrl();

            volleyHelper.putJson(REQUEST_URL, body, redeemRetryPolicy, this.jsonHeaders(), 17, callback);
		} else {
			notifyError(17, callback);
		}
	}

    /**
     * Unlike most methods, both its debug label and its debuggable printout include the URL and
     * body.toString().
     */
    public void updateGcmId(Context activity, StatusCallback callback, JSONObject body) {
        if (this.isNetworkAvailable(activity)) {
            String REQUEST_URL = ApiEndpoints.userProfileUrl();
            if (debugMode) {
                requestLabel = "[SID_UPDATE_GCM_ID][" + REQUEST_URL + "]" + "[" + body.toString() + "]"; lastRequestTime = System.currentTimeMillis();
            }
            if (app.isDebuggable()) {
                System.out.println("[" + REQUEST_URL + "]" + "[" + body.toString() + "]");
            }
            volleyHelper.putJson(REQUEST_URL, body, redeemRetryPolicy, this.jsonHeaders(), 21, callback);
        } else {
            notifyError(21, callback);
        }
    }

    /**
     * The URL is computed before the connectivity check, so it is built even when offline; code
     * 24. Its label and updateGcmId's are the only ones deliverStatus passes to sidLogger.
     */
    public void setMobileDetail(Context activity, StatusCallback callback, JSONObject body) {
        String REQUEST_URL = ApiEndpoints.mobileDetailUrl();
        if (this.isNetworkAvailable(activity)) {
            if (debugMode) {
                requestLabel = "[SID_SET_MOBILE_DETAIL][" + REQUEST_URL + "]" + "[" + body.toString() + "]"; lastRequestTime = System.currentTimeMillis();
            }
            if (app.isDebuggable()) {
                System.out.println("[" + REQUEST_URL + "]" + "[" + body.toString() + "]");
            }
            volleyHelper.postJson(REQUEST_URL, body, redeemRetryPolicy, this.jsonHeaders(), 24, callback);
        } else {
            notifyError(24, callback);
        }
    }

	public void getUserProfileEmployment(Context activity,
			StatusCallback callback) {
		if (this.isNetworkAvailable(activity)) {
			if (debugMode) {
				requestLabel = "[SID_GET_USER_PROFILE_EMPLOYMENT]"; lastRequestTime = System.currentTimeMillis();
			}
			String REQUEST_URL = ApiEndpoints.userProfileEmploymentUrl();

            volleyHelper.getString(REQUEST_URL, retryPolicy, 16, callback);
		} else {
			notifyError(16, callback);
		}
	}

	public void getQuestionList(Context activity, StatusCallback callback) {
		if (this.isNetworkAvailable(activity)) {
			if (debugMode) {
				requestLabel = "[SID_QUESTION_LIST]"; lastRequestTime = System.currentTimeMillis();
			}
			String REQUEST_URL = ApiEndpoints.questionListUrl();
			volleyHelper.getString(REQUEST_URL, retryPolicy, 3, callback);
		} else {
			notifyError(3, callback);
		}
	}

	public void getSpQuaList(Context activity, StatusCallback callback) {
		if (this.isNetworkAvailable(activity)) {
			if (debugMode) {
				requestLabel = "[SID_GET_SP_QUA_LIST]"; lastRequestTime = System.currentTimeMillis();
			}
			String REQUEST_URL = ApiEndpoints.spQuaListUrl();

            volleyHelper.getString(REQUEST_URL, retryPolicy, 18, callback);
		} else {
			notifyError(18, callback);
		}
	}

	/**
	 * lookupUrl receives a JSON array literal of table names; here it holds one name, City, and
	 * the reply carries code 19.
	 */
	public void getCityList(Context activity, StatusCallback callback) {
		if (this.isNetworkAvailable(activity)) {
			if (debugMode) {
				requestLabel = "[SID_GET_CITY_LIST]"; lastRequestTime = System.currentTimeMillis();
			}
			String REQUEST_URL = ApiEndpoints.lookupUrl("[\"City\"]");

            volleyHelper.getString(REQUEST_URL, retryPolicy, 19, callback);
		} else {
			notifyError(19, callback);
		}
	}

	/**
	 * Asks for three lookup tables in one call by listing them in the array, all returned under
	 * code 20.
	 */
	public void getEmploymentLists(Context activity, StatusCallback callback) {
		if (this.isNetworkAvailable(activity)) {
			if (debugMode) {
				requestLabel = "[SID_GET_EMPLOYMENT_LISTS]"; lastRequestTime = System.currentTimeMillis();
			}
			String REQUEST_URL = ApiEndpoints.lookupUrl("[\"OccupationState\",\"Department\",\"Designation\"]");

			volleyHelper.getString(REQUEST_URL, retryPolicy, 20, callback);
		} else {
			notifyError(20, callback);
		}
	}

    /**
     * Runs synchronously before the request method returns and calls the caller's callback
     * directly, so deliverStatus and its debug logging are skipped; the status carries code 1007
     * and ErrorMessages.networkError.
     */
    private void notifyError(int requestCode, StatusCallback callback) {
        callback.deliverStatus(new ResponseStatus(1007,
                ErrorMessages.networkError), requestCode);
    }
	
	/**
	 * Any nonzero result from NetworkChecker.getConnectivity counts as connected; if the check
	 * throws, the stack trace is printed and false is returned, so the failure reads as offline.
	 */
	public boolean isNetworkAvailable(Context activity) {
		boolean hasConnectivity = false;
		try {
			int connectionStatus = NetworkChecker.getConnectivity(activity);
			// a status of 0 means there is no connection
			if(connectionStatus!=0){
				hasConnectivity = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hasConnectivity;

	}

    /**
     * With debugMode on, subtracts lastRequestTime to get the round trip: after 420 ms a label
     * "[SID_UPDATE_GCM_ID][url][body]" becomes "[SID_UPDATE_GCM_ID][url][body][data][420]" plus a
     * newline, and only labels naming SID_SET_MOBILE_DETAIL or SID_UPDATE_GCM_ID reach sidLogger.
     * In every case the status and code then go to the caller's callback.
     */
    @Override
    public void deliverStatus(ResponseStatus status, int requestCode, StatusCallback callback) {
        if (debugMode) {
            long roundTime = System.currentTimeMillis() - lastRequestTime;
            requestLabel = requestLabel + "[" + status.getData() + "][" + roundTime + "]\n";

            if (requestLabel.contains("SID_SET_MOBILE_DETAIL") || requestLabel.contains("SID_UPDATE_GCM_ID")) {
                sidLogger.log(requestLabel);
            }
        }
        if (app.isDebuggable()) {
            System.out.println("[" + requestCode + "]" + "referra," + status.getStatus() + "]" + status.getMessage() + "]" + status.getData());
        }
        callback.deliverStatus(status, requestCode);
    }

    /**
     * Fetches through getString with code 32.
     */
    public void getNewsCap(Context activity, StatusCallback callback) {
        if (this.isNetworkAvailable(activity)) {
            if (debugMode) {
                requestLabel = "[SID_NEWS_CAP]"; lastRequestTime = System.currentTimeMillis();
            }
            String REQUEST_URL = ApiEndpoints.newsCapUrl();
            volleyHelper.getString(REQUEST_URL, retryPolicy, 32, callback);
        } else {
            notifyError(32, callback);
        }
    }

    /**
     * Hands the response string to volleyHelper.getJsonBlocking with retryPolicy and rethrows any
     * exception unchanged, so callers see the same failure.
     */
    public ResponseStatus parseStatus(String response) throws Exception {
        ResponseStatus result = null;
        try {
			result = volleyHelper.getJsonBlocking(response, retryPolicy);
        } catch (Exception e) {
            throw e;
        }
        return result;
    }
}

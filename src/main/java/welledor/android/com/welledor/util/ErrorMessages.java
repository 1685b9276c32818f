/*
 * Holds the message texts the app uses as public static final String constants, grouped by area:
 * general network and outcome messages, session and login, server failure reasons, input checks,
 * one-time codes, surveys and rewards, and video ads. Each constant is a compile-time constant, so
 * its value is copied into every class that uses it, and a changed text appears only once those
 * classes are recompiled. Several different names hold the same text.
 */
package welledor.android.com.welledor.util;

/**
 * The texts the app shows or reports for failures and outcomes, in one place.
 */
public class ErrorMessages {

    public static final String networkError = "No internet connection. Please check your network and try again.";
    /**
     * An alias whose value is taken from networkError, so the two always hold the same text.
     */
    public static final String NETWORK_ERROR = networkError;
    public static final String CONNECTION_ERROR = "Could not connect. Please try again.";
    public static final String SLOW_CONNECTION_ERROR = "Your connection is too slow. Please try again later.";
    /**
     * DEFAULT_ERROR differs from GENERIC_ERROR only by "later", and DEFAULT_MESSAGE has the same
     * text as TRY_AGAIN.
     */
    public static final String DEFAULT_ERROR = "Something went wrong. Please try again.";
    public static final String GENERIC_ERROR = "Something went wrong. Please try again later.";
    public static final String DEFAULT_MESSAGE = "Please try again.";
    public static final String UNKNOWN_ERROR = "An unknown error occurred.";
    public static final String INTERNAL_ERROR = "An internal error occurred.";
    public static final String IO_ERROR = "Could not reach the server. Please try again.";
    public static final String NULL_RESPONSE = "The server sent no answer.";
    public static final String TRY_AGAIN = "Please try again.";
    public static final String RETRY_FAILED = "Retry failed. Please try again later.";
    public static final String TIMEOUT = "The request timed out.";
    public static final String SUCCESS = "Saved successfully.";
    public static final String SUCCESS_MESSAGE = "Done successfully.";
    public static final String VERIFICATION_SUCCESS = "Verified successfully.";

    /**
     * These texts are about the user's session and account state, and most of them tell the user
     * what to do next.
     */
    public static final String AUTH_ERROR = "Your session has expired. Please log in again.";
    public static final String LOGIN_FAILED = "Login failed. Please try again.";
    public static final String MISSING_PROFILE_DATA = "Your profile has no name. Please log in again.";
    public static final String VERIFY_ACCOUNT = "Please verify your account first.";
    public static final String SYNC_ERROR_MESSAGE = "Could not refresh your data.";

    /**
     * Each of these texts names one way a server exchange can fail: refused credentials, no
     * connection, a network failure, an unreadable reply, a server error, or a timeout.
     */
    public static final String AUTH_FAILURE_MESSAGE = "The server refused the credentials.";
    public static final String NO_CONNECTION_MESSAGE = "Could not connect to the server.";
    public static final String NETWORK_ERROR_MESSAGE = "A network error occurred.";
    public static final String PARSE_ERROR_MESSAGE = "The server's answer could not be read.";
    public static final String SERVER_ERROR_MESSAGE = "The server reported an error.";
    public static final String TIMEOUT_MESSAGE = "The server took too long to answer.";

    /**
     * Input validation texts. The four lower-camel survey messages below tell a missing answer
     * apart from a missing free-text entry for an "other" choice.
     */
    public static final String EMPTY_INPUT = "Please enter some text.";
    public static final String INVALID_EMAIL = "Please enter a valid email address.";
    public static final String INVALID_PHONE = "Please enter a valid mobile number.";
    public static final String INVALID_CITY = "Please choose a city from the list.";
    public static final String REQUIRED_FIELD_MESSAGE = "Please fill in all the required fields.";
    public static final String requiredMessage = "This question is required.";
    public static final String otherRequiredMessage = "Please describe your other choice.";
    public static final String answerRequired = "Please answer this question.";
    public static final String otherAnswerRequired = "Please fill in the other option.";

    /**
     * OTP_TIMEOUT_MESSAGE is the longer form of OTP_TIMEOUT, and it also suggests entering the
     * code by hand or resending it.
     */
    public static final String OTP_TIMEOUT = "The code did not arrive in time.";
    public static final String OTP_TIMEOUT_MESSAGE = "The code did not arrive in time. Please enter it by hand or resend it.";
    public static final String OTP_RETRY_FAILED = "Could not resend the code. Please try again.";

    /**
     * Texts for survey and reward outcomes; REWARD_EARNED is the one success message among them.
     */
    public static final String FORM_DATA_ERROR = "Your answers could not be prepared.";
    public static final String FORM_NOT_FOUND = "This survey is no longer available.";
    public static final String FORM_START_ERROR = "This survey could not be started.";
    public static final String NO_SURVEY_AVAILABLE = "No survey is available right now.";
    public static final String NO_CONTENT_MESSAGE = "Nothing to show yet.";
    public static final String NO_REWARDS = "No rewards are available right now.";
    public static final String NOT_ENOUGH_POINTS = "You do not have enough points for this reward.";
    public static final String REWARD_EARNED = "You have earned points.";

    /**
     * NO_ADS and NO_VIDEO_ERROR hold the same string, so comparing strings cannot tell which
     * constant was used.
     */
    public static final String AD_NOT_READY = "The video is not ready yet.";
    public static final String NO_ADS = "No video is available right now.";
    public static final String NO_VIDEO_ERROR = "No video is available right now.";
    public static final String VIDEO_NOT_AVAILABLE = "This video is not available.";
    public static final String VIDEO_NOT_COMPLETED = "Watch the whole video to earn points.";
}

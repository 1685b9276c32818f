/*
 * Runs each endpoint family end to end: a storage class calls ApiClient, the request goes to a
 * StubServer, and the reply is delivered on the main looper to this class. This class implements
 * every callback interface, and each callback stores what it gets in the single field reply. await
 * pumps the main looper until reply is set and then clears it, so each request has to be awaited
 * before the next is sent, or one reply would overwrite another. setUp points ApiEndpoints at a
 * new server, clears shared preferences and makes a fresh UserSession. Most tests sign in first so
 * that later requests carry a session; the failure test sends its first request while signed out.
 */
package welledor.android.com.welledor.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import server.StubServer;
import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.contracts.CountApi;
import welledor.android.com.welledor.contracts.DealsApi;
import welledor.android.com.welledor.contracts.FormApi;
import welledor.android.com.welledor.contracts.HistoryApi;
import welledor.android.com.welledor.contracts.NewsApi;
import welledor.android.com.welledor.contracts.PointsApi;
import welledor.android.com.welledor.contracts.PreferenceApi;
import welledor.android.com.welledor.contracts.QuestionApi;
import welledor.android.com.welledor.contracts.RewardApi;
import welledor.android.com.welledor.contracts.StaticDataApi;
import welledor.android.com.welledor.contracts.UserApi;
import welledor.android.com.welledor.contracts.VerificationApi;
import welledor.android.com.welledor.contracts.VideoApi;
import welledor.android.com.welledor.model.Education;
import welledor.android.com.welledor.model.EmploymentItem;
import welledor.android.com.welledor.model.FormItem;
import welledor.android.com.welledor.model.ResponseStatus;
import welledor.android.com.welledor.model.RewardItem;
import welledor.android.com.welledor.model.UserItem;
import welledor.android.com.welledor.storage.DealsOfDayStorage;
import welledor.android.com.welledor.storage.FormStorage;
import welledor.android.com.welledor.storage.FormSubmitStorage;
import welledor.android.com.welledor.storage.NewsStorage;
import welledor.android.com.welledor.storage.PhoneVerificationStore;
import welledor.android.com.welledor.storage.PointsStorage;
import welledor.android.com.welledor.storage.QuestionListStore;
import welledor.android.com.welledor.storage.RewardListStore;
import welledor.android.com.welledor.storage.SharedPrefStore;
import welledor.android.com.welledor.storage.UserHistoryStore;
import welledor.android.com.welledor.storage.UserPointStore;
import welledor.android.com.welledor.storage.UserSession;
import welledor.android.com.welledor.storage.VideoStorage;
import welledor.android.com.welledor.util.ApiEndpoints;
import welledor.android.com.welledor.util.ErrorMessages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each endpoint family through ApiClient and the storage class that calls it, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest implements CountApi.CountCallback, DealsApi.DealsCallback, FormApi.FormCallback,
        HistoryApi.HistoryCallback, NewsApi.NewsCallback, PointsApi.PointsCallback, PreferenceApi.PreferenceCallback,
        QuestionApi.QuestionCallback, RewardApi.RewardCallback, StaticDataApi.StaticDataCallback, UserApi.UserCallback,
        VerificationApi.VerificationCallback, VideoApi.VideoCallback {

    /**
     * Started again for every test; port 0 asks for any free port, and getPort reports the one
     * chosen so the base URL can use it.
     */
    private StubServer server;
    /**
     * The last status any callback received; null means nothing has arrived since the last await.
     */
    private ResponseStatus reply;
    private final SharedPrefStore prefs = SharedPrefStore.getInstance();
    /**
     * A new session per test, so session fields set by one test are not seen by the next.
     */
    private UserSession session;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        // Sends the app's requests to this test's stub server until tearDown resets the base URL
        // to null.
        ApiEndpoints.setBaseUrl("http://127.0.0.1:" + server.getPort() + "/");
        // Drops any token or flags saved earlier, so every test starts signed out.
        prefs.clear();
        session = new UserSession();
    }

    @After
    public void tearDown() {
        server.stop();
        ApiEndpoints.setBaseUrl(null);
    }

    /** Idles the main looper, where Volley delivers, until the storage class reports. */
    private ResponseStatus await() throws InterruptedException {
        // Polls every 5 ms for up to 20000 ms. Each pass idles the main looper so that queued
        // deliveries run on this thread. If no reply comes within that time, the assertNotNull
        // below fails with "no reply".
        for (long end = System.currentTimeMillis() + 20000; reply == null && System.currentTimeMillis() < end; Thread.sleep(5)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        ResponseStatus status = reply;
        // Cleared before returning, so the next await can only see a newer reply.
        reply = null;
        assertNotNull("no reply", status);
        return status;
    }

    /** Runs a blocking fetch on a worker while the main looper delivers its answer. */
    private <T> T blocking(Callable<T> call) throws Exception {
        // The call gets its own thread because it blocks while its answer is delivered on the main
        // looper, which this thread has to keep idling. task.get returns the result, or rethrows
        // the call's exception wrapped in an ExecutionException.
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        for (long end = System.currentTimeMillis() + 20000; !task.isDone() && System.currentTimeMillis() < end; Thread.sleep(5)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return task.get();
    }

    /**
     * Fills the session with fixed profile fields and the given uid, then registers with the given
     * phone (empty for none) and waits for the reply.
     */
    private ResponseStatus signIn(String uid, String phone) throws Exception {
        session.setFbUserId(uid);
        session.setName("Asha");
        session.setGender("female");
        session.setBirthday("01/02/1990");
        session.register(this, true, phone, "asha@example.com");
        return await();
    }

    @Test
    public void signInIssuesTokenAndStoresPointsAndFlags() throws Exception {
        // A new account gets status 200, a stored email, zero points and an unverified profile.
        ResponseStatus status = signIn("fb-1", "");
        assertEquals(200, status.getStatus());
        assertFalse(session.getEmail().isEmpty());
        assertEquals(0, new UserPointStore().getCount());
        assertFalse(session.isProfileVerified());

        // With the name blanked and an empty phone and email, the stub answers 402 and the
        // session's email is left empty.
        session.setName("");
        session.register(this, false, "", "");
        status = await();
        assertEquals(402, status.getStatus());
        assertEquals("", session.getEmail());
    }

    @Test
    public void phoneCodeVerifiesOnlyWithTheIssuedCode() throws Exception {
        signIn("fb-2", "");
        PhoneVerificationStore phone = new PhoneVerificationStore();
        // Clears what is stored for this number so that loading starts from nothing.
        phone.clearPreference("9876543210");
        phone.loadPreferences(this);
        ResponseStatus status = await();
        assertFalse(phone.hasPreference(status.getData()));
        // otpFor reads the code the stub issued for this number, so the test can send both a wrong
        // code and the right one.
        String code = server.otpFor("9876543210");

        // Picks a code that cannot equal the issued one: "111111" if the issued code is "000000",
        // otherwise "000000". The reply reads isSet, and the mobile number stays unverified.
        phone.removePreference(code.equals("000000") ? "111111" : "000000");
        phone.syncPreferences(this);
        assertTrue(phone.isSet(await().getData()));
        assertFalse(session.isMobileVerified());

        // Only the issued code turns the reply into isDefault and marks the session's mobile
        // number verified.
        phone.removePreference(code);
        phone.syncPreferences(this);
        assertTrue(phone.isDefault(await().getData()));
        assertTrue(session.isMobileVerified());
    }

    @Test
    public void phoneVerifiedBeforeSignInMarksTheNewUserVerified() throws Exception {
        PhoneVerificationStore phone = new PhoneVerificationStore();
        // No session exists yet; the number is verified before any sign-in.
        phone.loadPreference(this, "9876500000");
        assertTrue(phone.hasPreference(await().getData()));
        phone.savePreference(this, "9876500000", server.otpFor("9876500000"));
        assertTrue(phone.isDefault(await().getData()));

        // Signing in with the same number marks the new user verified with no second code
        // exchange.
        signIn("fb-3", "9876500000");
        assertTrue(session.isMobileVerified());
    }

    @Test
    public void profileEducationAndEmploymentAreSavedAndReadBack() throws Exception {
        signIn("fb-4", "");
        UserItem user = session.getCurrentUser();
        // Setting city and age group is enough for the reply to count as updated and for both
        // profile and city to read verified.
        user.setCity("Pune");
        user.setAge_group("25-34");
        session.updateUser(this, user);
        assertTrue(ResponseParser.getInstance().isUpdated(await().getData()));
        assertTrue(session.isProfileVerified());
        assertTrue(session.isCityVerified());

        // The city is blanked locally, so reading "Pune" afterwards shows it came back from the
        // server.
        session.setCity("");
        session.loadUser(this);
        assertEquals(200, await().getStatus());
        assertEquals("Pune", session.getCity());
        assertEquals("25-34", session.getUserByName(null).getAge_group());

        Education education = new Education("", true, "2012", "");
        education.setQualification_id("1");
        education.setSubject_id("2");
        user.setEducationList(Arrays.asList(education));
        session.updateUserAsync(this, user);
        await();
        session.logout(this);
        // Index 1 of the education list read back holds the ids 1 and 2 sent above, now resolved
        // to the names "Graduate" and "Science".
        Education read = session.findUser(await().getData()).getEducationList().get(1);
        assertEquals("Graduate", read.getQualification_name());
        assertEquals("Science", read.getSpecialization());

        EmploymentItem job = new EmploymentItem();
        job.setDepartment_id("2");
        job.setDesignation_id("1");
        job.setOccupation_state_id("1");
        user.setEmployment(job);
        session.saveProfile(this, user);
        await();
        session.loadSession(this);
        // Department id 2 comes back resolved to the name "Engineering".
        assertEquals("Engineering", session.getUserByEmail(await().getData()).getEmployment().getDepartment());
    }

    @Test
    public void answeringAFormCreditsPointsHistoryAndClosesIt() throws Exception {
        signIn("fb-5", "");
        FormStorage forms = new FormStorage();
        // Asks for page 1 with a size of 10; page 2 is asked for at the end of this test.
        forms.loadForms(this, 1, 10);
        assertEquals(200, await().getStatus());
        FormItem form = forms.getForms().get(0);
        // Called before loadQuestions, which then finds "form_active" set and two questions for
        // the form.
        forms.serializeForm(form);

        QuestionListStore questions = new QuestionListStore();
        questions.loadQuestions(this);
        await();
        assertTrue(prefs.getBoolean("form_active"));
        assertEquals(2, questions.getQuestions(questions.getQuestionTitle()).size());

        // The same object is reused and each put replaces "data". Both answers empty is invalid, a
        // first answer of "Yes" is valid, and sending that valid payload again is invalid, so a
        // form is accepted once.
        JSONObject answers = new JSONObject().put("id", form.getId()).put("form_submission_time_in_min", "2");
        forms.submitForm(answers.put("data", new JSONArray("[{\"0\":\"\"},{\"1\":\"\"}]")), this);
        assertFalse(forms.isFormValid(await().getData()));
        forms.submitForm(answers.put("data", new JSONArray("[{\"0\":\"Yes\"},{\"1\":\"\"}]")), this);
        assertTrue(forms.isFormValid(await().getData()));
        forms.submitForm(answers, this);
        assertFalse(forms.isFormValid(await().getData()));

        UserPointStore points = new UserPointStore();
        points.loadCount(this);
        await();
        // The one accepted submission credits 20 points, and the first history entry shows "+20".
        assertEquals(20, points.getCount());
        session.loadProfile(this);
        assertFalse(session.isRegistered(await().getData()));
        UserHistoryStore history = new UserHistoryStore();
        history.loadHistoryPage(this, 1, 10);
        await();
        assertEquals("+20", history.getHistory().get(0).getPoints());

        // After the answer, page 1 holds one form and page 2 answers 204.
        forms.loadForms(this, 1, 10);
        await();
        assertEquals(1, forms.getForms().size());
        forms.loadForms(this, 2, 10);
        assertEquals(204, await().getStatus());
    }

    @Test
    public void videoAndSurveyPointsPayForOneRedemption() throws Exception {
        signIn("fb-6", "");
        RewardListStore rewards = new RewardListStore();
        rewards.loadRewardsPage(this, 1, 10);
        await();
        RewardItem reward = rewards.getRewards().get(0);
        // With no points yet, the reply after a redemption request is neither redeemed nor
        // eligible.
        rewards.redeemReward(reward);
        rewards.loadRewards(this);
        ResponseStatus status = await();
        assertFalse(rewards.isRedeemed(status.getData()));
        assertFalse(rewards.isEligible(status.getData()));

        VideoStorage videos = new VideoStorage();
        videos.loadAllVideos(this);
        String video = videos.getVideos(await().getData()).get(0).getId();
        // The same video is watched twice: the first reply reads watched and the second does not,
        // so a video pays once.
        videos.loadVideos(video, this);
        assertTrue(videos.isWatched(await().getData()));
        videos.loadVideos(video, this);
        assertFalse(videos.isWatched(await().getData()));
        // Answers survey form 11 with "No" so that it adds its points as well.
        new FormStorage().submitForm(new JSONObject("{\"id\":\"11\",\"data\":[{\"0\":\"No\"},{\"1\":\"\"}]}"), this);
        await();

        // Two loads in a row: the first reply reads redeemed, the second eligible, and 5 points
        // are left afterwards.
        rewards.loadRewards(this);
        assertTrue(rewards.isRedeemed(await().getData()));
        rewards.loadRewards(this);
        assertTrue(rewards.isEligible(await().getData()));
        UserPointStore points = new UserPointStore();
        points.loadCount(this);
        await();
        assertEquals(5, points.getCount());
    }

    @Test
    public void providersDealsNewsAndSyncFetches() throws Exception {
        signIn("fb-7", "");
        PointsStorage points = new PointsStorage();
        points.refreshProviders(this);
        String data = await().getData();
        // One refresh reply is parsed into two providers and into two sub-categories.
        assertEquals(2, points.getProvidersFor(data).size());
        assertEquals(2, points.getSubCategoriesFor(data).size());
        // getProviders and getDeals block, so they run through blocking rather than on this
        // thread.
        assertEquals(2, blocking(points::getProviders).size());
        assertEquals(1, blocking(new DealsOfDayStorage()::getDeals).size());

        NewsStorage news = new NewsStorage();
        news.loadNews(this);
        assertEquals(2, news.getNewsCaps(await().getData()).size());

        // Both calls block, so they run together on one worker; afterwards the user id is 1 and
        // the referral pays 50 points.
        blocking(() -> { session.refreshUser(); session.reloadUser(); return null; });
        assertEquals(1, session.getUserId());
        assertEquals(50, session.getReferral().getReferral_points());
    }

    @Test
    public void feedbackAndDeviceDetailsAreStoredOnce() throws Exception {
        signIn("fb-8", "");
        FormSubmitStorage feedback = new FormSubmitStorage();
        feedback.sendVerification(this, "Nice app");
        assertTrue(feedback.isVerified(await().getData()));

        ResponseParser parser = ResponseParser.getInstance();
        // The same value sent twice is first updated and then reported as already existing; a
        // different value sent through login is updated again.
        session.changePassword(this, "gcm-1");
        assertTrue(parser.isUpdated(await().getData()));
        session.changePassword(this, "gcm-1");
        assertTrue(parser.isAlreadyExists(await().getData()));
        session.login(this, "gcm-2");
        assertTrue(parser.isUpdated(await().getData()));
    }

    @Test
    public void failuresReachTheCallerWithTheRequestsCode() throws Exception {
        // Prefs were cleared and nobody signed in, so the stub answers 401 and its "unauthorized"
        // message reaches the callback unchanged.
        UserPointStore points = new UserPointStore();
        points.loadCount(this);
        ResponseStatus status = await();
        assertEquals(401, status.getStatus());
        assertEquals("unauthorized", status.getMessage());

        signIn("fb-9", "");
        // After sign-in, the stub fails the reward list; the caller gets status 1001 with the
        // generic server message.
        new RewardListStore().loadRewards(this);
        status = await();
        assertEquals(1001, status.getStatus());
        assertEquals(ErrorMessages.SERVER_ERROR_MESSAGE, status.getMessage());

        // Replies 200 with no body (a length of -1 sends none). The count request then ends with
        // the parse error message, and the history request ends with status 0.
        HttpServer empty = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        empty.createContext("/", exchange -> { exchange.sendResponseHeaders(200, -1); exchange.close(); });
        empty.start();
        // Moves the base URL to the empty server for the two calls below; the stub server keeps
        // running, unused.
        ApiEndpoints.setBaseUrl("http://127.0.0.1:" + empty.getAddress().getPort() + "/");
        points.loadCount(this);
        assertEquals(ErrorMessages.PARSE_ERROR_MESSAGE, await().getMessage());
        new UserHistoryStore().loadHistoryPage(this, 1, 10);
        assertEquals(0, await().getStatus());
        empty.stop(0);

        Context app = WelledorApplication.getInstance();
        // With no active network, getRewardList answers at once with status 1007 and the network
        // error message, and passes 5 as the code to the lambda.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ApiClient.getInstance().getRewardList(app, 1, 10, (offline, code) -> { reply = offline; assertEquals(5, code); });
        status = await();
        assertEquals(1007, status.getStatus());
        assertEquals(ErrorMessages.networkError, status.getMessage());
    }

    /**
     * Every callback only stores what it receives, so each test reads all of them the same way
     * through await.
     */
    @Override public void onCountResponse(ResponseStatus status) { reply = status; }
    @Override public void onDealsResponse(ResponseStatus status) { reply = status; }
    @Override public void onFormResponse(ResponseStatus response) { reply = response; }
    @Override public int getCount() { return 1; }
    @Override public void onHistoryResponse(ResponseStatus status) { reply = status; }
    @Override public int getHistoryCount() { return 1; }
    @Override public void onNewsResponse(ResponseStatus response) { reply = response; }
    @Override public void onPointsResponse(ResponseStatus status) { reply = status; }
    @Override public void onPreferenceResponse(ResponseStatus response) { reply = response; }
    @Override public void onQuestionResponse(ResponseStatus status) { reply = status; }
    @Override public void onRewardResponse(ResponseStatus status) { reply = status; }
    @Override public int getRewardCount() { return 1; }
    @Override public void onStaticDataResponse(ResponseStatus response) { reply = response; }
    @Override public void onUserResponse(ResponseStatus status) { reply = status; }
    @Override public void onVerificationResponse(ResponseStatus response) { reply = response; }
    @Override public void onVideoResponse(ResponseStatus status) { reply = status; }
}

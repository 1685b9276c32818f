/*
 * Turns JSON response strings into status objects, scalar flags and model lists for the API layer.
 * Each scalar getter builds an org.json JSONObject and reads one key. On a missing key or
 * malformed text it prints the stack trace and returns a fixed default such as false, 0, "" or
 * null instead of throwing. The list and model parsers hand either the whole response or one
 * extracted array to Gson, together with a TypeToken subclass from this package, and some of them
 * register DbFlowFieldExclusionStrategy so that the fields it selects are skipped. The class keeps
 * no state between calls apart from its single eagerly created instance, so calls can come in any
 * order.
 */
package welledor.android.com.welledor.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import welledor.android.com.welledor.model.DealsOfDayData;
import welledor.android.com.welledor.model.Education;
import welledor.android.com.welledor.model.EmploymentItem;
import welledor.android.com.welledor.model.ExternalPointsProvider;
import welledor.android.com.welledor.model.FormItem;
import welledor.android.com.welledor.model.GetUserProfileItem;
import welledor.android.com.welledor.model.NewsCap;
import welledor.android.com.welledor.model.PointProviderSubCategory;
import welledor.android.com.welledor.model.QuestionItem;
import welledor.android.com.welledor.model.Referral;
import welledor.android.com.welledor.model.ResponseStatus;
import welledor.android.com.welledor.model.RewardItem;
import welledor.android.com.welledor.model.StaticDataLists;
import welledor.android.com.welledor.model.UserHistoryItem;
import welledor.android.com.welledor.model.Video;
import welledor.android.com.welledor.storage.DbFlowFieldExclusionStrategy;

public class ResponseParser {

    /**
     * The one shared instance; the private constructor forces callers to go through getInstance().
     */
    private static ResponseParser instance = new ResponseParser();

    public static ResponseParser getInstance(){
        return instance;
    }

    private ResponseParser(){

    }

    /**
     * Reads status, message and data, in that order, into a fresh ResponseStatus. The first
     * missing or mistyped key stops the remaining reads, so a body that has status but no message
     * yields a ResponseStatus with only the code set. Being protected, it is reachable from this
     * package, for example from VolleyHelper.
     */
    protected ResponseStatus parseResponseStatus(String response){

        ResponseStatus responseStatus = new ResponseStatus();
        try {
            JSONObject jObj = new JSONObject(response);
            responseStatus.setStatus(jObj.getInt("status"));
            responseStatus.setMessage(jObj.getString("message"));
            // On Android, getString returns a nested object or array under data as its JSON text,
            // which the other methods of this class can then parse.
            responseStatus.setData(jObj.getString("data"));
        }catch (JSONException e){
            e.printStackTrace();
        }
        return responseStatus;
    }

    /**
     * Returns null when auth_token is absent or the text is not a JSON object, so callers must
     * check for null before storing the token.
     */
    public String getAuthToken(String response){
        String authToken = null;
        try {
            JSONObject jObj = new JSONObject(response);
            authToken = jObj.getString("auth_token");
        }
        catch (JSONException e){
            e.printStackTrace();
        }
        return authToken;
    }

    /**
     * A null response short-circuits to false. Otherwise a missing updated key also gives false,
     * because getBoolean throws and the catch keeps the default.
     */
    public boolean isUpdated(String response){
        boolean flag = false;
        if(response != null) {
            try {
                JSONObject jObj = new JSONObject(response);
                flag = jObj.getBoolean("updated");
            }
            catch (JSONException e){
                e.printStackTrace();
            }
        }
        return flag;
    }

    /**
     * Follows the same pattern as isUpdated for already_exists: a null response, bad JSON or a
     * missing key all give false.
     */
    public boolean isAlreadyExists(String response){
        boolean flag = false;
        if(response != null) {
            try {
                JSONObject jObj = new JSONObject(response);
                flag = jObj.getBoolean("already_exists");
            }
            catch (JSONException e){
                e.printStackTrace();
            }
        }
        return flag;
    }

    /**
     * Prefers user_points and falls back to data, so {"data":120} gives 120. A body with neither
     * key, or text that cannot be parsed, gives 0, which cannot be told apart from a real zero
     * balance.
     */
    public int getUserPoints(String response){
        int userPoints = 0;

        try{
            JSONObject jObj = new JSONObject(response);
            if(jObj.has("user_points")){
                userPoints = jObj.getInt("user_points");
            }
            else {
                userPoints = jObj.getInt("data");
            }
        }
        catch (JSONException e){
            e.printStackTrace();
        }

        return userPoints;
    }


    /**
     * verified wins over primary_phone_verified whenever it is present, even when it is false, so
     * {"verified":false,"primary_phone_verified":true} returns false. If neither key is present
     * the result is false.
     */
    public boolean isVerified(String response){
        boolean flag = false;
        try {
            JSONObject jObj = new JSONObject(response);
            if(jObj.has("verified")){
                flag = jObj.getBoolean("verified");
            }
            else if(jObj.has("primary_phone_verified")){
                flag = jObj.getBoolean("primary_phone_verified");
            }
        }
        catch (JSONException e){
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * The has() guard means a missing profile_verified returns false without logging; only a
     * non-boolean value or bad JSON reaches the catch.
     */
    public boolean isProfileVerified(String response){
        boolean flag = false;
        try {
            JSONObject jObj = new JSONObject(response);
            if(jObj.has("profile_verified")){
                flag = jObj.getBoolean("profile_verified");
            }
        }
        catch (JSONException e){
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * A missing age_verified counts as not verified, the same as an explicit false.
     */
    public boolean isAgeVerified(String response){
        boolean flag = false;
        try {
            JSONObject jObj = new JSONObject(response);
            if(jObj.has("age_verified")){
                flag =  jObj.getBoolean("age_verified");
            }
        }
        catch (JSONException e){
            e.printStackTrace();
        }
        return flag;
    }

    public boolean isCityVerified(String response){
        boolean flag = false;
        try {
            JSONObject jObj = new JSONObject(response);
            if(jObj.has("city_verified")){
                flag =  jObj.getBoolean("city_verified");
            }
        }
        catch (JSONException e){
            e.printStackTrace();
        }
        return flag;
    }

    public boolean isGenderPresent(String response){
        boolean flag = false;
        try {
            JSONObject jObj = new JSONObject(response);
            if(jObj.has("gender_present")){
                flag =  jObj.getBoolean("gender_present");
            }
        }
        catch (JSONException e){
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Returns null both when external_points_providers is absent and when parsing fails, but an
     * empty list for an empty array, so callers must handle null. Each provider skips the fields
     * that DbFlowFieldExclusionStrategy selects.
     */
    public List<ExternalPointsProvider> parseExternalPointsProviders(String response){

        try {
            JSONObject jObj = new JSONObject(response);

            if(jObj.has("external_points_providers")){
                GsonBuilder gsonBuilder = new GsonBuilder();
                // The strategy has to be registered before create(), because settings applied to
                // the builder later do not change a Gson instance that is already built.
                gsonBuilder.setExclusionStrategies(new DbFlowFieldExclusionStrategy());
                Type listType = new ExternalPointsProviderListType(this).getType();
                Gson gson = gsonBuilder.create();
                String rewardItemListStr = jObj.getJSONArray("external_points_providers").toString();
                List<ExternalPointsProvider> externalPointsProviderList = gson.fromJson(rewardItemListStr, listType);
                return externalPointsProviderList;
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Always returns a non-null list whose first entry is "Surveys", followed by the server's
     * sub_categories in order; for example {"sub_categories":["Games","Apps"]} yields Surveys,
     * Games, Apps. Bad JSON or a missing key leaves only Surveys, and if the server also sends
     * "Surveys" it appears twice.
     */
    public List<PointProviderSubCategory> parsePointProviderSubCategories(String response){

        List<PointProviderSubCategory> pointProviderSubCategoryList = new ArrayList<>();

        //adding default "surveys" category
        PointProviderSubCategory pointProviderSubCategory = new PointProviderSubCategory();
        pointProviderSubCategory.setName("Surveys");
        // Added before the try, so the default entry survives any parse failure that follows.
        pointProviderSubCategoryList.add(pointProviderSubCategory);

        try {
            JSONObject jObj = new JSONObject(response);

            if(jObj.has("sub_categories")){
                GsonBuilder gsonBuilder = new GsonBuilder();
                Type listType = new StringListType(this).getType();
                Gson gson = gsonBuilder.create();
                String strArr = jObj.getJSONArray("sub_categories").toString();
                List<String> stringList = gson.fromJson(strArr, listType);
                // Gson builds stringList completely before this loop runs, so a malformed array
                // adds none of its names, rather than only some of them.
                for(String category : stringList){
                    pointProviderSubCategory = new PointProviderSubCategory();
                    pointProviderSubCategory.setName(category);
                    pointProviderSubCategoryList.add(pointProviderSubCategory);
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return pointProviderSubCategoryList;
    }

    /**
     * Expects the whole response to be a JSON array of videos, not an object that wraps one;
     * returns null on any failure.
     */
    public List<Video> parseVideos(String response){
        List<Video> videoList = null;
        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            Type listType = new VideoListType(this).getType();
            Gson gson = gsonBuilder.create();
            videoList = gson.fromJson(response, listType);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return videoList;
    }

    /**
     * The outer list holds up to two lists, news_capsules first and then hindi, with no
     * placeholder for a missing key. So {"hindi":[...]} on its own gives a one-element list whose
     * index 0 is the Hindi news. A failure in the hindi step keeps the news_capsules list that was
     * already added.
     */
    public List<List<NewsCap>> parseNewsCaps(String response){
        List<List<NewsCap>> newsMasterList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if(jsonObject.has("news_capsules")){
                GsonBuilder gsonBuilder = new GsonBuilder();
                Type listType = new NewsCapListType(this).getType();
                Gson gson = gsonBuilder.create();
                List<NewsCap> newsList = gson.fromJson(jsonObject.getJSONArray("news_capsules").toString(), listType);
                newsMasterList.add(newsList);
            }
            if(jsonObject.has("hindi")){
                GsonBuilder gsonBuilder = new GsonBuilder();
                Type listType = new HindiNewsCapListType(this).getType();
                Gson gson = gsonBuilder.create();
                List<NewsCap> hindiNewsList = gson.fromJson(jsonObject.getJSONArray("hindi").toString(), listType);
                newsMasterList.add(hindiNewsList);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return newsMasterList;
    }

    /**
     * A missing daily_response_limit_exceeded is reported as the limit not being exceeded.
     */
    public boolean isDailyResponseLimitExceeded(String response){
        boolean flag = false;
        try {
            JSONObject jObj = new JSONObject(response);
            if(jObj.has("daily_response_limit_exceeded")){
                flag =  jObj.getBoolean("daily_response_limit_exceeded");
            }
        }
        catch (JSONException e){
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Returns "" instead of null when message is absent or the text is not JSON.
     */
    public String getMessage(String response){
        String message = "";
        try {
            JSONObject jObj = new JSONObject(response);
            if(jObj.has("message")){
                message =  jObj.getString("message");
            }
        }
        catch (JSONException e){
            e.printStackTrace();
        }
        return message;
    }

    /**
     * Has no has() guard, so a missing response_filling_time throws inside the method, is logged,
     * and 0 is returned.
     */
    public int getResponseFillingTime(String response){
        int time = 0;
        try {
            JSONObject jObj = new JSONObject(response);
            time =  jObj.getInt("response_filling_time");
        }
        catch (JSONException e){
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Unlike hasActiveFlag, this reads active without has() and catches only JSONException, so a
     * missing key is logged before false is returned; both methods return the same value.
     */
    public boolean isActive(String response){
        boolean active = false;
        try {
            JSONObject jObj = new JSONObject(response);
            active =  jObj.getBoolean("active");
        }
        catch (JSONException e){
            e.printStackTrace();
        }
        return active;
    }

    /**
     * Reads watched the same way: an absent key or bad JSON gives false after logging.
     */
    public boolean isWatched(String response){
        boolean active = false;
        try {
            JSONObject jObj = new JSONObject(response);
            active =  jObj.getBoolean("watched");
        }
        catch (JSONException e){
            e.printStackTrace();
        }
        return active;
    }

    /**
     * Uses a plain Gson with no exclusion strategy, and the response must be a top-level array;
     * returns null on failure.
     */
    public List<FormItem> parseFormItems(String response){
        List<FormItem> formItemList = null;
        try {
            Gson gson = new Gson();
            Type listType = new FormItemListType(this).getType();
            formItemList = gson.fromJson(response, listType);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return formItemList;
    }

    /**
     * Reads only the items array inside the response object; returns null when items is missing or
     * the parse throws.
     */
    public List<QuestionItem> parseQuestionItems(String response){
        try {
            JSONObject jObj = new JSONObject(response);
            if(jObj.has("items")){
                Gson gson = new Gson();
                Type listType = new QuestionItemListType(this).getType();
                String items = jObj.getJSONArray("items").toString();
                List<QuestionItem> questionItemList = gson.fromJson(items, listType);
                return questionItemList;
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns a new list holding the top-level questions in their original order and leaves the
     * input untouched; for example [A, B(child), C] gives [A, C]. The input list and each of its
     * elements must be non-null, because size() and isChild_question() are called on them.
     */
    public List<QuestionItem> withoutChildQuestions(List<QuestionItem> allQuestionItemList){
        List<QuestionItem> mainQuestionList = new ArrayList<>();
        for(int i= 0; i<allQuestionItemList.size(); i++){
            QuestionItem questionItem = allQuestionItemList.get(i);
            if(!questionItem.isChild_question()){
                mainQuestionList.add(questionItem);
            }
        }
        return mainQuestionList;
    }

    public boolean hasConditionals(String response){
        boolean flag = false;
        try {
            JSONObject jObj = new JSONObject(response);
            if(jObj.has("conditionals")){
                flag = jObj.getBoolean("conditionals");
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Parses the whole response as an array of rewards; returns null on failure.
     */
    public List<RewardItem> parseRewardItems(String response){
        List<RewardItem> rewardItemList = null;
        try {
            Gson gson = new Gson();
            Type listType = new RewardItemListType(this).getType();
            rewardItemList = gson.fromJson(response, listType);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return rewardItemList;
    }

    /**
     * Maps the full response object onto GetUserProfileItem by field name; returns null on
     * failure.
     */
    public GetUserProfileItem parseUserProfile(String response) {
        GetUserProfileItem profileItem = null;
        try {
            Gson gson = new Gson();
            profileItem = gson.fromJson(response, GetUserProfileItem.class);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return profileItem;
    }

    /**
     * type defaults to 0 when it is absent or unreadable.
     */
    public int getItemType(String response) {
        int type = 0;
        try {
            JSONObject jObj = new JSONObject(response);
            if (jObj.has("type")) {
                type = jObj.getInt("type");
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return type;
    }

    public int getEndpoint(String response) {
        int endpoint = 0;
        try {
            JSONObject jObj = new JSONObject(response);
            if (jObj.has("endpoint")) {
                endpoint = jObj.getInt("endpoint");
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return endpoint;
    }

    public String getBody(String response) {
        String body = "";
        try {
            JSONObject jObj = new JSONObject(response);
            if (jObj.has("body")) {
                body = jObj.getString("body");
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return body;
    }

    public boolean hasActiveFlag(String response){
        boolean flag = false;
        try {
            JSONObject jObj = new JSONObject(response);
            if(jObj.has("active")){
                flag = jObj.getBoolean("active");
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Defaults to -1 instead of the 0 used by the other int getters here, so a missing id stays
     * distinct from an id of 0.
     */
    public int getId(String response) {
        int id = -1;
        try {
            JSONObject jObj = new JSONObject(response);
            if (jObj.has("id")) {
                id = jObj.getInt("id");
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return id;
    }

    public String getImage(String response) {
        String url = "";
        try {
            JSONObject jObj = new JSONObject(response);
            if (jObj.has("image")) {
                url = jObj.getString("image");
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Returns "" when redirect_url is absent, so callers should test for empty rather than null.
     */
    public String getRedirectUrl(String response) {
        String url = "";
        try {
            JSONObject jObj = new JSONObject(response);
            if (jObj.has("redirect_url")) {
                url = jObj.getString("redirect_url");
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return url;
    }

    public boolean isClickable(String response){
        boolean flag = false;
        try {
            JSONObject jObj = new JSONObject(response);
            if(jObj.has("clickable")){
                flag = jObj.getBoolean("clickable");
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return flag;
    }

    public String getText(String response) {
        String text = "";
        try {
            JSONObject jObj = new JSONObject(response);
            if (jObj.has("text")) {
                text = jObj.getString("text");
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return text;
    }

    public String getReward(String response) {
        String text = "";
        try {
            JSONObject jObj = new JSONObject(response);
            if (jObj.has("reward")) {
                text = jObj.getString("reward");
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return text;
    }

    /**
     * Uses the opposite default: it starts at true, so only an explicit response_valid of false
     * marks a response invalid, while a missing key or unparseable text counts as valid.
     */
    public boolean isResponseValid(String response){
        boolean isResponseValid = true;
        try {
            JSONObject jObj = new JSONObject(response);
            if(jObj.has("response_valid")){
                isResponseValid = jObj.getBoolean("response_valid");
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return isResponseValid;
    }

    public String getTitle(String response) {
        String text = "";
        try {
            JSONObject jObj = new JSONObject(response);
            if (jObj.has("title")) {
                text = jObj.getString("title");
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return text;
    }

    /**
     * Returns 0 when app_version is absent or unreadable.
     */
    public int getAppVersion(String response) {
        int flag = 0;
        try {
            JSONObject jObj = new JSONObject(response);
            if (jObj.has("app_version")) {
                flag = jObj.getInt("app_version");
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Registers the exclusion strategy, as the provider and deals parsers do; returns null on
     * failure.
     */
    public Referral parseReferral(String response){
        Referral referral = null;
        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setExclusionStrategies(new DbFlowFieldExclusionStrategy());
            Gson gson = gsonBuilder.create();
            referral = gson.fromJson(response, Referral.class);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return referral;
    }

    /**
     * Parses the whole response as an array of history items; returns null on failure.
     */
    public List<UserHistoryItem> parseUserHistory(String response){
        List<UserHistoryItem> histList = null;
        try {
            Gson gson = new Gson();
            Type listType = new UserHistoryItemListType(this).getType();
            histList = gson.fromJson(response, listType);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return histList;
    }

    public List<Education> parseEducations(String response){
        List<Education> educationList = null;
        try {
            Gson gson = new Gson();
            Type listType = new EducationListType(this).getType();
            educationList = gson.fromJson(response, listType);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return educationList;
    }

    /**
     * Does not return null after an exception: a failed parse falls back to a new EmploymentItem,
     * so callers get an object with default field values.
     */
    public EmploymentItem parseEmployment(String response){
        EmploymentItem employmentItem;
        try {
            Gson gson = new Gson();
            employmentItem = gson.fromJson(response, EmploymentItem.class);
        }
        catch (Exception e){
            e.printStackTrace();
            employmentItem = new EmploymentItem();
        }
        return employmentItem;
    }

    /**
     * Maps the whole response onto StaticDataLists; returns null on failure.
     */
    public StaticDataLists parseStaticDataLists(String response){
        StaticDataLists staticDataLists = null;
        try {
            Gson gson = new Gson();
            staticDataLists = gson.fromJson(response, StaticDataLists.class);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return staticDataLists;
    }

    /**
     * Parses the whole response as an array of deals, skipping the fields that
     * DbFlowFieldExclusionStrategy selects; returns null on failure.
     */
    public List<DealsOfDayData> parseDealsOfDay(String response){
        List<DealsOfDayData> deals = null;
        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setExclusionStrategies(new DbFlowFieldExclusionStrategy());
            Type listType = new DealsOfDayListType(this).getType();
            Gson gson = gsonBuilder.create();
            deals = gson.fromJson(response, listType);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return deals;
    }

}

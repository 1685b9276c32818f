/*
 * Builds a submission object from the current form's id, the submission time and one JSON element
 * per answer string, then posts it to the listener in a PostJson. Any exception while building is
 * caught and reported as a PostJsonError with FORM_DATA_ERROR. Such exceptions include an answer
 * string that is not valid JSON, or getCurrentForm() returning null.
 */
package welledor.android.com.welledor.form.fetch;

import org.json.JSONArray;
import org.json.JSONObject;

import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.contracts.FormApi;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.form.JsonCallbacks;
import welledor.android.com.welledor.task.BackgroundTask;
import welledor.android.com.welledor.util.ErrorMessages;

public class FormJsonSubmitTask extends BackgroundTask implements JsonCallbacks {

    private FormApi service;
    JsonCallbacks.Listener listener;
    private String[] data;
    String submissionTime;

    public FormJsonSubmitTask(TaskExecutor taskExecutor,
                              MainThreadPoster poster, JsonCallbacks.Listener listener, GoogleAuthSource authSource, String[] data, String submissionTime) {
        super(taskExecutor, poster);
        this.listener = listener;
        this.service = (FormApi) authSource;
        this.data = data;
        this.submissionTime = submissionTime;
    }

    private void postJson(JSONObject object) {
        poster.post(new PostJson(this, object));
    }

    private void postFailure(String message) {
        poster.post(new PostJsonError(this, message));
    }

    @Override
    public void execute() {

        JSONObject root = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        try {

            // A null current form throws NullPointerException here and ends in the catch below, so
            // nothing partial is posted.
            root.put("id", service.getCurrentForm().getId());
            root.put("form_submission_time_in_min", submissionTime);

            // Each index produces exactly one array element, so positions in "data" line up with
            // answer indices. For example, {"{\"a\":1}", null} becomes [{"a":1},{"1":""}].
            for (int i = 0; i < data.length; i++) {
                String jsonString = data[i];
                JSONObject jsonObject;
                // Only null or the empty string take the placeholder branch. A string of spaces is
                // handed to the parser, which throws, and the whole submission fails.
                if (jsonString != null && !jsonString.equalsIgnoreCase("")) {
                    jsonObject = new JSONObject(jsonString);
                } else {
                    // Empty answers are sent as {"<index>": ""}
                    jsonObject = new JSONObject();
                    jsonObject.put("" + i, "");
                }
                jsonArray.put(jsonObject);
            }
            root.put("data", jsonArray);

            // Only the answers array is printed, not the id or time.
            if (WelledorApplication.getInstance().isDebuggable()) {
                System.out.println(jsonArray.toString());
            }

            postJson(root);
        } catch (Exception e) {
            e.printStackTrace();
            postFailure(ErrorMessages.FORM_DATA_ERROR);
        }
    }
}

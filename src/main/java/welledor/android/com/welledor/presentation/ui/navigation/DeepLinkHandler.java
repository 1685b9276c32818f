/*
 * Turns deep-link intents into screen launches. handleIntent accepts either the app's own
 * welledor-scheme URIs, routed by host, or http and https links on three listed hosts, routed by
 * path; both routes lead to the same targets, which Navigator turns into intents, and only a
 * non-null result is started on the stored context. The formstart target also fills a FormItem
 * from the query string and submits it to a FormPresenter built in the constructor. The FormView
 * callbacks are empty, so that presenter's results are never shown.
 */
package welledor.android.com.welledor.presentation.ui.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import welledor.android.com.welledor.executor.impl.ThreadPoolTaskExecutor;
import welledor.android.com.welledor.contracts.FormApi;
import welledor.android.com.welledor.model.FormItem;
import welledor.android.com.welledor.presentation.contract.FormContract;
import welledor.android.com.welledor.presentation.presenter.FormPresenter;
import welledor.android.com.welledor.storage.FormStorage;
import welledor.android.com.welledor.threading.SchedulerProvider;

/**
 * This class is responsible for initiating required screen based on deep link intent
 */

public class DeepLinkHandler implements FormContract.FormView {

    private Context context;
    private Navigator navigator;
    /**
     * Built once in the constructor and reused for every formstart link.
     */
    FormContract presenter;
    private FormApi storage;

    public DeepLinkHandler(Context context, Navigator navigator) {
        this.context = context;
        this.navigator = navigator;
        storage = new FormStorage();
        presenter = new FormPresenter(ThreadPoolTaskExecutor.getInstance(),
                SchedulerProvider.getInstance(), this, storage);
        presenter.attachView(storage);
    }

    public void handleIntent(Intent intent) {
        Uri uri = intent.getData();

        // An intent without data throws IllegalArgumentException rather than being ignored; a URI
        // with no scheme also fails, because getScheme then returns null and toLowerCase throws.
        if (uri == null) {
            throw new IllegalArgumentException("Uri cannot be null");
        } else {
            Intent intentToStart = null;
            String scheme = uri.getScheme().toLowerCase();
            // A missing host becomes empty, so none of the host comparisons below match.
            String host = uri.getHost() == null ? "" : uri.getHost().toLowerCase();

            // Scheme and host are lowercased first, so a scheme written as HTTPS matches https;
            // any other scheme, or an http link on an unlisted host, leaves intentToStart null and
            // nothing is started.
            if ("welledor-scheme".equals(scheme)) {
                intentToStart = routeHost(uri);
            } else if ("http".equals(scheme) || "https".equals(scheme)) {
                // Only these three hosts, compared exactly, are accepted, so any other subdomain
                // is ignored.
                if ("www.rewards-app.example".equals(host) || "rewards-app.example".equals(host) || "partner-site.example".equals(host)) {
                    intentToStart = routePath(uri);
                }
            }
            if (intentToStart != null) {
                context.startActivity(intentToStart);
            }
        }
    }

    private Intent routeHost(Uri uri) {
        String host = uri.getHost() == null ? "" : uri.getHost().toLowerCase();
        Intent intent = null, intent2 = null, intent3 = null;
        // Prints the full URI to standard output for every custom-scheme link.
        System.out.println(uri.toString());
        // For a welledor-scheme URI with host refer and query points=50, the value 50 is parsed
        // and given to appInviteIntent; a missing or non-numeric points parameter makes
        // Integer.parseInt throw NumberFormatException. Unknown hosts match no case and return
        // null.
        switch (host) {
            case "reward":
                intent = navigator.rewardIntent(context);
                break;

            case "contactus":
                intent = navigator.contactUsIntent(context);
                break;

            case "external_points_provider":
                // The title query parameter fills Navigator's category_name argument, and missing
                // parameters are passed on as null.
                intent2 = navigator.externalPointsIntent(context, uri.getQueryParameter("startup_image"), uri.getQueryParameter("title"), uri.getQueryParameter("instruction"), uri.getQueryParameter("theme_color"), uri.getQueryParameter("title_color"), uri.getQueryParameter("name"));
                return intent2;

            case "refer":
                intent = navigator.appInviteIntent(context, Integer.parseInt(uri.getQueryParameter("points")));
                break;

            case "formstart":
                // Query parameters are copied into the FormItem as raw strings, points included;
                // the form is submitted before the intent is built, and the intent uses only five
                // of its fields.
                FormItem form = new FormItem();
                form.setId(uri.getQueryParameter("id"));
                form.setTitle(uri.getQueryParameter("title"));
                form.setPoints(uri.getQueryParameter("points"));
                form.setStartup_image(uri.getQueryParameter("startup_image"));
                form.setCategory_name(uri.getQueryParameter("category_name"));
                form.setInstruction(uri.getQueryParameter("instruction"));
                form.setTheme_color(uri.getQueryParameter("theme_color"));
                form.setTitle_color(uri.getQueryParameter("title_color"));
                presenter.submitForm(form);
                intent3 = navigator.formStartIntent(context,form.getStartup_image(), form.getCategory_name(), form.getInstruction(), form.getTheme_color(), form.getTitle_color());
                return intent3;

            case "eduinfo":
                intent = navigator.educationInfoIntent(context);
                break;

            case "empinfo":
                intent = navigator.employmentInfoIntent(context);
                break;

            case "feedback":
                intent = navigator.feedbackIntent(context);
                break;

            case "personalinfo":
                intent = navigator.personalInfoIntent(context);
                break;

        }

        return intent;
    }

    private Intent routePath(Uri uri) {
        // Paths are matched exactly and case-sensitively, with no lowercasing, so /Reward or
        // /reward/ matches no case and returns null; otherwise each case mirrors routeHost.
        String path = uri.getPath();

        Intent intent = null, intent2 = null, intent3 = null;
        switch (path) {
            case "/reward":
                intent = navigator.rewardIntent(context);
                break;

            case "/contactus":
                intent = navigator.contactUsIntent(context);
                break;

            case "/external_points_provider":
                intent2 = navigator.externalPointsIntent(context, uri.getQueryParameter("startup_image"), uri.getQueryParameter("title"), uri.getQueryParameter("instruction"), uri.getQueryParameter("theme_color"), uri.getQueryParameter("title_color"), uri.getQueryParameter("name"));
                return intent2;

            case "/refer":
                intent = navigator.appInviteIntent(context, Integer.parseInt(uri.getQueryParameter("points")));
                break;

            case "/formstart":
                FormItem form = new FormItem();
                form.setId(uri.getQueryParameter("id"));
                form.setTitle(uri.getQueryParameter("title"));
                form.setPoints(uri.getQueryParameter("points"));
                form.setStartup_image(uri.getQueryParameter("startup_image"));
                form.setCategory_name(uri.getQueryParameter("category_name"));
                form.setInstruction(uri.getQueryParameter("instruction"));
                form.setTheme_color(uri.getQueryParameter("theme_color"));
                form.setTitle_color(uri.getQueryParameter("title_color"));
                presenter.submitForm(form);
                intent3 = navigator.formStartIntent(context,form.getStartup_image(), form.getCategory_name(), form.getInstruction(), form.getTheme_color(), form.getTitle_color());
                return intent3;

            case "/eduinfo":
                intent = navigator.educationInfoIntent(context);
                break;

            case "/empinfo":
                intent = navigator.employmentInfoIntent(context);
                break;

            case "/feedback":
                intent = navigator.feedbackIntent(context);
                break;

            case "/personalinfo":
                intent = navigator.personalInfoIntent(context);
                break;
        }
        return intent;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showError(String errorMessage) {

    }
}

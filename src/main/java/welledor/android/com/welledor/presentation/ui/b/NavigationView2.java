/*
 * The contract a screen host implements so callers can show timed messages, navigate to a Screen
 * with back-stack, form, progress and reward options, go back, set the title, and query the page,
 * loading and empty state.
 */
package welledor.android.com.welledor.presentation.ui.b;

import welledor.android.com.welledor.model.FormItem;

public interface NavigationView2 {
    void showMessage(String message, int duration);

    void navigate(Screen screen, boolean addToStack, FormItem form, boolean showProgress, String reward);

    int getCurrentPage();

    enum Screen {
        LOGIN,
        OTP,
        PROFILE,
        POLICY,
        TERMS,
        FEEDBACK,
        FAQ,
        CONTACT,
        FORM_LIST,
        EXTERNAL_POINT_PROVIDER
    }

    boolean isLoading();

    boolean isEmpty();

    void goBack();

    void showTitle(String s);
}

/*
 * Hands the launching intent to a DeepLinkHandler and then finishes, so this activity never stays
 * on screen.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import welledor.android.com.welledor.presentation.ui.navigation.DeepLinkHandler;
import welledor.android.com.welledor.presentation.ui.navigation.Navigator;

public class LinkDispatcherActivity extends AppCompatActivity {


    private final DeepLinkHandler linkDispatcher = new DeepLinkHandler(this, new Navigator());


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        try {

            this.linkDispatcher.handleIntent(getIntent());
        } catch (IllegalArgumentException e) {

            // An IllegalArgumentException from the handler ends the work silently, and the finally
            // block still finishes the activity.
            return;
        } finally {

            finish();
        }
    }
}

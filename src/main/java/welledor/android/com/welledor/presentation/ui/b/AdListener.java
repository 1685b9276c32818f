/*
 * Callbacks an ad flow reports: reward info as a k value, and dismissal.
 */
package welledor.android.com.welledor.presentation.ui.b;

import com.woobi.k;

public interface AdListener {
    void onReward(k info);

    void onDismiss();
}

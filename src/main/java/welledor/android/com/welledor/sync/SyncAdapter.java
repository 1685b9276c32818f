/*
 * Runs the app's background sync: two static helpers ask the platform to start a manual, expedited
 * sync, and onPerformSync then refreshes deals, points providers and user data through three store
 * objects. Each refresh step builds its own broadcast intent, calls its store, maps any
 * exception's message to a response code, and sends the intent from a finally block, so each step
 * that runs sends one broadcast. Nothing runs unless the application reports a Facebook login. The
 * optional "sync_type" extra picks a single step; otherwise all four steps run in a fixed order.
 */
package welledor.android.com.welledor.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;

import java.util.List;

import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.R;
import welledor.android.com.welledor.account.AccountHelper;
import welledor.android.com.welledor.contracts.DealsApi;
import welledor.android.com.welledor.contracts.PointsApi;
import welledor.android.com.welledor.contracts.UserApi;
import welledor.android.com.welledor.model.DealsOfDayData;
import welledor.android.com.welledor.model.ExternalPointsProvider;
import welledor.android.com.welledor.storage.DealsOfDayStorage;
import welledor.android.com.welledor.storage.PointsStorage;
import welledor.android.com.welledor.storage.UserSession;

/**
 * Broadcasts "sync_response" codes: 1 success, 2 unauthorized,
 * 3 other error (with "sync_msg"), 4 no content.
 */
public class SyncAdapter extends AbstractThreadedSyncAdapter {

    /**
     * Kept so each sync step can send its result broadcast.
     */
    private Context context;

    /**
     * Shared by the app-version and referral steps; only its refreshUser and reloadUser calls are
     * made here.
     */
    private UserApi syncTaskStore;

    private DealsApi dealsOfDayStore;

    private PointsApi externalPointsStore;

    /**
     * Set up the sync adapter
     */
    public SyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);

        this.context = context;

        // The stores are created once per adapter and reused on every sync run.
        syncTaskStore = new UserSession();

        dealsOfDayStore = new DealsOfDayStorage();

        externalPointsStore = new PointsStorage();
    }

    /**
     * Request an sync
     */
    public static void requestExpeditedSync(Context context) {
        Bundle bundle = new Bundle();
        // Manual plus expedited asks the platform to start this sync soon instead of waiting for
        // the periodic schedule.
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);

        // The request is routed by this account and authority pair, so both must match the ones
        // the adapter is registered under.
        ContentResolver.requestSync(
                AccountHelper.getSyncAccount(context),
                context.getString(R.string.stub_content_authority),bundle);
    }

    /**
     * Request an sync for specific type of data
     */
    public static void requestExpeditedSyncType(Context context, int type) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        // Read back in onPerformSync: 1 runs only the deals step, 2 only the points step, and any
        // other value runs all four.
        bundle.putInt("sync_type", type);

        ContentResolver.requestSync(
                AccountHelper.getSyncAccount(context),
                context.getString(R.string.stub_content_authority), bundle);
    }

    @Override
    public void onPerformSync(Account account, Bundle bundle,
                              String s,
                              ContentProviderClient contentProviderClient,
                              SyncResult syncResult) {
        System.out.println("periodic sync");
        // When this is false the run returns without sending any broadcast.
        if (WelledorApplication.getInstance().isFacebookLoggedIn()) {
            // Bundle.getInt returns 0 for a missing key, so a request from requestExpeditedSync,
            // which sets no "sync_type", falls to default and runs every step.
            switch (bundle.getInt("sync_type")) {
                case 1:
                    syncDealsOfDay();
                    break;
                case 2:
                    syncExternalPoints();
                    break;
                default:
                    // The order is app version, referral, deals, then points; each step catches
                    // exceptions from its own store calls, so one failed fetch does not skip the
                    // later steps.
                    syncAppVersion();
                    syncReferralUri();
                    syncDealsOfDay();
                    syncExternalPoints();
                    break;
            }
        }
    }

    private void syncDealsOfDay() {
        // Declared outside the try so the finally block can still send it.
        Intent intent = null;
        try {
            intent = new Intent("sync_finish_deals_of_day");

            List<DealsOfDayData> dealsOfDay = dealsOfDayStore.getDeals();
            // The fetched list is written back through the same store, and code 1 is set only
            // after both calls return.
            dealsOfDayStore.setDeals(dealsOfDay);
            intent.putExtra("sync_response", 1);
        } catch (Exception ex) {
            // Exceptions are classified by message, ignoring case: "unauthorized" gives 2, "No
            // Content" gives 4, and anything else gives 3 with the message copied into "sync_msg".
            if ("unauthorized".equalsIgnoreCase(ex.getMessage())) {
                intent.putExtra("sync_response", 2);
            } else if("No Content".equalsIgnoreCase(ex.getMessage())) {
                intent.putExtra("sync_response", 4);
                // On no content the stored deals are refreshed before code 4 is broadcast.
                dealsOfDayStore.refreshDeals();
            } else {
                intent.putExtra("sync_response", 3);
                intent.putExtra("sync_msg", ex.getMessage());
            }
            ex.printStackTrace();

        } finally {
            // Runs whatever the outcome, so a receiver of "sync_finish_deals_of_day" gets one
            // reply each time this step runs.
            context.sendBroadcast(intent);
        }
    }

    private void syncExternalPoints() {
        Intent intent = null;
        try {
            intent = new Intent("sync_finish_external_point_provider");
            List<ExternalPointsProvider> providers = externalPointsStore.getProviders();
            externalPointsStore.setProviders(providers);
            intent.putExtra("sync_response", 1);
        } catch (Exception ex) {
            if ("unauthorized".equalsIgnoreCase(ex.getMessage())) {
                intent.putExtra("sync_response", 2);
            } else if("No Content".equalsIgnoreCase(ex.getMessage())) {
                intent.putExtra("sync_response", 4);
                // Unlike the deals step, no content here clears the stored providers.
                externalPointsStore.clearProviders();
            } else {
                intent.putExtra("sync_response", 3);
                intent.putExtra("sync_msg", ex.getMessage());
            }
            ex.printStackTrace();

        } finally {
            context.sendBroadcast(intent);
        }
    }

    private void syncAppVersion() {
        Intent intent = null;
        try {
            intent = new Intent("sync_finish_app_version");
            // This step has no "No Content" case, so any error other than "unauthorized" is
            // reported as 3.
            syncTaskStore.refreshUser();
            intent.putExtra("sync_response", 1);
        } catch (Exception ex) {
            if ("unauthorized".equalsIgnoreCase(ex.getMessage())) {
                intent.putExtra("sync_response", 2);
            } else {
                intent.putExtra("sync_response", 3);
                intent.putExtra("sync_msg", ex.getMessage());
            }
            ex.printStackTrace();

        } finally {
            context.sendBroadcast(intent);
        }
    }

    private void syncReferralUri() {
        Intent intent = null;
        try {
            intent = new Intent("sync_finish_referral_uri");
            // Follows the app-version pattern but calls reloadUser and reports under
            // "sync_finish_referral_uri".
            syncTaskStore.reloadUser();
            intent.putExtra("sync_response", 1);
        } catch (Exception ex) {
            if ("unauthorized".equalsIgnoreCase(ex.getMessage())) {
                intent.putExtra("sync_response", 2);
            } else {
                intent.putExtra("sync_response", 3);
                intent.putExtra("sync_msg", ex.getMessage());
            }
            ex.printStackTrace();

        } finally {
            context.sendBroadcast(intent);
        }
    }

}

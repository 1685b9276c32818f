/*
 * Static entry points that networks call with an ad slot's outcome. Each first updates PokktState
 * and then, only if the app set an AdCampaignDelegate, forwards the event, so state changes happen
 * even with no app delegate. A slot's cache lock is freed on caching success or when its network
 * pass runs out. The play lock is freed on close, or when a show attempt runs out of networks.
 */
package com.app.pokktsdk.delegates;

import android.content.Context;

import com.app.pokktsdk.AdConfig;
import com.app.pokktsdk.PokktState;
import com.app.pokktsdk.model.Network;
import com.app.pokktsdk.util.Logger;
import com.app.pokktsdk.util.PokktUtils;

import java.util.Iterator;

/**
 * Where every network, POKKT's own or an SDK network, reports: it keeps the state and the locks
 * and passes the result to the app's AdCampaignDelegate.
 */
public class PokktCustomNetworkAdDelegate {

    public static void onAdCachingCompleted(Context context, Network network, float vc, String result, AdConfig adConfig) {
        // State is written before the lock is released and the app is told, so a callback that
        // checks availability or starts caching again sees this result.
        PokktState.setCurrentNetwork(adConfig, network);
        PokktState.setPoints(adConfig, vc);
        PokktState.setAvailability(adConfig, true);
        PokktState.releaseCacheTaskLock(adConfig);
        if (DelegateFactory.getAdDelegate() != null) {
            DelegateFactory.getAdDelegate().onAdCachingCompleted(adConfig, vc);
        }
    }

    /**
     * Tries the next network of the slot's pass; when none is left the failure goes to the app: as
     * a caching failure, an unavailable ad, or a closed ad for a show.
     */
    public static void onAdCachingFailed(Context context, String message, Network network, AdConfig adConfig, boolean isCaching, boolean isAvailability) {
        Logger.e("Ad from " + (network == null ? "no network" : network.getName()) + " failed: " + message);
        // Passing reset as false keeps the slot's current pass, and if none exists a new one over
        // the whole list starts. With networks A and B: A fails and B is tried; then B fails,
        // nothing is left, and the failure is reported.
        Iterator<Network> networks = PokktState.getNetworkCachingIterator(false, adConfig);
        if (networks.hasNext()) {
            // The cache lock stays held while the next network tries.
            PokktUtils.getAdFromNetwork(context, networks.next(), adConfig, isCaching, isAvailability);
            return;
        }
        PokktState.releaseCacheTaskLock(adConfig);
        if (DelegateFactory.getAdDelegate() == null) {
            // A show attempt still frees the play lock here, so later shows are not blocked when
            // no app delegate is set.
            if (!isCaching && !isAvailability) {
                PokktState.releasePokktPlayLock();
            }
            return;
        }
        if (isCaching) {
            DelegateFactory.getAdDelegate().onAdCachingFailed(adConfig, message);
        } else if (isAvailability) {
            DelegateFactory.getAdDelegate().onAdAvailabilityStatus(adConfig, false);
        } else {
            // Released before onAdClosed so the app may show another ad from inside the callback.
            PokktState.releasePokktPlayLock();
            DelegateFactory.getAdDelegate().onAdClosed(adConfig, false);
        }
    }

    public static void onAdAvailabilityStatus(Context context, Network network, AdConfig adConfig, boolean isAvailable) {
        PokktState.setCurrentNetwork(adConfig, network);
        PokktState.setAvailability(adConfig, isAvailable);
        if (DelegateFactory.getAdDelegate() != null) {
            DelegateFactory.getAdDelegate().onAdAvailabilityStatus(adConfig, isAvailable);
        }
    }

    public static void onAdDisplayed(Context context, Network network, AdConfig adConfig) {
        if (DelegateFactory.getAdDelegate() != null) {
            DelegateFactory.getAdDelegate().onAdDisplayed(adConfig);
        }
    }

    /** The ad is gone: the slot has to be cached again and another ad may show. */
    public static void onAdClosed(Context context, boolean backButtonPressed, Network network, AdConfig adConfig) {
        // Availability drops but the campaign stays in PokktState, so the slot reads as
        // unavailable until it is cached again.
        PokktState.setAvailability(adConfig, false);
        PokktState.releasePokktPlayLock();
        if (DelegateFactory.getAdDelegate() != null) {
            DelegateFactory.getAdDelegate().onAdClosed(adConfig, backButtonPressed);
        }
    }

    public static void onRewardedAdCompleted(Context context, Network network, AdConfig adConfig) {
        if (DelegateFactory.getAdDelegate() != null) {
            DelegateFactory.getAdDelegate().onAdCompleted(adConfig);
        }
    }

    public static void onRewardedAdSkipped(Context context, Network network, AdConfig adConfig) {
        if (DelegateFactory.getAdDelegate() != null) {
            DelegateFactory.getAdDelegate().onAdSkipped(adConfig);
        }
    }

    public static void onRewardedAdGratified(Context context, float vc, Network network, AdConfig adConfig) {
        if (DelegateFactory.getAdDelegate() != null) {
            DelegateFactory.getAdDelegate().onAdGratified(adConfig, vc);
        }
    }
}

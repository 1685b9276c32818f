/*
 * Holds the SDK's process-wide state in static fields. Its private fields are read and written
 * only through static synchronized methods that share the class lock. Three locks gate work: init
 * and play are single flags, and the cache lock is per slot, taken by adding the AdConfig to a
 * set. Per-slot maps hold the campaign, availability, points, current network and a network
 * caching iterator, with AdConfig equality deciding which slots match. cleanNetworks resets all
 * network state but leaves the per-slot campaign data alone.
 */
package com.app.pokktsdk;

import com.app.pokktsdk.model.AdCampaign;
import com.app.pokktsdk.model.Network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The SDK's state in this process: locks, the config, the networks, and per ad slot the campaign,
 * its availability, points and network.
 */
public class PokktState {
    private static boolean pokktInitialized;
    private static boolean initLock;
    private static boolean playLock;
    private static PokktConfig pokktConfig;
    public static boolean isAdAvailableTrackerSent = false;
    /**
     * A slot is in this set while its cache task runs. HashSet uses AdConfig's equals and
     * hashCode, so two equal configs share one lock.
     */
    private static final Set<AdConfig> cacheLocks = new HashSet<AdConfig>();
    private static final Map<AdConfig, AdCampaign> campaigns = new HashMap<AdConfig, AdCampaign>();
    private static final Map<AdConfig, Boolean> availability = new HashMap<AdConfig, Boolean>();
    private static final Map<AdConfig, Float> points = new HashMap<AdConfig, Float>();
    private static final Map<AdConfig, Network> currentNetworks = new HashMap<AdConfig, Network>();
    /**
     * Holds one pass over the networks per slot, kept so that the next call can find a failed
     * network's successor.
     */
    private static final Map<AdConfig, Iterator<Network>> cachingIterators = new HashMap<AdConfig, Iterator<Network>>();
    private static final List<Network> networkList = new ArrayList<Network>();
    private static final List<Network> removedNetworks = new ArrayList<Network>();
    private static final Map<String, AdNetwork> networkMap = new HashMap<String, AdNetwork>();

    public static synchronized boolean isPokktInitialized() {
        return pokktInitialized;
    }

    public static synchronized void setPokktInitialized(boolean initialized) {
        pokktInitialized = initialized;
    }

    public static synchronized PokktConfig getPokktConfig() {
        return pokktConfig;
    }

    public static synchronized void setPokktConfig(PokktConfig config) {
        pokktConfig = config;
    }

    /** False while another init runs. */
    public static synchronized boolean acquirePokktInitLock() {
        if (initLock) {
            return false;
        }
        // The assignment yields true, so the caller that flips the flag gets the lock.
        return initLock = true;
    }

    public static synchronized void releasePokktInitLock() {
        initLock = false;
    }

    /** False while an ad is showing. */
    public static synchronized boolean acquirePokktPlayLock() {
        if (playLock) {
            return false;
        }
        return playLock = true;
    }

    public static synchronized void releasePokktPlayLock() {
        playLock = false;
    }

    /** False while a campaign for this slot is being fetched. */
    public static synchronized boolean acquireCacheTaskLock(AdConfig adConfig) {
        // Set.add returns false when the slot is already present, so a second cache task for the
        // same slot is refused until the lock is released.
        return cacheLocks.add(adConfig);
    }

    public static synchronized void releaseCacheTaskLock(AdConfig adConfig) {
        cacheLocks.remove(adConfig);
    }

    public static synchronized AdCampaign getAdCampaign(AdConfig adConfig) {
        return campaigns.get(adConfig);
    }

    public static synchronized void setAdCampaign(AdConfig adConfig, AdCampaign campaign) {
        campaigns.put(adConfig, campaign);
    }

    /** Drops the slot's campaign, which is then no longer available. */
    public static synchronized void clearAdCampaign(AdConfig adConfig) {
        campaigns.remove(adConfig);
        availability.remove(adConfig);
    }

    public static synchronized boolean isAdAvailable(AdConfig adConfig) {
        // A slot that was never set, or was cleared, maps to null and reads as unavailable.
        return Boolean.TRUE.equals(availability.get(adConfig));
    }

    public static synchronized void setAvailability(AdConfig adConfig, boolean available) {
        availability.put(adConfig, available);
    }

    public static synchronized float getPoints(AdConfig adConfig) {
        return points.containsKey(adConfig) ? points.get(adConfig) : 0;
    }

    public static synchronized void setPoints(AdConfig adConfig, float vc) {
        points.put(adConfig, vc);
    }

    public static synchronized Network getCurrentNetwork(AdConfig adConfig) {
        return currentNetworks.get(adConfig);
    }

    public static synchronized void setCurrentNetwork(AdConfig adConfig, Network network) {
        currentNetworks.put(adConfig, network);
    }

    public static synchronized List<Network> getNetworkList() {
        // The live list is returned, not a copy, so changes a caller makes go straight into the
        // state.
        return networkList;
    }

    public static synchronized void setNetworkList(List<Network> networks) {
        // Contents are replaced in place, so the list object stays the one getNetworkList handed
        // out.
        networkList.clear();
        networkList.addAll(networks);
    }

    /** Marks a network for removal; syncNetworkList drops it, so a loop over the list may call this. */
    public static synchronized void removeNetwork(Network network) {
        removedNetworks.add(network);
        // The map entry goes at once, so getNetworkFromMap returns null for this name even before
        // the list is synced.
        networkMap.remove(network.getName());
    }

    public static synchronized void syncNetworkList() {
        // removeAll matches by Network equals, so every list entry equal to a marked one is
        // dropped.
        networkList.removeAll(removedNetworks);
        removedNetworks.clear();
    }

    public static synchronized void cleanNetworks() {
        networkList.clear();
        removedNetworks.clear();
        networkMap.clear();
        // Dropping the iterators makes the next getNetworkCachingIterator call start a fresh pass
        // for every slot.
        cachingIterators.clear();
    }

    public static synchronized void putNetworkInMap(String name, AdNetwork adNetwork) {
        networkMap.put(name, adNetwork);
    }

    public static synchronized AdNetwork getNetworkFromMap(String name) {
        return networkMap.get(name);
    }

    /**
     * With reset, a new pass over the networks starts for the slot; without, the current pass goes
     * on, so a failed network hands over to the next one.
     */
    public static synchronized Iterator<Network> getNetworkCachingIterator(boolean reset, AdConfig adConfig) {
        if (reset || !cachingIterators.containsKey(adConfig)) {
            // The pass runs over a copy, so setNetworkList or syncNetworkList during it changes
            // neither its order nor its length. With networks A, B, C, a reset call yields an
            // iterator and the caller takes A from it. After A fails, a call without reset returns
            // the same iterator, and next gives B.
            cachingIterators.put(adConfig, new ArrayList<Network>(networkList).iterator());
        }
        return cachingIterators.get(adConfig);
    }
}

/*
 * Sends analytics events to Fabric Answers as custom events once init has registered the Answers
 * kit with Fabric. The per-instance initDone flag ties the two methods together: sendEvent drops
 * every event until init succeeds, and repeated init calls on the same instance do nothing.
 */
package com.app.pokktsdk.delegates;

import android.content.Context;

import com.app.pokktsdk.PokktConfig;
import com.app.pokktsdk.util.Logger;
import com.app.pokktsdk.util.PokktUtils;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class FabricAnalyticsDelegate implements AnalyticsDelegate
{
    private boolean initDone = false;
    @Override
    public void init(Context context, PokktConfig pokktConfig) throws Exception
    {
        Logger.i("Initializing Fabric");
        try {
            if(!initDone) {
                Fabric.with(context, new Kit[]{Answers.getInstance()});
                initDone = true;
            } else {
                Logger.i("Already Initialized Fabric");
            }
        } catch (Throwable th){
            Logger.printStackTrace(th.getMessage(), th);
        }
    }

    @Override
    public void sendEvent(String eventCategory, Map<String, String> metaData) throws Exception
    {
        Logger.i("Sending Event " + eventCategory + " For Fabric");
        if(!initDone){
            Logger.i("Fabric is Not Initialised");
            return;
        }
        try {
            // A null or empty map drops the whole event, not just its attributes.
            if (metaData != null && !metaData.isEmpty()) {
                Logger.i("Event Params" + metaData.toString() + " For Fabric");

                // only the first parameter is sent as a custom attribute
                Set<String> s = metaData.keySet();
                String paramName = "";
                if (!s.isEmpty()) {
                    Iterator<String> it = s.iterator();
                    // Which key comes first depends on the Map implementation. With a HashMap
                    // holding "level" and "score", either one may be the key sent.
                    paramName = it.next();
                }
                if (PokktUtils.hasValue(eventCategory)) {
                    CustomEvent customEvent = new CustomEvent(eventCategory);
                    if (PokktUtils.hasValue(paramName))
                        customEvent.putCustomAttribute(paramName, metaData.get(paramName));
                    Answers.getInstance().logCustom(customEvent);
                }
            }
        } catch(Throwable th) {
            Logger.printStackTrace(th.getMessage(), th);
        }
    }

}

/*
 * Collects the ids of tbl_offer rows with a set expiry_date earlier than now and closes the
 * database. Only then does it delete each offer through PokktUtils.deleteVideoOffer. The result is
 * the number of expired offers as a decimal string.
 */
package com.app.pokktsdk.tasks;

import android.content.Context;

import com.app.pokktsdk.PokktConfig;
import com.app.pokktsdk.listeners.TaskCallback;
import android.database.Cursor;

import com.app.pokktsdk.AdConfig;
import com.app.pokktsdk.model.TaskResult;
import com.app.pokktsdk.util.DataBase;
import com.app.pokktsdk.util.PokktUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Deletes the cached offers whose expiry date has passed, with their files.
 */
public class RemoveExpiredOffersTask extends BaseAsyncTask<AdConfig> {
    public RemoveExpiredOffersTask(Context context, PokktConfig pokktConfig, TaskCallback taskCallback) {
        super(context, pokktConfig, taskCallback);
    }

    @Override
    protected TaskResult doInBackground(AdConfig... adConfigs) {
        List<String> expired = new ArrayList<String>();
        DataBase db = new DataBase(context);
        try {
            db.open();
            // An expiry_date of 0 means no expiry, as DownloadTask stores for zero expiry days, so
            // those rows are skipped.
            Cursor cursor = db.query("tbl_offer", 1, "expiry_date > 0 AND expiry_date < ?",
                    new String[]{Long.toString(System.currentTimeMillis())}, null, null, null);
            while (cursor.moveToNext()) {
                expired.add(cursor.getString(cursor.getColumnIndex("offer_id")));
            }
            cursor.close();
        } finally {
            db.close();
        }
        // With no config passed, null is handed to each deletion.
        AdConfig adConfig = adConfigs.length > 0 ? adConfigs[0] : null;
        for (String offerId : expired) {
            PokktUtils.deleteVideoOffer(context, offerId, adConfig);
        }
        return TaskResult.success(Integer.toString(expired.size()));
    }
}

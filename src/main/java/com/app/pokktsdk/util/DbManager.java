/*
 * Writes SDK records into the database through DataBase, opening and closing one DataBase per
 * call. It stores offerwall transactions copied out of PokktStorage and the time a cached campaign
 * was last used.
 */
package com.app.pokktsdk.util;

import android.content.ContentValues;
import android.content.Context;

import com.app.pokktsdk.model.AdCampaign;

public class DbManager {
    /**
     * Stores the offerwall transaction that the store holds, with the given status ("0" pending).
     */
    public static void add(Context context, PokktStorage store, String status) {
        // Without a transaction id nothing is stored, since transaction_id is the key of
        // tbl_transaction.
        if (!PokktUtils.hasValue(store.getTransactionId())) {
            return;
        }
        ContentValues row = new ContentValues();
        row.put("transaction_id", store.getTransactionId());
        row.put("points", store.getPoints());
        row.put("package_name", store.getPackageInstall());
        row.put("web_redirect", store.isWebdirect() ? 1 : 0);
        row.put("app_install", store.isAppInstall() ? 1 : 0);
        row.put("status", status);
        DataBase db = new DataBase(context);
        try {
            db.open();
            // Because of CONFLICT_REPLACE, a second call for the same transaction id overwrites
            // the earlier row, status included.
            db.insert("tbl_transaction", row);
        } finally {
            db.close();
        }
    }

    public static void updateCampaignUseDate(Context context, AdCampaign adCampaign) {
        DataBase db = new DataBase(context);
        try {
            db.open();
            // The current time in epoch milliseconds goes in as text. If no row has the offer id,
            // nothing changes and no row is created.
            db.update("tbl_offer", new String[]{"use_date"}, new String[]{Long.toString(System.currentTimeMillis())},
                    "offer_id=?", new String[]{adCampaign.getOfferId()});
        } finally {
            // This only drops this user's reference; the shared helper stays open.
            db.close();
        }
    }
}

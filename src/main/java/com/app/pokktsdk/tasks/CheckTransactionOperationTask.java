/*
 * Pending means status "0" in tbl_transaction. The ids are joined with commas into one
 * transactions parameter, e.g. ids 17 and 42 as "17,42". The server's "transactions" text is split
 * on commas, and each part is used as an id in the update. Coins come from optInt, so a missing
 * field reads as 0. The database is closed on every path, including failures.
 */
package com.app.pokktsdk.tasks;

import android.content.Context;

import com.app.pokktsdk.PokktConfig;
import com.app.pokktsdk.listeners.TaskCallback;
import android.database.Cursor;

import com.app.pokktsdk.model.TaskResult;
import com.app.pokktsdk.util.DataBase;
import com.app.pokktsdk.util.HttpUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the offerwall server which of the stored pending transactions earned coins. The result is
 * the coins and the ids of those transactions, which are then marked done ("1").
 */
public class CheckTransactionOperationTask extends BaseAsyncTask<Void> {
    public CheckTransactionOperationTask(Context context, PokktConfig pokktConfig, TaskCallback taskCallback) {
        super(context, pokktConfig, taskCallback);
    }

    @Override
    protected TaskResult doInBackground(Void... nothing) {
        DataBase db = new DataBase(context);
        try {
            db.open();
            List<String> pending = new ArrayList<String>();
            Cursor cursor = db.query("tbl_transaction", 1, "status=?", new String[]{"0"}, null, null, null);
            while (cursor.moveToNext()) {
                pending.add(cursor.getString(cursor.getColumnIndex("transaction_id")));
            }
            cursor.close();
            StringBuilder params = new StringBuilder();
            HttpUtils.appendRequestParam(params, "transactions=", android.text.TextUtils.join(",", pending));
            // A network or parsing error here throws before any row is updated, so every pending
            // row keeps status "0".
            JSONObject answer = new JSONObject(HttpUtils.postWithPackage(context, pokktConfig, "http://www.offerwall.example/mobile/checkTransaction", params, true));
            String earned = answer.optString("transactions");
            for (String id : earned.split(",")) {
                db.update("tbl_transaction", new String[]{"status"}, new String[]{"1"}, "transaction_id=?", new String[]{id});
            }
            // Both results are strings: results[0] is the coins, results[1] the id text exactly as
            // the server sent it.
            return TaskResult.success(Integer.toString(answer.optInt("coins")), earned);
        } catch (Exception e) {
            return TaskResult.failure("Checking transactions failed: " + e);
        } finally {
            db.close();
        }
    }
}

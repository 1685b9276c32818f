/*
 * Posts one purchase's product id, price and currency to the ad server on a background task; only
 * the first purchase passed is used. The success result is the server's answer text, and a post
 * error becomes a failure carrying the exception.
 */
package com.app.pokktsdk.tasks;

import android.content.Context;

import com.app.pokktsdk.PokktConfig;
import com.app.pokktsdk.listeners.TaskCallback;
import com.app.pokktsdk.model.InAppPurchaseDetail;
import com.app.pokktsdk.model.TaskResult;
import com.app.pokktsdk.util.HttpUtils;

public class SendIAPDetailsTask extends BaseAsyncTask<InAppPurchaseDetail> {
    public SendIAPDetailsTask(Context context, PokktConfig pokktConfig, TaskCallback taskCallback) {
        super(context, pokktConfig, taskCallback);
    }

    @Override
    protected TaskResult doInBackground(InAppPurchaseDetail... purchases) {
        StringBuilder params = new StringBuilder();
        HttpUtils.appendRequestParam(params, "product_id=", purchases[0].getProductId());
        // The price is written as String.valueOf renders a float, e.g. 4.99f as "4.99".
        HttpUtils.appendRequestParam(params, "&price=", String.valueOf(purchases[0].getPrice()));
        HttpUtils.appendRequestParam(params, "&currency=", purchases[0].getCurrency());
        try {
            return TaskResult.success(HttpUtils.postWithPackage(context, pokktConfig, "https://vdo.adserver.example/index.php/api/iap", params, false));
        } catch (Exception e) {
            return TaskResult.failure("IAP details failed: " + e);
        }
    }
}

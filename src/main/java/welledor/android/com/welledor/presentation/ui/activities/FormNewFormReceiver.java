/*
 * Broadcast receiver for the NewForm action. It marks the form list for refresh and reloads its
 * first page. Broadcasts with any other action are ignored.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FormNewFormReceiver extends BroadcastReceiver{

    final FormList formList;

    FormNewFormReceiver(FormList formList) {
        this.formList = formList;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("NewForm")) {
            System.out.println("push notification message:NEW_FORM");
            formList.refreshRequested = true;
            formList.loadFirstPage();
        }
    }
}

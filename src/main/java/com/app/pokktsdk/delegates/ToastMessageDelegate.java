/*
 * Shows short toasts on the UI thread of an Activity context. sendMessage does so only when Logger
 * reports that logging is on, while showToast ignores that setting.
 */
package com.app.pokktsdk.delegates;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.app.pokktsdk.util.Logger;

public class ToastMessageDelegate
{
    public static void sendMessage(final Context context, final String message)
    {
        // A null or non-Activity context is ignored silently, because runOnUiThread is needed to
        // post from a background thread.
        if (context != null && (context instanceof Activity) && Logger.getShouldLog())
        {
            ((Activity) context).runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void showToast(final Context context, final String message)
    {
        if (context != null && (context instanceof Activity))
        {
            ((Activity) context).runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}

package welledor.android.com.welledor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.SmsMessage;
import android.util.Log;

/**
 * A {@link BroadcastReceiver} that reads incoming SMS and broadcasts the OTP
 * found in messages sent by PIPITM.
 */
public class OTPReceiver extends BroadcastReceiver {


    private static final String TAG = OTPReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Get the received SMS message
        String from, body;
        Bundle bundle = intent.getExtras();
        try {
            if (bundle != null) {
                Object[] pdusObj;
                pdusObj = (Object[]) bundle.get("pdus");

                SmsMessage currentSMS = null;
                StringBuilder fullBody = new StringBuilder();
                for (Object pdu : pdusObj) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        String format = bundle.getString("format");
                        currentSMS = SmsMessage.createFromPdu((byte[]) pdu, format);
                    } else {
                        currentSMS = SmsMessage.createFromPdu((byte[]) pdu);
                    }
                    fullBody.append(currentSMS.getDisplayMessageBody());
                }

                from = currentSMS.getOriginatingAddress();
                body = fullBody.toString();
                Log.e(TAG, "Received SMS: " + currentSMS + ", Sender: " + from);

                // If the received sms is from our service, then broadcast it to our UI to take
                // any appropriate action.
                if (from.contains("PIPITM")) {
                    // Extract the OTP from sms and broadcast it for processing
                    String otp = extractOtp(body);
                    Log.e(TAG, "OTP received");

                    // Sending broadcast for one time password
                    intent.getExtras();
                    Intent broadCastIntent = new Intent("OTP");
                    broadCastIntent.setPackage(context.getPackageName());
                    broadCastIntent.putExtra("message", otp);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(broadCastIntent);

                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
        }
    }

    // Extracting otp from sms
    private String extractOtp(String msg) {
        String array[] = msg.split(" ");
        String otpCode = array[array.length - 1];
        otpCode = otpCode.replace(".", "");
        return otpCode;
    }


}

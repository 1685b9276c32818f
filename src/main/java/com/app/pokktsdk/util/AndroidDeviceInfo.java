/*
 * Static helpers that read device, network, screen, storage and location facts from Android system
 * services, mostly returned as strings. Several identifier getters check a permission first and
 * return an empty string when the permission is missing or the platform gives null. Location lives
 * in one shared static field. updateLocationInfo registers a single network-provider listener that
 * stores the first fix and then unregisters itself. getDeviceLocation overwrites the field with
 * the last known fix when permission allows, and getDeviceAddress turns a Location into a JSON
 * address string through Geocoder.
 */
package com.app.pokktsdk.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class AndroidDeviceInfo {

    /**
     * Shared by the listener in updateLocationInfo and by getDeviceLocation. It holds the latest
     * fix either of them stored, or null if none has arrived yet.
     */
    static Location location = null;

    /**
     * Created only once. While it is non-null, later updateLocationInfo calls register nothing,
     * even after the listener has removed itself from the location manager.
     */
    private static LocationListener locationListener = null;

    /**
     * Returns "" when the Wi-Fi state permission is missing or the connection info reports no
     * address.
     */
    public static String getMacAddress(Context context) {
        String macAddress = "";
        if (AndroidDeviceInfo.isPermissionAvailable(context,
                "android.permission.ACCESS_WIFI_STATE")) {
            WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            macAddress = manager.getConnectionInfo().getMacAddress();
            if (macAddress == null) {
                macAddress = "";
            }
        }
        return macAddress;
    }

    /**
     * Checks the permission for the calling process or this app itself, so the answer reflects
     * what this app holds.
     */
    public static boolean isPermissionAvailable(Context context, String permissionName) {
        return context.checkCallingOrSelfPermission(
                permissionName) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Gated on the phone-state permission rather than a settings permission. Returns "" when that
     * permission is absent or the setting reads as null.
     */
    public static String getAndroidId(Context context) {
        String androidId = "";
        if (AndroidDeviceInfo.isPermissionAvailable(context,
                "android.permission.READ_PHONE_STATE")) {
            androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        if (androidId == null)
            androidId = "";
        return androidId;
    }

    public static String getDeviceType(Context context) {
        String deviceType;
        // Masking with 15 keeps the low four bits, which hold the screen-size class. LARGE and
        // anything above it count as a tablet, while SMALL and NORMAL count as a phone.
        int deviceStatus = context.getResources().getConfiguration().screenLayout & 15;
        if (deviceStatus >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            deviceType = "Tablet";
        } else {
            deviceType = "Phone";
        }
        return deviceType;
    }

    /**
     * Only NameNotFoundException is read as "not installed"; any other exception from the lookup
     * propagates to the caller.
     */
    public static boolean isPackageInstalled(Context context, String packagename) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * An active Wi-Fi network takes priority over the cellular type. Otherwise the telephony
     * network type maps to "2G", "3G", "4G" or "Unknown". Any exception, such as a missing
     * service, returns "" rather than "Unknown".
     */
    public static String getNetworkClass(Context context) {
        String networkType = "Unknown";
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int network = manager.getNetworkType();
            ConnectivityManager connectivityMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = connectivityMgr.getActiveNetworkInfo();
            if (netInfo != null && netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                networkType = "Wifi";
            } else {
                switch (network) {
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        networkType = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        networkType = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        networkType = "4G";
                        break;
                    default:
                        networkType = "Unknown";
                }
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
            return "";
        }
        return networkType;
    }

    public static String getScreenDensityX(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(metrics);
        // Concatenating with "" turns the float dpi into text, so 320f becomes "320.0".
        return metrics.xdpi + "";
    }

    /**
     * Only the four listed buckets get names; any other density, for example 480 dpi, returns "".
     */
    public static String screenDensityCategory(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        String density = "";

        switch (metrics.densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                density = "LDPI";
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                density = "MDPI";
                break;
            case DisplayMetrics.DENSITY_HIGH:
                density = "HDPI";
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                density = "XHDPI";
                break;
        }
        return density;
    }

    public static String getScreenDensityY(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(metrics);
        return metrics.ydpi + "";
    }

    /**
     * A null package name is turned into "" so that callers always get a string.
     */
    public static String getPackageName(Context context) {
        String packageName = context.getPackageName();
        if (packageName == null) {
            packageName = "";
        }
        return packageName;
    }

    /**
     * Reads the pixel width of the default display in its current rotation and returns it as
     * decimal text.
     */
    public static String getScreenWidth(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(metrics);
        return metrics.widthPixels + "";
    }

    public static String getScreenHeight(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(metrics);
        return metrics.heightPixels + "";
    }

    /**
     * An Activity is required for getCurrentFocus. Nothing happens when no view has focus, and any
     * failure is only logged.
     */
    public static void hideKeyboard(Activity context) {
        try {
            InputMethodManager inputManager = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            View focusView = context.getCurrentFocus();
            if (focusView != null) {
                IBinder binder = focusView.getWindowToken();
                inputManager.hideSoftInputFromWindow(binder,
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            Logger.printStackTrace("KeyBoardUtil", e);
        }
    }

    public static String getCarrierName(Context context) {
        String carrierName = ((TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
        if (carrierName == null) {
            carrierName = "";
        }
        return carrierName;
    }

    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    /**
     * Reads the JVM http.agent system property, which may be null.
     */
    public static String getUserAgent() {
        return System.getProperty("http.agent");
    }


    /**
     * Returns "" if the package lookup throws, and versionName is passed through as it is.
     */
    public static String appVersion(Context context) {
        String version = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }

        return version;
    }

    /**
     * Avoids repeating the maker when the model already starts with it. For example, maker "acme"
     * with model "acme X1" gives "Acme X1", and maker "acme" with model "X1" also gives "Acme X1".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    public static String language() {
        return "en";
    }

    public static String page() {
        return "" + 1;
    }

    /**
     * Only the first character is upper-cased and the rest is kept as is. A null or empty input
     * gives "".
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Returns "" without the phone-state permission. With the permission, whatever getDeviceId
     * returns, including null, is passed through.
     */
    public static String getIMEINo(Context context) {
        String imeiNo = "";
        if (AndroidDeviceInfo.isPermissionAvailable(context,
                "android.permission.READ_PHONE_STATE")) {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imeiNo = manager.getDeviceId();
        }
        return imeiNo;
    }

    /**
     * Calls the telephony manager directly without the permission check used by getIMEINo, and may
     * return null.
     */
    public static String getIMSINumber(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getSubscriberId();
    }

    /**
     * Prefers the app's external cache directory, with a trailing slash added. When that directory
     * is null or does not exist, it falls back to a fixed folder under the root of shared external
     * storage.
     */
    public static String getBasePath(Activity activity) {
        String basePath;

        File path = activity.getApplication().getExternalCacheDir();
        if (path != null && path.exists()) {
            basePath = path.getAbsolutePath() + '/';
        } else {
            basePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pokkt/";
        }
        return basePath;
    }

    /**
     * True only when the mobile-data network exists and is connected; Wi-Fi state is not
     * considered.
     */
    public static boolean isMobileInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileNetworkInfo = manager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        return mobileNetworkInfo != null && mobileNetworkInfo.isConnected();
    }

    /**
     * Runs three checks in order: Wi-Fi connected, then mobile data connected or connecting, then
     * WiMAX connected on API 8 and up. The first check that passes returns true, and any exception
     * gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager conenctivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conenctivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null
                    && conenctivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) {
                return true;
            } else if (((TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE)).getDataState() == TelephonyManager.DATA_CONNECTED
                    || ((TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE)).getDataState() == TelephonyManager.DATA_CONNECTING) {
                return true;

            } else if (getApiVersion() >= Build.VERSION_CODES.FROYO
                    && conenctivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIMAX) != null
                    && conenctivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIMAX)
                    .getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
        return false;
    }

    /**
     * Needs both the write permission and a read-write mount, so a read-only mount counts as not
     * writable.
     */
    public static boolean isExternalStorageWritable(Context context) {
        if (!isPermissionAvailable(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            return false;
        }
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * Both read-write and read-only mounts count as readable.
     */
    public static boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }
        return false;
    }

    public static int getApiVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static List<PackageInfo> getInstalledPackages(Context context) {
        return context.getPackageManager().getInstalledPackages(PackageManager.GET_ACTIVITIES);
    }

    /**
     * Returns the ISO country code of the registered network, such as "in", rather than a full
     * name. Any value that hasValue rejects becomes "Unknown".
     */
    public static String getCountryName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String countryName = manager.getNetworkCountryIso();
        if (!PokktUtils.hasValue(countryName)) {
            countryName = "Unknown";
        }
        return countryName;
    }


    /**
     * Needs the coarse-location permission. It asks the network provider for updates no more often
     * than every 120000 ms, which is two minutes, with no minimum distance. Throwable is caught so
     * that no failure reaches the caller.
     */
    public static void updateLocationInfo(Context context) {
        try {
            if (!isPermissionAvailable(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                return;
            }
            final LocationManager systemService = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationListener == null) {
                // One-shot listener: stores the first fix and unregisters itself
                locationListener = new LocationListener() {
                    @Override
                    public void onStatusChanged(String s, int i, Bundle bundle) {
                        Logger.i("onStatusChanged" + s);
                    }

                    @Override
                    public void onProviderEnabled(String s) {
                        Logger.i("onProviderEnabled" + s);

                    }

                    @Override
                    public void onProviderDisabled(String s) {
                        Logger.i("onProviderDisabled" + s);

                    }

                    @Override
                    public void onLocationChanged(Location location) {
                        Logger.i("onLocationChanged " + location.toString() + ":" + location.getLongitude() + location.getLatitude());
                        // The fix is stored in the shared field before the listener unregisters,
                        // so each registration captures exactly one fix.
                        AndroidDeviceInfo.location = location;
                        try {
                            systemService.removeUpdates(this);
                        } catch (Exception e) {
                            Logger.e("Could not remove the location listener");
                        }
                    }
                };

                try {
                    // This overload delivers callbacks on the calling thread's looper. A failure
                    // here is only logged, and locationListener stays set.
                    systemService.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 120000, 0, locationListener);
                } catch (Exception e) {
                    Logger.printStackTrace(e);
                }
            }

        } catch (Throwable throwable) {
            Logger.printStackTrace("Error in getting location", throwable);
        }

    }


    /**
     * Without permission it returns the cached field unchanged. Otherwise it replaces the field
     * with the network provider's last known fix, which may be null and then overwrites a fix the
     * listener had stored.
     */
    public static Location getDeviceLocation(Context context) {

        LocationManager locationManager;
        try {
            if (!isPermissionAvailable(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                return location;
            }
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            try {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
            if (location != null) {
                Logger.i("Last Location " + location.toString() + ": Longitude: " + location.getLongitude() + " Latitude: " + location.getLatitude());
            }
        } catch (Throwable throwable) {
            Logger.printStackTrace("Error in getting location", throwable);
        }

        return location;
    }

    /**
     * Returns "{}" when the location is null, the lookup throws or finds nothing. Otherwise the
     * first of at most one match fills six keys, and any key whose getter returns null is left
     * out, because JSONObject.put with a null value removes that key.
     */
    public static String getDeviceAddress(Context context, Location location) {

        List<Address> addresses;
        JSONObject addressJson = new JSONObject();
        if (location != null) {
            try {
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && addresses.size() > 0) {
                    Address address = addresses.get(0);
                    if (address != null) {
                        addressJson.put("pin", address.getPostalCode());
                        addressJson.put("country", address.getCountryName());
                        addressJson.put("state", address.getAdminArea());
                        addressJson.put("city", address.getLocality());
                        addressJson.put("locality", address.getSubLocality());
                        addressJson.put("area", address.getSubAdminArea());
                        Logger.i(address.toString());
                        Logger.i(addressJson.toString());
                    }
                }
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
        }
        return addressJson.toString();
    }

}

/*
 * Holds the content of a banner (image URL, text, a validity date string, a redirect URL and
 * shown/clickable flags) and decides expiry by comparing a yyyyMMdd date string against the
 * application's current date. Most fields are fixed by one of the constructors; only the redirect
 * URL and clickable flag have setters.
 */
package welledor.android.com.welledor.model;

import java.text.SimpleDateFormat;
import java.util.Date;

import welledor.android.com.welledor.WelledorApplication;

public class PushBanner {
    private String bannerImageUrl;
    private String bannerText;
    /**
     * Stored as text and not parsed here; isExpired works on whatever date string its caller
     * passes.
     */
    private String validUntil;
    private String redirectUrl;
    private boolean isShown;
    private boolean isClickable;

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public String getBannerText() {
        return bannerText;
    }

    public boolean isShown() {
        return isShown;
    }

    public String getValidUntil() {
        return validUntil;
    }

    public boolean isClickable() {
        return isClickable;
    }

    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    /**
     * This shorter form leaves redirectUrl null and isClickable false.
     */
    public PushBanner(String bannerImageUrl, String bannerText, String validUntil, boolean shown) {
        this.bannerImageUrl = bannerImageUrl;
        this.bannerText = bannerText;
        this.validUntil = validUntil;
        isShown = shown;
    }

    public PushBanner(String bannerImageUrl, String bannerText, String validUntil, boolean shown, String redirectUrl, boolean isClickable) {
        this.bannerImageUrl = bannerImageUrl;
        this.bannerText = bannerText;
        this.validUntil = validUntil;
        isShown = shown;
        this.redirectUrl = redirectUrl;
        this.isClickable = isClickable;
    }

    /**
     * Parses the argument and the application's current date with the pattern yyyyMMdd and returns
     * true only when the application date is strictly later; the same day or an earlier
     * application date gives false.
     */
    public boolean isExpired(String currDate)
    {
        try {
            boolean isExpired = true;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            Date date1 = sdf.parse(currDate);
            Date date2 = sdf.parse(WelledorApplication.getInstance().getCurrentDate());

            System.out
                    .println(sdf.format(date1));
            System.out
                    .println(sdf.format(date2));

            // compareTo above zero means the application date falls after the argument, e.g. the
            // argument names the day before today.
            if(date2.compareTo(date1)>0){
                isExpired = true; //expired
            }else if(date2.compareTo(date1)<0){
                System.out.println("Date1 is before Date2");
                isExpired = false; //not expired.
            }else if(date2.compareTo(date1)==0){
                System.out.println("Date1 is equal to Date2");
                isExpired = false; //not expired.
            }else{
                System.out.println("How to get here?");
            }
            return isExpired;
         } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

}

/*
 * One entry of a user's activity history, with the creation timestamp kept as a raw string and
 * converted when it is read. getCreated_at and getDescription parse the same UTC timestamp
 * pattern. The first reformats the time into the device's time zone, and the second turns its age
 * into a count of days or weeks. The item also carries a NoContent Type, CONTENT by default, which
 * the Type constructor or setType can replace.
 */
package welledor.android.com.welledor.model;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class UserHistoryItem implements NoContent{
    private String activity_type;
    private String points;
    private String created_at;
    private String activity_icon;
    private Type type = Type.CONTENT;

    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    @SuppressLint("SimpleDateFormat")
    public String getCreated_at() {
        Date date = null;
        SimpleDateFormat destFormat = null;
        if (created_at != null) {
            Calendar cal = Calendar.getInstance();

            try {

                TimeZone misTimeZone = cal.getTimeZone();
                // The trailing "Z" is removed and UTC is set explicitly, because the pattern has
                // no zone letter. The output format uses the device's default zone, so a stored
                // 10:00:00.000 shows as 12:00:00 on a UTC+2 device.
                SimpleDateFormat sourceDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
                sourceDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                date                = sourceDateFormat.parse(created_at.replace("Z", ""));
                destFormat          = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                destFormat.setTimeZone(misTimeZone);
                cal.setTime(date);

            } catch (ParseException e) {
                e.printStackTrace();
            }
            // After a ParseException, date stays null and an empty string is returned, so
            // destFormat is only used after a successful parse.
            if (date == null) {
                return "";
            }
            return destFormat.format(date);
        }else {
            return "";
        }
    }

    @SuppressLint("SimpleDateFormat")
    public String getDescription() {
        String description = "";
        if (created_at != null) {
            Calendar cal = Calendar.getInstance();

            try {

                TimeZone misTimeZone = cal.getTimeZone();
                SimpleDateFormat sourceDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
                sourceDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date date = sourceDateFormat.parse(created_at.replace("Z", ""));
                SimpleDateFormat destFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                destFormat.setTimeZone(misTimeZone);
                cal.setTime(date);

                Calendar currentCal     = Calendar.getInstance();
                // Integer division truncates toward zero: 47 hours gives 1 day, 13 days gives 1
                // week (13 / 7), and a timestamp less than a day in the future also gives 0.
                long MILLIS_IN_A_DAY    = 1000 * 60 * 60 * 24;
                long challengeTimeStamp = cal.getTimeInMillis();

                long difference = currentCal.getTimeInMillis() - challengeTimeStamp;
                long daysDifference = (difference / MILLIS_IN_A_DAY);

                // Up to 6 days is reported in days and 7 or more in whole weeks. A null timestamp
                // or a parse failure leaves the description empty.
                if (daysDifference > 6) {
                    int differenceInWeek = (int) (daysDifference/7);
                    description = differenceInWeek +" week ago";
                }else {
                    description = daysDifference +" day ago";
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return description;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getActivity_icon() {
        return activity_icon;
    }

    public void setActivity_icon(String activity_icon) {
        this.activity_icon = activity_icon;
    }

    public UserHistoryItem(){}

    public UserHistoryItem(Type type) {
        this.type = type;
    }

    @Override
    public void setType(Type type) {
        this.type = type;
    }

    @Override
    public Type getType() {
        return type;
    }
}

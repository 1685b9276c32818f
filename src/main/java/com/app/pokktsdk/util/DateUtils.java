/*
 * Splits the span between two dates into whole years, months and days by subtracting calendar
 * fields, borrowing from the next larger unit whenever a part comes out negative.
 */
package com.app.pokktsdk.util;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /**
     * Whole years, months and days from the earlier date to the later one.
     */
    public static int[] diffInParts(Date later, Date earlier) {
        Calendar from = Calendar.getInstance();
        from.setTime(earlier);
        Calendar to = Calendar.getInstance();
        to.setTime(later);
        int years = to.get(Calendar.YEAR) - from.get(Calendar.YEAR);
        int months = to.get(Calendar.MONTH) - from.get(Calendar.MONTH);
        int days = to.get(Calendar.DAY_OF_MONTH) - from.get(Calendar.DAY_OF_MONTH);
        // Borrow a month. For example, take earlier on day 20 of month M and later on day 5 of
        // M+2, where M+1 has 29 days. That gives months 2 and days -15; months drops to 1, from
        // moves to day 20 of M+1, and days = 5 - 20 + 29 = 14.
        if (days < 0) {
            months--;
            // The offset is the total month count, so it is right even while months is still
            // negative and years has not yet been borrowed from.
            from.add(Calendar.MONTH, years * 12 + months);
            days = to.get(Calendar.DAY_OF_MONTH) - from.get(Calendar.DAY_OF_MONTH)
                    + from.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        // For example, month 10 to month 2 of the next year gives years 1 and months -8, which
        // become 0 years and 4 months.
        if (months < 0) {
            years--;
            months += 12;
        }
        return new int[]{years, months, days};
    }
}

/*
 * Formats a Date as an HTTP date string, always in GMT and with English day and month names.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.internal.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    /**
     * For example "Tue, 15 Nov 1994 08:12:31 GMT".
     */
    public static String formatRfc2616Date(Date date) {
        // A new SimpleDateFormat is made on each call, because instances of that class must not be
        // shared across threads.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(date);
    }
}

package com.dravovex.ipl.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {

    // A match's date and time as the API gives them, in GMT
    private static Date parseGmt(String dateTime) throws ParseException {
        SimpleDateFormat gmtFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        gmtFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return gmtFormat.parse(dateTime);
    }

    // Local date and time of a match, for display
    public static DateTime getDateTimeLocal(String dateTime) {
        try {
            Date date = parseGmt(dateTime);
            return new DateTime(new SimpleDateFormat("E, dd MMM yyyy").format(date),
                    new SimpleDateFormat("hh:mm a").format(date));
        } catch (ParseException e) {
            return new DateTime("", "");
        }
    }

    // Local date and time of a match as the countdowns parse it
    public static String getDateTimeLocalWithoutFormatting(String dateTime) {
        try {
            return new SimpleDateFormat("dd/M/yyyy HH:mm:ss").format(parseGmt(dateTime));
        } catch (ParseException e) {
            return "";
        }
    }

    public static String getFormatedDateWithoutYear(String date) {
        try {
            return new SimpleDateFormat("E dd MMM").format(new SimpleDateFormat("dd/MM/yyyy").parse(date));
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    // Timestamps are epoch seconds, as the API's match timestamp
    public static boolean isTimestampGreater(String pushedTimestamp, String savedTimestamp) {
        if (pushedTimestamp == null || pushedTimestamp.isEmpty())
            return false;
        if (savedTimestamp == null || savedTimestamp.isEmpty())
            return true;
        try {
            return Long.parseLong(pushedTimestamp.trim()) > Long.parseLong(savedTimestamp.trim());
        } catch (NumberFormatException e) {
            return false;
        }
    }
}

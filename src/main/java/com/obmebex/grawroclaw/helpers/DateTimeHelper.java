/*
 * Formats dates and durations for display. It parses server date strings, labels today or
 * yesterday with the time or shows a plain date, and turns millisecond or second counts into MM:SS
 * or date text. Output formatters use the device's default locale and time zone. The two input
 * parsers use Locale.US, so English day and month names parse on any device.
 */
package com.obmebex.grawroclaw.helpers;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@SuppressWarnings("deprecation")
public class DateTimeHelper {

    /**
     * Expects yyyy-MM-dd HH:mm:ss read in the default time zone. Unparseable text gives "", while
     * null throws NullPointerException, which is not caught here.
     */
    public static String dateStringToPodcastFormat(String simpleDate) {
        SimpleDateFormat formatInput = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Date dateResult;

        try {
            dateResult = formatInput.parse(simpleDate);
            return dateToNewsFormat(dateResult);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String dateStringToNewsFormat(String simpleDate) {
        // Reads feed-style dates that carry a zone offset, so the parsed instant is shifted to
        // local time before the today and yesterday checks.
        SimpleDateFormat formatInput = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.US);
        Date dateResult;

        try {
            dateResult = formatInput.parse(simpleDate);
            return dateToNewsFormat(dateResult);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Today is checked before yesterday. Any other date, past or future, falls through to
     * dd.MM.yyyy. Both labels show a 24-hour HH:mm time.
     */
    private static String dateToNewsFormat(Date dateResult) {
        try {
            if (isToday(dateResult)) {
                String today = new SimpleDateFormat("HH:mm").format(dateResult);
                return String.format("Dzisiaj (%s)", today);
            }

            if (isYesterday(dateResult)) {
                String yesterday = new SimpleDateFormat("HH:mm").format(dateResult);
                return String.format("Wczoraj (%s)", yesterday);
            }

            SimpleDateFormat newsDate = new SimpleDateFormat("dd.MM.yyyy");
            return newsDate.format(dateResult);
        } catch (Exception e) {
            Log.e("", "", e);
            return "";
        }
    }

    /**
     * Compares the calendar year and day of year, not a 24-hour window, so 23:59 and 00:01 of the
     * next day count as different days.
     */
    public static boolean isToday(Date date) {
        Calendar todayCalendar = Calendar.getInstance();
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTime(date);

        return todayCalendar.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR) &&
                todayCalendar.get(Calendar.DAY_OF_YEAR) == dateCalendar.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isYesterday(Date date) {
        Calendar todayCalendar = Calendar.getInstance();
        // Moving back one day before reading YEAR and DAY_OF_YEAR handles the year boundary: on
        // the first day of a year, yesterday carries the previous year and that year's last day
        // number.
        todayCalendar.add(Calendar.DAY_OF_MONTH, -1);
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTime(date);

        return todayCalendar.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR) &&
                todayCalendar.get(Calendar.DAY_OF_YEAR) == dateCalendar.get(Calendar.DAY_OF_YEAR);
    }

    // Zamienia milisekundy na czas z MM:SS
    public static String milisecondsToFormatTime(long milliseconds) {
        // Integer division drops the remainder, so 125999 ms becomes 125 s, which is "02:05".
        // Minutes are not capped, so 3600000 ms gives "60:00".
        int seconds = (int) (milliseconds / 1000);
        int minutes = seconds / 60;
        seconds = seconds % 60;

        String secondsString = String.format("%02d", seconds);
        String minutesString = String.format("%02d", minutes);
        return minutesString + ":" + secondsString;
    }

    /**
     * True only when more than thisTimeMs has passed since dateToInt. For example, a time saved
     * exactly 60000 ms ago with thisTimeMs 60000 gives false.
     */
    public static boolean isLater(long dateToInt, long thisTimeMs) {
        return System.currentTimeMillis() - dateToInt > thisTimeMs;
    }

    public static String millisecondsToDate(long dateToInt) {
        return new SimpleDateFormat("dd-MM-yyyy").format(new Date(dateToInt));
    }

    /**
     * The showSeconds flag only chooses between the two patterns; the one-argument overload below
     * leaves seconds out.
     */
    public static String milisecondsToFormatDate(long dateToInt, boolean showSeconds) {
        Date d = new Date();
        d.setTime(dateToInt);

        DateFormat f;

        if (showSeconds) {
            f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } else {
            f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }

        return f.format(d);
    }

    public static String milisecondsToFormatDate(long dateToInt) {
        return milisecondsToFormatDate(dateToInt, false);
    }

    /**
     * A sortable stamp with no spaces or colons, usable inside file names.
     */
    public static String getFileFormatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
        return format.format(date);
    }

    // Zamienia sekundy na czas z MM:SS
    public static String secondsToFormatTime(int s) {
        // For example, 75 seconds gives "01:15".
        int minutes = s / 60;
        int seconds = s % 60;

        String secondsString = String.format("%02d", seconds);
        String minutesString = String.format("%02d", minutes);
        return minutesString + ":" + secondsString;
    }

}

/*
 * Builds 24 hourly slots counting back from the current hour. Each slot has a zero-padded label
 * and the day label "DZISIAJ" or "WCZORAJ".
 */
package com.obmebex.grawroclaw.helpers;

import com.obmebex.grawroclaw.model.PlayedHour;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PlayedHelper {
    public static List<PlayedHour> generateCurrentHours() {
        List<PlayedHour> res = new ArrayList<PlayedHour>(24);
        Calendar calendar = Calendar.getInstance();
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        String day = "DZISIAJ";
        for (int i = 0; i < 24; i++) {
            int hour = currentHour - i;
            if(hour < 0) {
                // Negative hours wrap to the previous day. At 02:xx, step 3 gives -1, which
                // becomes 23, and day stays "WCZORAJ" for every later slot.
                hour = 24 - Math.abs(hour);
                day = "WCZORAJ";
            }
            String hourName = String.valueOf(hour) + ":00";
            // Single-digit hours are padded, so 7 becomes "07:00".
            if(hour < 10)
                hourName = "0" + hourName;
            PlayedHour ph = new PlayedHour(hourName, day, hour);
            res.add(ph);
        }
        return  res;
    }
}

/*
 * Static converters between server strings and Android values: hex colours, "1"/"0" flags and
 * HTML-to-plain text.
 */
package com.obmebex.grawroclaw.helpers;

import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;

public class ConvertsHelper {
    public static int stringColorToInt(String color) {
        // white with zero alpha
        int result = 0xFFFFFF;

        // Only the exact #RRGGBB form is parsed, so "#ff0000" gives opaque red 0xFFFF0000. "#f00",
        // an eight-digit value or a colour name keeps the default. A null color throws.
        if (true == color.matches("^#([A-Fa-f0-9]{6})$")) {
            result = Color.parseColor(color);
        }

        return result;
    }

    public static boolean stringToBool(String value) {
        // Only "1", with or without surrounding spaces, is true; null, "" and "true" are false.
        return !TextUtils.isEmpty(value) && value.trim().equals("1");
    }

    public static String boolToString(Boolean value) {
        // A null value throws on unboxing.
        if (true == value) {
            return "1";
        } else {
            return "0";
        }
    }

    public static String fromHtml(String html) {
        if (null == html) {
            return "";
        }

        // The two-argument fromHtml exists from API 24; older versions take the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
        } else {
            return Html.fromHtml(html).toString();
        }
    }

}

package com.obmebex.grawroclaw.helpers;

import com.thefinestartist.utils.preferences.Pref;

public class UserHelper {

    public static boolean isLogged() {
        return !Pref.get("PREF_LOGIN","").trim().isEmpty();
    }

    public static void logout() {
        Pref.remove("PREF_LOGIN");
        Pref.remove("PREF_PASS");
    }

    public static String getLogin() {
        return Pref.get("PREF_LOGIN","");
    }

    public static String getPasss() {
        return Pref.get("PREF_PASS","");
    }

    public static boolean isFacebook() {
        return Pref.get("PREF_FACEBOOK",false);
    }
}

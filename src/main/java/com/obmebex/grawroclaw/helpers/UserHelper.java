/*
 * Reads and clears the stored login, password and Facebook flag in preferences; a user counts as
 * logged in when the stored login is non-blank, so a login of only spaces counts as logged out.
 */
package com.obmebex.grawroclaw.helpers;

import com.obmebex.grawroclaw.core.Constants;
import com.thefinestartist.utils.preferences.Pref;

public class UserHelper {

    public static boolean isLogged() {
        return !Pref.get(Constants.PREF_LOGIN,"").trim().isEmpty();
    }

    /**
     * Only the login and password keys are removed; the Facebook flag stays as stored.
     */
    public static void logout() {
        Pref.remove(Constants.PREF_LOGIN);
        Pref.remove(Constants.PREF_PASS);
    }

    public static String getLogin() {
        return Pref.get(Constants.PREF_LOGIN,"");
    }

    public static String getPasss() {
        return Pref.get(Constants.PREF_PASS,"");
    }

    public static boolean isFacebook() {
        return Pref.get(Constants.PREF_FACEBOOK,false);
    }
}

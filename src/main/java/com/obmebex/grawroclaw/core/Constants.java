/*
 * Holds app-wide constants: the radio id, preference keys, endpoint URL templates with format
 * placeholders, and element-type codes sent through IRmfClickListener.clickElement. It also holds
 * the push and connect settings, default length limits and request codes. Two values, USER_AGENT
 * and DEVICE_ID, are not literals: DeviceHelper computes them once, when the class is first
 * initialised, from whatever application context Ctx returns then. Static fields initialise in
 * declaration order, so USER_AGENT_RETRO can read USER_AGENT because it comes later.
 */
package com.obmebex.grawroclaw.core;

import android.os.Build;

import com.obmebex.grawroclaw.helpers.DeviceHelper;
import com.thefinestartist.utils.content.Ctx;

public class Constants {
    /**
     * The numeric and string forms must stay equal, and STATION_URL also repeats this id as a
     * literal.
     */
    public static final int RADIO_ID = 162;
    public static final String RADIO_ID_STRING = "162";
    public static final String APP_VERSION = "1.2";
    public static final String APP_AGENT = "GRA WROCLAW Android";
    public static final String APP_IDENTIFICATOR = "GRATORUNANDROID";
    public static final String PREF_FACEBOOK = "PREF_FACEBOOK";
    public static final String PREF_COUNTER_HITS = "PREF_COUNTER_HITS";
    public static final String PREF_COUNTER_EVENTS = "PREF_COUNTER_EVENTS";
    public static final String PREF_DEVICE_NAME = "PREF_DEVICE_NAME";
    public static final String PREF_LAST_DATA_REFRESH = "PREF_LAST_DATA_REFRESH";
    public static final String PREF_LAST_COUNTER_CHECK = "PREF_LAST_COUNTER_CHECK";
    public static final String PREF_LAST_COUNTERS_DATE = "PREF_LAST_COUNTERS_DATE";
    /**
     * For a device reporting SDK 30, the result reads "GRA WROCLAW Android/1.2 (<device name>)
     * (API:30)", where the name comes from DeviceHelper at class initialisation.
     */
    public static final String USER_AGENT = APP_AGENT + "/" + APP_VERSION + " (" + DeviceHelper.getBetterDeviceName(Ctx.getApplicationContext()) + ") (API:" + Build.VERSION.SDK_INT + ")";
    public static final String URL_NUMBERS = "http://www.music-radio.example/mob-app/liczby";
    public static final String URL_NEWS = "http://www.music-radio.example/mob-app/news/";
    public static final String URL_EVENTS = "http://www.music-radio.example/mob-app/powiadomienia";
    /**
     * The %d is filled with an integer hour, so formatting with 14 ends the path in "/godzina/14".
     */
    public static final String URL_PLAYED_HOUR = "http://www.music-radio.example/mob-app/muzyka/sekcja/playlista/godzina/%d";
    /**
     * The single %s takes a device id, such as DEVICE_ID.
     */
    public static final String URL_HOP_BEC = "http://www.music-radio.example/mob-app/muzyka/sekcja/hop-bec?device_id=%s";
    public static final String URL_HOP_BEC_VOTE = "http://www.music-radio.example/mob-app/muzyka/sekcja/hop-bec";
    public static final String URL_MUSIC_NEWS = "http://www.music-radio.example/mob-app/muzyka/sekcja/nowosci";
    /**
     * Each element code is passed as elementType to clickElement, so the values must stay
     * distinct. PlayedRecyclerAdapter sends 7 and 6, and PlayerPagerAdapter sends 1.
     */
    public static final int ELEMENT_PLAYLIST_MORE = 1;
    public static final int ELEMENT_EVENT = 12;
    public static final int ELEMENT_HOP_BEC_DOWN = 11;
    public static final int ELEMENT_HOP_BEC_UP = 10;
    public static final int ELEMENT_HIT_HOOK = 9;
    public static final int ELEMENT_HIT_YOUTUBE = 8;
    public static final int ELEMENT_PLAYED_HOOK = 7;
    public static final int ELEMENT_PLAYED_YOUTUBE = 6;
    public static final int ELEMENT_PLAYED_HOUR = 5;
    public static final int ELEMENT_HOP_BEC_HOOK = 4;
    public static final int ELEMENT_NEWS = 3;
    public static final int ELEMENT_HOP_BEC_YOUTUBE = 2;

    /**
     * This is computed once at class initialisation and then fixed for the life of the process.
     */
    public static final String DEVICE_ID = DeviceHelper.getDeviceId(Ctx.getApplicationContext());

    public static final String FILE = "FILE";
    public static final String PLATFORM_CONNECT = "ANDROID";
    /**
     * Holds the complete header line, name and value together, as a single string.
     */
    public static final String USER_AGENT_RETRO = "User-Agent: " + USER_AGENT;
    public static final String URL_SETTINGS = "https://connect.music-radio.example/settings.php";
    public static final String URL_CONNECT_LOGIN = "https://connect.music-radio.example/login.php";
    public static final String URL_CONNECT_REGISTER = "https://connect.music-radio.example/register.php";
    public static final String URL_CONNECT_UPLOAD = "https://connect.music-radio.example/fupload.php";
    public static final String URL_CONNECT_REMIND = "https://connect.music-radio.example/chpass.php";
    public static final String URL_CONNECT_GET_REGULATIONS = "https://connect.music-radio.example/getRegulations.php";
    public static final String URL_CONNECT_UPD_REGULATIONS = "https://connect.music-radio.example/updRegulations.php";
    public static final String URL_CONNECT_DELETE_USER = "https://connect.music-radio.example/delUser.php";
    public static final int DEFAULT_VIDEO_MAX_LENGTH = 20;
    public static final int DEFAULT_AUDIO_MAX_LENGTH = 1800;
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    public static final String PREF_PUSH_1 = "PREF_PUSH_1";
    public static final String PREF_PUSH_2 = "PREF_PUSH_2";
    public static final String PREF_PUSH_3 = "PREF_PUSH_3";
    /**
     * Seven %s placeholders are filled positionally, so arguments must be supplied in the order
     * ck, dt, did, appid, pcu, pcr, pcg.
     */
    public static final String PUSH_REGISTER_STATE_URL = "http://push.radio-group.example/register.php?ck=%s&dt=%s&did=%s&appid=%s&pcu=%s&pcr=%s&pcg=%s";
    public static final String PUSH_SALT = "SALT_PLACEHOLDER";
    public static final String PREF_VIDEO_MAX_LENGTH = "VIDEO_MAX_LENGTH";
    public static final String PREF_AUDIO_MAX_LENGTH = "AUDIO_MAX_LENGTH";
    public static final String PREF_WIFI_ONLY = "PREF_WIFI_ONLY";
    /**
     * The ADD_ codes are the distinct values 7001 to 7004.
     */
    public static final int ADD_PHOTO = 7003;
    public static final int ADD_VIDEO = 7002;
    public static final int ADD_RECORD = 7001;
    public static final int ADD_ATTACHMENT = 7004;
    /**
     * The station id 162 is written literally here rather than taken from RADIO_ID, and the single
     * %s stays open for formatting.
     */
    public static final String STATION_URL = "http://www.stream-portal.example/mobile/station/162/RMFMAXXXANDROID/%s";
    public static final String STATION_PLAYLIST_URL = "http://www.stream-portal.example/stacje/playlista_%s.xml.txt";
    public static final String SALT_MAXXX = "APP_SALT_PLACEHOLDER";
    public static final String PREF_LAST_RADIO = "PREF_LAST_RADIO";
    public static final String SALT_CONNECT = "SALT_PLACEHOLDER";
    public static final String PREF_PASS = "PREF_PASS";
    public static final String PREF_LOGIN = "PREF_LOGIN";

    //request codes
    public static final int REQUEST_RECORD_AUDIO = 332;
    /**
     * The request codes run consecutively from 332 to 341, each value distinct.
     */
    public static final int REQUEST_TAKE_PHOTO = 333;
    public static final int REQUEST_RECORD_VIDEO = 334;
    public static final int REQUEST_IMPORT_PHOTO = 335;
    public static final int REQUEST_IMPORT_VIDEO = 336;
    public static final int REQUEST_ATTACH = 337;
    public static final int REQUEST_DELETE_MATERIAL = 338;
    public static final int REQUEST_EDIT_MATERIAL = 339;
    public static final int REQUEST_SEND_MATERIAL = 340;
    public static final int REQUEST_TO_LONG_VIDEO = 341;
}

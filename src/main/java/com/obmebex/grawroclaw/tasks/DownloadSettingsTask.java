/*
 * Fetches server limits for audio and video length and stores them as integers in preferences,
 * with no listener and no result. It runs as a plain AsyncTask, so its only effect is the two
 * preference writes.
 */
package com.obmebex.grawroclaw.tasks;

import android.os.AsyncTask;

import com.obmebex.grawroclaw.core.Constants;
import com.obmebex.grawroclaw.helpers.InternetHelper;
import com.thefinestartist.utils.preferences.Pref;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadSettingsTask extends AsyncTask<Void,Void,Void> {

    @Override
    protected Void doInBackground(Void... params) {

        try {
            String rawResult = InternetHelper.downloadTextFile("https://grc.station-app.example/settings.php");

            JSONObject jsonObject = new JSONObject(rawResult);
            // Both values arrive as JSON strings and are parsed to int; for example, "120" becomes
            // 120.
            String maxAudioLength = jsonObject.getString("max_audio_length");
            String maxVideoLength = jsonObject.getString("max_video_length");

            int maxAudioLengthInt = Integer.parseInt(maxAudioLength);
            int maxVideoLengthInt = Integer.parseInt(maxVideoLength);

            // Both writes happen only after both values have parsed, so a bad second value stores
            // neither.
            Pref.put(Constants.PREF_AUDIO_MAX_LENGTH, maxAudioLengthInt);
            Pref.put(Constants.PREF_VIDEO_MAX_LENGTH, maxVideoLengthInt);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }
}

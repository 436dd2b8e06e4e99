/*
 * Fills a PlayedHour with the songs played in that hour, fetched from the playlist endpoint by
 * hour number. The parsed list is reversed before being stored, and the same PlayedHour object,
 * now changed, becomes _result.
 */
package com.obmebex.grawroclaw.tasks;

import com.cedarsoftware.util.io.JsonObject;
import com.cedarsoftware.util.io.JsonReader;
import com.obmebex.grawroclaw.helpers.InternetHelper;
import com.obmebex.grawroclaw.model.PlayedHour;
import com.obmebex.grawroclaw.model.PlayedSong;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadPlayedSongsTask extends BaseRmfTask<PlayedHour, PlayedHour> {

    public DownloadPlayedSongsTask(IRmfTask task) {
        super(task);
    }

    @Override
    protected Boolean doTask(PlayedHour hour) {

        boolean ret = true;

        try {

            List<PlayedSong> songsList = new ArrayList<>(20);

            Map<String, Object> readerArgs = new HashMap<>();
            readerArgs.put(JsonReader.USE_MAPS, true);
            // The hour number is inserted with %d; for example, an hour of 14 requests
            // .../godzina/14.
            JsonObject object = (JsonObject) JsonReader.jsonToJava(InternetHelper.downloadTextFile(String.format("http://www.station-app.example/mob-app/muzyka/sekcja/playlista/godzina/%d", hour.get_intHour())), readerArgs);
            Object[] objects = (Object[]) object.get("data");

            for (Object o : objects) {
                JsonObject jsonSong = (JsonObject) o;
                PlayedSong song = new PlayedSong(jsonSong);
                songsList.add(song);
            }

            // Reverses the order the feed delivered, so the last feed entry comes first.
            Collections.reverse(songsList);

            hour.set_playedItems(songsList);
            _result = hour;

        } catch (Exception ex) {
            ex.printStackTrace();

            // On any failure the passed hour keeps its previous items and _result stays unset.
            ret = false;
        }

        return ret;
    }
}

/*
 * Downloads three JSON feeds one after another and fills the three public collections below.
 * doTask runs loadNews, loadMusicNews and loadHopBec in that order. Any exception stops the
 * remaining loaders and makes the task report false, so on failure the collections may be partly
 * filled. downloadAndParseJson serves the first two loaders and returns the array under the
 * top-level "data" key. loadHopBec reads an object under "data" instead.
 */
package com.obmebex.grawroclaw.tasks;

import android.util.Log;

import com.cedarsoftware.util.io.JsonObject;
import com.cedarsoftware.util.io.JsonReader;
import com.obmebex.grawroclaw.core.Constants;
import com.obmebex.grawroclaw.helpers.InternetHelper;
import com.obmebex.grawroclaw.model.HopBec;
import com.obmebex.grawroclaw.model.HopBecList;
import com.obmebex.grawroclaw.model.MusicNews;
import com.obmebex.grawroclaw.model.News;

import java.util.ArrayList;
import java.util.List;

public class DownloadStartJsonTask extends BaseRmfTask<Void, Void>
{
    protected static final String TAG = "DownloadStartJsonTask";

    public DownloadStartJsonTask(IRmfTask parentTask)
    {
        super(parentTask);
    }

    /**
     * Filled by loadNews; the capacity of 30 only sizes the initial backing array.
     */
    public List<News> newses = new ArrayList<News>(30);
    public List<MusicNews> music_newses = new ArrayList<MusicNews>(30);
    /**
     * Receives the list id and both song groups from loadHopBec, with suggestions appended after
     * the regular songs.
     */
    public HopBecList hopBec = new HopBecList();

    @Override
    protected Boolean doTask(Void params)
    {
        Log.i(TAG, "StartJsonLoading");
        try
        {
            loadNews();
            loadMusicNews();

            loadHopBec();

            return true;
        }
        catch (Exception ex)
        {
            Log.e(TAG, "StartJsonLoading error", ex);
            return false;
        }
    }

    /**
     * Returns null when the download, the parse or a cast fails, because every exception is logged
     * and swallowed. loadNews and loadMusicNews loop over the result directly, so a null then
     * throws inside doTask, which reports false.
     */
    public static Object[] downloadAndParseJson(String url)
    {
        Object[] dataResult = null;
        try
        {
            String json = InternetHelper.downloadTextFile(url);
            JsonObject map = (JsonObject) JsonReader.jsonToMaps(json);
            dataResult = (Object[]) map.get("data");
        }
        catch (Exception ex)
        {
            Log.e(TAG, "downloadAndParseJson error", ex);
        }

        return dataResult;
    }

    private void loadNews()
    {
        Object[] dataList = downloadAndParseJson("http://www.station.example/mob-app/news/");

        for(Object el : dataList)
        {
            JsonObject dataContainer = (JsonObject) el;
            News news = new News(dataContainer);
            newses.add(news);
        }

        Log.i(TAG, "loadNews");
    }

    private void loadMusicNews()
    {
        Object[] dataList = downloadAndParseJson("http://www.station.example/mob-app/muzyka/sekcja/nowosci");

        for(Object el : dataList)
        {
            JsonObject dataContainer = (JsonObject) el;
            MusicNews news = new MusicNews(dataContainer);
            music_newses.add(news);
        }

        Log.i(TAG, "loadMusicNews");
    }

    private void loadHopBec()
    {
        String json = InternetHelper.downloadTextFile(String.format("http://www.station.example/mob-app/muzyka/sekcja/hop-bec?device_id=%s", Constants.DEVICE_ID));
        JsonObject map = (JsonObject) JsonReader.jsonToMaps(json);
        JsonObject dataMap = (JsonObject) map.get("data");

        // The cast and unboxing need "list_id" to be present as a Long; a missing key throws
        // NullPointerException and aborts the task.
        long listId = (Long) dataMap.get("list_id");
        hopBec.set_id(listId);

        Object[] dataList = (Object[]) dataMap.get("songs_list");
        Object[] dataSugestionsList = (Object[]) dataMap.get("songs_suggestions");

        for(Object el : dataList)
        {
            JsonObject dataContainer = (JsonObject) el;
            // Entries from songs_list get false here and entries from songs_suggestions get true
            // in the loop below, which keeps the two groups apart in one list.
            HopBec hopBecElement = new HopBec(dataContainer, false);
            hopBec._elements.add(hopBecElement);
        }

        for(Object el : dataSugestionsList)
        {
            JsonObject dataContainer = (JsonObject) el;
            HopBec hopBecElement = new HopBec(dataContainer, true);
            hopBec._elements.add(hopBecElement);
        }

        Log.i(TAG, "loadHopBec");
    }
}

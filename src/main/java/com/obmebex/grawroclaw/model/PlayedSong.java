/*
 * Podcast subclass for a played song: parseJsonObject copies song_* keys and the optional nested
 * hook, record, video and data objects into the id, title, artist, song URL, media URL, cover,
 * YouTube and hour fields. get_cover adapts the stored cover text on read, while the raw field
 * stays as parsed.
 */
package com.obmebex.grawroclaw.model;

import android.text.Html;
import android.util.Log;

import com.cedarsoftware.util.io.JsonObject;

import org.parceler.Parcel;

@Parcel
public class PlayedSong extends Podcast {

    protected String _artist;
    protected String _youtube;
    protected String _cover;
    protected String _hour;
    protected String _songUrl;

    public PlayedSong() {}

    public String get_cover() {
        // A missing cover yields an empty string rather than null.
        if (_cover == null) {
            return "";
        }
        // String.replace swaps every occurrence, so "a/100_100/b.jpg" becomes "a/200_200/b.jpg";
        // text without the pattern is returned unchanged.
        return _cover.replace("100_100", "200_200");
    }

    public void set_cover(String _cover) {
        this._cover = _cover;
    }

    public String get_artist() {
        return _artist;
    }

    public void set_artist(String _artist) {
        this._artist = _artist;
    }

    public String get_youtube() {
        return _youtube;
    }

    public void set_youtube(String _youtube) {
        this._youtube = _youtube;
    }

    public String get_hour() {
        return _hour;
    }

    public void set_hour(String _hour) {
        this._hour = _hour;
    }

    public String get_songUrl() {
        return _songUrl;
    }

    public void set_songUrl(String _songUrl) {
        this._songUrl = _songUrl;
    }

    public PlayedSong(JsonObject jsonObject){
        super(jsonObject);
    }

    @Override
    protected void parseJsonObject(JsonObject jsonObject) {
        try{
            _id = String.valueOf(jsonObject.get("song_id"));
            _title = Html.fromHtml((String)jsonObject.get("song_title")).toString();
            // Artist, like title, goes through Html.fromHtml, so markup and entities in it become
            // plain text.
            _artist = Html.fromHtml((String)jsonObject.get("song_artist")).toString();
            // song_url goes into _songUrl here, and this method leaves the inherited _link unset.
            _songUrl = String.valueOf(jsonObject.get("song_url"));

            JsonObject hook = (JsonObject) jsonObject.get("song_hook");
            if (hook != null) {
                _mediaUrl = String.valueOf(hook.get("hook_url"));
            }

            JsonObject song_record = (JsonObject) jsonObject.get("song_record");
            if (song_record != null) {
                this._cover = String.valueOf(song_record.get("record_cover_img"));
            }

            JsonObject video = (JsonObject) jsonObject.get("song_video");
            if (video != null) {
                _youtube = String.valueOf(video.get("yt_url"));
            }

            JsonObject song_data = (JsonObject) jsonObject.get("song_data");
            if (song_data != null) {
                _hour = String.valueOf(song_data.get("song_hour"));
            }

        } catch (Exception e) {
            // A failure, such as a nested value that is not a JsonObject, is only logged, and
            // fields assigned before it keep their parsed values.
            Log.e("PlayedSong", "parse Exception!");
        }
    }
}

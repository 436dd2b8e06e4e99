/*
 * Podcast subclass for a music item: parseJsonObject copies the song_* keys of a JSON object, plus
 * the optional nested hook and video objects, into the inherited id, title, link and media URL
 * fields and into the artist, YouTube and cover fields declared here.
 */
package com.obmebex.grawroclaw.model;

import android.text.Html;
import android.util.Log;

import com.cedarsoftware.util.io.JsonObject;

import org.parceler.Parcel;

@Parcel
public class MusicNews extends Podcast {

    protected String _artist;
    protected String _youtube;
    protected String _cover;

    public MusicNews() {
        super();
    }

    public MusicNews(JsonObject jsonObject){
        super(jsonObject);
    }

    public String get_artist(){return _artist;}
    public void set_artist(String artist) {this._artist = artist;}
    public String get_cover(){return _cover;}
    public void set_cover(String cover) {this._cover = cover;}
    public String get_youtube(){return _youtube;}
    public void set_youtube(String youtube) {this._youtube = youtube;}

    @Override
    protected void parseJsonObject(JsonObject jsonObject) {
        try{

            // String.valueOf turns a missing key into the text "null", not into a null reference.
            _id = String.valueOf(jsonObject.get("song_id"));
            _title = Html.fromHtml((String)jsonObject.get("song_title")).toString();
            _artist = String.valueOf(jsonObject.get("song_artist"));
            _link = String.valueOf(jsonObject.get("song_url"));

            JsonObject hook = (JsonObject) jsonObject.get("song_hook");
            if (hook != null) {
                _mediaUrl = String.valueOf(hook.get("hook_url"));
            }

            JsonObject video = (JsonObject) jsonObject.get("song_video");
            if (video != null) {
                _youtube = String.valueOf(video.get("yt_url"));
                _cover = String.valueOf(video.get("yt_cover_horizontal"));
            }

        } catch (Exception e) {
            // Any failure, such as a nested value that is not a JsonObject, is only logged, and
            // fields assigned before it keep their values.
            Log.e("News", "parse Exception!");
        }
    }
}

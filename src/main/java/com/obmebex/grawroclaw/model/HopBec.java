/*
 * Song entry parsed from JSON. It extends Podcast with voting state, position and change, artist,
 * cover, song URL and video link. The two-argument constructor stores the proposition flag before
 * parsing, because parseJsonObject fills position and change only for songs that are not
 * propositions. The nested song_hook, song_record, song_video and song_data objects are each
 * optional; any other parse failure is caught and logged, and the fields set so far keep their
 * values.
 */
package com.obmebex.grawroclaw.model;

import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import com.cedarsoftware.util.io.JsonObject;

import org.parceler.Parcel;

@Parcel
public class HopBec extends Podcast {

    protected boolean _canVote;
    protected long _position;
    protected String _songUrl;
    protected String _youtube;
    protected long _change;
    protected boolean _proposition;

    protected String _artist;
    protected String _cover;
    protected boolean _voteUp;

    public String get_youtube() {
        return _youtube;
    }

    public void set_youtube(String youtube) {
        _youtube = youtube;
    }

    public boolean is_proposition() {
        return _proposition;
    }

    public void set_proposition(boolean proposition) {
        _proposition = proposition;
    }

    public String get_artist() {
        return _artist;
    }

    public void set_artist(String artist) {
        _artist = artist;
    }

    /**
     * Returns "" rather than null when no cover is set. Otherwise it replaces the text 100_100
     * with 200_200, so "a/100_100.jpg" becomes "a/200_200.jpg".
     */
    public String get_cover() {
        if(_cover == null){
            return "";
        }
        return _cover.replace("100_100", "200_200");
    }

    public void set_cover(String cover) {
        _cover = cover;
    }

    public boolean is_canVote() {
        return _canVote;
    }

    public void set_canVote(boolean canVote) {
        _canVote = canVote;
    }

    public long get_change() {
        return _change;
    }

    public void set_change(long change) {
        _change = change;
    }

    public long get_position() {
        return _position;
    }

    public void set_position(long position) {
        _position = position;
    }

    public boolean is_voteUp() {
        return _voteUp;
    }

    public void set_voteUp(boolean voteUp) {
        _voteUp = voteUp;
    }

    public String get_songUrl() {
        return _songUrl;
    }

    public void set_songUrl(String songUrl) {
        _songUrl = songUrl;
    }

    @Override
    protected void parseJsonObject(JsonObject object) {
        try {
            _id = String.valueOf(object.get("song_id"));
            _title = Html.fromHtml((String) object.get("song_title")).toString();
            _artist = Html.fromHtml((String) object.get("song_artist")).toString();
            _songUrl = String.valueOf(object.get("song_url"));
            JsonObject hook = (JsonObject) object.get("song_hook");
            if (hook != null) {
                // Without a hook object, _mediaUrl keeps the empty string it starts with from
                // BaseModel.
                _mediaUrl = String.valueOf(hook.get("hook_url"));
            }
            JsonObject record = (JsonObject) object.get("song_record");
            if (record != null) {
                _cover = String.valueOf(record.get("record_cover_img"));
            }
            JsonObject video = (JsonObject) object.get("song_video");
            if (video != null) {
                _youtube = String.valueOf(video.get("yt_url"));
            }
            JsonObject data = (JsonObject) object.get("song_data");
            if (data != null) {
                _canVote = (boolean) data.get("song_can_vote");
                // The vote type is read only when voting is closed. A non-empty type containing
                // the letter h sets _voteUp true, any other non-empty type sets it false, and a
                // null or empty type leaves it unchanged.
                if (!_canVote) {
                    String voteTyp = (String) data.get("song_vote_type");
                    if (!TextUtils.isEmpty(voteTyp)) {
                        if (voteTyp.contains("h")) {
                            _voteUp = true;
                        } else {
                            _voteUp = false;
                        }
                    }
                }
            }
            // Propositions skip position and change, so both keep their default 0.
            if (!_proposition) {
                // A missing song_data object gives position 0.
                _position = null == data ? 0 : (long) data.get("song_position");
                if (null != data && data.get("song_change") != null) {
                    _change = (long) data.get("song_change");
                }
                else {
                    // An absent song_change is stored as Long.MIN_VALUE, which stays distinct from
                    // a real change of 0.
                    _change = Long.MIN_VALUE;
                }
            }
        } catch (Exception e) {
            Log.e("HopBec", "parse Exception!");
        }
    }

    public HopBec() {
        super();
    }

    public HopBec(JsonObject object, boolean isProposition) {
        // Parsing is called here directly rather than by passing the object to super, so the flag
        // above is already in place when parsing runs.
        _proposition = isProposition;
        parseJsonObject(object);
    }
}

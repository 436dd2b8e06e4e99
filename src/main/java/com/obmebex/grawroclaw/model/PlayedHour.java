/*
 * Model for one hour of a play history. It holds hour and day labels, the hour as an int and the
 * PlayedSong items played in it, set through the setters or the three-argument constructor; its
 * parseJsonObject override reads nothing from JSON.
 */
package com.obmebex.grawroclaw.model;

import com.cedarsoftware.util.io.JsonObject;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class PlayedHour extends BaseModel {

    protected String _hour;
    protected String _day;
    protected int _intHour;
    protected List<PlayedSong> _playedItems;

    public PlayedHour(){
        super();
    }

    public PlayedHour(String hour, String day, int intHour){
        this._hour = hour;
        this._day = day;
        this._intHour = intHour;
    }

    public String get_hour(){ return _hour; }
    public void set_hour(String hour) {this._hour = hour;}

    public String get_day(){ return _day; }
    public void set_day(String day) {this._day = day;}

    public int get_intHour(){ return _intHour; }
    public void set_intHour(int hour) {this._intHour = hour;}

    public List<PlayedSong> get_playedItems() {
        return _playedItems;
    }
    public void set_playedItems(List<PlayedSong> playedItems) {
        this._playedItems = playedItems;
    }

    public boolean anySongs(){
        // True only for a non-null, non-empty list, so callers need no separate null check.
        return _playedItems != null && !_playedItems.isEmpty();
    }

    @Override
    protected void parseJsonObject(JsonObject jsonObject) {

    }
}

/*
 * Notification event parsed from JSON, carrying a lead text, a link and a desktop link besides the
 * base fields; parceled through Event$$Parcelable.
 */
package com.obmebex.grawroclaw.model;

import android.text.Html;
import android.util.Log;

import com.cedarsoftware.util.io.JsonObject;

import org.parceler.Parcel;

@Parcel
public class Event extends BaseModel {

    protected String _desktopUrl;
    protected String _lead;

    /**
     * Used by Event$$Parcelable.read, which fills the fields afterwards.
     */
    public Event() {
        super();
    }

    public Event(JsonObject object) {
        super(object);
    }

    public String get_lead() {
        return _lead;
    }

    public void set_lead(String lead) {
        _lead = lead;
    }

    public String get_desktopUrl() {
        return _desktopUrl;
    }

    @Override
    protected void parseJsonObject(JsonObject object) {
        try {
            _id = String.valueOf(object.get("notification_id"));
            _title = Html.fromHtml((String) object.get("notification_title")).toString();
            _lead = Html.fromHtml((String) object.get("notification_lead")).toString();
            _mediaUrl = String.valueOf(object.get("notification_photo_rectangle"));
            // Both links come from the nested notification_urls object. If it is absent, the cast
            // yields null and the next call throws, so the catch leaves _link and _desktopUrl as
            // they were.
            JsonObject urls = (JsonObject) object.get("notification_urls");
            _link = String.valueOf(urls.get("url_av1"));
            _desktopUrl = String.valueOf(urls.get("url_desktop"));
        } catch (Exception e) {
            Log.e("Event", "Event parse Exception!");
        }
    }
}

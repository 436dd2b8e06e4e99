/*
 * Regulation entry with a link, a link name, required, confirmed and shown flags and a plain-text
 * description, filled from JSON and parceled through ConnectRegulation$$Parcelable.
 */
package com.obmebex.grawroclaw.model;

import android.text.Html;
import android.util.Log;

import com.cedarsoftware.util.io.JsonObject;

import org.parceler.Parcel;

@Parcel
public class ConnectRegulation extends BaseModel {

    public boolean _confirm_status;
    public String _url;
    public String _url_name;
    public boolean _is_required;
    public boolean _show_status;
    public String description;

    public void set_confirm_status(boolean confirmStatus) {
        _confirm_status = confirmStatus;
    }

    public String get_url() { return _url; }
    public String get_url_name() { return _url_name; }
    public boolean is_is_required() { return  _is_required; }
    public boolean is_confirm_status() {return  _confirm_status; }
    public boolean is_show_status() { return  _show_status; }

    @Override
    protected void parseJsonObject(JsonObject object) {
        // Html.fromHtml reduces the HTML in name and description to plain text. The steps run in
        // order inside one try, so a failure stops parsing at that step and keeps the values set
        // before it; one such failure is a missing boolean key, whose null cannot unbox.
        // String.valueOf turns an absent url into the text "null".
        try {
            _id = String.valueOf(object.get("regulation_id"));
            _title = Html.fromHtml((String) object.get("name")).toString();
            description = Html.fromHtml((String) object.get("description")).toString();
            _url = String.valueOf(object.get("url"));
            _url_name = String.valueOf(object.get("url_name"));
            _is_required = (boolean) object.get("is_required");
            _confirm_status = (boolean) object.get("confirm_status");
            _show_status = (boolean) object.get("show_status");

        } catch (Exception e) {
            Log.e("ConnectRegulation", "parse Exception!");
        }
    }

    /**
     * The parcel reader needs this constructor: it creates an empty instance and then sets the
     * public fields directly.
     */
    public ConnectRegulation() {
        super();
    }

    public ConnectRegulation(JsonObject object) {
        super(object);
    }
}

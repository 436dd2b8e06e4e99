/*
 * Model for a news item: parseJsonObject copies the news_* keys of a JSON object, and the URLs
 * from its nested news_urls object, into the inherited id, title, link and media URL fields and
 * into the category, lead and desktop URL fields declared here.
 */
package com.obmebex.grawroclaw.model;

import android.text.Html;
import android.util.Log;

import com.cedarsoftware.util.io.JsonObject;

import org.parceler.Parcel;

@Parcel
public class News extends BaseModel {

    protected String _category;
    protected String _lead;
    protected String _desktopUrl;

    public News(){
        super();
    }

    public News(JsonObject jsonObject){
        super(jsonObject);
    }

    public News(String title, String link){
        this._title = title;
        this._link = link;
    }

    public String get_category(){
        return _category;
    }
    public void set_category(String category){ this._category = category; }
    public String get_desktopUrl() { return _desktopUrl; }
    public String getLead() { return _lead; }

    @Override
    protected void parseJsonObject(JsonObject jsonObject) {
        try{

            _id = String.valueOf(jsonObject.get("news_id"));
            // Html.fromHtml turns markup and entities in the title into plain characters once
            // toString is applied.
            _title = Html.fromHtml((String)jsonObject.get("news_title")).toString();
            _lead = String.valueOf(jsonObject.get("news_lead"));
            _mediaUrl = String.valueOf(jsonObject.get("news_photo_rectangle"));
            _category = String.valueOf(jsonObject.get("news_category_name"));

            // news_urls is required: if it is absent, url is null and url.get throws, which the
            // catch below logs, leaving _link and _desktopUrl unset.
            JsonObject url = (JsonObject) jsonObject.get("news_urls");
            _link = String.valueOf(url.get("url_av1"));
            _desktopUrl = String.valueOf(url.get("url_desktop"));

        } catch (Exception e) {
            Log.e("News", "News parse Exception!");
        }
    }
}

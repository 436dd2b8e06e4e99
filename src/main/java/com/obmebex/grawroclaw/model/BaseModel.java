/*
 * Shared base for JSON-backed models. It holds the id, title, link, date, media URL and colour as
 * strings that start empty, and each subclass fills them in its parseJsonObject.
 */
package com.obmebex.grawroclaw.model;

import com.cedarsoftware.util.io.JsonObject;

public abstract class BaseModel  {

    protected String _id = "";
    protected String _title = "";
    protected String _link = "";
    protected String _date = "";
    protected String _mediaUrl = "";
    protected String _color = "";

    public String getId() {
        return _id;
    }

    public String getTitle() {
        return _title;
    }

    public String getLink() {
        return _link;
    }

    public String getDate() {
        return _date;
    }

    public String getColor() {
        return _color;
    }

    public String getMediaUrl() {
        return _mediaUrl.trim();
    }

    @Override
    public String toString() {
        return _title + " ID: " + _id;
    }

    protected abstract void parseJsonObject(JsonObject object);

    public BaseModel() {

    }

    /**
     * The abstract parse runs before the subclass's own field initializers, so a subclass field
     * that has an initializer would overwrite what parsing stored in it.
     */
    public BaseModel(JsonObject object) {
        parseJsonObject(object);
    }
}

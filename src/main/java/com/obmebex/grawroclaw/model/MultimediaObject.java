/*
 * Abstract model base that keeps the IMultimediaObject playback state in four protected fields,
 * which the Parceler wrappers of subclasses read and write directly. Its parseJsonObject override
 * does nothing, so subclasses supply the JSON mapping.
 */
package com.obmebex.grawroclaw.model;

import com.cedarsoftware.util.io.JsonObject;

public abstract class MultimediaObject extends BaseModel implements IMultimediaObject {
    protected boolean _playing;
    protected boolean _buffering;
    protected int _duration;
    protected int _progress;

    public MultimediaObject() {
        super();
    }

    public MultimediaObject(JsonObject jsonObject) {
        super(jsonObject);

        // These resets run after the superclass constructor returns, so any playback value set
        // during that constructor is overwritten with false and zero.
        _playing = false;
        _buffering = false;
        _duration = 0;
        _progress = 0;
    }

    @Override
    public void setPlaying(Boolean playing) {
        // Unboxing a null Boolean here throws NullPointerException, and the same holds for
        // setBuffering.
        this._playing = playing;
    }

    @Override
    public Boolean isPlaying() {
        return _playing;
    }

    @Override
    public void setBuffering(Boolean buffering) {
        this._buffering = buffering;
    }

    @Override
    public Boolean isBuffering() {
        return _buffering;
    }

    @Override
    public int getDuration() {
        return _duration;
    }

    @Override
    public void setDuration(int duration) {
        this._duration = duration;
    }

    @Override
    public int getProgress() {
        return _progress;
    }

    @Override
    public void setProgress(int progress) {
        this._progress = progress;
    }

    @Override
    protected void parseJsonObject(JsonObject jsonObject) {

    }
}

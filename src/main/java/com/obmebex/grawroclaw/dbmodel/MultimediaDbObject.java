/*
 * Abstract ActiveAndroid model that carries the playback state the multimedia interface asks for:
 * playing and buffering flags plus duration and progress. These fields have no column annotations,
 * so they are not stored in the table. They live only on the object in memory and start as false
 * and zero.
 */
package com.obmebex.grawroclaw.dbmodel;

import com.obmebex.grawroclaw.model.IMultimediaObject;

abstract class MultimediaDbObject extends BaseDbModel implements IMultimediaObject {

    protected boolean _playing;
    protected boolean _buffering;

    protected int _duration;
    protected int _progress;

    @Override
    public void setPlaying(Boolean value) {
        _playing = value;
    }

    @Override
    public Boolean isPlaying() {
        return _playing;
    }

    @Override
    public void setBuffering(Boolean value) {
        _buffering = value;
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
    public void setDuration(int value) {
        _duration = value;
    }

    @Override
    public int getProgress() {
        return _progress;
    }

    @Override
    public void setProgress(int value) {
        _progress = value;
    }
}

/*
 * Shared play and stop sequence for concrete players, which supply playItem and stopItem and
 * report back through the protected hooks. play first tells the manager about the new object,
 * stops the previous item, records the new one and sets buffering, then starts it. The state that
 * PlayersManager broadcasts comes entirely from these calls.
 */
package com.obmebex.grawroclaw.players;

import com.obmebex.grawroclaw.model.IMultimediaObject;

public abstract class BaseRmfPlayer implements IRmfPlayer {
    protected IMultimediaObject _current;
    private PlayersManager _manager;
    private Boolean _startPlaying;

    public BaseRmfPlayer(PlayersManager manager) {
        _manager = manager;
    }

    abstract void playItem(IMultimediaObject object);
    abstract void stopItem(IMultimediaObject object);

    @Override
    public Boolean acceptToPlay(IMultimediaObject object)
    {
        return false;
    }

    /**
     * The manager must learn the new object before stop runs, because stop's setStopState clears
     * the flags on whatever the manager now holds as current.
     */
    protected void beforePlay(IMultimediaObject object)
    {
        _manager.beforePlay(this, object);
        _startPlaying = true;
        stop(object);
    }

    public void play(IMultimediaObject object)
    {
        beforePlay(object);
        _current = object;
        _manager.setBufferingState();
        playItem(object);
    }

    protected void startPlayingState()
    {
        _manager.setPlayingState();
        _startPlaying = false;
    }

    protected void stopPlayingState()
    {
        _manager.setStopState();
    }

    /**
     * beforeStop clears the playing flag of _current, which can differ from the object passed in.
     */
    public void stop(IMultimediaObject object)
    {
        _manager.beforeStop(this, _current);
        stopItem(object);
        _manager.setStopState();
    }

    protected void onUpdateProgress()
    {
        _manager.setOnUpdateProgress();
    }

    protected void onError()
    {
        _manager.occurError();
    }

    @Override
    public void seek(int millis) {

    }
}

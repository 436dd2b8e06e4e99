/*
 * Callbacks PlayersManager sends to each registered observer when its state becomes buffering,
 * playing or stopped, on each progress tick, and on error.
 */
package com.obmebex.grawroclaw.players;

import com.obmebex.grawroclaw.model.IMultimediaObject;

public interface IPlayerManagerObserver {
    void playerStartBuffer(IMultimediaObject object);
    void playerStartPlaying(IMultimediaObject object);
    void playerStopPlaying(IMultimediaObject object);
    void playerOnProgress(IMultimediaObject object);
    void playerOnError(IMultimediaObject object);
}

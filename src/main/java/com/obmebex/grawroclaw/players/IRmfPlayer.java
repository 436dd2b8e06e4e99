/*
 * Contract that PlayersManager uses for every player: acceptToPlay selects the player, then play,
 * stop and seek drive it.
 */
package com.obmebex.grawroclaw.players;

import com.obmebex.grawroclaw.model.IMultimediaObject;

public interface IRmfPlayer {
    public Boolean acceptToPlay(IMultimediaObject object);
    public void play(IMultimediaObject object);
    public void stop(IMultimediaObject object);
    public void seek(int millis);
}

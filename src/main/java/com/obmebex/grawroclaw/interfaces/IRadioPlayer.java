/*
 * Radio player contract: play a Station, stop with optional fade-out, report whether playing.
 */
package com.obmebex.grawroclaw.interfaces;

import com.obmebex.grawroclaw.model.Station;

public interface IRadioPlayer {
    void stop(boolean fadeOut);
    void play(Station station);
    boolean isPlaying();
}

/*
 * Event object holding one PlaylistItem, set at construction and read through getCurrent.
 */
package com.obmebex.grawroclaw.events;

import com.obmebex.grawroclaw.playlist.PlaylistItem;

public class PlaylistEvent {

    private PlaylistItem _current;

    public PlaylistEvent(PlaylistItem current) {
        _current = current;
    }

    public PlaylistItem getCurrent() {
        return _current;
    }
}

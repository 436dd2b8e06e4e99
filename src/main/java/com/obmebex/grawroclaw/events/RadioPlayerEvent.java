/*
 * Event object naming one radio player state change as a Kind value, set at construction and read
 * through getKind.
 */
package com.obmebex.grawroclaw.events;

public class RadioPlayerEvent {

    public enum Kind {
        PLAY,
        STOP,
        BUFFERING,
        ERROR,
        PREPARE_STATION,
        NO_INTERNET
    }

    private Kind _kind;

    public RadioPlayerEvent(Kind kind) {
        _kind = kind;
    }

    public Kind getKind() {
        return _kind;
    }
}

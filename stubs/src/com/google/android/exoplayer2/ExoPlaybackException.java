// Stand-in for the unserved com.google.android.exoplayer2 library: the error reported to listeners when the stream fails.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}

// Stand-in for the unserved com.google.android.exoplayer2 library: a device-less player that reads the stream over HTTP and discards it.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements ExoPlayer {
    private final Handler handler;
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private ExtractorMediaSource source;
    private boolean playWhenReady;
    private int state = STATE_IDLE;
    /** Bumped by stop and release: a loader reports and reads only while its session is current. */
    private volatile int session;
    private volatile HttpURLConnection connection;

    SimpleExoPlayer() {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void prepare(ExtractorMediaSource mediaSource) {
        stop();
        source = mediaSource;
        maybeStart();
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        maybeStart();
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public void stop() {
        session++;
        source = null;
        HttpURLConnection c = connection;
        if (c != null) c.disconnect();
        if (state != STATE_IDLE) report(session, STATE_IDLE, null);
        state = STATE_IDLE;
    }

    @Override
    public void release() {
        stop();
        listeners.clear();
    }

    private void maybeStart() {
        // Nothing is loaded until play is requested, whereas ExoPlayer starts buffering on prepare
        // even while paused.
        if (source == null || !playWhenReady || state != STATE_IDLE) return;
        final int id = ++session;
        final ExtractorMediaSource s = source;
        state = STATE_BUFFERING;
        report(id, STATE_BUFFERING, null);
        Thread loader = new Thread(() -> load(id, s), "player-loader");
        loader.setDaemon(true);
        loader.start();
    }

    private void load(int id, ExtractorMediaSource s) {
        HttpURLConnection c = null;
        try {
            c = (HttpURLConnection) new URL(s.uri.toString()).openConnection();
            connection = c;
            if (id != session) return;
            c.setConnectTimeout(15000);
            c.setReadTimeout(15000);
            if (s.userAgent != null) c.setRequestProperty("User-Agent", s.userAgent);
            int code = c.getResponseCode();
            if (code / 100 != 2) throw new IOException("HTTP status " + code);
            InputStream in = c.getInputStream();
            byte[] buffer = new byte[8192];
            boolean ready = false;
            int n;
            while (id == session && (n = in.read(buffer)) != -1) {
                if (!ready && n > 0) {
                    ready = true;
                    report(id, STATE_READY, null);
                }
            }
            // The end of the stream is reported as an error that returns the player to idle,
            // whereas ExoPlayer moves to STATE_ENDED when playback reaches the end.
            if (id == session) throw new EOFException("Stream ended");
        } catch (IOException e) {
            report(id, STATE_IDLE, new ExoPlaybackException(e));
        } finally {
            if (c != null) c.disconnect();
        }
    }

    /** Delivers a state (and error) on the creating thread's looper unless the session has moved on. */
    private void report(final int id, final int newState, final ExoPlaybackException error) {
        handler.post(() -> {
            if (id != session) return;
            state = newState;
            if (error != null) source = null;
            // Only state changes and errors reach listeners here; ExoPlayer also calls the
            // loading, tracks, timeline and other callbacks.
            for (EventListener l : listeners) l.onPlayerStateChanged(playWhenReady, newState);
            if (error != null) for (EventListener l : listeners) l.onPlayerError(error);
        });
    }
}

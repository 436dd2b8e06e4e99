/*
 * Plays a stream url with ExoPlayer and turns its state events into the AbstractPlayer callbacks.
 * Each play stops and releases the previous player, builds a fresh one, registers this object as
 * its listener, and starts playback as soon as the player is ready. State changes then drive the
 * callbacks: ready becomes onPlayerPlay, buffering becomes onPlayerBuffer, and a playback error
 * becomes onPlayerError followed by onPlayerStop. The single _exoPlayer field is shared by play,
 * pause and stop.
 */
package com.obmebex.grawroclaw.radio;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.obmebex.grawroclaw.core.Constants;

public class BasePlayerExo extends AbstractPlayer implements Player.EventListener
{
    private static final int BUFFER_SEGMENT_SIZE = 32768;
    private static final int BUFFER_SEGMENT_COUNT = 25;
    /**
     * Used both as the size of each allocation handed out by the DefaultAllocator and as the load
     * control's target buffer size in bytes.
     */
    private static final int TARGET_BUFFER_BYTES = 3932160;
    /**
     * These have the same names and values as the AbstractPlayer constants and hide them inside
     * this class; onPlayerError reports with these.
     */
    public static final String PLAYER_ERROR_MEDIAPLAYER = "MEDIAERROR";
    public static final String PLAYER_ERROR_CUSTOM = "CUSTOMERROR";
    public static final int ERROR_NO_PLAY = 1;

    /**
     * Null until the first play; after that it keeps the latest player, even after stop or pause.
     */
    ExoPlayer _exoPlayer;

    private boolean _starting = false;

    public BasePlayerExo(Context context)
    {
        super(context);
    }

    @Override
    public void play(String url)
    {
        // The buffer event fires before the previous player is stopped. A listener may therefore
        // see onPlayerBuffer, then onPlayerStop from the old stream, before the new player reports
        // its own state.
        _starting = true;
        fireOnBufferListener();

        super.play(url);
        stop();

        try
        {
            // The old player's resources are freed here because a new instance is built for every
            // url rather than reused.
            if (_exoPlayer!=null)
                _exoPlayer.release();

            Uri uri = Uri.parse(url);

            DefaultTrackSelector trackSelector = new DefaultTrackSelector();

            DefaultLoadControl.Builder builder = new DefaultLoadControl.Builder();
            // The second argument is the per-allocation size; true asks the allocator to trim its
            // memory when it is reset.
            builder.setAllocator(new DefaultAllocator(true, TARGET_BUFFER_BYTES));
            builder.setTargetBufferBytes(TARGET_BUFFER_BYTES);

            DefaultLoadControl loadControl = builder.createDefaultLoadControl();

            DefaultRenderersFactory defaultRenderersFactory = new DefaultRenderersFactory(this._context);

            _exoPlayer = ExoPlayerFactory.newSimpleInstance(_context, defaultRenderersFactory,
                    trackSelector, loadControl);

            // Constants.USER_AGENT is sent as the user agent of the HTTP requests made by this
            // data source.
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(_context, Constants.USER_AGENT);

            ExtractorMediaSource audioSource = new ExtractorMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(uri);

            // The listener is attached before prepare, so the first buffering and ready
            // transitions already reach onPlayerStateChanged.
            _exoPlayer.addListener(this);
            _exoPlayer.prepare(audioSource);
            // Playback begins by itself once enough data is buffered, which arrives as a
            // STATE_READY event and so as onPlayerPlay.
            _exoPlayer.setPlayWhenReady(true);
        } catch (Exception e)
        {
            // A failure while building or preparing the player is only logged. stop then fires
            // onPlayerStop only if a player exists and is not idle.
            Log.e("BASE_EXO_PLAYER_EXC", "play exception", e);
            stop();
        }
        _starting = false;
    }

    @Override
    public void stop()
    {
        Log.i("EXO_PLAYER", "stop()");
        super.stop();
        // The idle check keeps repeated stops from firing onPlayerStop again, because
        // ExoPlayer.stop leaves the player in STATE_IDLE.
        if (_exoPlayer!=null && _exoPlayer.getPlaybackState()!=Player.STATE_IDLE)
        {
            _exoPlayer.stop();
            fireOnStopListener();
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (_exoPlayer!=null) {
            // ExoPlayer.stop drops the loaded media, so resuming needs a new play call.
            // onPlayerPause fires whenever a player exists, even an idle one.
            _exoPlayer.stop();
            fireOnPauseListener();
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading)
    {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState)
    {
        // playWhenReady is not consulted, and STATE_IDLE and STATE_ENDED fire no callback.
        Log.i("EXO_PLAYER_MP3", "STATE: " + playbackState);
        if (playbackState==Player.STATE_READY)
            fireOnPlayListener();
        else if (playbackState==Player.STATE_BUFFERING)
            fireOnBufferListener();
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error)
    {
        Log.i("EXO_PLAYER", "onPlayerError");
        // The ExoPlaybackException is not passed on. Callers always get the same error type and
        // code with extra code 0, followed by a stop event.
        fireOnErrorListener(PLAYER_ERROR_CUSTOM,
                ERROR_NO_PLAY, 0);
        fireOnStopListener();
    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onSeekProcessed() {

    }
}

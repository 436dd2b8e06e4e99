/*
 * Plays Podcast and Material objects on one reused MediaPlayer, registered as its own listener for
 * preparation, completion, info, buffering and errors. playItem sets the data source and prepares
 * asynchronously. onPrepared starts playback, records the duration, begins a one-second progress
 * loop on a Handler and moves the manager to playing. Completion, and errors through the manager,
 * lead to stop, which resets the MediaPlayer so that it accepts a new source.
 */
package com.obmebex.grawroclaw.players;

import android.media.MediaPlayer;
import android.os.Handler;

import com.obmebex.grawroclaw.dbmodel.Material;
import com.obmebex.grawroclaw.model.IMultimediaObject;
import com.obmebex.grawroclaw.model.Podcast;

import java.io.IOException;

public class PodcastAndHookPlayer extends BaseRmfPlayer implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnBufferingUpdateListener{
    private MediaPlayer _player;

    public PodcastAndHookPlayer(PlayersManager manager) {
        super(manager);

        _player = new MediaPlayer();
        _player.setOnPreparedListener(this);
        _player.setOnCompletionListener(this);
        _player.setOnInfoListener(this);
        _player.setOnBufferingUpdateListener(this);
        _player.setOnErrorListener(this);
    }

    @Override
    public Boolean acceptToPlay(IMultimediaObject object) {
        if(object instanceof  Podcast)
            return true;

        if(object instanceof Material)
            return true;

        return false;
    }

    @Override
    public void playItem(IMultimediaObject object) {
        String url;

        if(object instanceof Podcast) {
            Podcast podcast = (Podcast)object;

            url = podcast.getMediaUrl();
            sendAnalytics(podcast);
        }
        else
            url = ((Material)object).filename.replace("file://", "").trim();

            // setDataSource needs an idle MediaPlayer. beforePlay's stop has already called
            // stopItem, which resets it.
            try {
                _player.setDataSource(url);
                _player.prepareAsync();
            } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
                e.printStackTrace();
                // reported like a playback error: the manager stops and resets the player
                onError();
            }
    }

    @Override
    public void stopItem(IMultimediaObject object) {
        // reset always runs, returning the player to idle even after an error or while it is still
        // preparing.
        if(_player.isPlaying())
            _player.stop();

        _player.reset();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        // getDuration is in milliseconds, the same unit as the progress values and seek.
        _current.setDuration(mp.getDuration());

        progresUpdater();

        startPlayingState();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stop(_current);
    }

    private final Handler handler = new Handler();

    /**
     * Re-posts itself every second only while playing, so the loop ends on its own once playback
     * stops or the player is reset.
     */
    private void progresUpdater() {
        if(_player.isPlaying()) {
            _current.setProgress(_player.getCurrentPosition());

            onUpdateProgress();

            Runnable notification = new Runnable() {
                public void run() {
                    progresUpdater();
                }
            };
            handler.postDelayed(notification,1000);
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        onError();
        // Returning false lets MediaPlayer follow up with onCompletion, which calls stop again on
        // the player the error has already reset.
        return false;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    private void sendAnalytics(Podcast podcast)
    {
    }


    @Override
    public void seek(int millis) {
        _player.seekTo(millis);
    }
}

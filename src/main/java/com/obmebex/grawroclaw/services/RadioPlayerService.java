/*
 * A client binds, gets this instance through PlayerServiceBinder and calls play and stop, which
 * replace or stop a player chosen by stream format. The player reports back through the
 * PlayerCallback methods, which keep _playing and post the events. startPlaylist gives the
 * PlaylistThread's playlist its station and starts the thread; until StationHelper knows the
 * station, it reposts itself on _handler every second. onDestroy stops both the player and the
 * playlist, and stopPlaylist also cancels a pending retry.
 */
package com.obmebex.grawroclaw.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.obmebex.grawroclaw.events.RadioPlayerEvent;
import com.obmebex.grawroclaw.helpers.StationHelper;
import com.obmebex.grawroclaw.interfaces.IRadioPlayer;
import com.obmebex.grawroclaw.model.RadioFm;
import com.obmebex.grawroclaw.model.Station;
import com.obmebex.grawroclaw.playlist.Playlist;
import com.obmebex.grawroclaw.playlist.PlaylistThread;
import com.obmebex.grawroclaw.radio.AacPlayerExo;
import com.obmebex.grawroclaw.radio.AbstractPlayer;
import com.obmebex.grawroclaw.radio.Mp3PlayerExo;

import org.greenrobot.eventbus.EventBus;

/*
Bound service that plays the station stream and keeps the station's playlist up to date.
Player callbacks go out as RadioPlayerEvents on EventBus.
*/
public class RadioPlayerService extends Service implements IRadioPlayer, AbstractPlayer.PlayerCallback {

    /**
     * Delay between attempts to start the playlist while the station is not yet known.
     */
    private static final int PLAYLIST_RETRY_MILLIS = 1000;

    public class PlayerServiceBinder extends Binder {
        public RadioPlayerService getService() {
            return RadioPlayerService.this;
        }
    }

    /**
     * Handed to every bind; a client casts it to PlayerServiceBinder to reach this instance
     * directly, which works only inside this process.
     */
    private final IBinder _binder = new PlayerServiceBinder();
    /**
     * Uses the looper of the thread that creates the service; the playlist retry runs there.
     */
    private final Handler _handler = new Handler();
    /**
     * Created once; its playlist gets a station only in startPlaylist.
     */
    private final PlaylistThread _playlistThread = new PlaylistThread(null);
    private AbstractPlayer _player;
    /**
     * Set only by the player callbacks, so it shows what the player reported, not what was asked
     * for.
     */
    private boolean _playing = false;

    // the station may be known only once StationHelper has downloaded it
    private final Runnable _startPlaylist = new Runnable() {
        @Override
        public void run() {
            startPlaylist();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return _binder;
    }

    @Override
    public void onDestroy() {
        stop(false);
        stopPlaylist();
        super.onDestroy();
    }

    @Override
    public void play(Station station) {
        // The previous player is stopped before being replaced, so its stream does not keep
        // playing next to the new one.
        if (_player != null)
            _player.stop();

        // An AAC URL wins; otherwise the MP3 URL is used as it is.
        if (!TextUtils.isEmpty(station.getAacUrl())) {
            _player = new AacPlayerExo(this);
            // The callback is set before play, so states reported while starting reach this
            // service.
            _player.setPlayerCallback(this);
            _player.play(station.getAacUrl());
        } else {
            _player = new Mp3PlayerExo(this);
            _player.setPlayerCallback(this);
            _player.play(station.getMp3Url());
        }
    }

    @Override
    public void stop(boolean fadeOut) {
        // _player is kept after stopping; the next play stops it again and replaces it.
        if (_player != null)
            _player.stop();
    }

    @Override
    public boolean isPlaying() {
        return _playing;
    }

    public void startPlaylist() {
        // Removing a queued retry first keeps at most one pending, however often this is called.
        _handler.removeCallbacks(_startPlaylist);
        RadioFm radio = StationHelper.getInstance().getRadioFm();
        if (radio == null || radio.getStation() == null) {
            // Tries again in 1000 ms; this repeats until StationHelper has a RadioFm with a
            // station, or stopPlaylist cancels it.
            _handler.postDelayed(_startPlaylist, PLAYLIST_RETRY_MILLIS);
            return;
        }
        _playlistThread.getPlaylist().setStation(radio.getStation());
        _playlistThread.Start();
    }

    public void stopPlaylist() {
        _handler.removeCallbacks(_startPlaylist);
        // The retry is cancelled too, so a stopped playlist does not start again later.
        _playlistThread.Stop();
    }

    public Playlist getPlaylist() {
        return _playlistThread.getPlaylist();
    }

    @Override
    public void onPlayerPlay() {
        _playing = true;
        EventBus.getDefault().post(new RadioPlayerEvent(RadioPlayerEvent.Kind.PLAY));
    }

    @Override
    public void onPlayerPause() {
        // A pause is reported as a stop: listeners get STOP and isPlaying turns false.
        onPlayerStop();
    }

    @Override
    public void onPlayerStop() {
        _playing = false;
        EventBus.getDefault().post(new RadioPlayerEvent(RadioPlayerEvent.Kind.STOP));
    }

    @Override
    public void onPlayerError(String errorType, int errorCode, int extraCode) {
        _playing = false;
        // The error type and codes are dropped; listeners learn only that an error happened.
        EventBus.getDefault().post(new RadioPlayerEvent(RadioPlayerEvent.Kind.ERROR));
    }

    @Override
    public void onPlayerBuffer() {
        // Buffering leaves _playing as it was.
        EventBus.getDefault().post(new RadioPlayerEvent(RadioPlayerEvent.Kind.BUFFERING));
    }
}

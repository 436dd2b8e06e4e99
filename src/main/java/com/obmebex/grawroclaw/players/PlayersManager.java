/*
 * Singleton that routes multimedia objects to the player that accepts them and tracks one playback
 * state, passing each change to registered observers. init should run before the first
 * getInstance, since the constructor hands the stored context to RadioPlayer. Players call back
 * into setBufferingState, setPlayingState, setStopState, setOnUpdateProgress and occurError.
 * setPlayerState ignores a repeated state, so observers hear each transition once. _currentPlaying
 * is the object these notifications report.
 */
package com.obmebex.grawroclaw.players;

import android.content.Context;
import android.util.Log;

import com.obmebex.grawroclaw.model.IMultimediaObject;

import java.util.ArrayList;
import java.util.List;

public class PlayersManager {
    public enum PLAYER_STATE
    {
        PLAY, STOP, BUFFER, PAUSE

    }

    private static Context _context;
    private List<IPlayerManagerObserver> _observers;

    private static PlayersManager _instance;
    private static final String TAG = "RMF24_RADIO";

    /**
     * Stores the application context rather than the caller's, so the static field does not keep
     * an Activity alive.
     */
    public static void init(Context context)
    {
        _context = context.getApplicationContext();
    }

    /**
     * The first call builds the instance, which also registers both players.
     */
    public static PlayersManager getInstance()
    {
        if(_instance == null)
            _instance = new PlayersManager();

        return _instance;
    }

    private void registerPlayers()
    {
        addPlayer(new PodcastAndHookPlayer(this));
        addPlayer(new RadioPlayer(this, _context));
    }

    public void addPlayer(IRmfPlayer player)
    {
        _players.add(player);
    }

    private List<IRmfPlayer> _players;
    private PLAYER_STATE _state;
    private PlayersManager(){
        // The list must exist before registerPlayers adds to it.
        _players = new ArrayList<>();

        registerPlayers();

        _observers = new ArrayList<>();
        // Starting in STOP means stop does nothing until a player has moved the state.
        _state = PLAYER_STATE.STOP;

    }

    public void beforePlay(IRmfPlayer player, IMultimediaObject object)
    {
        setCurrentPlayling(object);
    }

    /**
     * Clears only the playing flag of the object being stopped.
     */
    public void beforeStop(IRmfPlayer player, IMultimediaObject object)
    {
        if(object != null)
            object.setPlaying(false);

        if(_state != PLAYER_STATE.PLAY)
        {
        }
    }

    private IMultimediaObject _currentPlaying;
    private IRmfPlayer _curretnPlayer;

    /**
     * Stops whatever is current, then hands the object to each player whose acceptToPlay returns
     * true.
     */
    public void playObject(IMultimediaObject object)
    {
        for(IRmfPlayer player : _players)
        {
            if(player.acceptToPlay(object))
            {
                stop(_currentPlaying);
                // set first, so that an error the player reports while starting stops this player
                _curretnPlayer = player;
                player.play(object);
            }
        }
    }

    /**
     * Acts as a toggle. An object equal to the current one is swapped for the current instance, so
     * its live flags decide. Example: a new RadioFm for the station already playing equals the
     * current item, isPlaying is true, and the call stops playback instead of restarting it.
     */
    public void playOrStopObject(IMultimediaObject object)
    {
        if(object.equals(_currentPlaying))
            object = _currentPlaying;

        if(!object.isPlaying() && !object.isBuffering())
        {
            playObject(object);
        }
        else
        {
            stop(object);
        }
    }

    /**
     * Does nothing before any player was chosen or while already in STOP, so a second stop after
     * an error or completion has no effect.
     */
    public void stop(IMultimediaObject object)
    {
        if(_curretnPlayer != null && _state != PLAYER_STATE.STOP)
            _curretnPlayer.stop(object);
    }

    public void seek(int millis)
    {
        if(_curretnPlayer != null)
            _curretnPlayer.seek(millis);
    }

    /**
     * Skips an observer that is already registered, judged by equals, so each event reaches it
     * once.
     */
    public void registerObserver(IPlayerManagerObserver observer)
    {
        if(!_observers.contains(observer))
            _observers.add(observer);
    }

    public void removeObserver(IPlayerManagerObserver observer)
    {
        _observers.remove(observer);
    }

    private void notifiBuffer()
    {
        Log.d("RMFFM_PLAYERMANAGER", "START BUFFER: " + _currentPlaying.toString());
        for(IPlayerManagerObserver observer : _observers)
        {
            observer.playerStartBuffer(_currentPlaying);
        }
    }

    private void notifiPlay()
    {
        Log.d("RMFFM_PLAYERMANAGER", "START PLAY: " + _currentPlaying.toString());
        for(IPlayerManagerObserver observer : _observers)
        {
            observer.playerStartPlaying(_currentPlaying);
        }
    }

    private void notifiStop(IMultimediaObject object)
    {
        Log.d("RMFFM_PLAYERMANAGER", "STOP PLAY: " + object.toString());
        for(IPlayerManagerObserver observer : _observers)
        {
            observer.playerStopPlaying(object);
        }
    }


    public int getDuration() {
        return 0;
    }

    private void notifiUpdateProgress()
    {

        for(IPlayerManagerObserver observer : _observers)
        {
            observer.playerOnProgress(_currentPlaying);
        }
    }

    private void notifiError()
    {
        Log.d("RMFFM_PLAYERMANAGER", "ERROR PLAY: " + _currentPlaying.toString() + " DURATION: " + _currentPlaying.getDuration() + " POSITION: " + _currentPlaying.getProgress());
        for(IPlayerManagerObserver observer : _observers)
        {
            observer.playerOnError(_currentPlaying);
        }
    }


    private void setCurrentPlayling(IMultimediaObject object)
    {
        _currentPlaying = object;
    }

    public IMultimediaObject getCurrentPlaying()
    {
        return _currentPlaying;
    }

    /**
     * An unchanged state returns early. PAUSE updates _state but notifies no one.
     */
    public void setPlayerState(PLAYER_STATE state)
    {
        if(_state == state)
            return;

        _state = state;

        switch (state)
        {
            case BUFFER:
                notifiBuffer();
                break;
            case PLAY:
                notifiPlay();
                break;
            case STOP:
                notifiStop(_currentPlaying);
                break;
        }
    }

    public void setPlayingState()
    {
        if(_currentPlaying != null) {
            _currentPlaying.setPlaying(true);
            _currentPlaying.setBuffering(false);
        }
        setPlayerState(PLAYER_STATE.PLAY);
    }

    public void setStopState()
    {
        if(_currentPlaying != null)
        {
            _currentPlaying.setBuffering(false);
            _currentPlaying.setPlaying(false);
        }
        setPlayerState(PLAYER_STATE.STOP);
    }

    /**
     * Expects _currentPlaying to be set; BaseRmfPlayer.play calls beforePlay first, which sets it.
     */
    public void setBufferingState()
    {
        _currentPlaying.setBuffering(true);
        setPlayerState(PLAYER_STATE.BUFFER);
    }

    public void setOnUpdateProgress() {
        notifiUpdateProgress();
    }

    /**
     * Observers hear the error before stop clears the object's playing and buffering flags. stop
     * then reaches the player only if the state is not already STOP.
     */
    public void occurError() {
        notifiError();
        stop(_currentPlaying);
    }


    public void notifiUnvisible()
    {
        for(IPlayerManagerObserver observer : _observers)
        {
        }
    }

    public void notifiVisible()
    {
        for(IPlayerManagerObserver observer : _observers)
        {
        }
    }
}

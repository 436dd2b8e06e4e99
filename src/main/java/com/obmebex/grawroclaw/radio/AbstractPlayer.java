/*
 * Holds the context and an optional callback that subclasses use to report playback state.
 * Subclasses override play, pause and stop, and call the base play first so the url is recorded.
 * They report each change through the protected fire methods, which do nothing while no callback
 * is set. The base pause and stop are no-ops, so a subclass that does not override them ignores
 * those requests.
 */
package com.obmebex.grawroclaw.radio;

import android.content.Context;

/*
Base class for player classes.
*/
public abstract class AbstractPlayer
{
    public static final String PLAYER_ERROR_MEDIAPLAYER = "MEDIAERROR";
    public static final String PLAYER_ERROR_CUSTOM = "CUSTOMERROR";
    public static final int ERROR_NO_PLAY = 1;
    protected Context _context;

    public interface PlayerCallback
    {
        void onPlayerPlay();

        void onPlayerPause();

        void onPlayerStop();

        /**
         * BasePlayerExo reports every playback failure here as PLAYER_ERROR_CUSTOM with
         * ERROR_NO_PLAY and an extra code of 0.
         */
        void onPlayerError(String errorType, int errorCode, int extraCode);

        void onPlayerBuffer();
    }

    private String _playedUrl;
    private PlayerCallback _playerCallback;

    public AbstractPlayer(Context context)
    {
        _context = context;
    }

    /*
    Remembers the played url. Subclasses start the actual playback and report its state
    through the player callback.
     */
    public void play(String url)
    {
        _playedUrl = url;
    }

    public void pause()
    {
        //do nothing - optional feature
    }

    public void stop()
    {
        //do nothing
    }


    /**
     * Only one callback is kept: a later call replaces the earlier one, and passing null silences
     * all events.
     */
    public void setPlayerCallback(PlayerCallback callback)
    {
        _playerCallback = callback;
    }

    protected void fireOnPlayListener()
    {
        if (_playerCallback != null)
            _playerCallback.onPlayerPlay();
    }

    protected void fireOnStopListener()
    {
        if (_playerCallback != null)
            _playerCallback.onPlayerStop();
    }

    protected void fireOnBufferListener()
    {
        if (_playerCallback != null)
            _playerCallback.onPlayerBuffer();
    }

    protected void fireOnPauseListener()
    {
        if (_playerCallback != null)
            _playerCallback.onPlayerPause();
    }


    protected void fireOnErrorListener(String errorType, int errorCode, int extraCode)
    {
        if (_playerCallback != null)
            _playerCallback.onPlayerError(errorType, errorCode, extraCode);
    }
}

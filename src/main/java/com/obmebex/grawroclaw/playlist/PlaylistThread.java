/*
 * Runs a background loop that refreshes a Playlist and then waits for the delay it returns, using
 * this object's monitor both for that wait and for early wake-ups. changeStation and Stop call
 * notify so the waiting loop reacts at once. Start launches a new named thread only when stopped.
 */
package com.obmebex.grawroclaw.playlist;

import android.util.Log;

import com.obmebex.grawroclaw.helpers.InternetHelper;
import com.obmebex.grawroclaw.model.Station;

public class PlaylistThread implements Runnable{
	
	private Playlist _playlist;
	private Station _station;
	private Thread _playlistThread;
	private boolean _stop = true;
	


	public PlaylistThread(Station station) {
		_station = station;
		_playlist = new Playlist(station);

	}
	
	public synchronized void changeStation(Station s){
		_playlist.setStation(s);
		_playlist.clearPlaylist();
		this.notify();
	}

	public synchronized void Start(){
		if(!_stop)
			return;
		_stop = false;
		_playlistThread = new Thread(this);
		_playlistThread.setName("PLAYLIST THREAD");
		_playlistThread.start();
	}
	
	public synchronized void Stop(){
		_stop = true;
		this.notify();
	}
	
	@Override
	public synchronized void run() {
		for(;;){
			int sleep;
			try{
				if(!InternetHelper.isInternet())
					sleep = 15000;
				else {
					// updatePlaylist returns seconds, never less than 10, so the wait here is at
					// least 10000 ms.
					sleep = _playlist.updatePlaylist()*1000;
					sendPlaylistNotification();
				}
				Log.i("PlaylistThread", "PLAYLIST UPDATE, next check -------------------->: " + sleep);
				wait(sleep);
			}catch(InterruptedException e){
				e.printStackTrace();
			}
			// a worker replaced by Stop() and Start() ends too
			if(_stop || Thread.currentThread() != _playlistThread)
				break;
		}
		Log.d("PlaylistThread", "THREAD END !!!!!!!!!!!!!! <<<<<<<<<<<<<<<<<<---------------------->>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
	}
	
	public Playlist getPlaylist(){
		return _playlist;
	}
	

	private void sendPlaylistNotification(){
	}
	
}

/*
 * Plays radio stations by handing them to an IRadioPlayer obtained from a bound
 * RadioPlayerService, and mirrors that service's playback state back into the base player. The
 * constructor starts the bind and registers with the default EventBus. Until onServiceConnected
 * stores the binder's service, playItem and stopItem do nothing. RadioPlayerEvent posts then drive
 * state: PLAY enters the playing state, and STOP stops the current item through the base class.
 */
package com.obmebex.grawroclaw.players;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.obmebex.grawroclaw.events.RadioPlayerEvent;
import com.obmebex.grawroclaw.interfaces.IRadioPlayer;
import com.obmebex.grawroclaw.model.IMultimediaObject;
import com.obmebex.grawroclaw.model.RadioFm;
import com.obmebex.grawroclaw.services.RadioPlayerService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RadioPlayer extends BaseRmfPlayer {
	
	
	private IRadioPlayer _radioPlayer;
	private ServiceConnection _playerServiceConnection;
	private Context _context;
	
	public RadioPlayer(PlayersManager parent, Context context){
		super(parent);
		_context = context;
		connectToService();
		EventBus.getDefault().register(this);	
	}
	
	@Override
	void playItem(IMultimediaObject item) {
		// The cast assumes a RadioFm, which is the only type acceptToPlay admits.
		RadioFm radio = (RadioFm)item;
		if(_radioPlayer != null)
			_radioPlayer.play(radio.getStation());
	}

	@Override
	void stopItem(IMultimediaObject item) {
		if(_radioPlayer != null){
			// The item argument is not consulted here.
			_radioPlayer.stop(true);
		}
		
	}
	
	@Override
	public Boolean acceptToPlay(IMultimediaObject item){
		if(item instanceof RadioFm)
			return true;
		else
			return false;
	}
	
	private void onConnectToService(){
	}
	
	private void connectToService(){
		Intent intent = new Intent(_context, RadioPlayerService.class);
		
		_playerServiceConnection  = new ServiceConnection() {
	        public void onServiceConnected(ComponentName className, IBinder service) {
	        	RadioPlayerService.PlayerServiceBinder binder = (RadioPlayerService.PlayerServiceBinder) service;
	            _radioPlayer = binder.getService();	    
	        	RadioPlayer.this.onConnectToService();
	            
	        }
	        public void onServiceDisconnected(ComponentName className) {
	        	Log.d("RadioPlayer", "RadioPlayer.onServiceDisconnected");
	        }
		};
		// BIND_AUTO_CREATE creates the service if it is not running, but the connection callback
		// arrives asynchronously, so _radioPlayer is still null right after this call.
		_context.bindService(intent,_playerServiceConnection , Context.BIND_AUTO_CREATE);
	}
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}
	
	@Subscribe
	public void playerEvents(RadioPlayerEvent event){
		Log.i("RadioPlayer", event.getKind().toString());
		// PREPARE_STATION and BUFFERING are only logged and change no state.
		switch(event.getKind()){
			case PREPARE_STATION:
				break;
			case BUFFERING:
				break;
			case PLAY:
				startPlayingState();
				break;
			case STOP:
				this.stop(_current);
				break;
		}
	}
}

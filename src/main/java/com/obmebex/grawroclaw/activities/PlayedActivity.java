/*
 * Shows the songs played in recent hours. A centre-locking horizontal strip of hours selects which
 * hour's songs fill the RecyclerView below it. The hour list comes from PlayedHelper and is
 * reversed, and its last entry is shown first. An hour without songs is loaded by
 * DownloadPlayedSongsTask, which reports back through onCompleteRmfTask with that PlayedHour. Song
 * rows are redrawn whenever the shared player starts or stops.
 */
package com.obmebex.grawroclaw.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obmebex.grawroclaw.R;
import com.obmebex.grawroclaw.adapters.PlayedHoursArrayAdapter;
import com.obmebex.grawroclaw.adapters.PlayedRecyclerAdapter;
import com.obmebex.grawroclaw.core.Constants;
import com.obmebex.grawroclaw.helpers.PlayedHelper;
import com.obmebex.grawroclaw.interfaces.IRmfClickListener;
import com.obmebex.grawroclaw.interfaces.OnSelectedItemChange;
import com.obmebex.grawroclaw.model.IMultimediaObject;
import com.obmebex.grawroclaw.model.PlayedHour;
import com.obmebex.grawroclaw.model.PlayedSong;
import com.obmebex.grawroclaw.tasks.DownloadPlayedSongsTask;
import com.obmebex.grawroclaw.tasks.IRmfTask;
import com.obmebex.grawroclaw.views.CenterLockHorizontalScrollview;
import com.thefinestartist.utils.ui.DisplayUtil;

import java.util.Collections;
import java.util.List;

public class PlayedActivity  extends BaseRadioGraActivity implements IRmfClickListener, OnSelectedItemChange, IRmfTask {

    private static final String TAG = "PlayedActivity";

    @BindView(R.id.played_scrollview)
    CenterLockHorizontalScrollview _hoursScroll;

    @BindView(R.id.played_recycler)
    RecyclerView _recycler;

    @BindView(R.id.played_scrollview_layout)
    LinearLayout _hoursScrollLayout;

    private List<PlayedHour> _hours;
    private PlayedHour _shownHour;

    private PlayedHoursArrayAdapter _hoursAdapter;
    private PlayedRecyclerAdapter _songsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this._gemiusName = "Playlista";
        super.onCreate(savedInstanceState, this._gemiusName);
        setContentView(R.layout.activity_played);
        // The listener is set before createHoursList, so selections made on the strip reach
        // selectedChange.
        _hoursScroll.setOnSelectedItemChange(this);
        createHoursList();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void clickElement(int clickTarget, Object objectClicked) {
        if(clickTarget == Constants.ELEMENT_PLAYED_YOUTUBE){
            PlayedSong song = (PlayedSong) objectClicked;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(song.get_youtube())));
        }
        else if(clickTarget == Constants.ELEMENT_PLAYED_HOOK) {
            PlayedSong clickedItem = (PlayedSong) objectClicked;
            _playerManager.playOrStopObject(clickedItem);
        }
    }

    private void createHoursList() {
        this._hours = PlayedHelper.generateCurrentHours();
        Collections.reverse(_hours);
        // Each hour cell is a third of the display width, so three hours fit across the strip; for
        // example, a 1080 px display gives 360 px cells.
        int w = DisplayUtil.getWidth()/3;
        _hoursAdapter = new PlayedHoursArrayAdapter(this, 0,0,_hours, w);
        _hoursScroll.setAdapter(this, _hoursAdapter);
        // Centring is posted to run later on the UI thread, after the strip has had a chance to
        // lay out its cells.
        _hoursScroll.post(new Runnable() {
            @Override
            public void run() {
                // The last index is the same hour that is loaded just below, so the centred cell
                // and the shown songs agree.
                _hoursScroll.setCenter(_hoursAdapter.getCount() - 1);
            }
        });

        // Needs at least one hour; on an empty list this index is -1 and get throws
        // IndexOutOfBoundsException.
        PlayedHour last = _hours.get(_hours.size()-1);
        showHourSongs(last);
    }

    @Override
    public void selectedChange(int selectedIndex) {
        // selectedIndex indexes _hours directly, so the adapter must keep the same order as this
        // list.
        PlayedHour hourSelected = this._hours.get(selectedIndex);
        showHourSongs(hourSelected);
    }

    private void showHourSongs(PlayedHour playedHour) {
        // An hour that already has songs is shown at once; otherwise the download starts and the
        // list is built in onCompleteRmfTask.
        _shownHour = playedHour;
        if(playedHour.anySongs() == false) {
            DownloadPlayedSongsTask downloadPlayedSongsTask = new DownloadPlayedSongsTask(this);
            downloadPlayedSongsTask.execute(playedHour);
        }
        else{
            createRecycler(playedHour);
        }
    }

    @Override
    public void onCompleteRmfTask(Object sender, Object result) {
        // Only results from the download task are acted on; the result is cast to the
        // PlayedHour that was requested, and shown only while that hour is still the chosen one.
        if (sender instanceof DownloadPlayedSongsTask && result == _shownHour) {
            PlayedHour playedHour = (PlayedHour) result;
            createRecycler(playedHour);
        }
    }

    @Override
    public void onErrorRmfTask(Object sender, Object result) {

    }

    private void createRecycler(PlayedHour playedHour) {

        // Every hour change sets a new adapter and layout manager, replacing the previous list
        // entirely.
        _songsAdapter = new PlayedRecyclerAdapter(playedHour.get_playedItems(), true, this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        _recycler.setLayoutManager(layoutManager);
        _recycler.setAdapter(_songsAdapter);
    }

    @Override
    public void playerStopPlaying(IMultimediaObject object) {
        super.playerStopPlaying(object);

        // The whole list is refreshed because any row may show a playing state; the adapter is
        // null until the first hour is shown.
        if(_songsAdapter != null){
            _songsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void playerStartPlaying(IMultimediaObject object) {
        super.playerStartPlaying(object);
        if(_songsAdapter != null){
            _songsAdapter.notifyDataSetChanged();

        }
    }
}

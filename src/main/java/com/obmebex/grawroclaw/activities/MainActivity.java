/*
 * Runs the start screen, a paged view of the radio service's playlist plus a link to
 * ConnectActivity. The pager is set up once, either when the radio service connects or on the
 * first playlist event. Every later playlist event copies the service's playlist into a local list
 * and rebuilds the adapter. onStart sends the user through SplashActivity when the stored
 * last-refresh time is old enough, and a SHOW_NEWS intent is forwarded to SingleNewsActivity
 * during creation.
 */
package com.obmebex.grawroclaw.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.obmebex.grawroclaw.R;
import com.obmebex.grawroclaw.adapters.PlayerPagerAdapter;
import com.obmebex.grawroclaw.core.Constants;
import com.obmebex.grawroclaw.events.PlaylistEvent;
import com.obmebex.grawroclaw.helpers.DateTimeHelper;
import com.obmebex.grawroclaw.helpers.StationHelper;
import com.obmebex.grawroclaw.interfaces.IRmfClickListener;
import com.obmebex.grawroclaw.model.IMultimediaObject;
import com.obmebex.grawroclaw.playlist.Playlist;
import com.obmebex.grawroclaw.playlist.PlaylistItem;
import com.obmebex.grawroclaw.services.RegistrationTokenIntentService;
import com.obmebex.grawroclaw.tasks.DownloadStartJsonTask;
import com.obmebex.grawroclaw.tasks.IRmfTask;
import com.thefinestartist.converters.Unit;
import com.thefinestartist.utils.preferences.Pref;

public class MainActivity extends BaseRadioGraActivity implements
        ViewPager.OnPageChangeListener,
        IRmfClickListener, IRmfTask
{
    private static final String TAG = MainActivity.class.getSimpleName();

    @BindView(R.id.main_playlist_pager)
    ViewPager _playlistPager;

    @BindView(R.id.main_playlist_loader)
    View _playlistLoader;

    @BindView(R.id.main_connect_link)
    View _connectLink;

    /**
     * Local copy that processPlaylist clears and refills; the pager adapter is built on this copy,
     * not on the service's list.
     */
    private Playlist _playlist = new Playlist(null);
    private PlayerPagerAdapter _playerAdapter;
    private PlaylistItem _moreItem;
    /**
     * Guards initPlaylist so the page transformer and listener are attached only once.
     */
    private boolean _playlistInitialized = false;
    private DownloadStartJsonTask _startTask;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        _gemiusName = "Start";

        super.onCreate(savedInstanceState,_gemiusName);
        setContentView(R.layout.activity_main);

        StationHelper.getInstance().updateRadio();

        _moreItem = new PlaylistItem();
        _moreItem.setSpecialFlag(1);
        _moreItem.setOrder(100);

        Intent currentIntent = getIntent();
        // getAction is checked for null first, because an intent with no action returns null
        // there.
        if ((currentIntent.getAction() != null) && currentIntent.getAction().equals("SHOW_NEWS"))
        {
            Intent intent = new Intent(this, SingleNewsActivity.class);
            // The news extra is passed on, as the Parcelable it is, under the same key.
            intent.putExtra("news",(Parcelable)getIntent().getParcelableExtra("news"));
            showNextActivity(intent,false);
        }

        _connectLink.setOnClickListener(this);

        _startTask = new DownloadStartJsonTask(this);
        _startTask.execute();

        // the push token is registered until the push server has it
        if (!Pref.get(Constants.SENT_TOKEN_TO_SERVER, false))
            startService(new Intent(this, RegistrationTokenIntentService.class));
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // 10 hours
        long refreshInterval = 3600000 * 10;

        // The refresh check runs only when no start task exists or the last one has finished.
        if (_startTask == null || (_startTask != null &&
                _startTask.getStatus() == AsyncTask.Status.FINISHED))
        {
            // Pref.get falls back to the current time when nothing is stored yet.
            if (DateTimeHelper.isLater(Pref.get(Constants.PREF_LAST_DATA_REFRESH, System.currentTimeMillis()), refreshInterval)) {
                // The new time is saved before the splash opens, so the next onStart does not
                // trigger again within the interval.
                Pref.put(Constants.PREF_LAST_DATA_REFRESH,System.currentTimeMillis());
                showNextActivity(new Intent(this, SplashActivity.class),false,true);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v)
    {
        if (_connectLink == v)
        {
            showNextActivity(new Intent(this, ConnectActivity.class),false);
        } else {
            super.onClick(v);
        }
    }

    /**
     * synchronized plus the flag keep the setup from running twice when the service connection and
     * a playlist event both call it.
     */
    private synchronized void initPlaylist()
    {
        if (_playlistInitialized) return;

        _playlistPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            public static final float MAX_SCALE = 1.0f;
            public static final float MIN_SCALE = 0.85f;

            @Override
            public void transformPage(View page, float position) {
                float zAbs = Math.abs(Math.abs(position)-1.0f);
                // position is clamped to [-1, 1], so every page past a neighbour gets the minimum
                // scale.
                if (position < -1) position = -1; else if (position>1) position = 1;
                // The scale falls linearly from 1.0 at the centre to 0.85 one page away: position
                // -0.5 gives 0.85 + 0.15 * 0.5 = 0.925, and position 0 gives 1.0.
                float scaleFactor = MIN_SCALE + ((MAX_SCALE - MIN_SCALE) * ((position<0 ? position+1 : 1-position)));
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);

                // Hide and show children.
                View lineLayout = page.findViewById(R.id.player_playlist_title_share_layout);
                // The title and share row shows only while the scale is above 0.95, that is 0.85 +
                // 0.15 * (1 - |p|) > 0.95, so |p| < 1/3 of a page from centre.
                float maxScale = MAX_SCALE - 0.05f;

                if (scaleFactor > maxScale) {
                    lineLayout.setVisibility(View.VISIBLE);
                } else {
                    lineLayout.setVisibility(View.INVISIBLE);
                }
            }
        });

        _playlistPager.addOnPageChangeListener(this);
        // A negative margin of 10 dp makes neighbouring pages overlap slightly.
        _playlistPager.setPageMargin(Unit.dpToPx(-10));
        _playlistInitialized = true;
        // Fills the pager at once in case the service already holds a playlist.
        processPlaylist();
    }

    @Override
    protected void onRadioServiceConnected()
    {
        super.onRadioServiceConnected();
        initPlaylist();
    }

    @Override
    protected void onPlaylistEvent(PlaylistEvent event)
    {
        super.onPlaylistEvent(event);

        // initPlaylist ends by calling processPlaylist, so each branch processes the playlist
        // exactly once.
        if (_playlistInitialized == false) {
            initPlaylist();
        } else {
            processPlaylist();
        }
    }

    @Override
    public void onPageSelected(int position)
    {
        Log.d(TAG,"page Selected = " + position);
    }

    private void processPlaylist()
    {

        Playlist playlist = _radioPlayerService.getPlaylist();

        // With an empty playlist the loader stays visible and the pager keeps its earlier pages.
        if (playlist.size() == 0) return;

        _playlistLoader.setVisibility(View.GONE);

        _playlist.clear();

        for (PlaylistItem item : playlist) {
            _playlist.add(item);
        }
        _playlist.add(_moreItem);

        // A new adapter is built each time instead of notifying the old one, so the pager rebuilds
        // all its pages.
        _playerAdapter = new PlayerPagerAdapter(this,_playlist,this);
        _playlistPager.setAdapter(_playerAdapter);
        _playlistPager.invalidate();
        // Scrolls, with animation, to the item the playlist marks as now playing.
        _playlistPager.setCurrentItem(_playlist.getNowIndex(),true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void clickElement(int type, Object param) {
        if (type == Constants.ELEMENT_PLAYLIST_MORE)
            showNextActivity(new Intent(this, PlayedActivity.class), false);
    }

    @Override
    public void playerStopPlaying(IMultimediaObject object) {
        super.playerStopPlaying(object);
    }

    @Override
    public void playerStartPlaying(IMultimediaObject object) {
        super.playerStartPlaying(object);
    }

    @Override
    public void onCompleteRmfTask(Object task, Object result) {
        _dataCenter.newses = _startTask.newses;
        _dataCenter.music_newses = _startTask.music_newses;
        _dataCenter.hopBec = _startTask.hopBec;
    }

    @Override
    public void onErrorRmfTask(Object task, Object error) {

    }
}

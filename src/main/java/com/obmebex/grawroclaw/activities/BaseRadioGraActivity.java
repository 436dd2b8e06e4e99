/*
 * Common base for the app's screens. It puts each screen's layout inside a drawer frame with a
 * toolbar, a drawer menu and a bottom banner, wires the toolbar play/stop button to the radio
 * stream, and shows the current playlist item. Lifecycle methods work in pairs: onStart registers
 * with EventBus and onStop unregisters; onResume registers with PlayersManager and binds
 * RadioPlayerService, and onPause stops the playlist, unbinds and removes the observer. Player
 * callbacks and playlist events only update toolbar views. Moving between screens goes through
 * showNextActivity, which picks the transition, decides whether this screen finishes and whether
 * the next screen shows a back arrow.
 */
package com.obmebex.grawroclaw.activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.appevents.AppEventsLogger;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.obmebex.grawroclaw.R;
import com.obmebex.grawroclaw.core.Constants;
import com.obmebex.grawroclaw.core.MaxxxDataCenter;
import com.obmebex.grawroclaw.core.RadioGraApplication;
import com.obmebex.grawroclaw.events.PlaylistEvent;
import com.obmebex.grawroclaw.helpers.DateTimeHelper;
import com.obmebex.grawroclaw.helpers.RodoHelper;
import com.obmebex.grawroclaw.helpers.StationHelper;
import com.obmebex.grawroclaw.model.IMultimediaObject;
import com.obmebex.grawroclaw.model.RadioFm;
import com.obmebex.grawroclaw.players.IPlayerManagerObserver;
import com.obmebex.grawroclaw.players.PlayersManager;
import com.obmebex.grawroclaw.playlist.Playlist;
import com.obmebex.grawroclaw.playlist.PlaylistItem;
import com.obmebex.grawroclaw.services.RadioPlayerService;
import com.thefinestartist.utils.preferences.Pref;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseRadioGraActivity extends AppCompatActivity implements View.OnClickListener, IPlayerManagerObserver {
    private static final String TAG = "BaseRadioGraActivity";

    @BindView(R.id.drawer_layout) protected DrawerLayout _drawerLayout;
    @BindView(R.id.toolbar_navigation_image) protected ImageView _navigationImage;
    @BindView(R.id.toolbar_navigation_layout) protected ViewGroup _navigationLayout;
    @BindView(R.id.toolbar_play_stop) protected ImageView _playStopButton;
    @BindView(R.id.toolbar_title) protected TextView _currentTitle;
    @BindView(R.id.toolbar_artist) protected TextView _currentArtist;

    @BindView(R.id.hamburger_player) protected TextView _hamburgerPlayer;
    @BindView(R.id.hamburger_connect) protected TextView _hamburgerConnect;
    @BindView(R.id.hamburger_settings) protected TextView _hamburgerSettings;
    @BindView(R.id.hamburger_about) protected TextView _hamburgerAbout;
    @BindView(R.id.hamburger_news) protected TextView _hamburgerNews;
    @BindView(R.id.hamburger_music_hits) protected TextView _hamburgerMusicHits;
    @BindView(R.id.hamburger_hop_bec) protected TextView _hamburgerHopBec;
    @BindView(R.id.hamburger_events) protected TextView _hamburgerEvents;
    @BindView(R.id.toolbar_counter) protected TextView _hemburgerCounter;

    @BindView(R.id.base_activity_banner) PublisherAdView _bottomBanner;
    @BindView(R.id.base_activity_banner_layout) RelativeLayout _bannerLayout;

    /**
     * Assigned when the connection reports connected and cleared only in onServiceDisconnected.
     * Callers check it for null because events can arrive before the bind completes.
     */
    protected RadioPlayerService _radioPlayerService;
    protected PlayersManager _playerManager;
    /**
     * When true, the toolbar navigation icon acts as Back instead of opening the drawer; showBack
     * sets it.
     */
    boolean _noHamburger = false;

    /**
     * Request code passed to startActivityForResult by showConnectRegulations, so the result can
     * be recognised.
     */
    public static final int CONNECT_REGULATIONS = 453;

    private InterstitialAd _interstitialAd;
    protected MaxxxDataCenter _dataCenter;

    /**
     * Subclasses set this per screen, as AboutActivity does before it calls the two-argument
     * onCreate.
     */
    protected String _gemiusName = "";

    /**
     * Overload for screens that carry a _gemiusName. Like the one-argument onCreate, it runs
     * initalize after the platform onCreate.
     */
    protected void onCreate(Bundle savedInstanceState, String gemiusName) {

        super.onCreate(savedInstanceState);
        _gemiusName = gemiusName;

        initalize();

        if (savedInstanceState == null)
        {
            if (!TextUtils.isEmpty(_gemiusName))
            {
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initalize();
    }

    /**
     * Fetches the shared player manager and the application's data center. It must run before
     * onStart, because setRadioState there reads _playerManager.
     */
    private void initalize()
    {
        _playerManager = PlayersManager.getInstance();

        _dataCenter = RadioGraApplication._dataCenter;
    }

    /**
     * When no refresh time is stored, the current time is passed as the default. MainActivity is
     * exempt from the staleness check. Other screens sent to SplashActivity are finished, because
     * finish is passed as true.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // reload data via the splash screen when the last refresh is older than 10 hours
        if (!(this instanceof MainActivity) && DateTimeHelper.isLater(Pref.get(Constants.PREF_LAST_DATA_REFRESH, System.currentTimeMillis()), 36000000L))
            showNextActivity(new Intent(this, SplashActivity.class), false, true);


        // Paired with the unregister in onStop, so playlist events reach this screen only between
        // onStart and onStop.
        EventBus.getDefault().register(this);

        setRadioState();

        // showNextActivity puts this extra when the previous screen stays alive, so the navigation
        // icon here goes back to it instead of opening the drawer.
        if (true == getIntent().getBooleanExtra("prev_not_finish", false))
            showBack();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Undone in onPause, so player callbacks reach the toolbar only while the screen is in the
        // foreground.
        _playerManager.registerObserver(this);


        Intent servicePlayerIntent = new Intent(this, RadioPlayerService.class);
        // BIND_AUTO_CREATE creates the service if needed. The connection callback then starts the
        // playlist and refreshes the now-playing labels.
        bindService(servicePlayerIntent, _playerServiceConnection, Context.BIND_AUTO_CREATE);

        AppEventsLogger.activateApp(RadioGraApplication.getInstance());

        if (null != _bottomBanner)
            _bottomBanner.resume();

    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {

        if (null != _bottomBanner)
            _bottomBanner.pause();

        // Mirrors startPlaylist in onServiceConnected. It is skipped when no connection has
        // delivered the service yet.
        if (_radioPlayerService != null)
        {
            _radioPlayerService.stopPlaylist();
        }

        if (_playerServiceConnection != null)
            unbindService(_playerServiceConnection);

        _playerManager.removeObserver(this);

        AppEventsLogger.deactivateApp(RadioGraApplication.getInstance());

        super.onPause();
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);

        super.onStop();
    }

    @Override
    protected void onDestroy() {

        if (null != _bottomBanner)
            _bottomBanner.destroy();

        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Inflates the shared drawer frame and places the screen's layout inside its content
     * container. Only then are views bound, because ButterKnife.bind needs both the base views and
     * the subclass views in the window. Subclasses must call this before they touch any bound
     * field.
     */
    @Override
    public void setContentView(int layoutResID) {

        // Inflated without a parent, so the drawer becomes the activity's root view.
        DrawerLayout rootView =  (DrawerLayout)getLayoutInflater().inflate(R.layout.activity_maxxx_base, null);
        FrameLayout content = rootView.findViewById(R.id.base_activity_content);
        getLayoutInflater().inflate(layoutResID, content, true);
        super.setContentView(rootView);

        ButterKnife.bind(this);
        _navigationLayout.setOnClickListener(this);
        _playStopButton.setOnClickListener(this);

        _hamburgerPlayer.setOnClickListener(this);
        _hamburgerConnect.setOnClickListener(this);
        _hamburgerSettings.setOnClickListener(this);
        _hamburgerAbout.setOnClickListener(this);
        _hamburgerNews.setOnClickListener(this);
        _hamburgerMusicHits.setOnClickListener(this);
        _hamburgerHopBec.setOnClickListener(this);
        _hamburgerEvents.setOnClickListener(this);
    }

    /**
     * Matches clicks by view identity. Subclasses check their own views first and pass the rest
     * here; a view that matches nothing is ignored.
     */
    @Override
    public void onClick(View view) {

        if (_navigationLayout == view)
        {
            if (_noHamburger == true)
                onBackPressed();
            else
                _drawerLayout.openDrawer(GravityCompat.START);
        }
        else
        if (_playStopButton == view)
        {
            playStopRadio();
        }
        else
        if (_hamburgerPlayer == view)
        {
            Intent actIntent = new Intent(this, MainActivity.class);
            // REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking a new
            // one. This screen is then finished unless it is MainActivity.
            actIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            showNextActivity(actIntent, false);

        }
        else
        if (_hamburgerConnect == view)
        {
            showNextActivity(new Intent(this, ConnectActivity.class), false);


        }
        else
        if (_hamburgerSettings == view)
        {
            showNextActivity(new Intent(this, SettingsActivity.class), false);


        }
        else
        if (_hamburgerAbout == view)
        {
            showNextActivity(new Intent(this, AboutActivity.class), false);
        }
        else
        if (_hamburgerNews == view)
        {
            Intent actIntent = new Intent(this, NewsListActivity.class);
            actIntent.putExtra("newses", Parcels.wrap(_dataCenter.newses));
            showNextActivity(actIntent, false);
        }
        else
        if (_hamburgerMusicHits == view)
        {
            Intent actIntent = new Intent(this, MusicHitsActivity.class);
            actIntent.putExtra("hits", Parcels.wrap(_dataCenter.music_newses));
            showNextActivity(actIntent, false);
        }
        else
        if (_hamburgerHopBec == view)
        {
            showNextActivity(new Intent(this, HopBecActivity.class), false);
        }
        else
        if (_hamburgerEvents == view)
        {
            showNextActivity(new Intent(this, EventsListActivity.class), false);
        }
    }

    /**
     * finish defaults to true, so a non-main screen closes when it opens another one.
     */
    protected void showNextActivity(Intent actIntent, boolean back)
    {
        showNextActivity(actIntent, back, true);
    }

    /**
     * Closes the drawer in every case, then starts actIntent with a slide; back selects the
     * reverse animation pair. actIntent must name an explicit component, since getComponent is
     * dereferenced. If the target class is this screen's own class, nothing starts: for example,
     * tapping Settings while on SettingsActivity only closes the drawer. MainActivity never
     * finishes here and never adds prev_not_finish.
     */
    protected void showNextActivity(Intent actIntent, boolean back, boolean finish)
    {
        _drawerLayout.closeDrawer(GravityCompat.START);
        String aName = actIntent.getComponent().getClassName();
        String cName = getClass().getCanonicalName();

        boolean isChild = aName.equals(cName);
        if (isChild == true)
            return;

        // the extra has to be set before the activity is started
        if (!(this instanceof MainActivity) && true != finish)
            actIntent.putExtra("prev_not_finish", true);

        startActivity(actIntent);
        if (back == false)
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        else
            overridePendingTransition(R.anim.left_in, R.anim.right_out);


        if (!(this instanceof MainActivity))
        {
            if (true == finish)
                finish();
        }

    }

    /**
     * An open drawer takes the Back press. Otherwise the activity closes with the reverse slide
     * used for backward moves.
     */
    @Override
    public void onBackPressed() {

        if (_drawerLayout.isDrawerOpen(GravityCompat.START) == true)
            _drawerLayout.closeDrawer(GravityCompat.START);
        else {
            super.onBackPressed();
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
        }

    }

    @Override
    public void playerOnProgress(IMultimediaObject object) {

    }

    /**
     * Only the radio stream drives the toolbar icon. Buffering shows stop and spins the button
     * until a start, stop or error callback clears the animation.
     */
    @Override
    public void playerStartBuffer(IMultimediaObject object) {

        if (object instanceof RadioFm)
        {
            _playStopButton.setImageResource(R.drawable.stop_toolbar);

            Animation rotation = AnimationUtils.loadAnimation(this, R.anim.rotate_button);
            _playStopButton.startAnimation(rotation);
        }
    }

    @Override
    public void playerStartPlaying(IMultimediaObject object) {

        // Any other object starting shows the play icon, since this button shows stop only for
        // RadioFm.
        if (object instanceof RadioFm)
        {
            _playStopButton.clearAnimation();
            _playStopButton.setImageResource(R.drawable.stop_toolbar);
        } else
            _playStopButton.setImageResource(R.drawable.play_toolbar);

    }

    @Override
    public void playerStopPlaying(IMultimediaObject object) {

        if (object instanceof RadioFm)
        {
            _playStopButton.clearAnimation();
            _playStopButton.setImageResource(R.drawable.play_toolbar);
        }
    }

    @Override
    public void playerOnError(IMultimediaObject object) {

        if (object instanceof RadioFm)
        {
            _playStopButton.clearAnimation();
            _playStopButton.setImageResource(R.drawable.play_toolbar);
        }
    }

    /**
     * Toggles the station's RadioFm through PlayersManager. When StationHelper has no station, the
     * click does nothing.
     */
    private void playStopRadio()
    {
        IMultimediaObject current = _playerManager.getCurrentPlaying();
        if (current != null)
            if (current instanceof RadioFm)
            {
                if (current.isPlaying() == false)
                    current.isBuffering();

            }

        if (StationHelper.getInstance().getRadioFm() != null)
            _playerManager.playOrStopObject(StationHelper.getInstance().getRadioFm());
    }

    /**
     * Shows stop only when the current object is a RadioFm that is playing; null, another object
     * or a radio that is not playing all give the play icon. Called from onStart to catch up on
     * player changes that arrived while no observer was registered.
     */
    private void setRadioState()
    {
        IMultimediaObject current = _playerManager.getCurrentPlaying();
        if (current != null)
            if (current instanceof RadioFm)
                if (current.isPlaying() == true)
                {
                    _playStopButton.setImageResource(R.drawable.stop_toolbar);
                    return;
                }

        _playStopButton.setImageResource(R.drawable.play_toolbar);
    }

    /**
     * EventBus delivers PlaylistEvent on the main thread, so updateNowPlay can touch views
     * directly. Subclasses override onPlaylistEvent rather than this subscriber.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void radioPlayerEvents(PlaylistEvent event) {
        onPlaylistEvent(event);

    }

    protected void onPlaylistEvent(PlaylistEvent event) {

        updateNowPlay();
    }

    /**
     * On connect it keeps the service, starts its playlist and calls the onRadioServiceConnected
     * hook. On an unexpected disconnect it only drops the reference.
     */
    private ServiceConnection _playerServiceConnection = new ServiceConnection()
    {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {

            RadioPlayerService.PlayerServiceBinder binder = (RadioPlayerService.PlayerServiceBinder)service;
            _radioPlayerService = binder.getService();

            _radioPlayerService.startPlaylist();
            onRadioServiceConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

            _radioPlayerService = null;
        }
    };

    protected void onRadioServiceConnected() {

        updateNowPlay();
    }

    /**
     * Copies the playlist's current item into the toolbar labels and fades them in over 1500 ms.
     * It returns without a change when the service, its playlist or the current item is missing.
     * The method is synchronized on the activity instance.
     */
    private synchronized void updateNowPlay()
    {
        if (null == _radioPlayerService)
            return;

        Playlist playlist = _radioPlayerService.getPlaylist();
        if (null == playlist)
            return;

        PlaylistItem now = playlist.getNow();
        if (now == null)
            return;

        _currentArtist.setText(now.getAuthor());
        _currentTitle.setText(now.getTitle());

        // Both labels share one Animation object, so they fade together.
        final Animation in = new AlphaAnimation(0.0f, 1.0f);
        in.setDuration(1500);

        _currentArtist.startAnimation(in);
        _currentTitle.startAnimation(in);
    }

    /**
     * Switches the toolbar into back-arrow mode: the drawer can no longer be opened, the
     * navigation click becomes Back, and the counter is hidden. Nothing in this class reverses it.
     */
    protected void showBack()
    {
        _drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        _navigationImage.setImageResource(R.drawable.back_icon);
        _noHamburger = true;
        _hemburgerCounter.setVisibility(View.GONE);
    }

    protected void showBottomBanner()
    {

    }

    /**
     * Creates a new interstitial and requests it. The listener shows it as soon as it loads, so
     * this call can lead straight to a full-screen ad.
     */
    protected void impressInterstitial() {

        _interstitialAd = newInterstitialAd();
        loadInterstitial();
    }

    private void loadInterstitial() {

        AdRequest adRequest;

        // With personalization off, the AdMob extra npa=1 asks for non-personalized ads; otherwise
        // a plain request is sent.
        if (RodoHelper.getAdvertsPersonalizationFlag() == false) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        } else
            adRequest = new AdRequest.Builder().build();

        _interstitialAd.loadAd(adRequest);

    }

    private InterstitialAd newInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdClosed() {

            }
        });
        return interstitialAd;
    }

    private void showInterstitial() {
        if (_interstitialAd != null) {
            _interstitialAd.show();
        }

    }

    /**
     * Opens RegulationsConnectActivity for a result with request code CONNECT_REGULATIONS. The
     * credentials and the isFace flag are passed only when login is not empty; pass is sent as
     * given. fromRegistration sets ACTION_FROM_REGISTRATION.
     */
    protected void showConnectRegulations(String login, String pass, Boolean isFace, boolean fromRegistration) {

        Intent connectRegulations = new Intent(this, RegulationsConnectActivity.class);
        if (!TextUtils.isEmpty(login))
        {
            connectRegulations.putExtra(RegulationsConnectActivity.PARAM_LOGIN, login);
            connectRegulations.putExtra(RegulationsConnectActivity.PARAM_PASS, pass);
            connectRegulations.putExtra(RegulationsConnectActivity.PARAM_FACE, isFace);
        }

        if (true == fromRegistration)
            connectRegulations.setAction(RegulationsConnectActivity.ACTION_FROM_REGISTRATION);

        startActivityForResult(connectRegulations, CONNECT_REGULATIONS);
    }

    protected void showConnectRegulations(String login, String pass, Boolean isFace) {

        showConnectRegulations(login, pass, isFace, false);
    }

    /**
     * Opens the regulations with no credentials and not from registration.
     */
    protected void showConnectRegulations() {

        showConnectRegulations(null, null, false);
    }
}

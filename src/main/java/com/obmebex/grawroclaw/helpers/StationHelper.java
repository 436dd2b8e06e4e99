/*
 * Keeps one shared RadioFm holding the current radio streams. getRadioFm loads it lazily from
 * preferences. updateRadio starts a DownloadRadioStreamsTask whose completion callback wraps the
 * returned Station in a new RadioFm and saves it back under the same preference key.
 */
package com.obmebex.grawroclaw.helpers;

import android.util.Log;

import com.obmebex.grawroclaw.core.Constants;
import com.obmebex.grawroclaw.model.RadioFm;
import com.obmebex.grawroclaw.model.Station;
import com.obmebex.grawroclaw.tasks.DownloadRadioStreamsTask;
import com.obmebex.grawroclaw.tasks.IRmfTask;
import com.thefinestartist.utils.content.Ctx;
import com.tramsun.libs.prefcompat.Pref;

public class StationHelper implements IRmfTask {
    private static StationHelper _instance;
    private RadioFm _radio;
    private DownloadRadioStreamsTask _task;

    private StationHelper() {
    }

    public static synchronized StationHelper getInstance() {
        if (_instance == null) {
            _instance = new StationHelper();
        }
        return _instance;
    }

    /**
     * Reads preferences only while the cached field is null; later calls return the cached object
     * even if the stored value changes elsewhere.
     */
    public synchronized RadioFm getRadioFm() {
        if (_radio == null) {
            _radio = Pref.getObject(Constants.PREF_LAST_RADIO,RadioFm.class);
        }
        return _radio;
    }

    private synchronized void setRadioFm(RadioFm fm) {
        _radio = fm;
        Pref.putObject(Constants.PREF_LAST_RADIO, _radio);
    }

    /**
     * Returns without a download when offline or while the previous task still reports isWorking,
     * so repeated calls don't start another download during one in progress.
     */
    public void updateRadio() {
        if (!InternetHelper.isInternet(Ctx.getApplicationContext())) {
            return;
        }
        if (_task != null && _task.isWorking()) {
            return;
        }
        _task = new DownloadRadioStreamsTask(this);
        _task.execute();
    }

    @Override
    public void onCompleteRmfTask(Object sender, Object result) {
        // The result must be a Station or the cast throws; the sender is not used.
        Station st = (Station) result;
        setRadioFm(new RadioFm(st));
        Log.i("StationHelper", "RADIO urls UPDATED!");
    }

    @Override
    public void onErrorRmfTask(Object sender, Object result) {

    }
}

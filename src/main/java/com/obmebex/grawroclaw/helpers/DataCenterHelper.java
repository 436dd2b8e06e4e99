/*
 * Process-wide singleton that holds the latest radio station data. The data is read lazily from
 * preferences and replaced when a download finishes. updateRadio starts DownloadRadioStreamsTask
 * with this object as its listener. onCompleteRmfTask wraps the Station result in a RadioFm and
 * stores it both in memory and under PREF_LAST_RADIO, so getRadioFm serves that copy from then on.
 */
package com.obmebex.grawroclaw.helpers;

import com.obmebex.grawroclaw.core.Constants;
import com.obmebex.grawroclaw.model.RadioFm;
import com.obmebex.grawroclaw.model.Station;
import com.obmebex.grawroclaw.tasks.DownloadRadioStreamsTask;
import com.obmebex.grawroclaw.tasks.IRmfTask;
import com.thefinestartist.utils.content.Ctx;
import com.tramsun.libs.prefcompat.Pref;

public class DataCenterHelper implements IRmfTask {

    //region -Fields


    private static DataCenterHelper _instance;
    private RadioFm _radio;
    private DownloadRadioStreamsTask _task;


    //endregion


    //region -Constructors


    private DataCenterHelper() {
    }
    public synchronized static DataCenterHelper getInstance() {
        if (_instance == null) {
            _instance = new DataCenterHelper();
        }

        return _instance;
    }


    //endregion


    //region -Properties


    public synchronized RadioFm getRadioFm() {
        if (_radio == null) {
            // Preferences are read only while the field is null, so the result stays null when
            // nothing has been saved yet.
            _radio = Pref.getObject(Constants.PREF_LAST_RADIO, RadioFm.class);
        }

        return _radio;
    }
    private synchronized void setRadioFm(RadioFm radioFm) {
        this._radio = radioFm;
        Pref.putObject(Constants.PREF_LAST_RADIO, _radio);
    }


    //endregion


    //region -Methods


    public void updateRadio() {
        if (!InternetHelper.isInternet(Ctx.getApplicationContext())) {
            return;
        }

        // jesli trwa pobieranie return
        if (_task != null && _task.isWorking()) {
            return;
        }

        this._task = new DownloadRadioStreamsTask(this);
        _task.execute();
    }


    //region -Interaface IRmfTask


    @Override
    public void onCompleteRmfTask(Object sender, Object result) {
        // A result that is not a Station throws ClassCastException here.
        Station data = (Station)result;
        setRadioFm(new RadioFm(data));
    }

    @Override
    public void onErrorRmfTask(Object sender, Object result) {

    }


    //endregion


    //endregion

}

/*
 * Downloads the station's XML descriptor for this device and lets PlayerXmlHelper extract the MP3
 * and AAC stream addresses. It wraps them in a Station with a fixed id and name as _result.
 */
package com.obmebex.grawroclaw.tasks;

import com.obmebex.grawroclaw.core.Constants;
import com.obmebex.grawroclaw.helpers.InternetHelper;
import com.obmebex.grawroclaw.helpers.PlayerXmlHelper;
import com.obmebex.grawroclaw.model.Station;

public class DownloadRadioStreamsTask extends BaseRmfTask<Void, Station> {

    public DownloadRadioStreamsTask(IRmfTask task) {
        super(task);
    }

    @Override
    protected Boolean doTask(Void aVoid) {

        // Starts true and flips to false only when the download, the parsing or the Station
        // creation throws.
        boolean ret = true;

        try {
            String fileContent = InternetHelper.downloadTextFile(String.format("http://www.stream-portal.example/mobile/station/162/CITYRADIOANDROID/%s", Constants.DEVICE_ID));

            PlayerXmlHelper xmlHelper = new PlayerXmlHelper(fileContent);
            xmlHelper.parse();

            _result = new Station("6", "City Radio", xmlHelper.getMp3(), xmlHelper.getAac());

        } catch (Exception ex) {
            ex.printStackTrace();
            ret = false;
        }

        return ret;
    }
}

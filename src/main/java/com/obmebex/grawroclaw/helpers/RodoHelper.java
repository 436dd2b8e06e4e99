/*
 * Keeps the user's consent to regulations. It fetches the regulation list and an information
 * notice from the service, merges local agreement flags into each fresh list by id, and stores
 * everything in Hawk, with the list kept as Gson JSON. Agreement changes are saved locally and
 * then sent to the service under DEVICE_ID, which needShowInformation sets, so it should run
 * before any change. The stored consent also decides whether ads may be personalized.
 */
package com.obmebex.grawroclaw.helpers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obmebex.grawroclaw.retrofit.MaxxxRetrofit;
import com.obmebex.grawroclaw.retrofit.ServiceGenerator;
import com.obmebex.grawroclaw.retrofit.model.DummyJsonData;
import com.obmebex.grawroclaw.retrofit.model.Regulation;
import com.obmebex.grawroclaw.retrofit.model.RegulationsData;
import com.obmebex.grawroclaw.retrofit.model.RegulationsJson;
import com.obmebex.grawroclaw.retrofit.model.RegulationsUpdateData;
import com.obmebex.grawroclaw.retrofit.model.ServiceRequest;
import com.orhanobut.hawk.Hawk;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RodoHelper {

    /**
     * Shared device id sent by sendUpdateStatus; it stays null until needShowInformation assigns
     * it.
     */
    public static String DEVICE_ID;

    private static final String PREF_REGULATIONS = "PREF_REGULATIONS";
    private static final String PREF_INFORMATION = "PREF_INFORMATION";
    private static final String PREF_INFORMATION_VERSION = "PREF_INFORMATION_VERSION";

    private static void getRegulations(final String deviceId, final IJobEnd<RegulationsData> jobEnd) {
        MaxxxRetrofit retrofit = ServiceGenerator.createService(MaxxxRetrofit.class);
        ServiceRequest request = new ServiceRequest(deviceId, "");
        // Network work runs on the io scheduler and the callback runs on the main thread. Any
        // error gives jobEnd(false, null).
        retrofit.getRegulations(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<RegulationsJson>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(RegulationsJson json) {
                        RegulationsData data = json.getData();
                        jobEnd.jobEnd(true, data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        jobEnd.jobEnd(false, null);
                    }
                });
    }

    public static void saveRegulations(List<Regulation> regulations) {
        Hawk.put(PREF_REGULATIONS, new Gson().toJson(regulations));
    }

    public static List<Regulation> getSavedRegulations() {
        // Null, not an empty list, means nothing has been saved yet, and callers check for it.
        if(!Hawk.contains(PREF_REGULATIONS))
            return null;
        Type type = new TypeToken<ArrayList<Regulation>>() {
        }.getType();
        List<Regulation> regulations = new Gson().fromJson(Hawk.get(PREF_REGULATIONS).toString(), type);
        return regulations;
    }

    public static void agreeAllRegulations() {
        List<Regulation> temp = getSavedRegulations();
        if(null == temp)
            return;
        // Marks every saved regulation as agreed, stores the list and sends it to the service.
        // Nothing happens if no list is saved.
        for(Regulation r:temp)
            r.confirmStatus = true;
        saveRegulations(temp);
        sendUpdateStatus();
    }

    public static void needShowInformation(final String deviceId, final IJobEnd<Object> jobEnd) {
        DEVICE_ID = deviceId;
        getRegulations(DEVICE_ID, new IJobEnd<RegulationsData>() {
            @Override
            public void jobEnd(boolean isOK, RegulationsData data) {
                if(!isOK) {
                    jobEnd.jobEnd(false, null);
                    return;
                }
                List<Regulation> regulations = data.regulations;
                List<Regulation> saved = getSavedRegulations();
                //Sprawdzenie czy wszystkie regulaminy sa potwierdzone
                boolean regulatinsSaved = true;
                // Any regulation the server lists that is not confirmed locally, including a new
                // id, clears the flag.
                for(Regulation reg:regulations) {
                    boolean c = checkAgree(saved, reg.regulationId);
                    if(!c) {
                        regulatinsSaved = false;
                        break;
                    }
                }
                //zapisanie wersjo otkualnego regulaminu
                updateRegulations(regulations);
                //zpisanie wersji informacji i obliczenie czy pokazwyac komunikat
                boolean showInformation = regulatinsSaved;
                // The stored version is read before saveInformation overwrites it. In the reverse
                // order the ids would always match.
                if(data.information.id != getInformationVersion())
                    showInformation = false;

                saveInformation(data.information.content, data.information.id);
                // The callback gets the inverse of showInformation: true when some regulation is
                // unconfirmed or the id changed. Saved id 3 with received 3 and all confirmed
                // gives false; received 4 gives true. A failed fetch also gives false.
                jobEnd.jobEnd(!showInformation, null);
            }
        });
    }

    private static void updateRegulations(List<Regulation> regulations) {
        List<Regulation> saved = getSavedRegulations();
        // Copies local confirmations onto the fresh server list by id. Ids the server dropped
        // disappear, and new ids start unconfirmed.
        for(Regulation reg:regulations)
            reg.confirmStatus = checkAgree(saved, reg.regulationId);
        saveRegulations(regulations);
    }

    private static boolean checkAgree(List<Regulation> regulations, int id) {
        if(null == regulations)
            return false;
        Regulation r = null;
        for(Regulation reg:regulations)
            if(reg.regulationId == id) {
                r = reg;
                break;
            }
        // A missing id and a null confirmStatus both count as not agreed.
        if(null != r && null != r.confirmStatus)
            return r.confirmStatus;
        return false;
    }

    public static void setRegulationAgreement(int regulationId, boolean agreed) {
        List<Regulation> regulations = getSavedRegulations();
        if(null == regulations)
            return;
        // Only the first matching id changes. An unknown id still saves and sends the unchanged
        // list.
        for(Regulation r:regulations)
            if(r.regulationId == regulationId) {
                r.confirmStatus = agreed;
                break;
            }
        saveRegulations(regulations);
        sendUpdateStatus();
    }

    public static boolean getAdvertsPersonalizationFlag() {
        // Personalization is refused if any saved ads regulation is unconfirmed or null. It is
        // allowed when nothing is saved or when all ads regulations are confirmed.
        if(null != getSavedRegulations())
            for(Regulation r:getSavedRegulations())
                if(r.isAds == true)
                    if(null == r.confirmStatus || false == r.confirmStatus)
                        return false;
        return true;
    }

    public static void saveInformation(String information, int version) {
        Hawk.put(PREF_INFORMATION, information);
        Hawk.put(PREF_INFORMATION_VERSION, version);
    }

    public static int getInformationVersion() {
        // Returns 0 when no version has been stored.
        return Hawk.get(PREF_INFORMATION_VERSION, 0);
    }

    public static String getInformation() {
        return Hawk.get(PREF_INFORMATION, "");
    }

    private static void sendUpdateStatus() {
        MaxxxRetrofit retrofit = ServiceGenerator.createService(MaxxxRetrofit.class);
        RegulationsUpdateData data = new RegulationsUpdateData();
        data.regulations = getSavedRegulations();
        data.clearRegulations();
        ServiceRequest request = new ServiceRequest(DEVICE_ID, data);
        // Success and error are both ignored, so a failed send leaves only the local state
        // changed.
        retrofit.updateRegulations(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DummyJsonData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DummyJsonData dummyJsonData) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

}

/*
 * Sends the confirm status of each regulation, with the account's credentials, to the
 * updRegulations endpoint. The constructor keeps the list, and doTask turns it into a JSON array
 * of id and status pairs through the RegulationSendField inner class and Gson. Success means the
 * reply's result is "success". _result is always null.
 */
package com.obmebex.grawroclaw.tasks;

import android.content.Context;

import com.google.gson.Gson;
import com.obmebex.grawroclaw.core.Constants;
import com.obmebex.grawroclaw.helpers.InternetHelper;
import com.obmebex.grawroclaw.model.ConnectRegulation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ConnectUpdateRegulationsTask extends BaseRmfTask<ConnectLoginData, Object> {

    private String _deviceId;
    private List<ConnectRegulation> _regualtions;

    public ConnectUpdateRegulationsTask(IRmfTask task, Context context, String deviceId, List<ConnectRegulation> regulations) {
        super(task, context);

        _deviceId = deviceId;
        _regualtions = regulations;
    }

    @Override
    protected Boolean doTask(ConnectLoginData data) {

        HashMap<String, String> callData = new HashMap<>();
        String fb = data.facebook ? "1" : "0";

        // Serialised before the try block, so an exception here, such as from a null list, escapes
        // doTask and BaseRmfTask's catch reports the task as failed.
        String json = regulationsToJson(_regualtions);

        _result = null;

        try{
            callData.put("login", data.login);
            callData.put("pass", data.pass);
            callData.put("fb", fb);
            if(data.facebook)
                callData.put("fbid", data.pass);

            callData.put("deviceid", _deviceId);
            callData.put("platform", Constants.PLATFORM_CONNECT);
            callData.put("regulations", json);

            String response = InternetHelper.performPostCall("https://grc.station-app.example/updRegulations.php", callData);

            JSONObject object = new JSONObject(response);
            if(object.getString("result").equals("success"))
                return true;
            else
                return false;
        }
        catch (Exception ex){

            ex.toString();

            return false;
        }
    }

    /**
     * Two entries become, for example, [{"id":"3","status":true},{"id":"7","status":false}]; Gson
     * leaves out a status that is null.
     */
    private String regulationsToJson(List<ConnectRegulation> regulations){

        List<RegulationSendField> sendFields = new ArrayList<>();
        for (ConnectRegulation regulation : regulations) {
            sendFields.add(new RegulationSendField(regulation.getId(), regulation._confirm_status));
        }

        return new Gson().toJson(sendFields);
    }

    /**
     * Only id and status are written; the link to the outer task is a synthetic field that Gson
     * skips.
     */
    class RegulationSendField{
        String id;
        Boolean status;

        public RegulationSendField(String pId, Boolean pStatus){

            id = pId;
            status = pStatus;
        }
    }
}

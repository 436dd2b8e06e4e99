/*
 * Fetches the account's regulation entries from the getRegulations endpoint and converts them into
 * ConnectRegulation objects for the listener. The reply is parsed twice: org.json checks that
 * result equals "success", then json-io reads the same text as maps to pull out the regulations
 * array. A failure in either step, or any non-success result, ends with a null _result, since
 * _result is assigned only after the whole list is built.
 */
package com.obmebex.grawroclaw.tasks;

import android.content.Context;

import com.cedarsoftware.util.io.JsonObject;
import com.cedarsoftware.util.io.JsonReader;
import com.obmebex.grawroclaw.core.Constants;
import com.obmebex.grawroclaw.helpers.InternetHelper;
import com.obmebex.grawroclaw.model.ConnectRegulation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ConnectRegulationsTask extends BaseRmfTask<ConnectLoginData, List<ConnectRegulation>> {

    private String _deviceId;

    public ConnectRegulationsTask(IRmfTask task, Context context, String deviceId) {
        super(task, context);

        _deviceId = deviceId;
    }

    @Override
    protected Boolean doTask(ConnectLoginData data) {

        HashMap<String, String> callData = new HashMap<>();
        String fb = data.facebook ? "1" : "0";

        _result = null;

        try{
            callData.put("login", data.login);
            callData.put("pass", data.pass);
            callData.put("fb", fb);
            if(data.facebook)
                callData.put("fbid", data.pass);

            callData.put("deviceid", _deviceId);
            callData.put("platform", Constants.PLATFORM_CONNECT);

            String response = InternetHelper.performPostCall("https://grc.station-app.example/getRegulations.php", callData);

            JSONObject object = new JSONObject(response);
            if(object.getString("result").equals("success")){

                Map<String, Object> readerArgs = new HashMap<>();
                // USE_MAPS makes json-io return JsonObject maps and Object[] arrays instead of
                // building typed classes, which the casts below rely on.
                readerArgs.put(JsonReader.USE_MAPS, true);
                JsonObject json = (JsonObject) JsonReader.jsonToJava(response, readerArgs);
                Object[] objects = (Object[]) json.get("regulations");

                // Capacity 5 is only an initial size; the list grows to fit every entry.
                List<ConnectRegulation> ret = new ArrayList<>(5);
                for (Object o : objects) {
                    JsonObject jsonRegulation = (JsonObject) o;
                    // Each array element must be a JSON object; anything else throws
                    // ClassCastException and the task fails.
                    ConnectRegulation regulation = new ConnectRegulation(jsonRegulation);
                    ret.add(regulation);
                }

                _result = ret;
                return true;
            }
            else {
                _result = null;
                return false;
            }
        }
        catch (Exception ex){

            ex.toString();

            return false;
        }
    }

}

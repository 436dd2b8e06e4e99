/*
 * Posts the account's credentials and a device id to the delUser endpoint. It succeeds only when
 * the JSON reply's result field equals "success". _result is set to null before the request and
 * never changed, so the listener gets null either way.
 */
package com.obmebex.grawroclaw.tasks;

import android.content.Context;

import com.obmebex.grawroclaw.core.Constants;
import com.obmebex.grawroclaw.helpers.InternetHelper;

import java.util.HashMap;

import org.json.JSONObject;

public class ConnectDeleteUserTask extends BaseRmfTask<ConnectLoginData, Object> {

    private String _deviceId;

    public ConnectDeleteUserTask(IRmfTask task, Context context, String deviceId) {
        super(task, context);

        _deviceId = deviceId;
    }

    @Override
    protected Boolean doTask(ConnectLoginData data) {

        HashMap<String, String> callData = new HashMap<>();
        // The facebook flag travels as "1" or "0"; for Facebook accounts the pass value is also
        // sent as fbid.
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

            String response = InternetHelper.performPostCall("https://grc.station-app.example/delUser.php", callData);

            JSONObject object = new JSONObject(response);
            if(object.getString("result").equals("success"))
                return true;
            else
                return false;
        }
        catch (Exception ex){

            // Network or parse failures, such as a missing result key, end as a false return
            // without rethrowing.
            ex.toString();

            return false;
        }
    }
}

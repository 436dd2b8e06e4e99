/*
 * Creates an account by posting login, password and device id to the register endpoint. It maps
 * the reply's result field either to success with a null _result or to a user-facing message.
 */
package com.obmebex.grawroclaw.tasks;

import android.content.Context;

import com.obmebex.grawroclaw.core.Constants;
import com.obmebex.grawroclaw.helpers.InternetHelper;

import java.util.HashMap;

import org.json.JSONObject;

public class ConnectRegisterTask extends BaseRmfTask<ConnectLoginData, String> {

    public ConnectRegisterTask(IRmfTask task, Context context) {
        super(task, context);
    }

    @Override
    protected Boolean doTask(ConnectLoginData data) {

        HashMap<String, String> callData = new HashMap<>();

        _result = "Wystąpil błąd";

        try{
            callData.put("login", data.login);
            // Unlike login, the password is sent unhashed, and rpass carries the same value.
            callData.put("pass", data.pass);
            callData.put("rpass", data.pass);
            callData.put("platform", Constants.PLATFORM_CONNECT);
            callData.put("deviceid", Constants.DEVICE_ID);

            String response = InternetHelper.performPostCall("https://grc.station-app.example/register.php", callData);

            JSONObject object = new JSONObject(response);

            String err = object.getString("result");

            if(err.equals("success")){

                _result = null;
                return true;
            }
            else {
                // The "error user exist" code gets its own message. Any other code is appended to
                // a generic one; for example, "error x" yields "Wystąpił błąd: error x".
                if(err.equals("error user exist"))
                    _result = "Podany login jest już istnieje.";
                else
                    _result = "Wystąpił błąd: " + err;

                return false;
            }
        }catch (Exception ex){
        }

        return false;
    }
}

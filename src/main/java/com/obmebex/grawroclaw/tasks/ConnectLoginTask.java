/*
 * Logs in against the login endpoint with a salted SHA-1 of the password. On a "success" reply it
 * saves the login, the hash and the facebook flag in preferences. _result carries a user-facing
 * error message, or null on success.
 */
package com.obmebex.grawroclaw.tasks;

import android.content.Context;

import com.obmebex.grawroclaw.core.Constants;
import com.obmebex.grawroclaw.helpers.InternetHelper;
import com.obmebex.grawroclaw.helpers.SecurityHelper;
import com.thefinestartist.utils.preferences.Pref;

import java.util.HashMap;

import org.json.JSONObject;

public class ConnectLoginTask extends BaseRmfTask<ConnectLoginData, String> {

    public ConnectLoginTask(IRmfTask task, Context context) {
        super(task, context);
    }

    @Override
    protected Boolean doTask(ConnectLoginData data) {

        HashMap<String, String> callData = new HashMap<>();
        String pass = SecurityHelper.sha1Hash("PASSWORD_SALT_PLACEHOLDER" + data.pass);
        String fb = data.facebook ? "1" : "0";

        // Preset so that an exception in the try block leaves a generic error message for
        // onErrorRmfTask.
        _result = "Wystąpił błąd";

        try{
            callData.put("login", data.login);
            callData.put("pass", pass);
            callData.put("fb", fb);
            // fbid always gets the raw pass, whether or not facebook is set.
            callData.put("fbid", data.pass);
            callData.put("deviceid", Constants.DEVICE_ID);
            callData.put("platform", Constants.PLATFORM_CONNECT);

            String response = InternetHelper.performPostCall("https://grc.station-app.example/login.php", callData);

            JSONObject object = new JSONObject(response);
            if(object.getString("result").equals("success")){

                Pref.put(Constants.PREF_LOGIN, data.login);
                // The stored pass is the hash, not the typed password.
                Pref.put(Constants.PREF_PASS, pass);
                Pref.put(Constants.PREF_FACEBOOK, data.facebook);

                _result = null;
                return true;
            }
            else {

                _result = "Błędny login lub hasło!";
                return false;
            }
        }catch (Exception ex){
        }

        return false;
    }
}

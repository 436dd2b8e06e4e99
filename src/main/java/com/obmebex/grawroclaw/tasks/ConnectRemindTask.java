/*
 * Posts a login and a SHA-1 of a fixed prefix plus that login to the chpass endpoint. It turns the
 * reply's result code into success, with _result null, or into a user-facing message in _result.
 */
package com.obmebex.grawroclaw.tasks;

import android.content.Context;

import com.obmebex.grawroclaw.helpers.InternetHelper;
import com.obmebex.grawroclaw.helpers.SecurityHelper;

import java.util.HashMap;

import org.json.JSONObject;

public class ConnectRemindTask extends BaseRmfTask<ConnectLoginData, String> {

    public ConnectRemindTask(IRmfTask task, Context context) {
        super(task, context);
    }

    @Override
    protected Boolean doTask(ConnectLoginData data) {

        HashMap<String, String> callData = new HashMap<>();

        // Kept when the request or parsing throws, so the caller still gets a message.
        _result = "Wystąpil błąd";

        try{
            String login = data.login;
            String hash = SecurityHelper.sha1Hash("HASH_SALT_PLACEHOLDER" + login);

            callData.put("login", login);
            callData.put("h", hash);
            String response = InternetHelper.performPostCall("https://grc.station-app.example/chpass.php", callData);

            JSONObject object = new JSONObject(response);

            String err = object.getString("result");

            if(err.equals("success")){
                _result = null;
                return true;
            }
            else {

                // The "error user" code has a dedicated message; other codes are shown after a
                // generic prefix.
                if (err.equals("error user")){
                    _result = "Brak podanego maila w baze danych!";
                }
                else
                    _result = "Wystąpił błąd: " + err;

                return false;
            }
        }catch (Exception ex){
        }

        return false;
    }
}

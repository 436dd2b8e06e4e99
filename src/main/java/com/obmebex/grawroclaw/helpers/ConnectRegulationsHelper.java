/*
 * Fetches the regulations a user has to see, decides whether they must be shown, sends the user's
 * choices back and deletes the account, each through a server task. Every call first gets a device
 * id asynchronously from DeviceHelper. It then fills ConnectLoginData either from the credentials
 * stored in UserHelper or from a login and password passed in, and a password that is passed in
 * goes through SecurityHelper.sha1Hash with a fixed prefix. Results come back through IJobEnd
 * callbacks fired from the task listeners, so none of these methods block.
 */
package com.obmebex.grawroclaw.helpers;

import android.content.Context;
import android.text.TextUtils;

import com.obmebex.grawroclaw.model.ConnectRegulation;
import com.obmebex.grawroclaw.tasks.ConnectDeleteUserTask;
import com.obmebex.grawroclaw.tasks.ConnectLoginData;
import com.obmebex.grawroclaw.tasks.ConnectRegulationsTask;
import com.obmebex.grawroclaw.tasks.ConnectUpdateRegulationsTask;
import com.obmebex.grawroclaw.tasks.IRmfTask;

import java.util.List;

public class ConnectRegulationsHelper {

    /**
     * Passing null login and password selects the stored UserHelper credentials.
     */
    public static void getConnectRegulations(Context context, final IJobEnd<List<ConnectRegulation>> onFinish) {
        getConnectRegulations(context, onFinish, null, null, null);
    }

    public static void getConnectRegulations(Context context, final IJobEnd<List<ConnectRegulation>> onFinish, final String login, final String pass, final Boolean isFacebook) {
        DeviceHelper.getDeviceId(context, new IDeviceId() {
            @Override
            public void onDeviceIdResult(String deviceId) {
                ConnectLoginData data = new ConnectLoginData();

                // If either login or pass is null, all stored values are used, including the
                // stored facebook flag, and isFacebook is ignored.
                if(login == null || pass == null) {
                    data.pass = UserHelper.getPasss();
                    data.login = UserHelper.getLogin();
                    data.facebook = UserHelper.isFacebook();
                } else {
                    // Only a password that is passed in goes through sha1Hash; the stored one from
                    // getPasss is sent without it.
                    data.pass = SecurityHelper.sha1Hash("PASSWORD_SALT_PLACEHOLDER" + pass);
                    data.login = login;
                    data.facebook = isFacebook;
                }

                ConnectRegulationsTask task = new ConnectRegulationsTask(new IRmfTask() {
                    @Override
                    public void onCompleteRmfTask(Object sender, Object result) {
                        // The cast throws if result is not a List; the element types are not
                        // checked at this point.
                        List<ConnectRegulation> regulations = (List<ConnectRegulation>)result;

                        if(onFinish != null) {
                            onFinish.jobEnd(true, regulations);
                        }
                    }

                    @Override
                    public void onErrorRmfTask(Object sender, Object result) {
                        if(onFinish != null) {
                            onFinish.jobEnd(false, null);
                        }
                    }
                }, context, deviceId);

                // The device id observer runs on the main thread, so the task is created and
                // started from there.
                task.execute(data);
            }
        });
    }

    /**
     * login and pass are null here, so the stored facebook flag wins over isFacebook.
     */
    public static void needShowRegulations(Context context, final IJobEnd<List<ConnectRegulation>> onFinish, boolean isFacebook) {
        needShowRegulations(context, onFinish, null, null, isFacebook);
    }

    /**
     * onFinish is called without a null check. It gets true only when the fetch succeeded and
     * showRegulationis finds something to show. A failed fetch gives false with null data.
     */
    public static void needShowRegulations(Context context, final IJobEnd<List<ConnectRegulation>> onFinish, String login, String pass, boolean isFacebook) {
        IJobEnd<List<ConnectRegulation>> onGetRegulations = new IJobEnd<List<ConnectRegulation>>() {
            @Override
            public void jobEnd(boolean finishStatus, List<ConnectRegulation> data) {
                // finishStatus is tested first, so showRegulationis never receives the null list
                // from a failed fetch.
                if((true == finishStatus) && (true == showRegulationis(data))) {
                    onFinish.jobEnd(true, data);
                } else {
                    onFinish.jobEnd(false, data);
                }
            }
        };

        getConnectRegulations(context, onGetRegulations, login, pass, isFacebook);
    }

    /**
     * Returns true at the first regulation that is required but not confirmed, or that has
     * _show_status set. For example, with [required and confirmed and not shown, not required and
     * shown], the first entry matches neither test and the second returns true. An empty list
     * gives false.
     */
    private static boolean showRegulationis(List<ConnectRegulation> data) {
        for(ConnectRegulation regulation : data) {
            if( (true == regulation._is_required) && (regulation._confirm_status != true) ) {
                return true;
            } else {
                if(true == regulation._show_status) {
                    return true;
                }
            }
        }

        return false;
    }

    public static void saveRegulationsToServer(Context context, final IJobEnd<Object> onFinish, final List<ConnectRegulation> regulations, final String login, final String pass, final Boolean isFacebook) {
        DeviceHelper.getDeviceId(context, new IDeviceId() {
            @Override
            public void onDeviceIdResult(String deviceId) {
                ConnectLoginData data = new ConnectLoginData();

                // TextUtils.isEmpty treats both null and "" as missing, while
                // getConnectRegulations only checks for null.
                if (TextUtils.isEmpty(login)) {
                    data.pass = UserHelper.getPasss();
                    data.login = UserHelper.getLogin();
                    data.facebook = UserHelper.isFacebook();
                } else {
                    data.pass = SecurityHelper.sha1Hash("PASSWORD_SALT_PLACEHOLDER" + pass);
                    data.login = login;
                    data.facebook = isFacebook;
                }

                new ConnectUpdateRegulationsTask(new IRmfTask() {
                    @Override
                    public void onCompleteRmfTask(Object sender, Object result) {
                    }

                    @Override
                    public void onErrorRmfTask(Object sender, Object result) {
                    }
                }, context, deviceId, regulations).execute(data);
            }
        });
    }

    /**
     * Always uses the stored credentials. jobEnd must be non-null; it receives true on completion
     * and false on error, with null data in both cases.
     */
    public static void deleteUser(Context context, final IJobEnd<Object> jobEnd) {
        DeviceHelper.getDeviceId(context, new IDeviceId() {
            @Override
            public void onDeviceIdResult(String deviceId) {
                ConnectLoginData data = new ConnectLoginData();

                data.pass = UserHelper.getPasss();
                data.login = UserHelper.getLogin();
                data.facebook = UserHelper.isFacebook();

                new ConnectDeleteUserTask(new IRmfTask() {
                    @Override
                    public void onCompleteRmfTask(Object sender, Object result) {
                        jobEnd.jobEnd(true, null);
                    }

                    @Override
                    public void onErrorRmfTask(Object sender, Object result) {
                        jobEnd.jobEnd(false, null);
                    }
                }, context, deviceId).execute(data);
            }
        });
    }

}

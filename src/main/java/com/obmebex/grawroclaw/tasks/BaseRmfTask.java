/*
 * Base for background jobs that run one doTask call off the UI thread and report the outcome to an
 * IRmfTask listener. doInBackground turns doTask's boolean, or any exception, into RESULT_OK or
 * RESULT_ERROR and then runs the afterDoTask hook. onPostExecute then passes the subclass-filled
 * _result to onCompleteRmfTask or onErrorRmfTask.
 */
package com.obmebex.grawroclaw.tasks;

import android.content.Context;
import android.os.AsyncTask;

public  abstract class BaseRmfTask<Param, Result> extends AsyncTask<Param, Integer, Integer>{

    /**
     * Set by the subclass inside doTask; the listener receives it on both success and error.
     */
    protected Result _result;
    private IRmfTask _interface;

    public BaseRmfTask(IRmfTask task){

        _interface = task;
    }

    protected Context _context;
    public BaseRmfTask(IRmfTask task, Context context){

        _interface = task;
        _context = context;
    }

    private final int RESULT_OK = 1;
    private final int RESULT_ERROR = 0;

    @Override
    protected Integer doInBackground(Param... params) {

        int ret = RESULT_ERROR;
        try {
            // Only the first parameter is used; with none, doTask gets null.
            if(params.length > 0) {
                if (doTask(params[0])) {
                    ret = RESULT_OK;
                }
            }
            else {
                if(doTask(null)){
                    ret = RESULT_OK;
                }
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }

        // Runs on the background thread, before onPostExecute delivers the outcome.
        afterDoTask(ret);

        return ret;
    }

    protected void afterDoTask(int result){

    }

    @Override
    protected void onPostExecute(Integer result) {

        super.onPostExecute(result);

        if(_interface != null) {
            if (result == RESULT_OK)
                _interface.onCompleteRmfTask(this, _result);
            else if(result == RESULT_ERROR)
                _interface.onErrorRmfTask(this, _result);
        }
    }

    protected abstract Boolean doTask(Param params);

    public boolean isWorking(){

        return getStatus() == Status.RUNNING;
    }

}

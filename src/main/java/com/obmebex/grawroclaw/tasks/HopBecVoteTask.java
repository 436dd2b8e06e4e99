/*
 * Sends one vote for an entry as a POST and, on success, marks the entry as voted and keeps it as
 * the task result. The token is a SHA-1 hash of the posted song id, list id and vote type, then
 * the device id, then a fixed string. Any change to the posted fields therefore changes the token
 * input as well.
 */
package com.obmebex.grawroclaw.tasks;

import android.content.Context;

import com.obmebex.grawroclaw.core.Constants;
import com.obmebex.grawroclaw.helpers.InternetHelper;
import com.obmebex.grawroclaw.helpers.SecurityHelper;
import com.obmebex.grawroclaw.model.HopBec;

import java.util.HashMap;

public class HopBecVoteTask extends BaseRmfTask<HBVoteParams, HopBec>
{
    public HopBecVoteTask(IRmfTask parentTask, Context context)
    {
        super(parentTask, context);
    }

    @Override
    protected Boolean doTask(HBVoteParams voteParams)
    {
        try
        {
            String id = voteParams.hopBec.getId();
            String listId = String.valueOf(voteParams.hopBecId);
            // An up vote sends "h"; any other vote sends "b".
            String type = voteParams.up ? "h" : "b";

            String token = SecurityHelper.sha1Hash(id + listId + type + Constants.DEVICE_ID + "VOTE_SALT_PLACEHOLDER");

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("song_id", id);
            params.put("list_id", listId);
            params.put("vote_type", type);
            params.put("device_id", Constants.DEVICE_ID);
            params.put("token", token);

            // A null response counts as failure and leaves the entry's vote state untouched.
            if (null == InternetHelper.performPostCall("http://www.station.example/mob-app/muzyka/sekcja/hop-bec", params))
                return false;

            voteParams.hopBec.set_canVote(false);
            voteParams.hopBec.set_voteUp(voteParams.up);

            _result = voteParams.hopBec;

            return true;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return false;
    }
}

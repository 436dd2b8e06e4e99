/*
 * Shows the hop bec list held in the shared _dataCenter as a recycler with sticky headers, and
 * handles row actions: open a linked video, play or stop through the player manager, and vote up
 * or down. A vote shows a progress dialog, checks connectivity, then runs HopBecVoteTask with this
 * activity as callback. onCompleteRmfTask or onErrorRmfTask closes the dialog. Player start and
 * stop events redraw every row so each row shows the current play state.
 */
package com.obmebex.grawroclaw.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obmebex.grawroclaw.R;
import com.obmebex.grawroclaw.adapters.HopBecRecyclerAdapter;
import com.obmebex.grawroclaw.core.Constants;
import com.obmebex.grawroclaw.helpers.InternetHelper;
import com.obmebex.grawroclaw.interfaces.IRmfClickListener;
import com.obmebex.grawroclaw.model.HopBec;
import com.obmebex.grawroclaw.model.HopBecList;
import com.obmebex.grawroclaw.model.IMultimediaObject;
import com.obmebex.grawroclaw.tasks.HBVoteParams;
import com.obmebex.grawroclaw.tasks.HopBecVoteTask;
import com.obmebex.grawroclaw.tasks.IRmfTask;
import com.tasomaniac.android.widget.DelayedProgressDialog;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

public class HopBecActivity extends BaseRadioGraActivity implements
        IRmfClickListener, IRmfTask
{
    private static final String TAG = HopBecActivity.class.getSimpleName();

    @BindView(R.id.hop_bec_recycler)
    RecyclerView _hopBecRecycler;

    private HopBecRecyclerAdapter _adapter;
    private HopBecList _hopbec;
    private HopBecVoteTask _voteTask;
    /**
     * A new dialog is made for each vote; the task callbacks cancel whichever one was made last.
     */
    private DelayedProgressDialog _dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        _gemiusName = "Lista Hop Bęc";
        super.onCreate(savedInstanceState,_gemiusName);
        setContentView(R.layout.activity_hop_bec);

        // Read once from _dataCenter; the adapter works on this object's _elements list, so
        // onCompleteRmfTask can find rows by position in that same list.
        _hopbec = _dataCenter.hopBec;

        _adapter = new HopBecRecyclerAdapter(_hopbec._elements,true,this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        _hopBecRecycler.setLayoutManager(linearLayoutManager);
        _hopBecRecycler.setAdapter(_adapter);

        // The header decoration takes its headers from the adapter, so it can only be built after
        // the adapter exists.
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(_adapter);
        _hopBecRecycler.addItemDecoration(headersDecor);

        showBottomBanner();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void clickElement(int type, Object element) {
        if (type == Constants.ELEMENT_HOP_BEC_YOUTUBE) {
            HopBec hopBec = (HopBec)element;
            if (hopBec == null) return;
            // Rows with no video link are ignored instead of firing a view intent with an empty
            // URI.
            if (true == TextUtils.isEmpty(hopBec.get_youtube())) return;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(hopBec.get_youtube()));
            startActivity(intent);
        }
        else
        if (type == Constants.ELEMENT_HOP_BEC_HOOK) {
            HopBec hopBec = (HopBec)element;
            _playerManager.playOrStopObject(hopBec);
        }
        else
        if (type == Constants.ELEMENT_HOP_BEC_UP)
        {
            HopBec hopBec = (HopBec) element;
            vote(hopBec, true);
        } else
        if (type == Constants.ELEMENT_HOP_BEC_DOWN)
        {
            HopBec hopBec = (HopBec) element;
            vote(hopBec, false);
        }

    }

    @Override
    public void playerStopPlaying(IMultimediaObject object) {
        super.playerStopPlaying(object);
        // The object that stopped may be any row, so every row is redrawn.
        _adapter.notifyDataSetChanged();
    }

    @Override
    public void playerStartPlaying(IMultimediaObject object) {
        super.playerStartPlaying(object);
        _adapter.notifyDataSetChanged();
    }

    private void vote(HopBec hopBec, boolean up)
    {
        _dialog = DelayedProgressDialog.make(this, "RMF MAXXX", getString(R.string.voting), true, false);
        // A min delay of 0 shows the dialog at once, and a min show time of 1000 ms keeps it up
        // for at least one second even when the vote returns sooner.
        _dialog.setMinDelay(0);
        _dialog.setMinShowTime(1000);
        _dialog.show();

        // The dialog is already showing at this point; with no connection it is cancelled and no
        // task starts.
        if (false == InternetHelper.isInternetWithToast(this)) {
            _dialog.cancel();
            return;
        }

        _voteTask = new HopBecVoteTask(this,this);

        HBVoteParams params = new HBVoteParams();
        params.hopBec = hopBec;
        params.up = up;
        // hopBecId is the id of the whole list, not of the voted element.
        params.hopBecId = _hopbec.get_id();

        _voteTask.execute(params);
    }

    @Override
    public void onCompleteRmfTask(Object who, Object result) {
        _dialog.cancel();
        // The result is taken to be the voted element; indexOf finds it by equals, and if it is
        // missing, -1 goes to notifyItemChanged.
        HopBec hopBec = (HopBec)result;
        int index = _hopbec._elements.indexOf(hopBec);
        _adapter.notifyItemChanged(index);
    }

    @Override
    public void onErrorRmfTask(Object who, Object error) {
        _dialog.cancel();
        Toast.makeText(this, "Wystąpił błąd!", Toast.LENGTH_SHORT).show();
    }
}

/*
 * Lists music news items and lets the user open an item's video or play and stop it. The list
 * comes from the hits intent extra, or from saved state after recreation. onSaveInstanceState
 * writes it back under the same key, so the intent is read only on first creation. Player start
 * and stop events redraw every row so the play state shown stays current.
 */
package com.obmebex.grawroclaw.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.obmebex.grawroclaw.R;
import com.obmebex.grawroclaw.adapters.MusicNewsesRecyclerAdapter;
import com.obmebex.grawroclaw.core.Constants;
import com.obmebex.grawroclaw.interfaces.IRmfClickListener;
import com.obmebex.grawroclaw.model.IMultimediaObject;
import com.obmebex.grawroclaw.model.MusicNews;

import java.util.List;

import org.parceler.Parcels;

public class MusicHitsActivity extends BaseRadioGraActivity implements IRmfClickListener
{
    private static final String TAG = MusicHitsActivity.class.getSimpleName();

    @BindView(R.id.music_hits_recycler)
    RecyclerView _hitsRecycler;

    private MusicNewsesRecyclerAdapter _adapter;
    private List<MusicNews> _hits;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        _gemiusName = "Nowości muzyczne";
        super.onCreate(savedInstanceState,_gemiusName);
        setContentView(R.layout.activity_music_hits);

        // Saved state takes priority, so a recreated activity uses the list it saved, not the
        // intent's copy.
        if (savedInstanceState != null)
            _hits = Parcels.unwrap(savedInstanceState.getParcelable("hits"));
        else
            _hits = Parcels.unwrap(getIntent().getParcelableExtra("hits"));

        _adapter = new MusicNewsesRecyclerAdapter(_hits,true,this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        _hitsRecycler.setLayoutManager(linearLayoutManager);
        _hitsRecycler.setAdapter(_adapter);

        _hitsRecycler.setHasFixedSize(false);

        RecyclerView.ItemAnimator animator = _hitsRecycler.getItemAnimator();

        // Change animations are turned off, so notifyDataSetChanged redraws rows without a
        // cross-fade.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator)animator).setSupportsChangeAnimations(false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Wrapped with Parceler under the same key that onCreate unwraps.
        outState.putParcelable("hits", Parcels.wrap(_hits));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void clickElement(int type, Object element) {
        if (type == Constants.ELEMENT_HIT_YOUTUBE) {
            MusicNews newes = (MusicNews)element;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(newes.get_youtube()));
            startActivity(intent);
        } else
        if (type == Constants.ELEMENT_HIT_HOOK) {
            MusicNews newes = (MusicNews)element;
            // The player manager decides whether this call starts or stops the item; the play and
            // stop callbacks below then refresh the rows.
            _playerManager.playOrStopObject(newes);
        }
    }

    @Override
    public void playerStopPlaying(IMultimediaObject object) {
        super.playerStopPlaying(object);
        _adapter.notifyDataSetChanged();
    }

    @Override
    public void playerStartPlaying(IMultimediaObject object) {
        super.playerStartPlaying(object);
        _adapter.notifyDataSetChanged();
    }
}

/*
 * Lists HopBec entries. Each row shows artist, title, cover, chart position and change, hop and
 * bec vote buttons, a play control, and the base class's expandable panel. Proposition rows hide
 * position and change and fall under their own sticky header. Every user action goes out through
 * the click listener with an element type constant (ELEMENT_HOP_BEC_YOUTUBE, _HOOK, _UP, _DOWN),
 * except sharing, whose message is built here. onBindViewHolder binds this row's data first and
 * then calls the base version, which restores the panel state and the more-button listener.
 */
package com.obmebex.grawroclaw.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obmebex.grawroclaw.R;
import com.obmebex.grawroclaw.core.Constants;
import com.obmebex.grawroclaw.helpers.IntentHelper;
import com.obmebex.grawroclaw.interfaces.IRmfClickListener;
import com.obmebex.grawroclaw.model.HopBec;
import com.thefinestartist.utils.content.Ctx;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.List;

public class HopBecRecyclerAdapter extends BaseManiarExpandableRecyclerAdapter<HopBecRecyclerAdapter.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    //region Private fields
    private List<HopBec> _hopBecs;
    //endregion

    //region Constructors
    public HopBecRecyclerAdapter(List<HopBec> hopBecs, boolean mainMode, IRmfClickListener clickInterface) {
        super(clickInterface, mainMode);
        _hopBecs = hopBecs;
    }
    //endregion

    //region RecyclerView overrides
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hop_bec, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final HopBec hopbec = _hopBecs.get(position);
        // The base class compares this with _expandedPosition when the more button is tapped, so
        // it must be set on every bind.
        holder._elementPosition = position;

        holder._artist.setText(hopbec.get_artist());
        holder._title.setText(hopbec.getTitle());
        if (hopbec.is_proposition()) {
            // INVISIBLE keeps the space these views take, so proposition rows keep the same layout
            // as ranked rows.
            holder._position.setVisibility(View.INVISIBLE);
            holder._change.setVisibility(View.INVISIBLE);
        } else {
            holder._position.setVisibility(View.VISIBLE);
            holder._change.setVisibility(View.VISIBLE);
            holder._position.setText(String.valueOf(hopbec.get_position()));
            // The template and color depend on the change value. A change of 3 gives "(+3)" in
            // green. A change of -2 gives "(-2)" in red through the plain "(%d)". A change of 0
            // gives "(0)" in the header color. Long.MIN_VALUE gives fixed text with no number,
            // because String.format ignores the unused argument.
            String template = "(%d)";
            int color = Ctx.getColor(R.color.section_header);
            // Long.MIN_VALUE marks a new entry
            if (hopbec.get_change() == Long.MIN_VALUE) {
                template = "(nowość)";
            } else if (hopbec.get_change() > 0) {
                template = "(+%d)";
                color = Ctx.getColor(R.color.hop_bec_green);
            } else if (hopbec.get_change() < 0) {
                color = Ctx.getColor(R.color.Color_Red);
            }
            holder._change.setText(String.format(template, hopbec.get_change()));
            holder._change.setTextColor(color);

        }
        // If the cover fails to load, the small empty-cover drawable is shown instead.
        Glide.with(Ctx.getApplicationContext()).load(hopbec.get_cover()).error(R.drawable.empty_cover_small).into(holder._cover);
        // Without a media URL the play control is hidden, and a tap on the cover, handled below,
        // does nothing.
        if (TextUtils.isEmpty(hopbec.getMediaUrl())) {
            holder._hookPlay.setVisibility(View.INVISIBLE);
        } else {
            // The icon shows stop while this entry is playing and play otherwise; it changes only
            // when the row is bound again.
            if (hopbec.isPlaying())
                holder._hookPlay.setImageResource(R.drawable.hook_stop);
            else
                holder._hookPlay.setImageResource(R.drawable.hook_play);

            holder._hookPlay.setVisibility(View.VISIBLE);
        }

        // The rotation started by a cover tap is removed only when a rebind finds the entry no
        // longer buffering; while it is buffering, the control keeps spinning.
        if(false == hopbec.isBuffering()){
            holder._hookPlay.clearAnimation();
        }

        holder._clip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_clickInterface != null) {
                    _clickInterface.clickElement(Constants.ELEMENT_HOP_BEC_YOUTUBE, hopbec);
                }
            }
        });
        holder._cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(hopbec.getMediaUrl()))
                    return;

                if (_clickInterface != null) {
                    // The spinner starts only when playback is being started, not stopped. The
                    // listener is still told about the tap in both cases.
                    if(false == hopbec.isPlaying()) {
                        Animation rotation = AnimationUtils.loadAnimation(v.getContext(), R.anim.rotate_button);
                        holder._hookPlay.startAnimation(rotation);
                    }
                    _clickInterface.clickElement(Constants.ELEMENT_HOP_BEC_HOOK, hopbec);
                }
            }
        });
        holder._share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared message combines the artist and title with a request to vote, and it
                // is sent with a fixed chart address instead of a per-entry link.
                String text = String.format("Głosujcie na %s - %s. Wystarczy kliknąć kciuk w górę!", hopbec.get_artist(), hopbec.getTitle());
                IntentHelper.ActionSend(v.getContext(), text, "http://www.radio-portal.example/hopbec", "Podziel się");
            }
        });
        // Once voting is no longer allowed, the buttons show which way the vote went: is_voteUp
        // true marks hop as chosen and bec as disabled, false marks the reverse.
        if(false == hopbec.is_canVote()){
            if(true == hopbec.is_voteUp()) {
                holder._hop.setImageResource(R.drawable.button_hop_after);
                holder._bec.setImageResource(R.drawable.button_bec_disabled);
            }else {
                holder._hop.setImageResource(R.drawable.button_hop_disabled);
                holder._bec.setImageResource(R.drawable.button_bec_after);
            }
            // Listeners are cleared because a recycled holder may still carry the vote listeners
            // of a row that could be voted on.
            holder._hop.setOnClickListener(null);
            holder._bec.setOnClickListener(null);
        }else {
            holder._hop.setImageResource(R.drawable.button_hop);
            holder._bec.setImageResource(R.drawable.button_bec);
            holder._hop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (_clickInterface != null)
                        _clickInterface.clickElement(Constants.ELEMENT_HOP_BEC_UP, hopbec);
                }
            });
            holder._bec.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (_clickInterface != null)
                        _clickInterface.clickElement(Constants.ELEMENT_HOP_BEC_DOWN, hopbec);
                }
            });
        }
        // Called last so that the base class sets the expanded or collapsed panel and the
        // more-button listener after the row data is in place.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public long getHeaderId(int position) {
        HopBec bec = _hopBecs.get(position);
        // Propositions get header id 1 and all other entries get 0, so the sticky-header
        // decoration puts items with the same id under one header.
        if (bec.is_proposition())
            return 1;
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_hop_bec, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        TextView textView = (TextView) viewholder.itemView.findViewById(R.id.hop_bec_header);
        // The header text is chosen from the item at this position, using the same proposition
        // test as getHeaderId.
        if (_hopBecs.get(position).is_proposition()) {
            textView.setText(R.string.hop_bec_proposition);
        } else {
            textView.setText(R.string.hop_bec_list);
        }
    }

    @Override
    public int getItemCount() {
        return _hopBecs.size();
    }
    //endregion

    //region View holder
    public static class ViewHolder extends BaseManiarExpandableRecyclerAdapter.ViewHolderExpandable {

        //region UI elements
        @BindView(R.id.hop_bec_artist)
        public TextView _artist;
        @BindView(R.id.hop_bec_title)
        public TextView _title;
        @BindView(R.id.hop_bec_cover)
        public ImageView _cover;
        @BindView(R.id.hop_bec_position)
        public TextView _position;
        @BindView(R.id.hop_bec_change)
        public TextView _change;
        @BindView(R.id.hop_bec_clip)
        View _clip;
        @BindView(R.id.hop_bec_hop)
        ImageView _hop;
        @BindView(R.id.hop_bec_bec)
        ImageView _bec;
        @BindView(R.id.hop_bec_share)
        View _share;
        @BindView(R.id.hop_bec_hook)
        ImageView _hookPlay;
        //endregion

        //region Constructors
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The panel and its toggle are not among the annotated bindings, so they are looked up
            // here; the base adapter's bind and click handling use both of them.
            _moreLayout = (LinearLayout) itemView.findViewById(R.id.hop_bec_more_layout);
            _more = itemView.findViewById(R.id.hop_bec_more);
        }
        //endregion
    }
    //endregion

}

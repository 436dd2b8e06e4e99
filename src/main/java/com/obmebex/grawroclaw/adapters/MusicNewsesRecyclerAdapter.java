/*
 * Lists music news items with cover, artist and title, a play/stop control for items with media,
 * and clip and share buttons, on top of an expandable base adapter. Each bind stores the list
 * index in the holder and ends by handing the holder to the base adapter's binding. Tapping the
 * cover toggles the row through moreClick. Play and clip taps are reported to the
 * IRmfClickListener with an element code and the item, while sharing builds a send intent
 * directly.
 */
package com.obmebex.grawroclaw.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obmebex.grawroclaw.R;
import com.obmebex.grawroclaw.core.Constants;
import com.obmebex.grawroclaw.helpers.IntentHelper;
import com.obmebex.grawroclaw.interfaces.IRmfClickListener;
import com.obmebex.grawroclaw.model.MusicNews;
import com.thefinestartist.utils.content.Ctx;

import java.util.List;

public class MusicNewsesRecyclerAdapter extends BaseManiarExpandableRecyclerAdapter<MusicNewsesRecyclerAdapter.ViewHolder> {

    /**
     * Holds the views bound here, plus the expandable layout and its toggle view, which belong to
     * the base holder and are looked up by id in the constructor.
     */
    public static class ViewHolder extends BaseManiarExpandableRecyclerAdapter.ViewHolderExpandable {
        @BindView(R.id.hit_hook)
        ImageView _hook;

        @BindView(R.id.music_news_title)
        public TextView _title;

        @BindView(R.id.music_news_artist)
        public TextView _artist;

        @BindView(R.id.music_news_image)
        public ImageView _image;

        @BindView(R.id.hit_clip)
        View _clip;

        @BindView(R.id.hit_share)
        View _share;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The base holder fields are not bound by annotation here, so they are set with
            // findViewById after binding.
            _moreLayout = (LinearLayout)view.findViewById(R.id.hit_more_layout);
            _more = view.findViewById(R.id.hit_more);
        }
    }

    private List<MusicNews> _hits;

    /**
     * The click listener and mode flag go to the base adapter. The list is kept by reference and
     * read on each bind.
     */
    public MusicNewsesRecyclerAdapter(List<MusicNews> hits, boolean mainMode, IRmfClickListener clickInterface) {
        super(clickInterface, mainMode);

        _hits = hits;
    }

    @Override
    public MusicNewsesRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music_news, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Stores the list index in the holder for the expand toggle.
        final MusicNews hit = _hits.get(position);
        holder._elementPosition = position;
        holder._artist.setText(hit.get_artist());
        holder._title.setText(hit.getTitle());
        // Scales the cover with fitCenter and shows the small empty cover while it loads.
        Glide.with(Ctx.getApplicationContext()).load(hit.get_cover()).fitCenter().placeholder(R.drawable.empty_cover_small).into(holder._image);

        // Items without a media URL keep the hook's space but hide it. Playing items show stop,
        // and others show play.
        if (TextUtils.isEmpty(hit.getMediaUrl())) {
            holder._hook.setVisibility(View.INVISIBLE);
        } else {
            if(hit.isPlaying()) {
                holder._hook.setImageResource(R.drawable.button_stop);
            } else {
                holder._hook.setImageResource(R.drawable.button_play);
            }
            holder._hook.setVisibility(View.VISIBLE);
        }

        // The rotation started by a tap keeps running while the item buffers. It is removed on the
        // next bind after buffering ends.
        if(!hit.isBuffering())
        {
            holder._hook.clearAnimation();
        }

        holder._image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                moreClick(holder);
            }
        });

        holder._hook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // Ignores taps when there is no media URL, matching the hidden hook.
                if(TextUtils.isEmpty(hit.getMediaUrl())) return;

                if (_clickInterface != null) {
                    // Spins the button only when the item is not playing; a tap while playing gets
                    // no spin.
                    if(!hit.isPlaying())
                        holder._hook.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.rotate_button));
                    _clickInterface.clickElement(Constants.ELEMENT_HIT_HOOK, hit);
                }
            }
        });

        holder._clip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                if (_clickInterface != null) {
                    _clickInterface.clickElement(Constants.ELEMENT_HIT_YOUTUBE, hit);
                }
            }
        });

        holder._share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // The message is "artist - title" after a fixed prefix. The item link and a title
                // string go to IntentHelper.ActionSend.
                String message = String.format("Posłuchaj koniecznie! %s - %s", hit.get_artist(), hit.getTitle());
                IntentHelper.ActionSend(v.getContext(), message, hit.getLink(), "Podziel się");
            }
        });

        // Called last, after this row's views and listeners are set.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return _hits.size();
    }
}

/*
 * Shows played songs as RecyclerView rows built on BaseManiarExpandableRecyclerAdapter. Each bind
 * fills the artist, title, hour and cover, then sets the hook button to play, stop or hidden from
 * the song's media URL and playing state. It also wires three taps: the hook and clip taps send
 * the song to the shared click interface with their element codes, and the share tap opens a send
 * intent. The song list is kept by reference, and every bind and item count reads it directly.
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
import com.obmebex.grawroclaw.model.PlayedSong;
import com.thefinestartist.utils.content.Ctx;

import java.util.List;

public class PlayedRecyclerAdapter extends BaseManiarExpandableRecyclerAdapter<PlayedRecyclerAdapter.ViewHolder> {
    private List<PlayedSong> _songs;

    public PlayedRecyclerAdapter(List<PlayedSong> songs, boolean hasMore, IRmfClickListener clickListener) {
        super(clickListener, hasMore);
        // The list is stored, not copied, so later changes to it show up on the next bind or
        // count.
        _songs = songs;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_played, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final PlayedSong song = _songs.get(position);
        // Rows are reused, so the position is written again on every bind.
        holder._elementPosition = position;
        holder._artist.setText(song.get_artist());
        holder._title.setText(song.getTitle());
        holder._hour.setText(song.get_hour());

        // Loads through the application context; the same small empty-cover drawable serves as
        // both placeholder and error image.
        Glide.with(Ctx.getApplicationContext()).load(song.get_cover())
                .placeholder(R.drawable.empty_cover_small).error(R.drawable.empty_cover_small).into(holder._cover);

        // No media URL means nothing to play, so the hook is made INVISIBLE, which keeps its space
        // in the layout.
        if(TextUtils.isEmpty(song.getMediaUrl())) {
            holder._hook.setVisibility(View.INVISIBLE);
        } else {
            // The icon shows the action a tap would take: stop while the song plays, play
            // otherwise.
            if (song.isPlaying()) {
                holder._hook.setImageResource(R.drawable.button_stop);
            } else {
                holder._hook.setImageResource(R.drawable.button_play);
            }
            holder._hook.setVisibility(View.VISIBLE);
        }

        // The rotation started by a hook tap is left running while the song buffers and is cleared
        // on the first rebind after buffering ends.
        if(!song.isBuffering())
            holder._hook.clearAnimation();

        holder._hook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The song is captured at bind time, so this check repeats the visibility rule for
                // a click on a song without media.
                if(TextUtils.isEmpty(song.getMediaUrl()))
                    return;
                if(_clickInterface != null) {
                    _clickInterface.clickElement(Constants.ELEMENT_PLAYED_HOOK, song);
                    // The spin starts only when a listener actually received the tap.
                    holder._hook.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.rotate_button));
                }
            }
        });

        holder._clip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(_clickInterface != null)
                    _clickInterface.clickElement(Constants.ELEMENT_PLAYED_YOUTUBE, song);
            }
        });

        holder._share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, artist "A" and title "B" produce "Lubię ten kawałek! A - B" as the
                // share text.
                String title = String.format("Lubię ten kawałek! %s - %s", song.get_artist(), song.getTitle());
                IntentHelper.ActionSend(view.getContext(), title, song.get_songUrl(), "Podziel się");
            }
        });

        // The base bind runs last, after every field and listener of the row is set.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return _songs.size();
    }

    public static class ViewHolder extends BaseManiarExpandableRecyclerAdapter.ViewHolderExpandable {
        @BindView(R.id.played_artist) public TextView _artist;
        @BindView(R.id.played_title) public TextView _title;
        @BindView(R.id.played_cover) public ImageView _cover;
        @BindView(R.id.played_clock) public TextView _clock;
        @BindView(R.id.played_hour) public TextView _hour;
        /**
         * These three fields are package-private, unlike the public text and cover fields above
         * them.
         */
        @BindView(R.id.played_clip) View _clip;
        @BindView(R.id.played_share) View _share;
        @BindView(R.id.played_hook) ImageView _hook;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The expandable parts come from the base holder's fields and are found by id here
            // rather than through annotations.
            _moreLayout = (LinearLayout) itemView.findViewById(R.id.played_more_layout);
            _more = itemView.findViewById(R.id.played_more);
        }
    }
}

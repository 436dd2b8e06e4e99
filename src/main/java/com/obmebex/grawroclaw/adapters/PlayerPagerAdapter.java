/*
 * Pages through a list of PlaylistItem in a ViewPager, inflating one frame per page and attaching
 * it to the container. The inflated view itself is the page key: instantiateItem returns it,
 * isViewFromObject compares it by identity, and destroyItem removes it. An item with special flag
 * 1 shows a fixed "more" cover that reports ELEMENT_PLAYLIST_MORE when tapped. Any other item
 * loads its cover with Glide and fills the artist, title and hour texts.
 */
package com.obmebex.grawroclaw.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.obmebex.grawroclaw.R;
import com.obmebex.grawroclaw.core.Constants;
import com.obmebex.grawroclaw.interfaces.IRmfClickListener;
import com.obmebex.grawroclaw.playlist.PlaylistItem;

import java.util.List;

public class PlayerPagerAdapter extends PagerAdapter {
    private Context _context;
    private List<PlaylistItem> _items;
    private IRmfClickListener _clickInterface;

    public PlayerPagerAdapter(Context context, List<PlaylistItem> items, IRmfClickListener clickInterface) {
        _context = context;
        _items = items;
        _clickInterface = clickInterface;
    }

    @Override
    public int getCount() {
        // The list is held by reference, so the page count follows its current size.
        return _items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final PlaylistItem item = _items.get(position);
        View view = LayoutInflater.from(_context).inflate(R.layout.frame_player_playlist, container, false);
        ImageView cover = (ImageView) view.findViewById(R.id.player_playlist_cover);
        TextView artist = (TextView) view.findViewById(R.id.player_playlist_artist);
        TextView title = (TextView) view.findViewById(R.id.player_playlist_title);
        TextView hour = (TextView) view.findViewById(R.id.player_playlist_hour);

        // Flag 1 marks the "more" page; its text views keep whatever the layout inflates with.
        if(item.getSpecialFlag() == 1) {
            cover.setImageResource(R.drawable.more_cover);
            cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The "more" tap carries no data, so null is passed as the payload.
                    if(_clickInterface != null)
                        _clickInterface.clickElement(Constants.ELEMENT_PLAYLIST_MORE, null);
                }
            });
        } else {
            // The same empty-cover drawable covers both loading and a failed load.
            Glide.with(_context).load(item.getCover())
                    .placeholder(R.drawable.empty_cover).error(R.drawable.empty_cover).into(cover);
            artist.setText(item.getAuthor());
            title.setText(item.getTitle());
            hour.setText(item.getStartTime());
        }

        // The page must be added to the container here, because the pager expects instantiateItem
        // to attach the view it returns.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because instantiateItem always returns the inflated View as the key.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because the key object and the page view are the same
        // instance.
        return view == object;
    }
}

/*
 * Shows News items as rows with lead text, an upper-cased category and an image, and reports a row
 * tap to an IRmfClickListener as ELEMENT_NEWS with the tapped item. The list is held by reference
 * and read at bind and count time, so the caller must notify the adapter after changing it.
 */
package com.obmebex.grawroclaw.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obmebex.grawroclaw.R;
import com.obmebex.grawroclaw.core.Constants;
import com.obmebex.grawroclaw.interfaces.IRmfClickListener;
import com.obmebex.grawroclaw.model.News;
import com.thefinestartist.utils.content.Ctx;

import java.util.List;

public class NewsesRecyclerAdapter extends RecyclerView.Adapter<NewsesRecyclerAdapter.ViewHolder> {
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.news_lead)
        public TextView _textView;

        @BindView(R.id.news_category)
        public TextView _category;

        @BindView(R.id.news_image)
        public ImageView _image;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Read on every bind and count; not copied.
     */
    private List<News> _newses;
    /**
     * May be null, in which case row taps do nothing.
     */
    private IRmfClickListener _clickListener;

    public NewsesRecyclerAdapter(List<News> newses, IRmfClickListener clickListener) {
        _newses = newses;
        _clickListener = clickListener;
    }

    @Override
    public NewsesRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Adds nothing to the default recycling.
     */
    @Override
    public void onViewRecycled(ViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {
        final News news = _newses.get(i);

        viewHolder._textView.setText(news.getLead());
        // The category must be non-null. toUpperCase without a locale uses the device's default
        // locale.
        viewHolder._category.setText(news.get_category().toUpperCase());

        // Glide loads the media URL into the image, replacing any image left from the holder's
        // previous item.
        Glide.with(Ctx.getApplicationContext())
                .load(news.getMediaUrl())
                .into(viewHolder._image);

        // The listener is set on each bind and captures this item, so a reused row reports the
        // news it now shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(_clickListener != null) {
                    _clickListener.clickElement(Constants.ELEMENT_NEWS, news);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return _newses.size();
    }
}

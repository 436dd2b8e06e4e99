/*
 * Shows each Event as a row with its title and an image loaded from the event's media URL. Each
 * row has two actions. The share view sends the event's title and link through
 * IntentHelper.ActionSend. A tap anywhere else on the row reports the event to the click listener
 * with the ELEMENT_EVENT type.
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
import com.obmebex.grawroclaw.helpers.IntentHelper;
import com.obmebex.grawroclaw.interfaces.IRmfClickListener;
import com.obmebex.grawroclaw.model.Event;
import com.thefinestartist.utils.content.Ctx;

import java.util.List;

public class EventsRecyclerAdapter extends RecyclerView.Adapter<EventsRecyclerAdapter.ViewHolder> {

    //region Private fields
    private List<Event> _events;
    private IRmfClickListener _clickInterface;
    //endregion

    //region Constructors
    public EventsRecyclerAdapter(List<Event> events, IRmfClickListener clickInterface) {
        _events = events;
        _clickInterface = clickInterface;
    }
    //endregion

    //region RecyclerView overrides
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Event event = _events.get(position);
        holder._title.setText(event.getTitle());
        // Glide is given the application context, so the load is not tied to any activity's
        // lifecycle.
        Glide.with(Ctx.getApplicationContext()).load(event.getMediaUrl()).into(holder._image);
        holder._share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentHelper.ActionSend(v.getContext(), event.getTitle(), event.getLink(), "Podziel się");
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null; then row taps do nothing, while sharing still works.
                if (_clickInterface != null)
                    _clickInterface.clickElement(Constants.ELEMENT_EVENT, event);
            }
        });
    }

    @Override
    public int getItemCount() {
        return _events.size();
    }
    //endregion

    //region View holder
    public static class ViewHolder extends RecyclerView.ViewHolder{

        //region UI elements
        @BindView(R.id.event_image)
        public ImageView _image;
        @BindView(R.id.event_title)
        public TextView _title;
        /**
         * Not private, because the binding class assigns this field directly.
         */
        @BindView(R.id.event_share)
        View _share;
        //endregion

        //region Constructors
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields once per holder, so onBindViewHolder only has to change
            // content and listeners.
            ButterKnife.bind(this, itemView);
        }

        //endregion
    }
    //endregion
}

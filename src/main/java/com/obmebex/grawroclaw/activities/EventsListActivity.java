/*
 * Shows a scrolling list of events that are downloaded in the background when the screen is
 * created. onCreate starts a DownloadEventsTask with this activity as its callback. When the task
 * completes, onCompleteRmfTask stores the list, builds the adapter and attaches it to the
 * recycler, so the recycler stays empty until then. A tapped row arrives through clickElement,
 * which opens EventActivity with the whole list and the tapped row's position.
 */
package com.obmebex.grawroclaw.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obmebex.grawroclaw.R;
import com.obmebex.grawroclaw.adapters.EventsRecyclerAdapter;
import com.obmebex.grawroclaw.core.Constants;
import com.obmebex.grawroclaw.interfaces.IRmfClickListener;
import com.obmebex.grawroclaw.model.Event;
import com.obmebex.grawroclaw.tasks.DownloadEventsTask;
import com.obmebex.grawroclaw.tasks.IRmfTask;

import java.util.List;

import org.parceler.Parcels;

public class EventsListActivity extends BaseRadioGraActivity implements IRmfClickListener,IRmfTask {
    private static final String TAG = EventsListActivity.class.getSimpleName();

    @BindView(R.id.events_recycler)
    RecyclerView _recycler;

    private DownloadEventsTask _task;
    private EventsRecyclerAdapter _adapter;
    /**
     * Set only in onCompleteRmfTask and null before the download finishes; clickElement reads it,
     * which works because rows exist only once the list has arrived.
     */
    private List<Event> _events;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        _gemiusName = "Wydarzenia";
        super.onCreate(savedInstanceState,_gemiusName);
        setContentView(R.layout.activity_events_list);

        // The activity is passed as the callback, so the task result comes back to
        // onCompleteRmfTask.
        _task = new DownloadEventsTask(this);
        _task.execute();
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
        if (type == Constants.ELEMENT_EVENT) {
            Event event = (Event)element;
            // indexOf matches with Event.equals, so among equal events the first one wins; an
            // element missing from the list gives -1, which is passed on unchanged.
            int ix = _events.indexOf(event);
            Intent intent = new Intent(this, EventActivity.class);
            // The whole list is wrapped with Parceler, so EventActivity gets every event and can
            // start at the tapped index.
            Parcelable events = Parcels.wrap(_events);
            intent.putExtra("event_list",events);
            intent.putExtra("index",ix);
            showNextActivity(intent,false,false);
        }
    }

    @Override
    public void onCompleteRmfTask(Object task, Object object) {
        // The result is cast without a check, so a result that is not a List fails here with
        // ClassCastException.
        _events = (List<Event>) object;
        _adapter = new EventsRecyclerAdapter(_events,this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        _recycler.setLayoutManager(linearLayoutManager);
        _recycler.setAdapter(_adapter);
    }

    @Override
    public void onErrorRmfTask(Object task, Object error) {

    }

}

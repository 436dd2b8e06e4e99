/*
 * Shows a list of news items in a RecyclerView and opens NewsActivity when one is tapped. The list
 * arrives wrapped with Parceler under the "newses" key: from the launching intent on first
 * creation, or from saved state after recreation. onSaveInstanceState writes it back under the
 * same key, so both paths read it the same way. Taps come back through clickElement from the
 * adapter, which gets this activity as its listener.
 */
package com.obmebex.grawroclaw.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.obmebex.grawroclaw.R;
import com.obmebex.grawroclaw.adapters.NewsesRecyclerAdapter;
import com.obmebex.grawroclaw.core.Constants;
import com.obmebex.grawroclaw.interfaces.IRmfClickListener;
import com.obmebex.grawroclaw.model.News;

import java.util.List;

import org.parceler.Parcels;

public class NewsListActivity extends BaseRadioGraActivity implements IRmfClickListener {

    private static final String TAG = "NewsListActivity";

    @BindView(R.id.news_recycler)
    RecyclerView _newsRecycler;

    private NewsesRecyclerAdapter _adapter;
    private List<News> _newses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this._gemiusName = "MAXXX News";
        super.onCreate(savedInstanceState, this._gemiusName);
        setContentView(R.layout.activity_news_list);
        // A recreated instance reads the saved list instead of the intent extra, so the same list
        // survives recreation.
        if(savedInstanceState != null){
            Parcelable savedNewsesParc = savedInstanceState.getParcelable("newses");
            _newses = Parcels.unwrap(savedNewsesParc);
        }
        else {

            Parcelable newsesParc = getIntent().getParcelableExtra("newses");
            _newses = Parcels.unwrap(newsesParc);
        }

        _adapter = new NewsesRecyclerAdapter(_newses, this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        _newsRecycler.setLayoutManager(layoutManager);
        _newsRecycler.setAdapter(_adapter);

        // Change animations are switched off, so rebinding a row does not cross-fade it.
        RecyclerView.ItemAnimator itemAnimator = _newsRecycler.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Parcelable newsesToSaveParcelable = Parcels.wrap(this._newses);
        outState.putParcelable("newses", newsesToSaveParcelable);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void clickElement(int clickTarget, Object objectClicked) {
        if(clickTarget == Constants.ELEMENT_NEWS) {
            News clickedNews = (News) objectClicked;
            // indexOf relies on News.equals; an item not found gives -1, which is passed on
            // unchanged as the index.
            int currentNewsIndex = this._newses.indexOf(clickedNews);

            // The whole list goes to NewsActivity together with the tapped position, so that
            // screen can page from that item.
            Parcelable newsesParc = Parcels.wrap(this._newses);

            Intent newsIntent = new Intent(this, NewsActivity.class);
            newsIntent.putExtra("news_list", newsesParc);
            newsIntent.putExtra("index", currentNewsIndex);

            showNextActivity(newsIntent, false, false);
        }
    }
}

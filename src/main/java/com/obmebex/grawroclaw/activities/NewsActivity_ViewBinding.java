/*
 * Binds the news ViewPager of a NewsActivity after the base binding has bound its own views, and
 * nulls it again on unbind. A second unbind throws because target is already cleared.
 */
package com.obmebex.grawroclaw.activities;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.obmebex.grawroclaw.R;

public class NewsActivity_ViewBinding extends BaseRadioGraActivity_ViewBinding {
    private NewsActivity target;

    @UiThread
    public NewsActivity_ViewBinding(NewsActivity target) {
        // Views are searched under the window's decor view, so setContentView must have run before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsActivity_ViewBinding(NewsActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws with the field name in the message if no view has this id or it is not a
        // ViewPager.
        target._viewPager = Utils.findRequiredViewAsType(source, R.id.news_view_pager, "field '_viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        NewsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._viewPager = null;

        super.unbind();
    }
}

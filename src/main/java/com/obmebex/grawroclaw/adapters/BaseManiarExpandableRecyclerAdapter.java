/*
 * Base adapter for lists in which tapping a row's more button opens that row's extra panel and
 * closes the previously open one, using 300 ms height animations. Subclasses fill each holder's
 * _elementPosition, _moreLayout and _more, and call onBindViewHolder here after binding their own
 * data. _expandedPosition records which row should be open, so a rebound holder gets the right
 * visibility. _expandedView points at the panel on screen, so that expanding another row can
 * collapse it. Taps on the more button change nothing unless _mainMode is true.
 */
package com.obmebex.grawroclaw.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obmebex.grawroclaw.interfaces.IRmfClickListener;

public abstract class BaseManiarExpandableRecyclerAdapter<VH extends BaseManiarExpandableRecyclerAdapter.ViewHolderExpandable> extends RecyclerView.Adapter<VH> {

    //region Protected fields
    protected int _expandedPosition = -1;
    protected IRmfClickListener _clickInterface;
    /**
     * When false, moreClick ignores every tap, so no row expands through the more button.
     */
    protected boolean _mainMode;

    /**
     * The panel currently shown open. It is set when the expanded row is bound or when an expand
     * animation ends, and cleared by collapseItem. It is needed because the open row's holder
     * cannot otherwise be reached from another row's click.
     */
    protected LinearLayout _expandedView;
    //endregion

    //region Constructors
    public BaseManiarExpandableRecyclerAdapter(IRmfClickListener clickInterface, boolean mainMode) {
        _clickInterface = clickInterface;
        _mainMode = mainMode;
    }
    //endregion

    //region RecyclerView overrides
    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        // Visibility follows _expandedPosition rather than the holder's earlier state, because a
        // recycled holder may still carry the panel state of a different row.
        if(position == _expandedPosition){
            holder._moreLayout.setVisibility(View.VISIBLE);
            // the holder may have been collapsed to height 0 for another row
            holder._moreLayout.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
            // Rebinding the open row points _expandedView at the holder now showing it, so a later
            // collapse animates the panel that is actually visible.
            _expandedView = holder._moreLayout;
        }else{
            holder._moreLayout.setVisibility(View.GONE);
        }

        holder._more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreClick(holder);
            }
        });
    }
    //endregion

    //region View holder
    public abstract static class ViewHolderExpandable extends RecyclerView.ViewHolder{
        /**
         * Adapter position of the row, written by subclasses on each bind; moreClick compares it
         * with _expandedPosition, where -1 means no row is open.
         */
        public int _elementPosition;
        public LinearLayout _moreLayout;
        public View _more;

        public ViewHolderExpandable(View itemView) {
            super(itemView);
        }
    }
    //endregion

    //region Expand and collapse methods

    protected void moreClick(final VH holder){
        // Tapping the open row closes it and resets the position to -1. Tapping any other row
        // makes it the expanded position and animates it open, and expandItem collapses the old
        // panel.
        if(true == _mainMode) {
            final int elementPosition = holder._elementPosition;
            if (elementPosition == _expandedPosition) {
                _expandedPosition = -1;
                collapseItem(_expandedView);
            } else {
                _expandedPosition = elementPosition;
                expandItem(holder);
            }
        }
    }

    protected void expandItem(final VH holder) {
        final View yourCustomView = holder._moreLayout;

        yourCustomView.setVisibility(View.VISIBLE);
        // The panel is measured with its current width fixed and its height unbounded, giving the
        // full height it needs, for example 180 px. The animator then grows it from 0 to that
        // height.
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(yourCustomView.getWidth(), View.MeasureSpec.EXACTLY);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        yourCustomView.measure(widthSpec, heightSpec);

        final int orgHeight = yourCustomView.getMeasuredHeight();

        ValueAnimator expandAnimator = ValueAnimator.ofInt(0, orgHeight);
        expandAnimator.setDuration(300);
        expandAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Each frame writes the animated value into the layout height and requests a layout, so
        // the row grows over 300 ms, easing in and out.
        expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                yourCustomView.getLayoutParams().height = value;
                yourCustomView.requestLayout();
            }
        });
        expandAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // _expandedView changes only when the animation ends, so during those 300 ms it
                // still refers to the previous panel.
                _expandedView = holder._moreLayout;
            }
        });

        // Collapse the previously expanded item, if any
        if (null != _expandedView) {
            // Skipped when the previous panel is this same layout; otherwise one view would be
            // animated open and closed at the same time.
            if (_expandedView != holder._moreLayout) {
                final LinearLayout expanded = _expandedView;
                final int expandedHeight = expanded.getHeight();
                // The animator runs from 0 to the old height and the listener subtracts, so a 120
                // px panel shrinks from 120 to 0 and is then set to GONE.
                ValueAnimator collapseAnimator = ValueAnimator.ofInt(0, expandedHeight);
                collapseAnimator.setDuration(300);
                collapseAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                collapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        Integer value = (Integer) animation.getAnimatedValue();
                        expanded.getLayoutParams().height = expandedHeight - value;
                        expanded.requestLayout();
                    }
                });
                collapseAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        expanded.setVisibility(View.GONE);
                    }
                });
                collapseAnimator.start();
            }
        }
        expandAnimator.start();
    }

    protected void collapseItem(final LinearLayout layout) {
        if (layout == null)
            return;
        // The current on-screen height is the start value. For a 150 px panel the animator runs
        // from 0 to 150, and each frame sets the height to 150 minus that value.
        final int orgHeight = layout.getHeight();
        ValueAnimator collapseAnimator = ValueAnimator.ofInt(0, orgHeight);
        collapseAnimator.setDuration(300);
        collapseAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        collapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                layout.getLayoutParams().height = orgHeight - value;
                layout.requestLayout();
            }
        });
        collapseAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE keeps the zero-height panel out of the layout; binding the expanded row
                // later restores WRAP_CONTENT.
                layout.setVisibility(View.GONE);
            }
        });
        collapseAnimator.start();
        // Cleared at once, before the animation finishes, so the next expand finds no old panel to
        // collapse.
        _expandedView = null;
    }
    //endregion

}

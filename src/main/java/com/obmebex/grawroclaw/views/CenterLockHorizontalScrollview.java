/*
 * Horizontal scroller that builds its items from an adapter into its single child container and
 * centers the tapped item on screen. setAdapter fills the container and registers this view as the
 * adapter's click listener. A click finds the item's adapter position and calls setCenter, which
 * scrolls, switches the selection and notifies the listener.
 */
package com.obmebex.grawroclaw.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;

import com.obmebex.grawroclaw.adapters.PlayedHoursArrayAdapter;
import com.obmebex.grawroclaw.interfaces.IRmfClickListener;
import com.obmebex.grawroclaw.interfaces.ISelectableElement;
import com.obmebex.grawroclaw.interfaces.OnSelectedItemChange;
import com.thefinestartist.utils.ui.DisplayUtil;

public class CenterLockHorizontalScrollview extends HorizontalScrollView implements IRmfClickListener {
    Context context;
    /**
     * -1 means nothing has been centered yet; setAdapter resets it.
     */
    int _prevIndex = -1;
    private OnSelectedItemChange _selectedItemChange;
    private ArrayAdapter _adapter;


    public CenterLockHorizontalScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        this.setSmoothScrollingEnabled(true);
    }

    /**
     * The adapter must be a PlayedHoursArrayAdapter, or the cast after filling throws
     * ClassCastException.
     */
    public void setAdapter(Context context, ArrayAdapter adapter) {
        _adapter = adapter;
        _prevIndex = -1;

        fillViewWithAdapter(adapter);
        ((PlayedHoursArrayAdapter) adapter).setOnClickListener(this);
    }

    private void fillViewWithAdapter(ArrayAdapter adapter) {
        // A HorizontalScrollView holds one direct child and items go into child 0, so without that
        // child the adapter's items are not added.
        if (this.getChildCount() == 0 || adapter == null)
            return;

        ViewGroup childWraperView = (ViewGroup) getChildAt(0);
        childWraperView.removeAllViews();


        for (int i = 0; i < adapter.getCount(); i++) {
            View itemView = adapter.getView(i, null, childWraperView);
            childWraperView.addView(itemView);
        }
    }

    public void setCenter(int index) {
        ViewGroup childWraperView = (ViewGroup) this.getChildAt(0);
        View childView = childWraperView.getChildAt(index);

        int screeenWidth = DisplayUtil.getWidth();

        // Example: a 200-pixel-wide item at left 900 on a 1080-pixel screen gives 900 - 540 + 100
        // = 460, which puts the item's middle at the screen's middle.
        int scrollToLeft = childView.getLeft() - (screeenWidth / 2) + (childView.getWidth() / 2);

        this.smoothScrollTo(scrollToLeft, 0);

        if (childView instanceof ISelectableElement) {
            ((ISelectableElement) childView).select();

            // The previous item is unselected only when a different index is chosen, so the
            // current item keeps its highlight.
            if (_prevIndex != -1 && _prevIndex != index)
                ((ISelectableElement) childWraperView.getChildAt(_prevIndex)).unselect();
        }

        if (_selectedItemChange != null)
            _selectedItemChange.selectedChange(index);

        _prevIndex = index;
    }

    public void setOnSelectedItemChange(OnSelectedItemChange listener) {
        _selectedItemChange = listener;
    }

    @Override
    public void clickElement(int id, Object element) {
        int index = _adapter.getPosition(element);
        // Tapping the item that is already centered does nothing.
        if (_prevIndex != index) {
            setCenter(index);
        }
    }
}

// Stand-in for the unserved com.timehop stickyheadersrecyclerview library: draws each group's header above its first row and pins the current one.
package com.timehop.stickyheadersrecyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {
    private final StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> adapter;
    private final Map<Long, RecyclerView.ViewHolder> headers = new HashMap<>();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        this.adapter = adapter;
    }

    private boolean firstOfGroup(int pos) {
        // Negative header ids count like any other id here, while the library draws no header for
        // a row whose id is negative.
        return pos == 0 || adapter.getHeaderId(pos) != adapter.getHeaderId(pos - 1);
    }

    private View header(RecyclerView parent, int pos) {
        long id = adapter.getHeaderId(pos);
        RecyclerView.ViewHolder holder = headers.get(id);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            headers.put(id, holder);
        }
        adapter.onBindHeaderViewHolder(holder, pos);
        View v = holder.itemView;
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        int pad = parent.getPaddingLeft() + parent.getPaddingRight();
        int width = parent.getWidth() > 0 ? parent.getWidth() : parent.getMeasuredWidth();
        int ws = View.MeasureSpec.makeMeasureSpec(width, width > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED);
        int hs = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(ViewGroup.getChildMeasureSpec(ws, pad, lp == null ? ViewGroup.LayoutParams.MATCH_PARENT : lp.width),
                ViewGroup.getChildMeasureSpec(hs, 0, lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        return v;
    }

    private int position(RecyclerView parent, View child) {
        int pos = parent.getChildAdapterPosition(child);
        return pos < adapter.getItemCount() ? pos : RecyclerView.NO_POSITION;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = position(parent, view);
        // Header space always goes above the row, so only vertical top-down lists work here; the
        // library also handles horizontal and reversed LinearLayoutManagers.
        outRect.set(0, pos != RecyclerView.NO_POSITION && firstOfGroup(pos) ? header(parent, pos).getHeight() : 0, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int pinnedPos = RecyclerView.NO_POSITION;
        View pinnedView = null;
        float pinnedTop = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = position(parent, child);
            if (pos == RecyclerView.NO_POSITION) continue;
            if (pinnedView == null) {
                // The first visible row's header stays at the top until the next group's header pushes it up.
                pinnedPos = pos;
                pinnedView = header(parent, pos);
                pinnedTop = Math.max(parent.getPaddingTop(), child.getTop() - pinnedView.getHeight());
                if (firstOfGroup(pos)) continue;
            } else if (firstOfGroup(pos)) {
                View v = header(parent, pos);
                float top = child.getTop() - v.getHeight();
                pinnedTop = Math.min(pinnedTop, top - pinnedView.getHeight());
                draw(c, parent, v, top);
            }
        }
        if (pinnedView != null) {
            // Bound again: a later row of the same header id may have rebound its holder.
            draw(c, parent, header(parent, pinnedPos), pinnedTop);
        }
    }

    private void draw(Canvas c, RecyclerView parent, View v, float top) {
        c.save();
        c.translate(parent.getPaddingLeft(), top);
        v.draw(c);
        c.restore();
    }
}

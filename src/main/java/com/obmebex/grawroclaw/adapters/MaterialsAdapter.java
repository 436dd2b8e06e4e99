/*
 * Shows Material records as rows of a parallax RecyclerView. Each row gets its title, description,
 * date, thumbnail, play/stop overlay and send status, and taps on its remove, thumbnail, edit and
 * send controls go to a MaterialsOperations callback. At most one row at a time has its hidden
 * "more" layout open: _expandedPosition holds that row's list index and _expandedView holds its
 * layout, while expandItem and collapseItem animate the layout height. addMaterial and
 * removeMaterial edit the shared list, shift _expandedPosition so it stays on the same material,
 * and notify the view at the list index plus one, since the parallax header sits ahead of the
 * rows.
 */
package com.obmebex.grawroclaw.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obmebex.grawroclaw.R;
import com.obmebex.grawroclaw.dbmodel.Material;
import com.obmebex.grawroclaw.helpers.DateTimeHelper;
import com.obmebex.grawroclaw.interfaces.MaterialsOperations;
import com.poliveira.parallaxrecyclerview.ParallaxRecyclerAdapter;
import com.thefinestartist.utils.content.Ctx;

import java.util.List;

public class MaterialsAdapter extends ParallaxRecyclerAdapter<Material> {

    /**
     * Holds the row views plus the list index and Material last bound to the row. Listeners are
     * created once per holder and read these fields at tap time, so after recycling they act on
     * the row's current material.
     */
    public class MaterialViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.material_title)
        public TextView title;
        @BindView(R.id.material_description)
        public TextView description;
        @BindView(R.id.material_thumb)
        public ImageView thumb;
        @BindView(R.id.material_remove)
        public ImageView remove;
        @BindView(R.id.material_date)
        public TextView date;
        @BindView(R.id.material_edit)
        public ImageView edit;
        @BindView(R.id.material_send)
        public ImageView send;
        @BindView(R.id.material_overlay_play_stop)
        public ImageView playStop;
        @BindView(R.id.material_send_text)
        public TextView sendText;
        @BindView(R.id.material_more)
        public ImageView more;
        @BindView(R.id.material_more_layout)
        public LinearLayout moreLayout;

        /**
         * List index, not adapter position. moreClick compares it with _expandedPosition.
         */
        public int elementPosition;
        public Material material;

        public MaterialViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives row actions. It is called without a null check, so it must not be null.
     */
    private MaterialsOperations _operations;
    /**
     * The same list instance is passed to the parent adapter. addMaterial and removeMaterial
     * change it in place, so both see the change.
     */
    private List<Material> _materialsList;

    public MaterialsAdapter(List<Material> materialsList, MaterialsOperations operations){
        super(materialsList);
        _materialsList = materialsList;
        _operations = operations;
    }

    /**
     * Called with a list index. It refreshes every view of the holder from that material,
     * including views hidden or changed for a previous material, since holders are reused.
     */
    @Override
    public void onBindViewHolderImpl(RecyclerView.ViewHolder viewHolder, ParallaxRecyclerAdapter<Material> parallaxRecyclerAdapter, int elementPosition){
        final MaterialViewHolder holder = (MaterialViewHolder)viewHolder;
        holder.elementPosition = elementPosition;
        Material material = _materialsList.get(elementPosition);
        holder.title.setText(material.name);
        holder.description.setText(material.description);
        holder.material = material;
        holder.date.setText(DateTimeHelper.millisecondsToDate(material.createdDate));

        // Audio records show a fixed audio image with play or stop depending on playback state.
        // Movies load their thumbnail file and always show play. All other types load the
        // thumbnail and hide the overlay with INVISIBLE, which still keeps its space.
        if(material.type == Material.MATERIAL_RECORD)
        {
            holder.thumb.setImageResource(R.drawable.audio_plug);
            if(material.isPlaying())
            {
                holder.playStop.setImageResource(R.drawable.stop);
            }
            else
            {
                holder.playStop.setImageResource(R.drawable.play);
            }
            holder.playStop.setVisibility(View.VISIBLE);
        }
        else if(material.type == Material.MATERIAL_MOVIE)
        {
            Glide.with(Ctx.getApplicationContext()).load(material.thumbinalFilename).into(holder.thumb);
            holder.playStop.setImageResource(R.drawable.play);
            holder.playStop.setVisibility(View.VISIBLE);
        }
        else
        {
            Glide.with(Ctx.getApplicationContext()).load(material.thumbinalFilename).into(holder.thumb);
            holder.playStop.setVisibility(View.INVISIBLE);
        }

        // A sent material shows a label with its formatted sent date; any other status shows the
        // send prompt string.
        if(material.status == Material.STATUS_SENT)
        {
            holder.sendText.setText("Wysłano: " + DateTimeHelper.milisecondsToFormatDate(material.sentDate));
        }
        else
        {
            holder.sendText.setText(Ctx.getString(R.string.send_to_maxxxx));
        }

        // An empty or null description is removed from the layout so it leaves no gap.
        if (true == TextUtils.isEmpty(material.description)) {
            holder.description.setVisibility(View.GONE);
        } else {
            holder.description.setVisibility(View.VISIBLE);
        }

        // Only the row at _expandedPosition shows the more layout. Every other holder is hidden,
        // so an open state does not carry over to another material when a holder is reused.
        if(elementPosition == _expandedPosition) {
            holder.moreLayout.setVisibility(View.VISIBLE);
            // the holder may have been collapsed to height 0 for another row
            holder.moreLayout.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
        } else
            holder.moreLayout.setVisibility(View.GONE);

        // The listener is replaced on each bind and passes the holder itself, whose
        // elementPosition is current.
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moreClick(holder);
            }
        });
    }

    /**
     * Inflates one row and attaches the four action listeners once. They read holder.material at
     * tap time instead of capturing a material.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolderImpl(ViewGroup viewGroup, ParallaxRecyclerAdapter<Material> parallaxRecyclerAdapter, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.material_list_row, viewGroup, false);
        final MaterialViewHolder holder = new MaterialViewHolder(view);

        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                _operations.removeMaterial(holder.material);
            }
        });

        holder.thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                _operations.showMaterial(holder.material);
            }
        });

        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                _operations.editMaterial(holder.material);
            }
        });

        holder.send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                _operations.sendMaterial(holder.material);
            }
        });

        return holder;
    }

    @Override
    public int getItemCountImpl(ParallaxRecyclerAdapter<Material> parallaxRecyclerAdapter) {
        return _materialsList.size();
    }

    /**
     * Puts the new material at the top of the list.
     */
    public void addMaterial(Material material)
    {
        _materialsList.add(0, material);
        // Every existing row moves down by one, so an open row at index 2 becomes index 3 and
        // stays open on the same material.
        if(_expandedPosition != -1)
            _expandedPosition++;
        // List index 0 is adapter position 1, after the header.
        notifyItemInserted(1);
    }

    /**
     * Looks the material up with indexOf, so it must be in the list. The rows after it shift up by
     * one.
     */
    public void removeMaterial(Material material)
    {
        int index = _materialsList.indexOf(material);
        _materialsList.remove(index);
        // Example with row 4 open: removing index 4 closes it (-1), removing index 1 moves it to
        // 3, and removing index 6 leaves it at 4.
        if(index == _expandedPosition)
            _expandedPosition = -1;
        else if(index < _expandedPosition)
            _expandedPosition--;
        // Adapter position is the list index plus one, after the header.
        notifyItemRemoved(index + 1);
    }

    /**
     * List index of the open row, or -1 when none is open.
     */
    protected int _expandedPosition = -1;
    /**
     * More layout of the open row once its expand animation has ended. It is null after a collapse
     * or before any expand finishes.
     */
    protected LinearLayout _expandedView;

    /**
     * Toggles the tapped row. Tapping the open row closes it; tapping any other row opens it, and
     * expandItem closes the previous one.
     */
    protected void moreClick(MaterialViewHolder holder){
        int position = holder.elementPosition;
        if(position == _expandedPosition)
        {
            _expandedPosition = -1;
            collapseItem(_expandedView);
        }
        else
        {
            _expandedPosition = position;
            expandItem(holder);
        }
    }

    /**
     * Opens the holder's more layout by animating its height from 0 to its natural height over 300
     * ms. In parallel, it shrinks the previously open layout to 0 and hides it.
     */
    protected void expandItem(final MaterialViewHolder holder){
        final View yourCustomView = holder.moreLayout;

        yourCustomView.setVisibility(View.VISIBLE);

        // Measures at the current width with no height limit, giving the height the content needs.
        yourCustomView.measure(View.MeasureSpec.makeMeasureSpec(yourCustomView.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));

        final int targtetHeight = yourCustomView.getMeasuredHeight();

        // Each frame sets the layout height to the animated value, rising from 0 to targtetHeight
        // over 300 ms, and requests layout so the row grows.
        ValueAnimator va = ValueAnimator.ofInt(0, targtetHeight);
        int mDuration = 300; //in millis
        va.setDuration(mDuration);
        va.setInterpolator(new AccelerateDecelerateInterpolator());
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                Integer value = (Integer) animation.getAnimatedValue();
                yourCustomView.getLayoutParams().height = value.intValue();
                yourCustomView.requestLayout();
            }
        });

        // _expandedView is set only when the opening animation ends, so the block below still sees
        // the old layout and shrinks it.
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                _expandedView = holder.moreLayout;;
            }
        });

        // The previously open layout, if any, gets the mirror animation: for example its height
        // goes from 120 down to 0, and then it becomes GONE.
        if(null != _expandedView) {
            // to też chowam :)

            final LinearLayout yourCustomView2 = _expandedView;
            final int expandedHeight = yourCustomView2.getHeight();

            ValueAnimator va2 = ValueAnimator.ofInt(0, expandedHeight);
            int mDuration2 = 300; //in millis
            va2.setDuration(mDuration2);
            va2.setInterpolator(new AccelerateDecelerateInterpolator());
            va2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
            {
                @Override
                public void onAnimationUpdate(ValueAnimator animation)
                {
                    Integer value2 = (Integer) animation.getAnimatedValue();
                    yourCustomView2.getLayoutParams().height = expandedHeight - value2.intValue();
                    yourCustomView2.requestLayout();
                }
            });

            va2.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Set to GONE after shrinking so the layout takes no space, matching what
                    // onBindViewHolderImpl sets for closed rows.
                    yourCustomView2.setVisibility(View.GONE);
                }
            });

            va2.start();
        }
        va.start();
    }

    /**
     * Closes the given layout with the same 300 ms shrink that expandItem uses for the old row. A
     * null argument means nothing is open.
     */
    protected void collapseItem(LinearLayout yourCustomView){
        if(null == yourCustomView) return;
        int orgHeight = yourCustomView.getHeight();

        ValueAnimator va = ValueAnimator.ofInt(0, orgHeight);
        int mDuration = 300; //in millis
        va.setDuration(mDuration);
        va.setInterpolator(new AccelerateDecelerateInterpolator());
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                Integer value = (Integer) animation.getAnimatedValue();
                // Height counts down from orgHeight to 0 as the animated value rises from 0 to
                // orgHeight.
                yourCustomView.getLayoutParams().height = orgHeight - value.intValue();
                yourCustomView.requestLayout();
            }
        });

        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                yourCustomView.setVisibility(View.GONE);
            }
        });

        va.start();
        // Cleared at once, before the animation ends, so a following expand does not shrink this
        // layout again.
        _expandedView = null;
    }

}

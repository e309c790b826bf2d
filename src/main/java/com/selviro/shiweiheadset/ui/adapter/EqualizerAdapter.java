/*
 * Keeps its own copy of the EQ list and a single selected index, and rebinds every row on setData
 * or selectItem. Row clicks are handled through one child view id. The holder looks that view up
 * when it is created, so setOnChildClickListener must be called before rows are first made. The
 * attached RecyclerView is kept only so it can be passed to the listener.
 */
package com.selviro.shiweiheadset.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.shiweiheadset.R;
import com.selviro.shiweiheadset.other.MyUtils;
import com.selviro.shiweiheadset.other.bean.EqInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 预设均衡器列表适配器: one preset_eq_item row per EQ with its display name; the selected row is
 * highlighted through setSelected.
 */
public final class EqualizerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final List<EqInfo> mData = new ArrayList<>();
    /**
     * -1 selects no row. selectItem does not check the range, so an index past the end also leaves
     * every row unselected.
     */
    private int mSelectPosition = -1;

    private RecyclerView mRecyclerView;
    /**
     * Read in onCreateViewHolder, so rows created before setOnChildClickListener never get a child
     * click listener.
     */
    @IdRes
    private int mChildId;
    private OnChildClickListener mChildClickListener;

    public EqualizerAdapter(Context context) {
        mContext = context;
    }

    /**
     * Clicks on the view with this id in any row go to the listener with the row's position.
     */
    public void setOnChildClickListener(@IdRes int id, OnChildClickListener listener) {
        mChildId = id;
        mChildClickListener = listener;
    }

    public EqInfo getItem(int position) {
        return mData.get(position);
    }

    public int getCount() {
        return mData.size();
    }

    /**
     * The items are copied into the adapter's own list, so later changes to the caller's list do
     * not reach it; null empties it. The selected index is left unchanged.
     */
    public void setData(List<EqInfo> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * 选中某一项
     */
    public void selectItem(int position) {
        mSelectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.preset_eq_item, parent, false);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {};
        View child = view.findViewById(mChildId);
        if (child != null) {
            child.setOnClickListener(v -> {
                // The position is read at click time rather than at creation, because a recycled
                // holder moves between rows. NO_POSITION during a layout change drops the click.
                int position = holder.getBindingAdapterPosition();
                if (mChildClickListener != null && position != RecyclerView.NO_POSITION) {
                    // mRecyclerView is null after detach, and the listener then receives null.
                    mChildClickListener.onChildClick(mRecyclerView, v, position);
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView nameView = holder.itemView.findViewById(R.id.tv_name);
        nameView.setText(MyUtils.getEqName(getItem(position)));
        // For example, with mSelectPosition 2, only the third row's name is selected.
        nameView.setSelected(position == mSelectPosition);
    }

    /**
     * A vertical list unless the layout already gives the RecyclerView a layout manager.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = null;
    }

    public interface OnChildClickListener {

        void onChildClick(RecyclerView recyclerView, View childView, int position);
    }
}

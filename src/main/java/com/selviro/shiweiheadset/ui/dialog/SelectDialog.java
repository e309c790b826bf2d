/*
 * Single- or multi-choice list dialog placed in CommonDialog's content container. ItemAdapter
 * holds the items and a sorted set of selected positions. Row taps go to the builder's
 * onItemClick, which toggles a position in multi mode or keeps just one in single mode, and then a
 * full rebind redraws every check box. On confirm, the selection becomes a position-to-item map
 * for the listener, and an empty map keeps the dialog open. Select1Dialog reuses the same adapter
 * with its own tap rule.
 */
package com.selviro.shiweiheadset.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseDialog;
import com.selviro.shiweiheadset.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 *    desc   : 单选或者多选对话框
 */
public final class SelectDialog {

    public static final class Builder
            extends CommonDialog.Builder<Builder> {

        /**
         * Stored raw so that setListener can take an OnListener of any T; onConfirm hands it a map
         * of Object items without a type check.
         */
        @SuppressWarnings("rawtypes")
        private OnListener mListener;
        private boolean mSingleSelect;

        private final ItemAdapter mAdapter = new ItemAdapter() {
            @Override
            void onItemClick(int position) {
                // Example: in multi mode with {1,3} selected, tapping 3 gives {1}. In single mode,
                // tapping the selected row changes nothing, and tapping 2 gives {2}.
                if (mSelected.contains(position)) {
                    if (!mSingleSelect) {
                        mSelected.remove(position);
                    }
                } else {
                    if (mSingleSelect) {
                        mSelected.clear();
                    }
                    mSelected.add(position);
                }
                // Rebinds everything because a single-mode tap can uncheck a row other than the
                // one tapped.
                notifyDataSetChanged();
            }
        };

        public Builder(Context context) {
            super(context);
            RecyclerView recyclerView = addCustomView(R.layout.select_dialog);
            recyclerView.setAdapter(mAdapter);
        }

        public Builder setList(String... data) {
            return setList(Arrays.asList(data));
        }

        /**
         * Each item is shown by its toString().
         */
        public Builder setList(List<?> data) {
            mAdapter.setData(data);
            return this;
        }

        /**
         * 设置默认选中的位置
         */
        public Builder setSelect(int... positions) {
            // Adds to the current selection without clearing it, even in single mode; positions
            // outside the list stay in the set, but onConfirm skips them.
            for (int position : positions) {
                mAdapter.mSelected.add(position);
            }
            mAdapter.notifyDataSetChanged();
            return this;
        }

        /**
         * 设置单选模式
         */
        public Builder setSingleSelect() {
            mSingleSelect = true;
            return this;
        }

        public <T> Builder setListener(OnListener<T> listener) {
            mListener = listener;
            return this;
        }

        /**
         * Hands the selected positions and their items to the listener; with nothing selected
         * the dialog stays open.
         */
        @SuppressWarnings("unchecked")
        @Override
        protected boolean onConfirm(BaseDialog dialog) {
            // Example: items {a,b,c} with selection {0,2,5} give {0=a, 2=c}, because 5 is outside
            // the list. The TreeSet is walked in ascending order.
            HashMap<Integer, Object> data = new HashMap<>();
            for (int position : mAdapter.mSelected) {
                if (position >= 0 && position < mAdapter.mData.size()) {
                    data.put(position, mAdapter.mData.get(position));
                }
            }
            if (data.isEmpty()) {
                return false;
            }
            if (mListener != null) {
                mListener.onSelected(dialog, data);
            }
            return true;
        }

        @Override
        protected void onCancel(BaseDialog dialog) {
            if (mListener != null) {
                mListener.onCancel(dialog);
            }
        }
    }

    /**
     * select_item rows: the item's text and a check box showing whether its position is
     * selected. Clicks on a row go to onItemClick.
     */
    abstract static class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Holds the caller's objects as they are; onBindViewHolder shows String.valueOf of each,
         * so a null item reads as the text null.
         */
        final List<Object> mData = new ArrayList<>();
        /**
         * The TreeSet keeps positions unique and ascending, which also sets the order in which
         * Select1Dialog calls its listener.
         */
        final Set<Integer> mSelected = new TreeSet<>();

        abstract void onItemClick(int position);

        void setData(List<?> data) {
            mData.clear();
            // Copies the element references, so later changes to the caller's list do not reach
            // the adapter; the selection set is left untouched.
            mData.addAll(data);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_item, parent, false);
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {};
            view.setOnClickListener(v -> {
                // The position is read at click time because a holder is rebound to other rows as
                // it is recycled; NO_POSITION, seen while an update is pending, is ignored.
                int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    onItemClick(position);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.tv_select_text)).setText(String.valueOf(mData.get(position)));
            ((CompoundButton) holder.itemView.findViewById(R.id.tv_select_checkbox)).setChecked(mSelected.contains(position));
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    public interface OnListener<T> {

        /**
         * 选择完成后回调: the selected positions and their items
         */
        void onSelected(BaseDialog dialog, HashMap<Integer, T> data);

        /**
         * 点击取消时回调
         */
        default void onCancel(BaseDialog dialog) {}
    }
}

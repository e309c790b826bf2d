/*
 * Single-choice list dialog with its own layout instead of the common frame: a RecyclerView backed
 * by SelectDialog's ItemAdapter, plus one button. A row tap replaces the adapter's selection set
 * with the tapped position. The button dismisses the dialog and then reports each selected
 * position that falls inside the list to the listener.
 */
package com.selviro.shiweiheadset.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseDialog;
import com.selviro.shiweiheadset.R;

import java.util.List;

/**
 *    desc   : 单项选择对话框: tapping a row selects it; the button confirms the selected row
 */
public final class Select1Dialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        private OnListener mListener;

        /**
         * Reuses SelectDialog's row binding and selection set; only the tap rule differs. Each tap
         * clears the set first, so one row is marked after any tap.
         */
        private final SelectDialog.ItemAdapter mAdapter = new SelectDialog.ItemAdapter() {
            @Override
            void onItemClick(int position) {
                mSelected.clear();
                mSelected.add(position);
                notifyDataSetChanged();
            }
        };

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.select_1_dialog);
            RecyclerView recyclerView = findViewById(R.id.recycler_view);
            recyclerView.setAdapter(mAdapter);
            setOnClickListener(R.id.btn_button);
        }

        /**
         * 设置列表和当前选中的位置
         */
        public Builder setData(List<String> data, int selectPosition) {
            // The start position is stored before the data arrives, so the refresh inside setData
            // already draws it checked.
            mAdapter.mSelected.add(selectPosition);
            mAdapter.setData(data);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * The button closes the dialog and hands over the selected row.
         */
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.btn_button) {
                BaseDialog dialog = getDialog();
                // The dialog reference taken above is still handed to the listener after it has
                // been dismissed.
                dismiss();
                for (int position : mAdapter.mSelected) {
                    if (mListener != null && position < mAdapter.mData.size()) {
                        mListener.onSelected(dialog, position, (String) mAdapter.mData.get(position));
                    }
                }
            }
        }
    }

    public interface OnListener {

        void onSelected(BaseDialog dialog, int position, String item);
    }
}

/*
 * Builds a bottom-sheet equalizer dialog where the user either picks a preset curve from a list or
 * shapes and names a custom curve on a slider view, and each choice is pushed to the connected
 * headset. The constructor wires the views and loads the device's current custom curve and preset
 * list from DBUtils. It then asks the RCSP controller for the device's EQ. The radio group
 * switches between the preset and custom panels. Every user change goes through setEQ, which sends
 * to whichever SDK SDKUtils reports, and DBUtils.selectEQ then records the choice. onEqChange lets
 * outside code reflect a mode reported by the device without sending it back.
 */
package com.selviro.shiweiheadset.ui.dialog;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bluetrum.devicemanager.DeviceCommManager;
import com.bluetrum.devicemanager.cmd.Request;
import com.bluetrum.devicemanager.cmd.request.EqRequest;
import com.hjq.base.BaseDialog;
import com.hjq.base.action.AnimAction;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.selviro.shiweiheadset.R;
import com.selviro.shiweiheadset.other.AppConstant;
import com.selviro.shiweiheadset.other.MyUtils;
import com.selviro.shiweiheadset.other.bean.DeviceInfo;
import com.selviro.shiweiheadset.other.bean.EqInfo;
import com.selviro.shiweiheadset.other.db.DBUtils;
import com.selviro.shiweiheadset.other.sdk.SDKUtils;
import com.selviro.shiweiheadset.ui.adapter.EqualizerAdapter;
import com.selviro.shiweiheadset.widget.EqSeekBarView;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 均衡器
 */
public final class EqualizerDialog {

    public interface OnListener {

        default void onCancel(BaseDialog dialog) {}

        void onConfirm(BaseDialog dialog, String content);

        void back(BaseDialog dialog);
    }


    public static final class Builder
            extends BaseDialog.Builder<Builder> {
        /**
         * Device snapshot from SDKUtils; its classic address keys every DBUtils lookup in this
         * builder.
         */
        DeviceInfo mDeviceInfo;
        private RadioGroup radio_group;
        private RecyclerView recycler_view_preset;
        private EqSeekBarView eq_view;
        private View layout_custom;
        private EditText edit_custom_name;
        /**
         * Custom curve being edited. It is replaced when another one is picked from the custom
         * list, and it is the target of name edits, slider releases and resets.
         */
        EqInfo customEq;

        // 均衡器适配器
        private EqualizerAdapter mEqualizerAdapter;
        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.eq_dialog);
            setAnimStyle(AnimAction.ANIM_BOTTOM);

            // The keyboard listener is registered on show and removed on dismiss, so it lives only
            // as long as the window.
            addOnShowListener(dialog -> {
                // 监听软键盘的弹出和收起
                KeyboardUtils.registerSoftInputChangedListener(dialog.getWindow(), height -> {
                    // A height of zero or less means the keyboard has closed; dropping focus ends
                    // the name edit.
                    if (height <= 0) { //软键盘收起
                        edit_custom_name.clearFocus(); // 销毁焦点
                    }
                });
            });

            addOnDismissListener(dialog -> {
                KeyboardUtils.unregisterSoftInputChangedListener(dialog.getWindow()); // 取消监听软键盘的显示和隐藏
            });

            radio_group = findViewById(R.id.radio_group);
            recycler_view_preset = findViewById(R.id.recycler_view_preset);
            eq_view = findViewById(R.id.eq_view);
            layout_custom = findViewById(R.id.layout_custom);
            edit_custom_name = findViewById(R.id.edit_custom_name);

            setOnClickListener(R.id.iv_custom_list, R.id.iv_custom_reset, R.id.iv_custom_edit, R.id.iv_close);

            mDeviceInfo = SDKUtils.getInstance().getDeviceInfo();

            customEq = DBUtils.getCurrentCustomEq(mDeviceInfo.getClassicsAddress());
            // The name is filled before the watcher below is attached, so this first fill saves
            // nothing.
            edit_custom_name.setText(customEq.getShowName());
            edit_custom_name.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Saves on every keystroke, so the stored name always matches the field; the
                    // setText in the custom-list picker also lands here and rewrites the same
                    // name.
                    customEq.setShowName(s.toString());
                    DBUtils.saveEq(customEq);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // 选择监听
            radio_group.setOnCheckedChangeListener((group, checkedId) -> {
                // Both branches refresh the panel and the curve, but they only send to the device
                // when the button was tapped. A check made from code, as in onEqChange or the
                // getEqInfo error path, leaves the button unpressed, so only the UI changes.
                if (checkedId == R.id.radio_preset) { // 预设
                    recycler_view_preset.setVisibility(View.VISIBLE);
                    layout_custom.setVisibility(View.GONE);
                    // Preset curves are shown read-only; only the custom panel enables the
                    // sliders.
                    eq_view.setEnabled(false);

                    // Restores the last preset by its stored tag; if no EQ has that tag, the
                    // adapter's item at index 3 is shown instead.
                    EqInfo eqInfo = DBUtils.getEqByTag(DBUtils.getDevice(mDeviceInfo.getClassicsAddress()).getLastPresetEqTag());
                    if (eqInfo == null) {
                        eqInfo = mEqualizerAdapter.getItem(3);
                    }
                    eq_view.showData(eqInfo.getValues());

                    // Finds that preset's index in the adapter by tag, falling back to 3. This
                    // index is also the mode sent by setEQ; for example, a tag matching item 5
                    // highlights and sends position 5.
                    int position = 3;
                    for (int i = 0; i < mEqualizerAdapter.getCount(); i++) {
                        if (mEqualizerAdapter.getItem(i).getTag().equals(eqInfo.getTag())) {
                            position = i;
                            break;
                        }
                    }

                    mEqualizerAdapter.selectItem(position); // 刷新选择状态
                    if (findViewById(checkedId).isPressed()) {  // 点击等于改变模式
                        setEQ(position, eqInfo.getValues());
                        DBUtils.selectEQ(mDeviceInfo.getClassicsAddress(), eqInfo);
                    } else {
                        LogUtils.d(AppConstant.TAG.EQ, "no set");
                    }

                } else { // 自定义
                    recycler_view_preset.setVisibility(View.GONE);
                    layout_custom.setVisibility(View.VISIBLE);
                    eq_view.setEnabled(true);
                    eq_view.showData(customEq.getValues());

                    if (findViewById(checkedId).isPressed()) { // 点击等于改变模式
                        // Custom curves are always sent as mode 8, whatever their values.
                        setEQ(8, customEq.getValues());
                        DBUtils.selectEQ(mDeviceInfo.getClassicsAddress(), customEq);
                    } else {
                        LogUtils.d(AppConstant.TAG.EQ, "no set");
                    }
                }
            });

            // 自定义监听
            eq_view.setOnListener(new EqSeekBarView.OnListener() {
                // Dragging is ignored, so nothing is sent while the sliders move.
                @Override
                public void onChange(List<Float> progressList) {
                }

                @Override
                public void onStop(List<Float> progressList) {
                    // On release, the final values replace the custom curve's gains, are sent as
                    // mode 8 and are recorded as the selection.
                    customEq.setValues(progressList);
                    setEQ(8, progressList);

                    DBUtils.selectEQ(mDeviceInfo.getClassicsAddress(), customEq);
                }
            });

            // 预设列表
            mEqualizerAdapter = new EqualizerAdapter(getContext());
            // Tapping a preset name shows its curve, remembers its tag, sends it with its list
            // position as the mode and moves the highlight.
            mEqualizerAdapter.setOnChildClickListener(R.id.tv_name, (recyclerView, itemView, position) -> {
                EqInfo item = mEqualizerAdapter.getItem(position);
                eq_view.showData(item.getValues());

                mDeviceInfo.setLastPresetEqTag(item.getTag());
                setEQ(position, item.getValues());
                mEqualizerAdapter.selectItem(position); // 刷新选择状态

                DBUtils.selectEQ(mDeviceInfo.getClassicsAddress(), item);
            });

            recycler_view_preset.setAdapter(mEqualizerAdapter);
            // The list is filled before the EQ query below, so the error callback that may check
            // the preset radio finds the adapter populated.
            mEqualizerAdapter.setData(DBUtils.getPresetEqList(mDeviceInfo.getClassicsAddress()));

            // 获取EQ 设置
            SDKUtils.getInstance().getRCSPController().getEqInfo(SDKUtils.getInstance().getRCSPController().getUsingDevice(), new OnRcspActionCallback<Boolean>() {
                @Override
                public void onSuccess(BluetoothDevice bluetoothDevice, Boolean aBoolean) {
                    LogUtils.d(AppConstant.TAG.EQ, "getEQSetting", aBoolean);
                }

                @Override
                public void onError(BluetoothDevice device, BaseError error) {
                    LogUtils.d(AppConstant.TAG.EQ, "getEQSetting", error);

                    // 获取最后一次设计EQ
                    EqInfo currentEq = DBUtils.getCurrentEq(mDeviceInfo.getClassicsAddress());
                    // When the query fails, the stored current EQ picks the panel: a custom one
                    // checks the custom radio, and anything else, including null, checks preset.
                    // No button is pressed here, so nothing is resent.
                    if (currentEq != null && currentEq.isCustom()) {
                        radio_group.check(R.id.radio_custom);
                    } else {
                        radio_group.check(R.id.radio_preset);
                    }
                }
            });
        }

        /**
         * Sends a curve to the headset, where position is the EQ mode index and values are the
         * band gains, turned into bytes by MyUtils.float2ByteArray. Only one path runs, chosen by
         * SDKUtils; if neither check is true, nothing is sent.
         */
        private void setEQ(int position, List<Float> values) {
            if (SDKUtils.getInstance().isJieLi()) {
                com.jieli.bluetooth.bean.device.eq.EqInfo eqInfo = new com.jieli.bluetooth.bean.device.eq.EqInfo(position, MyUtils.float2ByteArray(values));
                // position is reassigned in the other branch, so it is not effectively final; this
                // copy lets the callback capture it.
                int finalPosition = position;
                SDKUtils.getInstance().getRCSPController().configEqInfo(SDKUtils.getInstance().getRCSPController().getUsingDevice(), eqInfo, new OnRcspActionCallback<Boolean>() {
                    @Override
                    public void onSuccess(BluetoothDevice device, Boolean message) {
                        LogUtils.d(AppConstant.TAG.EQ, "setEQSetting onSuccess", message, finalPosition);
                    }

                    @Override
                    public void onError(BluetoothDevice device, BaseError error) {
                        LogUtils.e(AppConstant.TAG.EQ, "setEQSetting onError", error);
                    }
                });
            } else if (SDKUtils.getInstance().isLanXun()) {
                // This path caps the mode at 6, so custom mode 8 goes out as 6.
                if (position > 6) {
                    position = 6;
                }

                // Copying keeps the caller's list, often customEq's own values, untouched by the
                // shift below.
                List<Float> floatList = new ArrayList<>();
                floatList.addAll(values);

                // For this model every gain is lowered by 6 before sending; for example, 6 becomes
                // 0 and 0 becomes -6.
                if (mDeviceInfo.getDeviceModel() == AppConstant.DeviceModel.TWS_FIO_MOTUS_A20) {
                    for (int i = 0; i < floatList.size(); i++) {
                        floatList.set(i, floatList.get(i) - 6);
                    }
                }

                EqRequest eqRequest = EqRequest.PresetEqRequest(
                        (byte) position,
                        MyUtils.float2ByteArray(floatList)
                );
                SDKUtils.getInstance().getDeviceCommManager().sendRequest(
                        eqRequest,
                        new DeviceCommManager.RequestCallback() {
                            @Override
                            public void onComplete(Request request, Object result) {
                                LogUtils.d(AppConstant.TAG.EQ, "设置EQ完成", request);
                            }

                            @Override
                            public void onTimeout(Request request) {
                            }
                        }
                );
            }
        }

        public EqualizerDialog.Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();

            if (id == R.id.iv_custom_list) {
                List<EqInfo> customEqList = DBUtils.getCustomEqList(mDeviceInfo.getClassicsAddress());
                new SelectDialog.Builder(getContext())
                        .setTitle(R.string.eq_custom)
                        .setSelect(customEq.getCustomIndex())
                        .setSingleSelect()
                        .setList(customEqList)
                        .setListener((dialog, hashMap) -> {
                            // The picker returns the selected indexes as keys. Each key is matched
                            // to a custom curve by customIndex, and that curve becomes current, is
                            // shown, sent as mode 8 and recorded. The break leaves only the inner
                            // loop.
                            for (int key : hashMap.keySet()) {
                                for (EqInfo eqInfo : customEqList) {
                                    if (key == eqInfo.getCustomIndex()) {
                                        customEq = eqInfo;
                                        edit_custom_name.setText(customEq.getShowName());
                                        eq_view.showData(customEq.getValues());

                                        setEQ(8, customEq.getValues());
                                        DBUtils.selectEQ(mDeviceInfo.getClassicsAddress(), customEq);
                                        break;
                                    }
                                }
                            }
                        })
                        .show();
            } else if (id == R.id.iv_custom_edit) {
                // Focuses the name, opens the keyboard and puts the cursor after the last
                // character.
                edit_custom_name.requestFocus();
                KeyboardUtils.showSoftInput(edit_custom_name);
                edit_custom_name.setSelection(edit_custom_name.getText().toString().length());
            } else if (id == R.id.iv_custom_reset) {
                // Reset replaces the custom curve's gains with the normal gains table, then shows,
                // sends and records it like a slider release.
                List<Float> floatList = MyUtils.byte2FloatList(AppConstant.EQ.EQ_GAINS_NORMAL);
                eq_view.showData(floatList);
                customEq.setValues(floatList);
                setEQ(8, floatList);
                DBUtils.selectEQ(mDeviceInfo.getClassicsAddress(), customEq);
            } else if (id == R.id.iv_close) {
                dismiss();
            }
        }

        /**
         * Reflects an EQ reported by the device. Its mode indexes the preset list, and a mode past
         * the end, or no list at all, maps to the current custom curve; with 7 presets, mode 2
         * picks preset 2 while mode 8 picks customEq. The choice is recorded, and the radio check
         * refreshes the panel without sending, since no button is pressed.
         */
        public void onEqChange(com.jieli.bluetooth.bean.device.eq.EqInfo info) {
            if (info != null) {
                int mode = info.getMode();

                List<EqInfo> presetEqList = DBUtils.getPresetEqList(mDeviceInfo.getClassicsAddress());
                EqInfo eqInfo;
                if (presetEqList == null || mode >= presetEqList.size()) {
                    eqInfo = customEq;
                } else {
                    eqInfo = presetEqList.get(mode);
                }
                DBUtils.selectEQ(mDeviceInfo.getClassicsAddress(), eqInfo);

                radio_group.check(eqInfo != null && eqInfo.isCustom() ? R.id.radio_custom : R.id.radio_preset);
            }
        }
    }

}

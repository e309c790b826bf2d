/*
 * Lets the user view and change which function each earbud's touch gesture triggers: single,
 * double and triple tap, and long press. It talks to whichever of two headset SDKs SDKUtils
 * reports. Choosing a gesture in the radio group sets mKeyAction and calls showKeyFunction, which
 * reads the current settings from the device. On the LanXun path the returned map fills the
 * per-gesture fields and the two labels; on the JieLi path the returned list is kept in
 * mKeySettingsList. Tapping a label opens a single-select dialog, and the chosen position is
 * turned into a function byte through parallel arrays and passed to setKey. mKeyAction is shared
 * by every step, so it must be set before a dialog opens or setKey runs.
 */
package com.selviro.shiweiheadset.ui.activity;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bluetrum.devicemanager.cmd.request.KeyRequest;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.selviro.shiweiheadset.R;
import com.selviro.shiweiheadset.app.AppActivity;
import com.selviro.shiweiheadset.other.AppConstant;
import com.selviro.shiweiheadset.other.DialogUtils;
import com.selviro.shiweiheadset.other.MyUtils;
import com.selviro.shiweiheadset.other.sdk.SDKUtils;
import com.selviro.shiweiheadset.ui.dialog.SelectDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class TwsKeySettingActivity extends AppActivity {

    /**
     * Current gesture, set only by the radio listener and read by setKey, updateKeyUILanXun,
     * isSingle and getCurrentKeyIndex to decide which ear/gesture slot is meant.
     */
    int mKeyAction;
    /**
     * These eight per-ear, per-gesture function values are written only in updateKeyUILanXun and
     * read only by getCurrentKeyIndex to preselect a dialog row; on the JieLi path nothing writes
     * them, so they stay 0.
     */
    int mLeftClick1Function;
    int mRightClick1Function;
    int mLeftClick2Function;
    int mRightClick2Function;
    int mLeftClick3Function;
    int mRightClick3Function;
    int mLeftClickLongFunction;
    int mRightClickLongFunction;

    /**
     * JieLi settings for all ears and gestures: replaced by the device's list on a read, edited by
     * setKey, and sent back whole on every change; null until one of these runs.
     */
    private List<ADVInfoResponse.KeySettings> mKeySettingsList;

    //自定义按键设置
    byte[] functionKeyArr = {
            AppConstant.KeyFunction.NEXT,
            AppConstant.KeyFunction.PREVIOUS,
            AppConstant.KeyFunction.PLAY_PAUSE,
            AppConstant.KeyFunction.VOLUME_UP,
            AppConstant.KeyFunction.VOLUME_DOWN,
            AppConstant.KeyFunction.ASSISTANT,
            AppConstant.KeyFunction.ANC_MODE,
            AppConstant.KeyFunction.NONE,
    };
    //自定义按键设置
    String[] functionStrArr = {
            StringUtils.getString(R.string.function_next),
            StringUtils.getString(R.string.function_previous),
            StringUtils.getString(R.string.function_play_pause),
            StringUtils.getString(R.string.function_volume_up),
            StringUtils.getString(R.string.function_volume_down),
            StringUtils.getString(R.string.function_siri),
            StringUtils.getString(R.string.function_anc_mode),
            StringUtils.getString(R.string.function_none),
    };

    //自定义按键设置 单击使用
    byte[] functionKeyArrSingle = {
            AppConstant.KeyFunction.NEXT,
            AppConstant.KeyFunction.PREVIOUS,
            AppConstant.KeyFunction.PLAY_PAUSE,
            AppConstant.KeyFunction.VOLUME_UP,
            AppConstant.KeyFunction.VOLUME_DOWN,
            AppConstant.KeyFunction.NONE,
    };
    //自定义按键设置 单击使用
    String[] functionStrArrSingle = {
            StringUtils.getString(R.string.function_next),
            StringUtils.getString(R.string.function_previous),
            StringUtils.getString(R.string.function_play_pause),
            StringUtils.getString(R.string.function_volume_up),
            StringUtils.getString(R.string.function_volume_down),
            StringUtils.getString(R.string.function_none),
    };

    @Override
    protected int getLayoutId() {
        return R.layout.tws_key_setting_activity;
    }

    @Override
    protected void initView() {
        radio_group = findViewById(R.id.radio_group);
        key_left_function = findViewById(R.id.key_left_function);
        key_right_function = findViewById(R.id.key_right_function);

        // Every radio button is disabled and re-enabled 300 ms later, which blocks another gesture
        // switch, and so another device read, within that window.
        radio_group.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < radio_group.getChildCount(); i++) {
                radio_group.getChildAt(i).setEnabled(false);
            }
            postDelayed(() -> {
                for (int i = 0; i < radio_group.getChildCount(); i++) {
                    radio_group.getChildAt(i).setEnabled(true);
                }
            }, 300);

            // Any checked id other than the first three buttons falls through to LONG.
            if (checkedId == R.id.radio_1) {
                mKeyAction = AppConstant.KeyAction.SINGLE;
            } else if (checkedId == R.id.radio_2) {
                mKeyAction = AppConstant.KeyAction.DOUBLE;
            } else if (checkedId == R.id.radio_3) {
                mKeyAction = AppConstant.KeyAction.THREE;
            } else {
                mKeyAction = AppConstant.KeyAction.LONG;
            }

            // Runs after mKeyAction is set, because updateKeyUILanXun uses mKeyAction to choose
            // which keyCodes it shows.
            showKeyFunction();
        });
        // The listener is registered first so this initial check fires it, loading the single-tap
        // settings when the screen opens.
        radio_group.check(R.id.radio_1);

        setOnClickListener(key_left_function, key_right_function);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRightClick(View view) {
        // After confirmation, six fixed mappings go through the LanXun comm manager whatever SDK
        // is active; triple tap is not among them. The requests are sent back to back, and the
        // loading dialog is hidden after a fixed 1000 ms, not on a reply.
        DialogUtils.showConfirm(getContext(), R.string.key_reset_tip, dialog -> {
            showDialog();
            KeyRequest leftSingleTap = KeyRequest.LeftSingleTapKeyRequest(AppConstant.KeyFunction.PLAY_PAUSE);
            KeyRequest rightSingleTap = KeyRequest.RightSingleTapKeyRequest(AppConstant.KeyFunction.PLAY_PAUSE);
            KeyRequest leftDoubleTap = KeyRequest.LeftDoubleTapKeyRequest(AppConstant.KeyFunction.ANC_MODE);
            KeyRequest rightDoubleTap = KeyRequest.RightDoubleTapKeyRequest(AppConstant.KeyFunction.ASSISTANT);
            KeyRequest leftLongPress = KeyRequest.LeftLongPressKeyRequest(AppConstant.KeyFunction.PREVIOUS);
            KeyRequest rightLongPress = KeyRequest.RightLongPressKeyRequest(AppConstant.KeyFunction.NEXT);


            SDKUtils.getInstance().getDeviceCommManager().sendRequest(leftSingleTap);
            SDKUtils.getInstance().getDeviceCommManager().sendRequest(rightSingleTap);
            SDKUtils.getInstance().getDeviceCommManager().sendRequest(leftDoubleTap);
            SDKUtils.getInstance().getDeviceCommManager().sendRequest(rightDoubleTap);
            SDKUtils.getInstance().getDeviceCommManager().sendRequest(leftLongPress);
            SDKUtils.getInstance().getDeviceCommManager().sendRequest(rightLongPress);

            postDelayed(this::hideDialog,1000);
        });
    }

    /**
     * 设置按键
     */
    private void setKey(boolean bLeft, byte function) {

        // If neither SDK check passes, nothing is sent and the UI is unchanged.
        LogUtils.d("setKey", mKeyAction, bLeft, function);
        if (SDKUtils.getInstance().isLanXun()) {
            KeyRequest keyRequest = null;
            // Each gesture/ear pair picks one of eight request factories; an unknown mKeyAction
            // leaves keyRequest null, so nothing is sent.
            switch (mKeyAction) {
                case AppConstant.KeyAction.SINGLE:
                    if (bLeft) {
                        keyRequest = KeyRequest.LeftSingleTapKeyRequest(function);
                    } else {
                        keyRequest = KeyRequest.RightSingleTapKeyRequest(function);
                    }
                    break;
                case AppConstant.KeyAction.DOUBLE:
                    if (bLeft) {
                        keyRequest = KeyRequest.LeftDoubleTapKeyRequest(function);
                    } else {
                        keyRequest = KeyRequest.RightDoubleTapKeyRequest(function);
                    }
                    break;
                case AppConstant.KeyAction.THREE:
                    if (bLeft) {
                        keyRequest = KeyRequest.LeftTripleTapKeyRequest(function);
                    } else {
                        keyRequest = KeyRequest.RightTripleTapKeyRequest(function);
                    }
                    break;
                case AppConstant.KeyAction.LONG:
                    if (bLeft) {
                        keyRequest = KeyRequest.LeftLongPressKeyRequest(function);
                    } else {
                        keyRequest = KeyRequest.RightLongPressKeyRequest(function);
                    }
                    break;
                default:
                    break;
            }
            if (keyRequest != null) {
                SDKUtils.getInstance().getDeviceCommManager().sendRequest(keyRequest);
            }
        } else if (SDKUtils.getInstance().isJieLi()) {
            // If no read has filled the list yet, the list sent to the device holds only the entry
            // built below.
            if (mKeySettingsList == null) mKeySettingsList = new ArrayList<>();

            int keyNum;

            // Left ear is key number 1 and right is 2, matching what the device returns in
            // KeySettings.getKeyNum.
            if (bLeft) {
                keyNum = 1;
            } else {
                keyNum = 2;
            }

            // The earlier entry for this ear and the current action is dropped, so the list sent
            // keeps this ear's other actions and holds one entry for the current action.
            List<ADVInfoResponse.KeySettings> removeList = new ArrayList<>();
            // Matches are collected first and removed afterwards, since removing inside a for-each
            // over the same list would throw ConcurrentModificationException.
            for (ADVInfoResponse.KeySettings keySettings : mKeySettingsList) {

                if (keySettings.getKeyNum() == keyNum && keySettings.getAction() == mKeyAction) {
                    removeList.add(keySettings);
                }
            }

            for (ADVInfoResponse.KeySettings settings : removeList) {
                mKeySettingsList.remove(settings);
            }

            ADVInfoResponse.KeySettings newKeySetting = new ADVInfoResponse.KeySettings();
            newKeySetting.setAction(mKeyAction);
            newKeySetting.setKeyNum(keyNum);
            newKeySetting.setFunction(function);


            mKeySettingsList.add(newKeySetting);
            // The whole list is sent, not only the new entry. On success the same list is stored
            // again through updateKeyUIJieLi, which only logs it, so no label text changes here;
            // on failure the SDK's error message is toasted.
            SDKUtils.getInstance().getRCSPController().configKeySettings(SDKUtils.getInstance().getRCSPController().getUsingDevice(), mKeySettingsList, new OnRcspActionCallback<Integer>() {
                @Override
                public void onSuccess(BluetoothDevice device, Integer integer) {
                    updateKeyUIJieLi(mKeySettingsList);
                }

                @Override
                public void onError(BluetoothDevice device, BaseError baseError) {
                    toast(baseError.getMessage());
                }
            });
        }
    }

//    KeyCode
//    1:单击左
//    2:单击右
//    3:双击左
//    4:双击右
//    5:三击左
//    6:三击右
//    7:长按左
//    8:长按右

    RadioGroup radio_group;
    TextView key_left_function, key_right_function;

    /**
     * 获取按键功能
     */
    private void showKeyFunction() {
        // Each map the device comm manager delivers updates the labels; a null map is ignored.
        if (SDKUtils.getInstance().isLanXun()) {
            SDKUtils.getInstance().getDeviceCommManager().getDeviceKeySettings().observe(this, map -> {
                //更新UI 显示 设置的按键
                if (map != null) {
                    updateKeyUILanXun(map);
                }
            });

        } else if (SDKUtils.getInstance().isJieLi()) {
            // On success the device list replaces mKeySettingsList; errors are silently dropped,
            // and this path never sets the label texts.
            SDKUtils.getInstance().JL_updateDeviceSettingInfo(new SDKUtils.DataListener<ADVInfoResponse>() {
                @Override
                public void onSuccess(ADVInfoResponse response) {
                    updateKeyUIJieLi(response.getKeySettingsList());
                }

                @Override
                public void onError(String error) {

                }
            });
        }
    }

    /**
     * 根据获取的按键功能更新UI
     */
    private void updateKeyUILanXun(Map<Integer, Integer> map) {
        LogUtils.d(AppConstant.TAG.KEY, "updateKeyUILanXun", mKeyAction, map);
        // Each entry maps a keyCode to its function. Values 1 to 9 pass through unchanged and
        // anything else becomes 0: a function of 7 gives index 7, and a function of 12 gives 0.
        for (Integer keyCode : map.keySet()) {
            //获取这个功能对应的值
            Integer function = map.get(keyCode);
            int index;
            if (function == 3) {
                index = 3;
            } else if (function == 4) {
                index = 4;
            } else if (function == 5) {
                index = 5;
            } else if (function == 6) {
                index = 6;
            } else if (function == 7) {
                index = 7;
            } else if (function == 1) {
                index = 1;
            } else if (function == 2) {
                index = 2;
            } else if (function == 8) {
                index = 8;
            } else if (function == 9) {
                index = 9;
            } else {
                index = 0;
            }

            // Odd keyCodes are the left ear and even ones the right, per the table above, and only
            // the pair for the current gesture is used. The left and right chains are separate ifs
            // because one entry belongs to one ear. Example: with mKeyAction DOUBLE, an entry 4→2
            // sets mRightClick2Function to 2 and the right label to getKeyFunctionStr(2).
            if (mKeyAction == AppConstant.KeyAction.SINGLE && keyCode == 1) {
                mLeftClick1Function = index;
                key_left_function.setText(MyUtils.getKeyFunctionStr(index));
            } else if (mKeyAction == AppConstant.KeyAction.DOUBLE && keyCode == 3) {
                mLeftClick2Function = index;
                key_left_function.setText(MyUtils.getKeyFunctionStr(index));
            } else if (mKeyAction == AppConstant.KeyAction.THREE && keyCode == 5) {
                mLeftClick3Function = index;
                key_left_function.setText(MyUtils.getKeyFunctionStr(index));
            } else if (mKeyAction == AppConstant.KeyAction.LONG && keyCode == 7) {
                mLeftClickLongFunction = index;
                key_left_function.setText(MyUtils.getKeyFunctionStr(index));
            }


            if (mKeyAction == AppConstant.KeyAction.SINGLE && keyCode == 2) {
                mRightClick1Function = index;
                key_right_function.setText(MyUtils.getKeyFunctionStr(index));
            } else if (mKeyAction == AppConstant.KeyAction.DOUBLE && keyCode == 4) {
                mRightClick2Function = index;
                key_right_function.setText(MyUtils.getKeyFunctionStr(index));
            } else if (mKeyAction == AppConstant.KeyAction.THREE && keyCode == 6) {
                mRightClick3Function = index;
                key_right_function.setText(MyUtils.getKeyFunctionStr(index));
            } else if (mKeyAction == AppConstant.KeyAction.LONG && keyCode == 8) {
                mRightClickLongFunction = index;
                key_right_function.setText(MyUtils.getKeyFunctionStr(index));
            }


        }
    }


    /**
     * Keeps the caller's list reference itself, so later edits in setKey change that same list.
     */
    private void updateKeyUIJieLi(List<ADVInfoResponse.KeySettings> keySettingsList) {
        mKeySettingsList = keySettingsList;

        LogUtils.d("mKeySettingsList", mKeySettingsList);
    }

    /**
     * 当前是否为单击动作
     */
    private boolean isSingle() {
        // Single tap gets the shorter arrays, which leave out the assistant and ANC entries.
        return mKeyAction == AppConstant.KeyAction.SINGLE;
    }

    @Override
    public void onClick(View v) {
        // The string and byte arrays are parallel: the dialog shows one, and the chosen position
        // indexes the other. They must keep the same order and length, or a choice maps to the
        // wrong function or past the end.
        if (v.getId() == key_left_function.getId()) {
            new SelectDialog.Builder(getContext())
                    .setTitle(R.string.key_setting)
                    .setSingleSelect()
                    .setSelect(getCurrentKeyIndex(true))
                    .setList(isSingle() ? functionStrArrSingle : functionStrArr)
                    .setListener(((dialog, data) -> {
                        // Only the first selected position is used; an empty selection map calls
                        // setKey zero times.
                        for (Integer pos : data.keySet()) {
                            setKey(true, isSingle() ? functionKeyArrSingle[pos] : functionKeyArr[pos]);
                            break;
                        }
                    }))
                    .show();
        } else if (v.getId() == key_right_function.getId()) {
            new SelectDialog.Builder(getContext())
                    .setTitle(R.string.key_setting)
                    .setSingleSelect()
                    .setSelect(getCurrentKeyIndex(false))
                    .setList(isSingle() ? functionStrArrSingle : functionStrArr)
                    .setListener(((dialog, data) -> {
                        for (Integer pos : data.keySet()) {
                            setKey(false, isSingle() ? functionKeyArrSingle[pos] : functionKeyArr[pos]);
                            break;
                        }
                    }))
                    .show();
        }
    }

    /**
     * 获取当前按键功能在列表中的位置
     */
    private int getCurrentKeyIndex(boolean isLeft) {
        // Stays 0 if mKeyAction matches no gesture, and the search below then compares against 0.
        int value = 0;
        if (isLeft) {
            if (mKeyAction == AppConstant.KeyAction.SINGLE) {
                value = mLeftClick1Function;
            } else if (mKeyAction == AppConstant.KeyAction.DOUBLE) {
                value = mLeftClick2Function;
            } else if (mKeyAction == AppConstant.KeyAction.THREE) {
                value = mLeftClick3Function;
            } else if (mKeyAction == AppConstant.KeyAction.LONG) {
                value = mLeftClickLongFunction;
            }
        } else {
            if (mKeyAction == AppConstant.KeyAction.SINGLE) {
                value = mRightClick1Function;
            } else if (mKeyAction == AppConstant.KeyAction.DOUBLE) {
                value = mRightClick2Function;
            } else if (mKeyAction == AppConstant.KeyAction.THREE) {
                value = mRightClick3Function;
            } else if (mKeyAction == AppConstant.KeyAction.LONG) {
                value = mRightClickLongFunction;
            }
        }

        // Reverse lookup from the stored function value to its row in the list the dialog shows.
        // Example: if the stored value equals functionKeyArr[2], the result is 2 and the third row
        // is preselected. With no match, row 0 is returned.
        for (int i = 0; i < (isSingle() ? functionKeyArrSingle.length : functionKeyArr.length); i++) {
            if (value == (isSingle() ? functionKeyArrSingle[i] : functionKeyArr[i])) {
                return i;
            }
        }
        return 0;
    }
}

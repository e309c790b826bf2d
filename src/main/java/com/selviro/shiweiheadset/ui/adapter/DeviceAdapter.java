/*
 * Lists saved headsets in a BaseQuickAdapter, using one device_item layout per row that holds both
 * a head-style block and a TWS-style block; convert shows one of them per row.
 * getDeviceByClassicsAddress lets callers map a classic Bluetooth address back to its DeviceInfo.
 */
package com.selviro.shiweiheadset.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selviro.shiweiheadset.R;
import com.selviro.shiweiheadset.other.AppConstant;
import com.selviro.shiweiheadset.other.MyUtils;
import com.selviro.shiweiheadset.other.bean.DeviceInfo;
import com.selviro.shiweiheadset.other.sdk.SDKUtils;

/**
 * 设备列表适配器
 */
public final class DeviceAdapter extends BaseQuickAdapter<DeviceInfo, BaseViewHolder> {

    public DeviceAdapter() {
        super(R.layout.device_item);
    }

    /**
     * Shows the head or the TWS variant of the row by device type. The connection state comes from
     * SDKUtils, whose own DeviceInfo holds the live state, not from the saved item.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder holder, DeviceInfo item) {
        boolean tws = item.getDeviceType() == AppConstant.DeviceType.TWS;
        boolean connect = SDKUtils.getInstance().isConnect(item.getClassicsAddress());
        // setGone hides a view when its flag is true. A TWS row hides the head block and image and
        // shows the TWS ones, and the reverse for other types. The image, name and status then go
        // to the views of the block that is shown.
        holder.setGone(R.id.layout_name_head, tws)
                .setGone(R.id.iv_headset, tws)
                .setGone(R.id.layout_name_tws, !tws)
                .setGone(R.id.iv_headset_tws, !tws)
                .setImageResource(tws ? R.id.iv_headset_tws : R.id.iv_headset, MyUtils.getDeviceImage(item))
                .setText(tws ? R.id.tv_device_name_tws : R.id.tv_device_name, item.getName())
                .setText(tws ? R.id.tv_device_connect_status_tws : R.id.tv_device_connect_status,
                        connect ? R.string.device_connected : R.string.device_disconnected);
    }

    /**
     * 根据经典蓝牙地址查找设备, 没有则返回 null
     */
    @Nullable
    public DeviceInfo getDeviceByClassicsAddress(String address) {
        for (DeviceInfo info : getData()) {
            // Items without a classic address are skipped. If the same address appears twice, the
            // first match is returned.
            if (info.getClassicsAddress() != null && info.getClassicsAddress().equals(address)) {
                return info;
            }
        }
        return null;
    }
}

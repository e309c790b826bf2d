package com.jieli.jl_bt_ota.interfaces;

import com.jieli.jl_bt_ota.model.base.BaseError;

/**
 * Stand-in for the JieLi OTA SDK's IUpgradeCallback: the course of one firmware update, on the
 * main looper. Progress type 0 is the file check, 1 the transfer.
 */
public interface IUpgradeCallback {

    void onStartOTA();

    void onNeedReconnect(String address, boolean isNewReconnectWay);

    void onProgress(int type, float progress);

    void onStopOTA();

    void onCancelOTA();

    void onError(BaseError error);
}

package com.jieli.jl_bt_ota.model;

/**
 * Stand-in for the JieLi OTA SDK's BluetoothOTAConfigure: the update's options, here the path of
 * the firmware file.
 */
public class BluetoothOTAConfigure {

    private String firmwareFilePath;

    public String getFirmwareFilePath() {
        return firmwareFilePath;
    }

    public BluetoothOTAConfigure setFirmwareFilePath(String firmwareFilePath) {
        this.firmwareFilePath = firmwareFilePath;
        return this;
    }
}

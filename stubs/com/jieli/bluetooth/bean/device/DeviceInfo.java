package com.jieli.bluetooth.bean.device;

/**
 * Stand-in for the JieLi RCSP SDK's DeviceInfo: the connected device's firmware version and OTA
 * facts with its classic (EDR) and BLE addresses.
 */
public class DeviceInfo {

    private final String versionName;
    private final boolean supportDoubleBackup;
    private final int singleBackupOtaWay;
    private final String edrAddr;
    private final String bleAddr;

    public DeviceInfo(String versionName, boolean supportDoubleBackup, int singleBackupOtaWay, String edrAddr, String bleAddr) {
        this.versionName = versionName;
        this.supportDoubleBackup = supportDoubleBackup;
        this.singleBackupOtaWay = singleBackupOtaWay;
        this.edrAddr = edrAddr;
        this.bleAddr = bleAddr;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isSupportDoubleBackup() {
        return supportDoubleBackup;
    }

    /** 1: linked over classic, updated over BLE; 2: linked over BLE, updated over classic. */
    public int getSingleBackupOtaWay() {
        return singleBackupOtaWay;
    }

    public String getEdrAddr() {
        return edrAddr;
    }

    public String getBleAddr() {
        return bleAddr;
    }

    @Override
    public String toString() {
        return "DeviceInfo{versionName='" + versionName + "', edrAddr=" + edrAddr + ", bleAddr=" + bleAddr + "}";
    }
}

/*
 * Holds one headset. DeviceInfoDao reads and writes the identity and history fields through the
 * getters and setters, and the connection code fills the live fields in memory. setConnect is the
 * only setter that does more than assign: it stamps lastTime when a connection begins.
 */
package com.selviro.shiweiheadset.other.bean;

import android.bluetooth.BluetoothDevice;

import com.bluetrum.devicemanager.models.ABDevice;

/**
 * A saved headset. DeviceInfoDao stores the fields down to lastTime in DEVICE_INFO, keyed by the
 * classic address; the live state after them (connection, battery, noise, switches, key
 * settings, SDK objects) is never stored.
 */
public class DeviceInfo {

    /**
     * The primary key; it must be set before the entity is stored, because the column is NOT NULL.
     */
    private String classicsAddress;

    private String name;

    /**
     * May be null; it is then stored as SQL NULL and read back as null.
     */
    private String bleAddress;

    /** 0 head, 1 TWS. */
    private int deviceType;

    /** 1 FM20, 2 A20, 3 FM20 with a double space in the name. */
    private int deviceModel;

    private String lastPresetEqTag;

    /** When the device last connected; the home list shows the newest first. */
    private long lastTime;

    /**
     * Changed only through setConnect, which also stamps lastTime when the value is true.
     */
    private boolean connect;

    /**
     * The battery and charging fields default to 0 and false, so a new entity, or one loaded from
     * the database, reports empty batteries and no charging until they are set.
     */
    private int leftBattery;

    private boolean leftCharging;

    private int rightBattery;

    private boolean rightCharging;

    private int caseBattery;

    private boolean caseCharging;

    /** Raw device codes, as SDKUtils receives them. */
    private byte noiseMode;

    private byte noiseOnLevel;

    private byte noiseTransparentLevel;

    private boolean gameMode;

    private boolean spatialAudio;

    private boolean childProtection;

    private boolean earAuto;

    /**
     * The arrays are held by reference: the setters keep the caller's array and the getters return
     * it, so changing the array after setting it changes this entity.
     */
    private byte[] keySettingNoiseMode;

    private byte[] keySettingSpatialAudio;

    /**
     * Not stored; null on entities read from the database until it is set.
     */
    private BluetoothDevice bluetoothDevice;

    /**
     * Public and not stored; null on entities read from the database.
     */
    public ABDevice abDevice;

    public String getClassicsAddress() {
        return classicsAddress;
    }

    public void setClassicsAddress(String classicsAddress) {
        this.classicsAddress = classicsAddress;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBleAddress() {
        return bleAddress;
    }

    public void setBleAddress(String bleAddress) {
        this.bleAddress = bleAddress;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(int deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getLastPresetEqTag() {
        return lastPresetEqTag;
    }

    public void setLastPresetEqTag(String lastPresetEqTag) {
        this.lastPresetEqTag = lastPresetEqTag;
    }

    public long getLastTime() {
        return lastTime;
    }

    /**
     * Used by DeviceInfoDao.readEntity to restore the stored time; unlike setConnect, it takes any
     * value as given.
     */
    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public boolean isConnect() {
        return connect;
    }

    /**
     * Connecting stamps lastTime; SDKUtils saves the device right after.
     */
    public void setConnect(boolean connect) {
        // lastTime is stamped only on true; setting false keeps the time of the last connection,
        // so after connecting at time T and later disconnecting, lastTime is still T.
        this.connect = connect;
        if (connect) {
            lastTime = System.currentTimeMillis();
        }
    }

    public int getLeftBattery() {
        return leftBattery;
    }

    public void setLeftBattery(int leftBattery) {
        this.leftBattery = leftBattery;
    }

    public boolean isLeftCharging() {
        return leftCharging;
    }

    public void setLeftCharging(boolean leftCharging) {
        this.leftCharging = leftCharging;
    }

    public int getRightBattery() {
        return rightBattery;
    }

    public void setRightBattery(int rightBattery) {
        this.rightBattery = rightBattery;
    }

    public boolean isRightCharging() {
        return rightCharging;
    }

    public void setRightCharging(boolean rightCharging) {
        this.rightCharging = rightCharging;
    }

    public int getCaseBattery() {
        return caseBattery;
    }

    public void setCaseBattery(int caseBattery) {
        this.caseBattery = caseBattery;
    }

    public void setCaseCharging(boolean caseCharging) {
        this.caseCharging = caseCharging;
    }

    public byte getNoiseMode() {
        return noiseMode;
    }

    public void setNoiseMode(byte noiseMode) {
        this.noiseMode = noiseMode;
    }

    public void setNoiseOnLevel(byte noiseOnLevel) {
        this.noiseOnLevel = noiseOnLevel;
    }

    public void setNoiseTransparentLevel(byte noiseTransparentLevel) {
        this.noiseTransparentLevel = noiseTransparentLevel;
    }

    public boolean isGameMode() {
        return gameMode;
    }

    public void setGameMode(boolean gameMode) {
        this.gameMode = gameMode;
    }

    public boolean isSpatialAudio() {
        return spatialAudio;
    }

    public void setSpatialAudio(boolean spatialAudio) {
        this.spatialAudio = spatialAudio;
    }

    public boolean isChildProtection() {
        return childProtection;
    }

    public void setChildProtection(boolean childProtection) {
        this.childProtection = childProtection;
    }

    public boolean isEarAuto() {
        return earAuto;
    }

    public void setEarAuto(boolean earAuto) {
        this.earAuto = earAuto;
    }

    public byte[] getKeySettingNoiseMode() {
        return keySettingNoiseMode;
    }

    public void setKeySettingNoiseMode(byte[] keySettingNoiseMode) {
        this.keySettingNoiseMode = keySettingNoiseMode;
    }

    public byte[] getKeySettingSpatialAudio() {
        return keySettingSpatialAudio;
    }

    public void setKeySettingSpatialAudio(byte[] keySettingSpatialAudio) {
        this.keySettingSpatialAudio = keySettingSpatialAudio;
    }

    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    /**
     * Includes only the identity fields, the connection flag and lastTime, so a logged entity does
     * not show batteries or key settings.
     */
    @Override
    public String toString() {
        return "DeviceInfo{name=" + name + ", classicsAddress=" + classicsAddress + ", bleAddress=" + bleAddress
                + ", deviceModel=" + deviceModel + ", connect=" + connect + ", lastTime=" + lastTime + "}";
    }
}

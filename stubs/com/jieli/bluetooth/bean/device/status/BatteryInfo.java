package com.jieli.bluetooth.bean.device.status;

/**
 * Stand-in for the JieLi RCSP SDK's BatteryInfo: the device battery level in percent.
 */
public class BatteryInfo {

    private final int battery;

    public BatteryInfo(int battery) {
        this.battery = battery;
    }

    public int getBattery() {
        return battery;
    }
}

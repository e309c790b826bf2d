package com.jieli.bluetooth.bean;

/**
 * Stand-in for the JieLi RCSP SDK's BluetoothOption: which link the controller prefers.
 */
public class BluetoothOption {

    public static final int PREFER_BLE = 0;
    public static final int PREFER_SPP = 1;

    private final int priority;

    public BluetoothOption(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }
}

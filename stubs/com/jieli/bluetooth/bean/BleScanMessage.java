package com.jieli.bluetooth.bean;

/**
 * Stand-in for the JieLi RCSP SDK's BleScanMessage: the raw advertising data of a found device.
 * Only event types name it; the stand-in controller doesn't scan.
 */
public class BleScanMessage {

    private final byte[] rawData;

    public BleScanMessage(byte[] rawData) {
        this.rawData = rawData;
    }

    public byte[] getRawData() {
        return rawData;
    }
}

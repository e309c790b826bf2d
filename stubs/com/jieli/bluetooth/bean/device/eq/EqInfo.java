package com.jieli.bluetooth.bean.device.eq;

import java.util.Arrays;

/**
 * Stand-in for the JieLi RCSP SDK's EqInfo: the EQ mode (preset index, or custom) with its band
 * gains.
 */
public class EqInfo {

    private final int mode;
    private final byte[] value;

    public EqInfo(int mode, byte[] value) {
        this.mode = mode;
        this.value = value;
    }

    public int getMode() {
        return mode;
    }

    public byte[] getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "EqInfo{mode=" + mode + ", value=" + Arrays.toString(value) + "}";
    }
}

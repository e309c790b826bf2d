package com.jieli.bluetooth.bean.base;

/**
 * Stand-in for the JieLi RCSP SDK's VoiceMode: one noise mode of the device (its FM20 code).
 */
public class VoiceMode {

    private final int mode;

    public VoiceMode(int mode) {
        this.mode = mode;
    }

    @Override
    public String toString() {
        return "VoiceMode{mode=" + mode + "}";
    }
}

package com.jieli.bluetooth.bean.device.eq;

/**
 * Stand-in for the JieLi RCSP SDK's EqPresetInfo: the device's EQ presets. Only the event type
 * (BTRcspEventCallback.onEqPresetChange) names it; the stand-in headset doesn't send it.
 */
public class EqPresetInfo {
}

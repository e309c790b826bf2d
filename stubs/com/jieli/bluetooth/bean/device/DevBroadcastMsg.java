package com.jieli.bluetooth.bean.device;

/**
 * Stand-in for the JieLi RCSP SDK's DevBroadcastMsg. Only the event type
 * (BTRcspEventCallback.onDeviceBroadcast) names it; the stand-in headset doesn't broadcast.
 */
public class DevBroadcastMsg {
}

package com.selviro.shiweiheadset.other.event;

/**
 * EventBus message: an event code (see EventUtils) and its data, mostly the current DeviceInfo.
 */
public class MessageEvent {

    public int type;

    public Object data;

    public MessageEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}

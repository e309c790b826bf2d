package com.selviro.shiweiheadset.other.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts MessageEvents on the default EventBus. Codes: 1001 battery, 1002 noise mode, 1003 EQ,
 * 1004 disconnected, 1005 connected, 1006 game mode, 1007 spatial audio, 1008 child protection,
 * 1009 ear detection, 1010 and 1011 key settings.
 */
public final class EventUtils {

    public static void post(int type) {
        post(type, null);
    }

    public static void post(int type, Object data) {
        EventBus.getDefault().post(new MessageEvent(type, data));
    }
}

package com.bluetrum.fota.cmd.notification;

import com.bluetrum.devicemanager.cmd.payloadhandler.PayloadHandler;

/**
 * Stand-in for the Bluetrum FOTA OtaStateNotificationCallable: the OTA state byte (0 done, else an
 * error code).
 */
public class OtaStateNotificationCallable implements PayloadHandler<Byte> {

    @Override
    public Byte handle(byte[] payload) {
        return payload.length == 0 ? null : payload[0];
    }
}

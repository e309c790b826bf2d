package com.bluetrum.fota.cmd.response;

import com.bluetrum.devicemanager.cmd.payloadhandler.PayloadHandler;

/**
 * Stand-in for the Bluetrum FOTA OtaInfoResponseCallable: whether the device allows the update.
 */
public class OtaInfoResponseCallable implements PayloadHandler<Boolean> {

    @Override
    public Boolean handle(byte[] payload) {
        return payload.length > 0 && payload[0] == 1;
    }
}

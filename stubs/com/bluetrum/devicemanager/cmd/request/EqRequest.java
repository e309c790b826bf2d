package com.bluetrum.devicemanager.cmd.request;

import com.bluetrum.devicemanager.cmd.Request;

/**
 * Stand-in for the Bluetrum SDK's EqRequest: sets the EQ mode with its band gains.
 */
public class EqRequest extends Request {

    private EqRequest(byte[] payload) {
        super(CMD_EQ, payload);
    }

    public static EqRequest PresetEqRequest(byte mode, byte[] gains) {
        byte[] payload = new byte[gains.length + 1];
        payload[0] = mode;
        System.arraycopy(gains, 0, payload, 1, gains.length);
        return new EqRequest(payload);
    }
}

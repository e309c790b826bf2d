package com.bluetrum.devicemanager.cmd.request;

import com.bluetrum.devicemanager.cmd.Request;

/**
 * Stand-in for the Bluetrum SDK's TransparencyGainRequest: sets the transparency gain.
 */
public class TransparencyGainRequest extends Request {

    public TransparencyGainRequest(byte gain) {
        super(CMD_TRANSPARENCY_GAIN, new byte[]{gain});
    }
}

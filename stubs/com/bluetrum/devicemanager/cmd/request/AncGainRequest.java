package com.bluetrum.devicemanager.cmd.request;

import com.bluetrum.devicemanager.cmd.Request;

/**
 * Stand-in for the Bluetrum SDK's AncGainRequest: sets the noise-cancelling gain.
 */
public class AncGainRequest extends Request {

    public AncGainRequest(byte gain) {
        super(CMD_ANC_GAIN, new byte[]{gain});
    }
}

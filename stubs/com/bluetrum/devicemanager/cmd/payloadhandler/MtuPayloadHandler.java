package com.bluetrum.devicemanager.cmd.payloadhandler;

/**
 * Stand-in for the Bluetrum SDK's MtuPayloadHandler: the max packet size, two bytes little-endian.
 */
public class MtuPayloadHandler implements PayloadHandler<Integer> {

    @Override
    public Integer handle(byte[] payload) {
        return payload.length < 2 ? null : (payload[0] & 0xff) | (payload[1] & 0xff) << 8;
    }
}

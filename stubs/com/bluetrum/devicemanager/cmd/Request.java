package com.bluetrum.devicemanager.cmd;

import com.bluetrum.utils.HexUtils;

import java.util.Arrays;

/**
 * Stand-in for the Bluetrum SDK's Request: a command with its payload. On the link a frame is
 * [type, command, seq, lenLo, lenHi, payload]; a response payload starts with a status byte (0 ok).
 */
public class Request {

    public static final byte TYPE_REQUEST = 1;
    public static final byte TYPE_RESPONSE = 2;
    public static final byte TYPE_NOTIFY = 3;
    public static final int HEADER_SIZE = 5;

    public static final byte CMD_AUTH = 0x10;
    public static final byte CMD_EQ = 0x20;
    public static final byte CMD_KEY = 0x21;
    public static final byte CMD_ANC_GAIN = 0x23;
    public static final byte CMD_TRANSPARENCY_GAIN = 0x24;
    public static final byte CMD_INFO = 0x27;
    public static final byte CMD_OTA_INFO = (byte) 0xA0;
    public static final byte CMD_OTA_DATA = (byte) 0xA1;
    public static final byte CMD_OTA_STOP = (byte) 0xA2;
    public static final byte CMD_OTA_STATE = (byte) 0xA3;

    private final byte command;
    private final byte[] payload;

    public Request(byte command, byte[] payload) {
        this.command = command;
        this.payload = payload == null ? new byte[0] : payload;
    }

    /** Milliseconds to wait for the response. */
    public long getTimeout() {
        return 3000;
    }

    public byte[] toFrame(int seq) {
        return frame(TYPE_REQUEST, command, seq, payload);
    }

    public static byte[] frame(byte type, byte command, int seq, byte[] payload) {
        byte[] f = new byte[HEADER_SIZE + payload.length];
        f[0] = type;
        f[1] = command;
        f[2] = (byte) seq;
        f[3] = (byte) payload.length;
        f[4] = (byte) (payload.length >> 8);
        System.arraycopy(payload, 0, f, HEADER_SIZE, payload.length);
        return f;
    }

    public static byte[] payloadOf(byte[] frame) {
        int len = (frame[3] & 0xff) | (frame[4] & 0xff) << 8;
        return Arrays.copyOfRange(frame, HEADER_SIZE, Math.min(frame.length, HEADER_SIZE + len));
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{command=" + (command & 0xff) + ", payload=" + HexUtils.bytesToHex(payload) + "}";
    }
}

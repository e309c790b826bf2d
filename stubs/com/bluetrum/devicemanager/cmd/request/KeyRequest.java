package com.bluetrum.devicemanager.cmd.request;

import com.bluetrum.devicemanager.cmd.Request;

/**
 * Stand-in for the Bluetrum SDK's KeyRequest: sets the function of one key type (1 left single,
 * 2 right single, 3/4 double, 5/6 triple, 7/8 long press).
 */
public class KeyRequest extends Request {

    private KeyRequest(int keyType, byte function) {
        super(CMD_KEY, new byte[]{(byte) keyType, function});
    }

    public static KeyRequest LeftSingleTapKeyRequest(byte function) {
        return new KeyRequest(1, function);
    }

    public static KeyRequest RightSingleTapKeyRequest(byte function) {
        return new KeyRequest(2, function);
    }

    public static KeyRequest LeftDoubleTapKeyRequest(byte function) {
        return new KeyRequest(3, function);
    }

    public static KeyRequest RightDoubleTapKeyRequest(byte function) {
        return new KeyRequest(4, function);
    }

    public static KeyRequest LeftTripleTapKeyRequest(byte function) {
        return new KeyRequest(5, function);
    }

    public static KeyRequest RightTripleTapKeyRequest(byte function) {
        return new KeyRequest(6, function);
    }

    public static KeyRequest LeftLongPressKeyRequest(byte function) {
        return new KeyRequest(7, function);
    }

    public static KeyRequest RightLongPressKeyRequest(byte function) {
        return new KeyRequest(8, function);
    }
}

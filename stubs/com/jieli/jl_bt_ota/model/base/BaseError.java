package com.jieli.jl_bt_ota.model.base;

/**
 * Stand-in for the JieLi OTA SDK's BaseError: why an update failed.
 */
public class BaseError {

    public static final int ERR_FILE = 0x2001;
    public static final int ERR_NOT_CONNECTED = 0x2002;
    public static final int ERR_REFUSED = 0x2003;
    public static final int ERR_BUSY = 0x2004;

    /**
     * Unlike the SDK's BaseError, no getters expose code or message.
     */
    private final int code;
    private final String message;

    public BaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "BaseError{code=" + code + ", message='" + message + "'}";
    }
}

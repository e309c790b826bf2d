package com.jieli.bluetooth.bean.base;

/**
 * Stand-in for the JieLi RCSP SDK's BaseError: an error code with its message and the op code of
 * the command it belongs to.
 */
public class BaseError {

    public static final int ERR_NOT_CONNECTED = 0x1001;
    public static final int ERR_PARAMETER = 0x1002;

    private final int subCode;
    private final String message;
    private int opCode;

    public BaseError(int subCode, String message) {
        this.subCode = subCode;
        this.message = message;
    }

    public void setOpCode(int opCode) {
        this.opCode = opCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "BaseError{subCode=" + subCode + ", opCode=" + opCode + ", message='" + message + "'}";
    }
}

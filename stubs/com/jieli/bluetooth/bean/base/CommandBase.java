package com.jieli.bluetooth.bean.base;

/**
 * Stand-in for the JieLi RCSP SDK's CommandBase: a command with its id, its type (2: the receiver
 * answers it) and the status of the answer (0 success).
 */
public class CommandBase {

    public static final int FLAG_HAVE_PARAMETER_AND_RESPONSE = 2;
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_FAILED = 1;

    private final int id;
    private final int type;
    private int status;

    public CommandBase(int id, int type) {
        this.id = id;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{id=" + id + ", type=" + type + ", status=" + status + "}";
    }
}

package com.jieli.bluetooth.utils;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.parameter.CustomParam;

/**
 * Stand-in for the JieLi RCSP SDK's CommandBuilder: builds the commands the app sends.
 */
public final class CommandBuilder {

    public static final int CMD_STOP_DEVICE_NOTIFY_ADV_INFO = 0xC3;

    private CommandBuilder() {
    }

    public static CommandBase buildCustomCmd(byte[] data) {
        return new CustomCmd(new CustomParam(data));
    }

    public static CommandBase buildStopDeviceNotifyADVInfoCmd() {
        return new CommandBase(CMD_STOP_DEVICE_NOTIFY_ADV_INFO, CommandBase.FLAG_HAVE_PARAMETER_AND_RESPONSE);
    }
}

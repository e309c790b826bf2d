package com.jieli.bluetooth.bean.command.tws;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.parameter.NotifyAdvInfoParam;

/**
 * Stand-in for the JieLi RCSP SDK's NotifyAdvInfoCmd (id 194): the device notifies its battery
 * state; it isn't answered.
 */
public class NotifyAdvInfoCmd extends CommandBase {

    public static final int ID = 194;

    private final NotifyAdvInfoParam param;

    public NotifyAdvInfoCmd(NotifyAdvInfoParam param) {
        super(ID, 0);
        this.param = param;
    }

    public NotifyAdvInfoParam getParam() {
        return param;
    }

    @Override
    public String toString() {
        return super.toString() + param;
    }
}

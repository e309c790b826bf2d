package com.jieli.bluetooth.bean.command.custom;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.parameter.CustomParam;

/**
 * Stand-in for the JieLi RCSP SDK's CustomCmd (id 255): carries a custom frame in its param; the
 * receiver answers it.
 */
public class CustomCmd extends CommandBase {

    public static final int ID = 255;

    private CustomParam param;

    public CustomCmd(CustomParam param) {
        super(ID, FLAG_HAVE_PARAMETER_AND_RESPONSE);
        this.param = param;
    }

    public CustomParam getParam() {
        return param;
    }

    public void setParam(CustomParam param) {
        this.param = param;
    }

    @Override
    public String toString() {
        return super.toString() + param;
    }
}

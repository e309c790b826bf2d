/*
 * Keeps the six readings fixed once built; toString adds a plus to each charging part, so left 80
 * while charging prints left=80+.
 */
package com.jieli.bluetooth.bean.parameter;

/**
 * Stand-in for the JieLi RCSP SDK's NotifyAdvInfoParam: battery level and charging of the left and
 * right earbud and of the charging case.
 */
public class NotifyAdvInfoParam {

    private final int leftDeviceQuantity;
    private final boolean leftCharging;
    private final int rightDeviceQuantity;
    private final boolean rightCharging;
    private final int chargingBinQuantity;
    private final boolean deviceCharging;

    public NotifyAdvInfoParam(int left, boolean leftCharging, int right, boolean rightCharging, int box, boolean boxCharging) {
        leftDeviceQuantity = left;
        this.leftCharging = leftCharging;
        rightDeviceQuantity = right;
        this.rightCharging = rightCharging;
        chargingBinQuantity = box;
        deviceCharging = boxCharging;
    }

    public int getLeftDeviceQuantity() {
        return leftDeviceQuantity;
    }

    public boolean isLeftCharging() {
        return leftCharging;
    }

    public int getRightDeviceQuantity() {
        return rightDeviceQuantity;
    }

    public boolean isRightCharging() {
        return rightCharging;
    }

    public int getChargingBinQuantity() {
        return chargingBinQuantity;
    }

    /** Charging of the case. */
    public boolean isDeviceCharging() {
        return deviceCharging;
    }

    @Override
    public String toString() {
        return "NotifyAdvInfoParam{left=" + leftDeviceQuantity + (leftCharging ? "+" : "") + ", right=" + rightDeviceQuantity
                + (rightCharging ? "+" : "") + ", case=" + chargingBinQuantity + (deviceCharging ? "+" : "") + "}";
    }
}

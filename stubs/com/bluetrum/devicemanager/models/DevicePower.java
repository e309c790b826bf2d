package com.bluetrum.devicemanager.models;

/**
 * Stand-in for the Bluetrum SDK's DevicePower: power of the left and right earbud and of the case.
 * On the link each is one byte: level in the low 7 bits, bit 7 set while charging.
 */
public class DevicePower {

    public static class Power {
        private final int powerLevel;
        private final boolean charging;

        public Power(byte value) {
            powerLevel = value & 0x7f;
            charging = (value & 0x80) != 0;
        }

        public int getPowerLevel() {
            return powerLevel;
        }

        public boolean isCharging() {
            return charging;
        }
    }

    private final Power leftSidePower;
    private final Power rightSidePower;
    private final Power casePower;

    /** value: [left, right, case]. */
    public DevicePower(byte[] value) {
        leftSidePower = new Power(value[0]);
        rightSidePower = new Power(value[1]);
        casePower = new Power(value[2]);
    }

    public Power getLeftSidePower() {
        return leftSidePower;
    }

    public Power getRightSidePower() {
        return rightSidePower;
    }

    public Power getCasePower() {
        return casePower;
    }
}

package com.bluetrum.devicemanager.cmd.request;

import com.bluetrum.devicemanager.cmd.Request;

/**
 * Stand-in for the Bluetrum SDK's DeviceInfoRequest: asks for device info entries by type. The
 * answer carries entries [type, len, value].
 */
public class DeviceInfoRequest extends Request {

    public static final byte INFO_FIRMWARE_VERSION = 0x01;
    public static final byte INFO_POWER = 0x02;
    public static final byte INFO_KEY_SETTINGS = 0x03;
    public static final byte INFO_ANC_MODE = 0x04;
    public static final byte INFO_ANC_GAIN = 0x05;
    public static final byte INFO_TRANSPARENCY_GAIN = 0x06;
    public static final byte INFO_MAX_PACKET_SIZE = (byte) 0xFF;

    public DeviceInfoRequest(byte infoType) {
        super(CMD_INFO, new byte[]{infoType});
    }

    private DeviceInfoRequest(byte[] infoTypes) {
        super(CMD_INFO, infoTypes);
    }

    /** Firmware version, power, key settings, ANC mode and both gains with their counts. */
    public static DeviceInfoRequest defaultInfoRequest() {
        return new DeviceInfoRequest(new byte[]{INFO_FIRMWARE_VERSION, INFO_POWER, INFO_KEY_SETTINGS,
                INFO_ANC_MODE, INFO_ANC_GAIN, INFO_TRANSPARENCY_GAIN});
    }
}

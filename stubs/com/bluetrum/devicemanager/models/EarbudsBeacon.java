package com.bluetrum.devicemanager.models;

/**
 * Stand-in for the Bluetrum SDK's EarbudsBeacon: a beacon of earbuds, which carries their classic
 * address.
 */
public class EarbudsBeacon extends DeviceBeacon {

    EarbudsBeacon(byte[] data) {
        super(data);
    }

    public String getBtAddress() {
        StringBuilder sb = new StringBuilder();
        for (int i = 5; i < LENGTH; i++) {
            sb.append(i > 5 ? ":" : "").append(String.format("%02X", data[i] & 0xff));
        }
        return sb.toString();
    }
}

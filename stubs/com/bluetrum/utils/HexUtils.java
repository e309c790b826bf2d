package com.bluetrum.utils;

/**
 * Stand-in for the Bluetrum SDK's HexUtils: bytes as upper-case hex, two digits each.
 */
public final class HexUtils {

    private HexUtils() {
    }

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}

package headset;

import com.bluetrum.devicemanager.cmd.Request;
import com.bluetrum.devicemanager.cmd.request.DeviceInfoRequest;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the headset itself: one in-process device whose state the vendor SDK stand-ins
 * (com.jieli.*, com.bluetrum.*) read and change. Name and classic address come from the system
 * properties headset.name and headset.address, read when get() first builds it.
 */
public final class Headset {

    /** The host link that is attached to the headset (one at a time). */
    public interface Link {
        void onBatteryChanged();

        void onLinkLost();
    }

    private static Headset sInstance;

    public static synchronized Headset get() {
        if (sInstance == null) {
            sInstance = new Headset(System.getProperty("headset.name", "FIO MOTUS FM20"),
                    System.getProperty("headset.address", "12:34:56:78:9A:BC"));
        }
        return sInstance;
    }

    /** Drops the headset (its link is lost); the next get() builds a new one. */
    public static synchronized void reset() {
        if (sInstance != null) {
            sInstance.dropLink();
        }
        sInstance = null;
    }

    public final String name;
    public final String address;
    /** The BLE address: the classic one with the last octet plus one. */
    public final String bleAddress;

    public int leftBattery = 80, rightBattery = 75, caseBattery = 60;
    public boolean leftCharging, rightCharging, caseCharging;

    /** FM20 noise codes: 0 on, 3 transparency, 6 off; levels 0 high .. 2 low. */
    public byte noiseMode = 6, noiseOnLevel = 1, noiseTransparentLevel = 1;
    public boolean gameMode, spatialAudio, earAuto = true, childProtection;
    /** Noise modes cycled by the key (custom id 7) and the spatial-audio key (id 8: 1 normal, 0 switch). */
    public byte[] keyNoiseModes = {3, 0, 6};
    public byte keySpatialAudio = 1;

    /** JieLi keys: {action 1..4, keyNum 1 left / 2 right, function}. */
    public final List<int[]> jlKeys = new ArrayList<>();
    /** Bluetrum keys: key type 1..8 -> function 0..9. */
    public final Map<Integer, Integer> abKeys = new TreeMap<>();

    public int eqMode;
    public byte[] eqGains = new byte[10];

    /** ANC mode 0x01 noise, 0x02 transparency, 0 off; gains run from 0 to their count. */
    public byte ancMode = 0x01;
    public int ancGain = 2, ancGainNum = 5, transparencyGain = 1, transparencyGainNum = 3;

    public String versionName = "V_0.1.5.4";
    /** Packed 0x00MMmmpp. */
    public int version = 0x000001;
    public int maxPacketSize = 512;

    /** Firmware-received record: bytes taken by the running or last update, the last complete image. */
    public int otaReceived;
    public byte[] lastImage;
    private ByteArrayOutputStream mOtaImage;
    private int mOtaSize;

    private volatile Link mLink;

    private Headset(String name, String address) {
        this.name = name;
        this.address = address;
        int last = Integer.parseInt(address.substring(address.length() - 2), 16);
        bleAddress = address.substring(0, address.length() - 2) + String.format("%02X", (last + 1) & 0xff);
        jlKeys.add(new int[]{1, 1, 7});
        jlKeys.add(new int[]{1, 2, 7});
        jlKeys.add(new int[]{2, 1, 3});
        jlKeys.add(new int[]{2, 2, 4});
        jlKeys.add(new int[]{4, 1, 9});
        jlKeys.add(new int[]{4, 2, 9});
        int[] functions = {7, 7, 4, 3, 5, 6, 9, 9};
        for (int i = 0; i < functions.length; i++) {
            abKeys.put(i + 1, functions[i]);
        }
    }

    public synchronized void attach(Link link) {
        Link old = mLink;
        mLink = link;
        if (old != null && old != link) {
            old.onLinkLost();
        }
    }

    public synchronized void detach(Link link) {
        if (mLink == link) {
            mLink = null;
        }
    }

    public boolean isAttached(Link link) {
        return link != null && mLink == link;
    }

    /** The headset goes out of reach or is switched off: the host link is lost. */
    public void dropLink() {
        Link link;
        synchronized (this) {
            link = mLink;
            mLink = null;
        }
        otaAbort();
        if (link != null) {
            link.onLinkLost();
        }
    }

    public void setBattery(int left, boolean leftCharging, int right, boolean rightCharging, int box, boolean boxCharging) {
        leftBattery = left;
        this.leftCharging = leftCharging;
        rightBattery = right;
        this.rightCharging = rightCharging;
        caseBattery = box;
        caseCharging = boxCharging;
        Link link = mLink;
        if (link != null) {
            link.onBatteryChanged();
        }
    }

    // ---- JieLi custom frames: 53 57 01 id lenLo lenHi params ----

    /**
     * Takes a custom frame. A query is answered with one frame per asked id, a set frame is stored
     * and answered with its new value. Returns null when the frame is refused.
     */
    public synchronized List<byte[]> handleCustom(byte[] f) {
        if (f == null || f.length < 6 || f[0] != 0x53 || f[1] != 0x57 || f[2] != 0x01
                || f.length != 6 + ((f[4] & 0xff) | (f[5] & 0xff) << 8)) {
            return null;
        }
        byte[] p = Arrays.copyOfRange(f, 6, f.length);
        List<byte[]> out = new ArrayList<>();
        if (f[3] == (byte) 0xfa) {
            for (byte id : p) {
                byte[] value = customValue(id);
                if (value == null) {
                    return null;
                }
                out.add(customFrame(id, value));
            }
        } else if (setCustom(f[3], p)) {
            out.add(customFrame(f[3], customValue(f[3])));
        } else {
            return null;
        }
        return out;
    }

    private byte[] customValue(byte id) {
        switch (id) {
            case 1:
                return new byte[]{noiseMode, noiseMode == 0 ? noiseOnLevel : noiseMode == 3 ? noiseTransparentLevel : 0};
            case 2:
                return new byte[]{(byte) (earAuto ? 1 : 0)};
            case 3:
                return new byte[]{(byte) (spatialAudio ? 1 : 0)};
            case 4:
                return new byte[]{(byte) (childProtection ? 1 : 0)};
            case 6:
                return new byte[]{(byte) (gameMode ? 1 : 0)};
            case 7:
                return keyNoiseModes.clone();
            case 8:
                return new byte[]{keySpatialAudio};
            default:
                return null;
        }
    }

    private boolean setCustom(byte id, byte[] p) {
        if (p.length == 0) {
            return false;
        }
        if (id == 1) {
            if (p[0] != 0 && p[0] != 3 && p[0] != 6 || p.length > 1 && (p[1] < 0 || p[1] > 2)) {
                return false;
            }
            noiseMode = p[0];
            if (p.length > 1 && noiseMode == 0) {
                noiseOnLevel = p[1];
            } else if (p.length > 1 && noiseMode == 3) {
                noiseTransparentLevel = p[1];
            }
            return true;
        }
        if (id == 7) {
            // The key cycles through at least two of the three modes.
            for (byte b : p) {
                if (b != 0 && b != 3 && b != 6) {
                    return false;
                }
            }
            if (p.length < 2) {
                return false;
            }
            keyNoiseModes = p;
            return true;
        }
        if (p[0] != 0 && p[0] != 1) {
            return false;
        }
        boolean on = p[0] == 1;
        switch (id) {
            case 2:
                earAuto = on;
                return true;
            case 3:
                spatialAudio = on;
                return true;
            case 4:
                childProtection = on;
                return true;
            case 6:
                gameMode = on;
                return true;
            case 8:
                keySpatialAudio = p[0];
                return true;
            default:
                return false;
        }
    }

    private static byte[] customFrame(byte id, byte[] value) {
        byte[] f = new byte[6 + value.length];
        f[0] = 0x53;
        f[1] = 0x57;
        f[2] = 0x01;
        f[3] = id;
        f[4] = (byte) value.length;
        f[5] = (byte) (value.length >> 8);
        System.arraycopy(value, 0, f, 6, value.length);
        return f;
    }

    /** Merges JieLi key settings {action, keyNum, function} by key and action. */
    public synchronized void setJlKeys(List<int[]> keys) {
        for (int[] key : keys) {
            jlKeys.removeIf(k -> k[0] == key[0] && k[1] == key[1]);
            jlKeys.add(key);
        }
    }

    // ---- Bluetrum frames (see Request.frame) ----

    /** Takes a Bluetrum request frame and returns the frames the headset sends back. */
    public synchronized List<byte[]> handleBluetrum(byte[] frame) {
        List<byte[]> out = new ArrayList<>();
        if (frame == null || frame.length < Request.HEADER_SIZE || frame[0] != Request.TYPE_REQUEST) {
            return out;
        }
        byte cmd = frame[1];
        byte[] p = Request.payloadOf(frame);
        byte status = 0;
        byte[] data = new byte[0];
        byte[] notify = null;
        switch (cmd) {
            case Request.CMD_AUTH:
                data = new byte[]{(byte) (address.equalsIgnoreCase(new String(p, StandardCharsets.US_ASCII)) ? 1 : 0)};
                break;
            case Request.CMD_INFO:
                data = info(p);
                break;
            case Request.CMD_KEY:
                if (p.length == 2 && p[0] >= 1 && p[0] <= 8 && p[1] >= 0 && p[1] <= 9) {
                    abKeys.put((int) p[0], (int) p[1]);
                    notify = new byte[]{DeviceInfoRequest.INFO_KEY_SETTINGS, 2, p[0], p[1]};
                } else {
                    status = 1;
                }
                break;
            case Request.CMD_EQ:
                if (p.length == 11) {
                    eqMode = p[0];
                    eqGains = Arrays.copyOfRange(p, 1, 11);
                } else {
                    status = 1;
                }
                break;
            case Request.CMD_ANC_GAIN:
            case Request.CMD_TRANSPARENCY_GAIN:
                boolean anc = cmd == Request.CMD_ANC_GAIN;
                if (p.length == 1 && p[0] >= 0 && p[0] <= (anc ? ancGainNum : transparencyGainNum)) {
                    if (anc) {
                        ancGain = p[0];
                    } else {
                        transparencyGain = p[0];
                    }
                    byte type = anc ? DeviceInfoRequest.INFO_ANC_GAIN : DeviceInfoRequest.INFO_TRANSPARENCY_GAIN;
                    notify = info(new byte[]{type});
                } else {
                    status = 1;
                }
                break;
            case Request.CMD_OTA_INFO:
                data = new byte[]{(byte) (p.length == 4 && otaBegin(readInt(p, 0)) ? 1 : 0)};
                break;
            case Request.CMD_OTA_DATA:
                status = (byte) (p.length > 4 && otaBlock(readInt(p, 0), Arrays.copyOfRange(p, 4, p.length)) ? 0 : 2);
                break;
            case Request.CMD_OTA_STOP:
                otaAbort();
                break;
            default:
                status = 1;
                break;
        }
        byte[] payload = new byte[data.length + 1];
        payload[0] = status;
        System.arraycopy(data, 0, payload, 1, data.length);
        out.add(Request.frame(Request.TYPE_RESPONSE, cmd, frame[2], payload));
        if (notify != null) {
            out.add(Request.frame(Request.TYPE_NOTIFY, Request.CMD_INFO, 0, notify));
        }
        if (cmd == Request.CMD_OTA_DATA && status == 0 && otaReceived == mOtaSize) {
            boolean ok = otaFinish();
            out.add(Request.frame(Request.TYPE_NOTIFY, Request.CMD_OTA_STATE, 0, new byte[]{(byte) (ok ? 0 : 3)}));
            if (ok) {
                out.add(Request.frame(Request.TYPE_NOTIFY, Request.CMD_INFO, 0, info(new byte[]{DeviceInfoRequest.INFO_FIRMWARE_VERSION})));
            }
        }
        return out;
    }

    /** Device info as entries [type, len, value]. */
    public synchronized byte[] info(byte[] types) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte type : types) {
            byte[] v;
            switch (type) {
                case DeviceInfoRequest.INFO_MAX_PACKET_SIZE:
                    v = new byte[]{(byte) maxPacketSize, (byte) (maxPacketSize >> 8)};
                    break;
                case DeviceInfoRequest.INFO_FIRMWARE_VERSION:
                    v = new byte[]{(byte) version, (byte) (version >> 8), (byte) (version >> 16), (byte) (version >> 24)};
                    break;
                case DeviceInfoRequest.INFO_POWER:
                    v = new byte[]{power(leftBattery, leftCharging), power(rightBattery, rightCharging), power(caseBattery, caseCharging)};
                    break;
                case DeviceInfoRequest.INFO_KEY_SETTINGS:
                    v = new byte[abKeys.size() * 2];
                    int i = 0;
                    for (Map.Entry<Integer, Integer> e : abKeys.entrySet()) {
                        v[i++] = e.getKey().byteValue();
                        v[i++] = e.getValue().byteValue();
                    }
                    break;
                case DeviceInfoRequest.INFO_ANC_MODE:
                    v = new byte[]{ancMode};
                    break;
                case DeviceInfoRequest.INFO_ANC_GAIN:
                    v = new byte[]{(byte) ancGain, (byte) ancGainNum};
                    break;
                case DeviceInfoRequest.INFO_TRANSPARENCY_GAIN:
                    v = new byte[]{(byte) transparencyGain, (byte) transparencyGainNum};
                    break;
                default:
                    continue;
            }
            out.write(type);
            out.write(v.length);
            out.write(v, 0, v.length);
        }
        return out.toByteArray();
    }

    private static byte power(int level, boolean charging) {
        return (byte) ((level & 0x7f) | (charging ? 0x80 : 0));
    }

    private static int readInt(byte[] b, int at) {
        return (b[at] & 0xff) | (b[at + 1] & 0xff) << 8 | (b[at + 2] & 0xff) << 16 | (b[at + 3] & 0xff) << 24;
    }

    // ---- Firmware update: the image is taken block by block, then checked and installed ----

    /** Starts taking an image of the given size (a new start drops an unfinished one). */
    public synchronized boolean otaBegin(int size) {
        if (size <= 0 || size > 16 * 1024 * 1024) {
            return false;
        }
        mOtaImage = new ByteArrayOutputStream(size);
        mOtaSize = size;
        otaReceived = 0;
        return true;
    }

    /** Takes the next block; an image that doesn't start with "FWIMG" is refused. */
    public synchronized boolean otaBlock(int offset, byte[] block) {
        if (mOtaImage == null || offset != otaReceived || offset + block.length > mOtaSize
                || offset == 0 && !new String(block, StandardCharsets.US_ASCII).startsWith("FWIMG")) {
            otaAbort();
            return false;
        }
        mOtaImage.write(block, 0, block.length);
        otaReceived += block.length;
        return true;
    }

    /** Installs the complete image: the "vX.Y.Z" word of its first line "FWIMG chip vX.Y.Z ..." is the new version. */
    public synchronized boolean otaFinish() {
        byte[] image = mOtaImage == null || otaReceived != mOtaSize ? null : mOtaImage.toByteArray();
        mOtaImage = null;
        if (image == null) {
            return false;
        }
        String v = null;
        for (String word : new String(image, 0, Math.min(image.length, 128), StandardCharsets.US_ASCII).split("\n")[0].split(" ")) {
            if (word.matches("[vV]\\d+\\.\\d+\\.\\d+")) {
                v = word;
            }
        }
        if (v == null) {
            return false;
        }
        String[] parts = v.substring(1).split("\\.");
        version = Integer.parseInt(parts[0]) << 16 | Integer.parseInt(parts[1]) << 8 | Integer.parseInt(parts[2]);
        versionName = "V_0." + v.substring(1);
        lastImage = image;
        return true;
    }

    public synchronized void otaAbort() {
        mOtaImage = null;
    }
}

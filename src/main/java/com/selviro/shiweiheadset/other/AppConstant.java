/*
 * Holds the byte, int and string constants the app shares for noise control, EQ presets, key
 * bindings, custom command codes, log tags and device models. The one method, getNoiseMode,
 * translates FM20 noise values into the common NoiseMode numbering. Every other member is a plain
 * constant.
 */
package com.selviro.shiweiheadset.other;

public class AppConstant {

    // Maps an FM20 noise mode value to the common NoiseMode value
    public static byte getNoiseMode(byte mode) {
        // Compares against each FM20 constant in turn, so FM20 6 gives common OFF 0, FM20 0 gives
        // ON 1 and FM20 3 gives TRANSPARENCY 2. Any other byte comes back unchanged; for example,
        // FM20 1 returns 1, which the common numbering reads as ON.
        if (mode == NoiseMode_FM20.OFF) {
            return NoiseMode.OFF;
        }
        if (mode == NoiseMode_FM20.ON) {
            return NoiseMode.ON;
        }
        if (mode == NoiseMode_FM20.TRANSPARENCY) {
            return NoiseMode.TRANSPARENCY;
        }
        return mode;
    }

    /**
     * FM20 numbering differs from NoiseMode: ON is 0 and OFF is 6, so a value from one set must go
     * through getNoiseMode before it is compared with the other.
     */
    public static class NoiseMode_FM20 {
        public static final byte ON = 0;
        public static final byte OFF = 6;
        public static final byte TRANSPARENCY = 3;


        /**
         * HIGH is the smallest value here (0), while NoiseMode.Level gives HIGH the largest (3);
         * nothing in this class converts between the two level sets.
         */
        public static class Level {
            public static final byte HIGH = 0;
            public static final byte MID = 1;
            public static final byte LOW = 2;
        }

    }

    public static class NoiseMode {
        public static final byte OFF = 0;
        public static final byte ON = 1;
        public static final byte TRANSPARENCY = 2;


        public static class Level {
            public static final int HIGH = 3;
            public static final int MID = 2;
            public static final int LOW = 1;
        }

    }

    public static class EQ {

        public static final String CUSTOM = "custom";
        public static final String PRESET_EQ_1 = "preset_eq_1";
        public static final String PRESET_EQ_2 = "preset_eq_2";
        public static final String PRESET_EQ_3 = "preset_eq_3";
        public static final String PRESET_EQ_4 = "preset_eq_4";
        public static final String PRESET_EQ_5 = "preset_eq_5";
        public static final String PRESET_EQ_6 = "preset_eq_6";
        public static final String PRESET_EQ_7 = "preset_eq_7";
        public static final String PRESET_EQ_8 = "preset_eq_8";

        /**
         * Each gain table holds ten signed entries, and NORMAL is all zeros; the arrays are shared
         * static objects, so writing one element changes it for every reader.
         */
        public static final byte[] EQ_GAINS_NORMAL = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        public static final byte[] EQ_GAINS_1 = new byte[]{2, 3, 4, 5, 6, 7, 6, 6, 5, 2};
        public static final byte[] EQ_GAINS_2 = new byte[]{3, 1, 0, -2, -4, -4, -2, 0, 1, 2};
        public static final byte[] EQ_GAINS_3 = new byte[]{-2, 0, 2, 4, -2, -2, 0, 0, 4, 4};
        public static final byte[] EQ_GAINS_4 = new byte[]{0, 0, 0, 4, 4, 4, 0, 2, 3, 4};
        public static final byte[] EQ_GAINS_5 = new byte[]{0, 8, 8, 4, 0, 0, 0, 0, 2, 2};
        public static final byte[] EQ_GAINS_6 = new byte[]{-2, 0, 0, 2, 2, 0, 0, 1, 4, 4};
        public static final byte[] EQ_GAINS_7 = new byte[]{-5, 2, 7, 3, 5, 2, -3, 3, 1, -2};
        public static final byte[] EQ_GAINS_8 = new byte[]{-1, 1, -3, -1, -3, 2, -3, -4, 3, -7};

    }

    public static class KeyFunction {
        public static final byte NONE = 0;
        public static final byte RECALL = 1;
        public static final byte ASSISTANT = 2;
        public static final byte PREVIOUS = 3;
        public static final byte NEXT = 4;
        public static final byte VOLUME_UP = 5;
        public static final byte VOLUME_DOWN = 6;
        public static final byte PLAY_PAUSE = 7;
        public static final byte GAME_MODE = 8;
        public static final byte ANC_MODE = 9;
    }

    public static class KeyAction {
        public static final int SINGLE = 1;
        public static final int DOUBLE = 2;
        public static final int THREE = 3;
        public static final int LONG = 4;
    }

    public static class CustomCmd {
        /**
         * 0xfa is the int 250, outside byte range, so the cast is required and the stored value is
         * -6.
         */
        public static final byte QUERY = (byte) 0xfa;

        public static final byte NOISE = 0x01;
        public static final byte EAR_AUTO = 0x02;
        public static final byte SPATIAL_AUDIO = 0x03;
        public static final byte CHILD_PROTECTION = 0x04;
        public static final byte GAME_MODE = 0x06;
        public static final byte KEY_SETTING_1 = 0x07;
        public static final byte KEY_SETTING_2 = 0x08;
    }


    public static class TAG {
        public static final String SCAN = "scan_log";
        public static final String KEY = "key_log";
        public static final String EQ = "eq_log";
        public static final String FUNCTION = "function_log";
        public static final String OTA = "ota_log";

        public static final String YS = "ys_log";
    }

    public static class DeviceModelName {
        /**
         * These two names differ only by the double space before FM20, and DeviceModel gives them
         * separate ids 1 and 3.
         */
        public static final String HEAD_FIO_MOTUS_FM20 = "FIO MOTUS FM20";
        public static final String HEAD_FIO_MOTUS__FM20 = "FIO MOTUS  FM20";

        /**
         * The ternary runs once, when DeviceModelName is initialized, so the chosen name stays
         * fixed afterwards.
         */
        public static final String TWS_FIO_MOTUS_A20 = AppConfig.isDebug() ? "1290" : "FIO MOTUS A20";
    }

    public static class DeviceModel {
        public static final int HEAD_FIO_MOTUS_FM20 = 1;
        public static final int TWS_FIO_MOTUS_A20 = 2;
        public static final int HEAD_FIO_MOTUS__FM20 = 3;

    }

    public static class Key {

        public static final String NAME = "name";
        public static final String TYPE = "type";
        public static final String DATA = "data";

    }

    public static class DeviceType {

        /**
         * HEAD and TWS are 0 and 1 here, while DeviceModel ids start at 1, so values from the two
         * sets are not interchangeable.
         */
        public static final int HEAD = 0;

        public static final int TWS = 1;
    }

    public static class Config {

        public static final float EQ_BASE_VALUE = 6f;
    }

}

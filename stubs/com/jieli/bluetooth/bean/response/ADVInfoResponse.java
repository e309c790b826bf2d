/*
 * Keeps the given list itself, not a copy, and each KeySettings is a mutable triple of ints that
 * starts at zero.
 */
package com.jieli.bluetooth.bean.response;

import java.util.List;

/**
 * Stand-in for the JieLi RCSP SDK's ADVInfoResponse: the device settings, here its key settings.
 */
public class ADVInfoResponse {

    /** One key: action 1 single .. 4 long press, key number 1 left / 2 right, its function. */
    public static class KeySettings {
        private int action;
        private int keyNum;
        private int function;

        public int getAction() {
            return action;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public int getKeyNum() {
            return keyNum;
        }

        public void setKeyNum(int keyNum) {
            this.keyNum = keyNum;
        }

        public int getFunction() {
            return function;
        }

        public void setFunction(int function) {
            this.function = function;
        }

        @Override
        public String toString() {
            return "KeySettings{action=" + action + ", keyNum=" + keyNum + ", function=" + function + "}";
        }
    }

    private final List<KeySettings> keySettingsList;

    public ADVInfoResponse(List<KeySettings> keySettingsList) {
        this.keySettingsList = keySettingsList;
    }

    public List<KeySettings> getKeySettingsList() {
        return keySettingsList;
    }

    @Override
    public String toString() {
        return "ADVInfoResponse{keySettingsList=" + keySettingsList + "}";
    }
}

/*
 * Decodes each device-info packet by its type after the superclass has seen it. Types not listed
 * are ignored. Power is not kept here; it is forwarded to SDKUtils. The getters hand out the
 * mutable fields typed as read-only LiveData, so only this class writes them, and screens only
 * observe.
 */
package com.selviro.shiweiheadset.other.sdk.abmate;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bluetrum.devicemanager.DeviceCommManager;
import com.bluetrum.devicemanager.cmd.request.DeviceInfoRequest;
import com.bluetrum.devicemanager.models.DevicePower;
import com.bluetrum.utils.ThreadUtils;
import com.selviro.shiweiheadset.other.sdk.SDKUtils;

import java.util.Map;
import java.util.TreeMap;

/**
 * Comm manager of the ABMate path. The device info the headset reports is published as LiveData
 * (set in tasks posted to the main thread) for the screens; the power goes to
 * SDKUtils.updateDevicePower.
 */
public class DefaultDeviceCommManager extends DeviceCommManager {

    /**
     * Each field stays null until its info type first arrives, and is null again after
     * resetDeviceStatus.
     */
    private final MutableLiveData<Integer> deviceFirmwareVersion = new MutableLiveData<>();
    private final MutableLiveData<Map<Integer, Integer>> deviceKeySettings = new MutableLiveData<>();
    private final MutableLiveData<Byte> deviceAncMode = new MutableLiveData<>();
    private final MutableLiveData<Integer> deviceAncGain = new MutableLiveData<>();
    private final MutableLiveData<Integer> deviceAncGainNum = new MutableLiveData<>();
    private final MutableLiveData<Integer> deviceTransparencyGain = new MutableLiveData<>();
    private final MutableLiveData<Integer> deviceTransparencyGainNum = new MutableLiveData<>();

    /**
     * Version: 4 bytes little-endian, packed 0x00MMmmpp. Key settings: [key type, function] pairs,
     * merged into the current map. Gains: [gain, count].
     */
    @Override
    protected void onDeviceInfo(byte infoType, byte[] value) {
        super.onDeviceInfo(infoType, value);
        // LiveData.setValue may only be called on the main thread, which is why the decoding is
        // posted rather than run inline.
        ThreadUtils.postOnMainThread(() -> {
            switch (infoType) {
                case DeviceInfoRequest.INFO_FIRMWARE_VERSION:
                    // Example: bytes 03 02 01 00 give 0x00010203, which is major 1, minor 2, patch
                    // 3. The & 0xff stops a byte above 0x7F from spreading sign bits into the
                    // higher bytes.
                    deviceFirmwareVersion.setValue((value[0] & 0xff) | (value[1] & 0xff) << 8 | (value[2] & 0xff) << 16 | (value[3] & 0xff) << 24);
                    break;
                case DeviceInfoRequest.INFO_POWER:
                    SDKUtils.getInstance().updateDevicePower(new DevicePower(value));
                    break;
                case DeviceInfoRequest.INFO_KEY_SETTINGS:
                    // Builds a new map instead of changing the published one, so observers never
                    // see an old value altered in place. Incoming pairs overwrite keys of the same
                    // type, and other keys keep their last function.
                    Map<Integer, Integer> keys = deviceKeySettings.getValue() == null ? new TreeMap<>() : new TreeMap<>(deviceKeySettings.getValue());
                    // i + 1 < length ignores a trailing odd byte. For example, [1, 5, 2, 6] gives
                    // {1=5, 2=6}. Bytes are cast without masking, so values above 0x7F become
                    // negative keys or functions.
                    for (int i = 0; i + 1 < value.length; i += 2) {
                        keys.put((int) value[i], (int) value[i + 1]);
                    }
                    deviceKeySettings.setValue(keys);
                    break;
                case DeviceInfoRequest.INFO_ANC_MODE:
                    // The first byte is published as a signed Byte without conversion.
                    deviceAncMode.setValue(value[0]);
                    break;
                case DeviceInfoRequest.INFO_ANC_GAIN:
                    // Sets the count before the gain, so when the gain's observer runs the count
                    // already holds this packet's value. The mask makes 0xC8 read as 200, not -56.
                    deviceAncGainNum.setValue(value[1] & 0xff);
                    deviceAncGain.setValue(value[0] & 0xff);
                    break;
                case DeviceInfoRequest.INFO_TRANSPARENCY_GAIN:
                    deviceTransparencyGainNum.setValue(value[1] & 0xff);
                    deviceTransparencyGain.setValue(value[0] & 0xff);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Clears every published value (after any info still queued); observers ignore null.
     */
    public void resetDeviceStatus() {
        // Goes through the same main-thread queue as onDeviceInfo, so packets posted earlier are
        // applied first and then cleared.
        ThreadUtils.postOnMainThread(() -> {
            deviceFirmwareVersion.setValue(null);
            deviceKeySettings.setValue(null);
            deviceAncMode.setValue(null);
            deviceAncGain.setValue(null);
            deviceAncGainNum.setValue(null);
            deviceTransparencyGain.setValue(null);
            deviceTransparencyGainNum.setValue(null);
        });
    }

    public LiveData<Integer> getDeviceFirmwareVersion() {
        return deviceFirmwareVersion;
    }

    public LiveData<Map<Integer, Integer>> getDeviceKeySettings() {
        return deviceKeySettings;
    }

    public LiveData<Byte> getDeviceAncMode() {
        return deviceAncMode;
    }

    public LiveData<Integer> getDeviceAncGain() {
        return deviceAncGain;
    }

    public LiveData<Integer> getDeviceAncGainNum() {
        return deviceAncGainNum;
    }

    public LiveData<Integer> getDeviceTransparencyGain() {
        return deviceTransparencyGain;
    }

    public LiveData<Integer> getDeviceTransparencyGainNum() {
        return deviceTransparencyGainNum;
    }
}

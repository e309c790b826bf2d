/*
 * Holds one equalizer curve, either a preset or a custom slot, tied to a headset by its device
 * address, with a list of gains and a matching list of frequencies. EqInfoDao reads and writes
 * every field to one row, and DBUtils queries these rows by address, custom flag and selection.
 * getShowName is also the toString text and supplies a label when no display name is set.
 */
package com.selviro.shiweiheadset.other.bean;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.selviro.shiweiheadset.R;

import java.util.List;

public class EqInfo {

    /**
     * Row key; it stays null until the first insert, after which EqInfoDao writes back the
     * generated row id.
     */
    private Long id;

    /**
     * Stored under a unique index, so saving a second row with the same tag through
     * insertOrReplace replaces the first.
     */
    private String tag;

    private String name;

    private String showName;

    private int imgId;

    private String deviceAddress;

    /**
     * Orders custom curves in DBUtils queries and builds the fallback label; slot 0 is the
     * fallback when no custom curve is selected.
     */
    private int customIndex;

    private boolean isSelect;

    private boolean isCustom;

    private List<Float> values;

    private List<Integer> freq;

    /**
     * Full constructor used by EqInfoDao when it builds an entity from a cursor row, in column
     * order.
     */
    public EqInfo(Long id, String tag, String name, String showName, int imgId,
                  String deviceAddress, int customIndex, boolean isSelect, boolean isCustom,
                  List<Float> values, List<Integer> freq) {
        this.id = id;
        this.tag = tag;
        this.name = name;
        this.showName = showName;
        this.imgId = imgId;
        this.deviceAddress = deviceAddress;
        this.customIndex = customIndex;
        this.isSelect = isSelect;
        this.isCustom = isCustom;
        this.values = values;
        this.freq = freq;
    }

    public EqInfo() {
    }

    public EqInfo(String name, List<Float> values) {
        this.name = name;
        this.values = values;
    }

    public int getCustomIndex() {
        return customIndex;
    }

    public void setCustomIndex(int customIndex) {
        this.customIndex = customIndex;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public boolean isCustom() {
        return isCustom;
    }

    public void setCustom(boolean custom) {
        isCustom = custom;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Float> getValues() {
        return values;
    }

    public void setValues(List<Float> values) {
        this.values = values;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Reads the same field as isSelect(); EqInfoDao binds through this pair, while DBUtils uses
     * the other.
     */
    public boolean getIsSelect() {
        return this.isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public boolean getIsCustom() {
        return this.isCustom;
    }

    public void setIsCustom(boolean isCustom) {
        this.isCustom = isCustom;
    }

    public List<Integer> getFreq() {
        return this.freq;
    }

    public void setFreq(List<Integer> freq) {
        this.freq = freq;
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * When showName is null or empty, the label is the eq_custom string resource followed by
     * customIndex + 1, so customIndex 2 gives that string followed by 3.
     */
    public String getShowName() {
        if (TextUtils.isEmpty(showName)){
            return StringUtils.getString(R.string.eq_custom) + (customIndex + 1);
        } else {
            return showName;
        }
    }

    public void setShowName(String name) {
        this.showName = name;
    }

    /**
     * Lets list adapters and spinners show the same label that getShowName builds.
     */
    @Override
    public String toString(){
        return getShowName();
    }

}

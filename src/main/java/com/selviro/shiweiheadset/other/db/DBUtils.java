/*
 * Static helpers over the application's shared DaoSession for saving and querying headsets and
 * their EQ curves. Curves are split by device address into presets and custom curves, and at most
 * one row per address is meant to carry the selected flag. selectEQ keeps this by clearing the
 * other flags and then saving the new choice. Most methods catch exceptions, print them, and
 * return null, false or an empty list.
 */
package com.selviro.shiweiheadset.other.db;

import com.selviro.shiweiheadset.app.AppApplication;
import com.selviro.shiweiheadset.other.MyUtils;
import com.selviro.shiweiheadset.other.bean.DaoSession;
import com.selviro.shiweiheadset.other.bean.DeviceInfo;
import com.selviro.shiweiheadset.other.bean.DeviceInfoDao;
import com.selviro.shiweiheadset.other.bean.EqInfo;
import com.selviro.shiweiheadset.other.bean.EqInfoDao;

import java.util.ArrayList;
import java.util.List;

public class DBUtils {

    public static void initPresetData() {
    }

    private static DaoSession getDaoSession() {
        // Every helper depends on the session held by the application instance, so these calls
        // need that session to exist first.
        return AppApplication.getInstance().mDaoSession;
    }

    public static void saveDevice(DeviceInfo deviceInfo) {
        getDaoSession().getDeviceInfoDao().insertOrReplace(deviceInfo);
    }

    /**
     * unique() throws when more than one device row has the address; that case and any other
     * failure return null.
     */
    public static DeviceInfo getDevice(String address) {
        try {
            return getDaoSession().getDeviceInfoDao().queryBuilder()
                    .where(DeviceInfoDao.Properties.ClassicsAddress.eq(address))
                    .build().unique();
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    public static List<EqInfo> getAllEqList(String address) {
        List<EqInfo> list = new ArrayList<>();
        try {
            List<EqInfo> presetList = getPresetEqList(address);
            // Presets come first in the result, in query order, followed by custom curves sorted
            // by customIndex; if this query throws, the method returns an empty list.
            List<EqInfo> customList = getDaoSession().getEqInfoDao().queryBuilder()
                    .where(EqInfoDao.Properties.DeviceAddress.eq(address))
                    .where(EqInfoDao.Properties.IsCustom.eq(true))
                    .orderAsc(EqInfoDao.Properties.CustomIndex)
                    .build().list();
            if (presetList != null && !presetList.isEmpty()){
                list.addAll(presetList);
            }
            if (customList != null && !customList.isEmpty()) {
                list.addAll(customList);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return list;

    }

    /**
     * 生成预设EQ数据
     * @param address 耳机地址
     */
    public static void generatePresetEqInfo(String address){
        // Presets are created only when the address has none, so repeated calls do not duplicate
        // them.
        List<EqInfo> presetEqList = DBUtils.getPresetEqList(address);
        if (presetEqList == null || presetEqList.isEmpty()){
            DBUtils.saveEq(MyUtils.generatePresetEqInfo(address));
        }
    }

    public static List<EqInfo> getPresetEqList(String address) {
        List<EqInfo> list = null;
        try {
            // On a query failure the method returns a new empty list instead of null.
            list = getDaoSession().getEqInfoDao().queryBuilder()
                    .where(EqInfoDao.Properties.DeviceAddress.eq(address))
                    .where(EqInfoDao.Properties.IsCustom.eq(false))
                    .build().list();
        } catch (Exception e){
            e.printStackTrace();
        }
        if (list == null) {
            return new ArrayList<>();
        } else {
            return list;
        }
    }

    public static List<EqInfo> getCustomEqList(String address) {
        List<EqInfo> list = null;
        try {
            // Unlike getAllEqList, this query sets no order, so customIndex order is not
            // guaranteed.
            list = getDaoSession().getEqInfoDao().queryBuilder().where(EqInfoDao.Properties.DeviceAddress.eq(address))
                    .where(EqInfoDao.Properties.IsCustom.eq(true))
                    .build().list();
        } catch (Exception e){
            e.printStackTrace();
        }
        if (list == null) {
            return new ArrayList<>();
        } else {
            return list;
        }
    }

    /**
     * 获取当前自定义EQ
     * @param address 设备地址
     * @return 若有当前自定义EQ返回，没有返回第一个自定义EQ
     */
    public static EqInfo getCurrentCustomEq(String address){
        try {
            // If several selected custom rows exist, unique() throws and the method returns null
            // instead of falling back to slot 0.
            EqInfo eqInfo = getDaoSession().getEqInfoDao().queryBuilder().where(EqInfoDao.Properties.DeviceAddress.eq(address))
                    .where(EqInfoDao.Properties.IsCustom.eq(true))
                    .where(EqInfoDao.Properties.IsSelect.eq(true))
                    .build().unique();
            if (eqInfo != null){
                return eqInfo;
            }
            return  getDaoSession().getEqInfoDao().queryBuilder().where(EqInfoDao.Properties.DeviceAddress.eq(address))
                    .where(EqInfoDao.Properties.IsCustom.eq(true))
                    .where(EqInfoDao.Properties.CustomIndex.eq(0))
                    .build().unique();
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public static boolean saveEq(EqInfo eqInfo) {
        try {
            // A curve with a null id is inserted and receives its generated id, while one with an
            // id, or with a tag already stored, replaces the existing row.
            getDaoSession().getEqInfoDao().insertOrReplace(eqInfo);
            return true;
        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    public static boolean saveEq(List<EqInfo> list) {
        try {
            // The whole list is written in one transaction, so a failure returns false after the
            // partial write is undone.
            getDaoSession().getEqInfoDao().insertOrReplaceInTx(list);
            return true;
        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    public static boolean deleteEq(EqInfo eqInfo) {
        try {
            getDaoSession().getEqInfoDao().delete(eqInfo);
            return true;
        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    public static EqInfo getEqByTag(String tag) {
        try {
            return getDaoSession().getEqInfoDao().queryBuilder()
                    .where(EqInfoDao.Properties.Tag.eq(tag))
                    .build().unique();
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 切换EQ
     * @param address 地址
     * @param eqInfo 新选中的EQ
     */
    public static void selectEQ(String address, EqInfo eqInfo){
        // Presets also record their tag on the device, when a device row exists.
        if (!eqInfo.isCustom()){
            // Presets store their tag on the device record, and only when a device row exists.
            DeviceInfo device = getDevice(address);
            if (device != null) {
                device.setLastPresetEqTag(eqInfo.getTag());
                saveDevice(device);
            }
        }
        List<EqInfo> list = getAllEqList(address);
        for (int i = 0; i < list.size(); i++) {
            EqInfo info = list.get(i);
            if (eqInfo.getId() == info.getId()){
                continue;
            }
            // Only rows that are currently selected are written back, so a switch costs one write
            // per previously selected row.
            if (info.isSelect()){
                info.setIsSelect(false);
                saveEq(info);
            }
        }
        // The chosen curve is flagged and saved last, so it ends up selected even if the loop
        // cleared its row.
        eqInfo.setIsSelect(true);
        saveEq(eqInfo);
    }

    public static EqInfo getCurrentEq(String address){
        List<EqInfo> list = getAllEqList(address);
        // Returns the first selected curve in getAllEqList order, so a selected preset wins over a
        // selected custom curve, and null means none is selected.
        for (EqInfo info : list){
            if (info.isSelect()){
                return info;
            }
        }
        return null;
    }

    public static List<DeviceInfo> getDeviceList(){
        try {
            // Most recently used devices come first; a failure returns an empty list.
            return getDaoSession().getDeviceInfoDao().queryBuilder()
                    .orderDesc(DeviceInfoDao.Properties.LastTime)
                    .build().list();
        } catch (Exception e){
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * 删除耳机所有配置
     * @param address 耳机地址
     * @return 是否删除成功
     */
    public static boolean deleteDevice(String address){
        try {
            DeviceInfo info = getDevice(address);
            if (info == null){
                // An address with no device row counts as already deleted.
                return true;
            } else {
                return deleteDevice(info);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public static boolean deleteDevice(DeviceInfo deviceInfo){
        try {
            // The device row is deleted before the curves; if the curve delete then fails, false
            // is returned with the device row already gone.
            getDaoSession().getDeviceInfoDao().delete(deviceInfo);
            // Presets and custom curves for the device's classic address are both removed, in one
            // transaction.
            List<EqInfo> list = getDaoSession().getEqInfoDao().queryBuilder()
                    .where(EqInfoDao.Properties.DeviceAddress.eq(deviceInfo.getClassicsAddress()))
                    .build().list();
            if (list != null && !list.isEmpty()){
                getDaoSession().getEqInfoDao().deleteInTx(list);
            }
            return true;
        } catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

}

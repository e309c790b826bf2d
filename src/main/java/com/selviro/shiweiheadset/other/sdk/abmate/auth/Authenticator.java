package com.selviro.shiweiheadset.other.sdk.abmate.auth;

/**
 * Authentication contract for a device link. reset() clears the verification state so a new
 * exchange can start.
 */
public interface Authenticator {

    /**
     * 判断验证是否成功
     * @return 验证成功返回true
     */
    boolean isAuthPassed();

    /**
     * 获得验证数据
     * @return 验证数据
     */
    byte[] getAuthData();

    /**
     * 处理验证数据
     * @param writeData 待写回数据
     * @return 数据处理成功返回true
     */
    boolean handleAuthData(byte[] writeData);

    /**
     * 重置验证状态
     */
    void reset();
}

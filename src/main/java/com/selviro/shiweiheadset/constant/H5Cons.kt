/*
 * Holds the privacy policy and user agreement page addresses in Chinese and English; @JvmStatic
 * exposes each as a static getter to Java.
 */
package com.selviro.shiweiheadset.constant

object H5Cons {
    @JvmStatic
    val PRIVACY_POLICY_CN : String = "https://vendor.example/privacypolicy.html"
    @JvmStatic
    val PRIVACY_POLICY_EN : String = "https://vendor.example/EN/privacypolicy.html"

    @JvmStatic
    val USER_AGREEMENT_EN : String = "http://203.0.113.10:10005/Authorize/FMUserAgreementEn.html"
    @JvmStatic
    val USER_AGREEMENT_CN : String = "http://203.0.113.10:10005/Authorize/FMUserAgreement.html"
}

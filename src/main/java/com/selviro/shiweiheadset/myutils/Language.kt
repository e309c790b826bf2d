/*
 * Integer codes for English (0) and Simplified Chinese (1), plus a file name constant.
 */
package com.selviro.shiweiheadset.myutils

object Language {
    const val SIMPLIFIED_CHINESE = 1

    const val ENGLISH = 0

    const val FILE_NAME = "Language"

    @JvmStatic
    fun init() {
    }

}

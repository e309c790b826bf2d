/*
 * Names of the China and Google build flavors as compile-time constants.
 */
package com.selviro.shiweiheadset.myutils

object Flavors {

    const val CHINA: String = "China"

    const val GOOGLE: String = "Google"

}

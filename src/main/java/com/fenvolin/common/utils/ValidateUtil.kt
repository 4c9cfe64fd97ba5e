/*
 * Masks characters 3 to 6 of an 11-character number; null or any other length comes back as given.
 */
package com.fenvolin.common.utils

object ValidateUtil {
    /** A mobile number shown with its middle four digits hidden: 138****5678. */
    fun mobileEncrypt(mobile: String?): String? =
        if (mobile == null || mobile.length != 11) mobile else mobile.replaceRange(3, 7, "****")
}

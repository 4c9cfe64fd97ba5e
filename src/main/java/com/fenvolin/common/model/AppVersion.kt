/*
 * Holds a version string and a URL, readable from outside but settable only within the class.
 */
package com.fenvolin.common.model

class AppVersion {
    var version: String? = null
        private set
    var url: String? = null
        private set
}

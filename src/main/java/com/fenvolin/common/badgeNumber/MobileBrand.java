/*
 * Brand name strings for matching a device's reported brand. Casing differs between entries, such
 * as "LENOVO" and "samsung", so an exact equals only matches that precise spelling.
 */
package com.fenvolin.common.badgeNumber;

/**
 * 常见手机品牌
 */

public class MobileBrand {
    public static final String LENOVO = "LENOVO";
    public static final String HUAWEI = "Huawei";
    public static final String ZTE = "ZTE";
    public static final String OPPO = "OPPO";
    public static final String LG = "LG";
    public static final String MEIZU = "Meizu";
    public static final String SAMSUNG = "samsung";
    public static final String VIVO = "vivo";
    public static final String XIAOMI = "Xiaomi";
    public static final String SONY = "Sony";
    public static final String LETV = "Letv";
    public static final String YULONG = "YuLong";
}

package com.fenvolin.common.utils.permission;

import java.util.List;

/**
 * 权限申请结果回调。Java 类：Kotlin 调用方可以用 List&lt;String&gt;?、MutableList&lt;String&gt;?、
 * List&lt;String?&gt;? 重写
 */
public class Consumer {

    /**
     * @param permissions 全部授予时为申请的权限，否则为被拒绝的权限
     * @param allGranted  是否全部授予
     */
    public void accept(List<String> permissions, boolean allGranted) {
    }
}

package com.fenvolin.common.model

/**
 * A uni-app package the app keeps a list of (CacheDataUtil.uniAppList); nothing reads its fields.
 */
class UniappInfo

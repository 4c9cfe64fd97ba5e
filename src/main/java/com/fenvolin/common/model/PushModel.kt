/*
 * Holds one push message's fields, filled from JSON by a Moshi-generated adapter and passable
 * through Java serialization. Every field is a nullable String, including flags, types and times.
 * Callers must compare or parse text rather than read typed values.
 */
package com.fenvolin.common.model

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
class PushModel : Serializable {
    /**
     * 消息内容
     */
    var content: String? = null

    /**
     * 消息发送时间
     */
    var createTime: String? = null

    /**
     * H5 详情页链接
     */
    var detailUrl: String? = null

    /**
     * 是否需要跳转到登陆页
     */
    var isNeedLogin: String? = null

    /**
     * 跳转类型
     */
    var jumpType: String? = null

    /**
     * 消息 id
     */
    var messageId: String? = null

    /**
     * 消息类型
     */
    var messageType: String? = null

    /**
     * 消息状态
     */
    var status: String? = null

    var subwayTag: String? = null

    /**
     * 消息标题
     */
    var title: String? = null

    /**
     * 消息标题类型
     */
    var titleType: String? = null
}

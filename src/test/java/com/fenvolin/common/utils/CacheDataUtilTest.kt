/*
 * Round-trips objects through CacheDataUtil under a string key. A saved LoginInfo with a nested
 * account, a list and a number comes back field for field. A removed key, or a stored value it
 * cannot decode, yields null rather than an exception.
 */
package com.fenvolin.common.utils

import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.model.LoginAccount
import com.fenvolin.common.model.LoginInfo
import com.fenvolin.common.model.ThirdUserListEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class CacheDataUtilTest {

    @Test
    fun savedLoginComesBack() {
        CacheDataUtil.saveData("login", LoginInfo().apply {
            loginAccount = LoginAccount().apply { loginName = "lisi"; token = "t9"; fullname = "李四" }
            thirdUserList = listOf(ThirdUserListEntity().apply { channelId = 2 })
            newUserFlag = 0
        })
        // getData is given the class to rebuild, and the nested list element returns as a
        // ThirdUserListEntity with channelId 2 intact.
        val back = CacheDataUtil.getData("login", LoginInfo::class.java)!!
        assertEquals("lisi", back.loginAccount!!.loginName)
        assertEquals("李四", back.loginAccount!!.fullname)
        assertEquals(2, back.thirdUserList!!.single()!!.channelId)
        assertEquals(0, back.newUserFlag)
    }

    @Test
    fun removedOrMalformedDataIsNull() {
        CacheDataUtil.saveData("login", LoginInfo())
        CacheDataUtil.removeDataForKey("login")
        assertNull(CacheDataUtil.getData("login", LoginInfo::class.java))
        // A raw string written with SpUtil.put instead of saveData must also read back as null,
        // without throwing.
        SpUtil.put("broken", "%%% not base64")
        assertNull(CacheDataUtil.getData("broken", LoginInfo::class.java))
    }
}

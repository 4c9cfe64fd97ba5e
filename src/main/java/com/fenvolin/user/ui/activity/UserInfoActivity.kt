/*
 * Shows the signed-in user's profile, read from UserInfoManager, and lets the user replace the
 * avatar. Tapping the avatar row asks for storage permission, then offers camera or album; the
 * chosen image is moved onto a per-user file and uploaded through the view model. The upload
 * result arrives on avatarLiveData, which stores it in UserInfoManager. Separately, any
 * USER_INFO_UPDATE bus event reloads the avatar image. cropFile is assigned in initViews and must
 * be set before any photo callback runs.
 */
package com.fenvolin.user.ui.activity

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.fenvolin.common.R
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.dialog.BaseDialog
import com.fenvolin.common.dialog.DialogFactory
import com.fenvolin.common.dialog.SimpleSelectDialog
import com.fenvolin.common.manager.CameraPhotoManager
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.model.LoginInfo
import com.fenvolin.common.utils.ImageUtil
import com.fenvolin.common.utils.Md5Util
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.common.utils.ValidateUtil
import com.fenvolin.common.utils.permission.Consumer
import com.fenvolin.common.utils.permission.privacy.PermissionStrategy
import com.fenvolin.common.widget.CommonCallBack
import com.fenvolin.user.databinding.ActivityUserInfoBinding
import com.fenvolin.user.viewmodel.UserViewModel
import java.io.File

/**
 * 个人信息
 */
@Route(path = "/user/UserInfoActivity")
class UserInfoActivity : BaseBindingActivity<ActivityUserInfoBinding, UserViewModel>() {

    /**
     * Per-user target file for the avatar upload. It is lateinit and only assigned in initViews,
     * so takePhoto's callback depends on initViews having run first.
     */
    private lateinit var cropFile: File
    /**
     * Maps the account's certificateClassID code to a display name. A null login info, account or
     * id, or any code not listed, falls to else and yields an empty string: "101" gives 居民身份证,
     * while "104" gives "".
     */
    private fun getCertificateTypeName(): String {
        return when (UserInfoManager.getLoginInfo()?.loginAccount?.certificateClassID) {
            "000" -> "未知"
            "100" -> "个人"
            "101" -> "居民身份证"
            "102" -> "居民户口簿"
            "103" -> "外国护照"
            "105" -> "军官证"
            "106" -> "士兵证"
            "107" -> "武警军官证"
            "108" -> "港澳居民来往内地通行证（香港）"
            "109" -> "台湾居民来往大陆通行证"
            "110" -> "临时居民身份证"
            "111" -> "外国人居留证"
            "112" -> "中国护照"
            "113" -> "武警士兵证"
            "114" -> "港澳居民来往内地通行证（澳门）"
            "115" -> "边民出入境通行证"
            "116" -> "台湾居民旅行证"
            "117" -> "工作证"
            "118" -> "执行公务证"
            "199" -> "其他个人证件"
            else -> ""
        }
    }


    /**
     * Only a successful permission result opens the source dialog. A refusal ends the flow with no
     * message.
     */
    private fun requestStoragePermission() {
        PermissionStrategy.with(this)
            .requestMulti(getString(R.string.privacy_storage_photo), object : Consumer() {
                override fun accept(permissions: MutableList<String>?, success: Boolean) {
                    super.accept(permissions, success)
                    if (success) {
                        showAvatarSourceDialog()
                    }
                }
            }, 1, 2)
    }

    /**
     * The selected index goes straight to takePhoto as the photo type, so list order matters: 0 is
     * the "拍照" entry and 1 the album entry.
     */
    private fun showAvatarSourceDialog() {
        val dialog: BaseDialog =
            DialogFactory.createSimpleSelectDialog(listOf("拍照", "从相册中获取"), null, "修改头像",
                null,
                object : SimpleSelectDialog.OnSelectItemListener {
                    override fun onItemSelected(index: Int) {
                        takePhoto(index)
                    }
                })

        dialog.show(supportFragmentManager)
    }

    /**
     * On success the returned file is renamed onto cropFile and then cropFile is uploaded. A null
     * file skips the rename, but the upload of cropFile still starts.
     */
    private fun takePhoto(type: Int) {
        CameraPhotoManager.tryToPhoto(this, type, object : CommonCallBack<File?>() {
            override fun onSuccess(file: File?) {
                file?.apply {
                    this.renameTo(cropFile)
                }
                // This loading dialog is dismissed by the avatarLiveData observer in initData.
                showLoadingDialog("正在上传")
                mViewModel?.uploadHeadIcon(cropFile)
            }

            // Failures are ignored. No loading dialog has been shown at this point, so none needs
            // dismissing.
            override fun onFailure(code: String?, message: String?) {
            }
        })
    }


    override fun getLayoutRes(): Int {
        return com.fenvolin.user.R.layout.activity_user_info
    }

    override fun initData() {
        // Every emission dismisses the loading dialog, including a null or empty one, so a failed
        // upload still clears it. Only a non-empty value toasts and is saved via updateUserInfo.
        mViewModel?.avatarLiveData?.observe(this, Observer {
            dismissLoadingDialog()
            if (it.isNullOrEmpty()) {
                return@Observer
            }
            ToastUtil.showShort("上传成功")
            UserInfoManager.updateUserInfo(it)
        })
        // The LoginInfo payload is unused. The observer re-reads the avatar from UserInfoManager.
        LiveDataBus.getInstance().with("USER_INFO_UPDATE", LoginInfo::class.java)
            .observe(this, Observer {
                refreshAvatar()
            })
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The file name is the MD5 of the login name plus ".png", so each account maps to one
        // stable file that repeated uploads reuse.
        cropFile =
            ImageUtil.createFile(Md5Util.getMD5(UserInfoManager.getLoginName() + ".png"))
        refreshUserInfo()
        mBinding.llAvatar.setOnClickListener {
            requestStoragePermission()
        }
    }

    /**
     * A null or empty avatar sets the default drawable directly. Otherwise Glide loads the avatar
     * with the same default as both placeholder and error image.
     */
    private fun refreshAvatar() {
        val avatar = UserInfoManager.getAvatar()
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(this)
                .load(avatar)
                .placeholder(com.fenvolin.user.R.drawable.icon_default_avatar)
                .error(com.fenvolin.user.R.drawable.icon_default_avatar)
                .into(mBinding.ivAvatar)
        } else {
            mBinding.ivAvatar.setImageResource(com.fenvolin.user.R.drawable.icon_default_avatar)
        }
    }

    override fun getDefaultTitle(): String {
        return "我的账户"
    }

    override fun getTitleBarMode(): Int {
        return 2
    }

    /**
     * Every field reads the current login info, and a missing value at any level shows as empty
     * text.
     */
    private fun refreshUserInfo() {
        refreshAvatar()
        mBinding.tvUserAccount.text = UserInfoManager.getLoginName()
        mBinding.tvWorkAccount.text =
            UserInfoManager.getLoginInfo()?.loginAccount?.uid ?: ""
        mBinding.tvUserName.text =
            UserInfoManager.getLoginInfo()?.loginAccount?.fullname ?: ""
        mBinding.tvPhone.text =
            ValidateUtil.mobileEncrypt(UserInfoManager.getLoginInfo()?.loginAccount?.mobile) ?: ""
        mBinding.tvWx.text =
            UserInfoManager.getLoginInfo()?.loginAccount?.wechatNumber ?: ""
        mBinding.tvUserType.text =
            UserInfoManager.getLoginInfo()?.loginAccount?.employeeType ?: ""
        mBinding.tvIdcard.text =
            UserInfoManager.getLoginInfo()?.loginAccount?.idcard ?: ""
        mBinding.tvEmail.text=
            UserInfoManager.getLoginInfo()?.loginAccount?.email ?: ""
        // Falls back to an empty label for unknown certificate codes.
        mBinding.tvIdcardType.text=getCertificateTypeName()

    }


}

/*
 * Drives the user tab. It shows the logged-in user's avatar, name and organization, badge counts
 * for three task lists and the cache size, and routes taps to scanning, avatar change, account
 * pages, cache clearing and logout. initData subscribes to the view model's badge and
 * avatar-upload LiveData and to two bus keys: "USER_INFO_UPDATE" redraws the profile, and
 * "LOGIN_AGAIN" re-authenticates with the stored credentials. loadUserProfile runs from lazyLoad
 * and on update events, and it also requests badge counts, whose result returns through
 * newsNumInfoLiveData. An avatar change runs through the storage permission, the select dialog,
 * takePhoto, uploadHeadIcon, avatarLiveData and finally UserInfoManager.updateUserInfo.
 */
package user.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.fenvolin.common.activity.CustomScanActivity
import com.fenvolin.common.base.BaseBindingFragment
import com.fenvolin.common.base.BaseRequestParam
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.dialog.CommonAlertDialog
import com.fenvolin.common.dialog.DialogFactory
import com.fenvolin.common.dialog.SimpleSelectDialog
import com.fenvolin.common.extension.subscribeData
import com.fenvolin.common.manager.CameraPhotoManager
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.model.LoginInfo
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.NetworkScheduler
import com.fenvolin.common.utils.ImageUtil
import com.fenvolin.common.utils.Md5Util
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.common.utils.encrypt.EnCodeUtils
import com.fenvolin.common.utils.permission.Consumer
import com.fenvolin.common.utils.permission.privacy.PermissionStrategy
import com.fenvolin.common.widget.CommonCallBack
import com.fenvolin.user.R
import com.fenvolin.user.databinding.FragmentUserBinding
import com.fenvolin.user.model.NewsNumInfo
import com.fenvolin.user.viewmodel.UserViewModel
import java.io.File
import user.api.UserApi
import user.utils.CacheUtil

class UserFragment : BaseBindingFragment<FragmentUserBinding, UserViewModel>(), View.OnClickListener {

    /**
     * Fixed destination for every new avatar image. It is set in initViews, and takePhoto relies
     * on it being set before a capture succeeds.
     */
    private var avatarFile: File? = null

    override fun getLayoutRes(): Int {
        return R.layout.fragment_user
    }

    override fun initData() {
        mViewModel?.newsNumInfoLiveData?.observe(this, Observer {
            updateBadgeCounts(it)
        })
        mViewModel?.avatarLiveData?.observe(this, Observer {
            // The loading dialog opened in takePhoto is closed for every result. An empty value is
            // treated as a failed upload: it shows no toast and leaves the user info unchanged.
            dismissLoadingDialog()
            if (it.isNullOrEmpty()) return@Observer
            ToastUtil.showShort("上传成功")
            UserInfoManager.updateUserInfo(it)
        })
        // Any LoginInfo posted on this key only triggers a redraw from UserInfoManager; the posted
        // value itself is never read.
        LiveDataBus.getInstance().with("USER_INFO_UPDATE", LoginInfo::class.java).observe(this, Observer {
            loadUserProfile()
        })
        // The Boolean payload is ignored, so every event starts a new authentication request.
        LiveDataBus.getInstance().with("LOGIN_AGAIN", Boolean::class.java).observe(this, Observer {
            reLogin()
        })
    }

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        // Sets dark status-bar text while the view is built; onVisible switches it to light
        // whenever the fragment becomes visible.
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(true)
        immersionBar.init()
        // The hashed input is the login name with ".png" appended, so login name "abc" hashes
        // "abc.png". One account therefore always reuses one file name.
        avatarFile = ImageUtil.createFile(Md5Util.getMD5(UserInfoManager.getLoginName()+".png"))
        mBinding.tvVersionInfo.text = "v1.6.2"
        mBinding.ivScan.setOnClickListener(this)
        mBinding.ivAvatar.setOnClickListener(this)
        mBinding.llUserInfo.setOnClickListener(this)
        mBinding.ivCode.setOnClickListener(this)
        mBinding.llMyAccount.setOnClickListener(this)
        mBinding.llAccountSafe.setOnClickListener(this)
        mBinding.llClearCache.setOnClickListener(this)
        mBinding.llLogout.setOnClickListener(this)
        mBinding.llTodo.setOnClickListener(this)
        mBinding.llToRead.setOnClickListener(this)
        mBinding.llLastInfo.setOnClickListener(this)
    }

    private fun requestStoragePermission() {
        PermissionStrategy.with(requireActivity())
                .requestMulti(getString(com.fenvolin.common.R.string.privacy_storage_photo), object : Consumer() {
                    override fun accept(list: MutableList<String>?, granted: Boolean) {
                        super.accept(list, granted)
                        if (granted) {
                            showAvatarDialog()
                        }
                    }
                }, 1, 2)
    }

    private fun requestCameraPermission() {
        PermissionStrategy.with(requireActivity())
                .requestMulti(getString(com.fenvolin.common.R.string.privacy_camera_scan), object : Consumer() {
                    override fun accept(list: MutableList<String>?, granted: Boolean) {
                        super.accept(list, granted)
                        if (granted) {
                            startActivity(Intent(requireActivity(), CustomScanActivity::class.java))
                        }
                    }
                }, 1, 2)
    }

    private fun showLogoutDialog() {
        val dialog = DialogFactory.createAlertDialog("提示",
                "确认退出当前账号吗？",
                "确认", "取消", object : CommonAlertDialog.OnButtonClickListener {
            // Clears the session, opens the login route with loginJumpStatus 1 and finishes the
            // host activity. Cancel just closes the dialog.
            override fun onPositiveClick(view: View?) {
                UserInfoManager.logout()
                SchemeManager.startCommonJump("/user/LoginActivity", false, mapOf("loginJumpStatus" to 1))
                activity?.finish()
            }

            override fun onNegativeClick(view: View?) {

            }
        })
        dialog.show(childFragmentManager)
    }

    private fun showAvatarDialog() {
        val dialog = DialogFactory.createSimpleSelectDialog(listOf("拍照", "从相册中获取"), null,
                "修改头像", null, object : SimpleSelectDialog.OnSelectItemListener {
            // The index, 0 for the first item and 1 for the second, is passed unchanged to
            // tryToPhoto. Reordering this list therefore changes what that call receives.
            override fun onItemSelected(position: Int) {
                takePhoto(position)
            }

        })
        dialog.show(childFragmentManager)
    }

    /**
     * Draws the profile for the first time, which also requests the badge counts.
     */
    override fun lazyLoad() {
        loadUserProfile()
    }

    /**
     * Sends the stored login name and the stored password, passed through EnCodeUtils.encode,
     * together with the BaseRequestParam common fields. On success, LoginAccountCallback writes
     * the returned account back into UserInfoManager. Because of the safe calls, nothing is sent
     * when ApiClient.instance is null.
     */
    private fun reLogin() {
        val api = ApiClient.instance?.createRetrofit(UserApi::class)
        api?.authenticate(
                BaseRequestParam().addCommonParamWithMap(
                        mapOf(
                                "userName" to UserInfoManager.getLoginName(),
                                "password" to EnCodeUtils.encode(UserInfoManager.getLoginPassword())
                        )
                )
        )?.compose(NetworkScheduler.compose())
                ?.subscribeData(LoginAccountCallback.instance)
    }

    private fun takePhoto(position: Int) {
        CameraPhotoManager.tryToPhoto(requireActivity(), position, object : CommonCallBack<File>() {
            override fun onSuccess(file: File?) {
                // Moves the captured file onto avatarFile, so the upload reads the same path each
                // time.
                file?.renameTo(avatarFile)
                showLoadingDialog("正在上传")
                // The result returns through avatarLiveData, whose observer closes this dialog.
                mViewModel?.uploadHeadIcon(avatarFile!!)
            }

            // A failure shows nothing and leaves the screen unchanged.
            override fun onFailure(errorCode: String?, errorMsg: String?) {
            }
        })
    }

    private fun updateBadgeCounts(newsNumInfo: NewsNumInfo?) {
        // A badge is shown only for a count above zero, and a null count is treated as 0. Example:
        // count1 = 3, count2 = null and count3 = 0 show "3" on the to-do badge and hide the other
        // two badges, whose text becomes "0".
        newsNumInfo?.let {
            mBinding.tvTodoCount.visibility = if ((it.count1 ?: 0) > 0) View.VISIBLE else View.GONE
            mBinding.tvToReadCount.visibility = if ((it.count2 ?: 0) > 0) View.VISIBLE else View.GONE
            mBinding.tvLastInfoCount.visibility = if ((it.count3 ?: 0) > 0) View.VISIBLE else View.GONE
            mBinding.tvTodoCount.text = (it.count1 ?: 0).toString()
            mBinding.tvToReadCount.text = (it.count2 ?: 0).toString()
            mBinding.tvLastInfoCount.text = (it.count3 ?: 0).toString()
        } ?: kotlin.run {
            mBinding.tvTodoCount.visibility = View.GONE
            mBinding.tvToReadCount.visibility = View.GONE
            mBinding.tvLastInfoCount.visibility = View.GONE
            mBinding.tvTodoCount.text = "0"
            mBinding.tvToReadCount.text = "0"
            mBinding.tvLastInfoCount.text = "0"
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_scan -> {
                requestCameraPermission()
            }
            R.id.iv_avatar -> {
                requestStoragePermission()
            }
            R.id.iv_code -> {
                SchemeManager.startCommonJump("/user/QrcodeActivity", true)
            }
            R.id.ll_my_account -> {
                SchemeManager.startCommonJump("/user/UserInfoActivity", true)
            }
            R.id.ll_account_safe -> {
                SchemeManager.startCommonJump("/user/UserInfoManagerActivity", true)
            }
            R.id.ll_clear_cache -> {
                // After clearing, the label shows "OK" instead of a recomputed size; onResume
                // recalculates the size on the next resume.
                CacheUtil.clearAllCache(requireActivity())
                mBinding.tvCache.text = "OK"
            }
            R.id.ll_logout -> {
                showLogoutDialog()
            }
            R.id.ll_todo -> {
                SchemeManager.startCommonJump("/app/tab?index=0&todoType=2")
            }
            R.id.ll_to_read -> {
                SchemeManager.startCommonJump("/app/tab?index=0&todoType=3")
            }
            R.id.ll_last_info -> {
                SchemeManager.startCommonJump("/app/tab?index=0&todoType=1")
            }
        }
    }


    override fun onResume() {
        super.onResume()
        try {
            // The size is recomputed on every resume. If computing it throws, the label falls back
            // to "OK", the same text shown after clearing.
            mBinding.tvCache.text = CacheUtil.getTotalCacheSize(requireActivity())
        } catch (e: Exception) {
            e.printStackTrace()
            mBinding.tvCache.text = "OK"
        }
    }

    override fun onVisible(isFirstVisible: Boolean) {
        super.onVisible(isFirstVisible)
        // Runs on every visibility change and overrides the dark status-bar text set in initViews.
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(false)
        immersionBar.init()
    }

    private fun loadUserProfile() {
        // A logged-in user gets the avatar, name, organization and a badge refresh. Otherwise the
        // defaults below are shown and no badge request is made.
        if (UserInfoManager.isLogin()) {
            val avatar = UserInfoManager.getAvatar()
            if (!TextUtils.isEmpty(avatar)) {
                val avatarResId = R.drawable.icon_default_avatar
                // The default avatar is shown while the image loads and if loading fails.
                Glide.with(this).load(avatar).placeholder(avatarResId).error(avatarResId).into(mBinding.ivAvatar)
            } else {
                mBinding.ivAvatar.setImageResource(R.drawable.icon_default_avatar)
            }

            val displayName = UserInfoManager.getDisplayName()
            val fullName = UserInfoManager.getFullName()
            // Name precedence is full name, then display name, then the prompt to set a nickname.
            // Example: an empty fullName and displayName "abc" show "abc".
            val name = if (TextUtils.isEmpty(fullName))
                if (TextUtils.isEmpty(displayName)) "点击设置昵称" else displayName
            else
                fullName

            val loginInfo = UserInfoManager.getLoginInfo()
            val groupName = loginInfo?.loginAccount?.organizationName
            mBinding.tvName.text = name
            // The organization line is hidden when the account has no organization name, including
            // when no LoginInfo is stored.
            if (TextUtils.isEmpty(groupName)) {
                mBinding.tvGroup.visibility = View.GONE
            } else {
                mBinding.tvGroup.visibility = View.VISIBLE
                mBinding.tvGroup.text = groupName
            }

            // The counts arrive later through newsNumInfoLiveData and are drawn by
            // updateBadgeCounts.
            mViewModel?.fetchNewsNum()
        } else {
            mBinding.ivAvatar.setImageResource(R.drawable.icon_default_avatar)
            mBinding.tvName.text = "未登录"
            mBinding.tvGroup.visibility = View.GONE
        }
    }
}

package com.fenvolin.common.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

/**
 * A tab page whose view is the binding VB of getLayoutRes(), with a view model VM; initViews and
 * initData run once the view exists, lazyLoad when the page is first shown.
 */
abstract class BaseBindingFragment<VB : ViewBinding, VM : BaseViewModel> : LazyLoadFragment() {

    lateinit var mBinding: VB
    var mViewModel: VM? = null
    private var loadingDialog: Dialog? = null

    abstract fun getLayoutRes(): Int

    abstract fun initViews(rootView: View, savedInstanceState: Bundle?)

    open fun initData() {}

    override fun lazyLoad() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val types = BaseBindingActivity.bindingTypes(javaClass, BaseBindingFragment::class.java)
        val view = inflater.inflate(getLayoutRes(), container, false)
        @Suppress("UNCHECKED_CAST")
        mBinding = types[0].getMethod("bind", View::class.java).invoke(null, view) as VB
        @Suppress("UNCHECKED_CAST")
        mViewModel = ViewModelProvider(
            this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
        )[types[1] as Class<VM>]
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view, savedInstanceState)
        initData()
    }

    fun showLoadingDialog() = showLoadingDialog("")

    fun showLoadingDialog(msg: String) {
        if (loadingDialog == null) loadingDialog = BaseActivity.createLoadingDialog(requireActivity())
        BaseActivity.setLoadingText(loadingDialog!!, msg)
        loadingDialog!!.show()
    }

    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    override fun onDestroyView() {
        dismissLoadingDialog()
        super.onDestroyView()
    }
}

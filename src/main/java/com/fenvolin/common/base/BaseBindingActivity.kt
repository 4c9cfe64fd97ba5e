package com.fenvolin.common.base

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * An activity whose content is the binding VB of getLayoutRes(), with a view model VM; both
 * classes are read from the type arguments.
 */
abstract class BaseBindingActivity<VB : ViewBinding, VM : BaseViewModel> : BaseActivity() {

    lateinit var mBinding: VB
    var mViewModel: VM? = null

    override fun createContentView(inflater: LayoutInflater): View {
        val types = bindingTypes(javaClass, BaseBindingActivity::class.java)
        val view = inflater.inflate(layoutRes, null, false)
        @Suppress("UNCHECKED_CAST")
        mBinding = types[0].getMethod("bind", View::class.java).invoke(null, view) as VB
        @Suppress("UNCHECKED_CAST")
        mViewModel = ViewModelProvider(
            this, ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        )[types[1] as Class<VM>]
        return view
    }

    companion object {
        /** The classes given for base's type parameters by cls or the class it extends. */
        fun bindingTypes(cls: Class<*>, base: Class<*>): List<Class<*>> {
            var c: Class<*> = cls
            while (c.superclass != base) c = c.superclass
            return (c.genericSuperclass as ParameterizedType).actualTypeArguments.map {
                (if (it is ParameterizedType) it.rawType else it) as Class<*>
            }
        }
    }
}

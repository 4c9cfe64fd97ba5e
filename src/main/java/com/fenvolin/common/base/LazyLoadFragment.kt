/*
 * Tracks whether a fragment is really visible by combining user visible hints, show/hide and
 * pause/resume, and calls lazyLoad the first time it becomes visible after its view is created.
 * Every path leads to dispatchUserVisibleHint, which ignores repeats, will not turn visible while
 * the parent is not, and records the result in isSupportUserVisible. Each change is pushed down to
 * child LazyLoadFragments so that nested fragments follow their parent.
 */
package com.fenvolin.common.base

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

/**
 * Fragment 懒加载
 *
 */
abstract class LazyLoadFragment : BaseFragment() {

    /**
     * 视图是否已经初始化
     */
    private var mViewCreated = false

    /**
     * 当前是否可见
     */
    var isSupportUserVisible = false

    /**
     * view是 是否第一次调用可见
     */
    private var mIsFirstVisible = true


    /**
     * 初始数据。如果有多个界面数据的初始化，可重写此方法
     */
    abstract fun lazyLoad()


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hints that arrive before this point are ignored; onResume picks them up later through
        // userVisibleHint.
        mViewCreated = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This resets so visibility hints wait for the recreated view, and lazyLoad runs again
        // once that view becomes visible.
        mViewCreated = false
        mIsFirstVisible = true
    }

    /**
     * 父容器是否可见
     */
    private fun isParentVisible(): Boolean {
        val fragment: Fragment? = parentFragment
        if (fragment != null) {
            return if (fragment is LazyLoadFragment) {
                fragment.isSupportUserVisible
            } else {
                // A top-level fragment with no parent counts as visible below.
                fragment.isVisible
            }
        }
        return true
    }

    /**
     * 分发子类容器可见性
     */
    private fun dispatchChildVisibleState(visible: Boolean) {
        val fragmentManager = childFragmentManager
        val fragments =
            fragmentManager.fragments

        if (!fragments.isNullOrEmpty()) {
            for (child in fragments) {
                // Only shown children holding the hint are told, so in a pager only the current
                // child page turns visible.
                if (child is LazyLoadFragment && !child.isHidden && child.userVisibleHint) {
                    child.dispatchUserVisibleHint(visible)
                }
            }
        }

    }

    /**
     * 加载数据 回调 统一调此方法
     */
    open fun onVisible(isFirstVisible: Boolean) {
        if (isFirstVisible) { //第一次可见
            lazyLoad()
        }
    }

    /**
     * 不可见 回调
     */
    open fun onInvisible() {

    }


    /**
     * 懒加载核心处理
     */
    private fun dispatchUserVisibleHint(visible: Boolean) {
        // Turning invisible always goes through; only turning visible waits for the parent.
        if (visible && !isParentVisible()) {
            return
        }
        //相同不再分发, 如 父不可见 -> show()
        if (isSupportUserVisible == visible) {
            return
        }
        // Set before the callbacks run, so nested dispatches stop at the equality check.
        isSupportUserVisible = visible
        if (visible) {
            // Example: the first show calls lazyLoad, a hide and re-show passes false and does not
            // reload, and after onDestroyView the next show loads again.
            if (mIsFirstVisible) {
                mIsFirstVisible = false
                onVisible(true)
            } else {
                onVisible(false)
            }
            // Children are told after this fragment's state is set, so their isParentVisible reads
            // true.
            dispatchChildVisibleState(true)
        } else {
            //我 -> 子不可见 -> 子更新状态 &回调 onInvisible
            dispatchChildVisibleState(false)
            onInvisible()
        }
    }

    /**
     * 实现Fragment数据的缓加载.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (mViewCreated) {
            if (isVisibleToUser && !isSupportUserVisible) {
                //我可见且父可见 ->子可见
                dispatchUserVisibleHint(true)
            } else if (!isVisibleToUser && isSupportUserVisible) {
                //  我不可见 → 子不可见。.
                dispatchUserVisibleHint(false)
            }
        }
    }

    /**
     * 显示/隐藏变化
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            dispatchUserVisibleHint(false)
        } else {
            dispatchUserVisibleHint(true)
        }
    }

    /**
     * isSupportUserVisible(true) —> . onInvisible() → isSupportUserVisible = false
     */
    override fun onPause() {
        super.onPause()
        if (isSupportUserVisible && userVisibleHint) {
            dispatchUserVisibleHint(false)
        }
    }

    /**
     * ! isSupportUserVisible() -> . onVisible() → isSupportUserVisible = true
     */
    override fun onResume() {
        super.onResume()
        // Also covers a hint set before the view existed; mIsFirstVisible is still true then, so
        // lazyLoad runs here.
        if (!isHidden && !isSupportUserVisible && userVisibleHint) {
            dispatchUserVisibleHint(true)
        }
    }


}

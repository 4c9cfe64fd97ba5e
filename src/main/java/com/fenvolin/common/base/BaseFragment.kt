package com.fenvolin.common.base

import androidx.fragment.app.Fragment

/**
 * The fragments' base.
 */
abstract class BaseFragment : Fragment()

package com.syvetor.basis.base.fragment

import androidx.fragment.app.Fragment

/** Root of the app's fragments. */
abstract class BaseFragment : Fragment()

package com.bralero.mobile.fragment

import com.bralero.common.scan.utils.SpUtil
import com.common.scanner.Constant

/**
 * Second half of the home screen's first-start hint: scrolls the tool tiles back to the first one
 * and records that the hint was shown, so it does not run again.
 */
class ScrollRunnable(private val fragment: HomeMainFragment) : Runnable {
    override fun run() {
        if (!fragment.isAdded || fragment.view == null) return
        fragment.binding.mRecyclerView.smoothScrollToPosition(0)
        SpUtil.saveBoolean(fragment.mActivity, Constant.IS_SHOW_HOME_ANIMATION, true)
    }
}

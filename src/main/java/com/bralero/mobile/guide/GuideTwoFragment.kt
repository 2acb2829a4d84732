/*
 * Guide page with no behaviour of its own: BaseFragment inflates its binding, and its three empty
 * setup hooks leave only the layout.
 */
package com.bralero.mobile.guide

import com.bralero.mobile.databinding.FragmentGuideTwoBinding
import com.common.scanner.activity.BaseFragment

/**
 * A page of the first-run guide.
 */
class GuideTwoFragment : BaseFragment<FragmentGuideTwoBinding>(FragmentGuideTwoBinding::inflate) {
    override fun initView() {
    }

    override fun initData() {
    }

    override fun initListener() {
    }
}

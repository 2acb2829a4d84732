/*
 * Shows a three-page onboarding pager and leaves it for MainActivity. The fragments are built in
 * initData, and the pager's bottom margin is set once the next-button layout has been measured.
 * onPageSelected keeps isDefault in step with the visible page, and that index chooses both the
 * background image and what the next button does. Swiping left on the last page, tapping next on
 * the last page, or pressing back all exit through goToVipPage. Font scaling is forced back to the
 * default through the getResources override.
 */
package com.bralero.mobile

import android.content.res.Configuration
import android.content.res.Resources
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bralero.common.scan.utils.DisplayUtil
import com.bralero.common.scan.utils.SpUtil
import com.bralero.common.scan.utils.StartActivityUtil
import com.bralero.mobile.databinding.ActivityGuideBinding
import com.bralero.mobile.guide.GuideOneFragment
import com.bralero.mobile.guide.GuideThreeFragment
import com.bralero.mobile.guide.GuideTwoFragment
import com.common.scanner.activity.BaseActivity
import com.common.scanner.adapter.XFragmentAdapter
import com.common.scanner.utils.StatisticsUtils
import com.gyf.immersionbar.ImmersionBar

class GuideActivity : BaseActivity<ActivityGuideBinding>(ActivityGuideBinding::inflate) {
    /**
     * Touch-down coordinates; each move is measured against them to detect a horizontal drag of
     * more than 50px.
     */
    private var xDown = 0f
    private var yDown = 0f
    private val fragments: MutableList<Fragment> = ArrayList()
    /**
     * Index of the selected page, written only by onPageSelected; starts at 0, the first page.
     */
    var isDefault = 0
    private var imageViews: Array<ImageView>? = null

    override fun initView() {
        StatisticsUtils.getInstance(this).onClickStatistics("guide_show")
        getBottomHeight()
        //动画效果
        val animation = TranslateAnimation(-10f, 20f, 0f, 0f)
        animation.setDuration(800)
        animation.setRepeatMode(Animation.REVERSE)
        animation.setRepeatCount(Animation.INFINITE)
        binding!!.ivVipGuide.startAnimation(animation)
    }
    private fun getBottomHeight() {
        // post waits until slNextLayout has been laid out so its height is real; e.g. a height of
        // 150px on a density-3 screen gives a bottomMargin of 150+300=450px, keeping the pages
        // above the button.
        binding!!.slNextLayout.post(Runnable {
            val bottom_center = binding!!.slNextLayout.height
            val layoutParams = binding!!.mViewPager.layoutParams as FrameLayout.LayoutParams
            layoutParams.bottomMargin = bottom_center+ DisplayUtil.dip2px(this, 100f)
            binding!!.mViewPager.layoutParams =layoutParams
        })
    }

    override fun initData() {
        setImmersionBar()
        initFragment()
    }
    private fun setImmersionBar(){
        ImmersionBar.with(this)
            .titleBar(binding!!.toolbar,true)
            .keyboardEnable(true)
            .transparentNavigationBar()
            .init()
    }
    override fun initListener() {
        // Returning false lets ViewPager still handle the swipe itself; a leftward move past 50px
        // while isDefault is 2 of 3 pages exits the guide.
        binding!!.mViewPager.setOnTouchListener(View.OnTouchListener { v, event ->
            if (event == null) return@OnTouchListener false
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    xDown = event.x
                    yDown = event.y
                }

                MotionEvent.ACTION_MOVE -> if (event.pointerCount == 1) {
                    // 左滑，滑到最后一页时要显示VIP
                    if (event.x - xDown > 50) {

                    } else if (event.x - xDown < -50) {
                        if (isDefault + 1 == fragments.size) {
                            goToVipPage()
                        }
                    }
                }
            }
            false
        })
        binding!!.mViewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                isDefault = position
                setTextView(isDefault)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // On the last page a tap exits; otherwise it advances one page, and onPageSelected then
        // updates isDefault and the background.
        binding!!.slNextLayout.setOnClickListener(View.OnClickListener {
            if (isDefault == fragments.size - 1) {
                binding!!.mViewPager.currentItem = isDefault
                goToVipPage()
            } else {
                setTextView(isDefault)
                binding!!.mViewPager.currentItem = isDefault + 1
            }
        })
    }

    /**
     * The indexes follow the fragment order in initFragment; any index outside 0..2 leaves the
     * image unchanged.
     */
    private fun setTextView(i: Int) {
        when(i){
            0-> binding!!.ivBg.setImageResource(com.common.scanner.R.mipmap.ic_guide_bg_two)
            1-> binding!!.ivBg.setImageResource(com.common.scanner.R.mipmap.ic_guide_bg_one)
            2-> binding!!.ivBg.setImageResource(com.common.scanner.R.mipmap.ic_guide_bg_three)
        }
    }

    private fun goToVipPage() {
        // A drag reports many moves past the threshold; the first one leaves the guide.
        if (isFinishing) return
        // Stores the isGuide flag before starting MainActivity, then closes this screen.
        SpUtil.saveBoolean(this, "isGuide", true)
        StartActivityUtil.startActivity(this, MainActivity::class.java)
        finish()
    }

    private fun initFragment() {
        // Clearing first keeps the list at exactly three pages if this runs again.
        fragments.clear()
        fragments.add(GuideTwoFragment())
        fragments.add(GuideOneFragment())
        fragments.add(GuideThreeFragment())
        // The pager shows pages in list order, so positions 0..2 match the cases in setTextView.
        val adapter = XFragmentAdapter(supportFragmentManager, fragments, null)
        binding!!.mViewPager.adapter = adapter
    }
    override fun onBackPressed() {
        // Back never returns to an earlier page; it exits the guide the same way the last page
        // does.
        goToVipPage()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.fontScale != 1f) //非默认值
            // Reading resources runs the override below, which resets the font scale; the returned
            // value itself is unused.
            resources
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Any font scale other than 1 is replaced with a default Configuration, so this screen ignores
     * the system text size; updateConfiguration changes the returned Resources in place.
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        if (res.configuration.fontScale != 1f) { //非默认值
            val newConfig = Configuration()
            newConfig.setToDefaults() //设置默认
            res.updateConfiguration(newConfig, res.displayMetrics)
        }
        return res
    }
}

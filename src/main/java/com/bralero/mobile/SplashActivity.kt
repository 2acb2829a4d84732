/*
 * Plays a splash animation once and then sends the user to the next screen. While the view is set
 * up, the app's billing client is attached as a lifecycle observer and an app-open event is
 * logged. The Lottie animation file is chosen by the theme status, and the view's height is scaled
 * from its width. When the animation ends, setPageConfig routes on stored flags and VIP status,
 * then finishes this activity.
 */
package com.bralero.mobile

import android.animation.Animator
import android.widget.LinearLayout

import com.bralero.common.scan.utils.SpUtil
import com.bralero.common.scan.utils.StartActivityUtil
import com.bralero.mobile.databinding.ActivitySplashBinding
import com.bralero.mobile.utils.UserConfigUtils
import com.common.scanner.activity.BaseActivity
import com.common.scanner.utils.UiModeHelper
import com.gg.statistics.AppsflyerUtil
import com.elrevan.googleplay.BillingApp
import com.elrevan.googleplay.BillingClientLifecycle

class SplashActivity : BaseActivity<ActivitySplashBinding>(ActivitySplashBinding::inflate) {
    private lateinit var billingClientLifecycle: BillingClientLifecycle  // 用lateinit延迟初始化
    override fun initView() {
        //获取引用
        billingClientLifecycle = (application as BillingApp).billingClientLifecycle
        lifecycle.addObserver(billingClientLifecycle)//添加observer 获取状态
        AppsflyerUtil.logEvent(this, "af_app_opened")
        binding.lottieAnim.setIgnoreDisabledSystemAnimations(true)
        if (UiModeHelper.getThemeStatus(this)){
            binding.lottieAnim.setAnimation("splash_w.json")

        }else{
            binding.lottieAnim.setAnimation("splash_b.json")

        }
        binding.lottieAnim.setImageAssetsFolder( "images/") // 目录

        binding.lottieAnim.loop(true)
        binding.lottieAnim.playAnimation()
        // Set after loop(true), so the repeat count ends at 0 and the animation plays once;
        // without this, onAnimationEnd would not fire and the screen would never route on.
        binding.lottieAnim.setRepeatCount(0);
        // Posted so that it runs after layout, when the width has been measured rather than still
        // 0.
        binding.lottieAnim.post {
            val params=binding.lottieAnim.layoutParams as  LinearLayout.LayoutParams
            // Keeps a 768:2475 aspect with integer math; for example, a width of 1080 gives
            // 1080*2475/768 = 3480.
            params.height= binding.lottieAnim.width*2475/768
            binding.lottieAnim.layoutParams=params
        }
    }

    override fun initListener() {
        binding.lottieAnim.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }
            // The end of the single play is the only trigger for leaving the splash.
            override fun onAnimationEnd(animation: Animator) {
                setPageConfig()
            }
            override fun onAnimationCancel(animation: Animator) {

            }
            override fun onAnimationRepeat(animation: Animator) {

            }
        })

    }

    private fun setPageConfig() {
        // The guide is shown until "isGuide" is stored as true; after that, VIP users go to
        // MainActivity and all others to GuideVipActivity.
        if (!SpUtil.getBoolean(this, "isGuide")) {
            StartActivityUtil.startActivity(this@SplashActivity, GuideActivity::class.java)
        } else {
            SpUtil.saveBoolean(this@SplashActivity, "isFirst", true)
            if (!UserConfigUtils.isVip(this@SplashActivity)) {
                StartActivityUtil.startActivity(this@SplashActivity, GuideVipActivity::class.java)
            } else {
                StartActivityUtil.startActivity(this@SplashActivity, MainActivity::class.java)
            }
        }
        // The splash is done once it has routed on; Back from the next screen leaves the app.
        finish()
    }

    override fun initData() {
    }
}

package com.elrevan.googleplay.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bralero.common.scan.utils.StartActivityUtil
import com.bralero.mobile.activity.UserConfigActivity

/**
 * The terms (xy_type 1) or the privacy policy (xy_type 2): hands over to the app's page for them.
 */
class PrivacyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = Bundle()
        bundle.putBoolean("isUserAgreement", intent.getIntExtra("xy_type", 2) == 1)
        StartActivityUtil.startActivity(this, UserConfigActivity::class.java, bundle)
        finish()
    }
}

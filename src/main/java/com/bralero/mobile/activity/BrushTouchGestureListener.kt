/*
 * Subclasses the doodle touch gesture listener for the brush editor. Its one override hands the
 * scale-item flag straight to the base class.
 */
package com.bralero.mobile.activity

import com.bralero.common.scan.doodle.DoodleOnTouchGestureListener
import com.bralero.common.scan.doodle.DoodleView

class BrushTouchGestureListener(view: DoodleView,callback: DoodleOnTouchGestureListener.ISelectionListener) : DoodleOnTouchGestureListener(view,callback) {

    override fun setSupportScaleItem(supportScaleItem: Boolean) {
        super.setSupportScaleItem(supportScaleItem)
    }
}

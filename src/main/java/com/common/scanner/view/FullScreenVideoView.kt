/*
 * A VideoView whose measured size is either the full size the parent offers or, after setSizeX
 * supplies a width and height, a size scaled to that ratio. onMeasure reads the two stored numbers
 * on every pass, while setSizeX only stores them and posts an invalidate.
 */
package com.common.scanner.view

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

open class FullScreenVideoView : VideoView {
    //全屏播放
    private var widthX: Int? = 0
    /**
     * A zero or null widthX selects full-screen measuring. heightX is read only when widthX is
     * non-zero.
     */
    private var heightX: Int? = 0

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var newWidthMeasureSpec = widthMeasureSpec
        var newHeightMeasureSpec = heightMeasureSpec
        // Each branch below keeps one offered dimension and derives the other from the
        // widthX:heightX ratio. Equal values, or cases no branch matches, fall back to the offered
        // size.
        if (widthX != null && widthX != 0) { //非全屏模式

            val width: Int = getDefaultSize(0, widthMeasureSpec)
            val height: Int = getDefaultSize(0, heightMeasureSpec)

            if (widthX == heightX) {
                setMeasuredDimension(width, height)
            } else if (heightX!! > widthX!! && width > widthX!!) {
                val specSize: Int = heightX!! * width
                val specMode: Int = specSize / widthX!!
                setMeasuredDimension(width, specMode)
            } else if (widthX!! > heightX!! && height > heightX!!) {
                val specSize: Int = widthX!! * height
                val specMode: Int = specSize / heightX!!
                setMeasuredDimension(specMode, height)
            } else if (heightX!! > widthX!! && widthX!! > width) {
                val specSize: Int = heightX!! * width
                val specMode1: Int = specSize / widthX!!
                setMeasuredDimension(width, specMode1)
            } else if (widthX!! > heightX!! && heightX!! > height) {
                val specSize: Int = widthX!! * height
                val width: Int = specSize / heightX!!
                setMeasuredDimension(width, height)
            } else {
                setMeasuredDimension(width, height)
            }
        } else {    //全屏模式
            newWidthMeasureSpec = getDefaultSize(0, newWidthMeasureSpec)
            newHeightMeasureSpec = getDefaultSize(0, newHeightMeasureSpec)
            setMeasuredDimension(newWidthMeasureSpec, newHeightMeasureSpec)
        }
    }

    //自定义大小
    fun setSizeX(widthSize: Int, heightSize: Int) {
        widthX = widthSize
        heightX = heightSize
        postInvalidate()
    }
}

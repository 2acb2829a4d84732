/*
 * Bottom-anchored dialog that shows a list of TopTitleBean items in a TopTileRycView. Only the
 * three-argument constructor sets the layout, size, theme and list; the one-argument constructor
 * builds a plain Dialog with no content.
 */
package com.common.scanner.view.imageSlected

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import com.common.scanner.R
import com.common.scanner.view.imageSlected.utils.UIUtils
import java.util.ArrayList

class TopTitleDialog : Dialog {
    private var listener: OnItemClickListener? = null

    constructor(context: Context) : super(context)
    constructor(mContext: Context, list: ArrayList<TopTitleBean?>, themeResId: Int) : super(
        mContext,
        themeResId
    ) {
        setContentView(R.layout.selpic_dialog_top_title)
        window!!.setGravity(Gravity.BOTTOM)
        val lp = window!!.attributes
        lp.width = UIUtils.getScreenWidth(context)
        // Full screen width and half the screen height: a 1920-pixel-tall screen gives 960.
        lp.height = UIUtils.getScreenHeight(context) / 2
        // Reassigning the attributes makes the window apply the new size.
        window!!.attributes = lp
        val mRecyclerView: TopTileRycView = findViewById(R.id.mRecyclerView)
        mRecyclerView.setRecycleList(list)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    interface OnItemClickListener {
    }
}

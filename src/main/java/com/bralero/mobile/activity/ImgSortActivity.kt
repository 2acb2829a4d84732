/*
 * Shows the pages of a document in a three-column grid so the user can reorder them by long-press
 * dragging. A long press starts the drag through a manually attached `ItemTouchHelper`, whose
 * `onMove` shifts entries in `fileItemTableModelList` one step at a time. When the finger is
 * released, the grid is rebound so the page numbers match the new order. Tapping finish posts the
 * reordered list in an `EventEditBean` under `EVENT_PICTURE_SORT`, while back closes without
 * posting.
 */
package com.bralero.mobile.activity

import android.os.Vibrator
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.bralero.common.scan.adapter.CommonBaseRVAdapter
import com.bralero.common.scan.event.EvenBusUtil
import com.bralero.common.scan.file.FileScanCommonUtils
import com.bralero.common.scan.glide.ImageLoaderUtils
import com.bralero.common.scan.view.OnRecyclerItemClickListener
import com.bralero.common.scan.weight.model.FileItemTableModel
import com.bralero.mobile.databinding.ActivitySortBinding
import com.chad.library.adapter.base.BaseViewHolder
import com.common.scanner.Constant
import com.common.scanner.R
import com.common.scanner.activity.BaseActivity
import com.common.scanner.bean.EventEditBean

import java.io.File
import java.util.Collections

class ImgSortActivity : BaseActivity<ActivitySortBinding>(ActivitySortBinding::inflate) {

    /**
     * Page order being edited; `onMove` reorders it in place, and finish posts this same list
     * object.
     */
    private var fileItemTableModelList: MutableList<FileItemTableModel> = ArrayList()

    override fun initView() {
        var bundle = intent.getBundleExtra("bundle")
        if (bundle == null) {
            return
        }
        // Unchecked cast: the bundle entry is treated as a mutable list of `FileItemTableModel`.
        fileItemTableModelList = bundle.getSerializable("filePictureList") as MutableList<FileItemTableModel>
        isImmersionBarEnabled = false
        binding.topLayout.tvTitle.text = getText(R.string.str_sort)
        binding.topLayout.tvRight.text = getText(R.string.str_finish)
        binding.topLayout.tvRight.visibility = View.VISIBLE
        binding.topLayout.tvRight.setTextColor(resources.getColor(R.color.colorAccent))
        setRecyclerItemTouchHelper()
    }

    override fun initData() {
        // Three columns, so dragging can go both across and down, which is why `getMovementFlags`
        // allows all four directions for a grid.
        val gridLayoutManager = GridLayoutManager(this, 3)
        binding.mRecyclerView.layoutManager = gridLayoutManager
        adapter = object : CommonBaseRVAdapter<FileItemTableModel>(
            com.bralero.mobile.R.layout.item_sort_image,
            fileItemTableModelList
        ) {
            override fun convertData(
                holder: BaseViewHolder,
                fileItemTableModel: FileItemTableModel
            ) {
                val ivSort: ImageView = holder.getView(com.bralero.mobile.R.id.iv_sort_image)
                // The label comes from the holder's adapter position, so it is only correct after
                // a rebind; `clearView` forces one.
                holder.setText(com.common.scanner.R.id.tv_num, "" + (holder.adapterPosition + 1))
                // File name variant 2 is shown when that file exists on disk; otherwise variant 0
                // in the same folder is displayed.
                val filtered =
                    FileScanCommonUtils.getAbsolutePath(fileItemTableModel) + FileScanCommonUtils.getFileName(
                        2
                    )
                if (File(filtered).exists()) {
                    ImageLoaderUtils.display(ivSort, filtered)
                } else {
                    ImageLoaderUtils.display(
                        ivSort, FileScanCommonUtils.getAbsolutePath(fileItemTableModel) + FileScanCommonUtils.getFileName(
                            0
                        )
                    )
                }
            }
        }
        binding.mRecyclerView.adapter = adapter
    }

    override fun initListener() {
        binding.mRecyclerView.addOnItemTouchListener(object : OnRecyclerItemClickListener(
            binding.mRecyclerView
        ) {
            // Dragging starts only here, because `isLongPressDragEnabled` returns false; the 70 ms
            // vibration confirms that the item has been picked up.
            public override fun onItemLongClick(vh: RecyclerView.ViewHolder) {
                mItemTouchHelper.startDrag(vh)
                var vibrator: Vibrator = (getSystemService(VIBRATOR_SERVICE) as Vibrator)
                vibrator.vibrate(70)
            }

            // Plain taps are ignored on this screen.
            public override fun onItemClick(vh: RecyclerView.ViewHolder) {
            }
        })
        // Sends the list in its current order to whoever listens for `EVENT_PICTURE_SORT`, then
        // closes.
        binding.topLayout.tvRight.setOnClickListener {
            val bean = EventEditBean()
            bean.fileItemTableModelList = fileItemTableModelList
            EvenBusUtil.instance().postEventMesage(Constant.EVENT_PICTURE_SORT, bean)
            finish()
        }
        // Leaves without posting, so listeners keep the old order even though this screen's list
        // was reordered in place.
        binding.topLayout.ivBack.setOnClickListener { finish() }
    }

    /**
     * Assigned in `setRecyclerItemTouchHelper` from `initView`; the long-press handler needs it to
     * start a drag.
     */
    private lateinit var mItemTouchHelper: ItemTouchHelper
    private lateinit var adapter: CommonBaseRVAdapter<FileItemTableModel>
    /**
     * Source and target positions of the most recent `onMove` step, used in `clearView` and in its
     * log lines.
     */
    private var currentFromPosition = 0
    private var currentToPosition = 0
    private var oldCurrentFromPosition = 0
    private var oldCurrentToPosition = 0

    private fun setRecyclerItemTouchHelper() {
        mItemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
            public override fun isLongPressDragEnabled(): Boolean {
                return false
            }

            public override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                // A grid allows drags in four directions and any other layout manager allows up
                // and down only; the swipe flags are 0, so `onSwiped` never has work to do.
                return if (recyclerView.getLayoutManager() is GridLayoutManager) {
                    makeMovementFlags(
                        ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
                        0
                    )
                } else {
                    makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
                }
            }

            public override fun onSwiped(
                viewHolder: RecyclerView.ViewHolder,
                direction: Int
            ) {
            }

            public override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // The item is moved by swapping neighbours so that every entry in between shifts
                // by one. Example: [A,B,C,D] from 0 to 2 gives swap(0,1) → [B,A,C,D], then
                // swap(1,2) → [B,C,A,D].
                var fromPosition = viewHolder.getAdapterPosition()
                //拿到当前拖拽到的item的位置
                var toPosition = target.getAdapterPosition()
                currentFromPosition = fromPosition
                currentToPosition = toPosition
                if (fromPosition < toPosition) {
                    var i = fromPosition
                    while (i < toPosition) {
                        Collections.swap(
                            fileItemTableModelList, i,
                            i + 1
                        )
                        i += 1
                    }
                } else {
                    var i = fromPosition
                    while (i > toPosition) {
                        Collections.swap(
                            fileItemTableModelList, i,
                            i - 1
                        )
                        i -= 1
                    }
                }
                //通知列表项已移动
                adapter.notifyItemMoved(fromPosition, toPosition)
                return true
            }

            public override fun onSelectedChanged(
                viewHolder: RecyclerView.ViewHolder?,
                actionState: Int
            ) {
                super.onSelectedChanged(viewHolder, actionState)
            }

            //手指释放时候恢复item背景颜色
            public override fun clearView(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ) {
                super.clearView(recyclerView, viewHolder)
                // A colour value of 0 gives the released item a transparent background.
                viewHolder.itemView.setBackgroundColor(0)
                if (oldCurrentFromPosition != currentFromPosition || oldCurrentToPosition != currentToPosition) {
                    oldCurrentFromPosition = currentFromPosition
                    oldCurrentToPosition = currentToPosition
                }
                // `notifyItemMoved` does not rebind items, so the number labels would keep their
                // old positions; a full rebind renumbers them from 1.
                adapter.notifyDataSetChanged()
                Log.i("fromPosition", "clearView===currentFromPosition====$currentFromPosition")
                Log.i("fromPosition", "clearView===currentToPosition====$currentToPosition")
            }
        })

        //绑定RecyclerView
        mItemTouchHelper.attachToRecyclerView(binding.mRecyclerView)
    }
}

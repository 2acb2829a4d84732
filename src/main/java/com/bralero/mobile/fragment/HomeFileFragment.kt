/*
 * Lists the user's saved documents, reloading them from FileOperationController on every resume
 * and showing a themed empty view when there are none. Each row opens a detail screen chosen by
 * fileType. Its more button opens FileDetailDialog, whose rename, delete and share callbacks
 * update this list. Sharing is gated on VIP status and file type. A blocked share leaves
 * generalTableModel and isClickShareBt set, so onResume can finish it after the VIP page. A delete
 * posts EVENT_DELETE_FILE, which onEventMsg also answers with a full reload.
 */
package com.bralero.mobile.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.bralero.common.scan.event.EvenBusUtil
import com.bralero.common.scan.event.EventMessage
import com.bralero.common.scan.utils.StartActivityUtil
import com.bralero.common.scan.weight.manager.FileOperationController
import com.bralero.common.scan.weight.model.GeneralTableModel
import com.bralero.mobile.R
import com.bralero.mobile.activity.ImgCountDetailActivity
import com.bralero.mobile.activity.ImgDealActivity
import com.bralero.mobile.activity.ImgExcelDetailActivity
import com.bralero.mobile.activity.ImgSearchFileActivity
import com.bralero.mobile.activity.ImgTxtExtractActivity
import com.bralero.mobile.activity.UserVipActivity
import com.bralero.mobile.adapter.FileDetailAdapter
import com.bralero.mobile.databinding.FragmentFileBinding
import com.bralero.mobile.dialog.FileDetailDialog
import com.bralero.mobile.dialog.FileShareDialog
import com.bralero.mobile.utils.FileTypeSharePopupUtils
import com.bralero.mobile.utils.UserConfigUtils
import com.common.scanner.Constant
import com.common.scanner.activity.BaseFragment
import com.common.scanner.utils.UiModeHelper
import com.common.scanner.view.EmptyRycView
import com.gg.statistics.AppStatistics

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFileFragment :
    BaseFragment<FragmentFileBinding>(FragmentFileBinding::inflate) {
    var adapter: FileDetailAdapter? = null
    private lateinit var emptyRycView: EmptyRycView
    private lateinit var ivEmpty: ImageView
    /**
     * Assigned by getAllFileDbDate. The delete callback removes items from it, so a load must have
     * run before any row can be deleted.
     */
    internal lateinit var generalTableModelList: MutableList<GeneralTableModel>
    /**
     * The document whose share is pending. It is assigned just before isClickShareBt is set to
     * true, so onResume reads it only after it has been set.
     */
    internal lateinit var generalTableModel: GeneralTableModel
    internal var isClickShareBt = false
    override fun initView() {
        AppStatistics.statistics(
            getLContext(),
            Constant.APPLICATION,
            Constant.DOCS_PAGE
        )
    }

    /**
     * initAdapter runs before findViewId. Both must finish before getAllFileDbDate runs, because
     * setEmptyView reads ivEmpty and emptyRycView.
     */
    override fun initData() {
        initAdapter()
        findViewId()
    }

    private fun findViewId() {
        val emptyView = binding.sclAllDocument.emptyView
        ivEmpty = emptyView.findViewById(R.id.iv_empty)
        emptyRycView = emptyView.findViewById(R.id.emptyRycView)
    }

    override fun onResume() {
        super.onResume()
        getAllFileDbDate()
        if (UserConfigUtils.isVip(mActivity) && isClickShareBt ){
            shareFile(generalTableModel)
        } else {
            isClickShareBt = false
        }
    }

    private fun initAdapter() {
        adapter = FileDetailAdapter(ArrayList())
        adapter!!.setOnItemClickListener(object : FileDetailAdapter.OnItemClickListener {
            override fun itemClickListener(item: GeneralTableModel) {
                setItemClickListener(item)
            }

            override fun clickMoreListener(item: GeneralTableModel) {

                val fileDetailDialog = FileDetailDialog(getLContext(), item, R.style.dialog)

                fileDetailDialog.setOnItemClickListener(object : FileDetailDialog.OnItemClickListener{
                    override fun onChangeName(fileName: String) {
                        adapter?.notifyDataSetChanged()
                    }

                    // The document is deleted from storage, removed from the in-memory list, and
                    // the adapter is refreshed. If this fragment is registered with EventBus, the
                    // posted event also makes onEventMsg reload from the database.
                    override fun delete(generalTableModel: GeneralTableModel) {
                        FileOperationController.getInstance()
                            .deleteSingleGeneralTable(generalTableModel)
                        generalTableModelList.remove(generalTableModel)
                        adapter?.notifyDataSetChanged()
                        EvenBusUtil.instance().postEventMesage(Constant.EVENT_DELETE_FILE)
                    }

                    override fun share(itemGeneralTableModel : GeneralTableModel) {
                        generalTableModel = itemGeneralTableModel
                        val fileType = generalTableModel.fileType

                        // The pending-share flag is set before the VIP check, so a user sent to
                        // the VIP page who becomes VIP gets the share finished in onResume.
                        // shareFile clears it; onResume clears it if the user returns without VIP.
                        isClickShareBt = true
                        if (UserConfigUtils.isVip(mActivity)) {
                            shareFile(generalTableModel)
                        } else {
                            // Worked cases for a non-VIP user: fileType 2 goes to the VIP page and
                            // fileType 3 with four pages shares. fileType 1 or 5 shares with one
                            // page but goes to the VIP page with two or more.
                            if (fileType != 1 && fileType != 3 && fileType != 5) {
                                goToVipPage()
                            } else {
                                if (generalTableModel.fileItemTableModelList.size > 1) {
                                    if (fileType == 5 || fileType == 1) {
                                        goToVipPage()
                                        return
                                    }
                                }
                                shareFile(generalTableModel)
                            }
                        }
                    }

                })
                fileDetailDialog.show()
            }
        })

        // A single footer view is attached once, when the adapter is created, and the same adapter
        // is reused by every reload.
        val footerView: View = View.inflate(mActivity, com.common.scanner.R.layout.item_foot, null)
        adapter?.addFooterView(footerView)
        binding.mRecyclerView.adapter = adapter
    }

    /**
     * The search result replaces generalTableModelList. The final setNewData binds it in both
     * branches, so in the empty case the adapter ends up holding the empty fetched list.
     */
    private fun getAllFileDbDate() {
        generalTableModelList =
            FileOperationController.getInstance().searchGeneralTableWithCondition("")
        if (generalTableModelList.isEmpty()) {
            adapter?.setNewData(ArrayList())
            binding.sclAllDocument.showEmpty()
            setEmptyView()
        } else {
            binding.sclAllDocument.showContent()
        }
        adapter?.setNewData(generalTableModelList)
    }

    /**
     * UiModeHelper.getThemeStatus picks one of the two empty-state views: true shows ivEmpty and
     * hides emptyRycView, and false does the reverse.
     */
    private fun setEmptyView() {
        val isAppMode = UiModeHelper.getThemeStatus(getLContext())
        if (isAppMode) {
            ivEmpty.visibility = View.VISIBLE
            emptyRycView.visibility = View.GONE
        } else {
            ivEmpty.visibility = View.GONE
            emptyRycView.visibility = View.VISIBLE
        }
    }


    /**
     * fileType 4 is exported through FileTypeSharePopupUtils, and every other type opens
     * FileShareDialog tagged with the docs page. In both cases the pending flag is cleared so a
     * later resume does not share again.
     */
    internal fun shareFile(generalTableModel: GeneralTableModel) {
        if (generalTableModel.fileType == 4) {
            FileTypeSharePopupUtils
                .getInstance().exportFile(mActivity, generalTableModel)
        } else {
            val fileShareDialog =
                FileShareDialog(getLContext(), generalTableModel, Constant.DOCS_PAGE)
            fileShareDialog.show()
        }

        isClickShareBt = false
    }

    internal fun goToVipPage() {
        val bundle = Bundle()
        bundle.putString(Constant.FILE_FATHER_NODE, Constant.DOCS_PAGE)
        StartActivityUtil.startActivity(mActivity, UserVipActivity::class.java, bundle)
    }

    override fun initListener() {
        binding.ivSearch.setOnClickListener {
            StartActivityUtil.startActivity(mActivity, ImgSearchFileActivity::class.java)
        }
    }

    /**
     * Routing by fileType: 1, 3 and 5 open ImgDealActivity, 2 opens ImgTxtExtractActivity, 4 opens
     * ImgExcelDetailActivity and 9 opens ImgCountDetailActivity. Any other type opens nothing. The
     * bundle carries the whole model, its type, a source value of 1 and the docs page as parent
     * node.
     */
    private fun setItemClickListener(generalTableModel: GeneralTableModel) {
        val bundle = Bundle()
        bundle.putSerializable("filePictureList", generalTableModel)
        bundle.putInt("file_Type", generalTableModel.fileType)
        bundle.putInt(Constant.FROM_ACTIVITY, 1)
        bundle.putString(Constant.FILE_FATHER_NODE, Constant.DOCS_PAGE)

        if (generalTableModel.fileType == 1 || generalTableModel.fileType == 5) {
            StartActivityUtil.startActivity(mActivity, ImgDealActivity::class.java, bundle)
        } else if (generalTableModel.fileType == 2) {
            StartActivityUtil.startActivity(mActivity, ImgTxtExtractActivity::class.java, bundle)

        } else if (generalTableModel.fileType == 4) {
            StartActivityUtil.startActivity(mActivity, ImgExcelDetailActivity::class.java, bundle)
        } else if (generalTableModel.fileType == 3) {
            StartActivityUtil.startActivity(mActivity, ImgDealActivity::class.java, bundle)
        } else if (generalTableModel.fileType == 9) {
            StartActivityUtil.startActivity(mActivity, ImgCountDetailActivity::class.java, bundle)
        }
    }

    /**
     * With sticky set to true, a sticky event that was already posted is delivered as soon as this
     * subscriber registers. MAIN keeps the reload on the UI thread. Only EVENT_DELETE_FILE is
     * acted on.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMsg(message: EventMessage<*>) {
        if (message.action == Constant.EVENT_DELETE_FILE) {
            getAllFileDbDate()
        }
    }

}

package com.bralero.mobile.fragment

import com.bralero.common.scan.event.EvenBusUtil
import com.bralero.common.scan.weight.manager.FileOperationController
import com.bralero.common.scan.weight.model.GeneralTableModel
import com.bralero.mobile.dialog.FileDetailDialog
import com.bralero.mobile.utils.UserConfigUtils
import com.common.scanner.Constant

/**
 * The "more" dialog of a document on the home screen: share (under the same VIP rule as the
 * documents tab), rename (the dialog has saved the name) and delete.
 */
class MoreItemClickListener(private val fragment: HomeMainFragment) :
    FileDetailDialog.OnItemClickListener {

    override fun share(generalTableModel: GeneralTableModel) {
        fragment.generalTableModel = generalTableModel
        val fileType = generalTableModel.fileType
        // Stays set while the user is on the VIP page; onResume then finishes the share.
        fragment.isClickShareBt = true
        if (UserConfigUtils.isVip(fragment.mActivity)) {
            fragment.shareFile(generalTableModel)
        } else if (fileType != 1 && fileType != 3 && fileType != 5) {
            fragment.goToVipPage()
        } else if ((fileType == 1 || fileType == 5) &&
            generalTableModel.fileItemTableModelList.size > 1
        ) {
            fragment.goToVipPage()
        } else {
            fragment.shareFile(generalTableModel)
        }
    }

    override fun onChangeName(fileName: String) {
        fragment.adapter?.notifyDataSetChanged()
    }

    override fun delete(generalTableModel: GeneralTableModel) {
        FileOperationController.getInstance().deleteSingleGeneralTable(generalTableModel)
        fragment.getAllFileDbDate()
        EvenBusUtil.instance().postEventMesage(Constant.EVENT_DELETE_FILE)
    }
}

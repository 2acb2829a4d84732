package com.bralero.mobile.utils

import android.content.Context
import android.graphics.Bitmap
import android.os.AsyncTask
import android.text.TextUtils
import com.bralero.common.scan.file.FileScanCommonUtils
import com.bralero.common.scan.utils.JsonUtil
import com.bralero.common.scan.utils.TimeUtil
import com.bralero.common.scan.weight.FileScanTypeManager
import com.bralero.common.scan.weight.manager.FileOperationController
import com.bralero.common.scan.weight.model.FileItemTableModel
import com.bralero.common.scan.weight.model.GeneralTableModel
import java.io.File

/**
 * Keeps the state of the latest save in shared object fields; each task copies the model and
 * listener when it is created, so a second call does not affect a task already started.
 */
object FileSaveManagerUtils {
    private lateinit var mContext: Context
    private lateinit var generalTableModel: GeneralTableModel

    private lateinit var fileItemTableModelList: List<FileItemTableModel>
    private lateinit var fileItemTableModel: FileItemTableModel

    private lateinit var listen: OnSaveFileListen


    /**
     * Stores the arguments for the background task, then starts it; the listener is called on the
     * main thread once the task is done.
     */
    fun saveFileData(mContext: Context, generalTableModel: GeneralTableModel,  listen: OnSaveFileListen) {
        this.mContext = mContext
        this.generalTableModel = generalTableModel
        this.listen = listen
        DealSaveFileTask().execute()
    }



    class DealSaveFileTask : AsyncTask<Void, Int, Boolean>() {
        private val generalTableModel: GeneralTableModel = FileSaveManagerUtils.generalTableModel
        private val listen: OnSaveFileListen = FileSaveManagerUtils.listen

        override fun onPreExecute() {
            super.onPreExecute()
        }

        protected override fun doInBackground(vararg params: Void): Boolean {
            fileItemTableModelList = generalTableModel.fileItemTableModelList
            val fileType: Int = generalTableModel.fileType
            // An empty list saves nothing and writes no general-table row, but the task still
            // returns true, so the listener is still called.
            if (fileItemTableModelList!!.size > 0) {
                for (i in fileItemTableModelList.indices) {
                    publishProgress(i, fileItemTableModelList!!.size)
                    fileItemTableModel = fileItemTableModelList!![i]
                    val path: String = FileScanCommonUtils.getAbsolutePath(fileItemTableModel)
                    val index: Int = fileItemTableModel.extensionFieldBean.filterSelectedPos
                    // Only file type 1 writes a filtered image, named from the item path plus the
                    // name chosen by its filter index.
                    if (fileType == 1) {
                        val name: String = "${path}${FileScanCommonUtils.getFileName(index)}"
                        // Only render the filtered image if it hasn't been written yet
                        if (!File(name).exists()) {
                            val filterBitmap: Bitmap? = FileScanCommonUtils.getFilterBitmap(index, path)
                            // A page image that could not be written fails the save.
                            if (filterBitmap != null && !filterBitmap.isRecycled
                                && !FileScanCommonUtils.saveBitmapToGallery(name, filterBitmap)) {
                                return false
                            }
                        }
                    }
                    // Copies the result folder from the first image root to the second, then sets
                    // originalPath to match, so saving again skips the copy. A failed copy fails
                    // the save, before any table row is written.
                    if (!fileItemTableModel.resultPath.equals(fileItemTableModel.originalPath)) {
                        val fromDir: String = "${FileScanCommonUtils.getRootImagePath(true)}${fileItemTableModel.resultPath}"
                        val toDir: String = "${FileScanCommonUtils.getRootImagePath(false)}${fileItemTableModel.resultPath}/"
                        if (!FileScanCommonUtils.copy(fromDir, toDir)) {
                            return false
                        }
                        fileItemTableModel.originalPath = fileItemTableModel.resultPath
                        fileItemTableModel.resultPath = fileItemTableModel.resultPath
                    }
                    // Serializes the extension bean into ext so the selected filter is stored with
                    // the row.
                    fileItemTableModel.ext = JsonUtil.toJson(fileItemTableModel.extensionFieldBean)
                    fileItemTableModel.isChecked = true
                    // The general table row is written only once, after the last item, with the
                    // first item's filtered image as its cover.
                    if (i == fileItemTableModelList.size - 1) {
                        val fileTableModel: FileItemTableModel = fileItemTableModelList!![0]
                        generalTableModel.coverPic = "${FileScanCommonUtils.getAbsolutePath(fileTableModel)}${FileScanCommonUtils.getFileName(fileTableModel.extensionFieldBean.filterSelectedPos)}"
                        generalTableModel.createTime = System.currentTimeMillis()
                        // Keeps a name that is already set; types 3 and 9 build one from the child
                        // type and the first item's resultPath, others from the file type and the
                        // current date.
                        if (TextUtils.isEmpty(generalTableModel.fileName)) {
                            if (fileType === 3 || fileType === 9) {
                                generalTableModel.fileName = FileScanTypeManager.getFileNameType(
                                    generalTableModel.fileChildType) + fileTableModel.resultPath
                            } else {
                                generalTableModel.fileName = FileScanTypeManager.getFileNameType(
                                    generalTableModel.fileType) + TimeUtil.getCurrentDateFile()
                            }
                        }
                        FileOperationController.getInstance().saveFileToGeneralTable(generalTableModel)
                    }
                }
            }
            return true
        }

        override fun onProgressUpdate(vararg values: Int?) {
            super.onProgressUpdate(*values)
        }

        override fun onPostExecute(aBoolean: Boolean) {
            super.onPostExecute(aBoolean)
            // The cache folder is cleared after a save, before the listener is called; a failed
            // save keeps its working pages there.
            if (true == aBoolean) {
                FileOperationController.getInstance().clearCacheFolder()
                listen.onSaveFileSuccess(true)
            }
        }
    }

    interface OnSaveFileListen {
        fun onSaveFileSuccess(isSaveSuc: Boolean)
    }



}

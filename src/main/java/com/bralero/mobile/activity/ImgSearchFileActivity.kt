/*
 * Searches the stored documents as the user types and lists the matches in a recycler view,
 * switching a state layout between content and empty. Each text change stores the query and calls
 * searchFileAll, which asks FileOperationController for matches when the text is non-empty and
 * otherwise falls back to generalTableModelList. Tapping a row opens a screen chosen by fileType.
 * The row's more button opens a FileDetailDialog whose rename, delete and share callbacks refresh
 * the list, re-run the current search, or share the file, with sharing gated on VIP status through
 * generalTableModel and isClickShareBt.
 */
package com.bralero.mobile.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.WindowManager
import com.bralero.common.scan.utils.StartActivityUtil
import com.bralero.common.scan.weight.manager.FileOperationController
import com.bralero.common.scan.weight.model.GeneralTableModel
import com.bralero.mobile.R
import com.bralero.mobile.adapter.FileDetailAdapter
import com.bralero.mobile.databinding.ActivitySearchFileBinding
import com.bralero.mobile.dialog.FileDetailDialog
import com.bralero.mobile.utils.FileTypeSharePopupUtils
import com.bralero.mobile.utils.UserConfigUtils
import com.common.scanner.Constant
import com.common.scanner.activity.BaseActivity

class ImgSearchFileActivity :
    BaseActivity<ActivitySearchFileBinding>(ActivitySearchFileBinding::inflate) {
    /**
     * Fallback list for an empty query; searchFileAll treats null the same as an empty list when
     * choosing the empty state.
     */
    private var generalTableModelList: List<GeneralTableModel>? = null
    var adapter: FileDetailAdapter? = null
    lateinit var  generalTableModel: GeneralTableModel
    /**
     * Set on every text change and read by the delete callback. Rows only appear after a non-empty
     * search, so it is assigned before any dialog can be opened.
     */
    lateinit var etSearchText: String
    /**
     * True from a share tap until shareFile runs, or until onResume finds the user is still not a
     * VIP.
     */
    var isClickShareBt = false

    override fun initView() {
        // Focus and an always-visible soft keyboard let the user type a query as soon as the
        // screen opens.
        binding.mEditText.isFocusable = true
        binding.mEditText.isFocusableInTouchMode = true
        binding.mEditText.requestFocus()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    override fun initData() {
        // The adapter must exist before any text change, since searchFileAll dereferences it with
        // !!.
        initAdapter()
    }

    override fun onResume() {
        super.onResume()
        // isClickShareBt becomes true only after generalTableModel is assigned in share, so the
        // lateinit is always set here. This resumes the pending share once the user comes back
        // from the VIP page as a VIP; coming back without VIP drops it.
        if (UserConfigUtils.isVip(this) && isClickShareBt) {
            shareFile(generalTableModel)
        } else {
            isClickShareBt = false
        }
    }

    override fun initListener() {
        binding.mEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Kept so a delete can re-run the same search afterwards.
                etSearchText = s.toString()
                searchFileAll(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
        binding.tvCancel.setOnClickListener {
            finish()
        }
    }

    //切换搜索内容
    fun searchFileAll(content: String) {
        // A null or empty result shows the empty state but leaves the adapter's previous rows in
        // place.
        if (!TextUtils.isEmpty(content)) {
            val generalTableModels =
                FileOperationController.getInstance().searchGeneralTableWithCondition(content)
            if (generalTableModels != null && generalTableModels.size > 0) {
                binding.sclAllDocument.showContent()
                adapter!!.setNewData(generalTableModels)
            } else {
                binding.sclAllDocument.showEmpty()
            }
        } else {
            // For an empty query the fallback list is shown, and the adapter is given that list
            // even when it is null.
            if (generalTableModelList != null) {
                if (generalTableModelList!!.size > 0) {
                    binding.sclAllDocument.showContent()
                } else {
                    binding.sclAllDocument.showEmpty()
                }
            } else {
                binding.sclAllDocument.showEmpty()
            }
            adapter!!.setNewData(generalTableModelList)
        }
    }


    private fun initAdapter() {
        // Starts with no rows, so nothing is listed until the first search.
        adapter = FileDetailAdapter(ArrayList())
        adapter!!.setOnItemClickListener(object :FileDetailAdapter.OnItemClickListener{
            override fun itemClickListener(item: GeneralTableModel) {
               setItemClickListener(item)
            }

            override fun clickMoreListener(item: GeneralTableModel) {
                val fileDetailDialog = FileDetailDialog(lContext, item, R.style.dialog)
                fileDetailDialog.setOnItemClickListener(object : FileDetailDialog.OnItemClickListener {
                    override fun onChangeName(fileName: String) {
                        // A rename only redraws the rows; the list itself is not re-queried.
                        adapter!!.notifyDataSetChanged()
                    }

                    override fun delete(generalTableModel: GeneralTableModel) {
                        FileOperationController.getInstance()
                            .deleteSingleGeneralTable(generalTableModel)
                        adapter!!.notifyDataSetChanged()
                        // Re-querying with the current text drops the deleted item from the
                        // results.
                        searchFileAll(etSearchText)
                    }

                    override fun share(itemGeneralTableModel: GeneralTableModel) {
                        // Stored in the field so onResume can finish the share after a visit to
                        // the VIP page.
                        generalTableModel =itemGeneralTableModel
                        val fileType = generalTableModel.fileType
                        // Set before branching; when the share runs at once, shareFile clears it
                        // again.
                        isClickShareBt = true
                        if (UserConfigUtils.isVip(this@ImgSearchFileActivity)) {
                            shareFile(generalTableModel)
                        } else {
                            // Non-VIP rule: fileType 3 is always shared, while 1 or 5 is shared
                            // only with at most one item. For example, fileType 1 with two items
                            // goes to the VIP page, and with one item it is shared. Every other
                            // type goes to the VIP page.
                            if (fileType == 1 || fileType == 3 || fileType == 5) {
                                if (generalTableModel.fileItemTableModelList.size > 1
                                    && (fileType == 5 || fileType == 1)
                                ) {
                                    goToVipPage()
                                } else {
                                    shareFile(generalTableModel)
                                }
                            } else {
                                goToVipPage()
                            }
                        }
                    }
                })
                fileDetailDialog.show()

            }
        })
        binding.mRecyclerView.adapter = adapter
    }

    fun shareFile(generalTableModel: GeneralTableModel){
        FileTypeSharePopupUtils.getInstance().exportFile(this, generalTableModel)
        // Clearing the flag stops onResume from sharing the same file again.
        isClickShareBt = false
    }
    fun goToVipPage() {

        val bundle = Bundle()
        // Tells the VIP page it was opened from the documents page.
        bundle.putString(Constant.FILE_FATHER_NODE, Constant.DOCS_PAGE)

        StartActivityUtil.startActivity(
            this,
            UserVipActivity::class.java,
            bundle
        )
    }

    private fun setItemClickListener(generalTableModel: GeneralTableModel) {
        val bundle = Bundle()
        // The whole model is passed serialized, alongside its fileType.
        bundle.putSerializable("filePictureList", generalTableModel)
        bundle.putInt("file_Type", generalTableModel.fileType)
        bundle.putString(Constant.FILE_FATHER_NODE, Constant.DOCS_PAGE)
        // There is no else branch, so a fileType other than 1, 2, 3, 4, 5 or 9 opens nothing.
        when {
            generalTableModel.fileType == 1 || generalTableModel.fileType == 5 -> {
                //跳转到编辑页面 不权限控制

                StartActivityUtil.startActivity(
                    this,
                    ImgEditActivity::class.java,
                    bundle
                )
            }
            generalTableModel.fileType == 2 -> {
                StartActivityUtil.startActivity(
                    this,
                    ImgTxtExtractActivity::class.java,
                    bundle
                )
            }
            generalTableModel.fileType == 4 -> {
                StartActivityUtil.startActivity(
                    this,
                    ImgExcelDetailActivity::class.java,
                    bundle
                )
            }
            generalTableModel.fileType == 3 -> {
                StartActivityUtil.startActivity(
                    this,
                    ImgCertificateActivity::class.java,
                    bundle
                )
            }
            generalTableModel.fileType == 9 -> {
                StartActivityUtil.startActivity(
                    this,
                    ImgCountDetailActivity::class.java,
                    bundle
                )
            }
        }
    }

}

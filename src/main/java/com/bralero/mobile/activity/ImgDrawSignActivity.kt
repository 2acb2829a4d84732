/*
 * Lets the user draw a signature, choose its ink colour from a row of preset swatches, and save
 * the drawing as a PNG. The bundle the activity was opened with decides where the result goes. If
 * it holds a file model, the model and the saved path are passed on to ImgPdfSignActivity.
 * Otherwise the path is posted as an EVENT_ADD_SIGN event. The adapter is lateinit, so
 * initRecycler must have built it before initListener runs, or the access throws.
 */
package com.bralero.mobile.activity

import android.graphics.Bitmap
import android.os.Bundle
import com.bralero.common.scan.event.EvenBusUtil
import com.bralero.common.scan.file.FileScanCommonUtils
import com.bralero.common.scan.utils.StartActivityUtil
import com.bralero.common.scan.utils.ToastUtil
import com.bralero.common.scan.weight.model.FileItemTableModel
import com.bralero.mobile.adapter.DrawSignAdapter
import com.bralero.mobile.databinding.ActivityDrawSignBinding
import com.common.scanner.Constant
import com.common.scanner.R
import com.common.scanner.activity.BaseActivity
import com.common.scanner.bean.PostilBean
import com.common.scanner.utils.StatusUtils

class ImgDrawSignActivity : BaseActivity<ActivityDrawSignBinding>(ActivityDrawSignBinding::inflate) {
    private val list: MutableList<PostilBean> = mutableListOf()
    private lateinit var adapter: DrawSignAdapter
    /**
     * Stays null when no "bundle" extra arrived; the finish handler uses this to choose between
     * forwarding to ImgPdfSignActivity and posting an event.
     */
    private var fileItemTableModel: FileItemTableModel? = null
    override fun initView() {
        // A missing "bundle" extra returns early and leaves the model null.
        val bundle: Bundle = intent.getBundleExtra("bundle") ?: return
        fileItemTableModel =
            bundle.getSerializable("filePictureList") as FileItemTableModel
    }

    override fun initData() {
        StatusUtils.setSystemStatus(this, true, true)
        initRecycler()
    }

    override fun initListener() {


        // Each swatch tap passes its colour resource id straight to the signature view.
        adapter.setOnItemClickListener(object : DrawSignAdapter.OnItemClickListener {
            override fun itemClickListener(colorId: Int) {
                binding.signatureView.setColor(colorId)
            }
        })
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvCancel.setOnClickListener {
            binding.signatureView.clear()
        }
        binding.tvFinish.setOnClickListener {
            // Reading the bitmap inside post queues the work behind anything already pending on
            // the view's thread.
            binding.signatureView.post(Runnable {
                val sign: Bitmap? = binding.signatureView.getSignatureBitmap()
                // A null, recycled or zero-sized bitmap saves nothing and only shows the failure
                // toast.
                if (sign != null && !sign.isRecycled && sign.width > 0 && sign.height > 0) {
                    // The name is the sign directory, the current time in milliseconds, then
                    // ".png", so saves made in different milliseconds get different files.
                    val path =
                        FileScanCommonUtils.getSignPath().toString() + java.lang.String.valueOf(
                            System.currentTimeMillis()
                        ) + ".png"
                    FileScanCommonUtils.saveBitmapToGalleryPng(path, sign)
                    if (fileItemTableModel != null) {
                        val bundle = Bundle()
                        bundle.putSerializable("filePictureList", fileItemTableModel)
                        bundle.putSerializable("fileSignImgPath", path)
                        StartActivityUtil.startActivity(
                            this@ImgDrawSignActivity,
                            ImgPdfSignActivity::class.java,
                            bundle
                        )
                    } else {
                        EvenBusUtil.instance().postEventMesage(Constant.EVENT_ADD_SIGN, path)
                    }
                    // The activity closes after either hand-off, but stays open after a failure.
                    finish()
                } else {
                    ToastUtil.toast(getString(R.string.str_loading_fail))
                }
            })
        }

    }

    /**
     * Builds five swatches from black to light grey plus one more; only the first has the boolean
     * flag set to true.
     */
    private fun initRecycler() {
        list.clear()
        list.add(
            PostilBean(
                R.mipmap.ic_normal_0,
                true,
                R.color.color_000000
            )
        )
        list.add(
            PostilBean(
                R.mipmap.ic_normal_1,
                false,
                R.color.color_444444
            )
        )
        list.add(
            PostilBean(
                R.mipmap.ic_normal_2,
                false,
                R.color.color_888888
            )
        )
        list.add(
            PostilBean(
                R.mipmap.ic_normal_3,
                false,
                R.color.color_cccccc
            )
        )
        list.add(
            PostilBean(
                R.mipmap.ic_normal_4,
                false,
                R.color.color_4FE0000
            )
        )
        adapter = DrawSignAdapter(list)
        binding.mRecyclerView.adapter = adapter
    }
}

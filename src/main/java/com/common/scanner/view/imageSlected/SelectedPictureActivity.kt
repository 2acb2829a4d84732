/*
 * Shows the device's images from the MediaStore, grouped by parent folder, and lets the user pick
 * one or several, returning the picks as JSON under "resultList". onCreate reads the intent limits
 * in findView, then either scans right away or asks for media permission; every answer comes back
 * through permissionLauncher, which clears the selection and rescans. startScan fills mediaMap and
 * topList on a background thread via getMediaList, then on the main thread wires drag multi-select
 * and shows the "all pictures" bucket through initView. EventBus messages drive selection updates,
 * album switching, closing after a crop, and a flag that makes onResume rescan after the user
 * returns from permission settings.
 */
package com.common.scanner.view.imageSlected

import android.Manifest
import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.lottie.LottieAnimationView
import com.bralero.common.scan.utils.RequestPermissionDialogUtils
import com.bralero.common.scan.utils.SpUtil
import com.bralero.common.scan.view.CustomTextView
import com.common.scanner.R
import com.common.scanner.view.dragmultiselect.DragMultiSelectHelper
import com.common.scanner.view.imageSlected.eventbus.EventBusCode
import com.common.scanner.view.imageSlected.eventbus.EventBusUtils
import com.common.scanner.view.imageSlected.eventbus.EventMessage
import com.google.gson.Gson
import java.io.File
import java.text.SimpleDateFormat
import java.util.Collections
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * * @description 选择图片页面
 */
class SelectedPictureActivity: AppCompatActivity(), View.OnClickListener {
    /**
     * Current open state of the album menu; initTitleView receives this value and stores its
     * inverse, so each call flips it.
     */
    private var isTopShow = false//是否是否显示相册菜单
    private lateinit var ivBack: ImageView
    /**
     * Built at the end of onCreate with the same topList instance, which startScan later clears
     * and getMediaList refills in place.
     */
    private  var topTitleDialog: TopTitleDialog? = null
    lateinit var premissionLayout: RelativeLayout
    private lateinit var rlRootView: RelativeLayout
    /**
     * One entry per mediaMap key, with the "all pictures" bucket forced to index 0 by
     * getMediaList.
     */
    private val topList: ArrayList<TopTitleBean> = ArrayList()//顶部的，筛选项
    private val chooseList: ArrayList<ImagineBean> = ArrayList() //全部的选中集合
    /**
     * Overwritten in findView from the MAXSELECTEDCOUNT extra; any value above 1 turns on
     * multi-select behaviour: bottom bar, guide animation, touch blocking and per-click refresh.
     */
    var maxSelectedNum
        = 1 //默认选择1个
    private val format = SimpleDateFormat("yyyy.MM.dd")
    /**
     * Keys are the "all pictures" string plus each parent folder name; every image sits in the
     * "all" list and also in its folder's list. Filled on a background thread by getMediaList.
     */
    var mediaMap: MutableMap<String, java.util.ArrayList<ImagineBean>> =
        HashMap()

    lateinit var mRecyclerView: ImportImageRycView
    lateinit var lottieView: LottieAnimationView
    lateinit var ivTitle: ImageView
    lateinit var tvTitle: TextView
    lateinit var ctImport: CustomTextView
    lateinit var importBottomView: ImportBottomView
    lateinit var addImageBtn:TextView
    /**
     * Set by the CLICK_PERMISSION_CALLBACK event; while true the permission callback skips
     * scanning and onResume does the rescan and resets it.
     */
    var clickPermission = false
    /**
     * Registered as a field initializer so it exists before the activity starts, as
     * registerForActivityResult requires; the callback runs after every permission request
     * launched below.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { isGranted ->
        // isGranted 是一个 map，key 为权限名，value 为是否授权的布尔值
        if (checkSelfPermission(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED) {
            // The guide plays at most once: "showSelectedAnim" is saved either when the animation
            // ends or right here when there are six buckets or fewer, e.g. three folders plus
            // "all" gives four keys, so the flag is saved with no animation.
            if (!SpUtil.getBoolean(this, "showSelectedAnim") && maxSelectedNum > 1) {
                if (mediaMap.size > 6) {
                    lottieView.visibility= View.VISIBLE
                    lottieView.playAnimation()
                } else {
                    SpUtil.saveBoolean(this, "showSelectedAnim", true)
                }
            }
        }

        // Visible images can change after a permission answer, so any selection held by the bottom
        // bar and adapter is dropped before rescanning.
        importBottomView.clearChooseList()
        mRecyclerView.getAdapter()?.clearHaveSelectedBean()
        mRecyclerView.notifyDataSetEdit()
        importBottomView.initView(mRecyclerView.adapter.getHaveSelectedBean())
        // When the user went to permission settings, onResume performs the scan instead, avoiding
        // a second scan here.
        if (!clickPermission){
            startScan()
        }
    }

    override fun onResume() {
        super.onResume()
        //如果点击权限管理返回应用的时候重新获取图片
        if (clickPermission){
            // Reset first so a later resume does not rescan again.
            clickPermission = false
            importBottomView.clearChooseList()
            mRecyclerView.getAdapter()?.clearHaveSelectedBean()
            mRecyclerView.notifyDataSetEdit()
            importBottomView.initView(mRecyclerView.adapter.getHaveSelectedBean())
            startScan()
        }
    }
    /**
     * findView must run before inti and startScan, because both use the views and maxSelectedNum
     * that findView sets.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTranslucentStatus(false)
        setContentView(R.layout.selpic_activity_selected_img)
        EventBusUtils.register(this)
        findView()
        inti()
        // With manage permission the full gallery is readable, so the scan starts immediately and
        // no permission dialog is shown.
        if(RequestPermissionDialogUtils.getInstance(this).isGrantedManagePermission()){
            importBottomView.clearChooseList()
            mRecyclerView.getAdapter()?.clearHaveSelectedBean()
            mRecyclerView.notifyDataSetEdit()
            importBottomView.initView(mRecyclerView.adapter.getHaveSelectedBean())
            startScan()
        }else{
            // On 34+ without manage permission, inti has already started a scan when user-selected
            // access is granted. Access is only requested here if it is not yet granted.
            if (Build.VERSION.SDK_INT >= 34) {
                if (checkSelfPermission(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) != PackageManager.PERMISSION_GRANTED) {
                    //部分授予权限
                    permissionLauncher.launch(
                        arrayOf(
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                        )
                    )
                }
            }else if (Build.VERSION.SDK_INT >= 33) {
                // Android 13 asks for READ_MEDIA_IMAGES and older versions for
                // READ_EXTERNAL_STORAGE; both answers arrive in permissionLauncher, which then
                // scans.
                permissionLauncher.launch(arrayOf(Manifest.permission.READ_MEDIA_IMAGES))
            } else {
                permissionLauncher.launch(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))
            }
        }

        // The cast only changes the static type, so the dialog holds the same list object that
        // getMediaList fills.
        topTitleDialog = TopTitleDialog(this, topList as ArrayList<TopTitleBean?>,R.style.dialog)

    }

    /**
     * 设置状态栏颜色
     *
     * @param hideNavigationBar 为 false 时状态栏使用深色字体
     */
    private fun setTranslucentStatus(hideNavigationBar: Boolean) {
        //状态栏设置全透明
        val window = getWindow()
        // The translucent flag is cleared and the window draws the bar background in transparent
        // color instead; with LAYOUT_FULLSCREEN the content extends under the status bar, which
        // findView offsets with top padding.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        if (hideNavigationBar) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            //显示状态栏并使黑色字体
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.setStatusBarColor(Color.TRANSPARENT)
    }

    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    private fun getStatusBarHeight(): Int {
        // Reads the platform "status_bar_height" dimension; an identifier of 0 means it was not
        // found and the method returns 0, leaving no padding.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    @SuppressLint("SetTextI18n")
    fun findView() {
        mRecyclerView = findViewById(R.id.mRecyclerView)
        lottieView = findViewById(R.id.lottieView)
        importBottomView = findViewById(R.id.import_bottom_view)
        tvTitle = findViewById(R.id.tv_title)
        ivBack = findViewById(R.id.iv_back);
        ivTitle = findViewById(R.id.iv_title);
        rlRootView = findViewById(R.id.rl_rootView);
        ctImport = findViewById(R.id.tv_import);
        // Pushes the layout below the transparent status bar that setTranslucentStatus lets
        // content draw under.
        rlRootView.setPadding(0, getStatusBarHeight(), 0, 0)
        // Missing extras default to at most 1 selected image and a forced count of 0.
        maxSelectedNum = this.intent.getIntExtra(MAXSELECTEDCOUNT, 1)
        importBottomView.setForceSelectedCount(this.intent.getIntExtra(FORCESELECTEDCOUNT, 0))
        importBottomView.setMaxSelectedNum(maxSelectedNum)
        // The !! throws if the RecyclerView has no adapter at this point.
        mRecyclerView.getAdapter()!!.setMaxSelectedNum(maxSelectedNum)
        importBottomView.maxSelectedNum = maxSelectedNum
        premissionLayout = findViewById(R.id.permission_layout)
        addImageBtn = findViewById(R.id.add_image_btn)
        ivBack.setOnClickListener(this)
        tvTitle.setOnClickListener(this)
        ctImport.setOnClickListener(this)
        lottieView.setAnimation("select_img.json")
        lottieView.setImageAssetsFolder("images/")
        // Only the end event matters: it records that the guide was seen and hides the view, which
        // also ends the touch blocking below.
        lottieView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                SpUtil.saveBoolean(this@SelectedPictureActivity, "showSelectedAnim", true)
                lottieView.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        ctImport.setText(String.format(getString(R.string.str_select_input_num), 0))
        // Returning true consumes every touch on the list while the multi-select guide has not
        // been shown yet.
        mRecyclerView.setOnTouchListener(View.OnTouchListener { v, event ->
            return@OnTouchListener if (!SpUtil.getBoolean(this, "showSelectedAnim") && maxSelectedNum > 1) {
                //全选按钮引导未选中时，屏蔽整个列表的点击事件
                true
            } else {
                false
            }
        })
    }

    /**
     * On Android 14+ without manage permission but with user-selected access, the currently shared
     * images are loaded at once rather than waiting for a permission answer.
     */
    private fun inti() {
        // On 34+ with user-selected access, the current, possibly partial, gallery is loaded right
        // away without waiting for a permission answer.
        if (!RequestPermissionDialogUtils.getInstance(this).isGrantedManagePermission() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
            && checkSelfPermission(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED){
            startScan()
        }
        // The bottom import bar only makes sense when more than one image may be chosen.
        importBottomView.setVisibility(if (maxSelectedNum > 1) View.VISIBLE else View.GONE)
        importBottomView.setListener {
            setResultActivity()
        }
        // Lets the user ask again for full image access on Android 14+; the answer goes through
        // permissionLauncher, which clears the selection and rescans.
        addImageBtn.setOnClickListener{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
                permissionLauncher.launch(arrayOf(Manifest.permission.READ_MEDIA_IMAGES))
            }
        }
    }

    @OptIn(DelicateCoroutinesApi::class)
    private fun startScan() {
        // Both collections are emptied before querying so a rescan does not keep buckets from an
        // earlier pass.
        mediaMap.clear()
        topList.clear()
        // The permission hint layout is shown only on Android 14+ without manage permission and
        // without full READ_MEDIA_IMAGES access; otherwise it is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && !RequestPermissionDialogUtils.getInstance(this).isGrantedManagePermission()){
            if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                // 未授予全部图片权限时显示提示
                premissionLayout.visibility = View.VISIBLE
            }else{
                premissionLayout.visibility = View.GONE
            }
        }else{
            premissionLayout.visibility = View.GONE
        }
        // The MediaStore query and file access run on Dispatchers.Default; all view work continues
        // on the main thread after getMediaList returns.
        GlobalScope.launch(Dispatchers.Default) {
            getMediaList()
            withContext(Dispatchers.Main) {

                if (!SpUtil.getBoolean(this@SelectedPictureActivity, "showSelectedAnim") && maxSelectedNum > 1) {
                    if (mediaMap.size > 6) {
                        lottieView.visibility= View.VISIBLE
                        lottieView.playAnimation()
                    } else {
                        SpUtil.saveBoolean(this@SelectedPictureActivity, "showSelectedAnim", true)
                    }
                }

                // Bridges the drag helper to the adapter: item ids come from getItemInfo, the
                // current selection from selectionSet, and state changes go through select.
                val advanceCallback: DragMultiSelectHelper.AdvanceCallback<String> =
                    object : DragMultiSelectHelper.AdvanceCallback<String>() {
                        override fun currentSelectedId(): Set<String?>? {
                            return mRecyclerView.getAdapter()!!.selectionSet
                        }

                        override fun getItemId(position: Int): String? {
                            return mRecyclerView.getAdapter()!!.getItemInfo(position)
                        }

                        override fun updateSelectState(position: Int, isSelected: Boolean): Boolean {
                            return mRecyclerView.getAdapter()!!.select(position, isSelected)
                        }

                        override fun onSelectStart(pos: Int) {
                            super.onSelectStart(pos)
                        }

                        override fun onSelectEnd(pos: Int) {
                            super.onSelectEnd(pos)
                        }
                    }
                advanceCallback.setBehavior(DragMultiSelectHelper.AdvanceCallback.Behavior.ToggleAndReverse)
                val helper = DragMultiSelectHelper(advanceCallback)
                    .setRelativeVelocity(2.0f)
                    .setSlideArea(0, 0)
                    .setAutoEnterSlideState(true)
                    .setAllowDragInSlideState(true)
                helper.attachToRecyclerView(mRecyclerView)

                // When the adapter reports a drag start at a position, the adapter enters select
                // mode and the helper starts drag selection from that position.
                mRecyclerView.getAdapter()!!.setOnDragStartListener(object :
                    OnStartDragListener {
                    override fun onStartDrag(position: Int) {
                        mRecyclerView.getAdapter()!!.setSelectMode(true)
                        helper.activeDragSelect(position)
                    }
                })

                // initView treats a missing bucket as an empty list, so an empty gallery shows an
                // empty grid.
                initView(mediaMap[getString(R.string.str_select_picture_all)])
                    tvTitle.setText(getString(R.string.str_select_picture_all))
            }
        }
    }

    /**
     * 查询媒体库
     */
    @SuppressLint("Range")
    fun getMediaList() {
        // Queries every column with no filter; order is whatever the provider returns, and
        // initView re-sorts by time.
        val cursor = this.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            null,
            null,
            null
        )
        // A null cursor ends the loop at once and leaves mediaMap and topList empty.
        while (cursor != null && cursor.moveToNext()) {
            val mediaBean = ImagineBean()
            mediaBean.mediaType = 2
            mediaBean.filePath =
                cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
            mediaBean.name =
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE))
            mediaBean.size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE))
            // The bean's time comes from File.lastModified, which is 0 when the file cannot be
            // read, so such images sort last in initView.
            val file = File(mediaBean.filePath)
            mediaBean.time = file.lastModified()
            // Images with no parent folder, or whose folder name cannot be read, are grouped under
            // the empty-string key.
            if (file.parentFile != null) {
                try {
                    mediaBean.rootName = file.parentFile.name
                }catch (e:Exception){
                    mediaBean.rootName = ""
                }
            } else {
                mediaBean.rootName =""
            }
            //全部图片的文件夹
            if (mediaMap.containsKey(getString(R.string.str_select_picture_all))) {
                val temp: java.util.ArrayList<ImagineBean> = mediaMap[getString(R.string.str_select_picture_all)]!!
                temp.add(mediaBean)
            } else {
                val temp: java.util.ArrayList<ImagineBean> = ArrayList()
                temp.add(mediaBean)
                mediaMap[getString(R.string.str_select_picture_all)] = temp
            }
            //具体文件夹对应的文件真实名称（例如：download,Camera等）
            if (mediaMap.containsKey(mediaBean.rootName)) {
                val temp: java.util.ArrayList<ImagineBean>? =
                    mediaMap[mediaBean.rootName]
                temp!!.add(mediaBean)
            } else {
                val temp: java.util.ArrayList<ImagineBean> = ArrayList()
                temp.add(mediaBean)
                mediaMap[mediaBean.rootName] = temp
            }
        }
        cursor?.close()
        val entries: Set<Map.Entry<String, java.util.ArrayList<ImagineBean>>> =
            mediaMap.entries
        // HashMap iteration order is not fixed, so folder order in topList can vary; only "all" is
        // pinned first. The cover is the last bean in each list, e.g. a folder with 3 images
        // yields TopTitleBean(3, path of the third row, name).
        for ((k, v) in entries) {
            if (TextUtils.equals(getString(R.string.str_select_picture_all), k)) {
                topList.add(0, TopTitleBean(v.size, v[v.size - 1].filePath,k))
            } else {
                topList.add(TopTitleBean(v.size, v[v.size - 1].filePath,k))
            }
        }
    }

    /**
     * Delivered on the main thread, so views can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(eventMessage: EventMessage<*>) {
        if (eventMessage.code == EventBusCode.SCANIMAGE_ONCLICK) {
            // In single-select mode a click returns the selection immediately; in multi-select the
            // list, bottom bar and import button are refreshed instead.
            if (maxSelectedNum <= 1) { //单选
                setResultActivity()
            } else {//多选
                mRecyclerView.notifyDataSetEdit()
                importBottomView.initView(mRecyclerView.adapter.getHaveSelectedBean())
                setImportBtView(mRecyclerView.adapter.haveSelectedBean)
            }
        } else if (eventMessage.code == EventBusCode.SCANIMAGE_SELECTED_PHOTO_ALBUM) { //相册某个专辑
            // The dialog is open when an album is picked, so passing isTopShow flips it closed
            // before the grid is rebuilt from that folder's bucket.
            val bean = eventMessage.data as TopTitleBean
            //执行单击事件
            tvTitle.setText(bean.name)
            initTitleView(isTopShow)
            initView(mediaMap[bean.name])
        } else if (eventMessage.code == EventBusCode.CROP_IMG_SUCCESS) { //裁剪图片成功，关闭该activity
            finish()
        } else if (eventMessage.code == EventBusCode.CLICK_PERMISSION_CALLBACK) { //点击权限管理回调
            // Only records the trip to settings; the rescan happens in onResume.
            clickPermission = true
        }
    }

    /**
     * 设置导入按钮样式
     *
     * @param imageBeanList
     */
    private fun setImportBtView(imageBeanList: ArrayList<ImagineBean>) {
        // Switches the import button to the accent style and shows the selected count.
        ctImport.setSolidColor(resources.getColor(R.color.colorAccent))
        ctImport.setTextColor(resources.getColor(R.color.main_white))
        ctImport.setText(String.format(getString(R.string.str_select_input_num), imageBeanList.size))
    }
    /**
     * 返回选中结果
     *
     */
    fun setResultActivity() {
        // Does nothing when no image is selected; otherwise the selected beans are serialized with
        // Gson and the activity finishes with RESULT_OK.
        if (mRecyclerView.adapter != null && mRecyclerView.adapter.haveSelectedBean.size > 0) { //点击导入并且存在选中项
            val imagineBeanList = mRecyclerView.getAdapter()?.haveSelectedBean
            val data = Intent()
            data.putExtra("resultList", Gson().toJson(imagineBeanList))
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    /**
     * 将字符数组转换为 ImagineBean 数组
     *
     * @param str
     * @return
     */
    private fun getImgArrayList(vararg str: String): java.util.ArrayList<ImagineBean> {
        // Each bean carries only a file path; all other fields keep their defaults.
        val imageArray: java.util.ArrayList<ImagineBean> = ArrayList()
        for (s in str) {
            val imageBean = ImagineBean()
            imageBean.setFilePath(s)
            imageArray.add(imageBean)
        }
        return imageArray
    }
    /**
     * 切换相册菜单的显示状态
     *
     * @param isTopShow 是否上方有菜单展示
     */
    private fun initTitleView(isTopShow: Boolean) {
        // The flag flips even when topList is empty, but the dialog is only shown or dismissed
        // when there are albums.
        this.isTopShow = !isTopShow
            if (topList.isNotEmpty()) {
                topTitleDialog?.let {
                    if (this.isTopShow){
                        it.show()
                    }else{
                        it.dismiss()
                    }
                }
            }

    }

    /**
     * 根据文件筛选展示不同的数组
     *
     * @param list 展示的文件list
     */
    fun initView(list: java.util.ArrayList<ImagineBean>?) {

        // A null list, such as a bucket missing from mediaMap, is handled as empty.
        val cList = list ?: ArrayList<ImagineBean>()
        val temp: java.util.ArrayList<ImagineBean> = ArrayList()

        for (bean in cList) {
            // Keeps only beans with mediaType 2, which getMediaList sets on every image; the
            // permission placeholder added below is not filtered.
            if (bean == null || bean.mediaType != 2) continue

            // Beans the adapter already holds as selected are marked again, so checks survive
            // switching albums.
            if (mRecyclerView.adapter.haveSelectedBean.contains(bean)) {
                bean.isSelect = true;
            }
            temp.add(bean)
        }

        // Newest first: times 100, 300, 200 become 300, 200, 100; equal times return 0, so
        // Collections.sort, being stable, keeps their query order.
        Collections.sort(temp, Comparator<ImagineBean> { o1, o2 ->
            if (o1.getTime() < o2.getTime()){ 1 }
            else if (o1.getTime() == o2.getTime()) { 0 }
            else { -1 }
        })

        // 仅授予部分图片权限时，在列表首位插入权限提示项
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
            && checkSelfPermission(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED
            && checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED){
            // With only partial access on Android 14+, a placeholder bean whose filePath is
            // "permission" is put at index 0 of the list given to the RecyclerView.
            val permission = ImagineBean()
            permission.filePath = "permission"
            temp.add(0,permission)
        }
        mRecyclerView.setRecycleList(temp)
    }


    /**
     * Back closes, the title toggles the album menu, and import returns the current selection.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.iv_back) { // 如果是返回
            finish()
        } else if (id == R.id.tv_title) {
            //回调
            initTitleView(isTopShow)
        } else if (id == R.id.tv_import) {
            setResultActivity()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the EventBusUtils.register call in onCreate.
        EventBusUtils.unregister(this)
    }

    override fun finish() {
        super.finish()
    }
    companion object {
        /**
         * Intent extra keys read in findView.
         */
        const val MAXSELECTEDCOUNT: String = "maxSelectedCount"
        const val FORCESELECTEDCOUNT: String = "forceSelectedCount"
    }

    /**
     * Called by the adapter with the position where a drag selection begins.
     */
    interface OnStartDragListener {
        fun onStartDrag(position: Int)
    }
}

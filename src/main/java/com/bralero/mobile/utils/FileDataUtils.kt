/*
 * Stateless helpers for a scanning app. They map numeric file and count type codes to constants,
 * wheel positions, style indices and icons. They convert crop corners between Point arrays,
 * eight-slot long arrays and comma-separated text. They also build or change bitmaps: Base64
 * decoding, native filters, watermarks, text images and rounded corners. Crop points are stored by
 * flattening with setPhotoPointToArray and joining with arrayListToString, then read back with
 * setStringToLongArrayList or a split string passed to setPhotoCropPoint. The object has no
 * fields, so its methods share no state and can be called in any order.
 */
package com.bralero.mobile.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.util.Base64
import androidx.core.content.ContextCompat
import com.bralero.camera.ImageNativeUtils
import com.bralero.common.scan.file.FileScanCommonUtils
import com.bralero.common.scan.utils.BitmapUtil
import com.bralero.common.scan.view.WaterMarkManager
import com.common.scanner.Constant
import com.common.scanner.R
import com.common.scanner.utils.UiUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

object FileDataUtils {

    /**
     * 设置文件类型的父类型
     */
    fun setFileTypeFatherNode(fileType: Int): String {
        // Codes 1 to 5 and 9 each name a parent node. Codes 6 to 8 and any other value return an
        // empty string.
        return when (fileType) {
            1 -> {
                Constant.FILE_SCAN
            }
            2 -> {
                Constant.FILE_OCR
            }
            3 -> {
                Constant.ID_CARD
            }
            4 -> {
                Constant.FILE_EXCEL
            }
            5 -> {
                Constant.FILE_PDF
            }
            9 -> {
                Constant.FILE_COUNT
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Each element is followed by a comma, including the last, so [10, 20] becomes "10,20,". An
     * empty array gives an empty string.
     */
    fun arrayListToString(arr: LongArray): String {
        val buffer = StringBuffer()
        if (arr.isNotEmpty()) {
            for (i in arr.indices) {
                buffer.append(arr[i])
                buffer.append(",")
            }
        }

        return buffer.toString()
    }

    /**
     * 字符串转换成8位Array数组
     */
    fun setStringToLongArrayList(pointStr: String): LongArray {
        val ls = LongArray(8)
        val list = pointStr.split(",")
        val ss: Array<String>
        // The trailing comma leaves an empty last piece, which is cut off by keeping everything up
        // to the last non-empty piece. For example, "10,20," splits to ["10","20",""], the last
        // non-empty index is 1, so two values are parsed and slots 2 to 7 stay 0.
        val lastCharacter = list.indexOfLast {
            it.isNotEmpty()
        }
        // If every piece is empty, as with an empty input string, the index is -1 and the result
        // is eight zeros.
        ss = if (lastCharacter >= 0)
            list.take(lastCharacter + 1).toTypedArray()
        else
            emptyArray()
        // A piece that is not a number, such as an empty piece in the middle, throws
        // NumberFormatException. More than eight values overrun the fixed array and throw.
        for (i in ss.indices) {
            ls[i] = ss[i].toLong()
        }

        return ls
    }

    /**
     * 加载图片截取点坐标信息
     */
    fun setPhotoCropPoint(arr: List<String>): Array<Point?> {
        // The list must hold at least eight integer strings in x,y order for the four corners. An
        // empty list returns four nulls, and a non-empty list with fewer than eight entries
        // throws.
        val points = arrayOfNulls<Point>(4)
        if (arr.isNotEmpty()) {
            points[0] = Point(arr[0].toInt(), arr[1].toInt())
            points[1] = Point(arr[2].toInt(), arr[3].toInt())
            points[2] = Point(arr[4].toInt(), arr[5].toInt())
            points[3] = Point(arr[6].toInt(), arr[7].toInt())
        }
        return points
    }

    /**
     * 截图点坐标
     */
    fun setPhotoPointToArray(pointList: Array<Point>): LongArray {
        // Corner k is written to slots 2k (x) and 2k+1 (y), the same layout setPhotoCropPoint
        // reads. An empty array gives eight zeros, and fewer than four points throws.
        val ls = LongArray(8)
        if (pointList.isNotEmpty()) {
            ls[0] = pointList[0].x.toLong()
            ls[1] = pointList[0].y.toLong()
            ls[2] = pointList[1].x.toLong()
            ls[3] = pointList[1].y.toLong()
            ls[4] = pointList[2].x.toLong()
            ls[5] = pointList[2].y.toLong()
            ls[6] = pointList[3].x.toLong()
            ls[7] = pointList[3].y.toLong()
        }
        return ls
    }

    /**
     * Base64图片转bitmap
     */
    fun decodeBase64ToBitmap(imageBase64: String?): Bitmap? {
        val bitmap: Bitmap?

        try {
            // Any exception from decoding is caught and turned into a null result. BitmapFactory
            // also returns null when the bytes are not an image.
            val bytes = Base64.decode(imageBase64, Base64.DEFAULT)
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        return bitmap
    }

    /**
     * 毫秒转日期
     */
    fun parseLongTime(time: Long): String {
        // A new formatter is built on each call and uses the default time zone. The same
        // millisecond value can therefore show different days on devices set to different zones.
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        val date = Date()
        date.time = time
        return formatter.format(date)
    }

    /**
     * 判断子类型的Icon id
     */
    fun getScanCountChildTypeImg(mContext: Context, text: String): Int {
        // Matching is done against localized strings, so the text must use the current locale's
        // wording. Text that matches nothing returns 0 instead of a drawable id.
        return when (text) {
            mContext.getString(R.string.str_steel_pipe) -> {
                R.mipmap.ic_steel_tube_pipe
            }
            mContext.getString(R.string.str_rebar) -> {
                R.mipmap.ic_steel_tube_rebar
            }
            mContext.getString(R.string.str_slant) -> {
                R.mipmap.ic_steel_tube_slant
            }
            mContext.getString(R.string.str_square_wood) -> {
                R.mipmap.ic_steel_tube_square_wood
            }
            mContext.getString(R.string.str_rack) -> {
                R.mipmap.ic_steel_tube_rack
            }
            mContext.getString(R.string.str_log) -> {
                R.mipmap.ic_steel_tube_log
            }
            mContext.getString(R.string.str_square_tube) -> {
                R.mipmap.ic_steel_tube_square_tube
            }
            mContext.getString(R.string.str_fabric_roll) -> {
                R.mipmap.ic_steel_tube_roll
            }
            mContext.getString(R.string.str_wheel_buckle) -> {
                R.mipmap.ic_steel_tube_buckle
            }
            mContext.getString(R.string.str_pearl) -> {
                R.mipmap.ic_steel_tube_pearl
            }
            mContext.getString(R.string.str_round) -> {
                R.mipmap.ic_steel_tube_round
            }
            mContext.getString(R.string.str_square) -> {
                R.mipmap.ic_steel_tube_square
            }
            mContext.getString(R.string.str_bamboo_stick) -> {
                R.mipmap.ic_steel_tube_stick
            }
            mContext.getString(R.string.str_bamboo_solid) -> {
                R.mipmap.ic_steel_tube_solid
            }
            else -> {
                0
            }
        }
    }

    /**
     * 列表选择Position返回显示样式下标 整型
     */
    fun getImgPosition(position: Int): Int? {
        var mCurrentFilterPos = 0
        // Positions 0 and 1 stay the same, while 2 to 5 map to 5, 2, 3 and 4. getFilterPosition
        // reverses this, for example 2 → 5 here and 5 → 2 there. The result is never null despite
        // the nullable return type.
        mCurrentFilterPos = when (position) {
            0 -> 0
            1 -> 1
            2 -> 5
            3 -> 2
            4 -> 3
            5 -> 4
            else -> {
                0
            }
        }
        return mCurrentFilterPos
    }


    /**
     * 获取程序版本
     */
    fun getVersionID(mContext: Context): String {
        var versionCode = ""
        val packageManager = mContext.packageManager
        try {
            val packageInfo = packageManager.getPackageInfo(mContext.packageName, 0)

            versionCode = "${packageInfo.versionCode}"

            // This assignment replaces the one above, so the returned text is the version name. A
            // null name becomes the text "null" through the string template.
            versionCode = "${packageInfo.versionName}"

        } catch (e: PackageManager.NameNotFoundException) {
            // If the package lookup fails, the method returns an empty string.
            e.printStackTrace()
        }

        return versionCode
    }

    /**
     * 获取语言
     */
    fun getLanguageType(context: Context, name: String?): String {
        // Each branch compares against a localized string. A null or unmatched name falls through
        // to "zh", the same result as Chinese.
        if (name == context.getString(R.string.str_auto)) {
            return "auto"
        } else if (name == context.getString(R.string.str_chinese)) {
            return "zh"
        } else if (name == context.getString(R.string.str_english)) {
            return "en"
        } else if (name == context.getString(R.string.str_japanese)) {
            return "jp"
        } else if (name == context.getString(R.string.str_korean)) {
            return "kor"
        } else if (name == context.getString(R.string.str_french)) {
            return "fra"
        } else if (name == context.getString(R.string.str_spanish)) {
            return "spa"
        } else if (name == context.getString(R.string.str_russian)) {
            return "ru"
        } else if (name == context.getString(R.string.str_portuguese)) {
            return "pt"
        } else if (name == context.getString(R.string.str_german)) {
            return "de"
        } else if (name == context.getString(R.string.str_italian)) {
            return "it"
        } else if (name == context.getString(R.string.str_danish)) {
            return "dan"
        } else if (name == context.getString(R.string.str_dutch)) {
            return "nl"
        } else if (name == context.getString(R.string.str_swedish)) {
            return "swe"
        } else if (name == context.getString(R.string.str_polish)) {
            return "pl"
        } else if (name == context.getString(R.string.str_romanian)) {
            return "rom"
        } else if (name == context.getString(R.string.str_greek)) {
            return "el"
        } else if (name == context.getString(R.string.str_hungarian)) {
            return "hu"
        } else if (name == context.getString(R.string.str_thai)) {
            return "th"
        } else if (name == context.getString(R.string.str_arabic)) {
            return "ara"
        } else if (name == context.getString(R.string.str_estonian)) {
            return "est"
        } else if (name == context.getString(R.string.str_finnish)) {
            return "fin"
        } else if (name == context.getString(R.string.str_czech)) {
            return "cs"
        } else if (name == context.getString(R.string.str_slovenian)) {
            return "slo"
        } else if (name == context.getString(R.string.str_vietnamese)) {
            return "vie"
        } else {
            return "zh"
        }
    }

    /**
     * 删除路径
     */
    fun deleteImagePath(imgPath: String): Boolean {
        // The method returns true whether or not the file existed and whether or not delete
        // succeeded.
        if (!TextUtils.isEmpty(imgPath) && File(imgPath).exists()) {
            File(imgPath).delete()
        }
        return true
    }


    /**
     * The base image is read from rootPath plus getFileName(0). Index 4 converts it to gray, and
     * indices 1 and 2 run native filters. Index 3 builds a black-and-white image, and any other
     * index, such as 0 or 5, returns the base bitmap unchanged.
     */
    fun getFilterBitmap(mCurrentFilterPos: Int, rootPath: String) : Bitmap{
        val basic = BitmapFactory.decodeFile(rootPath + FileScanCommonUtils.getFileName(0))
        return when (mCurrentFilterPos) {
            //gray
            4 -> {
                ImageNativeUtils.nativeImg2Gray(basic)
            }
            //zi
            1 -> {
                ImageNativeUtils.nativeImg2ZL(basic)
            }
            //liang
            2 -> {
                ImageNativeUtils.nativeButiStrong(basic, 0)
            }
            //hei
            3 -> {
                var colorBitmap: Bitmap = basic
                val f = File(rootPath + FileScanCommonUtils.getFileName(2))
                // If the file for getFileName(2) exists, that file is converted directly.
                // Otherwise the base is first run through nativeButiStrong and then converted, so
                // the starting value of basic is always replaced.
                colorBitmap = if (f.exists()) {
                    val mOriBitmap = BitmapFactory.decodeFile(f.path)
                    ImageNativeUtils.nativeBandW(mOriBitmap)
                } else {
                    val liangBitmap: Bitmap = ImageNativeUtils.nativeButiStrong(basic, 0)
                    ImageNativeUtils.nativeBandW(liangBitmap)
                }
                colorBitmap
            }
            else -> {
                basic
            }
        }
    }

    /**
     * 文件读写权限授权
     */
    fun checkStoragePermissionGranted(activity: Activity): Boolean {
        // On Android 11 (API R) and above, only all-files access counts. Below that level, the
        // WRITE_EXTERNAL_STORAGE grant is checked instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager()
        }
        return ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 拍照权限
     */
    fun checkCameraPermissionGranted(activity: Activity): Boolean {
        // This only checks the current camera grant and never requests it.
        return ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 将多张图片增加水印
     */
    fun setImgAddWaterMater(context: Context, imgPathList: List<String>): List<String> {
        val mList = ArrayList<String>()
        val count = imgPathList.size
        for (i in 0 until count) {
            // The loop index is passed along with each path. Results that are empty or point to
            // missing files are dropped, so the output can be shorter than the input and indices
            // may no longer line up.
            val path = UiUtils.getAddWaterMarkPath(
                context, imgPathList[i], i
            )
            if (!TextUtils.isEmpty(path) && File(path).exists()) {
                mList.add(path)
            }
        }
        return mList
    }

    /**
     * 给证件增加水印
     */
    fun setCertificateAddWater(context: Context, imgPathList: List<String>): MutableList<String> {
        val mList = ArrayList<String>()
        // One watermark bitmap is built with fixed size values and the certificate tip text. It is
        // then overlaid on every input image.
        val wm =
            WaterMarkManager(context, 3479, 4508, context.getString(R.string.str_certificate_tips))
        wm.setFontSize(25)
        wm.setFontAlpha(100)
        wm.setPaintColor(0)
        val waterMartBitmap = UiUtils.drawableToBitmap(wm.initMarkTextBitmapDrawable())
        mList.clear()
        for (path in imgPathList) {
            val watermark = BitmapUtil.combineBitmap(BitmapFactory.decodeFile(path), waterMartBitmap)
            // Each output file is named from the current millisecond. Two images saved within the
            // same millisecond would therefore get the same path.
            val newPath =
                FileScanCommonUtils.createImagePathGetFileNameToPath(true) + System.currentTimeMillis() + ".png"
            FileScanCommonUtils.saveBitmapToGallery(newPath, watermark)
            mList.add(newPath)
        }
        return mList
    }

    /**
     * 文字转Bitmap
     */
    fun textToBitmap(msg: String): Bitmap {
        // The canvas is fixed at 400×100 and the text is drawn at baseline (60, 70) with size 50.
        // Text wider than about 340 pixels is cut off at the right edge.
        val width = 400
        val height = 100
        val textSize = 50f

        // 创建空白的Bitmap
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        // 创建Canvas对象，将文字画在Bitmap上
        val canvas = Canvas(bitmap)

        // 创建Paint对象，设置文字样式
        val paint = Paint()
        paint.color = Color.BLACK
        paint.textSize = textSize

        // 将文字绘制到Bitmap上
        canvas.drawColor(Color.TRANSPARENT)
        canvas.drawText(msg, 60f, 70f, paint)

        // 获取绘制完文字的Bitmap
        val resultBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)

        // 不要忘记释放原始的Bitmap资源
        bitmap.recycle()

        // The returned bitmap is a mutable copy. The first bitmap is recycled before this return,
        // so only the copy can still be used.
        return resultBitmap
    }


    /**
     * 设置圆角Bitmap
     */
    fun applyRoundedCorner(bitmap: Bitmap, cornerRadius: Float): Bitmap {
        // A rounded rectangle is drawn first as a mask. SRC_IN then keeps source pixels only where
        // the mask is opaque, which leaves the corners transparent.
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val rect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())

        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)

        // The mode must be set after the mask is drawn. If set earlier, the mask would be
        // composited against an empty canvas and nothing would remain.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

        canvas.drawBitmap(bitmap, null, rect, paint)

        return output
    }

    /**
     * 计算字符串中占位符数量
     */
    fun countPlaceholdersWithRegex(text: String): Int {
        // The pattern counts a percent sign followed by a letter that is not itself preceded by a
        // percent sign. For example, "%s and %d" counts 2, while "%%s" counts 0, and positional
        // forms like "%1$s" are not counted.
        val regex = "(?<!%)%[a-zA-Z]".toRegex()
        val matches = regex.findAll(text)
        return matches.count()
    }

    /**
     * 排除正则表达式中指定字符和.，保留浮点数中的小数点
     */
    fun extractNonDigitsKeepDecimal(text: String): String {
        // 使用正则表达式排除所有数字字符
        val nonDigitRegex = "[0-9]".toRegex()
        // Every ASCII digit from 0 to 9 is removed first, so later steps see only the remaining
        // characters.
        val withoutDigits = nonDigitRegex.replace(text, "")

        // 使用正则表达式排除所有非浮点数中的小数点
        val nonDecimalRegex = "(?<!\\d)\\.(?!\\d)".toRegex()
        return nonDecimalRegex.replace(withoutDigits, "")
    }

    /**
     * 加载图片位置显示的样式
     */
    fun getFilterPosition(filterPosition: Int) : Int{
        // This reverses getImgPosition: 5 → 2, 2 → 3, 3 → 4 and 4 → 5. Positions 0 and 1 map to
        // themselves, and unknown values map to 0.
        return when (filterPosition) {
            0 -> {
                0
            }
            1 -> {
                1
            }
            2 -> {
                3
            }
            3 -> {
                4
            }
            4 -> {
                5
            }
            5 -> {
                2
            }
            else -> {
                0
            }
        }
    }

    /**
     * 获取扫一扫类型的子类型
     */
    fun getScanCountChildType(countType: Int) : Int{
        // Values 1 to 13 give 902 to 914, and anything else, including 0 and negatives, gives 901.
        // For example, 10 gives 911, which getScanCountType maps to 1001.
        if (countType in 1..13) {
            return 901 + countType
        }
        return 901
    }

    /**
     * 根据文件子类型获取文件类型
     */
    fun getScanCountType(fileChildType: Int) : Int{
        // Child types 901 to 910 map to 1 to 10 by subtracting 900, and 911 to 914 map to 1001 to
        // 1004. Any other value gives 0.
        return when (fileChildType) {
            901 -> {
                1
            }
            902 -> {
                2
            }
            903 -> {
                3
            }
            904 -> {
                4
            }
            905 -> {
                5
            }
            906 -> {
                6
            }
            907 -> {
                7
            }
            908 -> {
                8
            }
            909 -> {
                9
            }
            910 -> {
                10
            }
            911 -> {
                1001
            }
            912 -> {
                1002
            }
            913 -> {
                1003
            }
            914 -> {
                1004
            }
            else -> {
                0
            }
        }
    }

    /**
     * 设置滚动view滚动的下标
     */
    fun setWheelViewSelectPosition(fileType: Int) : Int{
        // The codes match those in setFileTypeFatherNode. Code 5 has no case here, so it falls to
        // index 0 just like an unknown code.
        return when (fileType) {
            1 -> {
                0
            }
            2 -> {
                3
            }
            3 -> {
                2
            }
            4 -> {
                4
            }
            9 -> {
                5
            }
            else -> {
                0
            }
        }
    }
}

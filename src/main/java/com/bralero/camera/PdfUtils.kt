package com.bralero.camera

import android.graphics.BitmapFactory
import com.bralero.camera.pdf.PdfSignBean
import com.bralero.common.scan.utils.TextOrImageToPdfUtil
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.util.Matrix
import java.io.File

/** Stamps signature images onto the pages of a PDF. */
object PdfUtils {

    /**
     * Writes a copy of [pdfPath] to [outPath] with each bean's image on its page (the map's key,
     * counted from 1). A bean gives the left edge and the bottom edge of the image's upright
     * bounding box as fractions of the page width and height, its rotation and its scale; the
     * image is sized as it was shown on a page [screenWidth] pixels wide. Returns false if the
     * copy could not be written.
     */
    fun sign(pdfPath: String, outPath: String, map: HashMap<Int, ArrayList<PdfSignBean>>, screenWidth: Int): Boolean {
        return try {
            Loader.loadPDF(File(pdfPath)).use { doc ->
                for ((pageNum, beans) in map) {
                    if (pageNum < 1 || pageNum > doc.numberOfPages) continue
                    val page = doc.getPage(pageNum - 1)
                    val box = page.cropBox
                    val unit = box.width / screenWidth.coerceAtLeast(1)
                    PDPageContentStream(doc, page, PDPageContentStream.AppendMode.APPEND, true, true).use { cs ->
                        for (bean in beans) {
                            val bitmap = BitmapFactory.decodeFile(bean.imagePath) ?: continue
                            val image = TextOrImageToPdfUtil.toImage(doc, bitmap)
                            val w = bitmap.width * bean.scalePercent / 100f * unit
                            val h = bitmap.height * bean.scalePercent / 100f * unit
                            val rad = Math.toRadians(bean.rotation.toDouble())
                            val cos = Math.abs(Math.cos(rad)).toFloat()
                            val sin = Math.abs(Math.sin(rad)).toFloat()
                            val boundW = w * cos + h * sin
                            val boundH = w * sin + h * cos
                            val cx = box.lowerLeftX + bean.leftScale * box.width + boundW / 2
                            val cy = box.lowerLeftY + bean.bottomScale * box.height + boundH / 2
                            val m = Matrix()
                            m.translate(cx, cy)
                            m.rotate(rad)
                            m.translate(-w / 2, -h / 2)
                            m.scale(w, h)
                            cs.drawImage(image, m)
                        }
                    }
                }
                File(outPath).parentFile?.mkdirs()
                doc.save(File(outPath))
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}

package com.bralero.camera.pdf

import com.common.scanner.bean.StickerItem

/**
 * One signature placed on a PDF page: its image, its left edge as a fraction of the view width,
 * its bottom edge's distance from the page bottom as a fraction of the page height, its rotation
 * in degrees (counter-clockwise) and its scale in percent of the image's pixel size.
 */
class PdfSignBean {
    var id: String = ""
    var imagePath: String = ""
    var leftScale: Float = 0f
    var bottomScale: Float = 0f
    var rotation: Float = 0f
    var scalePercent: Float = 100f
    var stickerItem: StickerItem? = null
}

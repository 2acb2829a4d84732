package com.bralero.common.scan.bean

/** One page offered in the share popup: its image, whether it is chosen, and its text. */
class ShareImageBean(var imagePath: String?, var checked: Boolean, var text: String?)

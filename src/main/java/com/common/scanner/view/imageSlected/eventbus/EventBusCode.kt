/*
 * Codes that tell subscribers which kind of event an EventMessage carries.
 */
package com.common.scanner.view.imageSlected.eventbus

enum class EventBusCode {
    SCANIMAGE_ONCLICK,
    SCANIMAGE_SELECTED_PHOTO_ALBUM,
    CROP_IMG_SUCCESS,
    CLICK_PERMISSION_CALLBACK
}

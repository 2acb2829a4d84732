/*
 * Event sent through baseActionEvent; action holds one of the constants below, and message
 * defaults to empty.
 */
package com.common.scanner.activity

class BaseViewModelEvent (override val action: Int) : BaseEvent(action){
    var message: String = ""

    companion object {
        const val SHOW_LOADING_DIALOG = 1
        const val DISMISS_LOADING_DIALOG = 2
        const val SHOW_TOAST = 3
    }
}

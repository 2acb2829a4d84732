/*
 * ViewModel that sends loading-dialog and toast requests to its screen as BaseViewModelEvent
 * values on one LiveData.
 */
package com.common.scanner.activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class BaseViewModel :ViewModel() , IBaseViewModelEvent {

    /**
     * Assigned with value, which LiveData allows only on the main thread.
     */
    val baseActionEvent: MutableLiveData<BaseViewModelEvent> = MutableLiveData()

    override fun showLoading(msg: String) {
        baseActionEvent.value = BaseViewModelEvent(BaseViewModelEvent.SHOW_LOADING_DIALOG).apply {
            this.message = msg
        }
    }

    override fun dismissLoading() {
        baseActionEvent.value = BaseViewModelEvent(BaseViewModelEvent.DISMISS_LOADING_DIALOG)
    }

    override fun showToast(msg: String) {
        baseActionEvent.value = BaseViewModelEvent(BaseViewModelEvent.SHOW_TOAST).apply {
            this.message = msg
        }
    }
}

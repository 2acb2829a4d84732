/*
 * Loading and toast requests shared by view models and screens.
 */
package com.common.scanner.activity

interface IBaseViewModelEvent {
    //    显示加载,
//    dismiss 需要主动触发
    fun showLoading() {
        showLoading("")
    }

    fun showLoading(msg: String)

    //    隐藏加载框
    fun dismissLoading()

    fun showToast(msg: String)
}

/*
 * Base for view-binding fragments whose setup is split across lifecycle callbacks. onAttach stores
 * the host activity, which later serves as the context for toasts. onCreateView builds the binding
 * with the constructor's function. onViewCreated wires view-model events, registers on the bus and
 * runs the three hooks, and onDestroyView undoes the bus registration. Bus registration therefore
 * lasts only as long as the view.
 */
package com.common.scanner.activity

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.bralero.common.scan.event.EvenBusUtil
import com.bralero.common.scan.event.EventMessage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fragments' counterpart of [BaseActivity]: inflates the binding, registers on the event bus
 * and runs initView, initData, initListener once the view exists.
 */
abstract class BaseFragment<T : ViewBinding>(private val inflate: (LayoutInflater) -> T) :
    Fragment(), IIBaseViewModelEventObserver {

    lateinit var binding: T
    lateinit var mActivity: Activity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host context is not an Activity.
        mActivity = context as Activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = inflate.invoke(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached before initView so that events emitted during the hooks are
        // already handled.
        initViewModelEvent()
        EvenBusUtil.instance().register(this)
        initView()
        initData()
        initListener()
    }

    override fun onDestroyView() {
        // Pairs with the register in onViewCreated, so a recreated view registers once again
        // rather than twice.
        EvenBusUtil.instance().unRegister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(eventMessage: EventMessage<*>) {
    }

    protected abstract fun initView()

    protected abstract fun initData()

    protected abstract fun initListener()

    /**
     * The view's lifecycle rather than the fragment's, so the observers stop when the view is
     * destroyed.
     */
    override fun getLifecycleOwner(): LifecycleOwner = viewLifecycleOwner

    override fun getLContext(): Context = mActivity

    override fun showLoading(msg: String) {
    }

    override fun dismissLoading() {
    }

    /**
     * Scoped to the fragment, so the same class yields the same instance across view recreation.
     */
    fun <VM : BaseViewModel> getViewModel(clazz: Class<VM>): VM {
        return ViewModelProvider(this).get(clazz)
    }
}

/*
 * Builds a fixed, grouped list of count types, shows it in a RecyclerView, and reports the user's
 * decision over the app's event bus before closing. initData fills beanList through
 * setInitDataList and then hands it to initAdapter. Tapping an item posts EVENT_COUNT_TYPE_SELECT
 * with the tapped CountBean and finishes. The on-screen back button and the system back key both
 * post EVENT_COUNT_TYPE_SELECT_CLOSE instead. A listener therefore learns of a pick or a cancel
 * through the event it receives, not through an activity result.
 */
package com.bralero.mobile.activity

import com.bralero.common.scan.R.mipmap.ic_steel_tube_buckle
import com.bralero.common.scan.R.mipmap.ic_steel_tube_log
import com.bralero.common.scan.R.mipmap.ic_steel_tube_pearl
import com.bralero.common.scan.R.mipmap.ic_steel_tube_pipe
import com.bralero.common.scan.R.mipmap.ic_steel_tube_rack
import com.bralero.common.scan.R.mipmap.ic_steel_tube_rebar
import com.bralero.common.scan.R.mipmap.ic_steel_tube_roll
import com.bralero.common.scan.R.mipmap.ic_steel_tube_round
import com.bralero.common.scan.R.mipmap.ic_steel_tube_slant
import com.bralero.common.scan.R.mipmap.ic_steel_tube_solid
import com.bralero.common.scan.R.mipmap.ic_steel_tube_square
import com.bralero.common.scan.R.mipmap.ic_steel_tube_square_tube
import com.bralero.common.scan.R.mipmap.ic_steel_tube_square_wood
import com.bralero.common.scan.R.mipmap.ic_steel_tube_stick
import com.bralero.common.scan.event.EvenBusUtil
import com.bralero.mobile.databinding.ActivityCountTypeBinding
import com.common.scanner.Constant
import com.common.scanner.R
import com.common.scanner.activity.BaseActivity
import com.common.scanner.adapter.CountTypeAdapter
import com.common.scanner.bean.CountBean
import com.common.scanner.utils.StatusUtils
import com.common.scanner.view.imageSlected.ItemDecoration

//计数类型选择
class ImgCountTypeActivity : BaseActivity<ActivityCountTypeBinding>(ActivityCountTypeBinding::inflate) {

    /**
     * Filled only by setInitDataList and then handed to CountTypeAdapter in initAdapter; list
     * order is display order.
     */
    private val beanList = mutableListOf<CountBean>()

    override fun initView() {
        binding.tvTitle.text = getString(R.string.str_count_type)

        StatusUtils.setUseStatusBarColor(this, resources.getColor(R.color.color_white))
        StatusUtils.setSystemStatus(this, true, true)
    }

    override fun initData() {
        setInitDataList()
        // setInitDataList always adds entries, so this holds in practice; an empty list would
        // leave the RecyclerView with neither decoration nor adapter.
        if (beanList.isNotEmpty()) {
            initAdapter()
        }
    }

    private fun initAdapter() {
        // Each call to initAdapter adds another decoration, because RecyclerView keeps every
        // decoration it is given, so this should run once per view.
        val itemDecoration = ItemDecoration(this, 0, 12f, 12f)
        itemDecoration.setDrawBorderTopAndBottom(true)
        binding.mRecyclerView.addItemDecoration(itemDecoration)

        val countTypeAdapter = CountTypeAdapter(beanList)
        // The tapped bean itself is posted, so its fourth constructor value (901, 902 and so on)
        // travels with it whatever its position in the list.
        countTypeAdapter.setItemClickListener { bean ->
            EvenBusUtil.instance()
                .postEventMesage(Constant.EVENT_COUNT_TYPE_SELECT, bean)
            finish()
        }
        binding.mRecyclerView.adapter = countTypeAdapter
    }

    override fun initListener() {
        // Same sequence as onBackPressed, so both ways out send the close event.
        binding.back.setOnClickListener {
            EvenBusUtil.instance()
                .postEventMesage(Constant.EVENT_COUNT_TYPE_SELECT_CLOSE)
            finish()
        }
    }

    /**
     * super is not called; finish() closes the screen after the close event has been posted.
     */
    override fun onBackPressed() {
        EvenBusUtil.instance()
            .postEventMesage(Constant.EVENT_COUNT_TYPE_SELECT_CLOSE)
        finish()
    }

    /**
     * Clearing first keeps a repeated call from duplicating entries. Three entries built with true
     * and a single string open three groups: the first group holds 901 to 907 and 909, the second
     * 911 to 914, and the third 908 and 910.
     */
    private fun setInitDataList() {
        beanList.clear()
        beanList.add(CountBean(true, getString(R.string.str_site_count)))
        beanList.add(
            CountBean(
                false,
                getString(R.string.str_steel_pipe),
                ic_steel_tube_pipe,
                901
            )
        )

        beanList.add(
            CountBean(
                false,
                getString(R.string.str_rebar),
                ic_steel_tube_rebar,
                902
            )
        )
        beanList.add(
            CountBean(
                false,
                getString(R.string.str_slant),
                ic_steel_tube_slant,
                903
            )
        )

        beanList.add(
            CountBean(
                false,
                getString(R.string.str_square_wood),
                ic_steel_tube_square_wood,
                904
            )
        )
        beanList.add(
            CountBean(
                false,
                getString(R.string.str_rack),
                ic_steel_tube_rack,
                905
            )
        )
        beanList.add(
            CountBean(
                false,
                getString(R.string.str_log),
                ic_steel_tube_log,
                906
            )
        )

        beanList.add(
            CountBean(
                false,
                getString(R.string.str_square_tube),
                ic_steel_tube_square_tube,
                907
            )
        )

        // 909 directly follows 907; 908 sits in the last group, so the numbers do not rise in
        // display order.
        beanList.add(
            CountBean(
                false,
                getString(R.string.str_wheel_buckle),
                ic_steel_tube_buckle,
                909
            )
        )

        ////=================================分界线=================================

        beanList.add(CountBean(true, getString(R.string.str_universal_count)))
        // Second group begins here, after the entry built with true and str_universal_count.
        beanList.add(
            CountBean(
                false,
                getString(R.string.str_round),
                ic_steel_tube_round,
                911
            )
        )
        beanList.add(
            CountBean(
                false,
                getString(R.string.str_square),
                ic_steel_tube_square,
                912
            )
        )
        beanList.add(
            CountBean(
                false,
                getString(R.string.str_bamboo_stick),
                ic_steel_tube_stick,
                913
            )
        )
        beanList.add(
            CountBean(
                false,
                getString(R.string.str_bamboo_solid),
                ic_steel_tube_solid,
                914
            )
        )

        ////=================================分界线=================================

        beanList.add(CountBean(true, getString(R.string.str_life_count)))
        // Third group, after the str_life_count entry, holding the two numbers skipped earlier.
        beanList.add(
            CountBean(
                false,
                getString(R.string.str_fabric_roll),
                ic_steel_tube_roll,
                908
            )
        )
        beanList.add(
            CountBean(
                false,
                getString(R.string.str_pearl),
                ic_steel_tube_pearl,
                910
            )
        )
    }
}

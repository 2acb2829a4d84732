/*
 * RecyclerView adapter that lists purchase plans from planList and prices each row from the Play
 * Billing ProductDetails in data, matched on the plan's google_product_id. bindData writes the row
 * texts and also stores computed pricing in adapter-level fields, so those fields hold whatever
 * the most recently bound row left there. Rows whose product has not been loaded show no pricing
 * text but still get selection styling and click handling. setPlanList and setVipData may be
 * called in either order, because each one triggers a full rebind. A tap marks one plan as
 * default, reports it to the listener and redraws every row.
 */
package com.bralero.mobile.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bralero.mobile.R
import com.bralero.mobile.utils.FileDataUtils
import com.android.billingclient.api.ProductDetails
import com.lihang.ShadowLayout
import com.elrevan.googleplay.bean.PlanBean

class VipAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var context: Context
    /**
     * Keyed by productId: setVipData replaces entries whose productId reappears, and checkItemData
     * looks them up by that id.
     */
    private var data = mutableListOf<ProductDetails>()
    private val planList = mutableListOf<PlanBean.PlanData>()

    /**
     * These fields are shared by all rows and overwritten during binding, so the values sent to
     * the listener come from the last row bound. One-time rows never reset the pricing fields, so
     * they pass on whatever a subscription row stored earlier.
     */
    var productId = ""
    var price = ""
    var unit = ""
    var freeOffer = false
    var noOffer = false
    var freePrice = ""
    var yearPrice = ""
    var monthPrice = ""

    init {
        this.context = context
    }

    fun setPlanList(list: MutableList<PlanBean.PlanData>) {
        planList.clear()
        planList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Merges rather than replaces. Existing entries whose productId is in vipData are dropped,
     * then all of vipData is appended. For example, [A, B] merged with [B', C] gives [A, B', C].
     * Duplicates inside vipData itself are all kept, and checkItemData then returns the first one.
     */
    fun setVipData(vipData: MutableList<ProductDetails>) {
        val iterator = data.iterator()
        while (iterator.hasNext()) {
            val existing = iterator.next()
            val found = vipData.firstOrNull { it.productId == existing.productId }
            if (found != null) {
                iterator.remove()
            }
        }
        data.addAll(vipData)
        notifyDataSetChanged()
    }

    /**
     * Returns null when no loaded product has this id, which makes bindData skip all text and
     * pricing for that plan.
     */
    fun checkItemData(productId: String): ProductDetails? {
        return data.firstOrNull { it.productId == productId }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_new_vip, parent, false)
        // Always creates a ThreeViewHolder, whatever viewType is, which matches the single
        // constant view type.
        return ThreeViewHolder(view);
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Rows are indexed by planList, not by data, consistent with getItemCount.
        val data = planList[position]
        when (holder) {
            is ThreeViewHolder -> {
                holder.bindData(data, position)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return 2
    }

    override fun getItemCount(): Int {
        return planList.size
    }

    inner class ThreeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rootLayout = itemView.findViewById<ShadowLayout>(R.id.rootLayout)
        var tvName = itemView.findViewById<TextView>(R.id.tv_name)
        var tvTips = itemView.findViewById<TextView>(R.id.tv_tips)
        var tvPrice = itemView.findViewById<TextView>(R.id.tv_price)
        var tvUnit = itemView.findViewById<TextView>(R.id.tv_unit)

        fun bindData(bean: PlanBean.PlanData, position: Int) {
            // A plan whose google_product_id is missing from data skips this whole block, leaving
            // its texts as the layout or a recycled view had them.
            val beanItemDetail = checkItemData(bean.google_product_id)
            beanItemDetail?.let {
                rootLayout.visibility = View.VISIBLE
                productId = it.productId
                // A product_type of 0 is handled as a one-time purchase; any other value takes the
                // subscription path.
                if (bean.product_type == 0) {
                    val detail = it.oneTimePurchaseOfferDetails
                    if (detail != null) {
                        tvUnit.visibility = View.GONE
                        tvPrice.text = detail.formattedPrice
                    }
                    tvName.text = bean.show_name
                    tvTips.text = bean.pay_infos
                    // name may hold "title#tips". Only when it splits into exactly two non-empty
                    // parts does it override show_name and pay_infos. For example, "Lifetime#Pay
                    // once" sets the name to "Lifetime" and the tips to "Pay once".
                    if (!TextUtils.isEmpty(bean.name)) {
                        val split = bean.name.split("#")
                        if (split.size == 2 && !TextUtils.isEmpty(split[0]) && !TextUtils.isEmpty(
                                split[1]
                            )
                        ) {
                            tvName.setText(split[0])
                            tvTips.setText(split[1])
                        }
                    }
                } else {
                    val detail = it.subscriptionOfferDetails
                    if (detail != null) {
                        // freeOffer looks only at the first offer and is true when its offerId is
                        // non-empty. noOffer is true only when no offer in the list has an
                        // offerId.
                        freeOffer = detail.get(0).offerId?.isNotEmpty() == true
                        noOffer = checkOffer(it)
                        // freePrice is the first pricing phase of the first offer. unit is
                        // whatever FileDataUtils.extractNonDigitsKeepDecimal returns for it, and
                        // it is later used as the prefix of the per-period price.
                        freePrice = detail[0].pricingPhases.pricingPhaseList[0].formattedPrice
                        unit = FileDataUtils.extractNonDigitsKeepDecimal(freePrice)
                        // For months == 52 the price is split per period. With one phase that
                        // phase is used; otherwise the second phase (after the introductory one)
                        // is used. The micros are divided by 52 as a Long, so the remainder is
                        // dropped. For example, 51_990_000 / 52 = 999_807, which priceConvert
                        // turns into "1.00".
                        if (bean.months == 52) {
                            monthPrice = if (detail[0].pricingPhases.pricingPhaseList.size == 1) {
                                priceConvert(detail[0].pricingPhases.pricingPhaseList[0].priceAmountMicros / bean.months)
                            } else {
                                priceConvert(detail[0].pricingPhases.pricingPhaseList[1].priceAmountMicros / bean.months)
                            }
                            yearPrice = if (detail[0].pricingPhases.pricingPhaseList.size == 1) {
                                detail[0].pricingPhases.pricingPhaseList[0].formattedPrice
                            } else {
                                detail[0].pricingPhases.pricingPhaseList[1].formattedPrice
                            }
                        } else {
                            yearPrice = if (detail[0].pricingPhases.pricingPhaseList.size == 1) {
                                detail[0].pricingPhases.pricingPhaseList[0].formattedPrice
                            } else {
                                detail[0].pricingPhases.pricingPhaseList[1].formattedPrice
                            }
                        }
                        tvUnit.text = unit
                        tvUnit.visibility = View.GONE
                        // Without any offer, the text is the regular price plus deschand: the
                        // per-period amount for 52-period plans, otherwise the full formatted
                        // price. With an offer, the first-phase price is shown.
                        tvPrice.text = if (noOffer) {
                            if (bean.months == 52) {
                                unit + monthPrice + bean.deschand
                            } else {
                                yearPrice + bean.deschand
                            }
                        } else {
                            freePrice
                        }
                        // Offer plans read their title template from show_name, plans without an
                        // offer read it from name. Both use "title#template". A template with two
                        // placeholders is filled with freePrice then yearPrice; any other count
                        // gets yearPrice alone. For example, "Yearly#Then %s per year" becomes
                        // "Then $49.99 per year".
                        if (!noOffer) {
                            if (!TextUtils.isEmpty(bean.show_name)) {
                                val split = bean.show_name.split("#")
                                if (split.size == 2) {
                                    if (!TextUtils.isEmpty(split[0]) && !TextUtils.isEmpty(split[1])) {
                                        tvName.setText(split[0])
                                        var content: String
                                        content =
                                            if (FileDataUtils.countPlaceholdersWithRegex(split[1]) == 2) {
                                                String.format(
                                                    split[1],
                                                    freePrice,
                                                    yearPrice
                                                )
                                            } else {
                                                String.format(split[1], yearPrice)
                                            }
                                        if (!TextUtils.isEmpty(content)) {
                                            tvTips.setText(content)
                                        }
                                    }
                                } else {
                                    // Without exactly one '#', the whole string becomes the name
                                    // and the tips text is not set here.
                                    tvName.setText(bean.show_name)
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(bean.name)) {
                                val split = bean.name.split("#")
                                if (split.size == 2) {
                                    if (!TextUtils.isEmpty(split[0]) && !TextUtils.isEmpty(split[1])) {
                                        tvName.setText(split[0])
                                        var content: String
                                        content =
                                            if (FileDataUtils.countPlaceholdersWithRegex(split[1]) == 2) {
                                                String.format(
                                                    split[1],
                                                    freePrice,
                                                    yearPrice
                                                )
                                            } else {
                                                String.format(split[1], yearPrice)
                                            }
                                        if (!TextUtils.isEmpty(content)) {
                                            tvTips.setText(content)
                                        }
                                    }
                                } else {
                                    tvName.setText(bean.name)
                                }
                            }
                        }
                    }
                }
            }
            // The default plan is highlighted and reported to the listener during binding itself.
            // This reports the initial selection without a tap, but it also repeats on every
            // rebind of that row.
            if (1 == bean.is_default) {
                rootLayout.setLayoutBackground(context.getColor(com.common.scanner.R.color.color_122645))
                rootLayout.setStrokeColor(context.getColor(com.common.scanner.R.color.colorAccent))

                if (mOnItemClickListener != null) {
                    mOnItemClickListener?.itemClickListener(
                        bean,
                        freeOffer,
                        noOffer,
                        unit,
                        freePrice,
                        yearPrice
                    )
                }
            } else {
                rootLayout.setLayoutBackground(context.getColor(com.common.scanner.R.color.transparent))
                rootLayout.setStrokeColor(context.getColor(com.common.scanner.R.color.color_464646))
            }
            // The position is captured at bind time. After is_default is reassigned,
            // notifyDataSetChanged rebinds all rows, and the newly default row calls the listener
            // a second time.
            itemView.setOnClickListener {
                val size = planList.size
                for (j in 0 until size) {
                    if (position == j) {
                        planList[j].is_default = 1
                    } else {
                        planList[j].is_default = 0
                    }
                }

                if (mOnItemClickListener != null) {
                    mOnItemClickListener?.itemClickListener(
                        bean,
                        freeOffer,
                        noOffer,
                        unit,
                        freePrice,
                        yearPrice
                    )
                }
                notifyDataSetChanged()
            }
        }
    }

    // Converts a price in micros to a two-decimal amount
    private fun priceConvert(price: Long): String {
        val p = price.toDouble()
        // String.format uses the default locale, so for example 4_990_000 micros may print as
        // "4.99" or "4,99".
        return String.format("%.2f", p / 1_000_000)
    }

    /**
     * Keeps the last non-null offerId seen and returns true only when none exists. A null or empty
     * offer list also returns true.
     */
    private fun checkOffer(item: ProductDetails): Boolean {
        val detail = item.subscriptionOfferDetails
        var offerId: String? = null
        if (detail != null) {
            val iterator = detail.iterator()
            while (iterator.hasNext()) {
                val offerDetails = iterator.next()
                if (offerDetails.offerId != null) {
                    offerId = offerDetails.offerId
                }
            }
        }
        return offerId == null
    }

    /**
     * There is a single listener. Until one is set, the null checks skip all callbacks.
     */
    private var mOnItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    /**
     * The price parameter receives yearPrice, not price.
     */
    interface OnItemClickListener {
        fun itemClickListener(
            bean: PlanBean.PlanData,
            freeOffer: Boolean,
            noOffer: Boolean,
            unit: String,
            freePrice: String,
            price: String
        )
    }
}

/*
 * Shows purchasable products as inventory_item rows in a RecyclerView. setSkuDetailsList swaps the
 * backing list and redraws, onBindViewHolder pulls each AugmentedSkuDetails through getItem, and
 * the holder's bind writes price, title and description and sets whether the row is enabled. A row
 * tap resolves the holder's current position through getItem and hands the item to the open
 * onSkuDetailsClicked, which a subclass overrides to react to the choice.
 */
package com.ralbelor.behalterinhalt.billing

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.kotlin.trivialdrive.billingrepo.localdb.AugmentedSkuDetails
import com.ralbelor.behalterinhalt.R

import timber.log.Timber

open class SkuDetailsAdapter : RecyclerView.Adapter<SkuDetailsAdapter.SkuDetailsViewHolder>() {

    /**
     * Starts empty, so getItemCount is 0 and no rows appear until setSkuDetailsList is called.
     */
    private var skuDetailsList: List<AugmentedSkuDetails> = emptyList()
    override fun getItemCount(): Int {
        return skuDetailsList.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SkuDetailsViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.inventory_item, parent, false)
        return SkuDetailsViewHolder(view)
    }

    override fun onBindViewHolder(holder: SkuDetailsViewHolder, position: Int) {
        // getItem can yield null for a stale position; bind then changes nothing in the row.
        holder.bind(getItem(position))
    }

    fun getItem(position: Int): AugmentedSkuDetails? {
        // Returns null for a position outside the list, such as NO_POSITION while it is refreshed.
        return skuDetailsList.getOrNull(position)
    }

    fun setSkuDetailsList(list: List<AugmentedSkuDetails>) {
        // Lists are compared with equals, so a new list with equal elements in the same order
        // causes no redraw; any other change rebinds every row, since notifyDataSetChanged carries
        // no per-item detail.
        if (list != skuDetailsList) {
            skuDetailsList = list
            notifyDataSetChanged()
        }
     }

    inner class SkuDetailsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // click listener for the whole row
            itemView.setOnClickListener {
                // adapterPosition is read when the click happens rather than at bind time, so the
                // tap maps to the row's position now; NO_POSITION makes getItem return null and
                // the click is ignored.
                getItem(adapterPosition)?.let{ onSkuDetailsClicked(it) }
            }
        }

        fun bind(item: AugmentedSkuDetails?) {
            if (item != null) {
                // Price is written for every item, while title and description are chosen below by
                // an exact match on this sku id.
                val sku = item.sku
                (itemView.findViewById<View>(R.id.sku_price) as AppCompatTextView).text =
                    item.price
                // Only these four ids set title and description; the coffee entry also hides
                // renew_desc, since it is not a subscription.
                when (sku) {
                    "to_dev_for_up" -> {
                        (itemView.findViewById<View>(R.id.renew_desc) as TextView).visibility =
                            View.GONE
                        (itemView.findViewById<View>(R.id.sku_title) as AppCompatTextView).text =
                            itemView.context.getString(R.string.buy_coffee_to_dev)
                        (itemView.findViewById<View>(R.id.sku_description) as AppCompatTextView).text =
                            itemView.context.getString(R.string.buy_coffee_to_dev_desc)
                    }
                    "no_ads_one_month" -> {
                        (itemView.findViewById<View>(R.id.sku_title) as AppCompatTextView).text =
                            itemView.context.getString(R.string.no_ads_one_month)
                        (itemView.findViewById<View>(R.id.sku_description) as AppCompatTextView).text =
                            itemView.context.getString(R.string.no_ads_one_month_desc)
                    }
                    "no_ads_half_year" ->{
                        (itemView.findViewById<View>(R.id.sku_title) as AppCompatTextView).text =
                            itemView.context.getString(R.string.no_ads_half_year)
                        (itemView.findViewById<View>(R.id.sku_description) as AppCompatTextView).text =
                            itemView.context.getString(R.string.no_ads_one_half_year_desc)
                    }
                    "no_ads_one_year" ->{
                        (itemView.findViewById<View>(R.id.sku_title) as AppCompatTextView).text =
                            itemView.context.getString(R.string.no_ads_one_year)
                        (itemView.findViewById<View>(R.id.sku_description) as AppCompatTextView).text =
                            itemView.context.getString(R.string.no_ads_one_year_desc)

                    }
                }



                // Disable the row if the item can't be purchased

                itemView.isEnabled = item.canPurchase
                // onDisabled only logs which state was applied; the enabled flag itself is set on
                // the line above.
                onDisabled(
                    item.canPurchase,
                    itemView.resources
                )
            }
        }

        private fun onDisabled(enabled: Boolean, res: Resources) {
            if (enabled) {
                Timber.d("SKU_DETAIL_ADAPTER -> itemView Enabled colors set")
            } else {
                Timber.d("SKU_DETAIL_ADAPTER -> itemView disabled colors set")
            }
        }

    }

    /**
     * Does nothing by default; a subclass overrides it to receive the tapped item, which is never
     * null here.
     */
    open fun onSkuDetailsClicked(item: AugmentedSkuDetails) {}

}

/*
 * Lists the user's purchases as your_subs_item rows in a RecyclerView, using the same flow as the
 * product list: setSkuDetailsList, then getItem and the holder's bind for each position. bind
 * takes the purchase's first sku, hides the price card, puts the auto-renew state into the
 * description and explains renewal in renew_desc. For the three no-ads subscriptions it also sets
 * a title and an end date, which it gets by adding 1, 6 or 12 calendar months to purchaseTime with
 * Calendar and formatting the result as day, full month name and year. Row taps go through the
 * open onSkuDetailsClicked.
 */
package com.ralbelor.behalterinhalt.billing

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.android.billingclient.api.Purchase
import com.ralbelor.behalterinhalt.R

import java.text.SimpleDateFormat
import java.util.Calendar

import timber.log.Timber

open class YourSkuDetailsAdapter : RecyclerView.Adapter<YourSkuDetailsAdapter.SkuDetailsViewHolder>() {

    /**
     * Purchases shown in the order given; empty until setSkuDetailsList is called.
     */
    private var skuDetailsList: List<Purchase> = emptyList()
    override fun getItemCount(): Int {
        return skuDetailsList.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SkuDetailsViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.your_subs_item, parent, false)
        return SkuDetailsViewHolder(view)
    }

    override fun onBindViewHolder(holder: SkuDetailsViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    fun getItem(position: Int): Purchase? {
        return skuDetailsList.getOrNull(position)
    }

    fun setSkuDetailsList(list: List<Purchase>) {
        // Unlike the product adapter, there is no equality check, so every call rebinds all rows,
        // even for an identical list.
        skuDetailsList = list
        notifyDataSetChanged()
     }

    inner class SkuDetailsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // click listener for the whole row
            itemView.setOnClickListener {
                // Position is resolved when the tap happens; NO_POSITION yields null from getItem
                // and the tap is dropped.
                getItem(adapterPosition)?.let{ onSkuDetailsClicked(it) }
            }
        }

        fun bind(item: Purchase?) {
            if (item != null) {
                // Only the first sku of the purchase decides the title and the end date below.
                val sku = item.skus[0]
                // renew becomes the argument of subs_renew_desc. The non-renewing branch also
                // writes subs_my_desc into renew_desc before yielding its string, and the renewing
                // case fills renew_desc further down, so that view is set either way.
                val renew = if(item.isAutoRenewing){
                    itemView.context.getString(R.string.subs_renew_auto)
                }else{
                    (itemView.findViewById<View>(R.id.renew_desc) as TextView).text =
                        itemView.context.getString(R.string.subs_my_desc)

                    itemView.context.getString(R.string.subs_renew_disable)
                }


                // Every row in this list hides the price card.
                itemView.findViewById<CardView>(R.id.price_card).visibility = View.GONE
                (itemView.findViewById<View>(R.id.sku_description) as AppCompatTextView).text =
                    itemView.context.getString(R.string.subs_renew_desc, renew)

                // Renewing purchases get two lines in renew_desc, joined by a newline.
                if(item.isAutoRenewing) {
                    (itemView.findViewById<View>(R.id.renew_desc) as TextView).text =

                        "${itemView.context.getString(R.string.subs_autorenew_desc)}\n" +
                                itemView.context.getString(R.string.subs_autorenew_desc_cancel)
                }

                // The start date only goes to the log and is not shown in the row.
                Timber.d("YOUR_SKUS -> startTime -> ${getStartDate(item.purchaseTime)}")
                // The end date is purchaseTime plus the subscription length. Other skus get no
                // title or end date, so a recycled row keeps none of the last purchase's.
                when (sku) {

                    "no_ads_one_month" -> {
                        (itemView.findViewById<View>(R.id.sku_title) as AppCompatTextView).text =
                            itemView.context.getString(R.string.no_ads_one_month)
                        Timber.d("YOUR_SKUS -> endTime -> ${getEndOfMonth(item.purchaseTime)}")
                        (itemView.findViewById<View>(R.id.sku_end_time) as AppCompatTextView).text =
                            itemView.context.getString(R.string.subs_end_time, getEndOfMonth(item.purchaseTime))
                    }
                    "no_ads_half_year" ->{
                        (itemView.findViewById<View>(R.id.sku_title) as AppCompatTextView).text =
                            itemView.context.getString(R.string.no_ads_half_year)
                        Timber.d("YOUR_SKUS -> endTime -> ${getEndOfHalfYear(item.purchaseTime)}")
                        (itemView.findViewById<View>(R.id.sku_end_time) as AppCompatTextView).text =
                            itemView.context.getString(R.string.subs_end_time, getEndOfHalfYear(item.purchaseTime))
                    }
                    "no_ads_one_year" ->{
                        (itemView.findViewById<View>(R.id.sku_title) as AppCompatTextView).text =
                            itemView.context.getString(R.string.no_ads_one_year)
                        Timber.d("YOUR_SKUS -> endTime -> ${getEndOfYear(item.purchaseTime)}")
                        (itemView.findViewById<View>(R.id.sku_end_time) as AppCompatTextView).text =
                            itemView.context.getString(R.string.subs_end_time, getEndOfYear(item.purchaseTime))
                    }
                    else -> {
                        (itemView.findViewById<View>(R.id.sku_title) as AppCompatTextView).text = ""
                        (itemView.findViewById<View>(R.id.sku_end_time) as AppCompatTextView).text = ""
                    }
                }


            }
        }

        /**
         * Formats epoch milliseconds with the pattern "dd MMMM yyyy", using the default time zone
         * and locale.
         */
        private fun getStartDate(start: Long):String {
            val timeFormatter = SimpleDateFormat(
                "dd MMMM yyyy"
            )


            return timeFormatter.format(start)

        }

        private fun getEndOfHalfYear(start: Long):String {
            // The Calendar uses the default time zone, so the end day shown follows the device's
            // zone.
            val cal = Calendar.getInstance()
            cal.timeInMillis = start
            // Adding months keeps the day of the month where it can and caps it at the target
            // month's last day. For example, day 31 plus six months that land in a 30-day month
            // gives day 30.
            cal.add(Calendar.MONTH, 6)

            val timeFormatter = SimpleDateFormat(
                "dd MMMM yyyy"
            )


            return timeFormatter.format(cal.timeInMillis)

        }

        private fun getEndOfYear(start: Long):String {
            val cal = Calendar.getInstance()
            cal.timeInMillis = start
            // Twelve months lands on the same day one year later. The exception is day 29 of a
            // leap-year February, which becomes day 28 when the next year has no such day.
            cal.add(Calendar.MONTH, 12)

            val timeFormatter = SimpleDateFormat(
                "dd MMMM yyyy"
            )


            return timeFormatter.format(cal.timeInMillis)

        }

        private fun getEndOfMonth(start: Long):String {
            val cal = Calendar.getInstance()
            cal.timeInMillis = start
            // One month ahead. Day 31 followed by a 30-day month becomes day 30, and days 29 to 31
            // before a short February become its last day.
            cal.add(Calendar.MONTH, 1)

            val timeFormatter = SimpleDateFormat(
                "dd MMMM yyyy"
            )


            return timeFormatter.format(cal.timeInMillis)

        }

        /**
         * Only logs the state; it changes no view.
         */
        private fun onDisabled(enabled: Boolean, res: Resources) {
            if (enabled) {
                Timber.d("SKU_DETAIL_ADAPTER -> itemView Enabled colors set")
            } else {
                Timber.d("SKU_DETAIL_ADAPTER -> itemView disabled colors set")
            }
        }

        // used to get the drawable id of the icon for each sku
        private fun getSkuDrawableId(sku: String, view: View): Int {
            val skuIconName = when {
                // all "gold_" skus share the gold icon
                sku.startsWith("gold_") -> "gold_subs_icon"
                // the other skus have their own icon
                else -> sku
            }
            return view.resources.getIdentifier(skuIconName, "drawable",
                    view.context.packageName)
        }

    }

    /**
     * Does nothing by default; a subclass overrides it to act on the tapped purchase.
     */
    open fun onSkuDetailsClicked(item: Purchase) {}

}

/*
 * Shows saved Calc rows in a data-bound list whose diffing runs through the given AppExecutors.
 * Rows are matched by calc_id. They count as changed only when name or group_id differ, so a new
 * group_name with the same group_id does not redraw the row. bind sets the Calc on the binding and
 * fills the group label and the image. It also wires the row tap to onCalcClick and the menu
 * button to a popup menu that offers deletion through deleteCalc.
 */
package com.ralbelor.behalterinhalt.menu.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import com.ralbelor.behalterinhalt.AppExecutors
import com.ralbelor.behalterinhalt.R
import com.ralbelor.behalterinhalt.databinding.ItemCalcBinding
import com.ralbelor.behalterinhalt.obj.Calc
import com.ralbelor.behalterinhalt.ui.support.DataBoundListAdapter

class SavedAdapter(
        private val dataBindingComponent: DataBindingComponent,
        appExecutors: AppExecutors,
        private val onCalcClick: ((Calc) -> Unit)?,
        private val deleteCalc: (Calc) -> Unit,
        private val context: Context
) : DataBoundListAdapter<Calc, ItemCalcBinding>(
        appExecutors = appExecutors,
        diffCallback = object : DiffUtil.ItemCallback<Calc>() {
            override fun areItemsTheSame(oldItem: Calc, newItem: Calc): Boolean {
                return oldItem.calc_id == newItem.calc_id
            }
            override fun areContentsTheSame(oldItem: Calc, newItem: Calc): Boolean {
                // Image and other Calc fields are not compared, so differences there alone keep
                // the old row contents.
                return (oldItem.name == newItem.name
                        && oldItem.group_id == newItem.group_id)
            }
        }
) {

    override fun createBinding(parent: ViewGroup): ItemCalcBinding {
        return DataBindingUtil
                .inflate<ItemCalcBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_calc,
                parent,
                false,
                dataBindingComponent
                )
    }

    override fun bind(binding: ItemCalcBinding, item: Calc, position: Int) {
        binding.calc = item
        binding.menuBtn.setOnClickListener {
            onClickMenuBtn(binding.menuBtn, item)
        }
        // Only a positive group_id shows group_name; zero or a negative id, such as the default 0,
        // shows the without_group string instead.
        if (item.group_id > 0) {
            binding.calcGroup.text = item.group_name
        } else {
            binding.calcGroup.text = context.getString(R.string.without_group)
        }
        // If the drawable lookup throws, the image is cleared, so a recycled row does not keep
        // the previous item's picture.
        try {
            // The drawable resource is the one returned by the item's getImageByType.
            binding.calcImage
                    .setImageDrawable(ContextCompat.getDrawable(context, item.getImageByType()))
        } catch (e: Exception) {
            binding.calcImage.setImageDrawable(null)
            e.printStackTrace()
        }
        binding.root.setOnClickListener {
            // When onCalcClick is null, tapping the row does nothing.
            onCalcClick?.invoke(item)
        }
    }

    // Unlike binding-time menus, this popup is created fresh on each tap of the menu button and is
    // shown right away.
    private fun onClickMenuBtn(view: ImageView, calc: Calc) {
        val menu = PopupMenu(context, view)
        menu.inflate(R.menu.menu_saved_item)
        menu.setOnMenuItemClickListener {
            when(it.itemId) {
                R.id.menu_delete -> {
                    deleteCalc(calc)
                    // Returning true marks the delete click as consumed; any other menu item
                    // returns false.
                    return@setOnMenuItemClickListener true
                }
                else -> return@setOnMenuItemClickListener false
            }
        }
        menu.show()
    }

}

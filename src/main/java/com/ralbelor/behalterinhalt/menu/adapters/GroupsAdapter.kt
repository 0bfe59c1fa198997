/*
 * Shows Group rows in a data-bound list whose diffing runs through the given AppExecutors. The
 * diff callback treats rows with the same group_id as the same item. It redraws a row only when
 * name or inner_count differ, so a change to only image or the colour fields leaves the row as
 * drawn. createBinding inflates group_item with the supplied DataBindingComponent. bind fills that
 * binding and attaches click handlers that pass the row's Group to onGroupClick, or to deleteGroup
 * through a popup menu.
 */
package com.ralbelor.behalterinhalt.menu.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import com.ralbelor.behalterinhalt.AppExecutors
import com.ralbelor.behalterinhalt.R
import com.ralbelor.behalterinhalt.databinding.GroupItemBinding
import com.ralbelor.behalterinhalt.obj.Group
import com.ralbelor.behalterinhalt.ui.support.DataBoundListAdapter

class GroupsAdapter(
        private val dataBindingComponent: DataBindingComponent,
        appExecutors: AppExecutors,
        private val onGroupClick: ((Group) -> Unit)?,
        private val deleteGroup: (Group) -> Unit,
        private val mainContext: Context)
    : DataBoundListAdapter<Group, GroupItemBinding>(
        appExecutors = appExecutors,
        diffCallback = object : DiffUtil.ItemCallback<Group>() {
            override fun areItemsTheSame(
                    oldItem: Group, newItem: Group): Boolean {
                return oldItem.group_id == newItem.group_id
            }

            override fun areContentsTheSame(
                    oldItem: Group, newItem: Group): Boolean {
                return (oldItem.name == newItem.name
                        && oldItem.inner_count == newItem.inner_count)
            }
        }
) {

    override fun createBinding(parent: ViewGroup): GroupItemBinding {
        return DataBindingUtil
                .inflate<GroupItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.group_item,
                parent,
                false,
                dataBindingComponent
        )
    }

    override fun bind(binding: GroupItemBinding, item: Group, position: Int) {
        // A new PopupMenu anchored on menuBtn is built on every bind, using mainContext rather
        // than the parent's context.
        val menu = PopupMenu(mainContext, binding.menuBtn)
        menu.inflate(R.menu.menu_saved_item)
        menu.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.menu_delete -> deleteGroup(item)
            }
            // The listener returns false for every menu item, delete included, so no click is
            // reported as handled.
            false
        }
        binding.group = item
        // The text is the group_innet_prefix string followed by the count, so inner_count 3 shows
        // the prefix then "3".
        binding.groupCount.text = item.getInnerCountText()
        binding.root.setOnClickListener {
            // When onGroupClick is null, tapping the row does nothing.
            onGroupClick?.invoke(item)
        }
        binding.menuBtn.setOnClickListener {
            menu.show()
        }
        // The position label is set to a single space whatever the position is.
        binding.groupPos.text = " "
    }

}

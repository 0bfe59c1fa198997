package com.ralbelor.behalterinhalt.ui.support

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.ralbelor.behalterinhalt.AppExecutors

/**
 * A generic RecyclerView adapter that uses Data Binding & DiffUtil.
 *
 * @param T Type of the items in the list
 * @param V The type of the ViewDataBinding
 */
abstract class DataBoundListAdapter<T, V : ViewDataBinding>(
    appExecutors: AppExecutors,
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, DataBoundViewHolder<V>>(
    AsyncDifferConfig.Builder(diffCallback).setBackgroundThreadExecutor(appExecutors.diskIO()).build()) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBoundViewHolder<V> {
        return DataBoundViewHolder(createBinding(parent))
    }

    override fun onBindViewHolder(holder: DataBoundViewHolder<V>, position: Int) {
        bind(holder.binding, getItem(position), position)
        // Run the pending binding now so the row holds this item's data before RecyclerView
        // measures and draws it, not on the next frame.
        holder.binding.executePendingBindings()
    }

    /**
     * Called once per view holder; that binding is then reused for every item bound to the holder.
     */
    protected abstract fun createBinding(parent: ViewGroup): V

    /**
     * Bind the item to the binding object
     */
    protected abstract fun bind(binding: V, item: T, position: Int)
}

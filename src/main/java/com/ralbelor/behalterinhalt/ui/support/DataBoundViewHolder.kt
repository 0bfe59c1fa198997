package com.ralbelor.behalterinhalt.ui.support

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A generic ViewHolder that works with a [ViewDataBinding].
 * @param <T> The type of the ViewDataBinding.
 */
class DataBoundViewHolder<out V : ViewDataBinding> constructor(val binding: V) :
    RecyclerView.ViewHolder(binding.root)

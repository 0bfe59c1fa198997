package com.example.storagefirst.binding

import androidx.databinding.DataBindingComponent
import androidx.fragment.app.Fragment

/**
 * A Data Binding Component implementation for fragments. The layouts of this app use no
 * instance binding adapters, so it carries nothing beyond the fragment it was made for.
 */
class FragmentDataBindingComponent(fragment: Fragment) : DataBindingComponent

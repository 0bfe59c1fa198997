/*
 * Shows a sheet where the user enters a group name and then either creates the group or cancels.
 * The RulesViewModel comes from an injected factory and is scoped to the activity, so other
 * screens share the same instance. Both buttons finish through GroupCallBack.closeGroupSheet. The
 * callback comes from the constructor or, when that was not used, from the parent fragment.
 */
package com.ralbelor.behalterinhalt.ui.sheets

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider

import com.example.storagefirst.binding.FragmentDataBindingComponent
import com.ralbelor.behalterinhalt.AppExecutors
import com.ralbelor.behalterinhalt.R
import com.ralbelor.behalterinhalt.app.AppGS
import com.ralbelor.behalterinhalt.autoCleared
import com.ralbelor.behalterinhalt.databinding.FragmentGroupCreateBinding
import com.ralbelor.behalterinhalt.dependency.Injectable
import com.ralbelor.behalterinhalt.volumes.viewmodels.RulesViewModel

import dagger.android.DispatchingAndroidInjector

import javax.inject.Inject

class GroupCreateFragment : Fragment, Injectable {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // Shared with the hosting activity
    private val rulesViewModel by activityViewModels<RulesViewModel> {
        viewModelFactory
    }

    @Inject
    lateinit var appExecutors: AppExecutors

    private var dataBindingComponent: DataBindingComponent = FragmentDataBindingComponent(this)

    private var binding by autoCleared<FragmentGroupCreateBinding>()

    private lateinit var callBack: GroupCallBack

    constructor()

    /**
     * callBack is assigned here. A fragment recreated by the system through the no-argument
     * constructor takes its parent, which opened it through this one, in onViewCreated.
     */
    constructor(callBack: GroupCallBack) {
        this.callBack = callBack
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate<FragmentGroupCreateBinding>(
            inflater,
            R.layout.fragment_group_create,
            container,
            false,
            dataBindingComponent
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Lets LiveData in the layout's binding expressions follow the view's lifecycle, not the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        // If the parent is null or does not implement GroupCallBack, this cast throws.
        if (!::callBack.isInitialized) callBack = parentFragment as GroupCallBack
        binding.createGroupBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    // An empty name does nothing and keeps the sheet open, but a name made only of
                    // spaces still passes this check.
                    if (binding.groupNameInput.length() > 0) {
                        rulesViewModel.createNewGroup(binding.groupNameInput.text.toString())
                        binding.groupNameInput.clearFocus()
                        AppGS.addEvent("story_param", "save_story", "group_created")
                        // Reached only if group creation and logging succeed; if either throws,
                        // the exception is printed and the sheet stays open.
                        callBack.closeGroupSheet(view)

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

        binding.groupCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Cancel closes the sheet without calling the view model, so no group is created.
                callBack.closeGroupSheet(view)
            }
        })
    }

    /**
     * Receives the fragment's root view from either button.
     */
    interface GroupCallBack {
        fun closeGroupSheet(view: View?)
    }

    private fun View.hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }
}

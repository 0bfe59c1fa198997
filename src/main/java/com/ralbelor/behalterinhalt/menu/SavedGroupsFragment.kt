/*
 * Lists the saved groups held by the activity-scoped RulesViewModel, swapping between the list and
 * an empty-state text as the observed list changes. onCreateView inflates the data-binding layout
 * with a fragment-level binding component. onViewCreated then sets up the adapter, its open and
 * delete callbacks, the layout animation, the observer and the create button. Opening a group
 * navigates with its id, while deleting and creating go through the view model, so the shown list
 * changes only through the observer.
 */
package com.ralbelor.behalterinhalt.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.storagefirst.binding.FragmentDataBindingComponent
import com.ralbelor.behalterinhalt.AppExecutors
import com.ralbelor.behalterinhalt.R
import com.ralbelor.behalterinhalt.autoCleared
import com.ralbelor.behalterinhalt.databinding.FragmentSavedGroupsBinding
import com.ralbelor.behalterinhalt.dependency.Injectable
import com.ralbelor.behalterinhalt.menu.adapters.GroupsAdapter
import com.ralbelor.behalterinhalt.obj.Group
import com.ralbelor.behalterinhalt.volumes.viewmodels.RulesViewModel

import dagger.android.DispatchingAndroidInjector

import javax.inject.Inject

import timber.log.Timber

class SavedGroupsFragment : Fragment(), Injectable {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Read inside the activityViewModels lambda, which runs on first access of rulesViewModel, so
     * injection has to be done before onViewCreated touches the view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var appExecutors: AppExecutors

    // shared with the hosting activity
    private val rulesViewModel by activityViewModels<RulesViewModel> { viewModelFactory }



    // supports DataBinding
    private var dataBindingComponent: DataBindingComponent =
        FragmentDataBindingComponent(this)

    // to set the binding to null when view is destroyed
    private var binding by autoCleared<FragmentSavedGroupsBinding>()

    // to clear the reference when view is destroyed
    private var adapter by autoCleared<GroupsAdapter>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // inflate and initialize binding
        binding = DataBindingUtil.inflate<FragmentSavedGroupsBinding>(
            inflater,
            R.layout.fragment_saved_groups,
            container,
            false,
            dataBindingComponent
        )
        return binding.root
    }

    /**
     * Called immediately after onCreateView
     *
     * Set the UI-Elements of the view
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Lets LiveData used in the layout's binding expressions update and stop with the view's
        // lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        val onGroupOpen: (Group) -> Unit = { group ->
            findNavController().navigate(MainPagerFragmentDirections.actionMainPagerToGroupList(group.group_id.toInt()))

        }

        val onGroupDelete: (Group) -> Unit = { group ->
            rulesViewModel.deleteGroupById(group.group_id)
        }

        val groupsAdapter =
            GroupsAdapter(dataBindingComponent, appExecutors, onGroupOpen, onGroupDelete, requireContext())
        // Stored in the auto-cleared field so the fragment drops the adapter with its view, while
        // the observer below keeps using the local reference.
        adapter = groupsAdapter

        binding.groupRecycler.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Inside apply this assigns RecyclerView.adapter, not the fragment's adapter field.
            adapter = groupsAdapter
        }

        binding.groupRecycler.layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down)

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view registers a fresh one without duplicates.
        rulesViewModel.groupList.observe(viewLifecycleOwner, Observer { groupList ->
            if (groupList.isNotEmpty()) {
                binding.emptyText.visibility = View.GONE
                binding.groupRecycler.visibility = View.VISIBLE
                groupsAdapter.submitList(groupList)
            } else {
                binding.emptyText.visibility = View.VISIBLE
                binding.groupRecycler.visibility = View.GONE
            }
        })

        binding.createGroupBtn.setOnClickListener {
            Timber.d("SAVED_GROUPS -> click to create group")
            // The view model is only handed the "group_create" key; showing the sheet happens
            // wherever openSheet's result is observed.
            rulesViewModel.openSheet("group_create")
        }

    }
}

/*
 * Shows the saved calculations of one group in a vertical list, reading the group id from
 * navigation arguments and observing the activity-scoped RulesViewModel for that id. onCreateView
 * inflates the data-bound layout and stores the binding, then onViewCreated builds a SavedAdapter
 * whose callbacks either open a preview of a tapped calculation or ask the view model to delete
 * it. Each emitted list switches between an empty-state text and the recycler. Binding and adapter
 * are held through autoCleared, so they are only usable while the fragment's view exists.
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
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.storagefirst.binding.FragmentDataBindingComponent
import com.ralbelor.behalterinhalt.AppExecutors
import com.ralbelor.behalterinhalt.R
import com.ralbelor.behalterinhalt.autoCleared
import com.ralbelor.behalterinhalt.databinding.FragmentGroupSavedBinding
import com.ralbelor.behalterinhalt.dependency.Injectable
import com.ralbelor.behalterinhalt.menu.adapters.SavedAdapter
import com.ralbelor.behalterinhalt.volumes.viewmodels.RulesViewModel
import dagger.android.DispatchingAndroidInjector
import timber.log.Timber
import javax.inject.Inject

class GroupSavedFragment : Fragment(), Injectable {

    @Inject
    lateinit var appExecutors: AppExecutors

    // ViewModel
    private val rulesViewModel: RulesViewModel by activityViewModels {
        viewModelFactory
    }

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Built once with this fragment and reused both for inflating the layout and by the adapter.
     */
    private var dataBindingComponent: DataBindingComponent = FragmentDataBindingComponent(this)

    private var binding: FragmentGroupSavedBinding by autoCleared()
    private var adapter: SavedAdapter by autoCleared()
    /**
     * Read lazily from the fragment arguments on first access; fromBundle throws if groupId is
     * absent.
     */
    private val args by navArgs<GroupSavedFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val dataBinding = DataBindingUtil.inflate<FragmentGroupSavedBinding>(
                inflater,
                R.layout.fragment_group_saved,
                container,
                false,
                dataBindingComponent
        )

        // Kept so onViewCreated can reach the views; reading it after the view is destroyed is not
        // allowed by autoCleared.
        binding = dataBinding
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The observer below captures this local rather than going through the delegated property.
        val binding = binding

        // Lets LiveData expressions in the layout follow the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        val adapter = SavedAdapter(
                dataBindingComponent = dataBindingComponent,
                appExecutors = appExecutors,
                onCalcClick = {  calc ->
                    findNavController().navigate(GroupSavedFragmentDirections.actionGroupListToSavePreview(calc.calc_id.toInt()))
                },
                deleteCalc = { calc ->
                    rulesViewModel.deleteCalcWithId(calc.calc_id, calc.group_id)
                },
                context = requireContext()
        )

        this.adapter = adapter

        binding.calcRecycler.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            this.adapter = adapter
        }

        binding.calcRecycler.layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down)

        // Negative ids such as -1 start no observation, so the recycler and empty text keep their
        // layout defaults.
        if(args.groupId > -1){
            Timber.d("GROUP_SAVED -> open group saved list for groupId = ${args.groupId}")
            // Bound to viewLifecycleOwner so updates stop when the view is destroyed, before
            // autoCleared drops the binding.
            rulesViewModel.savedCalcsByGroupId(args.groupId).observe(viewLifecycleOwner , Observer { list ->
                if(list.isEmpty()){
                    binding.emptyText.visibility = View.VISIBLE
                    binding.calcRecycler.visibility = View.GONE
                }else{
                    binding.emptyText.visibility = View.GONE
                    binding.calcRecycler.visibility = View.VISIBLE
                    adapter.submitList(list)
                }

            })
        }

        binding.backBtn.setOnClickListener {
            findNavController().navigateUp()
        }
    }

}

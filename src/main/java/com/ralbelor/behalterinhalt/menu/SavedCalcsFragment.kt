/*
 * Shows the saved calculations as a list, fed by the activity-shared RulesViewModel. onCreateView
 * inflates the data binding, and onViewCreated then builds the adapter, attaches it to the
 * RecyclerView and starts observing savedList. The adapter gets two callbacks: one opens the save
 * preview for a calculation, the other deletes it through the view model. Each emitted list either
 * fills the recycler or swaps it for an empty-state text.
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
import com.example.storagefirst.binding.FragmentDataBindingComponent
import com.ralbelor.behalterinhalt.AppExecutors
import com.ralbelor.behalterinhalt.R
import com.ralbelor.behalterinhalt.autoCleared
import com.ralbelor.behalterinhalt.databinding.FragmentSavedCalcsBinding
import com.ralbelor.behalterinhalt.dependency.Injectable
import com.ralbelor.behalterinhalt.menu.adapters.SavedAdapter
import com.ralbelor.behalterinhalt.volumes.viewmodels.RulesViewModel
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject

class SavedCalcsFragment: Fragment(), Injectable {

    @Inject
    lateinit var appExecutors : AppExecutors
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Scoped to the activity, so other fragments in the same activity share this instance; the
     * injected factory must be set before first access.
     */
    private val rulesViewModel by activityViewModels<RulesViewModel>{viewModelFactory}
    /**
     * This same component is passed to both the layout inflation and the adapter, so the screen
     * and its rows use the same binding adapters.
     */
    private var dataBindingComponent : DataBindingComponent = FragmentDataBindingComponent(this)

    private var binding by autoCleared<FragmentSavedCalcsBinding>()
    private var adapter by autoCleared<SavedAdapter>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate<FragmentSavedCalcsBinding>(
            inflater,
            R.layout.fragment_saved_calcs,
            container,
            false,
            dataBindingComponent
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This lets LiveData expressions in the layout update only while the fragment's view
        // exists.
        binding.lifecycleOwner = viewLifecycleOwner
        // The first callback narrows calc_id to Int because the preview action takes an Int
        // argument. The second passes both the calculation id and its group id to the delete call.
        val adapter = SavedAdapter(
            dataBindingComponent,
            appExecutors,
            { calc ->
                findNavController().navigate(
                    MainPagerFragmentDirections.actionMainPagerToSavePreview(
                        calc.calc_id.toInt()
                    )
                )
            },
            { calc ->
                rulesViewModel.deleteCalcWithId(calc.calc_id, calc.group_id)
            },
            requireContext()
        )
        // The field keeps the adapter, while the local variable is what the observer below
        // captures.
        this.adapter = adapter
        binding.savedCalcRecycler.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Inside run, this.adapter is the RecyclerView's adapter, not the fragment field.
            this.adapter = adapter
        }
        binding.savedCalcRecycler.layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, which avoids
        // touching a cleared binding.
        rulesViewModel.savedList.observe(viewLifecycleOwner, Observer { list ->
            if(list.isNotEmpty()) {
                binding.emptyText.visibility = View.GONE
                binding.savedCalcRecycler.visibility = View.VISIBLE
                adapter.submitList(list)
            } else {
                binding.emptyText.visibility = View.VISIBLE
                binding.savedCalcRecycler.visibility = View.GONE
            }
        })
    }
}

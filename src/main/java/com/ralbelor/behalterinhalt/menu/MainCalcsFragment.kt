/*
 * Shows a menu of volume-calculator cards and an optional subscription info panel inside a pager
 * parent fragment. onCreateView inflates the binding and asks the activity-scoped RulesViewModel
 * to load billing data. onViewCreated wires each card to notify the parent and then navigate to
 * its calculator, and it sets up the panel. The panel's visibility follows an AppPrefs flag, which
 * the close button sets to false. onResume reuses that close button's listener to hide the panel
 * once the view model reports subscription parameters, so it depends on onViewCreated having set
 * the listener first.
 */
package com.ralbelor.behalterinhalt.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.example.storagefirst.binding.FragmentDataBindingComponent
import com.ralbelor.behalterinhalt.AppExecutors
import com.ralbelor.behalterinhalt.R
import com.ralbelor.behalterinhalt.app.AppGS
import com.ralbelor.behalterinhalt.app.AppPrefs
import com.ralbelor.behalterinhalt.autoCleared
import com.ralbelor.behalterinhalt.databinding.FragmentMenuCalcsBinding
import com.ralbelor.behalterinhalt.dependency.Injectable
import com.ralbelor.behalterinhalt.volumes.viewmodels.RulesViewModel
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import timber.log.Timber

class MainCalcsFragment : Fragment(),
        Injectable {

    //region ViewModels Injection
    private val rulesViewModel: RulesViewModel by activityViewModels { viewModelFactory }
    //endregion

    //region Binding Injection
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>
    /**
     * Passed to DataBindingUtil.inflate so that binding adapters in the layout are resolved
     * through this fragment-specific component.
     */
    private var dataBindingComponent: DataBindingComponent = FragmentDataBindingComponent(this)
    /**
     * Delegated through autoCleared and read only between onCreateView and the destruction of the
     * view.
     */
    private var binding by autoCleared<FragmentMenuCalcsBinding>()
    //endregion

    //region Other Injection
    @Inject
    lateinit var appExecutors: AppExecutors
    @Inject
    lateinit var prefs : AppPrefs
    //endregion

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<FragmentMenuCalcsBinding>(
                inflater,
                R.layout.fragment_menu_calcs,
                container,
                false,
                dataBindingComponent
        )

        // Runs on every view creation, not only the first, so the billing load is requested again
        // each time the view is rebuilt.
        rulesViewModel.launchBillingData()

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Lets lifecycle-aware expressions in the layout follow the view lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        // Every card below repeats this pattern: call needShow on the parent fragment, then
        // navigate. If the parent is not a MainPagerFragment, the cast throws, the exception is
        // caught and printed, and navigation still goes ahead.
        binding.cubCard.setOnClickListener {
            Timber.d("MAIN_CALC -> click to cub calc")
            try {
                (parentFragment as MainPagerFragment).needShow()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // These generated directions are actions from the main pager destination, so navigate
            // throws if the current destination has no such action.
            findNavController().navigate(MainPagerFragmentDirections.actionMainPagerToVolumeCub())
        }

        binding.cilindrCard.setOnClickListener {
            try {
                (parentFragment as MainPagerFragment).needShow()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            findNavController().navigate(MainPagerFragmentDirections.actionMainPagerToVolumeCilindr())
        }

        binding.tankCard.setOnClickListener {
            try {
                (parentFragment as MainPagerFragment).needShow()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            findNavController().navigate(MainPagerFragmentDirections.actionMainPagerToVolumeTank())
        }
        binding.ovalTankCard.setOnClickListener {
            try {
                (parentFragment as MainPagerFragment).needShow()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            findNavController().navigate(MainPagerFragmentDirections.actionMainPagerToVolumeOvalTank())
        }


        binding.coneCard.setOnClickListener {
            try {
                (parentFragment as MainPagerFragment).needShow()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            findNavController().navigate(MainPagerFragmentDirections.actionMainPagerToVolumeCone())
        }
        binding.cilConeCard.setOnClickListener {
            try {
                (parentFragment as MainPagerFragment).needShow()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            findNavController().navigate(MainPagerFragmentDirections.actionMainPagerToVolumeCilCone())
        }
        binding.sliceConeCard.setOnClickListener {
            try {
                (parentFragment as MainPagerFragment).needShow()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            findNavController().navigate(MainPagerFragmentDirections.actionMainPagerToVolumeSliceCon())
        }
        binding.cilConeDdCard.setOnClickListener {
            try {
                (parentFragment as MainPagerFragment).needShow()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            findNavController().navigate(MainPagerFragmentDirections.actionMainPagerToVolumeCilConeDD())
        }


        binding.slicePyramCard.setOnClickListener {
            try {
                (parentFragment as MainPagerFragment).needShow()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            findNavController().navigate(MainPagerFragmentDirections.actionMainPagerToVolumeSlicePyram())
        }


        binding.pyramCubCard.setOnClickListener {
            try {
                (parentFragment as MainPagerFragment).needShow()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            findNavController().navigate(MainPagerFragmentDirections.actionMainPagerToVolumePyramCub())
        }
        binding.spherCard.setOnClickListener {
            try {
                (parentFragment as MainPagerFragment).needShow()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            findNavController().navigate(MainPagerFragmentDirections.actionMainPagerToVolumeSpher())
        }


        binding.cilSpherCard.setOnClickListener {
            try {
                (parentFragment as MainPagerFragment).needShow()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            findNavController().navigate(MainPagerFragmentDirections.actionMainPagerToCilSphere())
        }

        // Sets the panel's starting visibility from the stored flag only. The view model is not
        // consulted here; that happens in onResume.
        checkPurshaseInfoSetup()

        binding.layoutGoods.closeSubsInfoBtn.setOnClickListener {
            Timber.d("MAIN_CALC -> closeSubsInfoBtn -> click")
            // Persisting false keeps the panel hidden in later views through
            // checkPurshaseInfoSetup, not just in this one.
            prefs.showMainSubsInfo(false)
            binding.layoutGoods.purchaseMainInfo.visibility = View.GONE
        }

        binding.layoutGoods.purchaseTryBtn.setOnClickListener {
            // Records an event through AppGS with these three strings before leaving for the
            // purchase screen.
            AppGS.addEvent("story_param", "purchase_story", "purchase_main_try")
            findNavController().navigate(R.id.action_mainPager_to_purchaseFrag)
        }
    }

    /**
     * Chooses between VISIBLE and GONE from the preference. GONE also removes the panel's layout
     * space, so the cards can move up.
     */
    private fun checkPurshaseInfoSetup() {
        if (prefs.needShowMainSubsInfo()) {
            Timber.d("MAIN_CALC -> needShowMainSubsInfo -> true")
            binding.layoutGoods.purchaseMainInfo.visibility=View.VISIBLE
        } else {
            Timber.d("MAIN_CALC -> needShowMainSubsInfo -> false")
            binding.layoutGoods.purchaseMainInfo.visibility = View.GONE
        }
    }


    override fun onResume() {
        super.onResume()

        try {
            // Hide the subscription info once subscription parameters are known
            if (!rulesViewModel.getSubscriptionsParams().equals("", true)) {
                Timber.d("MAIN_CALC -> onResume -> closeSubsInfoBtn.performClick()")
                // performClick runs the listener set in onViewCreated. Besides hiding the panel,
                // it also writes false to prefs, so the panel stays hidden in later views. A
                // failure from the view model or the binding is caught and printed, and the panel
                // stays as it was.
                binding.layoutGoods.closeSubsInfoBtn.performClick()
            }
        } catch (e : Exception){
            e.printStackTrace()
        }

    }

    /**
     * Declares a single no-argument callback. The cards above call a method with the same name on
     * MainPagerFragment.
     */
    interface ShowAds {
        fun needShow()
    }
}

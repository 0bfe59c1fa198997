/*
 * Hosts a three-tab pager with a tab strip, a purchase button, a drawer button and a bottom sheet
 * for creating groups, and decides whether to show an interstitial ad based on stored subscription
 * flags. onCreateView inflates the binding, runs the one-time version check, starts loading the ad
 * and wires the adapter and tab titles. onViewCreated then observes rulesViewModel.bottomSheet:
 * "group_create" builds and expands the sheet, and "group_close" collapses it. The sheet behavior
 * exists only after the first "group_create", so the collapse paths guard on isInitialized.
 * needShow checks three subscription flags in turn and shows the ad only when all are off.
 */
package com.ralbelor.behalterinhalt.menu

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.example.storagefirst.binding.FragmentDataBindingComponent
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayoutMediator
import com.ralbelor.behalterinhalt.MainPagerActivity
import com.ralbelor.behalterinhalt.MainViewPagerAdapter
import com.ralbelor.behalterinhalt.R
import com.ralbelor.behalterinhalt.app.AppGS
import com.ralbelor.behalterinhalt.app.AppPrefs
import com.ralbelor.behalterinhalt.autoCleared
import com.ralbelor.behalterinhalt.databinding.FragmentMainPagerBinding
import com.ralbelor.behalterinhalt.dependency.Injectable
import com.ralbelor.behalterinhalt.ui.sheets.GroupCreateFragment
import com.ralbelor.behalterinhalt.volumes.viewmodels.RulesViewModel
import javax.inject.Inject
import timber.log.Timber

class MainPagerFragment :
    Fragment(),
    Injectable,
    GroupCreateFragment.GroupCallBack,
    MainCalcsFragment.ShowAds {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var prefs: AppPrefs

    var binding by autoCleared<FragmentMainPagerBinding>()
    var dataBindingComponent: DataBindingComponent = FragmentDataBindingComponent(this)
    private var viewPagerAdapter by autoCleared<MainViewPagerAdapter>()
    private lateinit var groupBottomSheet: BottomSheetBehavior<LinearLayout>
    /**
     * Created at most once per fragment instance; once set it stays non-null, so later
     * "group_create" events reuse the same child fragment.
     */
    private var groupCreateSheetFragment: GroupCreateFragment? = null
    /**
     * Holds the last non-null view passed to closeGroupSheet; its window token is used to hide the
     * keyboard when the sheet collapses.
     */
    private var groupSheetView:View? = null
    /**
     * Assigned in onCreateView, so interstitialshowWithCallback depends on the view having been
     * created first.
     */
    private lateinit var mInterstitialAd: InterstitialAd
    /**
     * Scoped to the activity, so other fragments in the same activity share this instance;
     * viewModelFactory must already be injected when it is first read in checkVersions.
     */
    private val rulesViewModel by activityViewModels<RulesViewModel>{ viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_main_pager,
            container,
            false,
            dataBindingComponent
        )

        // Runs during view creation and reads both prefs and rulesViewModel, so injection must be
        // complete before this point.
        checkVersions()

        mInterstitialAd = InterstitialAd(context)
        mInterstitialAd.adUnitId = getString(R.string.admobinterstitial)
        // Loading starts here so that an ad may already be ready when needShow is first called.
        mInterstitialAd.loadAd(AdRequest.Builder().build())

        val mainViewPager = binding.mainViewPager
        viewPagerAdapter = MainViewPagerAdapter(this)
        mainViewPager.adapter = viewPagerAdapter

        binding.purchaseBtn.setOnClickListener {
            AppGS.addEvent("story_param", "purchase_story", "purchase_frag_open")
            findNavController().navigate(R.id.action_mainPager_to_purchaseFrag)
        }
        binding.drawerBtn.setOnClickListener {
            (requireActivity() as MainPagerActivity).openDrawer()
        }

        // attach() links the tab strip to the pager, and each tab's label comes from
        // getTabTitleByPos.
        TabLayoutMediator(binding.tabs, binding.mainViewPager) { tab, position ->
            tab.text = getTabTitleByPos(position)
        }.attach()

        return binding.root
    }

    private fun getTabTitleByPos(position: Int): String?
    {
        // Only positions 0 to 2 have titles; any other position, such as 3, returns null and
        // leaves that tab's text empty.
        return when (position)
        {
            0 -> getString(R.string.tab_main_calcs)
            1 -> getString(R.string.tab_main_saved)
            2 -> getString(R.string.tab_main_groups)
            else -> null
        }
    }

    //Показываем окно-подсказку с инфо о подписке
    //При этом перехватываем версию, показываем для версии 16
    private fun checkVersions() {
        // Fires once. For example, with a stored version of 15 and empty subscription params, it
        // stores 16 and sets the hint flag. On the next run, 16 > 16 is false, so it does not fire
        // again. If the params are not empty, the stored version is left unchanged.
        if (16 > prefs.lastUpdateVersion()
        && rulesViewModel.getSubscriptionsParams().equals("", true)) {
            Timber.d("MAIN_PAGER_FRAG -> setup subs-info to show")
            prefs.updateVersionTo(16)
            prefs.showMainSubsInfo(true) // флаг, показать окно с подсказкой
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.lifecycleOwner = viewLifecycleOwner
        //обрабатываем ивенты на открытие-закрытие bottomsheet
        rulesViewModel.bottomSheet.observe(viewLifecycleOwner, Observer {
            // Any other string on the stream is ignored.
            when (it) {
                "group_create" -> {
                    prepareGroupCreateSheet()
                }
                "group_close" -> {
                    closeGroupSheet(null)
                }
            }
        })

        try {
            // Setting statusBarColor needs API 21; any failure is only printed and does not stop
            // view setup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window: Window = requireActivity().window
                // рисуем фон системных баров и красим статус-бар
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //анимация кнопки покупки, пока нет параметров подписки
        if(rulesViewModel.getSubscriptionsParams().equals("", true)) {
            binding.purchaseShimmer.repeatDelay = 2000
            binding.purchaseShimmer.startShimmerAnimation()
        }
    }

    private fun prepareGroupCreateSheet()
    {
        Timber.d("MAIN_PAGER_FRAG -> try open group sheet")
        //добавляем фрагмент создания группы если нет
        if (groupCreateSheetFragment==null) {
            groupCreateSheetFragment = GroupCreateFragment(this)
            val transaction = childFragmentManager.beginTransaction()
            // The child fragment is placed into group_sheet_container; commit() schedules the
            // transaction rather than running it immediately.
            transaction.replace(R.id.group_sheet_container, groupCreateSheetFragment!!).commit()
        }

        // The behavior is fetched again from the same sheet view on every call, which also
        // initializes the lateinit field used by closeGroupSheet and onResume.
        groupBottomSheet = BottomSheetBehavior.from(binding.groupCreateSheet)
        // Whatever its current state, the sheet is moved to hidden first and then set to expanded.
        if (groupBottomSheet.state != BottomSheetBehavior.STATE_HIDDEN)
            groupBottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
        AppGS.addEvent("story_param", "save_story", "group_sheet")
        groupBottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
        // A new callback is added on each call. It hides the keyboard on collapse only after some
        // view has been passed to closeGroupSheet.
        groupBottomSheet.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    if (groupSheetView!=null)
                        groupSheetView?.let { hideKeyboard(it) }
                }
            }
        })
    }

    private fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // A flags value of 0 requests no special hiding behavior.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    //коллбэк на скрытие шторки
    override fun closeGroupSheet(view: View?) {
        // The "group_close" path passes null, which keeps the previously stored view instead of
        // clearing it.
        if (view != null)
            groupSheetView = view
        Timber.d("MAIN_PAGER_FRAG -> try close group sheet")
        // Before the first "group_create", no behavior exists yet, so this call does nothing.
        if(::groupBottomSheet.isInitialized)
            groupBottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun onResume() {
        super.onResume()
        // The sheet is collapsed on every resume once it has been created.
        if(::groupBottomSheet.isInitialized)
            groupBottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    //коллбэк из вьюпейджера, запрос на показ рекламы в связке с фрагментом рассчетов
    override fun needShow() {
        try {
            Timber.d("BILLING_ADS -> needShow init")
            // The flags are checked in this order, and any one set to true suppresses the ad. For
            // example, if the half-year flag is false and the month flag is true, no ad is shown.
            if (prefs.getHalfYearSubs()) {
                Timber.d("BILLING_ADS -> needShow -> halfYearSubs is active, not show ads")
            } else if (prefs.getOneMonthSubs()) {
                Timber.d("BILLING_ADS -> needShow -> month subs is active, not ads")
            } else if (prefs.getYearSubs()){
                    Timber.d("BILLING_ADS -> needShow -> year subs is active, not ads")
            } else {
                Timber.d("BILLING_ADS -> needShow -> halfYearSubs is off, need show ads")
                interstitialshowWithCallback()
            }
        } catch (e: Exception) {
            Timber.d("BILLING -> needShow exception")
            e.printStackTrace()
        }
    }

    private fun interstitialshowWithCallback() {
        // The listener is replaced on every call, so only the latest one receives events.
        mInterstitialAd.adListener = object : AdListener() {
            override fun onAdLoaded() {
                Timber.d("MAIN_PAGER -> mInterstitialAd loaded, prepare for show")
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                Timber.d("MAIN_PAGER -> mInterstitialAd onAdFailedToLoad - $errorCode")
            }

            override fun onAdClosed() {
                // After the user closes an ad, a fresh one is requested for the next call.
                mInterstitialAd.loadAd(AdRequest.Builder().build())
                Timber.d("MAIN_PAGER -> mInterstitialAd closed, start calc")
            }
        }
        // If no ad is ready, nothing is shown for this request.
        if (mInterstitialAd.isLoaded) {
            mInterstitialAd.show()
            Timber.d("MAIN_PAGER -> mInterstitialAd is loaded")
        } else {
            Timber.d("MAIN_PAGER -> mInterstitialAd not load, lets start calc")
        }
        // A new load starts only when none is in progress and none is ready, so an existing
        // request is not duplicated.
        if (!mInterstitialAd.isLoading && !mInterstitialAd.isLoaded) {
            Timber.d("MAIN_PAGER -> mInterstitialAd not loading")
            mInterstitialAd.loadAd(AdRequest.Builder().build())
        }
    }
}

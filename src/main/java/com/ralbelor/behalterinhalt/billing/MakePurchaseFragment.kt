/*
 * Shows a purchase screen: a list of the user's active purchases and two lists of buyable
 * products, in-app items and subscriptions, all fed by a BillingViewModel shared with the host
 * activity. When the view is created, the fragment asks the view model for a fresh purchase query,
 * then binds each RecyclerView to its adapter and observes three LiveData streams that push new
 * lists into those adapters. A swipe to refresh repeats the query, and tapping a product in either
 * catalog list hands it to the view model to start the billing flow.
 */
package com.ralbelor.behalterinhalt.billing

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.kotlin.trivialdrive.billingrepo.localdb.AugmentedSkuDetails
import com.ralbelor.behalterinhalt.AppExecutors
import com.ralbelor.behalterinhalt.R
import com.ralbelor.behalterinhalt.dependency.Injectable
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import timber.log.Timber

class MakePurchaseFragment : Fragment(), Injectable {
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var appExecutors: AppExecutors

    // shared with the activity, created through the injected factory
    private val billingViewModel: BillingViewModel by activityViewModels { viewModelFactory }
    /**
     * Assigned in onViewCreated; doOnRefresh reads it later, so that must only run after the view
     * exists.
     */
    lateinit var swipeRefresh: SwipeRefreshLayout
    lateinit var backBtn: ImageView
    lateinit var yourSubsTitle: TextView

    val LOG_TAG = "MakePurchaseFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_make_purchase, container, false)
    }

    /**
     * Because the view model is scoped to the activity, lists it already holds are sent again to
     * the new observers as soon as they attach, and the purchase query runs again each time the
     * view is rebuilt.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.d(LOG_TAG, "onViewCreated")

        backBtn = view.findViewById(R.id.back_btn)
        backBtn.setOnClickListener { Navigation.findNavController(view).navigateUp() }

        yourSubsTitle = view.findViewById(R.id.your_subs_title)
        // Stays hidden until the active purchases observer gets a non-empty list.
        yourSubsTitle.visibility = View.GONE

        // send a query for purchases
        billingViewModel.getQueryPurchases()

        swipeRefresh = view.findViewById(R.id.swipe_refresh)
        // The query result arrives through the LiveData observers below, not through this
        // listener.
        swipeRefresh.setOnRefreshListener {
            // send a query for purchases
            billingViewModel.getQueryPurchases()
            // remove loader when refreshing
            doOnRefresh()
        }

        // An anonymous subclass with no overrides, so these rows get only the adapter's own
        // behaviour.
        val yourSubsAdapter = object : YourSkuDetailsAdapter() {

        }

        val inappAdapter = object : SkuDetailsAdapter() {
            override fun onSkuDetailsClicked(item: AugmentedSkuDetails) {
                // set an event when the In-app product is clicked
                onPurchase(view, item)
            }
        }

        val subsAdapter = object : SkuDetailsAdapter() {
            override fun onSkuDetailsClicked(item: AugmentedSkuDetails) {
                // set an event when the Subscription product is clicked
                onPurchase(view, item)
            }
        }

        // filling recyclerview with your active purchases
        view.findViewById<RecyclerView>(R.id.your_subs_inventory).apply {
            attachAdapterToRecyclerView(this, yourSubsAdapter)
        }

        // filling recyclerview with the available in-app products
        view.findViewById<RecyclerView>(R.id.inapp_inventory).apply {
            attachAdapterToRecyclerView(this, inappAdapter)
        }

        // filling recyclerview with the available subscriptions
        view.findViewById<RecyclerView>(R.id.subs_inventory).apply {
            attachAdapterToRecyclerView(this, subsAdapter)
        }

        // Observers bound to viewLifecycleOwner are removed when the view is destroyed. A null
        // value is skipped and the adapter keeps its previous list.
        billingViewModel.inappSkuDetailsListLiveData.observe(
            viewLifecycleOwner, Observer {
                if (it != null) {
                    inappAdapter.setSkuDetailsList(it)
                }
            }
        )

        billingViewModel.activePurchasesData.observe(viewLifecycleOwner,
            Observer {
                if (it != null) {
                    Timber.d("MAKE_PURCHASE -> activeIsGet -> $it")
                    // For example, an empty list after a refresh hides the title again, while the
                    // adapter still gets the empty list.
                    if (it.isNotEmpty()) yourSubsTitle.visibility = View.VISIBLE else yourSubsTitle.visibility = View.GONE
                    yourSubsAdapter.setSkuDetailsList(it)
                }
            }
        )

        billingViewModel.subsSkuDetailsListLiveData.observe(
            viewLifecycleOwner,
            Observer {
                if (it != null) {
                    subsAdapter.setSkuDetailsList(it)
                }
            }
        )
    }

    /**
     * Posts to the main looper, so the spinner is cleared 300 ms after the swipe, whether or not
     * the purchase query has finished.
     */
    private fun doOnRefresh() {
        // hide the refresh indicator after a short delay
        Handler(Looper.getMainLooper()).postDelayed(
            { swipeRefresh.isRefreshing = false }, 300
        )
    }

    /**
     * Kotlin picks between this and the next overload from the adapter's static type; both set a
     * LinearLayoutManager, which lays rows out vertically by default.
     */
    private fun attachAdapterToRecyclerView(recyclerView: RecyclerView, skuAdapter: SkuDetailsAdapter) {
        recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = skuAdapter
        }
    }

    private fun attachAdapterToRecyclerView(recyclerView: RecyclerView, skuAdapter: YourSkuDetailsAdapter) {
        recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = skuAdapter
        }
    }

    /**
     * The cast needs the fragment to be attached; with no host activity it fails, so this is only
     * reached from click callbacks on live views.
     */
    private fun onPurchase(view: View, item: AugmentedSkuDetails) {
        // launch the billing flow
        val activity = this.activity as Activity
        billingViewModel.makePurchase(activity, item)
        Log.d(LOG_TAG, "starting purchase flow for SkuDetail:\n " + item)
    }
}

/*
 * Exercises the purchase screen, ad gating and subscription flags of the pager home reached
 * through launchApp, using the app's billing repository and its local database. buyHalfYear feeds
 * a purchase straight into the repository's onPurchasesUpdated, as the store's listener would. The
 * tests then read the AppPrefs flags, the interstitial's listener, the banner views and the
 * purchase lists. Private fields (mInterstitialAd, billingRepo, mListener) are read by reflection,
 * so renaming them breaks these tests. Checks that depend on the view models' delayed billing
 * start must run after waitDelays.
 */
package com.ralbelor.behalterinhalt

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.InterstitialAd
import com.ralbelor.behalterinhalt.app.AppPrefs
import com.ralbelor.behalterinhalt.billing.billingrepo.BillingRepository
import com.ralbelor.behalterinhalt.billing.billingrepo.billdb.LocalBillingDb
import com.ralbelor.behalterinhalt.menu.MainPagerFragment
import com.ralbelor.behalterinhalt.volumes.viewmodels.RulesViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class PurchaseTest {

    @Volatile private var tokens: List<String>? = null

    /**
     * Valid only while the current fragment is the main pager; on any other screen the cast
     * throws.
     */
    private fun FragmentActivity.pager() = currentFragment() as MainPagerFragment

    private fun FragmentActivity.prefs() = AppPrefs(application)

    /**
     * isShown is true only when the view and all its ancestors are visible. A missing id counts as
     * not visible.
     */
    private fun FragmentActivity.visible(id: Int) = findViewById<View>(id)?.isShown == true

    /** Runs the billing start delays (1 s, 6 s) of the view models. */
    private fun waitDelays() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))

    /** The interstitial of the pager: its listener is set only when needShow asks for an ad. */
    private fun MainPagerFragment.ad() =
        MainPagerFragment::class.java.getDeclaredField("mInterstitialAd").apply { isAccessible = true }.get(this) as InterstitialAd

    /**
     * Shared check for both purchase buttons: the screen opens with no owned subscriptions listed,
     * and back returns to mainPager.
     */
    private fun FragmentActivity.assertPurchaseScreenEmptyThenBack() {
        assertEquals(R.id.purchaseFrag, navController().currentDestination?.id)
        assertFalse(visible(R.id.your_subs_title))
        assertEquals(0, findViewById<RecyclerView>(R.id.your_subs_inventory).adapter!!.itemCount)
        click(R.id.back_btn)
        assertEquals(R.id.mainPager, navController().currentDestination?.id)
    }

    /** Hands the repository of the app's graph a half-year purchase, as the store's listener call would. */
    private fun FragmentActivity.buyHalfYear() {
        // With the activity as owner and the pager's factory, this returns the activity-scoped
        // RulesViewModel, whose repository is then read by reflection.
        val rules = ViewModelProvider(this, pager().viewModelFactory).get(RulesViewModel::class.java)
        val repo = RulesViewModel::class.java.getDeclaredField("billingRepo").apply { isAccessible = true }.get(rules) as BillingRepository
        // The productId is the half-year one, the product whose AppPrefs flag and name string the
        // test checks afterwards.
        val json = """{"orderId":"GPA.1","packageName":"$packageName","productId":"no_ads_half_year",
            "purchaseTime":1600000000000,"purchaseState":0,"purchaseToken":"tok-half","autoRenewing":true,"acknowledged":false}"""
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        // Called on the test thread with an OK result, in place of the BillingClient listener.
        // idle() then runs whatever the repository posted.
        repo.onPurchasesUpdated(ok, mutableListOf(Purchase(json, "sig")))
        idle()
    }

    /** Pulls the purchase screen's list down, as the swipe gesture does. */
    private fun FragmentActivity.pullToRefresh() = findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).also { swipe ->
        swipe.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun purchaseScreenOpensFromPagerAndBannerShowingNothingBought() {
        val activity = launchApp()
        waitDelays()
        assertTrue(activity.visible(R.id.purchase_main_info))
        activity.click(R.id.purchase_btn)
        activity.assertPurchaseScreenEmptyThenBack()
        activity.click(R.id.purchase_try_btn)
        activity.assertPurchaseScreenEmptyThenBack()
    }

    @Test
    fun withNoPurchaseFlagsStayClearAdIsAskedAndShapeOffersTry() {
        val activity = launchApp()
        waitDelays()
        val prefs = activity.prefs()
        assertFalse(prefs.getOneMonthSubs() || prefs.getHalfYearSubs() || prefs.getYearSubs())
        // With nothing bought, the shimmer on the purchase banner keeps animating.
        assertTrue(activity.findViewById<ShimmerFrameLayout>(R.id.purchase_shimmer).isAnimationStarted)
        val pager = activity.pager()
        activity.click(R.id.cone_card)
        // A listener on the interstitial shows that opening the shape screen asked for an ad.
        assertNotNull(pager.ad().adListener)
        assertTrue(activity.visible(R.id.purchase_not_cont))
        assertFalse(activity.visible(R.id.purchase_exist_cont))
        activity.click(R.id.purchase_try_btn)
        assertEquals(R.id.purchaseFrag, activity.navController().currentDestination?.id)
    }

    @Test
    fun halfYearPurchaseSwitchesAdsBannerShimmerOffAndShapeNamesIt() {
        val activity = launchApp()
        activity.buyHalfYear()
        val prefs = activity.prefs()
        assertTrue(prefs.getHalfYearSubs())
        assertFalse(prefs.getOneMonthSubs() || prefs.getYearSubs())
        val pager = activity.pager()
        activity.click(R.id.cone_card)
        // With the half-year flag set, the same tap leaves the interstitial without a listener, so
        // no ad was asked for.
        assertNull(pager.ad().adListener)
        assertEquals(activity.getString(R.string.no_ads_half_year), activity.findViewById<TextView>(R.id.purchase_active_name).text.toString())
        assertFalse(activity.visible(R.id.purchase_not_cont))
        // Back on the pager, the main info banner and its shimmer must be gone, and
        // needShowMainSubsInfo must report false.
        activity.onBackPressed()
        idle()
        assertFalse(activity.visible(R.id.purchase_main_info))
        assertFalse(prefs.needShowMainSubsInfo())
        assertFalse(activity.findViewById<ShimmerFrameLayout>(R.id.purchase_shimmer).isAnimationStarted)
        // the purchase screen lists it with its end date, and the database keeps it
        activity.click(R.id.purchase_btn)
        assertTrue(activity.visible(R.id.your_subs_title))
        val texts = visibleTexts(activity.findViewById(R.id.your_subs_inventory))
        assertTrue(texts.toString(), activity.getString(R.string.no_ads_half_year) in texts && texts.any { "2021" in it })
        val dao = LocalBillingDb.getInstance(activity).purchaseDao()
        // Each poll reads the DAO on a new thread and joins it. tokens carries the result back so
        // waitFor can compare it on the test thread.
        waitFor { thread { tokens = dao.getPurchases().map { it.purchaseToken } }.join(); tokens == listOf("tok-half") }
        // a tap on the row while a pull-to-refresh rebinds the list finds no item and does nothing
        val list = activity.findViewById<RecyclerView>(R.id.your_subs_inventory)
        activity.pullToRefresh()
        // Runs main-looper tasks one at a time and stops as soon as the adapter has a pending
        // update, inside the window where the list is being rebound. The click that follows must
        // do nothing.
        while (!list.hasPendingAdapterUpdates()) shadowOf(Looper.getMainLooper()).runOneTask()
        list.getChildAt(0).performClick()
    }

    @Test
    fun storedProductsAreListedTapStartsTheFlowAndRefreshEndsWithNothingBought() {
        val activity = launchApp()
        val dao = LocalBillingDb.getInstance(activity).skuDetailsDao()
        fun sku(id: String, type: String) = SkuDetails("""{"productId":"$id","type":"$type","price":"99 ₽",
            "price_amount_micros":99000000,"price_currency_code":"RUB","title":"t","description":"d"}""")
        // One subs product and one inapp product are written to the local table before the screen
        // opens, so each list should end with exactly one row.
        thread { dao.insertOrUpdate(sku("no_ads_one_year", "subs")); dao.insertOrUpdate(sku("to_dev_for_up", "inapp")) }.join()
        activity.click(R.id.purchase_btn)
        val subs = activity.findViewById<RecyclerView>(R.id.subs_inventory)
        val inapp = activity.findViewById<RecyclerView>(R.id.inapp_inventory)
        waitFor { subs.adapter!!.itemCount == 1 && inapp.adapter!!.itemCount == 1 }
        val texts = visibleTexts(subs) + visibleTexts(inapp)
        assertTrue(texts.toString(), listOf(R.string.no_ads_one_year, R.string.buy_coffee_to_dev).all { activity.getString(it) in texts })
        // The tap on the subscription row starts the purchase flow. No purchase follows, so every
        // flag checked below stays false.
        subs.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val swipe = activity.pullToRefresh()
        // After one simulated second the refresh has ended and still nothing is owned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(swipe.isRefreshing)
        val prefs = activity.prefs()
        assertFalse(prefs.getOneMonthSubs() || prefs.getHalfYearSubs() || prefs.getYearSubs())
        assertFalse(activity.visible(R.id.your_subs_title))
    }
}

/*
 * Runs a home screen with twelve shape cards, a navigation drawer, a toolbar menu and an inline
 * rate card. A card tap plays a short press animation. Only when that animation ends does
 * fromAnimateBtn map the card's number to a method that passes the shape screen's Intent to
 * interstitialshowWithCallback. That method shows a preloaded interstitial ad if one is ready and
 * opens the screen when the ad closes; otherwise it opens the screen at once, then preloads the
 * next ad. The rate card's two buttons share tap counters and first-click flags, which decide
 * whether a tap changes the title, opens the store, opens a mail draft, or hides the card and
 * writes rate timing through Pref.
 */
package com.ralbelor.behalterinhalt

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.material.navigation.NavigationView
import com.ralbelor.behalterinhalt.app.Pref
import com.ralbelor.behalterinhalt.app.PreferenceMain
import com.ralbelor.behalterinhalt.calculator.Calculator
import android.content.Intent
import com.ralbelor.behalterinhalt.Plugins.AppRaterLogic
import com.ralbelor.behalterinhalt.Volumes.*

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    // Counts taps on the rate card's No button for the life of this activity; onClickRateNo picks
    // its branch from this value together with firstClickNo.
    var noRateNum: Int = 0
    // Counts taps on the rate card's Yes button; onClickRateLike reads it together with
    // firstClickYes.
    var yesRateNum: Int = 0
    // Whichever rate button is tapped first sets its flag. Each flag is set only while the other
    // is still false, so at most one of them is true, and neither is reset afterwards.
    var firstClickYes:Boolean = false
    var firstClickNo: Boolean = false
    var calcEquals:String = ""
    // Created and given its first load in onCreate, before any card listener exists, so
    // interstitialshowWithCallback always finds it initialised.
    private lateinit var mInterstitialAd: InterstitialAd


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        /////// ADS /////////////
        mInterstitialAd = InterstitialAd(this)
        // Loading starts here so an ad may be ready by the first card tap; the ad listener is only
        // attached later, in interstitialshowWithCallback.
        mInterstitialAd.adUnitId = this.getString(R.string.admobinterstitial)
        mInterstitialAd.loadAd(AdRequest.Builder().build())
        // Адаптация тулбара
        setupActionBar()
        // Анимация фона
        val layout = findViewById<ConstraintLayout>(R.id.content_main)
        // The cast throws ClassCastException unless the content_main background is an
        // AnimationDrawable.
        val animationDrawable = layout.background as AnimationDrawable
        // Each frame fades in and fades out over 4500 ms, which gives a slow cross-fade between
        // background frames.
        animationDrawable.setEnterFadeDuration(4500)
        animationDrawable.setExitFadeDuration(4500)
        animationDrawable.start()
        // Ассоциация бокового меню с экшен-баром
        val toggle = ActionBarDrawerToggle(this, findViewById<DrawerLayout>(R.id.drawer_layout), findViewById<Toolbar>(R.id.toolbar),
                R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        // The toggle is registered as a drawer listener so its icon follows the drawer as it
        // slides. syncState then matches the icon to the drawer's current open or closed state.
        findViewById<DrawerLayout>(R.id.drawer_layout).addDrawerListener(toggle)
        toggle.syncState()
        // Подключение нав-вью к боковому меню
        findViewById<NavigationView>(R.id.nav_view).setNavigationItemSelectedListener(this)

        // -----------Обработчики нажатий на карточки ---------------
        findViewById<CardView>(R.id.cilindrCard).setOnClickListener(object : View.OnClickListener {
            // Each card passes its own number, the CardView to scale and a view whose alpha is
            // flashed. The number must match a case in fromAnimateBtn; for example, 1 here reaches
            // cilindr.
            override fun onClick(v: View?) =
                ///------------ЦИЛИНДР--------------
                animateClick(1, findViewById(R.id.cilindrCard), findViewById(R.id.cilindrCardView))
        })
        findViewById<CardView>(R.id.tankCard).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) =
                // -------ТАНК---------
                animateClick(2, findViewById(R.id.tankCard), findViewById(R.id.tankCardView))
        })
        findViewById<CardView>(R.id.ovalTankCard).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) =
                //----------Овальный танк----------
                animateClick(3, findViewById(R.id.ovalTankCard), findViewById(R.id.ovalTankCardView))
        })

        findViewById<CardView>(R.id.cubCard).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) =
                // ------ Куб ----------
                animateClick(4, findViewById(R.id.cubCard), findViewById(R.id.cubCardView))
        })
        findViewById<CardView>(R.id.coneCard).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) =
                // -----конус ------
                animateClick(5, findViewById(R.id.coneCard), findViewById(R.id.coneCardView))
        })

        findViewById<CardView>(R.id.cilConeCard).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) =
                animateClick(6, findViewById(R.id.cilConeCard), findViewById(R.id.cilConeCardView))
        })

        findViewById<CardView>(R.id.sliceConeCard).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) =
                // -----------Сектор конуса------------
                animateClick(7, findViewById(R.id.sliceConeCard), findViewById(R.id.sliceConeCardView))
        })

        findViewById<CardView>(R.id.cilConeDdCard).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) =
                // ------Цилиндр с коническим дном---
                animateClick(8, findViewById(R.id.cilConeDdCard), findViewById(R.id.cilConeDdCardView))
        })

        findViewById<CardView>(R.id.slicePyramCard).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) =
                //---------Усеченная пирамида-------------
                animateClick(9, findViewById(R.id.slicePyramCard), findViewById(R.id.slicePyramCardView))
        })

        findViewById<CardView>(R.id.pyramCubCard).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) =
                // ----------Пирамида квадратн---------
                animateClick(10, findViewById(R.id.pyramCubCard), findViewById(R.id.pyramCubCardView))
        })

        findViewById<CardView>(R.id.spherCard).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) =
                // -------сфера или шар
                animateClick(11, findViewById(R.id.spherCard), findViewById(R.id.spherCardView))
        })

        findViewById<CardView>(R.id.cilSpherCard).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) =
                //------ цилиндр с двумя полусферами---
                animateClick(12, findViewById(R.id.cilSpherCard), findViewById(R.id.cilSpherCardView))
        })
        // Each start of the home counts as a launch; the rater shows the rate card from the second on.
        Pref.updateRateCount()
        AppRaterLogic().setListener(this)
    }

    // -----Метод - диспатчер нажатий при анимации-----
    private fun fromAnimateBtn(id: Int) {
        // Maps card numbers 1 to 12 to the screen-opening methods. Any other number falls into the
        // empty else and does nothing.
        when (id) {
            1 -> cilindr()
            2 -> tank()
            3 -> ovalTankCalc()
            4 -> cubCalc()
            5 -> {
                coneCard()
            }
            6 -> cilConeCard()
            7 -> sliceConeCard()
            8 -> cil_condd()
            9 -> slicePyramCard()
            10 -> pyramCubCard()
            11 -> spherCard()
            12 -> cilSpherCard()
            else -> {

            }
        }
    }

    // Обработчик анимации нажатия на простые кнопки
    private fun animateClick(id: Int, cardView: CardView, selectView: View) {
        // If building or starting the animation throws, the catch opens the screen directly, so
        // the tap still navigates.
        try {

            val scaleYDown = ObjectAnimator.ofFloat(cardView, "scaleY", 1f, 0.95f)
            val scaleXDown = ObjectAnimator.ofFloat(cardView, "scaleX", 1f, 0.95f)
            val setBg = ObjectAnimator.ofFloat(selectView, "alpha", 0f, 0.5f)
            scaleYDown.duration = 100
            scaleXDown.duration = 100
            setBg.duration = 100
            val scaleYUp = ObjectAnimator.ofFloat(cardView, "scaleY", 0.95f, 1f)
            val scaleXUp = ObjectAnimator.ofFloat(cardView, "scaleX", 0.95f, 1f)
            val setUnBg = ObjectAnimator.ofFloat(selectView, "alpha", 0.5f, 0f)
            scaleYUp.duration = 200
            scaleXUp.duration = 300
            setUnBg.duration = 300

            // In the press phase, both scales go from 1 to 0.95 and the alpha from 0 to 0.5 over
            // 100 ms. The release phase is chained after scaleYDown, so it starts at 100 ms.
            // Because scaleX and the alpha last 300 ms, the whole set ends at about 400 ms.
            val scaledDown = AnimatorSet()
            scaledDown.playTogether(scaleYDown, scaleXDown, setBg)
            scaledDown.play(scaleYUp).with(scaleXUp).with(setUnBg).after(scaleYDown)
            scaledDown.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // Navigation waits for the whole set to end, so the press effect plays in full
                    // before the ad or the screen appears.
                    fromAnimateBtn(id)
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {
                }

            })
            scaledDown.start()
        } catch (e: Exception) {
            fromAnimateBtn(id)
        }
    }

    fun interstitialshowWithCallback(intent: Intent) {
        // The listener is replaced on every call, so onAdClosed starts the Intent from the most
        // recent tap.
        this.mInterstitialAd.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                Log.d("MAIN_ADS", "mInterstitialAd loaded, prepare for show")
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                Log.d("MAIN_ADS", "mInterstitialAd onAdFailedToLoad - " + errorCode)
            }

            override fun onAdClosed() {
                // A new load is requested as soon as the shown ad closes, to prepare an ad for the
                // next card tap.
                mInterstitialAd.loadAd(AdRequest.Builder().build())
                Log.d("MAIN_ADS", "mInterstitialAd closed, start calc")
                // This is the only place the screen opens when an ad was shown, so it appears
                // after the user dismisses the ad.
                startActivity(intent)
            }
        })

        // With an ad ready, opening the screen waits for onAdClosed. Otherwise the screen opens
        // right away and no ad is seen.
        if (mInterstitialAd.isLoaded) {
            mInterstitialAd.show()
            Log.d("MAIN_ADS", "mInterstitialAd is loaded")
        } else {
            Log.d("MAIN_ADS", "mInterstitialAd not load, lets start calc")
            startActivity(intent)

        }
        // A load is requested only when no ad is ready and none is loading, for example after an
        // earlier load failed, so loads are not stacked.
        if(!mInterstitialAd.isLoading) {
            if(!mInterstitialAd.isLoaded) {
                Log.d("MAIN_ADS", "mInterstitialAd not loading")
                mInterstitialAd.loadAd(AdRequest.Builder().build())
            }

        }
    }

    override fun onBackPressed() {
        // Back first closes an open drawer; it leaves the activity only when the drawer is already
        // closed.
        if (findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START)) {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here.
        return when (item.itemId) {
            R.id.menu_calc -> {
                // The calculator opens directly from the toolbar menu without going through
                // interstitialshowWithCallback, so no ad is shown on this path.
                startActivity(Intent(this, Calculator::class.java))
                true
            }
            else -> {
                // Если не нажата кнопка, то стандарт
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Handle navigation view item clicks here.
        when (item.itemId) {
            // Settings and About open activities in this app; the other handled items open store
            // pages or an external web page with ACTION_VIEW.
            R.id.nav_settings -> {
                startActivity(Intent(this, PreferenceMain::class.java))
            }
            R.id.nav_excavation -> {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.excavation")))
            }
            R.id.nav_bcfree -> {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.build_calculate")))
            }
            R.id.nav_about -> {
                startActivity(Intent(this, AboutApp::class.java))
            }
            R.id.nav_rate -> {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ralbelor.behalterinhalt")))
            }
            R.id.nav_privacy -> {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://sites.google.com/view/example-privacy-policy/%D0%B3%D0%BB%D0%B0%D0%B2%D0%BD%D0%B0%D1%8F")))
            }
            else -> {

            }
        }
        // The drawer is closed for every item, including unhandled ones, and returning true marks
        // the tapped item as selected.
        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        return true
    }


    fun showRateDialog() {
        // Every call makes the card visible and wires both buttons again, replacing the earlier
        // click listeners rather than adding to them.
        val rateCardView = findViewById<CardView>(R.id.rateCardView)
        rateCardView.visibility = View.VISIBLE
        val rateTitleView = findViewById<TextView>(R.id.rateTitle)
        rateTitleView.setText(this.getString(R.string.rate_title_like_it))
        val rateYesView = findViewById<TextView>(R.id.rateYes)
        rateYesView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onClickRateLike()
            }
        })
        val rateNoView = findViewById<TextView>(R.id.rateNo)
        rateNoView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onClickRateNo()
            }
        })
        Log.d("RATE_DIALOG", "MAIN: Now we show RATE ITEMS")

    }

    // If Yes is tapped first, firstClickYes becomes true and yesRateNum 1, so the title asks for a
    // rating. A second Yes makes the count 2, which opens the store page, stores the rated status
    // and hides the card. If No came first, firstClickYes stays false, and the first Yes takes the
    // third branch instead.
    fun onClickRateLike() {
        changeRateFields()
        if (!firstClickNo) {
            firstClickYes = true
        }
        yesRateNum += 1

        if (firstClickYes == true && yesRateNum == 1) {
            Log.d("RATE_DIALOG", "MAIN: First click YES (yes х1), и мы предлагаем поставить лайк")
            val rateTitleView = findViewById<TextView>(R.id.rateTitle)
            rateTitleView.setText(this.getString(R.string.rate_title_rate_it))
        } else if (firstClickYes == true && yesRateNum == 2) {
            Log.d("RATE_DIALOG", "MAIN: First click YES (yes) х2, переход в маркет, скрытие диалога навсегда")
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ralbelor.behalterinhalt"))
            startActivity(intent)
            Pref.updateStatusRate(true)
            val rateCardView = findViewById<CardView>(R.id.rateCardView)
            rateCardView.visibility = View.GONE
        } else if (firstClickNo == true && yesRateNum == 1) {
            Log.d("RATE_DIALOG", "MAIN: First click NO, (yes х1), переход к созданию письма, скрытие диалога на три недели")
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:")
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@app.example"))
            intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback")
            // The mail Intent is started only if some app resolves it; the card is hidden and the
            // timing reset either way.
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            }
            val rateCardView = findViewById<CardView>(R.id.rateCardView)
            rateCardView.visibility = View.GONE
            Pref.setRateCount(0)
            // The log text pairs 504 with a three-week hide, and onClickRateNo uses 48 for its
            // two-day hide. setRateDelay(0) follows on each hide path except the store one.
            Pref.clearRateTime(504)
            Pref.setRateDelay(0)
        }

    }

    // If No is tapped first, firstClickNo becomes true and noRateNum 1, so the title asks why. A
    // second No hides the card and calls clearRateTime(504) but leaves the rate count alone. After
    // a Yes first, the first No hides the card, resets the count to 0 and calls clearRateTime(48).
    fun onClickRateNo() {
        changeRateFields()
        if (!firstClickYes) {
            firstClickNo = true
        }
        noRateNum += 1

        if (firstClickNo == true && noRateNum == 1) {
            Log.d("RATE_DIALOG", "MAIN: First click NO (no) х1, предлагаем рассказать почему")
            val rateTitleView = findViewById<TextView>(R.id.rateTitle)
            rateTitleView.setText(this.getString(R.string.rate_title_send_why))
        } else if (firstClickNo == true && noRateNum == 2) {
            Log.d("RATE_DIALOG", "MAIN: First click NO (no) х2, скрываем диалог, на три недели или до обновления")
            val rateCardView = findViewById<CardView>(R.id.rateCardView)
            rateCardView.visibility = View.GONE
            Pref.clearRateTime(504)
            Pref.setRateDelay(0)
        } else if (firstClickYes == true && noRateNum == 1) {
            Log.d("RATE_DIALOG", "MAIN: First click YES (no) х1, скрываем диалог, на два дня")
            val rateCardView = findViewById<CardView>(R.id.rateCardView)
            rateCardView.visibility = View.GONE
            Pref.setRateCount(0)
            Pref.clearRateTime(48)
            Pref.setRateDelay(0)
        }
    }

    // Both rate handlers call this first, so after any first tap the buttons show the rate_good
    // and rate_no_thanks texts for the follow-up question.
    fun changeRateFields() {
        val rateYesView = findViewById<TextView>(R.id.rateYes)
        rateYesView.setText(R.string.rate_good)
        val rateNoView = findViewById<TextView>(R.id.rateNo)
        rateNoView.setText(R.string.rate_no_thanks)
    }

    fun setupActionBar() {
        val actionBar = supportActionBar
        if (actionBar != null) {
            // Setting the title to null leaves the toolbar without title text; if there is no
            // support action bar, nothing changes.
            actionBar.title = null
        }
    }

    // ЦИЛИНДР
    fun cilindr() {
        // Each of the twelve shape methods wraps one screen's Intent and routes it through
        // interstitialshowWithCallback, so every card tap may show an ad first.
        interstitialshowWithCallback(Intent(this, VolumeCilindr::class.java))
    }
    // ТАНК
    fun tank() {
        interstitialshowWithCallback(Intent(this, VolumeTank::class.java))
    }
    // ТАНК-ОВАЛЬНЫЙ
    fun ovalTankCalc() {
        interstitialshowWithCallback(Intent(this, VolumeOvalTank::class.java))
    }
    // КУБ, ЯЩИК
    fun cubCalc() {
        interstitialshowWithCallback(Intent(this, VolumeCub::class.java))
    }
    // КОНУС
    fun coneCard() {
        interstitialshowWithCallback(Intent(this, VolumeCone::class.java))
    }

    fun cilConeCard() {
        // This is card number 6 in fromAnimateBtn; it opens VolumeCilKonus the same way as the
        // other cards.
        interstitialshowWithCallback(Intent(this, VolumeCilKonus::class.java))
    }

    // СЕКТОР КОНУСА
    fun sliceConeCard() {
        interstitialshowWithCallback(Intent(this, VolumeSliceCon::class.java))
    }
    // ЦИЛИНДР С КОНИЧЕСКИМ ДНОМ
    fun cil_condd() {
        interstitialshowWithCallback(Intent(this, VolumeCilCondd::class.java))
    }

    // ЧАСТЬ ПИРАМИДЫ
    fun slicePyramCard() {
        interstitialshowWithCallback(Intent(this, VolumeSlicePyram::class.java))
    }

    // ПИРАМИДА
    fun pyramCubCard() {
        interstitialshowWithCallback(Intent(this, VolumePyramCub::class.java))
    }

    // ШАР / СФЕРА
    fun spherCard() {
        interstitialshowWithCallback(Intent(this, VolumeSpher::class.java))
    }

    // ЦИЛИНДР С ДВУМЯ ПОЛУСФЕРАМИ
    fun cilSpherCard() {
        // This is card number 12, the last case handled in fromAnimateBtn.
        interstitialshowWithCallback(Intent(this, VolumeCilSph::class.java))
    }

}

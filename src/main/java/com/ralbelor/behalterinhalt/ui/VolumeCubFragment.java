/*
 * Runs a rectangular tank (cuboid) volume calculator screen with two input modes: metric fields
 * recalculated on every edit, and imperial fields calculated only when the user taps a button. The
 * metric path goes edit → afterTextChanged → solve(), which parses the three sides, scales them to
 * metres with conversion(), then appends volume, optional liquid-level, free-space and mass lines
 * to one result TextView. The imperial path, solveft(), runs only while FOOTRUN is set by
 * changeMetric(), and works from inch-based values returned by AmericanConverter. Both paths
 * refill the shared saveObject with inputs, unit codes and the final result text, and
 * openSaveSheet() passes that object to a bottom-sheet fragment. onCreateView must finish finding
 * views before setupMeasure() applies the stored unit system, because changeMetric() clears and
 * restyles them.
 */
package com.ralbelor.behalterinhalt.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralbelor.behalterinhalt.Plugins.AmericanConverter;
import com.ralbelor.behalterinhalt.Plugins.CustomKeyboard;
import com.ralbelor.behalterinhalt.Plugins.EdtextFil1;
import com.ralbelor.behalterinhalt.Plugins.Helpfull;
import com.ralbelor.behalterinhalt.Plugins.InterfaceSupport;
import com.ralbelor.behalterinhalt.Plugins.ResultConverter;
import com.ralbelor.behalterinhalt.R;
import com.ralbelor.behalterinhalt.app.AdsRules;
import com.ralbelor.behalterinhalt.app.AppGS;
import com.ralbelor.behalterinhalt.dependency.Injectable;
import com.ralbelor.behalterinhalt.obj.Calc;
import com.ralbelor.behalterinhalt.ui.sheets.SaveSheetFragment;
import com.ralbelor.behalterinhalt.volumes.viewmodels.SaveShareViewModel;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Acts as its own TextWatcher so any edit to a metric field recalculates, and as the save sheet's
 * CallBack so that sheet can hide itself.
 */
public class VolumeCubFragment extends Fragment implements TextWatcher, SaveSheetFragment.CallBack, Injectable {

    public static final String ARG_REVEAL_START_LOCATION = "reveal_start_location";
    private static final Interpolator INTERPOLATOR = new DecelerateInterpolator();
    private View view;
    private View rootView;

    private BottomSheetBehavior saveBottomSheet;
    private SaveSheetFragment saveSheetFragment;
    /**
     * Snapshot of the latest calculation: solve() and solveft() clear it, set the type id and
     * refill it on every run, so the save sheet always receives whatever the screen last computed.
     */
    private Calc saveObject;

    private LinearLayout save_calculation_layout;

    private ConstraintLayout purchaseNotCont;
    private ConstraintLayout purchaseExistCont;
    private TextView purchaseTryBtn;
    private TextView purchaseActiveName;

    private ConstraintLayout measureCont;

    //Выбор единиц измерения для сторон и уровня
    private View spAcont;
    private View spBcont;
    private View spCcont;
    private View spLLcont;
    TextView spA, spB, spC, spLL;
    Helpfull helper;
    private EditText dens;
    private EditText level;

    private TextView mon;
    private TextView result;
    private TextView resultText;
    private CardView ivSave;
    InterfaceSupport interfaceSupport;

    public SaveShareViewModel saveShareViewModel;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    private ImageView arrowToTop;
    private ImageView arrowToRes;
    private EditText in1;
    private EditText in2;
    private EditText in3;
    private ImageView backBtn;

    NestedScrollView activityMainCont;

    LinearLayout metriclay;
    LinearLayout uslay;
    TextView usbutton;

    CustomKeyboard mCustomKeyboard;
    AmericanConverter americanConverter;

    //переменные которые отвечают за то какой сейчас режим
    Boolean FOOTRUN = false;
    /**
     * Checked means imperial mode; changeMetric() reads it to set FOOTRUN and swap the visible
     * input panel.
     */
    private ToggleButton metricSwitch;
    private TextView tvSystemMetr;
    private TextView tvSystemImp;

    /**
     * Written into saveObject as its type id at the start of every metric or imperial calculation.
     */
    private int calc_type = 1004;

    private TextInputEditText fin1, fin2, fin3, flevel, fdens;
    private TextInputLayout tiW1, tiW2, tiW3, tiW4, tiW5;

    //фут убик
    float volumeYD;
    float volumeM3;
    float volumeLt;
    float liquidvolumeM3;
    float freeM3;
    float liquidvolumeGal;
    float freeYD;

    //Метр
    float dimA, dimB, dimC;
    public String valute;

    private ResultConverter resultConverter = new ResultConverter();

    /**
     * Переменные для параметра уровня
     */
    float levelValue;

    /**
     * Переменные для работы с футами, дюймами
     * поля ввода значения
     */
    float footA, footB, footC, footVolume, footLevel;
    float liquidvolumeYD;
    float liquidvolume, free;

    float volume, lateralArea, baseArea, cubicVolume, density, mass;
    float volFt, volumeYard, volumeGalUs, volPintUs, volOnceUs, volumeGalUk, volPintUk, volOnceUk;
    //дополнительные обьемы для уровня жидкости
    float liqVolGalUs, liqVolPintUs, liqVolOnceUs, liqVolGalUk, liqVolPintUk, liqVolOnceUk, liqVolFt, liqVolYd;
    //свободный обьем
    float freeVolFt, freeVolYd, freeVolGalUs, freeVolPintUs, freeVolOnceUs, freeVolGalUk, freeVolPintUk, freeVolOnceUk;
    float volumeInLiters;
    float freeGal;
    float footF, footE, footG;
    private double million = 1000000;

    float liqWgLb, liqWgOnce;

    // 1 - м, 2 - см, 3 - мм
    int unitA = 1, unitB = 1, unitC = 1, unitLevel = 1;

    private CardView cleanBtn;

    private InterstitialAd mInterstitialAd;
    private AdsRules adsRules;
    private ImageView calcBtn;

    RelativeLayout mainbg;

    /**
     * Finds every view, wires the listeners and prepares the save sheet. The unit system is
     * applied only at the end (setupMeasure), because changeMetric() touches almost every view
     * found here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
// Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.volume_kub2, container, false);
        rootView = view;

        // The view model supplies the subscription period shown in the purchase banner just below.
        saveShareViewModel = ViewModelProviders.of(this, viewModelFactory).get(SaveShareViewModel.class);

        purchaseNotCont = view.findViewById(R.id.purchase_not_cont);
        purchaseExistCont = view.findViewById(R.id.purchase_exist_cont);
        purchaseTryBtn = view.findViewById(R.id.purchase_try_btn);
        purchaseActiveName = view.findViewById(R.id.purchase_active_name);
        // Only the four purchase views are needed here, and they are found on the lines just above
        // this call.
        onSubsParamsGet(saveShareViewModel.getSubscriptionsParams());

        // Created before any listener can fire, because every calculation path and changeMetric()
        // write into it.
        saveObject = new Calc();

        cleanBtn = view.findViewById(R.id.clean_btn);
        // Clearing is logged as an event first, then clean() empties both input panels.
        cleanBtn.setOnClickListener(v -> {
            AppGS.addEvent("story_param", "calc_story", "clean_click");
            clean();
        });


        americanConverter = new AmericanConverter();
        interfaceSupport = new InterfaceSupport(getContext());
        helper = new Helpfull();

        // Loading starts as soon as the view is created; this class never shows the ad.
        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId(getString(R.string.admobinterstitial));
// Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
// Begin loading your interstitial.
        mInterstitialAd.loadAd(adRequest);

        calcBtn = view.findViewById(R.id.calcBtn);
        // The navigation controller is looked up from this fragment's own inflated view.
        calcBtn.setOnClickListener(v -> Navigation.findNavController(view).navigate(R.id.action_volumeCub_to_calcFrag));


        // клавиатура для ввода футов и дюймов
        mCustomKeyboard = new CustomKeyboard(this, view, R.id.keyboardview, R.xml.ftkbd);


        metriclay = view.findViewById(R.id.metriclay);
        uslay = view.findViewById(R.id.uslay);

        usbutton = view.findViewById(R.id.usbutton);
        interfaceSupport.wbTf(usbutton);
        // Imperial fields have no text watcher, so the imperial result is calculated only when
        // this button is tapped.
        usbutton.setOnClickListener(v -> {
            solveft();
        });

        backBtn = view.findViewById(R.id.back_btn);
        backBtn.setOnClickListener(v -> {
            Navigation.findNavController(view).navigateUp();
        });

        activityMainCont = view.findViewById(R.id.activityMainCont);

        tvSystemMetr = view.findViewById(R.id.tvSystemMetr);
        tvSystemImp = view.findViewById(R.id.tvSystemImp);
        metricSwitch = view.findViewById(R.id.metricSwitch);
        // Switching modes clears all inputs through changeMetric(), so results from one system
        // never stay on screen under the other.
        metricSwitch.setOnClickListener(v -> {
            changeMetric();
        });


        // The foot/inch fields use the custom keyboard defined by R.xml.ftkbd instead of the
        // system keyboard.
        fin1 = view.findViewById(R.id.fin1);
        mCustomKeyboard.registerEditText(R.id.fin1);
        interfaceSupport.tfWL(fin1);

        fin2 = view.findViewById(R.id.fin2);
        mCustomKeyboard.registerEditText(R.id.fin2);
        interfaceSupport.tfWL(fin2);

        fin3 = view.findViewById(R.id.fin3);
        mCustomKeyboard.registerEditText(R.id.fin3);
        interfaceSupport.tfWL(fin3);

        flevel = view.findViewById(R.id.flevel);
        mCustomKeyboard.registerEditText(R.id.flevel);
        interfaceSupport.tfWL(flevel);

        fdens = view.findViewById(R.id.fdens);
        mCustomKeyboard.registerEditText(R.id.fdens);
        interfaceSupport.tfWL(fdens);


        // The metric fields are not registered with the custom keyboard, so they keep the system
        // keyboard.
        in1 = view.findViewById(R.id.in1);
        interfaceSupport.tfWL(in1);
        in2 = view.findViewById(R.id.in2);
        interfaceSupport.tfWL(in2);
        in3 = view.findViewById(R.id.in3);
        interfaceSupport.tfWL(in3);
        level = view.findViewById(R.id.level);
        interfaceSupport.tfWL(level);
        dens = view.findViewById(R.id.dens);
        interfaceSupport.tfWL(dens);

        // EdtextFil1 is added before the fragment, so for every edit it runs ahead of this
        // fragment's afterTextChanged and its solve() call.
        in1.addTextChangedListener(new EdtextFil1(in1));
        in1.addTextChangedListener(this);
        in2.addTextChangedListener(new EdtextFil1(in2));
        in2.addTextChangedListener(this);
        in3.addTextChangedListener(new EdtextFil1(in3));
        in3.addTextChangedListener(this);

        level.addTextChangedListener(new EdtextFil1(level));
        level.addTextChangedListener(this);
        dens.addTextChangedListener(new EdtextFil1(dens));
        dens.addTextChangedListener(this);

        result = view.findViewById(R.id.result);
        measureCont = view.findViewById(R.id.measureCont);


        arrowToTop = view.findViewById(R.id.arrowToTop);
        arrowToRes = view.findViewById(R.id.arrowToRes);

        resultText = view.findViewById(R.id.resultText);
        interfaceSupport.wbTf(resultText);
        interfaceSupport.tfWL(result);

        // The scroll is posted rather than run directly, so it happens after the current click
        // handling has finished.
        arrowToRes.setOnClickListener(v -> {
            activityMainCont.post(new Runnable() {
                @Override
                public void run() {
                    activityMainCont.fullScroll(View.FOCUS_DOWN);
                }
            });
        });
        // NestedScrollView.fullScroll treats any direction other than FOCUS_DOWN as upward, so
        // FOCUS_FORWARD scrolls to the top.
        arrowToTop.setOnClickListener(v -> {
            activityMainCont.post(new Runnable() {
                @Override
                public void run() {
                    activityMainCont.fullScroll(View.FOCUS_FORWARD);
                }
            });
        });

        spAcont = view.findViewById(R.id.spAcont);
        spBcont = view.findViewById(R.id.spBcont);
        spCcont = view.findViewById(R.id.spCcont);
        spLLcont = view.findViewById(R.id.spLLcont);

        spA = view.findViewById(R.id.spA);
        spB = view.findViewById(R.id.spB);
        spC = view.findViewById(R.id.spC);
        spLL = view.findViewById(R.id.spLL);

        // Each menu choice stores the unit code for side A, shows the chosen title, and
        // recalculates. In imperial mode the metric fields were emptied by clean(), so solve()
        // stops at its empty-field check.
        spAcont.setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(getContext(), spAcont);
            popup.inflate(R.menu.size_hint_menu);
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.menu_m:
                            unitA = 1;
                            spA.setText(item.getTitle());
                            solve();
                            return true;
                        case R.id.menu_cm:
                            unitA = 2;
                            spA.setText(item.getTitle());
                            solve();
                            return true;
                        case R.id.menu_mm:
                            unitA = 3;
                            spA.setText(item.getTitle());
                            solve();
                            return true;
                        default:
                            return false;
                    }

                }

            });

            popup.show();
        });


        // Same menu and flow as side A, writing unitB.
        spBcont.setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(getContext(), spBcont);
            popup.inflate(R.menu.size_hint_menu);
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.menu_m:
                            unitB = 1;
                            spB.setText(item.getTitle());
                            solve();
                            return true;
                        case R.id.menu_cm:
                            unitB = 2;
                            spB.setText(item.getTitle());
                            solve();
                            return true;
                        case R.id.menu_mm:
                            unitB = 3;
                            spB.setText(item.getTitle());
                            solve();
                            return true;
                        default:
                            return false;
                    }

                }
            });


            popup.show();
        });

        // Same menu and flow as side A, writing unitC.
        spCcont.setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(getContext(), spCcont);
            popup.inflate(R.menu.size_hint_menu);
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.menu_m:
                            unitC = 1;
                            spC.setText(item.getTitle());
                            solve();
                            return true;
                        case R.id.menu_cm:
                            unitC = 2;
                            spC.setText(item.getTitle());
                            solve();
                            return true;
                        case R.id.menu_mm:
                            unitC = 3;
                            spC.setText(item.getTitle());
                            solve();
                            return true;
                        default:
                            return false;
                    }

                }
            });


            popup.show();
        });


        // Same menu and flow, writing unitLevel, which convlevel() uses to scale the liquid level.
        spLLcont.setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(getContext(), spLLcont);
            popup.inflate(R.menu.size_hint_menu);
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.menu_m:
                            unitLevel = 1;
                            spLL.setText(item.getTitle());
                            solve();
                            return true;
                        case R.id.menu_cm:
                            unitLevel = 2;
                            spLL.setText(item.getTitle());
                            solve();
                            return true;
                        case R.id.menu_mm:
                            unitLevel = 3;
                            spLL.setText(item.getTitle());
                            solve();
                            return true;
                        default:
                            return false;
                    }

                }
            });


            popup.show();
        });

        save_calculation_layout = view.findViewById(R.id.save_calculation_layout);
        // Must follow the lookup of save_calculation_layout, because BottomSheetBehavior.from
        // needs that view.
        createSaveSheet();

        // The save button only opens the sheet; the data saved is whatever saveObject holds from
        // the last calculation.
        ivSave = view.findViewById(R.id.ivSave);
        ivSave.setOnClickListener(v -> {
            openSaveSheet();

        });

        // начальная настройка единиц измерения
        setupMeasure();
        return view;
    }

    /**
     * Creates the sheet fragment once and reuses it. On each open it hands the current saveObject
     * to the sheet, puts the sheet in the container, and expands it. Any exception is printed and
     * the sheet is left as it was.
     */
    private void openSaveSheet() {
        try {
            /*
             * Закрываем bottom sheet на всякий случай
             * и показываем его снова
             * */
            if (saveSheetFragment == null) {
                saveSheetFragment = new SaveSheetFragment(this);
            }
            saveSheetFragment.setCalcObject(saveObject);
            // The transaction uses the activity's fragment manager, so the sheet fragment belongs
            // to the activity rather than to this fragment.
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.save_sheet_container, saveSheetFragment);
            transaction.commit();
            // The sheet is hidden first if it was open, so each open starts again from hidden
            // before expanding.
            if (saveBottomSheet.getState() != BottomSheetBehavior.STATE_HIDDEN) {
                saveBottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
            AppGS.addEvent("story_param", "save_story", "open_sheet");
            saveBottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The sheet starts hidden and only openSaveSheet() or closeSaveSheet() change its state; the
     * callback only logs the slide offset.
     */
    private void createSaveSheet() {
        saveBottomSheet = BottomSheetBehavior.from(save_calculation_layout);
        saveBottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        saveBottomSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                Log.d("WALL_LIST", "onSlide:" + slideOffset);
            }
        });
    }

    /**
     * Applies two stored preferences: whether the unit panel is visible (default visible) and
     * which system is active (default "si", meaning metric). The switch is set first, and
     * changeMetric() then uses it to pick the panel and clear fields.
     */
    private void setupMeasure() {
        try {
            boolean metric_panel = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("metric_panel", true);
            String metric_current = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("metric", "si");

            if (metric_panel) {
                measureCont.setVisibility(View.VISIBLE);
            } else {
                measureCont.setVisibility(View.GONE);
            }

            if (metric_current.equals("si")) {
                metricSwitch.setChecked(false);
            } else {
                metricSwitch.setChecked(true);
            }


            // Called explicitly because setChecked does not run the click listener that normally
            // triggers changeMetric().
            changeMetric();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Calculates the imperial result. It does nothing unless FOOTRUN is set. The three sides are
     * required; the level and the density are each optional. The result grows by appending text
     * blocks, and the saved result is refreshed after each block.
     */
    private void solveft() {
        fin1.clearFocus();
        fin2.clearFocus();
        fin3.clearFocus();
        flevel.clearFocus();
        fdens.clearFocus();

        // Reset before the FOOTRUN check, so a tap in metric mode still leaves saveObject with
        // only the type id set.
        saveObject.clear();
        saveObject.setType_id(calc_type);

        if (FOOTRUN) {
            //Здесь расчеты для футов и дюймов
            //чистим результат
            result.setText("");

            // All three sides are required. If any is empty, a snackbar appears and nothing is
            // computed, leaving the result blank.
            if (fin1.length() == 0 | fin2.length() == 0 | fin3.length() == 0) {
                helper.snackbarshow(rootView, R.string.error_empty_fields);
                return;
            }
            // Values from the converter are treated as inches by the divisions below.
            footA = americanConverter.converter(fin1.getText().toString());
            footB = americanConverter.converter(fin2.getText().toString());
            footC = americanConverter.converter(fin3.getText().toString());
            // The raw typed strings are saved, not the converted numbers, so a saved calculation
            // keeps the user's own notation.
            saveObject.cubSet(fin1.getText().toString(), fin2.getText().toString(), fin3.getText().toString());
            saveObject.setSize_a_dim(9);
            saveObject.setSize_b_dim(9);
            saveObject.setSize_c_dim(9);


            //из кубических дюймов в кубические ярды
            volumeYD = footA * footB * footC / 1728 / 27;
            // Example: 36 × 36 × 36 = 46656 cubic inches; ÷1728 = 27 cubic feet; ÷27 = 1 cubic
            // yard.
            footVolume = volumeYD;

            // Dividing by 1.308 cubic yards per cubic metre: 1 yd³ → about 0.7645 m³ → about 764.5
            // litres.
            volumeM3 = (float) (volumeYD / 1.308);
            volumeLt = volumeM3 * 1000;

            resultText.setVisibility(View.GONE);

            arrowToTop.setVisibility(View.VISIBLE);
            // Scrolls down to the result area by clicking the arrow button in code.
            arrowToRes.callOnClick();

            result.setText(getString(R.string.volume_uni_ft
                    , resultConverter.nF(volumeYD, 3)
                    , resultConverter.nF(volumeM3, 3)
                    , resultConverter.nF(volumeLt, 1)
            ));
            // Saved straight away, so a later early return (no level, level too high, bad density)
            // still leaves the volume result in saveObject.
            saveObject.setResult(result.getText().toString());
            AppGS.addEvent("solve_param", "foot_func", "solve_done");

            // With no level entered, only the total volume is reported.
            if (flevel.length() == 0) {
                return;
            }
            footLevel = americanConverter.converter(flevel.getText().toString());
            // convlevel() only rescales levelValue and records unitLevel; footLevel is used
            // unchanged, and setSize_ll_dim(9) below then overwrites the recorded unit.
            convlevel();
            //Проверка на уровень жидкости
            if (footLevel > footA) {
                // A level higher than side A (treated as the height) adds an error line after the
                // volume text, and the liquid and free volumes are skipped.
                result.append(getString(R.string.volume_error));
                return;
            }
            saveObject.setSize_ll(flevel.getText().toString());
            saveObject.setSize_ll_dim(9);

            // Liquid volume is the base B × C times the fill height. Example: B = C = 36 and level
            // 18 gives 23328 in³ = 0.5 yd³, leaving 0.5 yd³ free in a 1 yd³ tank.
            liquidvolumeYD = footB * footC * footLevel / 1728 / 27;
            //рассчитываем в кубометрах
            liquidvolumeM3 = (float) (liquidvolumeYD / 1.308);
            //высчитываем свободный объем
            freeYD = volumeYD - liquidvolumeYD;

            // Free litres are shown as freeM3 × 1000, just as the liquid litres are.
            freeM3 = (float) (freeYD / 1.308);
            //рассчитываем в галлоны
            liquidvolumeGal = (float) (liquidvolumeYD * 201.974026);


            result.append(getString(R.string.volume_tank_res2_ft
                    , resultConverter.nF(liquidvolumeYD, 3)
                    , resultConverter.nF(liquidvolumeM3, 3)
                    , resultConverter.nF(liquidvolumeM3 * 1000, 1)
                    , resultConverter.nF(liquidvolumeGal, 1)
                    , resultConverter.nF(freeYD, 3)
                    , resultConverter.nF(freeM3 * 1000, 1)
            ));
            saveObject.setResult(result.getText().toString());
            /*
             * Вывод в единицы массы
             * */
            if (fdens.length() != 0) {
                // A density the parser cannot read ends the method quietly: the result keeps the
                // liquid lines but has no mass line.
                try {
                    density = Float.parseFloat(fdens.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                saveObject.setDens(fdens.getText().toString());
                saveObject.setDens_dim(2);
                // Mass is the liquid volume in cubic yards times the entered density, with no
                // other scaling.
                mass = liquidvolumeYD * density;
                result.append(getString(R.string.liquid_mass_lb, resultConverter.nF(mass, 3)));
                saveObject.setResult(result.getText().toString());
            }

            // Hides the custom keyboard only when a density was entered; earlier returns leave it
            // as it is.
            if (mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard();
        }

    }


    /**
     * Recalculates the metric result from the three sides, each in its own unit. Each optional
     * stage (liquid level, then density) runs only if its field has text. The text view is rebuilt
     * on every call, and saveObject is refilled to match.
     */
    public void solve() {
        //чистим результат
        saveObject.clear();
        saveObject.setType_id(calc_type);

        // Cleared before the empty check, so emptying any side removes the previous result at
        // once.
        result.setText("");

        if (in1.length() == 0 | in2.length() == 0 | in3.length() == 0) {
            result.setText("");
            return;
        }

        dimA = Float.parseFloat(in1.getText().toString());
        dimB = Float.parseFloat(in2.getText().toString());
        dimC = Float.parseFloat(in3.getText().toString());

        // The raw strings go into saveObject before conversion(), so the saved sizes are in the
        // units the user chose.
        saveObject.cubSet(in1.getText().toString(), in2.getText().toString(), in3.getText().toString());


        // Must run after parsing and before the products below, which expect all three sides in
        // metres.
        conversion();

        // Example: 200 cm, 1 m, 500 mm become 2, 1 and 0.5 m, so the volume is 1 m³ = 1000 litres.
        cubicVolume = dimA * dimB * dimC;
        volumeInLiters = cubicVolume * 1000;

        baseArea = dimA * dimB;
        lateralArea = 2 * (dimA + dimB) * dimC;

        //Расчет кубика
        volume = cubicVolume;


        //Объем в кубических футах
        volFt = volume * 35.3147f;
        // Multipliers per cubic metre: cubic yards, US gallons, US pints, US fluid ounces, then
        // imperial gallons, pints and ounces. For 1 m³ this gives about 264.17 US gallons.
        volumeYard = volume * 1.308f;
        volumeGalUs = volume * 264.172f;
        volPintUs = volume * 2113.38f;
        volOnceUs = volume * 33814;
        volumeGalUk = volume * 219.969f;
        volPintUk = volume * 1759.75f;
        volOnceUk = volume * 35195.1f;

        // The placeholder text is hidden while a result is shown; clean() makes it visible again.
        resultText.setVisibility(View.GONE);

        arrowToTop.setVisibility(View.VISIBLE);
        result.setText(getString(R.string.volume_capa
                , resultConverter.nF(volume, 3)
                , resultConverter.nF((volume * 1000), 3)
                , resultConverter.nF(volFt, 2)
                , resultConverter.nF(volumeYard, 3)
        ));

        result.append(getString(R.string.volume_capa_dop
                , resultConverter.nF(volumeGalUs, 2)
                , resultConverter.nF(volPintUs, 2)
                , resultConverter.nF(volOnceUs, 2)
                , resultConverter.nF(volumeGalUk, 2)
                , resultConverter.nF(volPintUk, 2)
                , resultConverter.nF(volOnceUk, 2)
        ));
        // Saved before the optional stages, so the volume result survives if the method returns
        // early at the level or density checks.
        saveObject.setResult(result.getText().toString());

        // With no level entered, the result stops at the total volume.
        if (level.length() == 0) return;
        levelValue = Float.parseFloat(level.getText().toString());
        saveObject.setSize_ll(level.getText().toString());
        // convlevel() must run after the level is parsed, so the comparison below uses metres on
        // both sides.
        convlevel();
        if (levelValue > dimA) {
            // setText replaces the whole result, including the volume lines, with the error; the
            // imperial path appends instead.
            result.setText(R.string.volume_error);
            return;
        }
        // Base B × C times the level. Example: B = 1 m, C = 0.5 m, level 50 cm → 0.5 m gives 0.25
        // m³ of liquid and 0.75 m³ free in a 1 m³ tank.
        liquidvolume = dimB * dimC * levelValue;
        //подсчет остаточного обьема
        free = volume - liquidvolume;
        liquidvolumeGal = (float) (liquidvolume * 264.172);
        liqVolFt = liquidvolume * 35.3147f;
        liqVolYd = liquidvolume * 1.308f;
        liqVolGalUs = liquidvolume * 264.172f;
        liqVolPintUs = liquidvolume * 2113.38f;
        liqVolOnceUs = liquidvolume * 33814;
        liqVolGalUk = liquidvolume * 219.969f;
        liqVolPintUk = liquidvolume * 1759.75f;
        liqVolOnceUk = liquidvolume * 35195.1f;

        // Liquid is shown in cubic metres and as cubic metres × 1000, the same litre factor used
        // for the total volume.
        result.append(getString(R.string.volume_liquid
                , resultConverter.nF(liquidvolume, 3)
                , resultConverter.nF(liquidvolume * 1000, 3))
        );

        result.append(getString(R.string.volume_liquid_dop
                , resultConverter.nF(liqVolYd, 2)
                , resultConverter.nF(liqVolGalUs, 2)
                , resultConverter.nF(liqVolPintUs, 2)
                , resultConverter.nF(liqVolOnceUs, 2)
                , resultConverter.nF(liqVolGalUk, 2)
                , resultConverter.nF(liqVolPintUk, 2)
                , resultConverter.nF(liqVolOnceUk, 2)
                , resultConverter.nF(liqVolFt, 2)
        ));
        //теперь свободный
        freeVolFt = free * 35.3147f;
        freeVolYd = free * 1.308f;
        freeVolGalUs = free * 264.172f;
        freeVolPintUs = free * 2113.38f;
        freeVolOnceUs = free * 33814;
        freeVolGalUk = free * 219.969f;
        freeVolPintUk = free * 1759.75f;
        freeVolOnceUk = free * 35195.1f;

        // Free space uses the same per-cubic-metre multipliers as the total and liquid volumes.
        result.append(getString(R.string.volume_liquid_free
                , resultConverter.nF(free, 3)
                , resultConverter.nF(free * 1000, 3))
        );

        result.append(getString(R.string.volume_free_dop
                , resultConverter.nF(freeVolFt, 2)
                , resultConverter.nF(freeVolYd, 2)
                , resultConverter.nF(freeVolGalUs, 2)
                , resultConverter.nF(freeVolPintUs, 2)
                , resultConverter.nF(freeVolOnceUs, 2)
                , resultConverter.nF(freeVolGalUk, 2)
                , resultConverter.nF(freeVolPintUk, 2)
                , resultConverter.nF(freeVolOnceUk, 2)
        ));

        // Saved again so the stored result includes the liquid and free lines even when no density
        // follows.
        saveObject.setResult(result.getText().toString());

        // Mass is added only when a density is entered and a valid level has already been
        // processed.
        if (dens.length() == 0) return;
        density = Float.parseFloat(dens.getText().toString());

        saveObject.setDens(dens.getText().toString());
        // The metric path records density unit code 1, while the imperial path records 2.
        saveObject.setDens_dim(1);

        // Liquid volume in m³ times density. Example: 0.25 m³ at 1000 gives 250, shown below as
        // about 551.16 lb and 8818.5 oz.
        mass = liquidvolume * density;

        result.append(getString(R.string.liquid_mass, resultConverter.nF(mass, 3)));
        liqWgLb = mass * 2.20462f;
        liqWgOnce = mass * 35.274f;
        result.append(getString(R.string.liquid_mass_dop
                , resultConverter.nF(liqWgOnce, 2)
                , resultConverter.nF(liqWgLb, 2)
        ));
        saveObject.setResult(result.getText().toString());
    }

    /**
     * Scales each side to metres by its unit code: 2 divides by 100 and 3 by 1000. Code 1, or any
     * other value, leaves the side unchanged. The unit codes are also recorded on saveObject.
     */
    public void conversion() {
        if (unitA == 2) dimA = dimA / 100;
        if (unitA == 3) dimA = dimA / 1000;
        if (unitB == 2) dimB = dimB / 100;
        if (unitB == 3) dimB = dimB / 1000;
        if (unitC == 2) dimC = dimC / 100;
        if (unitC == 3) dimC = dimC / 1000;
        saveObject.cubSetDim(unitA, unitB, unitC);
    }

    /**
     * Scales levelValue by the same rule as conversion() and records unitLevel as the level unit
     * on saveObject.
     */
    public void convlevel() {
        if (unitLevel == 2) levelValue = levelValue / 100;
        if (unitLevel == 3) levelValue = levelValue / 1000;
        saveObject.setSize_ll_dim(unitLevel);
    }

    /**
     * Empties both panels and the result. Each setText("") on a watched metric field fires
     * afterTextChanged, so solve() runs and stops at its empty-field check after resetting
     * saveObject.
     */
    public void clean() {
        // Clicking the top arrow scrolls the form back to the top.
        arrowToTop.callOnClick();
        in1.setText("");
        in2.setText("");
        in3.setText("");
        level.setText("");
        dens.setText("");
        fin1.setText("");
        fin2.setText("");
        fin3.setText("");
        flevel.setText("");
        result.setText("");
        fdens.setText("");

        resultText.setVisibility(View.VISIBLE);
    }

    /**
     * Switches between the imperial and metric panels, setting FOOTRUN to match the switch. It
     * clears every field first, so values typed in one system are never read in the other. It also
     * recolours the two labels, so the active system is highlighted. Exceptions are printed and
     * the mode stays as it was at the point of failure.
     */
    public void changeMetric() {
        try {
            if (metricSwitch.isChecked()) {
                //imp
                saveObject.setMeasure("imp");
                clean();
                helper.tabchange(getContext(), true, uslay, metriclay, usbutton);
                // From here on solveft() calculates when the button is tapped; the metric fields
                // stay empty until the user switches back.
                FOOTRUN = true;

                interfaceSupport.wbTf(tvSystemImp);
                interfaceSupport.tfWL(tvSystemMetr);
                tvSystemImp.setTextColor(Color.parseColor("#ccbe43"));
                tvSystemMetr.setTextColor(Color.parseColor("#F5F3F3"));
                AppGS.addEvent("solve_param", "foot_func", "switch_done");
                helper.footsolve_show(getContext());
            } else {
                //metr
                saveObject.setMeasure("metr");
                clean();
                helper.tabchange(getContext(), false, uslay, metriclay, usbutton);
                FOOTRUN = false;

                interfaceSupport.wbTf(tvSystemMetr);
                interfaceSupport.tfWL(tvSystemImp);
                tvSystemImp.setTextColor(Color.parseColor("#F5F3F3"));
                tvSystemMetr.setTextColor(Color.parseColor("#ccbe43"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int l, int l1, int l2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int l, int l1, int l2) {

    }

    /**
     * Shared by all five metric fields, so an edit to any of them recalculates the whole metric
     * result.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        solve();
    }

    @Override
    public void closeSaveSheet() {
        // Called by SaveSheetFragment through its CallBack, to hide the sheet without any other
        // change to the screen.
        saveBottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Picks the purchase banner from the subscription period string. An empty string shows the
     * "not subscribed" container with a button to the purchase screen. Each known period shows the
     * active container with its own label. Any other value matches no case, so neither container's
     * visibility is changed.
     */
    private void onSubsParamsGet(String userMinSubsPeriod) {
        switch (userMinSubsPeriod) {
            case "":
                Timber.d("CILINDR_FRAG -> no subs for this user");
                purchaseNotCont.setVisibility(View.VISIBLE);
                // rootView is used because the listener's parameter is named view and hides the
                // inflated layout.
                purchaseTryBtn.setOnClickListener(view -> Navigation.findNavController(rootView).navigate(R.id.action_volumeCub_to_purchaseFrag));
                break;
            case "month":
                Timber.d("CILINDR_FRAG -> month subs get from params");
                purchaseExistCont.setVisibility(View.VISIBLE);
                purchaseActiveName.setText(getString(R.string.no_ads_one_month));
                break;
            case "half_year":
                Timber.d("CILINDR_FRAG -> half_year subs get from params");
                purchaseExistCont.setVisibility(View.VISIBLE);
                purchaseActiveName.setText(getString(R.string.no_ads_half_year));
                break;
            case "year":
                Timber.d("CILINDR_FRAG -> year subs get from params");
                purchaseExistCont.setVisibility(View.VISIBLE);
                purchaseActiveName.setText(getString(R.string.no_ads_one_year));
                break;
        }

    }
}

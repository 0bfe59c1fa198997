/*
 * Builds the volume screen for a tank with an oval (elliptic) cross-section and computes full
 * volume, filled volume at a given level, free space and liquid mass. Metric inputs are recomputed
 * by solve on every edit of the five fields, with per-field unit menus feeding conversion and
 * convlevel. Imperial inputs are computed by solveft only when its button is tapped. The metric
 * switch chooses which input block is shown, and changeMetric clears both blocks when it is
 * applied. Every run rebuilds one shared Calc object, which openSaveSheet passes to the
 * bottom-sheet fragment for saving.
 */
package com.ralbelor.behalterinhalt.ui;

import android.content.SharedPreferences;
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
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.ralbelor.behalterinhalt.Plugins.AmericanConverter;
import com.ralbelor.behalterinhalt.Plugins.CustomKeyboard;
import com.ralbelor.behalterinhalt.Plugins.EdtextFil1;
import com.ralbelor.behalterinhalt.Plugins.Helpfull;
import com.ralbelor.behalterinhalt.Plugins.InterfaceSupport;
import com.ralbelor.behalterinhalt.Plugins.ResultConverter;
import com.ralbelor.behalterinhalt.R;
import com.ralbelor.behalterinhalt.RevealBackgroundWhite;
import com.ralbelor.behalterinhalt.app.AppGS;
import com.ralbelor.behalterinhalt.dependency.Injectable;
import com.ralbelor.behalterinhalt.obj.Calc;
import com.ralbelor.behalterinhalt.ui.sheets.SaveSheetFragment;
import com.ralbelor.behalterinhalt.volumes.viewmodels.SaveShareViewModel;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Serves as the text watcher for the five metric fields and as the save sheet's callback, so the
 * sheet can close itself through closeSaveSheet.
 */
public class OvalTankFragment extends Fragment implements TextWatcher, SaveSheetFragment.CallBack, Injectable {
    View view;
    public String valute;
    EditText D1, D2, Leng, level, dens;
    ConstraintLayout measureCont;
    /**
     * Stamped onto saveObject at the start of every solve and solveft run, so a saved record keeps
     * this calculator's type.
     */
    private int calc_type = 1003;
    /**
     * Scratch results shared by solve and solveft: each run overwrites the fields it uses, and the
     * others keep their values from earlier runs.
     */
    float tv, free, freetv, acos, farea, tank, cl, liquidvolume, liquidvolumeGal, liquidvolumeM3, liquidvolumeYD, volume,
            volumeGalUk, volumeGalUs, volumeM3, volumeYard, volumeLt, volumeYD, freeYD, freeM3, ll, e, density, mass, leng, f, d1, length, r, d2, diameter;
    TextView result, resultText, spD1, spD2, spL, spLL, mon;
    View spD1cont,spD2cont,spLcont,spLLcont;
    TextInputLayout tiW1, tiW2, tiW3,tiW4,tiW5;
    EditText fD1, fD2, fLeng, flevel, fdens;
    /**
     * Imperial inputs after AmericanConverter has parsed them; fd1 and fd2 are halved in place to
     * semi-axes during solveft.
     */
    float fd1, fd2, fleng, fdensity, fll;
    private CustomKeyboard mCustomKeyboard;
    private Helpfull hp;
    private AmericanConverter ac;
    private Boolean FOOTRUN = false;
    private LinearLayout metriclay, uslay;
    /**
     * nF takes a value and a digit count, as in nF(volume,3), to format each number placed in the
     * result text.
     */
    private ResultConverter rs = new ResultConverter();
    private LinearLayout save_calculation_layout;
    private TextView usbutton;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public SaveShareViewModel saveShareViewModel;
    private View rootView;
    private ConstraintLayout purchaseNotCont;
    private ConstraintLayout purchaseExistCont;
    private TextView purchaseTryBtn;
    private TextView purchaseActiveName;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every change to any metric field, including the setText("") calls in clean, so
        // the result always follows the current metric inputs.
        solve();

    }

    public static final String ARG_REVEAL_START_LOCATION = "reveal_start_location";
    RevealBackgroundWhite vRevealBackground;
    private static final Interpolator INTERPOLATOR = new DecelerateInterpolator();
    private ImageView backBtn, calcBtn;
    ImageView arrowToTop, arrowToRes;
    private CardView ivSave,cleanBtn;
    private BottomSheetBehavior saveBottomSheet;
    private SaveSheetFragment saveSheetFragment;
    /**
     * One Calc instance for the whole screen: each solve run clears it and then refills it, and
     * setResult is called again after each append so it holds the complete result text.
     */
    private Calc saveObject;
    private InterfaceSupport IS;
    NestedScrollView activityMainCont;
    TextView tvSystemMetr, tvSystemImp;
    ToggleButton metricSwitch;
    /**
     * Float pi used only by solveft; solve uses Math.PI in double precision instead.
     */
    float p = (float) Math.PI;
    /**
     * Unit codes for the two diameters, the length and the level: 1, 2 and 3 are set from the
     * menu_m, menu_cm and menu_mm items, and conversion divides by 100 or 1000 for codes 2 and 3.
     * Metres is the starting unit.
     */
    int SD1 = 1, SD2 = 1, SL = 1, SLL = 1;
    double mil = 1000000;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This local view shadows the view field, so later code that reads the field sees it
        // unassigned here.
        View view = inflater.inflate(R.layout.volume_oval_tank2, container, false);
        this.rootView = view;
        // Built before onSubsParamsGet, which reads the subscription parameters from this view
        // model.
        saveShareViewModel = ViewModelProviders.of(this,viewModelFactory).get(SaveShareViewModel.class);
        purchaseNotCont = view.findViewById(R.id.purchase_not_cont);
        purchaseExistCont = view.findViewById(R.id.purchase_exist_cont);
        purchaseTryBtn = view.findViewById(R.id.purchase_try_btn);
        purchaseActiveName = view.findViewById(R.id.purchase_active_name);
        // The purchase views must be looked up first, because onSubsParamsGet shows one container
        // or the other and sets the button listener.
        onSubsParamsGet(saveShareViewModel.getSubscriptionsParams());
        saveObject = new Calc();
        hp = new Helpfull();
        ac = new AmericanConverter();
        IS = new InterfaceSupport(getContext());

        cleanBtn = view.findViewById(R.id.clean_btn);
        // Clearing empties every input, which through the text watchers also resets the metric
        // result.
        cleanBtn.setOnClickListener(v -> {
            AppGS.addEvent("story_param", "calc_story", "clean_click");
            clean();
        });

        calcBtn = view.findViewById(R.id.calcBtn);
        calcBtn.setOnClickListener(v -> {
            Navigation.findNavController(view).navigate(R.id.action_volumeOvalTank_to_calcFrag);
        });

        // The custom keyboard is attached only to the five imperial fields; the metric fields use
        // the normal input path.
        mCustomKeyboard = new CustomKeyboard(this, view, R.id.keyboardview, R.xml.ftkbd);
        mCustomKeyboard.registerEditText(R.id.fD1);
        mCustomKeyboard.registerEditText(R.id.fD2);
        mCustomKeyboard.registerEditText(R.id.fLeng);
        mCustomKeyboard.registerEditText(R.id.flevel);
        mCustomKeyboard.registerEditText(R.id.fdens);

        metriclay = view.findViewById(R.id.metriclay);
        uslay = view.findViewById(R.id.uslay);
        usbutton = view.findViewById(R.id.usbutton);
        IS.wbTf(usbutton);
        // The imperial block has no text watchers, so its result changes only when this button is
        // tapped.
        usbutton.setOnClickListener(v -> solveft());
        backBtn = view.findViewById(R.id.back_btn);
        backBtn.setOnClickListener(v -> {
            Navigation.findNavController(view).navigateUp();
        });
        activityMainCont = view.findViewById(R.id.activityMainCont);
        vRevealBackground = view.findViewById(R.id.vRevealBackground);
        tvSystemMetr = view.findViewById(R.id.tvSystemMetr);
        tvSystemImp = view.findViewById(R.id.tvSystemImp);
        metricSwitch = view.findViewById(R.id.metricSwitch);
        // Each tap re-applies the switch state, and changeMetric clears all inputs in both
        // systems.
        metricSwitch.setOnClickListener(v -> {
            changeMetric();
        });
        tiW1 = view.findViewById(R.id.tiW1);
        IS.tfWL(tiW1);
        tiW2 = view.findViewById(R.id.tiW2);
        IS.tfWL(tiW2);
        tiW3 = view.findViewById(R.id.tiW3);
        IS.tfWL(tiW3);
        tiW4 = view.findViewById(R.id.tiW4);
        IS.tfWL(tiW4);
        tiW5 = view.findViewById(R.id.tiW5);
        IS.tfWL(tiW5);
        fD1 = view.findViewById(R.id.fD1);
        IS.tfWL(fD1);
        fD2 = view.findViewById(R.id.fD2);
        IS.tfWL(fD2);
        fLeng = view.findViewById(R.id.fLeng);
        IS.tfWL(fLeng);
        flevel = view.findViewById(R.id.flevel);
        IS.tfWL(flevel);
        fdens = view.findViewById(R.id.fdens);
        IS.tfWL(fdens);
        D1 = view.findViewById(R.id.D1);
        IS.tfWL(D1);
        D2 = view.findViewById(R.id.D2);
        IS.tfWL(D2);
        Leng = view.findViewById(R.id.Leng);
        IS.tfWL(Leng);
        level = view.findViewById(R.id.level);
        IS.tfWL(level);
        dens = view.findViewById(R.id.dens);
        IS.tfWL(dens);


        // Each metric field gets its EdtextFil1 watcher before this fragment's watcher, and
        // TextView calls watchers in the order they were added.
        D1.addTextChangedListener(new EdtextFil1(D1));
        D1.addTextChangedListener(this);
        D2.addTextChangedListener(new EdtextFil1(D2));
        D2.addTextChangedListener(this);
        Leng.addTextChangedListener(new EdtextFil1(Leng));
        Leng.addTextChangedListener(this);
        level.addTextChangedListener(new EdtextFil1(level));
        level.addTextChangedListener(this);
        dens.addTextChangedListener(new EdtextFil1(dens));
        dens.addTextChangedListener(this);
        measureCont = view.findViewById(R.id.measureCont);
        arrowToTop = view.findViewById(R.id.arrowToTop);
        arrowToRes = view.findViewById(R.id.arrowToRes);
        resultText = view.findViewById(R.id.resultText);
        IS.wbTf(resultText);
        result = view.findViewById(R.id.result);
        IS.tfWL(result);

        // Posting the scroll lets it run on a later pass of the message queue instead of inside
        // the click handler.
        arrowToRes.setOnClickListener(v -> activityMainCont.post(new Runnable() {
            @Override
            public void run() {
                activityMainCont.fullScroll(View.FOCUS_DOWN);
            }
        }));
        arrowToTop.setOnClickListener(v -> activityMainCont.post(new Runnable() {
            @Override
            public void run() {
                activityMainCont.fullScroll(View.FOCUS_FORWARD);
            }
        }));

        spD1cont = view.findViewById(R.id.spD1cont);
        spD2cont = view.findViewById(R.id.spD2cont);
        spLcont = view.findViewById(R.id.spLcont);
        spLLcont = view.findViewById(R.id.spLLcont);
        spD1 = view.findViewById(R.id.spD1);
        spD2 = view.findViewById(R.id.spD2);
        spL = view.findViewById(R.id.spL);
        spLL = view.findViewById(R.id.spLL);
        // Choosing a unit stores its code, shows the item title as the label and recomputes at
        // once, so the result follows the new unit without any new typing.
        spD1cont.setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(getContext(), spD1cont);
            popup.inflate(R.menu.size_hint_menu);
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.menu_m:
                            SD1 = 1;
                            spD1.setText(item.getTitle());
                            solve();
                            return true;
                        case R.id.menu_cm:
                            SD1 = 2;
                            spD1.setText(item.getTitle());
                            solve();
                            return true;
                        case R.id.menu_mm:
                            SD1 = 3;
                            spD1.setText(item.getTitle());
                            solve();
                            return true;


                        default:
                            return false;
                    }
                }
            });
            popup.show();
        });
        spD2cont.setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(getContext(), spD2cont);
            popup.inflate(R.menu.size_hint_menu);
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.menu_m:
                            SD2 = 1;
                            spD2.setText(item.getTitle());
                            solve();
                            return true;
                        case R.id.menu_cm:
                            SD2 = 2;
                            spD2.setText(item.getTitle());
                            solve();
                            return true;
                        case R.id.menu_mm:
                            SD2 = 3;
                            spD2.setText(item.getTitle());
                            solve();
                            return true;


                        default:
                            return false;
                    }
                }
            });
            popup.show();
        });
        spLcont.setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(getContext(), spLcont);
            popup.inflate(R.menu.size_hint_menu);
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.menu_m:
                            SL = 1;
                            spL.setText(item.getTitle());
                            solve();
                            return true;
                        case R.id.menu_cm:
                            SL = 2;
                            spL.setText(item.getTitle());
                            solve();
                            return true;
                        case R.id.menu_mm:
                            SL = 3;
                            spL.setText(item.getTitle());
                            solve();
                            return true;


                        default:
                            return false;
                    }
                }
            });
            popup.show();
        });

        spLLcont.setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(getContext(), spLLcont);
            popup.inflate(R.menu.size_hint_menu);
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.menu_m:
                            SLL = 1;
                            spLL.setText(item.getTitle());
                            solve();
                            return true;
                        case R.id.menu_cm:
                            SLL = 2;
                            spLL.setText(item.getTitle());
                            solve();
                            return true;
                        case R.id.menu_mm:
                            SLL = 3;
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
        // BottomSheetBehavior.from needs save_calculation_layout, so the sheet is set up only
        // after that lookup.
        createSaveSheet();
        ivSave = view.findViewById(R.id.ivSave);
        ivSave.setOnClickListener(v -> {
            openSaveSheet();
        });


        // Runs last because it touches measureCont and metricSwitch, and through changeMetric the
        // layouts, labels and input fields, all of which are looked up above.
        setupMeasure();
        return view;
    }


        /**
         * Shows the save sheet for the most recent calculation; any exception thrown on the way is
         * printed and the sheet is left in whatever state it reached.
         */
        private void openSaveSheet() {
            try {
                // The fragment is created once with this fragment as its callback and is reused on
                // later opens.
                if (saveSheetFragment == null)
                    saveSheetFragment = new SaveSheetFragment(this);
                // Hands over the shared saveObject, which holds the inputs, units and result text
                // of the last solve or solveft run.
                saveSheetFragment.setCalcObject(saveObject);
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.save_sheet_container, saveSheetFragment);
                fragmentTransaction.commit();
                // If the sheet is not already hidden it is hidden first, so every open ends in the
                // expanded state after the fragment swap.
                if (saveBottomSheet.getState() != BottomSheetBehavior.STATE_HIDDEN) {
                    saveBottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
                AppGS.addEvent("story_param", "save_story", "open_sheet");
                saveBottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        private void createSaveSheet() {
            saveBottomSheet = BottomSheetBehavior.from(save_calculation_layout);
            // Starts hidden; only openSaveSheet expands it and closeSaveSheet hides it again.
            saveBottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            saveBottomSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {

                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    // Only logs the slide offset; state changes are not acted on.
                    Log.d("WALL_LIST", "onSlide:" + slideOffset);

                }
            });

        }

        /**
         * Applies the saved display preferences: whether the unit panel is shown and which
         * measuring system is active.
         */
        private void setupMeasure () {
            try {
                final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
                // With no stored values the panel is shown and the system is "si".
                boolean metrik_panel = sharedPrefs.getBoolean("metric_panel", true);
                String metrikType = sharedPrefs.getString("metric", "si");
                if (metrik_panel) {
                    measureCont.setVisibility(View.VISIBLE);
                } else {
                    measureCont.setVisibility(View.GONE);
                }
                // "si" leaves the switch unchecked, which is the metric side in changeMetric; any
                // other stored value checks it and selects imperial.
                if (metrikType.equals("si")) {
                    metricSwitch.setChecked(false);
                } else {
                    metricSwitch.setChecked(true);
                }
                // Called directly because setChecked does not invoke the click listener that
                // normally runs changeMetric.
                changeMetric();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Computes the imperial result from the f-prefixed fields; the existing comment treats the
         * converter output as inches, which the yard and m³ figures rely on.
         */
        public void solveft() {
            fD1.clearFocus();
            fD2.clearFocus();
            fLeng.clearFocus();
            flevel.clearFocus();
            fdens.clearFocus();
            saveObject.clear();
            saveObject.setType_id(calc_type);
            result.setText("");
            // The single | evaluates all three checks; if any of the two diameters or the length
            // is empty, no result is shown.
            if (fD1.length() == 0 | fD2.length() == 0 | fLeng.length() == 0) {
                result.setText("");
            } else {
                fd1 = ac.converter(view, fD1.getText().toString());
                fd2 = ac.converter(view, fD2.getText().toString());
                fleng = ac.converter(view, fLeng.getText().toString());
                saveObject.ovalTankSet(fD1.getText().toString(),fD2.getText().toString(),fLeng.getText().toString());
                // Code 9 is recorded for the two diameter units and the length unit of an imperial
                // entry.
                saveObject.setSize_d_dim(9);
                saveObject.setSize_dd_dim(9);
                saveObject.setSize_l_dim(9);
                // Halving turns both diameters into semi-axes: fd1 horizontal and fd2 vertical,
                // since the level is measured against fd2.
                fd1 = fd1 / 2;
                fd2 = fd2 / 2;
                // Elliptic cylinder volume π·a·b·L. Example: 48 by 24 by 120 gives semi-axes 24
                // and 12, so 12·π·24·120 ≈ 108573, then /1728 ≈ 62.83 and /27 ≈ 2.327 cubic yards.
                volume = fd2 * p * fd1 * fleng;
                // cubic inches to cubic yards
                volumeYD = volume / 1728 / 27;
                // The cubic yard figure is divided by 1.308 for m³, then scaled by 1000 for the
                // litre figure.
                volumeM3 = (float) (volumeYD / 1.308);
                volumeLt = volumeM3 * 1000;
                resultText.setVisibility(View.GONE);
                arrowToTop.setVisibility(View.VISIBLE);
                // Scrolls the page to the bottom, where the result is shown.
                arrowToRes.callOnClick();
                result.setText(getString(R.string.volume_uni_ft,
                        rs.nF(volumeYD,3),
                        rs.nF(volumeM3,3),
                        rs.nF(volumeLt,1)));
                saveObject.setResult(result.getText().toString());
                AppGS.addEvent("solve_param", "foot_func", "solve_done");
                // With no level only the full volume is shown, and the custom keyboard stays as it
                // is.
                if(flevel.length()==0){

                } else {
                    fll = ac.converter(view, flevel.getText().toString());
                    // fd2 is already a semi-axis here, so fd2 * 2 is the full height; a level
                    // above it appends an error instead of a filled volume.
                    if (fll > fd2 * 2) {
                        result.append(getString(R.string.volume_error));
                    } else {
                        saveObject.setSize_ll(flevel.getText().toString());
                        saveObject.setSize_ll_dim(9);
                        // filled part of a horizontal elliptic cylinder up to the given level
                        liquidvolume = (float) (fleng * ((fd1 * fd2) * Math.acos(((fd2 - fll) / fd2)) - (fd2 - fll) * Math.sqrt(Math.pow(fd1, 2) * (1 -
                                Math.pow((fd2 - fll), 2) / Math.pow(fd2, 2)))));
                        liquidvolumeYD = liquidvolume / 1728 / 27;
                        liquidvolumeM3 = (float) (liquidvolumeYD / 1.308);
                        // Free space is the full volume minus the filled part, both in cubic
                        // yards, then converted to m³ by the same 1.308 divisor.
                        freeYD = volumeYD - liquidvolumeYD;
                        freeM3 = (float) (freeYD / 1.308);
                        // The gallon figure is derived from the cubic yard value by the factor
                        // 201.974026.
                        liquidvolumeGal = (float) (liquidvolumeYD * 201.974026);
                        result.append(getString(R.string.volume_tank_res2_ft,
                                rs.nF(liquidvolumeYD,3),
                                rs.nF(liquidvolumeM3,3),
                                rs.nF(liquidvolumeM3*1000f,1),
                                rs.nF(liquidvolumeGal,1),
                                rs.nF(freeYD,3),
                                rs.nF((freeM3*1000f),1)));
                        saveObject.setResult(result.getText().toString());
                        if (fdens.length() == 0) {

                        } else {
                            // A density that cannot be parsed ends the method here, which also
                            // skips the keyboard hide step below.
                            try {
                                fdensity = Float.parseFloat(fdens.getText().toString());
                            } catch (NumberFormatException e) {
                                return;
                            }
                            saveObject.setDens(fdens.getText().toString());
                            saveObject.setDens_dim(2);
                            // Mass is the filled volume in cubic yards times the entered density,
                            // formatted into the liquid_mass_lb string.
                            mass = liquidvolumeYD * fdensity;
                            result.append(getString(R.string.liquid_mass_lb,
                                    rs.nF(mass,3)));
                            saveObject.setResult(result.getText().toString());
                        }
                        // The custom keyboard is hidden only after a level within range has been
                        // computed.
                        if (mCustomKeyboard.isCustomKeyboardVisible()) {
                            mCustomKeyboard.hideCustomKeyboard();
                        }
                    }
                }
            }
        }
        /**
         * Computes the metric result; inputs are converted to metres by the selected units before
         * any volume is formed.
         */
        public void solve () {
            saveObject.clear();
            saveObject.setType_id(calc_type);
            result.setText("");
            // Any one of the two diameters or the length left empty leaves the result blank; the
            // level and density are optional.
            if (D1.length() == 0 | D2.length() == 0 | Leng.length() == 0) {
                result.setText("");
            } else {
                // The raw text is kept in saveObject, while these floats are scaled to metres by
                // conversion.
                d1 = Float.parseFloat(D1.getText().toString());
                d2 = Float.parseFloat(D2.getText().toString());
                leng = Float.parseFloat(Leng.getText().toString());
                saveObject.ovalTankSet(D1.getText().toString(),D2.getText().toString(),Leng.getText().toString());
                // Must run before halving: it divides the raw diameters and length by 100 or 1000
                // for cm or mm inputs, and it also stores the unit codes in saveObject.
                conversion();
                d1 = d1 / 2;
                d2 = d2 / 2;
                // Example in metres: D1 = 2, D2 = 1, length 3 gives semi-axes 1 and 0.5, so
                // 0.5·π·1·3 ≈ 4.712 m³, shown as about 4712.4 in the ×1000 field.
                volume = (float) (d2*Math.PI * d1 * leng);
                // US and UK gallon and cubic-yard figures are fixed multiples of the m³ volume.
                volumeGalUs = volume * 264.172f;
                volumeGalUk = volume * 219.969f;
                volumeYard = volume*1.308f;
                resultText.setVisibility(View.GONE);
                arrowToTop.setVisibility(View.VISIBLE);
                result.setText(getString(R.string.volume_uni,
                        rs.nF(volume,3),
                        rs.nF(volume*1000f,1),
                        rs.nF(volumeYard,3),
                        rs.nF(volumeGalUs,3),
                        rs.nF(volumeGalUk,3)));
                saveObject.setResult(result.getText().toString());
                // Without a level the result ends after the full-volume line.
                if (level.length() == 0) {

                } else {
                    ll = Float.parseFloat(level.getText().toString());
                    saveObject.setSize_ll(level.getText().toString());
                    // Converts the level to metres with its own unit code before it is compared
                    // with the height.
                    convlevel();
                    // d2 is already halved, so d2 * 2 is the full vertical diameter in metres; for
                    // the 2 by 1 tank, a level of 1.2 m gives the error text.
                    if (ll > d2 * 2) {
                        result.append(getString(R.string.volume_error));
                    } else {
                        // filled part of a horizontal elliptic cylinder up to the given level
                        liquidvolume = (float) (leng * (((d1 * d2) * Math.acos(((d2 - ll) / d2)) -
                                (d2 - ll) * Math.sqrt(Math.pow(d1, 2) * (1 -
                                        Math.pow((d2 - ll), 2) / Math.pow(d2, 2))))));
                        // The free part is the full volume minus the filled part; a level exactly
                        // at d2 * 2 makes it zero.
                        free = volume - liquidvolume;
                        liquidvolumeGal = (float) (liquidvolume * 264.172);
                        result.append(getString(R.string.volume_tank_res2,
                                rs.nF(liquidvolume,3),
                                rs.nF(liquidvolume*1000f,3),
                                rs.nF(liquidvolumeGal,1),
                                rs.nF(free,3),
                                rs.nF((free*1000f),3)));
                        saveObject.setResult(result.getText().toString());
                        if (dens.length() == 0) {

                        } else {
                            // Density is applied only when a valid level was given, so mass always
                            // refers to the filled volume.
                            density = Float.parseFloat(dens.getText().toString());
                            saveObject.setDens(dens.getText().toString());
                            saveObject.setDens_dim(1);
                            // Mass is the filled volume in m³ times the density as typed,
                            // formatted into the liquid_mass string.
                            mass = liquidvolume * density;
                            result.append(getString(R.string.liquid_mass,
                                    rs.nF(mass,3)));
                            saveObject.setResult(result.getText().toString());
                        }
                    }
                }
            }
        }

        /**
         * Scales the raw metric inputs to metres in place: code 2 divides by 100 and code 3 by
         * 1000, while code 1 keeps the value. For example, 150 entered in cm becomes 1.5.
         */
        public void conversion () {
            if (SD1 == 2) {
                d1 = d1 / 100;
            }
            if (SD1 == 3) {
                d1 = d1 / 1000;
            }
            if (SD2 == 2) {
                d2 = d2 / 100;
            }
            if (SD2 == 3) {
                d2 = d2 / 1000;
            }

            if (SL == 2) {
                leng = leng / 100;
            }
            if (SL == 3) {
                leng = leng / 1000;
            }
            saveObject.ovalTankSetDim(SD1,SD2,SL);
        }

        /**
         * Scales the level the same way as conversion, using the separate SLL code, and records
         * that code in saveObject.
         */
        public void convlevel () {
            if (SLL == 2) {
                ll = ll / 100;
            }
            if (SLL == 3) {
                ll = ll / 1000;
            }
            saveObject.setSize_ll_dim(SLL);
        }

        public void cleanall (View v){
            clean();
        }

        /**
         * Empties the inputs of both systems and restores the placeholder text; each metric
         * setText fires solve, which finds the fields empty and leaves the result blank.
         */
        public void clean () {
            // Scrolls back to the top of the page before the fields are emptied.
            arrowToTop.callOnClick();
            D1.setText("");
            D2.setText("");
            Leng.setText("");
            level.setText("");
            dens.setText("");
            fD1.setText("");
            fD2.setText("");
            fLeng.setText("");
            flevel.setText("");
            fdens.setText("");
            result.setText("");
            resultText.setVisibility(View.VISIBLE);
        }

        /**
         * Switches the visible input block to match metricSwitch, with checked meaning imperial,
         * and records the system name in saveObject.
         */
        public void changeMetric () {
            try {
                if (metricSwitch.isChecked()) {
                    saveObject.setMeasure("imp");
                    // Inputs in both systems are wiped on every switch, so numbers typed in one
                    // system never carry over to the other.
                    clean();
                    hp.tabchange(getContext(), true, uslay, metriclay, usbutton);
                    FOOTRUN = true;
                    IS.wbTf(tvSystemImp);
                    IS.tfWL(tvSystemMetr);
                    tvSystemImp.setTextColor(Color.parseColor("#ccbe43"));
                    tvSystemMetr.setTextColor(Color.parseColor("#F5F3F3"));
                    AppGS.addEvent("solve_param", "foot_func", "switch_done");
                    // Called only when switching to imperial, after the tab change and the label
                    // colours have been set.
                    hp.footsolve_show(getContext());
                } else {
                    saveObject.setMeasure("metr");
                    clean();
                    hp.tabchange(getContext(), false, uslay, metriclay, usbutton);
                    FOOTRUN = false;
                    IS.wbTf(tvSystemMetr);
                    IS.tfWL(tvSystemImp);
                    tvSystemImp.setTextColor(Color.parseColor("#F5F3F3"));
                    tvSystemMetr.setTextColor(Color.parseColor("#ccbe43"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public void closeSaveSheet() {
            // Called back by the save sheet; hides the sheet without changing saveObject.
            saveBottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        }

    /**
     * Shows either the purchase prompt or the active-plan label, depending on the subscription
     * string from the view model; a value matching none of the four cases changes neither
     * container.
     */
    private void onSubsParamsGet(String params) {
        switch (params){
            // An empty string is treated as no subscription: the prompt is shown and its button
            // opens the purchase screen.
            case "":
                Timber.d("CILINDR_FRAG -> no subs for this user");
                purchaseNotCont.setVisibility(View.VISIBLE);
                purchaseTryBtn.setOnClickListener(view -> {
                    Navigation.findNavController(rootView).navigate(R.id.action_volumeOvalTank_to_purchaseFrag);
                });
                break;
            // Each known plan shows the "exists" container with its own label text.
            case "month":
                Timber.d("CILINDR_FRAG -> month subs get from params");
                purchaseExistCont.setVisibility(View.VISIBLE);
                purchaseActiveName.setText(getString(R.string.no_ads_one_month));
                break;
            case "year":
                Timber.d("CILINDR_FRAG -> year subs get from params");
                purchaseExistCont.setVisibility(View.VISIBLE);
                purchaseActiveName.setText(getString(R.string.no_ads_one_year));
                break;
            case "half_year":
                Timber.d("CILINDR_FRAG -> half_year subs get from params");
                purchaseExistCont.setVisibility(View.VISIBLE);
                purchaseActiveName.setText(getString(R.string.no_ads_half_year));
                break;
        }
    }
}

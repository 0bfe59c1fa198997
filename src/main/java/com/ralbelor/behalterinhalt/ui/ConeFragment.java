/*
 * Computes a cone's volume from diameter and height, and optionally the liquid volume, free space
 * and liquid mass from a fill level and a density, in either metric or imperial mode. In metric
 * mode the fragment watches its four metric inputs and re-runs solve() on every edit. In imperial
 * mode it uses a custom keyboard, and the user presses a button that runs solveft(). Both paths
 * rebuild the result text and mirror the inputs, unit codes and result into a Calc object, which
 * the save bottom sheet receives when opened. The metric switch, first set from shared
 * preferences, clears all inputs and flips FOOTRUN, which gates the imperial path.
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
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ArrayAdapter;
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
import com.google.android.material.textfield.TextInputLayout;
import com.ralbelor.behalterinhalt.Plugins.AmericanConverter;
import com.ralbelor.behalterinhalt.Plugins.CustomKeyboard;
import com.ralbelor.behalterinhalt.Plugins.EdtextFil1;
import com.ralbelor.behalterinhalt.Plugins.Helpfull;
import com.ralbelor.behalterinhalt.Plugins.InterfaceSupport;
import com.ralbelor.behalterinhalt.Plugins.ResultConverter;
import com.ralbelor.behalterinhalt.Plugins.SolveSupport;
import com.ralbelor.behalterinhalt.R;
import com.ralbelor.behalterinhalt.RevealBackgroundWhite;
import com.ralbelor.behalterinhalt.app.AppGS;
import com.ralbelor.behalterinhalt.dependency.Injectable;
import com.ralbelor.behalterinhalt.obj.Calc;
import com.ralbelor.behalterinhalt.ui.sheets.SaveSheetFragment;
import com.ralbelor.behalterinhalt.volumes.viewmodels.SaveShareViewModel;

import javax.inject.Inject;

import timber.log.Timber;

public class ConeFragment extends Fragment implements TextWatcher, SaveSheetFragment.CallBack, Injectable {

    private static final Interpolator INTERPOLATOR = new DecelerateInterpolator();
    public static final String ARG_REVEAL_START_LOCATION = "reveal_start_location";
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public SaveShareViewModel saveShareViewModel;

    /**
     * Pi narrowed to float so the volume math stays in float, like the other scratch values below.
     */
    float piValue = (float) Math.PI;
    /**
     * Scratch values shared by solve() and solveft(); each run overwrites them, so they only hold
     * the last computation and carry nothing between runs that matters.
     */
    float diameter, radius, free, liquidvolume, liquidvolumeM3, liquidvolumeGal, diameterValue, heightValue, radiusSquared, volume, volumeGalUs, volumeGalUk, volumeYard, levelValue, density, mass;
    float volumeYD, volumeM3, volumeLt, freeM3, freeYD, liquidvolumeYD, e, f, length, r, tank;
    ConstraintLayout measureCont;
    ImageView arrowToTop, arrowToRes, impwork;
    Animation animImp, animRotate;
    TextInputLayout tiW1, tiW2, tiW3, tiW4;
    EditText diameterInput, heightInput, level, dens, fD, fH, flevel, fdens;
    LinearLayout metriclay, uslay;
    TextView result, resultText, mon, usbutton, tvSystemMetr, tvSystemImp;
    private TextView purchaseActiveName, purchaseTryBtn;

    RelativeLayout mainbg;

    private View rootView;

    TextView spD, spH, spLL;
    View spDcont, spHcont, spLLcont;

    private Calc saveObject;
    private LinearLayout save_calculation_layout;

    Helpfull helpfull;
    SolveSupport solveSupport;
    InterfaceSupport interfaceSupport;

    NestedScrollView activityMainCont;
    RevealBackgroundWhite vRevealBackground;
    ToggleButton metricSwitch;
    CustomKeyboard mCustomKeyboard;
    AmericanConverter americanConverter;

    private InterstitialAd mInterstitialAd;
    View view;
    /**
     * True only while the imperial tab is active; solveft() returns early when it is false, so a
     * stray button press in metric mode does nothing.
     */
    Boolean FOOTRUN = false;
    private ConstraintLayout purchaseNotCont, purchaseExistCont;

    private BottomSheetBehavior saveBottomSheet;
    private SaveSheetFragment saveSheetFragment;

    ResultConverter resultConverter = new ResultConverter();
    /**
     * Unit codes for the metric diameter, height and level fields: 1 metres, 2 centimetres, 3
     * millimetres, set from the popup menus and applied in conversion() and convlevel().
     */
    int sizeDiameterUnit = 1, sizeHeightUnit = 1, sizeLevelUnit = 1;
    public String valute;
    private CardView ivSave, cleanBtn;
    private ImageView backBtn, calcBtn;
    /**
     * Type id stamped onto saveObject at the start of every solve so the saved record identifies
     * this calculator.
     */
    private int calc_type = 1005;

    double millionFactor = 1000000;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root view is also kept in a field, because the purchase button's click handler needs
        // it later for navigation.
        View v = this.rootView = inflater.inflate(R.layout.volume_cone2, container, false);

        // Relies on viewModelFactory having been injected before onCreateView, as this fragment is
        // marked Injectable.
        saveShareViewModel = ViewModelProviders.of(this, viewModelFactory).get(SaveShareViewModel.class);

        purchaseNotCont = v.findViewById(R.id.purchase_not_cont);
        purchaseExistCont = v.findViewById(R.id.purchase_exist_cont);
        purchaseTryBtn = v.findViewById(R.id.purchase_try_btn);
        purchaseActiveName = v.findViewById(R.id.purchase_active_name);
        // Run right after the four purchase views are looked up, because it changes their
        // visibility and text.
        onSubsParamsGet(saveShareViewModel.getSubscriptionsParams());

        saveObject = new Calc();
        cleanBtn = v.findViewById(R.id.clean_btn);
        cleanBtn.setOnClickListener(view -> {
            AppGS.addEvent("story_param", "calc_story", "clean_click");
            clean();
        });
        americanConverter = new AmericanConverter();

        interfaceSupport = new InterfaceSupport(getContext());
        helpfull = new Helpfull();
        solveSupport = new SolveSupport();

        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId(getString(R.string.admobinterstitial));
        AdRequest interstitial_adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(interstitial_adRequest);

        calcBtn = v.findViewById(R.id.calcBtn);
        calcBtn.setOnClickListener(view -> Navigation.findNavController(v).navigate(R.id.action_volumeCone_to_calcFrag));

        // Only the four imperial fields are attached to the custom keyboard; the metric fields are
        // wired to text watchers further down.
        mCustomKeyboard = new CustomKeyboard(this, v, R.id.keyboardview, R.xml.ftkbd);
        mCustomKeyboard.registerEditText(R.id.fD);
        mCustomKeyboard.registerEditText(R.id.fH);
        mCustomKeyboard.registerEditText(R.id.flevel);
        mCustomKeyboard.registerEditText(R.id.fdens);

        metriclay = v.findViewById(R.id.metriclay);
        uslay = v.findViewById(R.id.uslay);
        usbutton = v.findViewById(R.id.usbutton);
        interfaceSupport.wbTf(usbutton);
        usbutton.setOnClickListener(view -> solveft());
        backBtn = v.findViewById(R.id.back_btn);
        backBtn.setOnClickListener(view -> Navigation.findNavController(v).navigateUp());

        activityMainCont = v.findViewById(R.id.activityMainCont);
        vRevealBackground = v.findViewById(R.id.vRevealBackground);
        tvSystemMetr = v.findViewById(R.id.tvSystemMetr);
        tvSystemImp = v.findViewById(R.id.tvSystemImp);
        metricSwitch = v.findViewById(R.id.metricSwitch);
        metricSwitch.setOnClickListener(view -> changeMetric());

        tiW1 = v.findViewById(R.id.tiW1);
        interfaceSupport.tfWL(tiW1);
        tiW2 = v.findViewById(R.id.tiW2);
        interfaceSupport.tfWL(tiW2);
        tiW3 = v.findViewById(R.id.tiW3);
        interfaceSupport.tfWL(tiW3);
        tiW4 = v.findViewById(R.id.tiW4);
        interfaceSupport.tfWL(tiW4);
        fD = v.findViewById(R.id.fD);
        interfaceSupport.tfWL(fD);
        fH = v.findViewById(R.id.fH);
        interfaceSupport.tfWL(fH);
        flevel = v.findViewById(R.id.flevel);
        interfaceSupport.tfWL(flevel);
        fdens = v.findViewById(R.id.fdens);
        interfaceSupport.tfWL(fdens);
        diameterInput = v.findViewById(R.id.D);
        interfaceSupport.tfWL(diameterInput);
        heightInput = v.findViewById(R.id.H);
        interfaceSupport.tfWL(heightInput);
        level = v.findViewById(R.id.level);
        interfaceSupport.tfWL(level);
        dens = v.findViewById(R.id.dens);
        interfaceSupport.tfWL(dens);

        // The EdtextFil1 watcher is registered before the fragment itself, so on each edit it is
        // notified ahead of afterTextChanged and the solve() it triggers.
        diameterInput.addTextChangedListener(new EdtextFil1(diameterInput));
        diameterInput.addTextChangedListener(this);
        heightInput.addTextChangedListener(new EdtextFil1(heightInput));
        heightInput.addTextChangedListener(this);
        level.addTextChangedListener(new EdtextFil1(level));
        level.addTextChangedListener(this);
        dens.addTextChangedListener(new EdtextFil1(dens));
        dens.addTextChangedListener(this);

        measureCont = v.findViewById(R.id.measureCont);
        arrowToTop = v.findViewById(R.id.arrowToTop);
        arrowToRes = v.findViewById(R.id.arrowToRes);
        resultText = v.findViewById(R.id.resultText);
        interfaceSupport.wbTf(resultText);
        result = v.findViewById(R.id.result);
        interfaceSupport.tfWL(result);

        // Both arrow actions post the scroll instead of calling it directly, so it runs after the
        // current event and any queued layout work have been handled.
        arrowToRes.setOnClickListener(view -> activityMainCont.post(new Runnable() {
            @Override
            public void run() {
                activityMainCont.fullScroll(NestedScrollView.FOCUS_DOWN);//use FOCUS_DOWN to scroll to the bottom
            }
        }));
        arrowToTop.setOnClickListener(view -> activityMainCont.post(new Runnable() {
            @Override
            public void run() {
                activityMainCont.fullScroll(View.FOCUS_FORWARD);//any direction other than FOCUS_DOWN scrolls to the top
            }
        }));

        spDcont = v.findViewById(R.id.spDcont);
        spHcont = v.findViewById(R.id.spHcont);
        spLLcont = v.findViewById(R.id.spLLcont);
        spD = v.findViewById(R.id.spD);
        spH = v.findViewById(R.id.spH);
        spLL = v.findViewById(R.id.spLL);

        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(getContext(), R.array.mat_lg_type,
                R.layout.light_spin_cust);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Each tap builds a fresh popup; choosing an item stores its unit code, shows its title in
        // the label and re-solves at once, so the result reflects the new unit without further
        // typing.
        spDcont.setOnClickListener(view -> {
            //Creating the instance of PopupMenu
            PopupMenu popup = new PopupMenu(getContext(), spDcont);
            //Inflating the Popup using xml file
            popup.inflate(R.menu.size_hint_menu);

            //registering popup with OnMenuItemClickListener
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                // The same menu resource serves all three unit pickers; items other than m, cm and
                // mm are reported as unhandled by returning false.
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.menu_m:
                            sizeDiameterUnit = 1;
                            spD.setText(item.getTitle());
                            solve();
                            return true;
                        case R.id.menu_cm:
                            sizeDiameterUnit = 2;
                            spD.setText(item.getTitle());
                            solve();
                            return true;
                        case R.id.menu_mm:
                            sizeDiameterUnit = 3;
                            spD.setText(item.getTitle());
                            solve();
                            return true;
                        default:
                            return false;
                    }
                }
            });

            popup.show();//showing popup menu
        });

        spHcont.setOnClickListener(view -> {
            //Creating the instance of PopupMenu
            PopupMenu popup = new PopupMenu(getContext(), spHcont);
            //Inflating the Popup using xml file
            popup.inflate(R.menu.size_hint_menu);

            //registering popup with OnMenuItemClickListener
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.menu_m:
                            sizeHeightUnit = 1;
                            spH.setText(item.getTitle());
                            solve();
                            return true;
                        case R.id.menu_cm:
                            sizeHeightUnit = 2;
                            spH.setText(item.getTitle());
                            solve();
                            return true;
                        case R.id.menu_mm:
                            sizeHeightUnit = 3;
                            spH.setText(item.getTitle());
                            solve();
                            return true;
                        default:
                            return false;
                    }
                }
            });

            popup.show();//showing popup menu
        });

        spLLcont.setOnClickListener(view -> {
            //Creating the instance of PopupMenu
            PopupMenu popup = new PopupMenu(getContext(), spLLcont);
            //Inflating the Popup using xml file
            popup.inflate(R.menu.size_hint_menu);

            //registering popup with OnMenuItemClickListener
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.menu_m:
                            sizeLevelUnit = 1;
                            spLL.setText(item.getTitle());
                            solve();
                            return true;
                        case R.id.menu_cm:
                            sizeLevelUnit = 2;
                            spLL.setText(item.getTitle());
                            solve();
                            return true;
                        case R.id.menu_mm:
                            sizeLevelUnit = 3;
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

        //save
        save_calculation_layout = v.findViewById(R.id.save_calculation_layout);
        // The bottom sheet behaviour must exist before openSaveSheet() or closeSaveSheet() can
        // run, since both dereference saveBottomSheet.
        createSaveSheet();

        ivSave = v.findViewById(R.id.ivSave);
        ivSave.setOnClickListener(view -> {
            openSaveSheet();
        });

        // Runs last because changeMetric() calls clean(), which clicks arrowToTop and clears every
        // input, and each cleared metric field fires solve(); all the views and saveObject must be
        // set up by then.
        setupMeasure();

        return v;
    }

    /**
     * Reuses one SaveSheetFragment, hands it the current Calc, swaps it into the sheet container
     * and expands the sheet; any failure is only printed, leaving the sheet as it was.
     */
    private void openSaveSheet() {
        try {
            if (saveSheetFragment == null) {
                saveSheetFragment = new SaveSheetFragment(this);
            }
            saveSheetFragment.setCalcObject(saveObject);
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.save_sheet_container, saveSheetFragment);
            ft.commit();
            // An already open sheet is set to hidden first and then expanded again, now showing
            // the freshly replaced fragment.
            if (saveBottomSheet.getState() != BottomSheetBehavior.STATE_HIDDEN)
                saveBottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            AppGS.addEvent("story_param", "save_story", "open_sheet");
            saveBottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the sheet behaviour to the save layout and starts it hidden; the callback only logs
     * the slide offset and reacts to no state change.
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
     * Reads the panel visibility (default shown) and the measure system (default "si", meaning
     * metric) from default shared preferences.
     */
    private void setupMeasure() {
        try {
            boolean metric_panel_boolean = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("metric_panel", true);
            String measureSystem = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("metric", "si");

            if (metric_panel_boolean) {
                measureCont.setVisibility(View.VISIBLE);
            } else {
                measureCont.setVisibility(View.GONE);
            }
            if (measureSystem.equals("si")) {
                metricSwitch.setChecked(false);
            } else {
                metricSwitch.setChecked(true);
            }

            // setChecked does not fire the switch's click listener, so changeMetric() is called
            // explicitly to apply the tab, labels and FOOTRUN for the restored state.
            changeMetric();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Imperial solve: clears focus from the input fields and resets saveObject before the FOOTRUN
     * gate, then computes in the converter's units and reports cubic yards, cubic metres and
     * litres.
     */
    public void solveft() {

        fD.clearFocus();
        fH.clearFocus();
        flevel.clearFocus();
        fdens.clearFocus();

        saveObject.clear();
        saveObject.setType_id(calc_type);

        if (!FOOTRUN) return;
        // Both lengths are evaluated with a non-short-circuit OR; either field empty clears the
        // result and stops.
        if (fD.length() == 0 | fH.length() == 0) {
            result.setText("");
            return;
        }
        diameterValue = americanConverter.converter(view, fD.getText().toString());
        heightValue = americanConverter.converter(view, fH.getText().toString());

        // Raw typed text is saved, with dimension code 9 for the diameter and height, instead of
        // converted numbers.
        saveObject.coneSet(fD.getText().toString(), fH.getText().toString());
        saveObject.setSize_d_dim(9);
        saveObject.setSize_h_dim(9);

        radius = diameterValue / 2;
        radiusSquared = radius * radius;

        // Cone volume is pi times r squared times h over 3; e.g. a diameter of 2 and a height of 3
        // give r = 1 and a volume of pi, about 3.142.
        volume = (float) ((radiusSquared * piValue * heightValue) / 3.0);

        // Dividing by 1728 (cubic inches per cubic foot) and by 27 (cubic feet per cubic yard)
        // turns cubic inches into cubic yards, so the converter's values are handled as inches;
        // e.g. 46656 gives 27 cubic feet, which is 1 cubic yard.
        volumeYD = volume / 1728 / 27;
        // One cubic metre is about 1.308 cubic yards; continuing the example, 1 cubic yard gives
        // about 0.765 cubic metres and 764.5 litres.
        volumeM3 = (float) (volumeYD / 1.308);
        volumeLt = volumeM3 * 1000;

        result.setText(getString(R.string.volume_uni_ft, resultConverter.nF(volumeYD, 3),
                resultConverter.nF(volumeM3, 3), resultConverter.nF(volumeLt, 1)));
        saveObject.setResult(result.getText().toString());

        AppGS.addEvent("solve_param", "foot_func", "solve_done");
        resultText.setVisibility(View.GONE);
        arrowToTop.setVisibility(View.VISIBLE);
        // Scrolls down to the freshly written result before the optional level part runs.
        arrowToRes.callOnClick();
        // Without a fill level, only the total volume is shown, and the custom keyboard is not
        // hidden on this path.
        if (flevel.length() == 0) {
            return;
        }

        levelValue = americanConverter.converter(view, flevel.getText().toString());
        // A level above the height is rejected by appending an error line, so the total volume
        // stays visible above it.
        if (levelValue > heightValue) {
            result.append(getString(R.string.volume_error));
            return;
        }

        saveObject.setSize_ll(flevel.getText().toString());
        saveObject.setSize_ll_dim(9);

        // Liquid volume up to the level comes from SolveSupport.coneh1, given the level, the
        // height and r squared, all in the same converter units.
        liquidvolume = SolveSupport.coneh1(levelValue, heightValue, radiusSquared);
        liquidvolumeYD = liquidvolume / 1728 / 27;
        liquidvolumeM3 = (float) (liquidvolumeYD / 1.308);

        freeYD = volumeYD - liquidvolumeYD;
        freeM3 = (float) (freeYD / 1.308);
        // Multiplying by about 201.974 turns cubic yards into US gallons.
        liquidvolumeGal = (float) (liquidvolumeYD * 201.974026);
        result.append(getString(R.string.volume_tank_res2_ft, resultConverter.nF(liquidvolumeYD, 3), resultConverter.nF(liquidvolumeM3, 3),
                resultConverter.nF(liquidvolumeM3 * 1000, 1), resultConverter.nF(liquidvolumeGal, 1), resultConverter.nF(freeYD, 3), resultConverter.nF(freeM3 * 1000, 1)));
        saveObject.setResult(result.getText().toString());
        if (fdens.length() != 0) {
            try {
                // An unparseable density returns early, leaving the volume and liquid lines shown
                // and skipping the keyboard hide below.
                density = Float.parseFloat(fdens.getText().toString());
            } catch (NumberFormatException e) {
                return;
            }
            saveObject.setDens(fdens.getText().toString());
            saveObject.setDens_dim(2);

            // Mass is the liquid volume in cubic yards times the typed density, shown with the
            // pound-based string; the density unit code saved is 2.
            mass = liquidvolumeYD * density;
            result.append(getString(R.string.liquid_mass_lb, resultConverter.nF(mass, 3)));
            saveObject.setResult(result.getText().toString());
        }
        if (mCustomKeyboard.isCustomKeyboardVisible())
            mCustomKeyboard.hideCustomKeyboard();

    }

    /**
     * Metric solve, run on every edit of the metric fields and on each unit change: it parses
     * diameter and height, stores their raw text, converts both to metres and writes the volume in
     * cubic metres, litres, cubic yards and US and UK gallons.
     */
    public void solve() {

        saveObject.clear();
        saveObject.setType_id(calc_type);

        result.setText("");
        if (diameterInput.length() == 0 | heightInput.length() == 0) {
            result.setText("");
            return;
        }

        // Parsed before conversion(); the raw text goes into saveObject unconverted, and
        // coneSetDim records the unit codes so the saved values keep the user's units.
        diameterValue = Float.parseFloat(diameterInput.getText().toString());
        heightValue = Float.parseFloat(heightInput.getText().toString());

        saveObject.coneSet(diameterInput.getText().toString(), heightInput.getText().toString());

        conversion();

        radius = diameterValue / 2;
        radiusSquared = radius * radius;

        volume = (float) ((radiusSquared * piValue * heightValue) / 3.0);
        // Factors per cubic metre: about 264.172 US gallons, 219.969 UK gallons and 1.308 cubic
        // yards; for a volume of pi this gives about 829.9, 691.1 and 4.109.
        volumeGalUs = volume * 264.172f;
        volumeGalUk = volume * 219.969f;
        volumeYard = volume * 1.308f;

        result.setText(getString(R.string.volume_uni, resultConverter.nF(volume, 3),
                resultConverter.nF(volume * 1000, 1), resultConverter.nF(volumeYard, 3),
                resultConverter.nF(volumeGalUs, 3), resultConverter.nF(volumeGalUk, 3)));
        saveObject.setResult(result.getText().toString());
        resultText.setVisibility(View.GONE);
        arrowToTop.setVisibility(View.VISIBLE);

        if (level.length() == 0) {
            return;
        }
        // The level is saved as typed and then converted to metres by convlevel(), so the
        // comparison below uses the same unit as the already converted height.
        levelValue = Float.parseFloat(level.getText().toString());
        saveObject.setSize_ll(level.getText().toString());
        convlevel();
        if (levelValue > heightValue) {
            // Unlike the imperial path, the error replaces the whole result, including the total
            // volume.
            result.setText(R.string.volume_error);
            return;
        }

        liquidvolume = SolveSupport.coneh1(levelValue, heightValue, radiusSquared);
        // Free space is the total minus the liquid volume; the times-1000 values show both in
        // litres.
        free = volume - liquidvolume;
        liquidvolumeGal = (float) (liquidvolume * 264.172);
        result.append(getString(R.string.volume_tank_res2, resultConverter.nF(liquidvolume, 3), resultConverter.nF(liquidvolume * 1000, 3),
                resultConverter.nF(liquidvolumeGal, 1), resultConverter.nF(free, 3), resultConverter.nF(free * 1000, 3)));
        saveObject.setResult(result.getText().toString());
        if (dens.length() != 0) {
            density = Float.parseFloat(dens.getText().toString());
            saveObject.setDens(dens.getText().toString());
            saveObject.setDens_dim(1);

            // Mass is the liquid volume in cubic metres times the typed density, with density unit
            // code 1 saved.
            mass = liquidvolume * density;
            result.append(getString(R.string.liquid_mass, resultConverter.nF(mass, 3)));
            saveObject.setResult(result.getText().toString());
        }

    }

    /**
     * Scales the parsed diameter and height to metres by their unit codes, e.g. 50 with code 2
     * (cm) becomes 0.5, and 500 with code 3 (mm) also becomes 0.5; code 1 leaves the value as is.
     */
    public void conversion() {
        if (sizeDiameterUnit == 2) diameterValue /= 100;
        if (sizeDiameterUnit == 3) diameterValue /= 1000;
        if (sizeHeightUnit == 2) heightValue /= 100;
        if (sizeHeightUnit == 3) heightValue /= 1000;

        saveObject.coneSetDim(sizeDiameterUnit, sizeHeightUnit);
    }

    /**
     * Same scaling for the fill level; it must run after levelValue is parsed and before it is
     * compared with heightValue.
     */
    public void convlevel() {
        if (sizeLevelUnit == 2) levelValue /= 100;
        if (sizeLevelUnit == 3) levelValue /= 1000;
        saveObject.setSize_ll_dim(sizeLevelUnit);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Shared by the four metric inputs, so any edit to any of them recomputes everything from
        // scratch.
        solve();
    }

    /**
     * Checked means imperial. Each branch records the measure system on saveObject, clears every
     * field, swaps the visible input panel through Helpfull.tabchange, sets FOOTRUN and restyles
     * the two labels so the active one is highlighted; any exception is only printed.
     */
    public void changeMetric() {
        try {
            if (metricSwitch.isChecked()) {
                saveObject.setMeasure("imp");
                clean();
                helpfull.tabchange(getContext(), true, uslay, metriclay, usbutton);
                FOOTRUN = true;

                interfaceSupport.wbTf(tvSystemImp);
                interfaceSupport.tfWL(tvSystemMetr);

                tvSystemImp.setTextColor(Color.parseColor("#ccbe43"));
                tvSystemMetr.setTextColor(Color.parseColor("#F5F3F3"));
                AppGS.addEvent("solve_param", "foot_func", "switch_done");
                helpfull.footsolve_show(getContext());
            } else {
                saveObject.setMeasure("metr");
                clean();
                helpfull.tabchange(getContext(), false, uslay, metriclay, usbutton);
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

    /**
     * Resets the screen: scrolls to the top, empties all eight inputs and the result, and shows
     * the placeholder text again. Each emptied metric field fires afterTextChanged, so solve()
     * runs and, with empty inputs, returns after blanking the result.
     */
    public void clean() {
        arrowToTop.callOnClick();
        diameterInput.setText("");
        heightInput.setText("");
        level.setText("");
        dens.setText("");
        fD.setText("");
        fH.setText("");
        flevel.setText("");
        fdens.setText("");
        result.setText("");
        resultText.setVisibility(View.VISIBLE);
    }

    @Override
    public void closeSaveSheet() {
        saveBottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * The params string must not be null, since a switch on a null String throws
     * NullPointerException. The three subscription names show the active-purchase panel with a
     * matching label; an empty string shows the offer panel and wires its button to the purchase
     * screen; any other value changes nothing.
     */
    private void onSubsParamsGet(String params) {
        switch (params) {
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
            case "month":
                Timber.d("CILINDR_FRAG -> month subs get from params");
                purchaseExistCont.setVisibility(View.VISIBLE);
                purchaseActiveName.setText(getString(R.string.no_ads_one_month));
                break;
            case "":
                Timber.d("CILINDR_FRAG -> no subs for this user");
                purchaseNotCont.setVisibility(View.VISIBLE);
                purchaseTryBtn.setOnClickListener(view -> Navigation.findNavController(rootView).navigate(R.id.action_volumeCone_to_purchaseFrag));
                break;
        }
    }
}

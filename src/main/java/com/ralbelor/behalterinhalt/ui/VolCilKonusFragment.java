/*
 * Computes the volume of a tank made of a cylinder of height H2 and a cone of height H1 on the
 * same diameter. It then adds the liquid and free volume for a fill level, and the liquid mass for
 * a density. Metric fields recompute on every edit through the TextWatcher callbacks, which call
 * solve(). The US customary fields are computed only when the US button runs solveft(), which does
 * nothing unless changeMetric() has set FOOTRUN. Both paths refill the shared Calc saveObject with
 * the raw inputs, unit codes and displayed result text, and the save bottom sheet receives that
 * object when opened.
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
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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
import com.ralbelor.behalterinhalt.Plugins.SolveSupport;
import com.ralbelor.behalterinhalt.R;
import com.ralbelor.behalterinhalt.app.AppGS;
import com.ralbelor.behalterinhalt.dependency.Injectable;
import com.ralbelor.behalterinhalt.obj.Calc;
import com.ralbelor.behalterinhalt.ui.sheets.SaveSheetFragment;
import com.ralbelor.behalterinhalt.volumes.viewmodels.SaveShareViewModel;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Implements TextWatcher for its own metric inputs, and SaveSheetFragment.CallBack so the save
 * sheet can hide itself.
 */
public class VolCilKonusFragment extends Fragment implements TextWatcher,
        SaveSheetFragment.CallBack, Injectable {

    private static final Interpolator INTERPOLATOR = new DecelerateInterpolator();
    private BottomSheetBehavior saveBottomSheet;
    private SaveSheetFragment saveSheetFragment;
    private View rootView;
    private LinearLayout save_calculation_layout;
    private ImageView backBtn, calcBtn;
    private CardView ivSave;
    private ConstraintLayout purchaseNotCont, purchaseExistCont;
    private TextView purchaseTryBtn, purchaseActiveName;
    private CardView cleanBtn;

    /**
     * Stored as the type id on saveObject at the start of every solve() and solveft() pass.
     */
    private int calc_type = 1006;
    public String valute;
    //footrun
    Boolean FOOTRUN = false;
    /**
     * One Calc instance is cleared and refilled by each calculation pass and handed to the save
     * sheet as is, so the sheet gets whatever the last pass stored.
     */
    private Calc saveObject;
    View view;


    float centerLength;
    float acos;
    float tempValue;
    float floatTemp;

    //viewmodel
    public SaveShareViewModel saveShareViewModel;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    TextInputLayout tiW1, tiW2, tiW3, tiW4, tiW5;
    EditText fD, fdens, fH1, fH2, flevel, D, dens, H1, H2, level;
    TextView result, mon, resultText;
    /**
     * Working values of the last calculation. solve() leaves metres and cubic metres here, while
     * solveft() leaves converter results, so a field's unit depends on which path wrote it last.
     */
    float baseDiameter, length, heightOne, heightTwo, liquidLevel, free, piValue, tank, mass, density, radiusSquared, liquidvolume, volume, diameter, radius;
    float ftliquidvolume;
    float freetv;
    float radiusRaw;
    /**
     * Total volumes
     */
    float volumeYD;
    float volumeYard;
    float volumeLt;
    float volumeGalUs;
    float volumeGalUk;
    float volumeM3;
    /**
     * Liquid volumes
     */
    float liquidvolumeM3;
    float liquidvolumeYD;
    float liquidvolumeGal;
    float farea;
    /**
     * Free volumes
     */
    float freeYD;
    float freeM3;

    ImageView arrowToTop, arrowToRes;
    /**
     * Tappable containers that open the unit menus; the sp labels inside them show the chosen
     * unit.
     */
    View spDcont, spH1cont, spH2cont, spLLcont;
    TextView spD, spH1, spH2, spLL;
    TextView tvSystemMetr, tvSystemImp;
    NestedScrollView activityMainCont;
    ToggleButton metricSwitch;
    CustomKeyboard mCustomKeyboard;
    LinearLayout metriclay, uslay;
    TextView usbutton;
    SolveSupport solveSupport;
    AmericanConverter americanConverter;
    Helpfull helpfulHelper;
    ResultConverter resultConverter = new ResultConverter();
    InterfaceSupport interfaceSupport;
    ConstraintLayout measureCont;

    public VolCilKonusFragment() {
    }

    /**
     * Shows the purchase prompt for an empty parameter, or the active-plan container with the
     * plan's label for month, year or half_year. Any other value matches no case, so neither
     * container's visibility is changed here. The parameter must be non-null, since a switch on a
     * null String throws NullPointerException.
     */
    private void onSubsParamsGet(String params_param) {
        switch (params_param) {
            case "":
                Timber.d("CILINDR_FRAG -> no subs for this user");
                purchaseNotCont.setVisibility(View.VISIBLE);

                // The listener is attached only in the no-plan case, so the try button leads to
                // the purchase screen only then.
                purchaseTryBtn.setOnClickListener(v -> {
                    Navigation.findNavController(rootView)
                            .navigate(R.id.action_volumeCilCone_to_purchaseFrag);
                });

                break;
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

    /**
     * Inflates the layout and reads the subscription state, then binds inputs, unit menus and
     * buttons. setupMeasure() runs last because changeMetric() touches the switch, labels, inputs
     * and result views found above.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.volume_cil_konus2, container, false);

        this.rootView = root;

        /** --- Create ViewModels --- **/
        saveShareViewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(SaveShareViewModel.class);

        purchaseNotCont = root.findViewById(R.id.purchase_not_cont);
        purchaseExistCont = root.findViewById(R.id.purchase_exist_cont);
        purchaseTryBtn = root.findViewById(R.id.purchase_try_btn);
        purchaseActiveName = root.findViewById(R.id.purchase_active_name);

        // Read once per view creation; the purchase containers must already be found because
        // onSubsParamsGet() uses them.
        String params_param = saveShareViewModel.getSubscriptionsParams();
        onSubsParamsGet(params_param);


        // Created before any listener can fire, as solve(), solveft() and openSaveSheet() all use
        // it.
        saveObject = new Calc();

        cleanBtn = root.findViewById(R.id.clean_btn);
        cleanBtn.setOnClickListener(view -> {
            AppGS.addEvent("story_param", "calc_story", "clean_click");
            clean();
        });
        americanConverter = new AmericanConverter();
        helpfulHelper = new Helpfull();
        solveSupport = new SolveSupport();
        americanConverter = new AmericanConverter();
        interfaceSupport = new InterfaceSupport(getContext());
        calcBtn = root.findViewById(R.id.calcBtn);
        calcBtn.setOnClickListener(view -> {
            Navigation.findNavController(root).navigate(R.id.action_volumeCilCone_to_calcFrag);
        });

        // Only the five US customary fields use this keyboard; the metric fields keep their own
        // input and TextWatchers.
        mCustomKeyboard = new CustomKeyboard(this, root, R.id.keyboardview, R.xml.ftkbd);
        mCustomKeyboard.registerEditText(R.id.fD);
        mCustomKeyboard.registerEditText(R.id.fH1);
        mCustomKeyboard.registerEditText(R.id.fH2);
        mCustomKeyboard.registerEditText(R.id.flevel);
        mCustomKeyboard.registerEditText(R.id.fdens);


        metriclay = root.findViewById(R.id.metriclay);
        uslay = root.findViewById(R.id.uslay);
        usbutton = root.findViewById(R.id.usbutton);
        interfaceSupport.wbTf(usbutton);
        usbutton.setOnClickListener(v -> {
            solveft();
        });

        backBtn = root.findViewById(R.id.back_btn);
        backBtn.setOnClickListener(view -> Navigation.findNavController(root).navigateUp());
        activityMainCont = root.findViewById(R.id.activityMainCont);
        tvSystemMetr = root.findViewById(R.id.tvSystemMetr);
        tvSystemImp = root.findViewById(R.id.tvSystemImp);
        metricSwitch = root.findViewById(R.id.metricSwitch);
        metricSwitch.setOnClickListener(v -> changeMetric());
        tiW1 = root.findViewById(R.id.tiW1);
        interfaceSupport.tfWL(tiW1);
        tiW2 = root.findViewById(R.id.tiW2);
        interfaceSupport.tfWL(tiW2);
        tiW3 = root.findViewById(R.id.tiW3);
        interfaceSupport.tfWL(tiW3);
        tiW4 = root.findViewById(R.id.tiW4);
        interfaceSupport.tfWL(tiW4);
        tiW5 = root.findViewById(R.id.tiW5);
        interfaceSupport.tfWL(tiW5);
        //US customary fields
        fD = root.findViewById(R.id.fD);
        interfaceSupport.tfWL(fD);
        fH1 = root.findViewById(R.id.fH1);
        interfaceSupport.tfWL(fH1);
        fH2 = root.findViewById(R.id.fH2);
        interfaceSupport.tfWL(fH2);
        flevel = root.findViewById(R.id.flevel);
        interfaceSupport.tfWL(flevel);
        fdens = root.findViewById(R.id.fdens);
        interfaceSupport.tfWL(fdens);
        //metricFields
        D = root.findViewById(R.id.D);
        interfaceSupport.tfWL(D);
        H1 = root.findViewById(R.id.H1);
        interfaceSupport.tfWL(H1);
        H2 = root.findViewById(R.id.H2);
        interfaceSupport.tfWL(H2);
        level = root.findViewById(R.id.level);
        interfaceSupport.tfWL(level);
        dens = root.findViewById(R.id.dens);
        interfaceSupport.tfWL(dens);
        // Each metric field gets the EdtextFil1 watcher first and then this fragment. As a result,
        // afterTextChanged() runs solve() on every edit of any of the five fields, including the
        // clears made by clean().
        D.addTextChangedListener(new EdtextFil1(D));
        D.addTextChangedListener(this);
        H1.addTextChangedListener(new EdtextFil1(H1));
        H1.addTextChangedListener(this);
        H2.addTextChangedListener(new EdtextFil1(H2));
        H2.addTextChangedListener(this);

        level.addTextChangedListener(new EdtextFil1(level));
        level.addTextChangedListener(this);
        dens.addTextChangedListener(new EdtextFil1(dens));
        dens.addTextChangedListener(this);


        result = root.findViewById(R.id.result);

        spD = root.findViewById(R.id.spD);
        spH1 = root.findViewById(R.id.spH1);
        spH2 = root.findViewById(R.id.spH2);
        spLL = root.findViewById(R.id.spLL);
        measureCont = root.findViewById(R.id.measureCont);

        arrowToTop = root.findViewById(R.id.arrowToTop);
        arrowToRes = root.findViewById(R.id.arrowToRes);
        resultText = root.findViewById(R.id.resultText);
        interfaceSupport.wbTf(resultText);

        result = root.findViewById(R.id.result);
        interfaceSupport.tfWL(result);

        // solveft() clicks this before it writes the result text, and posting makes the scroll to
        // the bottom run after that text is set.
        arrowToRes.setOnClickListener(v -> {
            activityMainCont.post(new Runnable() {
                @Override
                public void run() {
                    activityMainCont.fullScroll(NestedScrollView.FOCUS_DOWN);
                }
            });
        });

        // clean() clicks this to bring the scroll container back to its top.
        arrowToTop.setOnClickListener(v -> {
            activityMainCont.post(new Runnable() {
                @Override
                public void run() {
                    activityMainCont.fullScroll(NestedScrollView.FOCUS_FORWARD);
                }
            });
        });

        spDcont = root.findViewById(R.id.spDcont);
        spH1cont = root.findViewById(R.id.spH1cont);
        spH2cont = root.findViewById(R.id.spH2cont);
        spLLcont = root.findViewById(R.id.spLLcont);

        spD = root.findViewById(R.id.spD);
        spH1 = root.findViewById(R.id.spH1);
        spH2 = root.findViewById(R.id.spH2);
        spLL = root.findViewById(R.id.spLL);

        // Unit codes for every size menu are 1 for menu_m, 2 for menu_cm and 3 for menu_mm, read
        // by conversion() and convlevel(). Each choice updates the label and reruns solve() at
        // once, so an entered 250 with cm chosen becomes 2.5 m on that pass. Any other item
        // returns false and leaves the unit unchanged.
        spDcont.setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(getContext(), spDcont);
            //Inflating the Popup using xml file
            popup.inflate(R.menu.size_hint_menu);

            //registering popup with OnMenuItemClickListener
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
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

            popup.show(); //showing popup menu
        });

        // Same codes as the diameter menu, applied to H1, the height that enters the volume with
        // the one-third factor.
        spH1cont.setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(getContext(), spH1cont);
            //Inflating the Popup using xml file
            popup.inflate(R.menu.size_hint_menu);

            //registering popup with OnMenuItemClickListener
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {

                    switch (item.getItemId()) {
                        case R.id.menu_m:
                            sizeHeightOneUnit = 1;
                            spH1.setText(item.getTitle());
                            solve();
                            return true;
                        case R.id.menu_cm:
                            sizeHeightOneUnit = 2;
                            spH1.setText(item.getTitle());
                            solve();
                            return true;
                        case R.id.menu_mm:
                            sizeHeightOneUnit = 3;
                            spH1.setText(item.getTitle());
                            solve();
                            return true;
                        default:
                            return false;
                    }
                }
            });

            popup.show(); //showing popup menu
        });

        // Same codes, applied to H2, the height of the full cylinder term.
        spH2cont.setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(getContext(), spH2cont);
            //Inflating the Popup using xml file
            popup.inflate(R.menu.size_hint_menu);

            //registering popup with OnMenuItemClickListener
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {

                    switch (item.getItemId()) {
                        case R.id.menu_m:
                            sizeHeightTwoUnit = 1;
                            spH2.setText(item.getTitle());
                            solve();
                            return true;
                        case R.id.menu_cm:
                            sizeHeightTwoUnit = 2;
                            spH2.setText(item.getTitle());
                            solve();
                            return true;
                        case R.id.menu_mm:
                            sizeHeightTwoUnit = 3;
                            spH2.setText(item.getTitle());
                            solve();
                            return true;
                        default:
                            return false;
                    }
                }
            });

            popup.show(); //showing popup menu
        });

        // Same codes for the liquid level; convlevel() applies this code only when a level has
        // been entered.
        spLLcont.setOnClickListener(v -> {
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

            popup.show(); //showing popup menu
        });

        /**
         * Save sheet create
         */
        save_calculation_layout = root.findViewById(R.id.save_calculation_layout);
        // Must follow the lookup of save_calculation_layout, since the sheet behavior is taken
        // from that view.
        createSaveSheet();

        ivSave = root.findViewById(R.id.ivSave);
        ivSave.setOnClickListener(v -> {
            openSaveSheet();
        });

        /**
         * Measure System
         */
        setupMeasure();

        return root;
    }


    //SAVE SHEET
    private void openSaveSheet() {
        // Reuses one SaveSheetFragment, gives it the current saveObject and places it in
        // save_sheet_container before expanding the sheet. A sheet that is not hidden is first set
        // hidden and then expanded. Any exception, such as a missing activity, is only printed.
        try {
            if (saveSheetFragment == null) {
                saveSheetFragment = new SaveSheetFragment(this);
            }
            saveSheetFragment.setCalcObject(saveObject);

            FragmentManager manager = getActivity().getSupportFragmentManager();
            FragmentTransaction trans = manager.beginTransaction();
            trans.replace(R.id.save_sheet_container, saveSheetFragment);
            trans.commit();
            if (saveBottomSheet.getState() != BottomSheetBehavior.STATE_HIDDEN)
                saveBottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);

            //GA
            AppGS.addEvent("story_param", "save_story", "open_sheet");
            saveBottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void createSaveSheet() {
        // BottomSheetBehavior.from() throws IllegalArgumentException unless the view sits in a
        // CoordinatorLayout with a bottom sheet behavior. The sheet starts hidden and, in this
        // class, is expanded only by openSaveSheet().
        saveBottomSheet = BottomSheetBehavior.from(save_calculation_layout);
        saveBottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        saveBottomSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                Log.d("WALL_LIST", "onSlide:" + slideOffset);
            }
        });

    }

    /**
     * Reads two default shared preferences: metric_panel (default true) shows or hides the system
     * switch container, and metric (default si) leaves the switch unchecked for si and checks it
     * for any other value. changeMetric() is then called directly because setChecked() does not
     * fire the click listener. Any exception is printed and skips the remaining steps.
     */
    private void setupMeasure() {
        try {
            /** --- Get is visibleMetricPanel --- **/
            boolean visiblePanel = PreferenceManager.getDefaultSharedPreferences(getContext())
                    .getBoolean("metric_panel", true);
            /** --- Get metric from preferences --- **/
            String measure = PreferenceManager.getDefaultSharedPreferences(getContext())
                    .getString("metric", "si");
            /** --- Set visible metric panel --- **/
            if (visiblePanel) {
                measureCont.setVisibility(View.VISIBLE);
            } else {
                measureCont.setVisibility(View.GONE);
            }
            /** Set US or Metric --- **/
            if (measure.equals("si")) {
                metricSwitch.setChecked(false);
            } else {
                metricSwitch.setChecked(true);
            }
            changeMetric();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * US customary
     */
    public void solveft() {
        fD.clearFocus();
        fH1.clearFocus();
        fH2.clearFocus();
        flevel.clearFocus();
        fdens.clearFocus();
        saveObject.clear();
        saveObject.setType_id(calc_type);
        if (FOOTRUN) {
            // Missing inputs clear only the result text; saveObject was already cleared above.
            if (fD.length() == 0 | fH1.length() == 0 | fH2.length() == 0) {
                result.setText("");
                return;
            }
            baseDiameter = americanConverter.converter(view, fD.getText().toString());
            heightOne = americanConverter.converter(view, fH1.getText().toString());
            heightTwo = americanConverter.converter(view, fH2.getText().toString());

            saveObject.cilSphSet(fD.getText().toString(), fH1.getText().toString(), fH2.getText().toString());
            // Code 9 is stored as the dimension of each US customary size, in place of the menu
            // codes 1 to 3 that solve() stores.
            saveObject.setSize_d_dim(9);
            saveObject.setSize_h_dim(9);
            saveObject.setSize_hh_dim(9);

            radius = baseDiameter / 2;
            piValue = 3.141592F;
            radiusSquared = radius * radius;
            // Cylinder of height heightTwo plus a cone of height heightOne on the same radius: pi
            // r^2 H2 + pi r^2 H1 / 3.
            volume = (float) (radiusSquared * piValue * heightTwo + radiusSquared * piValue * heightOne / 3.0);
            // cubic inches -> cubic yards
            volumeYD = volume / 1728 / 27;
            // Cubic yards become cubic metres by dividing by 1.308, then litres by multiplying by
            // 1000. For example, 46656 cubic inches is 27 cubic feet, or 1 cubic yard, about
            // 0.7645 m3 and 764.5 L.
            volumeM3 = (float) (volumeYD / 1.308);
            volumeLt = volumeM3 * 1000;

            //RESULT
            resultText.setVisibility(View.GONE);
            arrowToTop.setVisibility(View.VISIBLE);
            //SCROLL TO RES
            arrowToRes.callOnClick();
            // Cubic yards and cubic metres are shown to three decimals and litres to one, through
            // resultConverter.nF.
            result.setText(getString(R.string.volume_uni_ft, resultConverter.nF(volumeYD, 3), resultConverter.nF(volumeM3, 3), resultConverter.nF(volumeLt, 1)));
            saveObject.setResult(result.getText().toString());
            AppGS.addEvent("solve_param", "foot_func", "solve_done");

            if (flevel.length() == 0) {
                return;
            }
            liquidLevel = americanConverter.converter(view, flevel.getText().toString());
            // A level above the total height H1 + H2 appends the error after the volume lines and
            // stops, so the volume stays on screen.
            if (liquidLevel > heightTwo + heightOne) {
                result.append(getString(R.string.volume_error));
                return;
            }
            // The two tests split levels at heightOne: at or below it goes to coneh1, above it
            // goes to coneh2.
            if (liquidLevel <= heightOne) {
                ftliquidvolume = SolveSupport.coneh1(liquidLevel, heightOne, radiusSquared);
            }
            if (liquidLevel > heightOne) {
                ftliquidvolume = SolveSupport.coneh2(liquidLevel, heightOne, radiusSquared);
            }

            saveObject.setSize_ll(flevel.getText().toString());
            saveObject.setSize_ll_dim(9);
            liquidvolumeYD = ftliquidvolume / 1728 / 27;
            liquidvolumeM3 = (float) (liquidvolumeYD / 1.308);
            // Free volume is the total minus the liquid, both in cubic yards; the litre figures
            // then come from cubic metres times 1000.
            freeYD = volumeYD - liquidvolumeYD;
            freeM3 = (float) (freeYD / 1.308);
            liquidvolumeGal = (float) (liquidvolumeYD *
                    201.974026);
            result.append(getString(R.string.volume_tank_res2_ft,
                    resultConverter.nF(liquidvolumeYD, 3),
                    resultConverter.nF(liquidvolumeM3, 3),
                    resultConverter.nF(liquidvolumeM3 * 1000, 1),
                    resultConverter.nF(liquidvolumeGal, 1),
                    resultConverter.nF(freeYD, 3),
                    resultConverter.nF(freeM3 * 1000, 1)));
            saveObject.setResult(result.getText().toString());


            // Without a density the keyboard is hidden and the level results are the final output.
            if (fdens.length() == 0) {
                //Убираем клаву
                if (mCustomKeyboard.isCustomKeyboardVisible())
                    mCustomKeyboard.hideCustomKeyboard();
                return;
            }
            // A density that does not parse returns after the liquid results, with no mass line
            // and the keyboard left as is.
            try {
                density = Float.parseFloat(fdens.getText().toString());
            } catch (NumberFormatException e) {
                return;
            }
            saveObject.setDens(fdens.getText().toString());
            saveObject.setDens_dim(2);

            // Mass is the liquid volume in cubic yards times the entered density; dimension code 2
            // is stored for the density on this path.
            mass = liquidvolumeYD * density;
            result.append(getString(R.string.liquid_mass_lb, resultConverter.nF(mass, 3)));
            saveObject.setResult(result.getText().toString());

            if (mCustomKeyboard.isCustomKeyboardVisible())
                mCustomKeyboard.hideCustomKeyboard();
        }
    }

    /**
     * Unit codes set by the size menus: 1 is metres and the default, 2 centimetres, 3 millimetres.
     */
    int sizeDiameterUnit = 1;
    int sizeHeightOneUnit = 1;
    int sizeHeightTwoUnit = 1;
    int sizeLevelUnit = 1;

    /**
     * Metric path, run by every edit of a metric field and by each unit menu choice. It needs D,
     * H1 and H2, converts them to metres through conversion(), and shows the total in m3, litres,
     * cubic yards and US and UK gallons. A level and then a density add liquid, free and mass
     * lines in turn, with saveObject updated after each stage.
     */
    public void solve() {
        saveObject.clear();
        saveObject.setType_id(calc_type);
        // Cleared first so that an early return leaves no stale figures on screen.
        result.setText("");
        //Проверка на empty filed
        if (D.length() == 0 | H1.length() == 0 | H2.length() == 0) {
            result.setText("");
            return;
        }
        //Конверти в метры
        baseDiameter = Float.parseFloat(D.getText().toString());
        heightOne = Float.parseFloat(H1.getText().toString());
        heightTwo = Float.parseFloat(H2.getText().toString());

        saveObject.cilSphSet(D.getText().toString(), H1.getText().toString(), H2.getText().toString());

        // Must run after the three parses and before the radius is taken, since it rescales the
        // parsed fields in place.
        conversion();
        radius = baseDiameter / 2;
        piValue = 3.141592F;
        radiusSquared = radius * radius;
        // Worked example: D = 2 m, H1 = 3 m and H2 = 1 m give r^2 = 1 and a volume of 3.141592 +
        // 3.141592 = 6.283184 m3. That is shown as 6283.2 L and about 1659.8 US gallons.
        volume = (float) (radiusSquared * piValue * heightTwo + radiusSquared * piValue * heightOne / 3.0);
        volumeGalUs = 264.172F * volume;
        volumeGalUk = 219.969F * volume;
        volumeYard = volume * 1.308F;

        resultText.setVisibility(View.GONE);
        arrowToTop.setVisibility(View.VISIBLE);

        result.setText(getString(R.string.volume_uni, resultConverter.nF(volume, 3), resultConverter.nF(volume * 1000, 1), resultConverter.nF(volumeYard, 3), resultConverter.nF(volumeGalUs, 3), resultConverter.nF(volumeGalUk, 3)));
        saveObject.setResult(result.getText().toString());


        if (level.length() == 0) {
            return;
        }

        liquidLevel = Float.parseFloat(level.getText().toString());
        // The raw text is saved before convlevel() rescales the number, so the saved size keeps
        // the entered value next to its unit code.
        saveObject.setSize_ll(level.getText().toString());
        convlevel();
        // Unlike solveft(), an overfull level here replaces the whole result, volume lines
        // included, with the error text.
        if (liquidLevel > heightTwo + heightOne) {
            result.setText(getString(R.string.volume_error));
            return;
        }
        if (liquidLevel <= heightOne) {
            liquidvolume = SolveSupport.coneh1(liquidLevel, heightOne, radiusSquared);
        }
        if (liquidLevel > heightOne) {
            liquidvolume = SolveSupport.coneh2(liquidLevel, heightOne, radiusSquared);
        }
        // Free volume and the litre figures are in cubic metres; liquidvolumeGal uses the same US
        // gallon factor as the total.
        free = volume - liquidvolume;
        liquidvolumeGal = (float) (liquidvolume * 264.172);

        result.append(getString(R.string.volume_tank_res2, resultConverter.nF(liquidvolume, 3),
                resultConverter.nF(liquidvolume * 1000, 3),
        resultConverter.nF(liquidvolumeGal, 1),
        resultConverter.nF(free, 3),
        resultConverter.nF(free * 1000, 3)));

        saveObject.setResult(result.getText().toString());

        if (dens.length() == 0) {
            return;
        }
        // Mass is the liquid volume in cubic metres times the density; dimension code 1 is stored
        // for the density on this path.
        density = Float.parseFloat(dens.getText().toString());
        saveObject.setDens(dens.getText().toString());
        saveObject.setDens_dim(1);

        mass = liquidvolume * density;
        result.append(getString(R.string.liquid_mass, resultConverter.nF(mass, 3)));
        saveObject.setResult(result.getText().toString());

    }

    /**
     * Rescales the three parsed sizes to metres by their menu codes: 2 divides by 100, 3 by 1000,
     * and 1 leaves the value as is. It also records the codes on saveObject. Because it changes
     * the fields in place, it must run exactly once after each parse.
     */
    public void conversion() {
        if (sizeDiameterUnit == 2) baseDiameter = baseDiameter / 100;
        if (sizeDiameterUnit == 3) baseDiameter = baseDiameter / 1000;

        if (sizeHeightOneUnit == 2) heightOne = heightOne / 100;
        if (sizeHeightOneUnit == 3) heightOne = heightOne / 1000;

        if (sizeHeightTwoUnit == 2) heightTwo = heightTwo / 100;
        if (sizeHeightTwoUnit == 3) heightTwo = heightTwo / 1000;

        saveObject.cilSphSetDim(sizeDiameterUnit, sizeHeightOneUnit, sizeHeightTwoUnit);
    }

    /**
     * Same rule for the liquid level, which is parsed separately and only when a level is entered.
     */
    public void convlevel() {
        if (sizeLevelUnit == 2) liquidLevel = liquidLevel / 100;
        if (sizeLevelUnit == 3) liquidLevel = liquidLevel / 1000;
        saveObject.setSize_ll_dim(sizeLevelUnit);
    }

    /**
     * Wrapper that takes a View argument and calls clean().
     */
    public void cleanall(View v) {
        clean();
    }

    /**
     * Empties every input and the result, scrolls to the top and shows the placeholder text again.
     * Each metric setText fires afterTextChanged(), but D is cleared first, so every following
     * solve() returns at its empty-field check. Those calls still clear saveObject.
     */
    public void clean() {
        arrowToTop.callOnClick();
        D.setText("");
        H1.setText("");
        H2.setText("");
        level.setText("");
        dens.setText("");
        fD.setText("");
        fH1.setText("");
        fH2.setText("");
        flevel.setText("");
        fdens.setText("");
        result.setText("");
        resultText.setVisibility(View.VISIBLE);
    }

    /**
     * Checked means US customary. That branch records the measure, clears all inputs, swaps the
     * visible input layout through tabchange(), sets FOOTRUN and highlights the chosen label;
     * unchecked does the same for metric. Both branches call clean(), so switching systems
     * discards entered values. An exception is printed and leaves the rest of the branch undone.
     */
    public void changeMetric() {
        try {
            if (metricSwitch.isChecked()) {
                saveObject.setMeasure("imp");
                clean();
                helpfulHelper.tabchange(getContext(), true, uslay, metriclay, usbutton);
                FOOTRUN = true;
                //Цвета и шрифты
                interfaceSupport.wbTf(tvSystemImp);
                interfaceSupport.tfWL(tvSystemMetr);
                tvSystemImp.setTextColor(Color.parseColor("#ccbe43"));
                tvSystemMetr.setTextColor(Color.parseColor("#F5F3F3"));
                //GA
                AppGS.addEvent("solve_param", "foot_func", "switch_done");
                helpfulHelper.footsolve_show(getContext());
            } else {
                clean();
                saveObject.setMeasure("metr");
                helpfulHelper.tabchange(getContext(), false, uslay, metriclay, usbutton);
                FOOTRUN = false;
                //Цвета и шрифты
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
     * Called by the save sheet through its CallBack to hide the bottom sheet.
     */
    @Override
    public void closeSaveSheet() {
        saveBottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * TEXT WATCHER--------------------------------------------------------------------------->
     */

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Every registered metric field routes here, so any edit recomputes all metric results from
     * scratch; the Editable argument is not read.
     */
    @Override
    public void afterTextChanged(Editable s) {
        solve();
    }
    /**
     * TEXT WATCHER--------------------------------------------------------------------------->
     */

}

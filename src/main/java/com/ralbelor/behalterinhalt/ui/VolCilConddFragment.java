/*
 * Computes the total, filled and free volume and the liquid mass of a tank made of a frustum under
 * a cylinder. The frustum rises from diameter D1 at the bottom to D2 over height H1, and the
 * cylinder of diameter D2 and height H2 sits on top; results come in a metric mode or an imperial
 * mode. In metric mode, every edit of a metric field and every unit pick runs solve(), which
 * parses the fields, scales them through conversion() and convlevel(), and writes formatted text
 * into result. In imperial mode solve() exits at once, and only a tap on usbutton runs solveft()
 * on the custom-keyboard fields. FOOTRUN picks the mode; changeMetric() sets it from the switch,
 * and setupMeasure() restores the switch from preferences. Both paths rebuild the shared Calc
 * saveObject, which openSaveSheet() hands to a bottom-sheet SaveSheetFragment.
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
import com.ralbelor.behalterinhalt.app.AppGS;
import com.ralbelor.behalterinhalt.dependency.Injectable;
import com.ralbelor.behalterinhalt.obj.Calc;
import com.ralbelor.behalterinhalt.ui.sheets.SaveSheetFragment;
import com.ralbelor.behalterinhalt.volumes.viewmodels.SaveShareViewModel;

import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Serves as its own TextWatcher for the metric fields and as the SaveSheetFragment callback, so
 * the sheet can hide itself through closeSaveSheet().
 */
public class VolCilConddFragment extends Fragment implements TextWatcher, SaveSheetFragment.CallBack, Injectable {

    private View rootView;
    private ConstraintLayout purchaseNotCont;
    private ConstraintLayout purchaseExistCont;
    private TextView purchaseTryBtn;
    private TextView purchaseActiveName;

    /**
     * Must be injected before onCreateView runs, because the view model is built from this factory
     * there.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public SaveShareViewModel saveShareViewModel;
    InterfaceSupport interfaceSupport;
    private ImageView backBtn;
    private ImageView calcBtn;
    private CardView cleanBtn;
    private TextView usbutton;
    private LinearLayout metriclay, uslay;
    private ToggleButton metricSwitch;
    AmericanConverter americanConverter;
    /**
     * Metric inputs, read with Float.parseFloat; each one has this fragment as a TextWatcher, so
     * any edit recomputes at once.
     */
    private EditText D1, D2, H1, H2, level, dens;
    /**
     * Imperial inputs, typed on CustomKeyboard and read through AmericanConverter only when
     * solveft() runs.
     */
    private EditText fD1, fD2, fH1, fH2, flevel, fdens;
    NumberFormat threeDecimalFormat;
    NumberFormat oneDecimalFormat,zeroDecimalFormat;

    CustomKeyboard mCustomKeyboard;
    private TextView tvSystemMetr, tvSystemImp;
    RelativeLayout mainbg;
    ImageView impwork;
    NestedScrollView activityMainCont;
    public String valute;
    private ConstraintLayout measureCont;

    private CardView ivSave;
    private LinearLayout save_calculation_layout;
    private SaveSheetFragment saveSheetFragment;
    private BottomSheetBehavior saveBottomSheet;
    private Calc saveObject;

    /**
     * Working values shared by solve() and solveft(); conversion() and convlevel() overwrite d1,
     * d2, h1, h2 and ll in place, so they hold scaled values only after those calls.
     */
    float diameter, d1, d2, density, errorValue, factorValue, length;
    float radius1, radius2, h1, h2, ll,
            volume, volumeLt, volumeYD, volumeM3,
            volumeGalUs, volumeGalUk,
            radius, liquidvolume,
            liquidvolumeM3, liquidvolumeYD, liquidvolumeGal,
            free, tank,
            diameterValue, freeYD, freeM3, volumeYard, mass;
    float fll;
    /**
     * Imperial diameters and heights as returned by AmericanConverter; fr1 and fr2 are half of fd1
     * and fd2.
     */
    float fd1, fd2, fh1, fh2, fr1, fr2;
    Animation animImp, animRotate;
    TextView mon;

    /**
     * Type id written into saveObject at the start of every computation, so a stored record is
     * tagged with this calculator.
     */
    private int calc_type = 1008;
    /**
     * True while the imperial tab is active; solve() returns at once when it is set, and solveft()
     * computes only when it is.
     */
    Boolean FOOTRUN = false;
    /**
     * Unit codes set by the popups: conversion() divides by 100 for code 2 and by 1000 for code 3,
     * while code 1 and the initial 0 leave the typed value unchanged.
     */
    int unitD1, unitD2, unitH1, unitH2, unitLevel;
    float piValue = (float) Math.PI;
    ResultConverter rs = new ResultConverter();
    double mil = 1000000;
    View spD1cont, spD2cont, spH1cont, spH2cont, spLLcont;
    TextView spD1, spD2, spH1, spH2, spLL;

    private static final Interpolator INTERPOLATOR = new DecelerateInterpolator();
    View view;
    Helpfull hp;
    TextView resultText, result;
    ImageView arrowToTop, arrowToRes;

    TextInputLayout tiW1, tiW2, tiW3, tiW4, tiW5, tiW6;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.volume_cil_condd2, container, false);
        rootView = view;

        // Built before onSubsParamsGet, which needs the subscription string from this view model.
        saveShareViewModel = ViewModelProviders.of(this, viewModelFactory).get(SaveShareViewModel.class);

        purchaseNotCont = (ConstraintLayout) view.findViewById(R.id.purchase_not_cont);
        purchaseExistCont = (ConstraintLayout) view.findViewById(R.id.purchase_exist_cont);
        purchaseTryBtn = (TextView) view.findViewById(R.id.purchase_try_btn);
        purchaseActiveName = (TextView) view.findViewById(R.id.purchase_active_name);
        String subsParams = saveShareViewModel.getSubscriptionsParams();
        onSubsParamsGet(subsParams);
        // Must exist before setupMeasure() runs at the end of this method, because changeMetric()
        // and the solve() calls fired by clean() write into it.
        saveObject = new Calc();

        cleanBtn = (CardView)view.findViewById(R.id.clean_btn);
        cleanBtn.setOnClickListener(v -> {
            AppGS.addEvent("story_param", "calc_story", "clean_click");
            clean();
        });

        americanConverter = new AmericanConverter();

        hp = new Helpfull();
        interfaceSupport = new InterfaceSupport(getContext());

        calcBtn = (ImageView) view.findViewById(R.id.calcBtn);
        calcBtn.setOnClickListener(v -> Navigation.findNavController(view).navigate(R.id.action_volumeCilConeDD_to_calcFrag));

        // Only the six imperial fields are bound to the custom keyboard; the metric fields keep
        // the system keyboard.
        mCustomKeyboard = new CustomKeyboard(this, view, R.id.keyboardview, R.xml.ftkbd);
        mCustomKeyboard.registerEditText(R.id.fD1);
        mCustomKeyboard.registerEditText(R.id.fD2);
        mCustomKeyboard.registerEditText(R.id.fH1);
        mCustomKeyboard.registerEditText(R.id.fH2);
        mCustomKeyboard.registerEditText(R.id.flevel);
        mCustomKeyboard.registerEditText(R.id.fdens);

        metriclay = (LinearLayout) view.findViewById(R.id.metriclay);
        uslay = (LinearLayout) view.findViewById(R.id.uslay);
        usbutton = (TextView) view.findViewById(R.id.usbutton);
        interfaceSupport.wbTf(usbutton);

        // Imperial results are computed only on this explicit tap, never on text edits.
        usbutton.setOnClickListener(view1 -> {
            solveft();
        });
        backBtn = view.findViewById(R.id.back_btn);
        backBtn.setOnClickListener(v -> {

            Navigation.findNavController(view).navigateUp();

        });
        activityMainCont=(NestedScrollView)view.findViewById(R.id.activityMainCont);
        tvSystemMetr = view.findViewById(R.id.tvSystemMetr);
        tvSystemImp = view.findViewById(R.id.tvSystemImp);
        metricSwitch = view.findViewById(R.id.metricSwitch);
        // The click listener fires only on a user tap, which is why setupMeasure() calls
        // changeMetric() itself after restoring the switch.
        metricSwitch.setOnClickListener(v -> changeMetric());

        tiW1 = (TextInputLayout) view.findViewById(R.id.tiW1);
        interfaceSupport.tfWL(tiW1);
        tiW2 = (TextInputLayout) view.findViewById(R.id.tiW2);
        interfaceSupport.tfWL(tiW2);
        tiW3 = (TextInputLayout) view.findViewById(R.id.tiW3);
        interfaceSupport.tfWL(tiW3);
        tiW4 = (TextInputLayout) view.findViewById(R.id.tiW4);
        interfaceSupport.tfWL(tiW4);
        tiW5 = (TextInputLayout) view.findViewById(R.id.tiW5);
        interfaceSupport.tfWL(tiW5);
        tiW6 = (TextInputLayout) view.findViewById(R.id.tiW6);
        interfaceSupport.tfWL(tiW6);

        D1 = (EditText) view.findViewById(R.id.D1);
        interfaceSupport.tfWL(D1);
        D2 = (EditText) view.findViewById(R.id.D2);
        interfaceSupport.tfWL(D2);
        H1 = (EditText) view.findViewById(R.id.H1);
        interfaceSupport.tfWL(H1);
        H2 = (EditText) view.findViewById(R.id.H2);
        interfaceSupport.tfWL(H2);
        level = (EditText) view.findViewById(R.id.level);
        interfaceSupport.tfWL(level);
        dens = (EditText) view.findViewById(R.id.dens);
        interfaceSupport.tfWL(dens);

        fD1 = (EditText) view.findViewById(R.id.fD1);
        interfaceSupport.tfWL(fD1);
        fD2 = (EditText) view.findViewById(R.id.fD2);
        interfaceSupport.tfWL(fD2);
        fH1 = (EditText) view.findViewById(R.id.fH1);
        interfaceSupport.tfWL(fH1);
        fH2 = (EditText) view.findViewById(R.id.fH2);
        interfaceSupport.tfWL(fH2);
        flevel = (EditText) view.findViewById(R.id.flevel);
        interfaceSupport.tfWL(flevel);
        fdens = (EditText) view.findViewById(R.id.fdens);
        interfaceSupport.tfWL(fdens);

        // EdtextFil1 is registered before this fragment on each field, so for every edit its
        // afterTextChanged runs before solve().
        D1.addTextChangedListener(new EdtextFil1(D1));
        D1.addTextChangedListener(this);
        D2.addTextChangedListener(new EdtextFil1(D2));
        D2.addTextChangedListener(this);
        H1.addTextChangedListener(new EdtextFil1(H1));
        H1.addTextChangedListener(this);
        H2.addTextChangedListener(new EdtextFil1(H2));
        H2.addTextChangedListener(this);
        this.level.addTextChangedListener(new EdtextFil1(level));
        this.level.addTextChangedListener(this);
        this.dens.addTextChangedListener(new EdtextFil1(dens));
        this.dens.addTextChangedListener(this);


        // NumberFormat.getInstance() follows the device locale for separators and grouping; the
        // cap only trims digits, so 84.8230 prints as 84.823 with three places and as 84.8 with
        // one.
        threeDecimalFormat = NumberFormat.getInstance();
        threeDecimalFormat.setMaximumFractionDigits(3);
        oneDecimalFormat = NumberFormat.getInstance();
        oneDecimalFormat.setMaximumFractionDigits(1);
        zeroDecimalFormat = NumberFormat.getInstance();
        zeroDecimalFormat.setMaximumFractionDigits(0);
        result = view.findViewById(R.id.result);

        //arrows down and up
        measureCont = view.findViewById(R.id.measureCont);
        arrowToTop = (ImageView) view.findViewById(R.id.arrowToTop);
        arrowToRes = (ImageView) view.findViewById(R.id.arrowToRes);
        resultText = (TextView) view.findViewById(R.id.resultText);

        interfaceSupport.wbTf(resultText);
        result = view.findViewById(R.id.result);
        interfaceSupport.tfWL(result);

        // Posting waits until the pending layout pass is done, so the scroll reaches the bottom of
        // the freshly filled result.
        arrowToRes.setOnClickListener(v -> {
            activityMainCont.post(() -> activityMainCont.fullScroll(View.FOCUS_DOWN));

        });
        arrowToTop.setOnClickListener(v -> {
            // NestedScrollView.fullScroll goes to the bottom only for FOCUS_DOWN; any other
            // direction, FOCUS_FORWARD included, scrolls to the top.
            activityMainCont.post(() -> activityMainCont.fullScroll(View.FOCUS_FORWARD));

        });
        spD1cont = view.findViewById(R.id.spD1cont);
        spD2cont = view.findViewById(R.id.spD2cont);
        spH1cont = view.findViewById(R.id.spH1cont);
        spH2cont = view.findViewById(R.id.spH2cont);
        spLLcont = view.findViewById(R.id.spLLcont);
        spD1 = view.findViewById(R.id.spD1);
        spD2 = view.findViewById(R.id.spD2);
        spH1 = view.findViewById(R.id.spH1);
        spH2 = view.findViewById(R.id.spH2);
        spLL = view.findViewById(R.id.spLL);

        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter
                .createFromResource(getContext(), R.array.mat_lg_type, R.layout.light_spin_cust);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Each unit popup follows this pattern: the chosen item stores a unit code, copies its
        // title into the label and recomputes at once; only the target field differs among the
        // five popups.
        spD1cont.setOnClickListener(v -> {

            PopupMenu popup = new PopupMenu(getContext(), spD1cont);
            popup.inflate(R.menu.size_hint_menu);

            popup.setOnMenuItemClickListener(item1 -> {

                switch (item1.getItemId()) {

                    case R.id.menu_m: {
                        // menu_m maps to code 1, which conversion() leaves unscaled; menu_cm maps
                        // to 2 and menu_mm to 3.
                        unitD1 = 1;
                        spD1.setText(item1.getTitle());
                        solve();
                        return true;

                    }
                    case R.id.menu_cm: {
                        unitD1 = 2;
                        spD1.setText(item1.getTitle());
                        solve();
                        return true;
                    }
                    case R.id.menu_mm: {
                        unitD1 = 3;
                        spD1.setText(item1.getTitle());
                        solve();
                        return true;
                    }
                    // Returning false for an unknown item leaves the menu's default handling in
                    // place.
                    default:
                        return false;
                }


            });


            popup.show();
        });
        spD2cont.setOnClickListener(v -> {

            PopupMenu popup = new PopupMenu(getContext(), spD2cont);
            popup.inflate(R.menu.size_hint_menu);

            popup.setOnMenuItemClickListener(item1 -> {

                switch (item1.getItemId()) {

                    case R.id.menu_m: {
                        unitD2 = 1;
                        spD2.setText(item1.getTitle());
                        solve();
                        return true;

                    }
                    case R.id.menu_cm: {
                        unitD2 = 2;
                        spD2.setText(item1.getTitle());
                        solve();
                        return true;
                    }
                    case R.id.menu_mm: {
                        unitD2 = 3;
                        spD2.setText(item1.getTitle());
                        solve();
                        return true;
                    }
                    default:
                        return false;
                }


            });


            popup.show();
        });
        // Height unit for the frustum part, H1; it also decides the scale of the level comparison
        // in solve().
        spH1cont.setOnClickListener(v -> {

            PopupMenu popup = new PopupMenu(getContext(), spH1cont);
            popup.inflate(R.menu.size_hint_menu);

            popup.setOnMenuItemClickListener(item1 -> {

                switch (item1.getItemId()) {

                    case R.id.menu_m: {
                        unitH1 = 1;
                        spH1.setText(item1.getTitle());
                        solve();
                        return true;

                    }
                    case R.id.menu_cm: {
                        unitH1 = 2;
                        spH1.setText(item1.getTitle());
                        solve();
                        return true;
                    }
                    case R.id.menu_mm: {
                        unitH1 = 3;
                        spH1.setText(item1.getTitle());
                        solve();
                        return true;
                    }
                    default:
                        return false;
                }


            });


            popup.show();
        });
        spH2cont.setOnClickListener(v -> {

            PopupMenu popup = new PopupMenu(getContext(), spH2cont);
            popup.inflate(R.menu.size_hint_menu);

            popup.setOnMenuItemClickListener(item1 -> {

                switch (item1.getItemId()) {

                    case R.id.menu_m: {
                        unitH2 = 1;
                        spH2.setText(item1.getTitle());
                        solve();
                        return true;

                    }
                    case R.id.menu_cm: {
                        unitH2 = 2;
                        spH2.setText(item1.getTitle());
                        solve();
                        return true;
                    }
                    case R.id.menu_mm: {
                        unitH2 = 3;
                        spH2.setText(item1.getTitle());
                        solve();
                        return true;
                    }
                    default:
                        return false;
                }


            });


            popup.show();
        });
        // The level has its own unit, so its code goes through convlevel() instead of
        // conversion().
        spLLcont.setOnClickListener(v -> {

            PopupMenu popup = new PopupMenu(getContext(), spLLcont);
            popup.inflate(R.menu.size_hint_menu);

            popup.setOnMenuItemClickListener(item1 -> {

                switch (item1.getItemId()) {

                    case R.id.menu_m: {
                        unitLevel = 1;
                        spLL.setText(item1.getTitle());
                        solve();
                        return true;

                    }
                    case R.id.menu_cm: {
                        unitLevel = 2;
                        spLL.setText(item1.getTitle());
                        solve();
                        return true;
                    }
                    case R.id.menu_mm: {
                        unitLevel = 3;
                        spLL.setText(item1.getTitle());
                        solve();
                        return true;
                    }
                    default:
                        return false;
                }


            });


            popup.show();
        });

        save_calculation_layout = view.findViewById(R.id.save_calculation_layout);
        // The sheet behavior must be set up before ivSave can open it.
        createSaveSheet();

        ivSave = (CardView) view.findViewById(R.id.ivSave);
        ivSave.setOnClickListener(v -> openSaveSheet());
        // Runs last because changeMetric() calls clean(), which touches the EditTexts, the result
        // view and the arrows bound above.
        setupMeasure();
        return view;
    }

    /**
     * Shows the save sheet with the current saveObject; any exception is printed and the sheet
     * stays as it was.
     */
    private void openSaveSheet()  {

        try {
            //creating fragment if not created yet
            if (saveSheetFragment == null) {
                // Created once and reused on later opens; this fragment is passed in so the sheet
                // can call closeSaveSheet().
                saveSheetFragment = new SaveSheetFragment(this);
            }

            //transferring all parameters to fragment
            saveSheetFragment.setCalcObject(saveObject);

            //adding fragment into container
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            // replace keeps a single sheet fragment in the container however often the sheet is
            // opened.
            ft.replace(R.id.save_sheet_container, saveSheetFragment);
            ft.commit();

            // A sheet that is still showing is hidden first, so each open starts from the hidden
            // state before expanding.
            if (saveBottomSheet.getState() != BottomSheetBehavior.STATE_HIDDEN) {
                saveBottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            }

            //opening save sheet
            AppGS.addEvent("story_param", "save_story", "open_sheet");
            saveBottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Attaches a BottomSheetBehavior to save_calculation_layout; BottomSheetBehavior.from throws
     * IllegalArgumentException unless the view sits in a CoordinatorLayout with that behavior.
     */
    private void createSaveSheet() {
        //create the save sheet
        saveBottomSheet = BottomSheetBehavior.from(save_calculation_layout);
        // Starts hidden; only openSaveSheet() expands it.
        saveBottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);

        //set the callback
        saveBottomSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                // The callback only logs the slide offset; state changes are ignored.
                Log.d("WALL_LIST", "onSlide:" + slideOffset);
            }
        });

    }

    /**
     * Restores the panel visibility and the metric or imperial choice from default shared
     * preferences, then applies the mode.
     */
    private void setupMeasure() {

        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
            // A missing key shows the panel, and a missing "metric" value means metric mode; any
            // value other than "si" selects imperial.
            boolean showEnv = prefs.getBoolean("metric_panel", true);
            String measureVal = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("metric", "si");

            if (showEnv) {
                measureCont.setVisibility(View.VISIBLE);
            } else {
                measureCont.setVisibility(View.GONE);
            }

            if (measureVal.equals("si")) {
                metricSwitch.setChecked(false);
            } else {
                metricSwitch.setChecked(true);
            }

            // setChecked does not fire the switch's OnClickListener, so the mode is applied here
            // explicitly.
            changeMetric();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Imperial calculation, run from usbutton. It always resets saveObject, computes only when
     * FOOTRUN is set, and ends by hiding the custom keyboard.
     */
    public void solveft()

    {
        // Dropping focus from every imperial field ends input on the custom keyboard before the
        // values are read.
        fD1.clearFocus();
        fD2.clearFocus();
        fH1.clearFocus();
        fH2.clearFocus();
        flevel.clearFocus();
        fdens.clearFocus();
        saveObject.clear();
        saveObject.setType_id(calc_type);

        if (FOOTRUN) {

            result.setText("");
            // Only the four sizes are required; level and density are optional extra steps further
            // down.
            if ((fD1.length() == 0)
                    | (fD2.length() == 0)
                    | (fH1.length() == 0)
                    | (fH2.length() == 0)
            ) {
                hp.snackbarshow(rootView, R.string.error_empty_fields);
                return;
            }
            fd1 = americanConverter.converter(fD1.getText().toString());
            fd2 = americanConverter.converter(view, fD2.getText().toString());
            fh1 = americanConverter.converter(view, fH1.getText().toString());
            fh2 = americanConverter.converter(view, fH2.getText().toString());
            saveObject.cilConeDDSet(fD1.getText().toString(),
                    fD2.getText().toString(), fH1.getText().toString(), fH2.getText().toString());
            // Code 9 is stored as the dimension of all four sizes in imperial mode, in place of
            // the metric unit codes.
            saveObject.setSize_d_dim(9);
            saveObject.setSize_dd_dim(9);
            saveObject.setSize_h_dim(9);
            saveObject.setSize_hh_dim(9);
            fr1 = fd1 / 2;
            fr2 = fd2 / 2;

            // Cylinder πr2²·h2 plus frustum π·h1·(r2²+r1²+r1·r2)/3; with fd1 24, fd2 48, fh1 36
            // and fh2 60 this gives 34560π + 12096π = 46656π, about 146575.
            volume = (float) ((Math.pow(fr2, 2) * piValue * fh2) + (((Math.pow(fr2, 2) + Math.pow(fr1, 2) + fr1 * fr2) * piValue * fh1) / 3));

            // Dividing by 1728 (12³) and then 27 (3³) turns the figure into cubic yards, so 46656π
            // gives exactly π, about 3.142; cubic metres come from 1.308 cubic yards per cubic
            // metre, giving about 2.402.
            volumeYD = volume / 1728 / 27;
            volumeM3 = (float) (volumeYD / 1.308);
            volumeLt = volumeM3 * 1000;

            result.setText(getString(R.string.volume_uni_ft, threeDecimalFormat.format(volumeYD), threeDecimalFormat.format(volumeM3), oneDecimalFormat.format(volumeLt)));
            saveObject.setResult(result.getText().toString());
            AppGS.addEvent("solve_param", "foot_func", "solve_done");
            resultText.setVisibility(View.GONE);
            arrowToTop.setVisibility(View.VISIBLE);
            // Scrolls down so the new result is visible.
            arrowToRes.callOnClick();
            if (flevel.length() == 0) {
                return;
            }
            fll = americanConverter.converter(view, flevel.getText().toString());

            // A level above the full height appends an error after the volume lines and stops, so
            // no liquid or mass figures are shown.
            if (fll > (fh1 + fh2)) {
                result.append(getString(R.string.volume_error));
                return;
            }
            // Below the frustum top, the radius at the level is interpolated linearly from r1 to
            // r2; with fll 18 of fh1 36 it is 18, giving π·18·(324+144+216)/3 = 4104π, about
            // 12893.
            if (fll <= fh1) {
                liquidvolume = (float) ((piValue * fll) * (Math.pow((fr2 - fr1) * (fll / fh1) + fr1, 2) + Math.pow(fr1, 2) + ((fll / fh1) * (fr2 - fr1) + fr1) * fr1) / 3);
            }
            // Above the frustum, the full frustum is added to a cylinder slice of height fll −
            // fh1.
            if (fll > fh1) {
                liquidvolume = (float) ((Math.pow(fr2, 2) * piValue * (fll - fh1)) + (((Math.pow(fr2, 2) + Math.pow(fr1, 2) + fr2 * fr1) * piValue * fh1) / 3));
            }
            saveObject.setSize_ll(flevel.getText().toString());
            saveObject.setSize_ll_dim(9);
            // Free space is total minus liquid in cubic yards; 201.974026 is the number of US
            // gallons in a cubic yard, and litres are cubic metres times 1000.
            liquidvolumeYD = liquidvolume / 1728 / 27;
            liquidvolumeM3 = (float) (liquidvolumeYD / 1.308);
            freeYD = volumeYD - liquidvolumeYD;
            freeM3 = (float) (freeYD / 1.308);
            liquidvolumeGal = (float) (liquidvolumeYD * 201.974026);
            result.append(getString(R.string.volume_tank_res2_ft, threeDecimalFormat.format(liquidvolumeYD), threeDecimalFormat.format(liquidvolumeM3), oneDecimalFormat.format(liquidvolumeM3 * 1000), oneDecimalFormat.format(liquidvolumeGal), threeDecimalFormat.format(freeYD), oneDecimalFormat.format(freeM3 * 1000)));
            saveObject.setResult(result.getText().toString());

            if (fdens.length() == 0) {
                // The keyboard is hidden here because the return skips the hide at the end of the
                // method.
                if (mCustomKeyboard.isCustomKeyboardVisible())
                    mCustomKeyboard.hideCustomKeyboard();

                return;
            } else {
                try {
                    // A density that does not parse ends the method without a mass line.
                    density = Float.parseFloat(fdens.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                saveObject.setDens(fdens.getText().toString());
                saveObject.setDens_dim(2);
                // Mass is the liquid volume in cubic yards times the typed density, shown with the
                // liquid_mass_lb string and stored with density dimension code 2.
                mass = liquidvolumeYD * density;
                result.append(getString(R.string.liquid_mass_lb, threeDecimalFormat.format(mass)));
                saveObject.setResult(result.getText().toString());
            }
        }
        if (mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard();
    }


    /**
     * Metric calculation, run on every metric edit and unit pick. It parses the four sizes, scales
     * them, writes the volume lines, and then adds the liquid, free-space and mass lines if a
     * level and a density are present.
     */
    public void solve() {
        // In imperial mode the metric fields are ignored and saveObject is left untouched.
        if (FOOTRUN)
            return;
        saveObject.clear();
        saveObject.setType_id(calc_type);
        result.setText("");


        //checking for empty params

        if ((D1.length() == 0)
                | (D2.length() == 0)
                | (H1.length() == 0)
                | (H2.length() == 0)
        ) {
            // With a field still empty, the result is cleared silently; no snackbar is shown,
            // because this runs on every keystroke.
            result.setText("");
            return;
        }
        d1 = Float.parseFloat(this.D1.getText().toString());
        d2 = Float.parseFloat(this.D2.getText().toString());
        h1 = Float.parseFloat(this.H1.getText().toString());
        h2 = Float.parseFloat(this.H2.getText().toString());
        // The typed strings are saved before scaling, so the record keeps the raw input and,
        // through conversion(), the unit codes as separate values.
        saveObject.cilConeDDSet(this.D1.getText().toString(),
                this.D2.getText().toString(),
                this.H1.getText().toString(),
                this.H2.getText().toString());
        // Must run after the parse and before the radii are taken, since it divides the freshly
        // parsed values in place; a second call would scale them again.
        conversion();
        radius1 = d1 / 2;
        radius2 = d2 / 2;

        // Same cylinder-plus-frustum formula as solveft(); with d1 2, d2 4, h1 3 and h2 5 m it
        // gives 20π + 7π = 27π, about 84.823 m³, or 84823 L.
        volume = (float) ((Math.pow(radius2, 2) * piValue * h2) + (((Math.pow(radius2, 2) + Math.pow(radius1, 2) + radius1 * radius2) * piValue * h1) / 3));

        // Per cubic metre: 264.172 US gallons, 219.969 UK gallons and 1.308 cubic yards.
        volumeGalUs = volume * 264.172f;
        volumeGalUk = volume * 219.969f;
        volumeYard = volume * 1.308f;
        resultText.setVisibility(View.GONE);
        arrowToTop.setVisibility(View.VISIBLE);

        //результаты расчёта
        result.setText(getString(R.string.volume_uni, threeDecimalFormat.format(volume), threeDecimalFormat.format(volume * 1000), threeDecimalFormat.format(volumeYard), threeDecimalFormat.format(volumeGalUs), oneDecimalFormat.format(volumeGalUk)));
        // saveObject's result is refreshed after each stage, so the saved text always matches what
        // is displayed.
        saveObject.setResult(result.getText().toString());

        if (level.length() == 0) {
            return;
        }

        // The level is saved as typed, then scaled, so the comparison with h1 + h2 uses the same
        // scale as the heights.
        ll = Float.parseFloat(level.getText().toString());
        saveObject.setSize_ll(level.getText().toString());
        convlevel();
        if (ll > (h1 + h2)) {
            // Unlike the imperial path, the error replaces all of the result text.
            result.setText(R.string.volume_error);
            return;
        }

        // Partial frustum: with ll 1.5 of h1 3, r1 1 and r2 2, the radius at the level is 1.5 and
        // the volume is π·1.5·(2.25+1+1.5)/3 = 2.375π, about 7.461 m³.
        if (ll <= h1) {
            liquidvolume = (float) ((piValue * ll) * (Math.pow((radius2 - radius1) * (ll / h1) + radius1, 2) + Math.pow(radius1, 2) + ((ll / h1) * (radius2 - radius1) + radius1) * radius1) / 3);
        }
        if (ll > h1) {
            // With ll 4 in the example tank, the result is the cylinder slice π·4·1 plus the full
            // frustum 7π, which is 11π, about 34.558 m³.
            liquidvolume = (float) ((Math.pow(radius2, 2) * piValue * (ll - h1)) + (((Math.pow(radius2, 2) + Math.pow(radius1, 2) + radius2 * radius1) * piValue * h1) / 3));
        }
//metric calculation
        free = volume - liquidvolume;
        liquidvolumeGal = (float) (liquidvolume * 264.172);
        result.append(getString(R.string.volume_tank_res2, threeDecimalFormat.format(liquidvolume), threeDecimalFormat.format(liquidvolume * 1000), oneDecimalFormat.format(liquidvolumeGal), threeDecimalFormat.format(free), threeDecimalFormat.format(free * 1000)));

        saveObject.setResult(result.getText().toString());

        //density
        if (dens.length() != 0) {
            // Mass is the liquid volume in cubic metres times the typed density, stored with
            // density dimension code 1.
            density = Float.parseFloat(dens.getText().toString());
            saveObject.setDens(dens.getText().toString());
            saveObject.setDens_dim(1);
            mass = liquidvolume * density;
            result.append(getString(R.string.liquid_mass, threeDecimalFormat.format(mass)));
            saveObject.setResult(result.getText().toString());

        }

    }


    /**
     * Scales each parsed size by its unit code, for example D1 typed as 200 with code 2 becomes 2,
     * and records the four codes in saveObject.
     */
    public void conversion() {

        switch (unitD1) {

            case 2:
                d1 = d1 / 100;
                break;

            case 3:
                d1 = d1 / 1000;
                break;
        }

        switch (unitD2) {

            case 2:
                d2 = d2 / 100;
                break;

            case 3:
                d2 = d2 / 1000;
                break;
        }
        switch (unitH1) {

            case 2:
                h1 = h1 / 100;
                break;
            case 3:
                h1 = h1 / 1000;
                break;
        }
        switch (unitH2) {
            case 2:
                h2 = h2 / 100;
                break;
            case 3:
                h2 = h2 / 1000;
                break;
        }

        saveObject.cilConeDDSetDim(unitD1, unitD2, unitH1, unitH2);
    }

    /**
     * Scales the level like conversion() does and records its unit code; solve() calls it only
     * when a level is present.
     */
    public void convlevel() {

        switch (unitLevel) {
            case 2:
                ll = ll / 100;
                break;
            case 3:
                ll = ll / 1000;
                break;
        }
        saveObject.setSize_ll_dim(unitLevel);
    }

    /**
     * Delegates to clean(); the View argument only matches a click-handler signature.
     */
    public void cleanall(View view) {
        clean();
    }

    /**
     * Empties every input and the result. Each setText("") on a metric field fires
     * afterTextChanged, so solve() runs once per field and stops at the empty-field check.
     */
    public void clean() {
        // Scrolls back to the top before the fields are emptied.
        arrowToTop.callOnClick();
        D1.setText("");
        D2.setText("");
        H1.setText("");
        H2.setText("");
        level.setText("");
        dens.setText("");


        fD1.setText("");
        fD2.setText("");
        fH1.setText("");
        fH2.setText("");
        flevel.setText("");
        fdens.setText("");

        result.setText("");//clear result
        // Shows the placeholder text again, which solve() and solveft() hide once they produce a
        // result.
        resultText.setVisibility(View.VISIBLE);
    }

    /**
     * Switches between the metric and imperial tabs to match the switch, clearing all inputs on
     * each switch and updating the label styles.
     */
    public void changeMetric() {
        try {
            if (!metricSwitch.isChecked()) {
                // clean() runs before FOOTRUN changes, so the solve() calls it triggers still see
                // the previous mode.
                clean();
                saveObject.setMeasure("metr");
                hp.tabchange(getContext(), false, uslay, metriclay, usbutton);

                // From here on, edits to the metric fields recompute again.
                FOOTRUN = false;
                interfaceSupport.wbTf(tvSystemMetr);
                interfaceSupport.tfWL(tvSystemImp);
                tvSystemImp.setTextColor(Color.parseColor("#F5F3F3"));
                tvSystemMetr.setTextColor(Color.parseColor("#ccbe43"));
            } else {
                saveObject.setMeasure("imp");
                // FOOTRUN is still false while clean() runs when coming from metric mode, so the
                // watchers' solve() calls run in full and stop at the empty check.
                clean();
                hp.tabchange(getContext(), true, uslay, metriclay, usbutton);
                // From here on, solve() returns at once and results come only from solveft().
                FOOTRUN = true;

                interfaceSupport.wbTf(tvSystemImp);
                interfaceSupport.tfWL(tvSystemMetr);
                tvSystemImp.setTextColor(Color.parseColor("#ccbe43"));
                tvSystemMetr.setTextColor(Color.parseColor("#F5F3F3"));

                AppGS.addEvent("solve_param", "foot_func", "switch_done");

                hp.footsolve_show(getContext());

                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public BigDecimal roundUp(String arg, int prec) {
        // Parses the string and rounds half up to prec places, so "2.345" with 2 gives 2.35; a
        // non-numeric string throws NumberFormatException.
        return new BigDecimal(arg + "").setScale(prec, BigDecimal.ROUND_HALF_UP);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit to a metric field recomputes the whole result.
        solve();
    }

    @Override
    public void closeSaveSheet() {
        //hiding saving sheet with default animation
        saveBottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Chooses the purchase banner from the subscription string; the string must not be null, since
     * a switch on a null String throws NullPointerException.
     */
    private void onSubsParamsGet(String subsParams) {
        switch (subsParams) {
            // An empty string shows the purchase prompt, and its button navigates to the purchase
            // screen.
            case "":
                Timber.d("CILINDR_FRAG -> no subs for this user");
                purchaseNotCont.setVisibility(View.VISIBLE);
                purchaseTryBtn.setOnClickListener(view -> Navigation.findNavController(rootView).navigate(R.id.action_volumeCilConeDD_to_purchaseFrag));
                break;
            // Each known plan shows the active-subscription banner with the plan's name; any other
            // value changes neither banner.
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

/*
 * Works out a cylinder's volume, base area and side area from a diameter and a height. It also
 * finds the liquid volume, the free space and the liquid mass from an optional liquid level and
 * density, and shows the results as text on the screen. Metric fields are solved again after every
 * edit through the TextWatcher callbacks, while the imperial fields are solved only when their
 * button is tapped. The FOOTRUN flag, set by the unit switch, picks which of the two paths may
 * run. Each solve clears and refills the shared Calc object, which the save bottom sheet later
 * receives.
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
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Acts as the TextWatcher for the four metric inputs and as the save sheet's CallBack, so the
 * sheet can hide itself through closeSaveSheet.
 */
public class VolumeCilindrFragment extends Fragment implements TextWatcher, SaveSheetFragment.CallBack, Injectable {
    //Constance
    private static final Interpolator INTERPOLATOR = new DecelerateInterpolator();
    //Class
    InterfaceSupport interfaceSupport;
    /**
     * Switches the visible input tab between the metric and imperial layouts and shows the
     * imperial hint in changeMetric.
     */
    Helpfull helper;
    CustomKeyboard mCustomKeyboard;
    public String valute;
    //Referenses
    private ConstraintLayout purchaseNotCont,purchaseExistCont;
    private TextView purchaseTryBtn,purchaseActiveName;
    private LinearLayout save_calculation_layout;
    private BottomSheetBehavior  saveBottomSheet;
    private ImageView calcBtn,backBtn;
    private CardView cleanBtn,ivSave;
    /**
     * Type id written into saveObject at the start of every solve, so a saved calculation records
     * which calculator produced it.
     */
    private int calc_type=1001;
    private View rootView;
    /**
     * Created lazily on the first save tap and reused after that, so each later open hands the
     * same sheet the current saveObject.
     */
    private SaveSheetFragment saveSheetFragment;
    /**
     * Holds the inputs, unit codes and result text of the latest solve; solve and solveft clear it
     * first, so it never mixes two calculations.
     */
    private Calc saveObject;
    public SaveShareViewModel saveShareViewModel;
    /**
     * Must be injected before onCreateView runs, because the view model is built from this factory
     * there.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    /*
    Element
     */
    EditText in1, in2, dens, fin1, fin2, level, flevel, fdens;
    TextView result, usbutton, tvSystemMetr, tvSystemImp, resultText,mon;
    ToggleButton metricSwitch;
    ConstraintLayout measureCont;
    LinearLayout metriclay, uslay;
    RelativeLayout mainbg;
    View view;
    ImageView arrowToRes, arrowToTop;
    View spDcont, spHcont, spLLcont;
    TextInputLayout tiW1,tiW2,tiW3,tiW4;
    TextView spD, spH, spLL;
    /**
      * Values
     */
    float volumeLt,volumeM3,volumeYD,freeYD,freeM3,liquidvolume,liquidvolumeGal,footHeight,radius,density,mass,footDiameter,diameter,liquidLevel,height,liquidvolumeYD,liquidvolumeM3,baseArea,lateralArea,totalVolumeM3,totalVolumeLt,heightM,free;
    /**
     * Ft variables
     */
    NestedScrollView activityMainCont;
    /**
     * Float copy of Math.PI, so the area and volume formulas stay in float arithmetic.
     */
    float pi = (float) Math.PI;
    /**
     * True while the imperial tab is active; solve does nothing then, so edits to the hidden
     * metric fields cannot overwrite an imperial result.
     */
    Boolean FOOTRUN = false;
    //ft Class
    AmericanConverter ac;
    // results converter
    ResultConverter resultFormatter = new ResultConverter();
    /**
     * Unit codes for diameter, height and liquid level, set from the size popups: 1 keeps the
     * entered number, 2 divides it by 100 and 3 divides it by 1000 (see conversion and
     * converslevel).
     */
    int SD = 1, SH = 1, SLL = 1;
    /**
     * Scale factor for the second volume figure and the third area figures in the metric result
     * text.
     */
    double millionFactor = 1000000;

    /**
     * Binds all views and listeners; the steps run in a set order because later calls use views
     * found earlier.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.volume_cil2, container, false);
        rootView = view;

        // The view model supplies the subscription state shown in the purchase panels just below.
        saveShareViewModel = ViewModelProviders.of(this, viewModelFactory).get(SaveShareViewModel.class);
        purchaseNotCont = view.findViewById(R.id.purchase_not_cont);
        purchaseExistCont = view.findViewById(R.id.purchase_exist_cont);
        purchaseTryBtn = view.findViewById(R.id.purchase_try_btn);
        purchaseActiveName= view.findViewById(R.id.purchase_active_name);
        // Must follow the four purchase view lookups, since it changes their visibility and text.
        onSubsParamsGet(saveShareViewModel.getSubscriptionsParams());
        // Built before setupMeasure and the listeners, because changeMetric and both solve methods
        // write into it straight away.
        saveObject = new Calc();
        cleanBtn=view.findViewById(R.id.clean_btn);
        cleanBtn.setOnClickListener(v -> {
            AppGS.addEvent("story_param","calc_story","clean_click");
            clean();
        });
        ac = new AmericanConverter();
        interfaceSupport=new InterfaceSupport(getContext());
        helper = new Helpfull();
        calcBtn=view.findViewById(R.id.calcBtn);
        calcBtn.setOnClickListener(view1 -> {
            Navigation.findNavController(view).navigate(R.id.action_volumeCilindr_to_calcFrag);
        });
        // Only the four imperial fields use the custom keyboard; the metric fields keep the system
        // keyboard.
        mCustomKeyboard = new CustomKeyboard(this, view, R.id.keyboardview,
                R.xml.ftkbd);
        mCustomKeyboard.registerEditText(R.id.fin1);
        mCustomKeyboard.registerEditText(R.id.fin2);
        mCustomKeyboard.registerEditText(R.id.flevel);
        mCustomKeyboard.registerEditText(R.id.fdens);

        metriclay = (LinearLayout) view.findViewById(R.id.metriclay);
        uslay = (LinearLayout) view.findViewById(R.id.uslay);
        usbutton = (TextView) view.findViewById(R.id.usbutton);
        interfaceSupport.wbTf(usbutton);
        // The imperial path has no text watcher, so this tap is the only thing that runs solveft.
        usbutton.setOnClickListener(v -> solveft());
        backBtn=(ImageView)view.findViewById(R.id.back_btn);
        backBtn.setOnClickListener(v -> {
            Navigation.findNavController(view).navigateUp();

        });

        activityMainCont=view.findViewById(R.id.activityMainCont);
        tvSystemMetr = view.findViewById(R.id.tvSystemMetr);
        tvSystemImp = view.findViewById(R.id.tvSystemImp);
        metricSwitch = view.findViewById(R.id.metricSwitch);
        // Uses a click listener rather than a checked-change listener, so setChecked alone does
        // not call changeMetric (see setupMeasure).
        metricSwitch.setOnClickListener(v -> {
            changeMetric();
        });
        tiW1=view.findViewById(R.id.tiW1);
        interfaceSupport.tfWL(tiW1);
        tiW2=view.findViewById(R.id.tiW2);
        interfaceSupport.tfWL(tiW2);
        tiW3=view.findViewById(R.id.tiW3);
        interfaceSupport.tfWL(tiW3);
        tiW4=view.findViewById(R.id.tiW4);
        interfaceSupport.tfWL(tiW4);

        in1 = (EditText) view.findViewById(R.id.in1);
        in2 = (EditText) view.findViewById(R.id.in2);
        level = (EditText) view.findViewById(R.id.level);
        dens = (EditText) view.findViewById(R.id.dens);
        fin1 = (EditText) view.findViewById(R.id.fin1);
        interfaceSupport.tfWL(fin1);
        fin2 = (EditText) view.findViewById(R.id.fin2);
        interfaceSupport.tfWL(fin2);
        flevel = (EditText) view.findViewById(R.id.flevel);
        interfaceSupport.tfWL(flevel);
        fdens = (EditText) view.findViewById(R.id.fdens);
        interfaceSupport.tfWL(fdens);
        interfaceSupport.tfWL(in1);
        interfaceSupport.tfWL(in2);
        interfaceSupport.tfWL(level);
        interfaceSupport.tfWL(dens);
        // Each metric field gets an EdtextFil1 watcher and then this fragment as a second watcher,
        // so every edit ends in solve.
        in1.addTextChangedListener(new EdtextFil1(in1));
        in1.addTextChangedListener(this);
        in2.addTextChangedListener(new EdtextFil1(in2));
        in2.addTextChangedListener(this);
        level.addTextChangedListener(new EdtextFil1(level));
        level.addTextChangedListener(this);
        dens.addTextChangedListener(new EdtextFil1(dens));
        dens.addTextChangedListener(this);

        measureCont = view.findViewById(R.id.measureCont);
        arrowToTop = view.findViewById(R.id.arrowToTop);
        arrowToRes = view.findViewById(R.id.arrowToRes);
        resultText = view.findViewById(R.id.resultText);
        interfaceSupport.wbTf(resultText);
        result = view.findViewById(R.id.result);
        interfaceSupport.tfWL(result);
        // The scroll is posted to the scroll view's queue, so it runs after the pending layout
        // pass and reaches the real bottom of the new content.
        arrowToRes.setOnClickListener(v -> {
            activityMainCont.post(new Runnable() {
                @Override
                public void run() {
                    activityMainCont.fullScroll(View.FOCUS_DOWN);
                }
            });

        });
        arrowToTop.setOnClickListener(v -> {
            activityMainCont.post(new Runnable() {
                @Override
                public void run() {
                    activityMainCont.fullScroll(View.FOCUS_FORWARD);
                }
            });

        });
        spDcont = view.findViewById(R.id.spDcont);
        spHcont = view.findViewById(R.id.spHcont);
        spLLcont = view.findViewById(R.id.spLLcont);
        spD = view.findViewById(R.id.spD);
        spH = view.findViewById(R.id.spH);
        spLL = view.findViewById(R.id.spLL);
        ArrayAdapter.createFromResource(getContext(),
                R.array.mat_lg_type, R.layout.light_spin_cust).setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The three size popups share one menu and differ only in which code (SD, SH or SLL) they
        // set; each choice also shows the item title and runs solve again, so the result follows
        // the new unit at once.
        spDcont.setOnClickListener(v -> {
            //Creating the instance of PopupMenu
            PopupMenu popup = new PopupMenu(getContext(), spDcont);
//Inflating the Popup using xml file
            popup.inflate(R.menu.size_hint_menu);
//registering popup with OnMenuItemClickListener
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                @Override
                public boolean onMenuItemClick(@NonNull MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.menu_m:
                            SD = 1;
                            spD.setText(item.getTitle());
                            solve();
                            return true;
                        case R.id.menu_cm:
                            SD = 2;
                            spD.setText(item.getTitle());
                            solve();
                            return true;
                        case R.id.menu_mm:
                            SD = 3;
                            spD.setText(item.getTitle());
                            solve();
                            return true;
                        default:
                            return false;
                    }
                }
            });

            popup.show();
        });
        spHcont.setOnClickListener(v -> {
            //Creating the instance of PopupMenu
            PopupMenu popup = new PopupMenu(getContext(), spHcont);
//Inflating the Popup using xml file
            popup.inflate(R.menu.size_hint_menu);
//registering popup with OnMenuItemClickListener
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                @Override
                public boolean onMenuItemClick(@NonNull MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.menu_m:
                            SH = 1;
                            spH.setText(item.getTitle());
                            solve();
                            return true;
                        case R.id.menu_cm:
                            SH = 2;
                            spH.setText(item.getTitle());
                            solve();
                            return true;
                        case R.id.menu_mm:
                            SH = 3;
                            spH.setText(item.getTitle());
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
            //Creating the instance of PopupMenu
            PopupMenu popup = new PopupMenu(getContext(), spLLcont);
//Inflating the Popup using xml file
            popup.inflate(R.menu.size_hint_menu);
//registering popup with OnMenuItemClickListener
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                @Override
                public boolean onMenuItemClick(@NonNull MenuItem item) {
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
        save_calculation_layout=view.findViewById(R.id.save_calculation_layout);
        // Must run before the save button can be tapped, since openSaveSheet uses saveBottomSheet
        // without a null check.
        createSaveSheet();
        ivSave=view.findViewById(R.id.ivSave);
        ivSave.setOnClickListener(v -> openSaveSheet());
        // Runs last because changeMetric touches the switch, both layouts, the unit labels and
        // saveObject, all bound above.
        setupMeasure();
        return view;
    }

    /**
     * Shows the save sheet with the current saveObject; any exception is printed and dropped, so a
     * failed open leaves the screen as it was.
     */
    private void openSaveSheet() {
        try {
            // One sheet instance is kept for the fragment's life; setCalcObject runs on every
            // open, so the sheet always gets the latest calculation.
            if (saveSheetFragment == null) {
                saveSheetFragment = new SaveSheetFragment(this);
            }

            saveSheetFragment.setCalcObject(saveObject);
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.save_sheet_container, saveSheetFragment);
            // Commit the transaction
            transaction.commit();

            // The sheet is set to hidden and then to expanded, so each tap starts from the same
            // state.
            if (saveBottomSheet.getState() != BottomSheetBehavior.STATE_HIDDEN) {
                saveBottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
            AppGS.addEvent("story_param","save_story","open_sheet");
            saveBottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);

        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Links the behaviour to the save layout and starts it hidden; the callback only logs the
     * slide offset.
     */
    private void createSaveSheet(){
        saveBottomSheet = BottomSheetBehavior.from(save_calculation_layout);

        // Setting starting state
        saveBottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);

        // Behavior methods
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
     * Restores the panel visibility (default shown) and the unit system (default "si") from the
     * default shared preferences.
     */
    private void setupMeasure(){
        try {
            boolean isVisibleUI = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("metric_panel", true);
            String systemMetric = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("metric", "si");

            if (isVisibleUI){
                measureCont.setVisibility(View.VISIBLE);
            }
            else {
                measureCont.setVisibility(View.GONE);
            }
            if (systemMetric.equals("si")){
                metricSwitch.setChecked(false);
            }
            else {
                metricSwitch.setChecked(true);
            }
            // Called directly because setChecked does not fire the click listener; this is what
            // applies the chosen layout and FOOTRUN at start.
            changeMetric();

        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Imperial path: the diameter and height text go through AmericanConverter, then the volume is
     * worked out and appended step by step, first the level part and then the mass part. Each step
     * stops early when its field is empty.
     */
    public void solveft(){
        fin1.clearFocus();
        fin2.clearFocus();
        flevel.clearFocus();
        fdens.clearFocus();
        saveObject.clear();
        saveObject.setType_id(calc_type);

        // Both fields are required; the non-short-circuit | simply tests both lengths before the
        // result is blanked.
        if (fin1.length() == 0 | fin2.length() == 0) {
            this.result.setText("");
            return ;
        }

        this.footDiameter = ac.converter(this.view, this.fin1.getText().toString());
        this.footHeight = ac.converter(this.view, this.fin2.getText().toString());
        saveObject.cilindrSet(fin1.getText().toString(),fin2.getText().toString());
        saveObject.setSize_d_dim(9);
        saveObject.setSize_h_dim(9);


        // Same cylinder formulas as the metric path, fed with the converted imperial numbers.
        radius = footDiameter / 2.0f;
        heightM=footHeight;
        baseArea = pi * (radius * radius);
        totalVolumeM3 = pi * (radius * radius) * footHeight;
        // The raw volume is divided by 1728 and then by 27; volumeM3 and volumeLt below come from
        // that figure through the 1.308 factor, not from totalVolumeM3.
        volumeYD = totalVolumeM3 / 1728.0f / 27.0f;
        totalVolumeLt=totalVolumeM3*1000;
        lateralArea = 2.0f * pi * radius * footHeight;
        volumeM3 = (float) (volumeYD / 1.308);
        volumeLt=volumeM3*1000;
        resultText.setVisibility(View.GONE);
        arrowToTop.setVisibility(View.VISIBLE);
        // Scrolls down to the freshly written result.
        arrowToRes.callOnClick();
        result.setText(getString(R.string.volume_uni_ft,
                resultFormatter.nF(volumeYD, 3),
                resultFormatter.nF(volumeM3, 3),
                resultFormatter.nF(volumeLt, 1)));
        saveObject.setResult(result.getText().toString());
        AppGS.addEvent("solve_param","foot_func","solve_done");
        // Without a level the output stops at the total volume, which is already stored in
        // saveObject.
        if (flevel.length() == 0) {return ;}
        liquidLevel = ac.converter(this.view, this.flevel.getText().toString());
        // A level above the height appends the error text below the volume result and skips the
        // liquid figures.
        if (liquidLevel > heightM) {
            result.append(getString(R.string.volume_error));
            return;
        }
        saveObject.setSize_ll( this.flevel.getText().toString());
        saveObject.setSize_ll_dim(9);

        // The liquid column uses the same base as the tank, so with a level of half the height it
        // gives half of the total volume.
        liquidvolume = pi * (radius * radius) * liquidLevel;
        liquidvolumeYD = liquidvolume / 1728.0f / 27.0f;
        liquidvolumeM3 = (float) (liquidvolumeYD / 1.308);
        // Free space is the total minus the liquid, both in the same yard-based unit, then taken
        // through the 1.308 factor.
        freeYD=volumeYD-liquidvolumeYD;
        freeM3=(float) (freeYD / 1.308);
        liquidvolumeGal=(float) (liquidvolumeYD * 201.974026);
        result.append(getString(R.string.volume_tank_res2_ft,
                resultFormatter.nF(liquidvolumeYD, 3),
                resultFormatter.nF(liquidvolumeM3,3),
                resultFormatter.nF((liquidvolumeM3*1000),1),
                resultFormatter.nF(liquidvolumeGal,1),
                resultFormatter.nF(freeYD,3),
                resultFormatter.nF((freeM3*1000),1)
                ));
        saveObject.setResult(result.getText().toString());
        // Density is optional; a text that is not a number ends the solve quietly and keeps the
        // volume figures already shown.
        if (fdens.length() == 0) {return ;}
        try {
            density = Float.parseFloat(this.fdens.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        saveObject.setDens(this.fdens.getText().toString());
        saveObject.setDens_dim(2);
        // Mass is the yard-based liquid volume times the entered density, shown with the
        // liquid_mass_lb string.
        mass = liquidvolumeYD * density;
        result.append(getString(R.string.liquid_mass_lb,resultFormatter.nF(mass,3)));
        saveObject.setResult(result.getText().toString());

    }

    /**
     * Metric path, run on each text change and each unit pick. The diameter and height are scaled
     * to the base unit, then the total, level and mass parts are written in turn, and each part
     * needs its own field filled.
     */
    public void solve() {
        // When the imperial tab is active the metric fields are ignored entirely.
        if (FOOTRUN!=true) {
            saveObject.clear();
            saveObject.setType_id(calc_type);
            this.result.setText("");
            // An empty diameter or height blanks the result and leaves saveObject holding only the
            // type id.
            if (in1.length() == 0 | in2.length() == 0) {
                this.result.setText("");
                return;
            }
            this.diameter = Float.parseFloat(this.in1.getText().toString());
            this.height = Float.parseFloat(this.in2.getText().toString());
            saveObject.cilindrSet(in1.getText().toString(),in2.getText().toString());
            // Must run before the radius is taken, since it rescales diameter and height in place
            // by SD and SH.
            conversion();
            radius = diameter / 2.0f;
            heightM=height;
            baseArea = pi * (radius * radius);
            // Example: diameter 2 and height 3 in code 1 give radius 1, base area about 3.142,
            // volume about 9.425, litres about 9425 and side area about 18.85.
            totalVolumeM3 = pi * (radius * radius) * height;
            totalVolumeLt=totalVolumeM3*1000;
            lateralArea = 2.0f * pi * radius * height;
            resultText.setVisibility(View.GONE);
            arrowToTop.setVisibility(View.VISIBLE);
            result.setText(getString(R.string.obem_cilindr_all_result,
                    resultFormatter.nF(totalVolumeM3, 3),
                    resultFormatter.nF(totalVolumeM3*millionFactor, 3),
                    resultFormatter.nF(totalVolumeLt, 3),
                    resultFormatter.nF(baseArea, 3),
                    resultFormatter.nF(baseArea*10000, 3),
                    resultFormatter.nF(baseArea*millionFactor, 0),
                    resultFormatter.nF(lateralArea, 3),
                    resultFormatter.nF(lateralArea*10000, 0),
                    resultFormatter.nF(lateralArea*millionFactor, 0)
                    ));
            saveObject.setResult(result.getText().toString());
            // With no level the output ends after the total volume and the areas.
            if (level.length() == 0) {
                return ;
            }
            liquidLevel = Float.parseFloat(this.level.getText().toString());
            saveObject.setSize_ll( level.getText().toString());
            // The level is scaled by SLL before the comparison, so it is compared with the already
            // scaled height; 150 in code 2 becomes 1.5.
            converslevel();
            // Unlike the imperial path, this replaces the whole result text with the error
            // message.
            if (liquidLevel > heightM) {
                result.setText(getString(R.string.volume_error));
                return;
            }
            liquidvolume = pi * (radius * radius) * liquidLevel;
            // Free volume is the tank volume minus the liquid; with a total of 9.425 and a level
            // of 1.5 out of 3, the liquid and the free volume are each about 4.712.
            free = totalVolumeM3 - liquidvolume;
            liquidvolumeGal=(float) (liquidvolume * 264.172);
            result.append(getString(R.string.volume_tank_res2,
                    resultFormatter.nF(liquidvolume, 3),
                    resultFormatter.nF(liquidvolume*1000, 3),
                    resultFormatter.nF(liquidvolumeGal, 1),
                    resultFormatter.nF(free, 3),
                    resultFormatter.nF(free*1000, 3)
                    ));
            saveObject.setResult(result.getText().toString());
            if (dens.length() == 0) {
                return ;
            }
            // Density is used as entered and multiplied by the liquid volume in the base unit.
            density = Float.parseFloat(this.dens.getText().toString());
            saveObject.setDens(dens.getText().toString());
            saveObject.setDens_dim(1);
            mass = liquidvolume * density;
            result.append(getString(R.string.liquid_mass,resultFormatter.nF(mass,3)));
            saveObject.setResult(result.getText().toString());
        }


    }

    /**
     * Rescales diameter and height in place according to their unit codes, for example 250 with SD
     * 2 becomes 2.5, and records both codes in saveObject.
     */
    public void conversion() {
        // Конвертирование введенных значений в метры
        if (SD == 2) {
            this.diameter=this.diameter/100;
        }
        if (SD == 3) {
            this.diameter=this.diameter/1000;
        }
        if (SH == 2) {
            this.height=this.height/100;
        }
        if (SH == 3) {
            this.height=this.height/1000;
        }
        // The unit codes are saved as chosen, while the fields in saveObject keep the raw text
        // stored before this call.
        saveObject.cilindrSetDim(SD,SH);
    }

    /**
     * Rescales the liquid level in place by SLL and records that code in saveObject.
     */
    public void converslevel() {
        // Конвертирование высоты уровня жидкости
        if (SLL == 2) {
            this.liquidLevel=this.liquidLevel/100;
        }
        if (SLL == 3) {
            this.liquidLevel=this.liquidLevel/1000;
        }
        saveObject.setSize_ll_dim(SLL);
    }

    public void cleanall(View view) {
        clean();
    }
    /**
     * Clears every input and the result, then shows the placeholder text again.
     */
    public void clean(){
        // Scrolls back to the top before the fields are emptied.
        arrowToTop.callOnClick();
        // Each emptied metric field fires afterTextChanged, so solve runs several times here; with
        // the fields empty it only blanks the result.
        in1.setText("");
        in2.setText("");
        level.setText("");
        dens.setText("");

        fin1.setText("");
        fin2.setText("");
        flevel.setText("");
        fdens.setText("");

        result.setText("");
        resultText.setVisibility(View.VISIBLE);

    }

    /**
     * Applies the unit system picked by the switch: sets the measure in saveObject, clears all
     * fields, swaps the layouts, sets FOOTRUN and restyles both labels.
     */
    public void changeMetric() {
        try {
            if (metricSwitch.isChecked()) {
                saveObject.setMeasure("imp");
                // Clearing happens while FOOTRUN still has its old value, so in metric mode the
                // resulting solve calls only blank the result before the tab changes.
                clean();
                helper.tabchange(getContext(), true, uslay, metriclay, usbutton);
                // From here on solve ignores metric edits until the switch is turned back.
                FOOTRUN = true;
                interfaceSupport.wbTf(tvSystemImp);
                interfaceSupport.tfWL(tvSystemMetr);
                tvSystemImp.setTextColor(Color.parseColor("#ccbe43"));
                tvSystemMetr.setTextColor(Color.parseColor("#F5F3F3"));
                AppGS.addEvent("solve_param","foot_func","switch_done");
                helper.footsolve_show(getContext());

            } else {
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
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Every edit in a watched metric field recalculates the whole result.
     */
    @Override
    public void afterTextChanged(Editable s) {
        this.solve();
    }

    /**
     * Called by the save sheet through its CallBack to hide it again.
     */
    @Override
    public void closeSaveSheet() {
        saveBottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Shows either the active-subscription panel or the purchase offer, based on the text from the
     * view model.
     */
    private void onSubsParamsGet(String subsParams){
        // A switch on a null String throws NullPointerException, so the view model must return a
        // non-null value; a value matching no case changes neither panel.
        switch (subsParams) {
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
            // An empty text means no subscription, so the purchase panel is shown and its button
            // leads to the purchase screen.
            case "":
                Timber.d("CILINDR_FRAG -> no subs for this user");
                purchaseNotCont.setVisibility(View.VISIBLE);
                purchaseTryBtn.setOnClickListener(v -> {
                    Navigation.findNavController(rootView).navigate(R.id.action_volumeCilindr_to_purchaseFrag);
                });
                break;
        }
    }
}

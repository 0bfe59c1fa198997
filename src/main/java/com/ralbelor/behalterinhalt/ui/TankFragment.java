/*
 * Computes the volume of a cylindrical tank and how much of it is filled, and shows the results as
 * text. Metric mode reads four plain fields (diameter, length, fill level, density) and recomputes
 * on every keystroke through this class's TextWatcher callbacks. Imperial mode reads four
 * custom-keyboard fields and computes only when its button is pressed. The metricSwitch toggle,
 * applied by changeMetric, sets FOOTRUN, which decides which of the two solvers does any work.
 * Both solvers write into the shared float fields and the result TextView, then copy the inputs
 * and the result text into one Calc object that the save bottom sheet receives when it is opened.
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
 * Registers itself as the TextWatcher on the metric inputs and as the save sheet's callback, so
 * the sheet can collapse its own container through closeSaveSheet.
 */
public class TankFragment extends Fragment implements TextWatcher, SaveSheetFragment.CallBack, Injectable {

    private static final Interpolator INTERPOLATOR = new DecelerateInterpolator();

    public SaveShareViewModel saveShareViewModel;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    ConstraintLayout measureCont;
    float volumeM3;
    float freetv;
    float mass;
    Helpfull hp;
    ResultConverter rs = new ResultConverter();
    CustomKeyboard mCustomKeyboard;
    float farea;
    NestedScrollView activityMainCont;
    Animation animImp;
    Animation animRotate;
    public String valute;
    float dens;
    View view;
    ImageView impwork;
    AmericanConverter ac;
    ToggleButton metricSwitch;
    InterfaceSupport IS;
    LinearLayout metriclay, uslay;
    TextView usbutton;
    TextView mon;
    private ImageView backBtn;
    ImageView arrowToRes;
    ImageView arrowToTop;
    View spDcont;
    View spLcont;
    View spLLcont;
    TextView spD;
    TextView spL;
    TextView spLL;
    private CardView cleanBtn, ivSave;
    /**
     * Unit codes for the diameter (SD), fill level (SLL) and length (SL) inputs. They are set from
     * the popup menus: 1 for metres, 2 for centimetres, 3 for millimetres. conversion and
     * converslevel turn them into divisors of 1, 100 or 1000.
     */
    int SD = 1;
    int SLL = 1;
    int SL = 1;
    EditText fin1, fin2, fin3, fin4, in1, in2, in3, in4;
    TextInputLayout tiW1, tiW2, tiW3, tiW4;
    TextView resultText, result, tvSystemMetr, tvSystemImp;
    private TextView purchaseActiveName, purchaseTryBtn;
    private ConstraintLayout purchaseExistCont, purchaseNotCont;
    RelativeLayout mainbg;
    float diameter, radius, endArea, volume, lateralArea;
    float d;
    float cl;
    float acos;
    float tv;
    float liquidvolume;
    float tank;
    float volumeYD;
    float volumeGalUk;
    float volumeYard;
    float volumeLt;
    float volumeGalUs;
    float flevel;
    float liquidvolumeM3;
    float liquidvolumeYD;
    float freeM3;
    float freeYD;
    float liquidvolumeGal;
    float length;
    float free;
    float level;
    /**
     * Factor used to turn a volume in cubic metres into the second metric figure. For example, 0.5
     * becomes 500000.
     */
    double mil = 1_000_000;
    /**
     * solve reassigns this to 3.141592F before use, so the metric results use that value. The
     * imperial results use whatever value the field holds at that moment.
     */
    float PI = (float) Math.PI;
    /**
     * Mode flag. solve does nothing while it is true, and solveft does nothing while it is false.
     * Only changeMetric writes it.
     */
    Boolean FOOTRUN = false;
    private int calc_type = 1002;

    /**
     * Holds the inputs and the result of the latest calculation. Each solver clears it before
     * refilling it, so it never mixes values from two runs. openSaveSheet passes this same
     * instance to the sheet.
     */
    private Calc saveObject;
    private View rootView;

    //bottom sheet
    private BottomSheetBehavior saveBottomSheet;
    private SaveSheetFragment saveSheetFragment;
    private LinearLayout save_calculation_layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.volume_tank2, container, false);
        // Kept in a field so that listeners created later, such as the purchase button, can find
        // the NavController from the fragment's root view.
        this.rootView = rootView;

        // The view model is built with the injected factory, so viewModelFactory must already be
        // set by the time onCreateView runs.
        saveShareViewModel = ViewModelProviders.of(this,
                viewModelFactory
        ).get(SaveShareViewModel.class);

        purchaseNotCont = rootView.findViewById(R.id.purchase_not_cont);
        purchaseExistCont = rootView.findViewById(R.id.purchase_exist_cont);
        purchaseTryBtn = rootView.findViewById(R.id.purchase_try_btn);
        purchaseActiveName = rootView.findViewById(R.id.purchase_active_name);
        // Runs only after the four purchase views above have been looked up, because it changes
        // their visibility and text.
        onSubsParamsGet(saveShareViewModel.getSubscriptionsParams());

        // Created before setupMeasure and before any listener that can call solve or changeMetric,
        // because those methods use it without checking.
        saveObject = new Calc();

        cleanBtn = rootView.findViewById(R.id.clean_btn);
        cleanBtn.setOnClickListener(v -> {
            AppGS.addEvent("story_param", "calc_story", "clean_click");
            clean();
        });

        ac = new AmericanConverter();
        IS = new InterfaceSupport(getContext());
        hp = new Helpfull();

        calcBtn = rootView.findViewById(R.id.calcBtn);
        calcBtn.setOnClickListener(v -> Navigation.findNavController(rootView).navigate(R.id.action_volumeTank_to_calcFrag));

        // The custom keyboard serves only the four imperial fields, fin1 to fin4. The metric
        // fields keep the normal input method.
        mCustomKeyboard = new CustomKeyboard(this, rootView, R.id.keyboardview, R.xml.ftkbd);

        mCustomKeyboard.registerEditText(R.id.fin1);
        mCustomKeyboard.registerEditText(R.id.fin2);
        mCustomKeyboard.registerEditText(R.id.fin3);
        mCustomKeyboard.registerEditText(R.id.fin4);

        metriclay = rootView.findViewById(R.id.metriclay);
        uslay = rootView.findViewById(R.id.uslay);
        usbutton = rootView.findViewById(R.id.usbutton);
        IS.wbTf(usbutton);

        usbutton.setOnClickListener(v -> solveft());

        backBtn = rootView.findViewById(R.id.back_btn);

        backBtn.setOnClickListener(v -> {
            Navigation.findNavController(rootView).navigateUp();
        });

        activityMainCont = rootView.findViewById(R.id.activityMainCont);
        tvSystemMetr = rootView.findViewById(R.id.tvSystemMetr);
        tvSystemImp = rootView.findViewById(R.id.tvSystemImp);
        metricSwitch = rootView.findViewById(R.id.metricSwitch);

        metricSwitch.setOnClickListener(v -> changeMetric());

        fin1 = rootView.findViewById(R.id.fin1);
        IS.tfWL(fin1);
        fin2 = rootView.findViewById(R.id.fin2);
        IS.tfWL(fin2);
        fin3 = rootView.findViewById(R.id.fin3);
        IS.tfWL(fin3);
        fin4 = rootView.findViewById(R.id.fin4);
        IS.tfWL(fin4);

        in1 = rootView.findViewById(R.id.in1);
        in2 = rootView.findViewById(R.id.in2);
        in3 = rootView.findViewById(R.id.level);
        in4 = rootView.findViewById(R.id.dens);

        IS.tfWL(in1);
        IS.tfWL(in2);
        IS.tfWL(in3);
        IS.tfWL(in4);

        // Each metric field gets its EdtextFil1 watcher before this fragment's watcher. Watchers
        // run in the order they were added, so solve sees the text after EdtextFil1 has handled
        // it.
        in1.addTextChangedListener(new EdtextFil1(in1));
        in1.addTextChangedListener(this);
        in2.addTextChangedListener(new EdtextFil1(in2));
        in2.addTextChangedListener(this);
        in3.addTextChangedListener(new EdtextFil1(in3));
        in3.addTextChangedListener(this);
        in4.addTextChangedListener(new EdtextFil1(in4));
        in4.addTextChangedListener(this);

        measureCont = rootView.findViewById(R.id.measureCont);

        arrowToTop = rootView.findViewById(R.id.arrowToTop);
        arrowToRes = rootView.findViewById(R.id.arrowToRes);

        resultText = rootView.findViewById(R.id.resultText);
        IS.wbTf(resultText);
        result = rootView.findViewById(R.id.result);
        IS.tfWL(result);
        // The scroll is posted so that it runs after the pending layout pass. That way the full
        // height, including any newly shown result text, is already measured.
        arrowToRes.setOnClickListener(v -> activityMainCont.post(new Runnable() {
            public void run() {
                activityMainCont.fullScroll(View.FOCUS_DOWN);
            }
        }));
        arrowToTop.setOnClickListener(v -> activityMainCont.post(new Runnable() {
            public void run() {
                activityMainCont.fullScroll(View.FOCUS_FORWARD);
            }
        }));


        spDcont = rootView.findViewById(R.id.spDcont);
        spLcont = rootView.findViewById(R.id.spLcont);
        spLLcont = rootView.findViewById(R.id.spLLcont);
        spD = rootView.findViewById(R.id.spD);
        spL = rootView.findViewById(R.id.spL);
        spLL = rootView.findViewById(R.id.spLL);

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this.getContext(),
                R.array.mat_lg_type, R.layout.light_spin_cust);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // The three unit popups differ only in which code field (SD, SL or SLL) and which label
        // they update. Each choice calls solve right away, so metric results follow the new unit
        // without any further typing.
        spDcont.setOnClickListener(view1 -> {
            PopupMenu popupMenu = new PopupMenu(getContext(), spDcont);
            popupMenu.inflate(R.menu.size_hint_menu);
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.menu_cm:
                            SD = 2;
                            spD.setText(item.getTitle());
                            solve();
                            return true;
                        case R.id.menu_m:
                            SD = 1;
                            spD.setText(item.getTitle());
                            solve();
                            return true;
                        case R.id.menu_mm:
                            SD = 3;
                            spD.setText(item.getTitle());
                            solve();
                            return true;
                    }
                    return false;
                }
            });
            popupMenu.show();
        });

        spLcont.setOnClickListener(view1 -> {
            PopupMenu popupMenu = new PopupMenu(getContext(), spLcont);
            popupMenu.inflate(R.menu.size_hint_menu);
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.menu_cm:
                            SL = 2;
                            spL.setText(item.getTitle());
                            solve();
                            return true;
                        case R.id.menu_m:
                            SL = 1;
                            spL.setText(item.getTitle());
                            solve();
                            return true;
                        case R.id.menu_mm:
                            SL = 3;
                            spL.setText(item.getTitle());
                            solve();
                            return true;
                    }
                    return false;
                }
            });
            popupMenu.show();
        });

        spLLcont.setOnClickListener(view1 -> {
            PopupMenu popupMenu = new PopupMenu(getContext(), spLLcont);
            popupMenu.inflate(R.menu.size_hint_menu);
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.menu_cm:
                            SLL = 2;
                            spLL.setText(item.getTitle());
                            solve();
                            return true;
                        case R.id.menu_m:
                            SLL = 1;
                            spLL.setText(item.getTitle());
                            solve();
                            return true;
                        case R.id.menu_mm:
                            SLL = 3;
                            spLL.setText(item.getTitle());
                            solve();
                            return true;
                    }
                    return false;
                }
            });
            popupMenu.show();
        });

        //bottom sheet
        save_calculation_layout = rootView.findViewById(R.id.save_calculation_layout);
        // Must run before the save button can be tapped, because openSaveSheet and closeSaveSheet
        // both use the behavior created here.
        createSaveSheet();

        ivSave = rootView.findViewById(R.id.ivSave);
        ivSave.setOnClickListener(v -> openSaveSheet());

        // Runs last, once every view and the Calc object exist, because it ends in changeMetric,
        // which clears all fields and switches the visible layout.
        setupMeasure();

        return rootView;
    }


    /**
     * Reuses one SaveSheetFragment and gives it the current Calc before placing it in the
     * container. The sheet is forced to hidden and then expanded, so it always reopens fully
     * expanded. Any failure is printed and the sheet stays as it was.
     */
    private void openSaveSheet() {
        try {
            if (saveSheetFragment == null) {
                saveSheetFragment = new SaveSheetFragment(this);
            }
            saveSheetFragment.setCalcObject(saveObject);

            FragmentTransaction fragmentTransaction =
                    getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.save_sheet_container, saveSheetFragment);
            fragmentTransaction.commit();

            // Moves a sheet that is already showing back to hidden first, so the expand call below
            // always starts from the same state.
            if (saveBottomSheet.getState() != BottomSheetBehavior.STATE_HIDDEN) {
                saveBottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
            AppGS.addEvent("story_param", "save_story", "open_sheet");

            saveBottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createSaveSheet() {
        // Attaches the behavior to the save layout and starts it hidden. The callback only logs
        // slide offsets.
        saveBottomSheet = BottomSheetBehavior.from(save_calculation_layout);
        saveBottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);

        saveBottomSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(View view, int newState) {

            }

            @Override
            public void onSlide(View view, float v) {
                Log.d("WALL_LIST", "onSlide:" + v);
            }
        });
    }

    /**
     * Applies two stored preferences: whether the measure panel is shown (default true) and which
     * system is chosen (default "si"). Any value other than "si" selects imperial.
     */
    private void setupMeasure() {
        try {
            boolean show_panel = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("metric_panel", true);
            String metric_s = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("metric", "si");

            if (show_panel) {
                measureCont.setVisibility(View.VISIBLE);
            } else {
                measureCont.setVisibility(View.GONE);
            }

            if (metric_s.equals("si")) {
                metricSwitch.setChecked(false);

            } else {
                metricSwitch.setChecked(true);
            }
            // Called directly because setChecked does not fire the click listener. Without this
            // call the layouts and FOOTRUN would not match the stored preference.
            changeMetric();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ImageView calcBtn;

    /**
     * Imperial solver, run from usbutton. It needs a diameter and a length. The fill level and
     * density are optional, and each extra result block is added only when the earlier one
     * succeeded. Lengths pass through AmericanConverter before the arithmetic, and the text stored
     * in Calc is tagged with dimension code 9.
     */
    public void solveft() {

        fin1.clearFocus();
        fin2.clearFocus();
        fin3.clearFocus();
        fin4.clearFocus();

        saveObject.clear();
        saveObject.setType_id(calc_type);

        // When metric mode is active the method does nothing at all, although the Calc object has
        // already been cleared above.
        if (FOOTRUN) {
            result.setText("");

            // Both fields are checked, so an empty diameter or an empty length ends the run with a
            // blank result.
            boolean none = ((fin1.length() == 0) | (fin2.length() == 0));
            if (none) {
                result.setText("");
                return;
            }
            diameter = ac.converter(view, fin1.getText().toString());
            length = ac.converter(view, fin2.getText().toString());

            // The raw field text is stored, not the converted numbers, so a saved calculation
            // keeps what the user typed.
            saveObject.tankSet(fin1.getText().toString(), fin2.getText().toString());
            saveObject.setSize_d_dim(9);
            saveObject.setSize_l_dim(9);
            radius = diameter / 2;
            endArea = (radius * radius) * PI;
            volume = PI * (radius * radius) * length;
            lateralArea = 2 * PI * radius * length;
            farea = (endArea * 2) + lateralArea;
            // The volume is divided by 1728 and then by 27 to get volumeYD. That value divided by
            // 1.308 gives the M3 figure, and the M3 figure times 1000 gives the third figure.
            volumeYD = (volume / 1728 / 27);
            volumeM3 = (float) (volumeYD / 1.308);
            volumeLt = volumeM3 * 1000;

            result.setText(getString(R.string.volume_uni_ft,
                    rs.nF(volumeYD, 3),
                    rs.nF(volumeM3, 3),
                    rs.nF(volumeLt, 1)
            ));
            saveObject.setResult(result.getText().toString());
            AppGS.addEvent("solve_param", "foot_func", "solve_done");

            resultText.setVisibility(View.GONE);
            arrowToTop.setVisibility(View.VISIBLE);
            // Scrolls the page to the result through the same handler the arrow button uses.
            arrowToRes.callOnClick();

            // Without a level, the run stops after the total-volume block.
            if (fin3.length() == 0) {
                return;
            }

            flevel = ac.converter(view, fin3.getText().toString());
            // A level greater than the diameter cannot fit in the tank. The error text is appended
            // to the volume result and the filled part is skipped.
            if (flevel > diameter) {
                result.append(getString(R.string.volume_error));
                return;
            }

            saveObject.setSize_ll(fin3.getText().toString());
            saveObject.setSize_ll_dim(9);

            // circular segment area times length gives the filled volume
            tank = (float) (length * (Math.pow(radius, 2.0) * Math.acos((radius - flevel) / radius) - (radius - flevel) * Math.sqrt(Math.pow(radius, 2.0) * (1.0 - Math.pow(radius - flevel, 2.0) / Math.pow(radius, 2.0)))));
            liquidvolumeYD = (tank / 1728 / 27);
            liquidvolumeM3 = (float) (liquidvolumeYD / 1.308);
            freeYD = volumeYD - liquidvolumeYD;
            freeM3 = (float) (freeYD / 1.308);
            // The gallon figure comes from the yard value times 201.974026. The free space is the
            // total yard volume minus the filled part.
            liquidvolumeGal = (float) (liquidvolumeYD * 201.974026);


            result.append(getString(R.string.volume_tank_res2_ft,
                    rs.nF(liquidvolumeYD, 3), rs.nF(liquidvolumeM3, 3),
                    rs.nF(liquidvolumeM3 * 1000, 1), rs.nF(liquidvolumeGal, 1),
                    rs.nF(freeYD, 3), rs.nF(freeM3 * 1000, 1)));
            saveObject.setResult(result.getText().toString());

            if (fin4.length() != 0) {
                try {
                    // Text that does not parse as a float ends the run quietly. The level results
                    // already shown stay, and the keyboard is left as it was.
                    dens = Float.parseFloat(fin4.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                saveObject.setDens(fin4.getText().toString());
                saveObject.setDens_dim(2);

                // Mass is the yard-based filled volume times the density as typed. For example,
                // 0.5 times 60 gives 30.
                mass = liquidvolumeYD * dens;
                result.append(getString(R.string.liquid_mass_lb, rs.nF(mass, 3)));
                saveObject.setResult(result.getText().toString());
            }

            // The custom keyboard is hidden only when the run reaches the end of the method.
            if (mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard();
        }
    }

    /**
     * Metric solver. It runs from every edit of in1 to in4 and from every unit-menu choice. It
     * needs a diameter and a length. The level adds the filled and free volumes, and the density
     * adds the mass. Each stage overwrites result and then refreshes the text stored in Calc.
     */
    public void solve() {
        if (!FOOTRUN) {
            saveObject.clear();
            saveObject.setType_id(calc_type);

            result.setText("");

            boolean none = false;

            // Non-short-circuit OR of two plain booleans. Either empty field stops the run.
            none = ((in1.length() == 0) | (in2.length() == 0));
            if (none) {
                result.setText("");
                return;
            }
            diameter = Float.parseFloat(in1.getText().toString());
            length = Float.parseFloat(in2.getText().toString());

            saveObject.tankSet(in1.getText().toString(), in2.getText().toString());

            // Units are converted before the radius is derived, so all of the geometry below is in
            // metres. For example, 150 cm becomes 1.5 m.
            conversion();

            radius = diameter / 2;
            PI = 3.141592F;
            endArea = (radius * radius) * PI;
            volume = PI * (radius * radius) * length;
            lateralArea = 2 * PI * radius * length;
            farea = (endArea * 2) + lateralArea;

            resultText.setVisibility(View.GONE);
            arrowToTop.setVisibility(View.VISIBLE);

            // The first block shows the volume, the volume times mil, the volume times 1000, the
            // side (lateral) area, and the full surface. The full surface is two end discs plus
            // the side area.
            result.setText(getString(R.string.volume_tank_res1, rs.nF(volume, 3),
                    rs.nF(volume * mil, 0), rs.nF(volume * 1000, 1),
                    rs.nF(lateralArea, 3), rs.nF(farea, 3)));
            saveObject.setResult(result.getText().toString());

            if (in3.length() == 0) {
                return;
            }
            level = Float.parseFloat(in3.getText().toString());
            saveObject.setSize_ll(in3.getText().toString());

            // The level is converted to metres before it is compared with the diameter. Otherwise
            // a 50 cm level would be compared as 50 against a diameter of 1.2 m.
            converslevel();

            // Here setText replaces the volume block, so only the error text remains, unlike the
            // imperial path, which appends the error.
            if (level > diameter) {
                result.setText(R.string.volume_error);
                return;
            }

            // circular segment area times length gives the filled volume
            tank = (float) (length * (Math.pow(radius, 2.0) * Math.acos((radius - level) / radius) - (radius - level) * Math.sqrt(Math.pow(radius, 2.0) * (1.0 - Math.pow(radius - level, 2.0) / Math.pow(radius, 2.0)))));
            // Free space is the total volume minus the filled segment. For example, 2*pi minus pi
            // leaves about 3.1416 when the tank is half full.
            free = volume - tank;
            liquidvolume = tank;
            liquidvolumeGal = (float) (liquidvolume * 264.172);

            result.append(getString(R.string.volume_tank_res2,
                    rs.nF(tank, 3), rs.nF(liquidvolume * 1000, 3),
                    rs.nF(liquidvolumeGal, 1), rs.nF(free, 3),
                    rs.nF(free * 1000, 3)));
            saveObject.setResult(result.getText().toString());

            // Density is parsed directly from the field, so the mass is the filled volume in cubic
            // metres times that number.
            if (in4.length() != 0) {
                dens = Float.parseFloat(in4.getText().toString());
                saveObject.setDens(in4.getText().toString());
                saveObject.setDens_dim(1);

                mass = tank * dens;
                result.append(getString(R.string.liquid_mass, rs.nF(mass, 3)));
                saveObject.setResult(result.getText().toString());
            }
        }
    }

    /**
     * Turns the diameter and length into metres using SD and SL. For example, SD 3 with 2400 gives
     * 2.4. It also records both unit codes in Calc. Code 1 leaves the value unchanged.
     */
    public void conversion() {

        if (SD == 2)
            diameter = diameter / 100;
        if (SD == 3)
            diameter = diameter / 1000;

        if (SL == 2)
            length = length / 100;
        if (SL == 3)
            length = length / 1000;

        saveObject.tankSetDim(SD, SL);
    }

    /**
     * Same scaling for the fill level, using SLL. It records the code in Calc even when the level
     * is already in metres.
     */
    public void converslevel() {

        if (SLL == 2)
            level = level / 100;
        if (SLL == 3)
            level = level / 1000;
        saveObject.setSize_ll_dim(SLL);
    }

    public void cleanall(View view) {
        clean();
    }

    /**
     * Scrolls to the top, then empties every input and the result and shows the hint text again.
     * Clearing in1 to in4 fires afterTextChanged four times. Each of those solve calls sees an
     * empty field and returns early.
     */
    public void clean() {

        // The scroll is posted, so it runs after the fields below have been emptied.
        arrowToTop.callOnClick();

        in1.setText("");
        in2.setText("");
        in3.setText("");
        in4.setText("");

        fin1.setText("");
        fin2.setText("");
        fin3.setText("");
        fin4.setText("");
        result.setText("");
        resultText.setVisibility(View.VISIBLE);
    }

    /**
     * Switches between imperial (checked) and metric. It clears all inputs, swaps the visible
     * layouts through Helpfull, sets FOOTRUN, and restyles the two system labels. Exceptions are
     * printed and the mode stays partly switched.
     */
    public void changeMetric() {
        try {
            if (metricSwitch.isChecked()) {
                saveObject.setMeasure("imp");
                // clean runs while FOOTRUN still has its old value, so the solve calls it triggers
                // follow the previous mode.
                clean();

                hp.tabchange(getContext(), true, uslay, metriclay, usbutton);
                // FOOTRUN is set only after the layouts have been swapped.
                FOOTRUN = true;

                IS.wbTf(tvSystemImp);
                IS.tfWL(tvSystemMetr);

                tvSystemImp.setTextColor(Color.parseColor("#ccbe43"));
                tvSystemMetr.setTextColor(Color.parseColor("#F5F3F3"));

                AppGS.addEvent("solve_param", "foot_func", "switch_done");

                hp.footsolve_show(getContext());

            } else {
                clean();
                saveObject.setMeasure("metr");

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

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Every edit of a metric field recalculates the whole result. The other two TextWatcher
     * callbacks are left empty.
     */
    public void afterTextChanged(Editable editable) {
        solve();
    }

    @Override
    public void closeSaveSheet() {
        saveBottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Shows the active-subscription panel with a label for "month", "year" or "half_year". An
     * empty string shows the purchase offer instead. Any other value leaves both panels unchanged.
     * The argument must not be null, because switching on a null String throws.
     */
    private void onSubsParamsGet(String subsParams) {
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

            // Only in this case does the try button get a listener, which navigates to the
            // purchase screen.
            case "":
                Timber.d("CILINDR_FRAG -> no subs for this user");
                purchaseNotCont.setVisibility(View.VISIBLE);
                purchaseTryBtn.setOnClickListener(v -> {
                    Navigation.findNavController(rootView).navigate(R.id.action_volumeTank_to_purchaseFrag);
                });
                break;
        }
    }

}

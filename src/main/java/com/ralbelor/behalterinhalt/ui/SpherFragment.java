/*
 * Runs a spherical-tank volume calculator with two input modes: metric fields that are
 * recalculated on every edit, and imperial fields that are computed when the calculate button is
 * pressed. Each input goes through SolveSupport.sphr, then volsph for the total volume and sphh1
 * for the liquid at a given level, with optional density giving a mass. The FOOTRUN flag, set by
 * changeMetric, decides which of solve and solveft does any work. Both paths write the text they
 * show into the shared Calc saveObject, which the save bottom sheet receives when it opens.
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
 * Listens to its own metric text fields through TextWatcher, and SaveSheetFragment calls back into
 * it through closeSaveSheet.
 */
public class SpherFragment extends Fragment implements TextWatcher, SaveSheetFragment.CallBack, Injectable {


    View view;
    private float d;
    private float e;
    private float f;
    private float h;
    private float p;
    private float r;
    private float length;
    private float tank;
    private float ll;
    private float sphr;
    private float volume;
    private float volumeYD;
    private float liquidvolume;
    private float liquidvolumeYD;
    private float liquidvolumeGal;
    private float liquidvolumeM3;
    private float volumeM3;
    private float volumeGalUs;
    private float volumeGalUk;
    private float volumeYard;
    private float volumeLt;
    private float freeM3;
    private float freeYD;
    private float free;

    private float density;
    private float mass;

    private CustomKeyboard mCustomKeyboard;
    private EditText D,fD;
    private EditText H, fH;
    private EditText level,flevel;
    private EditText dens, fdens;
    private LinearLayout uslay, metriclay;
    private InterfaceSupport IS;
    private Helpfull hp;
    private SolveSupport ss;
    private AmericanConverter ac;
    private ImageView calcBtn;
    private ImageView backBtn;
    ToggleButton metricSwitch;
    ConstraintLayout measureCont;
    private CardView cleanBtn;
    NestedScrollView activityMainCont;
    TextView tvSystemImp, tvSystemMetr;
    private TextView usbutton;
    private TextView mon;
    TextInputLayout tiW1, tiW2, tiW3;
    TextInputLayout tiW4;
    ImageView arrowToTop, arrowToRes;
    private TextView result;
    TextView resultText;
    /**
     * Set to true only by changeMetric in imperial mode; solve does nothing while it is true and
     * solveft does nothing while it is false.
     */
    private Boolean FOOTRUN = false;

    /**
     * Collects the inputs, unit codes and result text of the latest calculation; solve and solveft
     * clear it at their start, and openSaveSheet hands this same instance to the sheet.
     */
    private Calc saveObject;
    private ConstraintLayout purchaseNotCont,  purchaseExistCont;
    private TextView purchaseTryBtn, purchaseActiveName;

    // save sheet
    private LinearLayout save_calculation_layout;
    private CardView ivSave;
    private SaveSheetFragment saveSheetFragment;
    /**
     * Created in createSaveSheet, so openSaveSheet and closeSaveSheet depend on onCreateView
     * having run first.
     */
    private BottomSheetBehavior saveBottomSheet;
    public String valute ;
    /**
     * Stored as the type id on saveObject each time a calculation starts.
     */
    private int calc_type = 1011;

    public SaveShareViewModel saveShareViewModel;
    private View rootView;


    /**
     * Must be injected before onCreateView, because saveShareViewModel is built from it there.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;


    private ResultConverter rs = new ResultConverter();
    TextView spD, spH, spLL;
    private View spDcont,spHcont,spLLcont;

    /**
     * Unit codes for the diameter, height and level fields, set from the popup menus: 1 for the
     * menu_m item, 2 for menu_cm and 3 for menu_mm; conversion and convlevel divide by them.
     */
    int SD = 1, SH = 1, SLL = 1;
    double mil = 1000000d;

    private static final Interpolator INTERPOLATOR = new DecelerateInterpolator();



    public SpherFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.volume_spher2, container, false);
        // Kept so the purchase button lambda in onSubsParamsGet can still find the NavController
        // after this method returns.
        rootView = v;

        saveShareViewModel = ViewModelProviders.of(this, viewModelFactory).get(SaveShareViewModel.class);

        purchaseNotCont = v.findViewById(R.id.purchase_not_cont);
        purchaseExistCont = v.findViewById(R.id.purchase_exist_cont);
        purchaseTryBtn = v.findViewById(R.id.purchase_try_btn);
        purchaseActiveName = v.findViewById(R.id.purchase_active_name);

        // Needs the four purchase views looked up just above, because onSubsParamsGet changes
        // their visibility and click handlers.
        onSubsParamsGet(saveShareViewModel.getSubscriptionsParams());

        // Must exist before setupMeasure, whose call to changeMetric writes the measure into it.
        saveObject = new Calc();

        cleanBtn = v.findViewById(R.id.clean_btn);
        // Clearing the metric fields fires afterTextChanged for each of them, so solve runs again
        // and returns early once a field is empty.
        cleanBtn.setOnClickListener(v1 -> {
            AppGS.addEvent("story_param", "calc_story","clean_click");
            clean();
        });

        ac = new AmericanConverter();
        IS = new InterfaceSupport(getContext());
        hp = new Helpfull();
        ss = new SolveSupport();

        calcBtn = v.findViewById(R.id.calcBtn);
        calcBtn.setOnClickListener(v12 -> Navigation.findNavController(v).navigate(R.id.action_volumeSpher_to_calcFrag));

        // Only the four imperial fields are registered, so the custom keyboard serves imperial
        // input alone.
        mCustomKeyboard = new CustomKeyboard(this, v, R.id.keyboardview, R.xml.ftkbd);
        mCustomKeyboard.registerEditText(R.id.fD);
        mCustomKeyboard.registerEditText(R.id.fH);
        mCustomKeyboard.registerEditText(R.id.flevel);
        mCustomKeyboard.registerEditText(R.id.fdens);

        metriclay = v.findViewById(R.id.metriclay);
        uslay = v.findViewById(R.id.uslay);
        usbutton = v.findViewById(R.id.usbutton);
        IS.wbTf(usbutton);

        // The imperial mode has no text watchers; this button is its only trigger for a
        // calculation.
        usbutton.setOnClickListener(view -> solveft());

        backBtn = v.findViewById(R.id.back_btn);
        backBtn.setOnClickListener(v13 -> Navigation.findNavController(v).navigateUp());

        activityMainCont = v.findViewById(R.id.activityMainCont);
        tvSystemMetr = v.findViewById(R.id.tvSystemMetr);
        tvSystemImp = v.findViewById(R.id.tvSystemImp);
        metricSwitch = v.findViewById(R.id.metricSwitch);
        // Every tap switches mode, which also clears all inputs and results through clean.
        metricSwitch.setOnClickListener(view -> changeMetric());

        tiW1 = v.findViewById(R.id.tiW1);
        IS.tfWL(tiW1);
        tiW2 = v.findViewById(R.id.tiW2);
        IS.tfWL(tiW2);
        tiW3 = v.findViewById(R.id.tiW3);
        IS.tfWL(tiW3);
        tiW4 = v.findViewById(R.id.tiW4);
        IS.tfWL(tiW4);

        fD = v.findViewById(R.id.fD);
        IS.tfWL(fD);
        fH = v.findViewById(R.id.fH);
        IS.tfWL(fH);
        flevel = v.findViewById(R.id.flevel);
        IS.tfWL(flevel);
        fdens = v.findViewById(R.id.fdens);
        IS.tfWL(fdens);

        D = v.findViewById(R.id.D);
        IS.tfWL(D);
        H = v.findViewById(R.id.H);
        IS.tfWL(H);
        level = v.findViewById(R.id.level);
        IS.tfWL(level);
        dens = v.findViewById(R.id.dens);
        IS.tfWL(dens);


        // Each metric field gets its EdtextFil1 watcher before this fragment, so that watcher sees
        // each edit first; this fragment's afterTextChanged then recalculates.
        D.addTextChangedListener(new EdtextFil1(D));
        D.addTextChangedListener(this);
        H.addTextChangedListener(new EdtextFil1(H));
        H.addTextChangedListener(this);
        level.addTextChangedListener(new EdtextFil1(level));
        level.addTextChangedListener(this);
        dens.addTextChangedListener(new EdtextFil1(dens));
        dens.addTextChangedListener(this);

        measureCont = v.findViewById(R.id.measureCont);
        arrowToTop = v.findViewById(R.id.arrowToTop);
        arrowToRes = v.findViewById(R.id.arrowToRes);
        resultText = v.findViewById(R.id.resultText);
        IS.wbTf(resultText);
        result = v.findViewById(R.id.result);
        IS.tfWL(result);

        // Posting the scroll queues it behind pending layout work, so it reaches the bottom of
        // newly filled result text.
        arrowToRes.setOnClickListener(view -> activityMainCont.post(new Runnable() {
            @Override
            public void run() {
                activityMainCont.fullScroll(View.FOCUS_DOWN);
            }
        }));

        arrowToTop.setOnClickListener(view -> activityMainCont.post(new Runnable() {
            @Override
            public void run() {
                // any direction other than FOCUS_DOWN scrolls to the top
                activityMainCont.fullScroll(View.FOCUS_FORWARD);
            }
        }));

        spDcont = v.findViewById(R.id.spDcont);
        spHcont = v.findViewById(R.id.spHcont);
        spLLcont = v.findViewById(R.id.spLLcont);
        spD = v.findViewById(R.id.spD);
        spH = v.findViewById(R.id.spH);
        spLL = v.findViewById(R.id.spLL);

        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(getContext(),
                R.array.mat_lg_type, R.layout.light_spin_cust);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);



        // The three unit popups work the same way: a pick stores its code in SD, SH or SLL, shows
        // the item title as the label, and calls solve at once so the metric result matches the
        // new unit.
        spDcont.setOnClickListener(view15 -> {
            //Creating the instance of PopupMenu
            PopupMenu popup = new PopupMenu(getContext(), spDcont);
            //Inflating the Popup using xml file
            popup.inflate(R.menu.size_hint_menu);

            //registering popup with OnMenuItemClickListener
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Only the cm, m and mm items are handled; returning false for any other item
                    // leaves the unit code and label unchanged.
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
                        default:
                            return false;
                    }
                }

            });

            popup.show();
        });

        spHcont.setOnClickListener(view15 -> {
            //Creating the instance of PopupMenu
            PopupMenu popup = new PopupMenu(getContext(), spHcont);
            //Inflating the Popup using xml file
            popup.inflate(R.menu.size_hint_menu);

            //registering popup with OnMenuItemClickListener
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.menu_cm:
                            SH = 2;
                            spH.setText(item.getTitle());
                            solve();
                            return true;
                        case R.id.menu_m:
                            SH = 1;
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

        spLLcont.setOnClickListener(view15 -> {
            //Creating the instance of PopupMenu
            PopupMenu popup = new PopupMenu(getContext(), spLLcont);
            //Inflating the Popup using xml file
            popup.inflate(R.menu.size_hint_menu);

            //registering popup with OnMenuItemClickListener
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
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
                        default:
                            return false;
                    }
                }

            });

            popup.show();
        });

        // создаем шторку сохранения
        save_calculation_layout = v.findViewById(R.id.save_calculation_layout);
        // Has to run before the save button can be tapped, because openSaveSheet reads
        // saveBottomSheet.
        createSaveSheet();
        ivSave = v.findViewById(R.id.ivSave);
        ivSave.setOnClickListener(view14 -> openSaveSheet());


        // Runs last, because changeMetric calls clean, which uses arrowToTop's listener, the
        // result views and all eight input fields set up above.
        setupMeasure();
        return v;
    }


    /**
     * Reuses a single SaveSheetFragment and swaps it into save_sheet_container through the
     * activity's fragment manager; any exception is printed and the sheet stays in its current
     * state.
     */
    private void openSaveSheet() {
        try {
            if (saveSheetFragment == null) {
                saveSheetFragment =
                        new SaveSheetFragment(this);
            }
            // Passes the current saveObject each time, so the sheet shows the latest calculation,
            // even after the mode changes.
            saveSheetFragment.setCalcObject(saveObject);
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.save_sheet_container, saveSheetFragment);
            ft.commit();
            // Hiding an already visible sheet before expanding it makes every open begin from the
            // hidden state.
            if (saveBottomSheet.getState() != BottomSheetBehavior.STATE_HIDDEN) {
                saveBottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
            AppGS.addEvent("story_param","save_story","open_sheet");

            saveBottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Attaches BottomSheetBehavior to the save layout and starts it hidden; the callback only logs
     * slide offsets.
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
     * Reads the default shared preferences: "metric_panel" (true when missing) shows or hides the
     * unit switch panel, and "metric" (defaulting to "si") picks the starting mode.
     */
    private void setupMeasure() {
        try {
            boolean start = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("metric_panel", true);
            String us = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("metric", "si");
            if (start) {
                measureCont.setVisibility(View.VISIBLE);
            } else {
                measureCont.setVisibility(View.GONE);
            }
            // Only the exact value "si" starts metric mode; any other stored string checks the
            // switch and starts imperial mode.
            if (us.equals("si")) {
                metricSwitch.setChecked(false);

            } else {
                metricSwitch.setChecked(true);
            }
            changeMetric();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Imperial calculation, run from usbutton: total volume first, then liquid and free volume if
     * a level is given, then mass if a density is given; each stage appends to result and copies
     * the text into saveObject.
     */
    public void solveft() {
        fD.clearFocus();
        fH.clearFocus();
        flevel.clearFocus();
        fdens.clearFocus();

        saveObject.clear();
        saveObject.setType_id(calc_type);
        // Recorded as the dimension code for diameter, height and level in imperial mode, in place
        // of the 1/2/3 codes the metric path stores.
        int cd = 9;
        if (FOOTRUN) {
            result.setText("");

            // Diameter and height are both required; if either is empty the result stays blank and
            // saveObject keeps only its type id.
            boolean vd = (fD.length() == 0);
            boolean vh = (fH.length() == 0);
            if (vd | vh){
                result.setText("");
                return;
            }
            d = ac.converter(view, fD.getText().toString());
            h = ac.converter(view, fH.getText().toString());
            saveObject.coneSet(fD.getText().toString(), fH.getText().toString());
            saveObject.setSize_d_dim(cd);
            saveObject.setSize_h_dim(cd);

            // sphr is computed once from height and diameter and reused by volsph here and by
            // sphh1 for the liquid volume.
            sphr = SolveSupport.sphr(this.h, this.d);

            volume = SolveSupport.volsph(this.h, this.sphr);
            // Dividing by 1728 and then 27 gives the yard figure, and 1.308 turns it into cubic
            // metres: a volume of 46656 gives volumeYD 1, volumeM3 about 0.7645 and volumeLt about
            // 764.5.
            volumeYD = volume / 1728f / 27f;
            volumeM3 = (float) (volumeYD / 1.308);
            volumeLt = volumeM3 * 1000f;
            resultText.setVisibility(View.GONE);
            arrowToTop.setVisibility(View.VISIBLE);
            // Scrolls to the result after each button press; the metric path does not scroll,
            // since it runs on every keystroke.
            arrowToRes.callOnClick();
            result.setText(getString(R.string.volume_uni_ft,
                    rs.nF(volumeYD, 3),
                    rs.nF(volumeM3, 3),
                    rs.nF(volumeLt, 1)
            ));
            saveObject.setResult(result.getText().toString());

            AppGS.addEvent("solve_param", "foot_func","solve_done");
            // Without a level the calculation ends with the total volume only, and the custom
            // keyboard is left as it is.
            if (flevel.length() == 0) {
                return;
            }

            ll = ac.converter(view, flevel.getText().toString());
            // A level above the height adds an error message after the volume text that is already
            // shown, and saveObject keeps the volume-only result.
            if (ll > h) {
                result.append(getString(R.string.volume_error));
                return;
            }
            saveObject.setSize_ll(flevel.getText().toString());
            saveObject.setSize_ll_dim(cd);

            // The liquid figures go through the same 1728, 27 and 1.308 chain as the total, and
            // free space is the total minus the liquid, worked out in yards.
            liquidvolume = SolveSupport.sphh1(ll, sphr);
            liquidvolumeYD = liquidvolume / 1728f / 27f;
            liquidvolumeM3 = (float) (liquidvolumeYD / 1.308);
            freeYD = volumeYD - liquidvolumeYD;
            freeM3 = (float) (freeYD / 1.308);
            // 201.974026 is the number of US gallons in a cubic yard, so the gallon figure starts
            // from liquidvolumeYD.
            liquidvolumeGal = (float) (liquidvolumeYD * 201.974026);
            result.append(getString(R.string.volume_tank_res2_ft,
                    rs.nF(liquidvolumeYD, 3),
                    rs.nF(liquidvolumeM3, 3),
                    rs.nF(liquidvolumeM3 * 1000f, 1),
                    rs.nF(liquidvolumeGal, 1),
                    rs.nF(freeYD, 3),
                    rs.nF(freeM3 * 1000f, 1)
            ));
            saveObject.setResult(result.getText().toString());

            // Density is optional; text that Float.parseFloat cannot read ends the method quietly,
            // leaving the liquid result shown.
            if (fdens.length() != 0) {
                try {
                    density = Float.parseFloat(fdens.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                saveObject.setDens(fdens.getText().toString());
                saveObject.setDens_dim(2);
                // Mass is liquid volume in yards times density, stored with density dimension 2
                // and shown with the liquid_mass_lb string.
                mass = liquidvolumeYD * density;
                result.append(getString(R.string.liquid_mass_lb, rs.nF(mass, 3)));
                saveObject.setResult(result.getText().toString());
            }
            // Only reached after the density step, so the keyboard is hidden only when a level was
            // given and it did not exceed the height.
            if (mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard();
        }
    }

    /**
     * Metric calculation, called by every metric text edit and every unit popup pick, and a no-op
     * in imperial mode; it follows the same volume, then level, then density order as solveft.
     */
    public void solve() {
        if (!FOOTRUN) {
            saveObject.clear();
            saveObject.setType_id(calc_type);

            result.setText("");
            boolean vd = (D.length() == 0);
            boolean vh = (H.length() == 0);
            // With either required field empty the result is blanked and the method stops, which
            // is what happens while clean empties the fields one by one.
            if (vd | vh) {
                result.setText("");
                return;
            }
            d = Float.parseFloat(D.getText().toString());
            h = Float.parseFloat(H.getText().toString());
            saveObject.coneSet(D.getText().toString(), H.getText().toString());

            // Has to run before sphr, so diameter and height reach SolveSupport in metres whatever
            // units the popups show.
            conversion();

            sphr = SolveSupport.sphr(this.h, this.d);
            volume = SolveSupport.volsph(this.h, this.sphr);
            // Volume here is in cubic metres; 264.172 and 219.969 are US and UK gallons per cubic
            // metre and 1.308 is cubic yards per cubic metre, so 1 m³ shows as 1000 L, 1.308 yd³,
            // 264.172 US gal and 219.969 UK gal.
            volumeGalUs = volume * 264.172f;
            volumeGalUk = volume * 219.969f;
            volumeYard = volume * 1.308f;
            resultText.setVisibility(View.GONE);
            arrowToTop.setVisibility(View.VISIBLE);
            result.setText(getString(R.string.volume_uni,
                    rs.nF(volume, 3),
                    rs.nF(volume * 1000f, 1),
                    rs.nF(volumeYard, 3),
                    rs.nF(volumeGalUs, 3),
                    rs.nF(volumeGalUk, 3)));
            saveObject.setResult(result.getText().toString());
            // The density field is only read when a level is also present.
            if (level.length() == 0) {
                return;
            }
            ll = Float.parseFloat(level.getText().toString());
            saveObject.setSize_ll(level.getText().toString());
            // The level is converted to metres before the comparison so it matches h, which
            // conversion has already converted: H 150 with cm gives h 1.5, and level 2 with m
            // gives ll 2, which is above 1.5.
            convlevel();
            // Unlike the imperial path, the error replaces the whole result text, including the
            // volume just shown.
            if (ll > h) {
                result.setText(R.string.volume_error);
                return;
            }
            liquidvolume = SolveSupport.sphh1(ll, sphr);
            // Free space is the total minus the liquid volume, in cubic metres, and both are also
            // shown in litres by multiplying by 1000.
            free = volume - liquidvolume;
            liquidvolumeGal = (float) (liquidvolume * 264.172);
            result.append(getString(R.string.volume_tank_res2,
                    rs.nF(liquidvolume, 3),
                    rs.nF(liquidvolume * 1000f, 3),
                    rs.nF(liquidvolumeGal, 1),
                    rs.nF(free, 3),
                    rs.nF(free * 1000f, 3)));
            saveObject.setResult(result.getText().toString());
            // Mass is liquid cubic metres times the density as typed, stored with density
            // dimension 1.
            if (dens.length() != 0) {
                density = Float.parseFloat(dens.getText().toString());
                saveObject.setDens(dens.getText().toString());
                saveObject.setDens_dim(1);
                mass = liquidvolume * density;
                result.append(getString(R.string.liquid_mass, rs.nF(mass, 3)));
                saveObject.setResult(result.getText().toString());
            }
        }
    }


    /**
     * Scales d and h down to metres from their unit codes and records both codes on saveObject;
     * for example D 250 with SD 2 gives 2.5, and with SD 3 gives 0.25, while code 1 leaves the
     * value unchanged.
     */
    public void conversion() {
        if (SD == 2) {
            d = d / 100f;
        }
        if (SD == 3) {
            d = d / 1000f;
        }

        if (SH == 2) {
            h = h / 100f;
        }
        if (SH == 3) {
            h = h / 1000f;
        }
        saveObject.coneSetDim(SD, SH);
    }

    /**
     * Same scaling for the level alone, using SLL, and it records that code as the level's
     * dimension.
     */
    public void convlevel() {
        if (SLL == 2) {
            ll = ll / 100f;
        }
        if (SLL == 3) {
            ll = ll / 1000f;
        }
        saveObject.setSize_ll_dim(SLL);
    }


    public void cleanall(View v) {
        clean();
    }

    /**
     * Empties the inputs of both modes and the result, scrolls to the top and shows resultText
     * again; each metric field that is cleared triggers solve through its watcher.
     */
    public void clean() {
        // Calling the arrow's click handler reuses its posted scroll-to-top instead of repeating
        // that code.
        arrowToTop.callOnClick();
        D.setText("");
        H.setText("");
        level.setText("");
        dens.setText("");
        fD.setText("");
        fH.setText("");
        flevel.setText("");
        fdens.setText("");
        result.setText("");
        resultText.setVisibility(View.VISIBLE);
    }

    /**
     * Applies the switch state: it sets the measure on saveObject, clears everything, switches
     * layouts through hp.tabchange, sets FOOTRUN and recolours the two mode labels; exceptions are
     * printed and the rest of the switch is skipped.
     */
    public void changeMetric() {
        try {
            if (metricSwitch.isChecked()) {
                saveObject.setMeasure("imp");
                // FOOTRUN still holds the old mode while clean runs, so the metric solve calls
                // triggered by clearing see the previous setting.
                clean();
                hp.tabchange(getContext(), true, uslay, metriclay, usbutton);
                FOOTRUN = true;
                IS.wbTf(tvSystemImp);
                IS.tfWL(tvSystemMetr);
                tvSystemImp.setTextColor(Color.parseColor("#ccbe43"));
                tvSystemMetr.setTextColor(Color.parseColor("#F5F3F3"));

                AppGS.addEvent("solve_param", "foot_func","switch_done");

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
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Every edit to any of the four metric fields recalculates at once; the other two TextWatcher
     * methods are left empty.
     */
    @Override
    public void afterTextChanged(Editable s) {
        solve();
    }

    /**
     * Called by SaveSheetFragment through its CallBack to hide the sheet without removing the
     * fragment.
     */
    @Override
    public void closeSaveSheet() {
        saveBottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
    }


    // ####################################
    // Subscriptions params
    // ####################################
    private void onSubsParamsGet(String subsParam) {
        // Any of the three subscription names shows the active-subscription panel with its label,
        // and an empty string shows the purchase offer and links its button to the purchase
        // screen; other values change nothing, and a null string would throw NullPointerException
        // from the switch.
        switch (subsParam) {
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
            case "":
                Timber.d("CILINDR_FRAG -> no subs for this user");
                purchaseNotCont.setVisibility(View.VISIBLE);
                purchaseTryBtn.setOnClickListener(view -> Navigation.findNavController(rootView).navigate(R.id.action_volumeSpher_to_purchaseFrag));
                break;

        }
    }
}

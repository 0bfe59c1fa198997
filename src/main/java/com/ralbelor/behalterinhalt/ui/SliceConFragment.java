/*
 * Calculates the volume of a vessel given by two diameters and a height, plus the liquid volume,
 * free space and liquid mass for an optional fill level and density, and shows the results as
 * formatted text. Metric inputs recompute on every keystroke through the TextWatcher callbacks
 * into solve(), after conversion() and convlevel() scale centimetre or millimetre values to
 * metres. Imperial inputs are parsed by AmericanConverter and computed only when the imperial
 * button runs solveft(). Both paths refill the shared Calc object, which the save bottom sheet
 * receives when opened. The measure switch, restored from preferences, decides which input panel
 * is shown and whether solve() does any work.
 */
package com.ralbelor.behalterinhalt.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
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
 * Fragment for the two-diameter volume screen; it is its own TextWatcher for the metric fields and
 * the callback that SaveSheetFragment uses to close the save sheet.
 */
public class SliceConFragment extends Fragment implements TextWatcher, SaveSheetFragment.CallBack, Injectable {

    private View view;
    private EditText fD1, fD2, fH, flevel, fdens;
    EditText D1, D2, H, level, dens;
    TextInputLayout tiW1, tiW2, tiW3, tiW4, tiW5;
    private TextView result;


    private CustomKeyboard mCustomKeyboard;
    private AmericanConverter americanConverter;
    private InterfaceSupport interfaceSupport;
    private Helpfull helpfullTool;
    private SolveSupport solveSupport;

    private LinearLayout uslay, metriclay;
    TextView resultText;
    NestedScrollView activityMainCont;
    ConstraintLayout measureCont;
    ToggleButton metricSwitch;
    TextView tvSystemMetr, tvSystemImp;
    ImageView arrowToTop, arrowToRes;
    private RelativeLayout mainbg;
    private TextView usbutton, mon;

    private View spD1cont, spD2cont, spHcont, spLLcont;
    TextView spD1, spD2, spH, spLL;
    /**
     * Type id written into the Calc object at the start of every solve() and solveft() run, so
     * saved records carry it.
     */
    private int calc_type = 1007;
    private CardView cleanBtn, ivSave;
    private ImageView calcBtn;
    /**
     * True while the imperial panel is active, which turns solve() into a no-op so that only
     * solveft() produces results.
     */
    private Boolean FOOTRUN = false;

    private BottomSheetBehavior saveBottomSheet;
    private LinearLayout save_calculation_layout;
    private SaveSheetFragment saveSheetFragment;
    private ResultConverter resultConverter = new ResultConverter();
    private ImageView backBtn;
    private TextView purchaseTryBtn, purchaseActiveName;
    private View rootView;
    private ConstraintLayout purchaseNotCont, purchaseExistCont;
    /**
     * Collects the inputs, their unit codes, the measure system and the result text of the latest
     * calculation; each solve run clears it first, and openSaveSheet() hands it to the save sheet.
     */
    private Calc saveObject;

    public static final String ARG_REVEAL_START_LOCATION = "reveal_start_location";
    private static final Interpolator INTERPOLATOR = new DecelerateInterpolator();

    /**
     * Unit codes chosen from the size popups: 1 leaves a value as metres, 2 divides it by 100 and
     * 3 divides it by 1000 in conversion() and convlevel().
     */
    int SD1 = 1, SD2 = 1, SH = 1, SLL = 1;
    double mil = 1000000;
    public String valute;



    float d1, d2, h, ll, e, density, liquidvolume, p, r1, r2, mass, tank, free, r, length, fd1, fd2, fh, fll, freeYD, freeM3;
    float diameter, volume, volumeYard, volumeM3, volumeYD, volumeGalUs, volumeGalUk, liquidvolumeGal, volumeLt, liquidvolumeM3, liquidvolumeYD, f;


    public SaveShareViewModel saveShareViewModel;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;



    public SliceConFragment() {
    }

    /**
     * Inflates the layout, looks up every view, wires the listeners and ends with setupMeasure(),
     * which must come last because changeMetric() touches views found above.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.volume_slice_con2, container, false);
        rootView = view;
        // The view model comes from the injected factory, so viewModelFactory has to be set before
        // this runs.
        saveShareViewModel = ViewModelProviders.of(this, viewModelFactory).get(SaveShareViewModel.class);

        purchaseNotCont = view.findViewById(R.id.purchase_not_cont);
        purchaseExistCont = view.findViewById(R.id.purchase_exist_cont);
        purchaseTryBtn = view.findViewById(R.id.purchase_try_btn);
        purchaseActiveName = view.findViewById(R.id.purchase_active_name);



        // Subscription state is read once during view creation; later changes are not shown until
        // the view is recreated.
        onSubsParamsGet(saveShareViewModel.getSubscriptionsParams());



        saveObject = new Calc();

        cleanBtn = view.findViewById(R.id.clean_btn);
        cleanBtn.setOnClickListener(view1 -> {
            AppGS.addEvent("story_param", "calc_story", "clean_click");
            clean();
        });

        americanConverter = new AmericanConverter();
        interfaceSupport = new InterfaceSupport(getContext());
        helpfullTool = new Helpfull();
        solveSupport = new SolveSupport();


        calcBtn = view.findViewById(R.id.calcBtn);
        calcBtn.setOnClickListener(view12 -> Navigation.findNavController(view)
                .navigate(R.id.action_volumeSliceCon_to_calcFrag));



        // Only the imperial fields use the custom keyboard; the metric fields keep the standard
        // input.
        mCustomKeyboard = new CustomKeyboard(this, view, R.id.keyboardview, R.xml.ftkbd);
        mCustomKeyboard.registerEditText(R.id.fD1);
        mCustomKeyboard.registerEditText(R.id.fD2);
        mCustomKeyboard.registerEditText(R.id.fH);
        mCustomKeyboard.registerEditText(R.id.flevel);
        mCustomKeyboard.registerEditText(R.id.fdens);


        metriclay = view.findViewById(R.id.metriclay);

        uslay = view.findViewById(R.id.uslay);
        usbutton = view.findViewById(R.id.usbutton);
        interfaceSupport.wbTf(usbutton);
        // The imperial panel has no text watcher, so its results appear only when this button is
        // pressed.
        usbutton.setOnClickListener(view13 -> solveft());

        backBtn = view.findViewById(R.id.back_btn);
        backBtn.setOnClickListener(view14 -> Navigation.findNavController(view)
                .navigateUp());

        activityMainCont = view.findViewById(R.id.activityMainCont);


        tvSystemMetr = view.findViewById(R.id.tvSystemMetr);
        tvSystemImp = view.findViewById(R.id.tvSystemImp);
        metricSwitch = view.findViewById(R.id.metricSwitch);

        // The switch is handled on click, and setupMeasure() also calls changeMetric() directly
        // after setting the checked state from preferences.
        metricSwitch.setOnClickListener(view15 -> changeMetric());


        //textview W 1,2,3,4,5 //
        tiW1 = view.findViewById(R.id.tiW1);
        interfaceSupport.tfWL(tiW1);
        tiW2 = view.findViewById(R.id.tiW2);
        interfaceSupport.tfWL(tiW2);
        tiW3 = view.findViewById(R.id.tiW3);
        interfaceSupport.tfWL(tiW3);
        tiW4 = view.findViewById(R.id.tiW4);
        interfaceSupport.tfWL(tiW4);
        tiW5 = view.findViewById(R.id.tiW5);
        interfaceSupport.tfWL(tiW5);

        //fedtext
        fD1 = view.findViewById(R.id.fD1);
        interfaceSupport.tfWL(fD1);
        fD2 = view.findViewById(R.id.fD2);
        interfaceSupport.tfWL(fD2);
        fH = view.findViewById(R.id.fH);
        interfaceSupport.tfWL(fH);
        flevel = view.findViewById(R.id.flevel);
        interfaceSupport.tfWL(flevel);
        fdens = view.findViewById(R.id.fdens);
        interfaceSupport.tfWL(fdens);

        D1 = view.findViewById(R.id.D1);
        interfaceSupport.tfWL(D1);
        D2 = view.findViewById(R.id.D2);
        interfaceSupport.tfWL(D2);
        H = view.findViewById(R.id.H);
        interfaceSupport.tfWL(H);
        level = view.findViewById(R.id.level);
        interfaceSupport.tfWL(level);
        dens = view.findViewById(R.id.dens);
        interfaceSupport.tfWL(dens);


        // EdtextFil1 is added before the fragment itself, so on each change it is called ahead of
        // this fragment's afterTextChanged() and its solve().
        D1.addTextChangedListener(new EdtextFil1(D1));
        D1.addTextChangedListener(this);
        D2.addTextChangedListener(new EdtextFil1(D2));
        D2.addTextChangedListener(this);
        H.addTextChangedListener(new EdtextFil1(H));
        H.addTextChangedListener(this);
        level.addTextChangedListener(new EdtextFil1(level));
        level.addTextChangedListener(this);
        dens.addTextChangedListener(new EdtextFil1(dens));
        dens.addTextChangedListener(this);


        resultText = view.findViewById(R.id.resultText);
        interfaceSupport.wbTf(resultText);
        result = view.findViewById(R.id.result);
        interfaceSupport.tfWL(result);

        measureCont = view.findViewById(R.id.measureCont);

        arrowToTop = view.findViewById(R.id.arrowToTop);
        arrowToRes = view.findViewById(R.id.arrowToRes);

        // Posting the scroll lets it run on a later pass of the UI thread rather than inside the
        // click handling.
        arrowToRes.setOnClickListener(view16 -> activityMainCont.post(() -> activityMainCont.fullScroll(View.FOCUS_DOWN)));
        // NestedScrollView.fullScroll() scrolls down only for FOCUS_DOWN and to the top for any
        // other direction, so FOCUS_FORWARD brings the view back to the top.
        arrowToTop.setOnClickListener(view17 -> activityMainCont.post(() -> activityMainCont.fullScroll(View.FOCUS_FORWARD)));

        //SPINNERS D1 D2 H LL
        spD1cont = view.findViewById(R.id.spD1cont);
        spD2cont = view.findViewById(R.id.spD2cont);
        spHcont = view.findViewById(R.id.spHcont);
        spLLcont = view.findViewById(R.id.spLLcont);

        spD1 = view.findViewById(R.id.spD1);
        spD2 = view.findViewById(R.id.spD2);
        spH = view.findViewById(R.id.spH);
        spLL = view.findViewById(R.id.spLL);


        // Each of the four size popups follows the same pattern: the chosen menu item sets the
        // field's unit code (menu_m gives 1, menu_cm gives 2, menu_mm gives 3), copies its title
        // to the label and recomputes at once; an unknown item returns false and changes nothing.
        spD1cont.setOnClickListener(view18 -> {
            PopupMenu popupMenu = new PopupMenu(getContext(), spD1cont);
            popupMenu.inflate(R.menu.size_hint_menu);
            popupMenu.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    case R.id.menu_cm:
                        SD1 = 2;
                        spD1.setText(item.getTitle());
                        solve();
                        return true;
                    case R.id.menu_m:
                        SD1 = 1;
                        spD1.setText(item.getTitle());
                        solve();
                        return true;
                    case R.id.menu_mm:
                        SD1 = 3;
                        spD1.setText(item.getTitle());
                        solve();
                        return true;
                }
                return false;
            });
            popupMenu.show();
        });

        spD2cont.setOnClickListener(view1 -> {
            PopupMenu popupMenu = new PopupMenu(getContext(), spD2cont);
            popupMenu.inflate(R.menu.size_hint_menu);
            popupMenu.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    case R.id.menu_cm:
                        SD2 = 2;
                        spD2.setText(item.getTitle());
                        solve();
                        return true;
                    case R.id.menu_m:
                        SD2 = 1;
                        spD2.setText(item.getTitle());
                        solve();
                        return true;
                    case R.id.menu_mm:
                        SD2 = 3;
                        spD2.setText(item.getTitle());
                        solve();
                        return true;
                }
                return false;
            });
            popupMenu.show();
        });

        spHcont.setOnClickListener(view19 -> {
            PopupMenu popupMenu = new PopupMenu(getContext(), spHcont);
            popupMenu.inflate(R.menu.size_hint_menu);
            popupMenu.setOnMenuItemClickListener(item -> {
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
                }
                return false;
            });
            popupMenu.show();
        });

        spLLcont.setOnClickListener(view110 -> {
            PopupMenu popupMenu = new PopupMenu(getContext(), spLLcont);
            popupMenu.inflate(R.menu.size_hint_menu);
            popupMenu.setOnMenuItemClickListener(item -> {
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
            });
            popupMenu.show();
        });


        //END SPINNERS

        save_calculation_layout = view.findViewById(R.id.save_calculation_layout);
        // Must run after save_calculation_layout is found, since the sheet behavior is taken from
        // that view.
        createSaveSheet();

        ivSave = view.findViewById(R.id.ivSave);
        ivSave.setOnClickListener(view111 -> openSaveSheet());

        // Restores the panel visibility and measure system from preferences and shows the matching
        // input panel.
        setupMeasure(); // --> переключение единичек
        return view;
    }


    /**
     * Shows the save sheet for the current results; one SaveSheetFragment instance is created on
     * first use and reused, with the latest Calc object passed in on each open.
     */
    private void openSaveSheet() {
        try {
            if (saveSheetFragment == null) {
                saveSheetFragment = new SaveSheetFragment(this);
            }
            saveSheetFragment.setCalcObject(saveObject);

            // Replacing rather than adding means the container never holds more than the one sheet
            // fragment from this transaction.
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.save_sheet_container, saveSheetFragment);
            transaction.commit();

            // A visible sheet is first set hidden and then expanded below, so every open ends in
            // the expanded state; any exception in this method is printed and not rethrown.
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
     * Attaches the bottom sheet behavior to the save layout and starts it hidden, so it appears
     * only through openSaveSheet() and is hidden again by closeSaveSheet().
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
                //just log value
                Log.d("WALL_LIST", "onSlide:" + slideOffset);
            }
        });
    }


    /**
     * Reads the panel and measure preferences and applies them; a failure is printed and leaves
     * the layout's defaults in place.
     */
    private void setupMeasure() {
        try {
            // With no stored value the measure panel is shown and the metric system is used.
            boolean sw_switch = PreferenceManager
                    .getDefaultSharedPreferences(getContext()).getBoolean("metric_panel", true);
            String sw_mertic = PreferenceManager
                    .getDefaultSharedPreferences(getContext()).getString("metric", "si");

            if (sw_switch) {
                measureCont.setVisibility(View.VISIBLE);
            } else measureCont.setVisibility(View.GONE);

            // Any stored value other than "si" selects the imperial system.
            if (sw_mertic.equals("si")) metricSwitch.setChecked(false);
            else metricSwitch.setChecked(true);


            // Applied directly because setChecked() does not fire the switch's click listener.
            changeMetric();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Imperial calculation triggered by the button: parses the three sizes with AmericanConverter,
     * computes the volume and appends the liquid and mass results when the level, and then the
     * density, are given.
     */
    public void solveft() {

        fD1.clearFocus();
        fD2.clearFocus();
        fH.clearFocus();
        flevel.clearFocus();
        fdens.clearFocus();

        // Clearing the record first keeps values from an earlier run out of this result.
        saveObject.clear();
        saveObject.setType_id(calc_type);

        result.setText("");

        // The non-short-circuit OR checks all three required fields; if any is empty the result
        // stays blank and nothing else runs.
        if (fD1.length() == 0 | fD2.length() == 0 | fH.length() == 0) {
            result.setText("");
        } else {

            // Every imperial size is stored with dimension code 9 below instead of a unit choice.
            fd1 = americanConverter.converter(view, fD1.getText().toString());
            fd2 = americanConverter.converter(view, fD2.getText().toString());
            fh = americanConverter.converter(view, fH.getText().toString());

            saveObject.sliceConSet(fD1.getText().toString(), fD2.getText().toString(), fH.getText().toString());
            saveObject.setSize_d_dim(9);
            saveObject.setSize_dd_dim(9);
            saveObject.setSize_h_dim(9);

            // The volume helper works on radii, so each diameter is halved first.
            r1 = fd1 / 2;
            r2 = fd2 / 2;

            volume = SolveSupport.volslcone(fh, r1, r2);
            // Dividing by 1728 and then 27 treats the computed volume as cubic inches and gives
            // cubic yards; for example 46656 gives 27 and then 1 yd³, which / 1.308 is about
            // 0.7645 m³ and, times 1000, 764.5 litres.
            volumeYD = volume / 1728 / 27;
            volumeM3 = (float) (volumeYD / 1.308);
            volumeLt = volumeM3 * 1000;


            resultText.setVisibility(View.GONE);
            arrowToTop.setVisibility(View.VISIBLE);
            arrowToRes.callOnClick();


            result.setText(getString(R.string.volume_uni_ft,
                    resultConverter.nF(volumeYD, 3),
                    resultConverter.nF(volumeM3, 3),
                    resultConverter.nF(volumeLt, 1)));
            saveObject.setResult(result.getText().toString());

            AppGS.addEvent("solve_param", "foot_func", "solve_done");

            // The level block runs only when a level is entered; a level above the height appends
            // the error text under the volume result and skips the liquid and mass lines.
            if (!(flevel.length() == 0)) {
                fll = americanConverter.converter(view, flevel.getText().toString());
                if (fll > fh) {
                    result.append(getString(R.string.volume_error));
                } else {
                    saveObject.setSize_ll(flevel.getText().toString());
                    saveObject.setSize_ll_dim(9);

                    liquidvolume = SolveSupport.llslcone(fh, r1, r2, fll);
                    liquidvolumeYD = liquidvolume / 1728 / 27;
                    liquidvolumeM3 = (float) (liquidvolumeYD / 1.308);

                    // Free space is the total minus the liquid volume; the factor 201.974026 turns
                    // cubic yards into US gallons.
                    freeYD = volumeYD - liquidvolumeYD;
                    freeM3 = (float) (freeYD / 1.308);
                    liquidvolumeGal = (float) (liquidvolumeYD * 201.974026);
                    result.append(getString(R.string.volume_tank_res2_ft,
                            resultConverter.nF(liquidvolumeYD, 3),
                            resultConverter.nF(liquidvolumeM3, 3),
                            resultConverter.nF(liquidvolumeM3 * 1000, 1),
                            resultConverter.nF(liquidvolumeGal, 1),
                            resultConverter.nF(freeYD, 3),
                            resultConverter.nF(freeM3 * 1000, 1)));
                    saveObject.setResult(result.getText().toString());


                    free = volume - liquidvolume;
                    if (!(fdens.length() == 0)) {
                        // Density is applied per cubic yard, because mass = yd³ × density. Text
                        // that is not a number adds no mass line.
                        try {
                            density = Float.parseFloat(fdens.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        saveObject.setDens(fdens.getText().toString());
                        saveObject.setDens_dim(2);
                        mass = liquidvolumeYD * density;


                        result.append(getString(R.string.liquid_mass_lb, resultConverter.nF(mass, 3)));
                        saveObject.setResult(result.getText().toString());
                    }
                    // Returning early in the density step above also skips this keyboard hide.
                    if (mCustomKeyboard.isCustomKeyboardVisible()) {
                        mCustomKeyboard.hideCustomKeyboard();
                    }
                }
            }
        }
    }

    /**
     * Metric calculation run on each text change and each unit change: parses the inputs, scales
     * them to metres, shows the volume, then the liquid and free volume if a level is set, then
     * the mass if a density is set.
     */
    public void solve() {
        saveObject.clear();
        saveObject.setType_id(calc_type);
        // In imperial mode the record is still cleared and typed above, but no result is computed
        // here.
        if (!FOOTRUN) {

            result.setText("");

            if (D1.length() == 0 | D2.length() == 0 | H.length() == 0) {
                result.setText("");
            } else {


                // Parsing relies on the fields holding numeric text; an empty field never reaches
                // this point because of the check above.
                d1 = Float.parseFloat(D1.getText().toString());
                d2 = Float.parseFloat(D2.getText().toString());
                h = Float.parseFloat(H.getText().toString());

                saveObject.sliceConSet(D1.getText().toString(), D2.getText().toString(), H.getText().toString());


                // Must come after parsing and before the radii are taken, since it rescales d1, d2
                // and h in place to metres.
                conversion();

                r1 = d1 / 2;
                r2 = d2 / 2;

                // The volume is in cubic metres; with volume = 2 the lines show 2000 litres, 2.616
                // yd³, 528.344 US gallons and 439.938 UK gallons.
                volume = SolveSupport.volslcone(h, r1, r2);
                volumeGalUs = 264.172F * volume;
                volumeGalUk = 219.969F * volume;
                volumeYard = volume * 1.308F;


                resultText.setVisibility(View.GONE);
                arrowToTop.setVisibility(View.VISIBLE);

                result.setText(getString(R.string.volume_uni,
                        resultConverter.nF(volume, 3),
                        resultConverter.nF((volume) * 1000, 1),
                        resultConverter.nF(volumeYard, 3),
                        resultConverter.nF(volumeGalUs, 3),
                        resultConverter.nF(volumeGalUk, 3)));
                saveObject.setResult(result.getText().toString());


                // Without a level only the volume lines are shown.
                if (level.length() == 0) {
                    return;
                } else {
                    ll = Float.parseFloat(level.getText().toString());
                    saveObject.setSize_ll(level.getText().toString());
                    // The level is scaled to metres before it is compared with h, which is already
                    // in metres; for example 50 cm with SLL = 2 becomes 0.5 and passes against a 1
                    // m height.
                    convlevel();
                    // Unlike the imperial path, an over-height level replaces the whole result
                    // with the error text.
                    if (ll > h) {result.setText(R.string.volume_error); return;} else {
                        liquidvolume = SolveSupport.llslcone(h, r1, r2, ll);
                        free = volume - liquidvolume;


                        liquidvolumeGal = (float) (liquidvolume * 264.172);

                        result.append(getString(R.string.volume_tank_res2,
                                resultConverter.nF(liquidvolume, 3),
                                resultConverter.nF(liquidvolume * 1000, 3),
                                resultConverter.nF(liquidvolumeGal, 1),
                                resultConverter.nF(free, 3),
                                resultConverter.nF(free * 1000, 3)));
                        saveObject.setResult(result.getText().toString());


                        // The density is read only when a valid level has produced a liquid
                        // volume.
                        if (dens.length() == 0) {
                            return;
                        } else {
                            density = Float.parseFloat(dens.getText().toString());
                            saveObject.setDens(dens.getText().toString());
                            saveObject.setDens_dim(1);
                            // The mass is liquid cubic metres times density, so the density is
                            // taken per cubic metre.
                            mass = liquidvolume * density;
                            result.append(getString(R.string.liquid_mass, resultConverter.nF(mass, 3)));
                            saveObject.setResult(result.getText().toString());
                        }


                    }
                }

            }
        }
    }

    /**
     * Scales the two diameters and the height from the chosen units to metres; code 1 or any other
     * value leaves a value unchanged, so 150 with SD1 = 3 becomes 0.15, and the unit codes are
     * recorded in the Calc object.
     */
    public void conversion() {
        switch (SD1) {
            case 2:
                d1 = d1 / 100;
                break;
            case 3:
                d1 = d1 / 1000;
                break;
        }
        switch (SD2) {
            case 2:
                d2 = d2 / 100;
                break;
            case 3:
                d2 = d2 / 1000;
                break;
        }
        switch (SH) {
            case 2:
                h = h / 100;
                break;
            case 3:
                h = h / 1000;
                break;
        }

        saveObject.sliceConSetDim(SD1, SD2, SH);
    }


    /**
     * Same scaling for the fill level using SLL, and records its unit code in the Calc object.
     */
    public void convlevel() {
        switch (SLL) {
            case 2:
                ll = ll / 100;
                break;
            case 3:
                ll = ll / 1000;
                break;
        }
        saveObject.setSize_ll_dim(SLL);
    }


    public void cleanall(View view13) {
        clean();
    }


    /**
     * Scrolls to the top and empties every input of both panels and the result, then shows the
     * hint text again.
     */
    public void clean() {
        arrowToTop.callOnClick();
        fD1.setText("");
        fD2.setText("");
        fH.setText("");
        flevel.setText("");
        fdens.setText("");
        // Clearing the metric fields fires the text watcher, so solve() runs for each of them and
        // finds the required fields empty.
        D1.setText("");
        D2.setText("");
        H.setText("");
        level.setText("");
        dens.setText("");

        result.setText("");
        resultText.setVisibility(View.VISIBLE);
    }

    /**
     * Switches between the imperial and metric panels from the switch state, clearing all inputs
     * first, setting FOOTRUN to match and highlighting the active system label; any exception is
     * printed.
     */
    public void changeMetric() {
        try {
            if (metricSwitch.isChecked()) {
                saveObject.setMeasure("imp");
                clean();
                helpfullTool.tabchange(getContext(), true, uslay, metriclay, usbutton);
                // Set after clean(), whose text changes call solve() while FOOTRUN still holds its
                // old value.
                FOOTRUN = true;

                interfaceSupport.wbTf(tvSystemImp);
                interfaceSupport.tfWL(tvSystemMetr);
                tvSystemImp.setTextColor(Color.parseColor("#ccbe43"));
                tvSystemMetr.setTextColor(Color.parseColor("#F5F3F3"));

                AppGS.addEvent("solve_param", "foot_func", "switch_done");

                helpfullTool.footsolve_show(getContext());


            } else {
                clean();
                saveObject.setMeasure("metr");
                helpfullTool.tabchange(getContext(), false, uslay, metriclay, usbutton);
                // Set after clean() here as well, so the metric fields were already emptied before
                // solve() becomes active again.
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
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Every edit of a metric field recomputes the whole result through solve().
     */
    @Override
    public void afterTextChanged(Editable editable) {
        solve();
    }

    /**
     * Called by SaveSheetFragment to hide the sheet that openSaveSheet() expanded.
     */
    @Override
    public void closeSaveSheet() {
        saveBottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
    }



    /**
     * Shows the subscription area for the stored plan string; an empty string means no
     * subscription and shows the offer with a button to the purchase screen.
     */
    private void onSubsParamsGet(String subs_params) {
        switch (subs_params) {
            // An empty plan string shows the purchase offer, and its button navigates from the
            // root view kept during onCreateView().
            case "":
                Timber.d("CILINDR_FRAG -> no subs for this user");
                purchaseNotCont.setVisibility(View.VISIBLE);
                purchaseTryBtn.setOnClickListener(v -> Navigation.findNavController(rootView)
                        .navigate(R.id.action_volumeSliceCon_to_purchaseFrag));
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
            // Any other plan string shows neither the purchase offer nor the active plan area.
            default:
                break;
        }
    }

}

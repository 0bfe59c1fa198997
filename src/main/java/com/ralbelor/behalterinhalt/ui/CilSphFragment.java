/*
 * Computes the volume of a tank from a diameter and two heights, and optionally the liquid volume,
 * free volume and liquid mass from a fill level and density, showing all figures as one formatted
 * text. There are two input panels: the metric fields recompute through solve() on every edit and
 * every unit-menu change, while the imperial fields compute through solveft() only on a button
 * press and only when FOOTRUN is set by changeMetric(). Both paths share the d, h1, h2, ll and
 * sphr fields and pass them to SolveSupport. Both also rebuild saveObject, which openSaveSheet()
 * hands to a SaveSheetFragment in a bottom sheet. onCreateView() wires everything and ends with
 * setupMeasure(), which picks the panel from preferences.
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
import com.ralbelor.behalterinhalt.app.AppGS;
import com.ralbelor.behalterinhalt.dependency.Injectable;
import com.ralbelor.behalterinhalt.obj.Calc;
import com.ralbelor.behalterinhalt.ui.sheets.SaveSheetFragment;
import com.ralbelor.behalterinhalt.volumes.viewmodels.SaveShareViewModel;

import javax.inject.Inject;

import timber.log.Timber;

public class CilSphFragment extends Fragment implements TextWatcher, SaveSheetFragment.CallBack, Injectable {

    public SaveShareViewModel saveShareViewModel;
    float freeYD;
    float freeM3;
    float volumeYard;
    float liquidvolumeYD;
    float liquidvolumeM3;
    float liquidvolumeGal;

    /**
     * Gate for solveft: changeMetric sets it true only while the switch selects the imperial
     * panel, and while it is false the foot button does nothing.
     */
    Boolean FOOTRUN = false;

    float volume;
    float volumeYD;
    float volumeM3;
    float volumeLt;
    float volumeGalUs;
    float volumeGalUk;

    TextView result;
    ResultConverter rs = new ResultConverter();

    /**
     * Working dimensions shared by solve, solveft, conversion and convlevel; conversion and
     * convlevel rescale d, h1, h2 and ll in place, so these hold converted values only after those
     * calls.
     */
    float d, h1, h2, ll;
    float sphr;
    float p;
    float e, f;
    float tank;

    float r;
    float length;
    float diameter;
    private BottomSheetBehavior saveBottomSheet;
    // 1 = м  2 = см  3 = мм

    int SD = 1;
    /**
     * These use the same 1/2/3 unit codes as SD, one each for the two heights and the level; each
     * changes only through its popup menu and is read by conversion or convlevel.
     */
    int SH1 = 1;
    int SH2 = 1;
    int SLL = 1;



    SolveSupport ss;
    TextView spD, spH1, spH2, spLL;
    View spDcont, spH1cont, spH2cont, spLLcont;
    EditText D, H1, H2, level, dens;
    EditText fD, fH1, fH2, flevel, fdens;
    TextInputLayout tiW1, tiW2, tiW3, tiW4, tiW5;
    ToggleButton metricSwitch;
    TextView tvSystemMetr, tvSystemImp;
    ConstraintLayout measureCont;
    TextView usbutton;
    TextView resultText;
    TextView mon;
    RelativeLayout mainbg;
    ImageView arrowToTop;
    ImageView arrowToRes;
    float liquidvolume;
    double mil = 1000000;
    float free;
    float density;
    float mass;

    NestedScrollView activityMainCont;

    // тип расчета
    private int calc_type = 1012;
    AmericanConverter ac;
    Helpfull hp;
    LinearLayout uslay, metriclay;
    InterfaceSupport IS;
    private View rootView;

    View view;
    private InterstitialAd mInterstitialAd;

    CustomKeyboard mCustomKeyboard;
    private ImageView calcBtn;
    private ImageView backBtn;
    private CardView ivSave;
    private LinearLayout save_calculation_layout;
    private CardView cleanBtn;
    private SaveSheetFragment saveSheetFragment;

    private TextView purchaseTryBtn;
    private ConstraintLayout purchaseNotCont;
    private ConstraintLayout purchaseExistCont;
    private TextView purchaseActiveName;
    public String valute;

    /**
     * Record of the current calculation: every solve or solveft run clears it, then fills in the
     * type, the raw input strings, the unit codes and the result text as shown, and openSaveSheet
     * hands this same instance to the save sheet.
     */
    private Calc saveObject;


    /**
     * Finds all views, attaches their listeners and returns the inflated root. viewModelFactory
     * must already be injected, because it is read here to build saveShareViewModel. Order matters
     * at the end: createSaveSheet must run before any click can open the sheet, and setupMeasure
     * comes last because changeMetric and clean use fields, labels and layouts found earlier in
     * this method.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.volume_cil_sph2, container, false);
        rootView = root;

        //подписки

        saveShareViewModel = ViewModelProviders.of(this, viewModelFactory).get(SaveShareViewModel.class);

        saveShareViewModel.showToast();

        saveObject = new Calc();


        purchaseNotCont = root.findViewById(R.id.purchase_not_cont);
        purchaseExistCont = root.findViewById(R.id.purchase_exist_cont);
        purchaseTryBtn = root.findViewById(R.id.purchase_try_btn);
        purchaseActiveName = root.findViewById(R.id.purchase_active_name);

        // The subscription string from the view model decides which purchase container becomes
        // visible; see onSubsParamsGet.
        onSubsParamsGet(saveShareViewModel.getSubscriptionsParams());


        cleanBtn = root.findViewById(R.id.clean_btn);
        // Clearing also empties the metric fields, which reruns solve through the text watcher.
        cleanBtn.setOnClickListener(view -> {
                    AppGS.addEvent("story_param", "calc_story", "clean_click");
                    clean();
                }
        );


        ac = new AmericanConverter();
        hp = new Helpfull();
        ss = new SolveSupport();
        ac = new AmericanConverter(); // конвертер
        IS = new InterfaceSupport(getContext()); // шрифт, значки и проч...

        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId(getString(R.string.admobinterstitial));

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);


        calcBtn = root.findViewById(R.id.calcBtn);
        calcBtn.setOnClickListener(view -> {
                    Navigation.findNavController(root).navigate(R.id.action_cilSphere_to_calcFrag);
                }
        );

        // обьект и настройки клавиатуры
        mCustomKeyboard = new CustomKeyboard(this, root, R.id.keyboardview, R.xml.ftkbd);
        // Only the five foot inputs use the custom keyboard; the metric inputs keep the default
        // input and are recalculated as they change.
        mCustomKeyboard.registerEditText(R.id.fD);
        mCustomKeyboard.registerEditText(R.id.fH1);
        mCustomKeyboard.registerEditText(R.id.fH2);
        mCustomKeyboard.registerEditText(R.id.flevel);
        mCustomKeyboard.registerEditText(R.id.fdens);


        metriclay = root.findViewById(R.id.metriclay);

        uslay = root.findViewById(R.id.uslay);


        // расчет в футах
        usbutton = root.findViewById(R.id.usbutton);

        IS.wbTf(usbutton);

        // The foot inputs have no text watcher, so their result is computed only when this button
        // is pressed.
        usbutton.setOnClickListener(view -> {

            solveft();

        });

        backBtn = root.findViewById(R.id.back_btn);
        backBtn.setOnClickListener(view -> {

            Navigation.findNavController(root).navigateUp();
        });

        activityMainCont = (NestedScrollView) root.findViewById(R.id.activityMainCont);

        tvSystemMetr = root.findViewById(R.id.tvSystemMetr);
        tvSystemImp = root.findViewById(R.id.tvSystemImp);

        // переключатель системы измерений
        metricSwitch = root.findViewById(R.id.metricSwitch);
        // The handler reads the state the toggle has already switched to, swaps the panels to
        // match and clears every input.
        metricSwitch.setOnClickListener(v -> {

            changeMetric();

        });

        //fonts
        tiW1 = root.findViewById(R.id.tiW1);
        IS.tfWL(tiW1);
        tiW2 = root.findViewById(R.id.tiW2);
        IS.tfWL(tiW2);
        tiW3 = root.findViewById(R.id.tiW3);
        IS.tfWL(tiW3);
        tiW4 = root.findViewById(R.id.tiW4);
        IS.tfWL(tiW4);
        tiW5 = root.findViewById(R.id.tiW5);
        IS.tfWL(tiW5);

        fD = root.findViewById(R.id.fD);
        IS.tfWL(fD);
        fH1 = root.findViewById(R.id.fH1);
        IS.tfWL(fH1);
        fH2 = root.findViewById(R.id.fH2);
        IS.tfWL(fH2);
        flevel = root.findViewById(R.id.flevel);
        IS.tfWL(flevel);
        fdens = root.findViewById(R.id.fdens);
        IS.tfWL(fdens);

        D = root.findViewById(R.id.D);
        IS.tfWL(D);
        H1 = root.findViewById(R.id.H1);
        IS.tfWL(H1);
        H2 = root.findViewById(R.id.H2);
        IS.tfWL(H2);
        level = root.findViewById(R.id.level);
        IS.tfWL(level);
        dens = root.findViewById(R.id.dens);
        IS.tfWL(dens);

        //authocalculate
        D.addTextChangedListener(new EdtextFil1(D));
        // Each metric field gets the EdtextFil1 watcher first and this fragment second, so solve()
        // reruns after every edit of any of the five fields.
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

        IS.wbTf(resultText);


        result = root.findViewById(R.id.result);

        IS.tfWL(result);

        arrowToRes.setOnClickListener(v -> {
            // post() defers the scroll to the view's message queue, so it runs after the click
            // handler has returned rather than inside it.
            activityMainCont.post(() ->
                    activityMainCont.fullScroll(NestedScrollView.FOCUS_DOWN)
            );
        });

        // любое направление, кроме FOCUS_DOWN, прокручивает наверх
        arrowToTop.setOnClickListener(v -> {
            activityMainCont.post(() ->
                    activityMainCont.fullScroll(View.FOCUS_FORWARD)
            );
        });


        // назначаем контейнеры со спиннерами

        spDcont = root.findViewById(R.id.spDcont);
        spH1cont = root.findViewById(R.id.spH1cont);
        spH2cont = root.findViewById(R.id.spH2cont);
        spLLcont = root.findViewById(R.id.spLLcont);

        spD = root.findViewById(R.id.spD);
        spH1 = root.findViewById(R.id.spH1);
        spH2 = root.findViewById(R.id.spH2);
        spLL = root.findViewById(R.id.spLL);


        // All four unit pickers follow this pattern: the chosen menu item sets the selector to 1,
        // 2 or 3, copies the item title into the label and reruns solve; an unknown item returns
        // false and leaves everything unchanged. Only the metric inputs depend on these selectors.
        spDcont.setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(getContext(), spDcont);
            popup.inflate(R.menu.size_hint_menu);
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    switch (menuItem.getItemId()) {
                        case R.id.menu_m:
                            SD = 1;
                            spD.setText(menuItem.getTitle()); break;
                        case R.id.menu_cm:
                            SD = 2;
                            spD.setText(menuItem.getTitle()); break;
                        case R.id.menu_mm:
                            SD = 3;
                            spD.setText(menuItem.getTitle()); break;
                        default:
                            return false;
                    }
                    // Rerunning at once keeps the shown result in step with the new unit; for
                    // example, D typed as 150 with SD switched from 1 to 2 becomes d = 1.5 in the
                    // next conversion.
                    solve();
                    return true;
                }

            });
            popup.show();
        });


        spH1cont.setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(getContext(), spH1cont);
            popup.inflate(R.menu.size_hint_menu);
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    switch (menuItem.getItemId()) {
                        case R.id.menu_m:
                            SH1 = 1;
                            spH1.setText(menuItem.getTitle()); break;
                        case R.id.menu_cm:
                            SH1 = 2;
                            spH1.setText(menuItem.getTitle()); break;
                        case R.id.menu_mm:
                            SH1 = 3;
                            spH1.setText(menuItem.getTitle()); break;
                        default:
                            return false;
                    }
                    solve();
                    return true;
                }

            });
            popup.show();
        });

        spH2cont.setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(getContext(), spH2cont);
            popup.inflate(R.menu.size_hint_menu);
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    switch (menuItem.getItemId()) {
                        case R.id.menu_m:
                            SH2 = 1;
                            spH2.setText(menuItem.getTitle()); break;
                        case R.id.menu_cm:
                            SH2 = 2;
                            spH2.setText(menuItem.getTitle()); break;
                        case R.id.menu_mm:
                            SH2 = 3;
                            spH2.setText(menuItem.getTitle()); break;
                        default:
                            return false;
                    }
                    solve();
                    return true;
                }

            });
            popup.show();
        });


        spLLcont.setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(getContext(), spLLcont);
            popup.inflate(R.menu.size_hint_menu);
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    switch (menuItem.getItemId()) {
                        case R.id.menu_m:
                            SLL = 1;
                            spLL.setText(menuItem.getTitle()); break;
                        case R.id.menu_cm:
                            SLL = 2;
                            spLL.setText(menuItem.getTitle()); break;
                        case R.id.menu_mm:
                            SLL = 3;
                            spLL.setText(menuItem.getTitle()); break;
                        default:
                            return false;
                    }
                    solve();
                    return true;
                }

            });
            popup.show();
        });


        save_calculation_layout = root.findViewById(R.id.save_calculation_layout);
        // Attaches the bottom sheet behaviour and hides the sheet; saveBottomSheet stays null
        // until this runs, and both openSaveSheet and closeSaveSheet use it.
        createSaveSheet();



        ivSave = root.findViewById(R.id.ivSave);


        ivSave.setOnClickListener(v -> {

            openSaveSheet();

        });

        // Applies the saved unit system, which clears the inputs and picks the visible panel.
        setupMeasure();


        return root;
    }

    // функция открытия саваШита
    private void openSaveSheet() {
        // Creates the sheet fragment once and reuses it afterwards; each opening passes the
        // current saveObject, so the sheet receives whatever the last solve or solveft stored. The
        // sheet is forced hidden first and then expanded, and any exception here is printed and
        // swallowed.
        try {

            if (saveSheetFragment == null) {
                saveSheetFragment = new SaveSheetFragment(CilSphFragment.this);
            }


            saveSheetFragment.setCalcObject(saveObject);

            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.save_sheet_container, saveSheetFragment);
            transaction.commit();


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
     * The sheet starts hidden; the slide callback only logs the offset, and state changes are
     * ignored.
     */
    private void createSaveSheet() {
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
     * Two default preferences drive the screen: metric_panel (default true) shows or hides the
     * unit switch container, and metric (default si) leaves the switch unchecked only for the
     * value si, so any other string selects imperial. changeMetric then applies the switch state;
     * errors are printed and swallowed.
     */
    private void setupMeasure() {
        try {
            Boolean metrPanel = PreferenceManager.getDefaultSharedPreferences(getContext())
                    .getBoolean("metric_panel", true);

            String metric = PreferenceManager.getDefaultSharedPreferences(getContext())
                    .getString("metric", "si");

            if (metrPanel) {
                measureCont.setVisibility(View.VISIBLE);
            } else {
                measureCont.setVisibility(View.GONE);
            }

            if (metric.equals("si")) {
                metricSwitch.setChecked(false);
            } else
                metricSwitch.setChecked(true);

            changeMetric();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Computes the imperial results from the foot inputs, and only when FOOTRUN is set. The three
     * size fields are required; the level and the density are optional, and each extends the
     * result text in turn. AmericanConverter parses the values, and SolveSupport returns the
     * sphere value and the volumes, which this method then scales as shown below.
     */
    public void solveft() {

        fD.clearFocus();
        fH1.clearFocus();
        fH2.clearFocus();
        flevel.clearFocus();
        fdens.clearFocus();


        if (FOOTRUN) {

            saveObject.clear();

            saveObject.setType_id(calc_type);

            // The non-short-circuit | checks all three lengths; any empty size field blanks the
            // result and nothing below runs, including hiding the keyboard, so saveObject keeps
            // only the type.
            if (fD.length() == 0 | fH1.length() == 0 | fH2.length() == 0) {

                result.setText("");
            } else {


                d = ac.converter(view, fD.getText().toString());
                h1 = ac.converter(view, fH1.getText().toString());
                h2 = ac.converter(view, fH2.getText().toString());


                // Stores the raw text as typed, with unit code 9 for each dimension; the level
                // gets the same code below.
                saveObject.cilSphSet(fD.getText().toString(), fH1.getText().toString(), fH2.getText().toString());

                saveObject.setSize_d_dim(9);
                saveObject.setSize_h_dim(9);
                saveObject.setSize_hh_dim(9);


                // sphr from h1 and d feeds both the total volume and the liquid volume below, so
                // it must be computed before either of them.
                sphr = SolveSupport.sphr(h1, d);

                float cilv = SolveSupport.volcilsph(h1, h2, sphr, d);

                volume = cilv;

                // Divides by 1728 and then by 27, then by 1.308, then multiplies by 1000; for
                // example, cilv = 46656 gives volumeYD = 1, volumeM3 ≈ 0.7645 and volumeLt ≈
                // 764.5.
                volumeYD = (cilv / 1728 / 27);

                volumeM3 = ((float) ((volumeYD / 1.308)));

                volumeLt = (volumeM3 * 1000);

                resultText.setVisibility(View.GONE);
                arrowToTop.setVisibility(View.VISIBLE);
                // Starts the same deferred scroll as pressing the down arrow, so the newly shown
                // result comes into view.
                arrowToRes.callOnClick();

                result.setText(getString(R.string.volume_uni_ft,
                        rs.nF(volumeYD, 3),
                        rs.nF(volumeM3, 3),
                        rs.nF(volumeLt, 1)));

                saveObject.setResult(result.getText().toString());

                AppGS.addEvent("solve_param", "foot_func", "solve_done");

                // Without a level the method ends here, leaving the volume-only result saved and
                // the custom keyboard as it is.
                if (flevel.length() == 0) return;

                ll = ac.converter(view, flevel.getText().toString());


                saveObject.setSize_ll(flevel.getText().toString());
                saveObject.setSize_ll_dim(9);


                // A level above h1 + h2 appends the error to the volumes already shown and stops;
                // unlike solve, the volume text stays on screen.
                if (ll > h1 + h2) {

                    result.append(getString(R.string.volume_error));
                    return;
                }

                // Levels up to h1 use sphh1 with only ll and sphr, and higher levels use sphh2,
                // which also takes h1, h2 and d. For example, with h1 = 10 and h2 = 40, ll = 10
                // takes sphh1, ll = 10.5 takes sphh2, and ll = 51 was rejected above.
                if (ll <= h1) {

                    liquidvolume = SolveSupport.sphh1(ll, sphr);

                }

                if (ll > h1) {

                    liquidvolume = SolveSupport.sphh2(ll, h1, h2, d, sphr);
                }


                // Uses the same scaling as the total; free is the total minus the liquid in the
                // same scaled units, so volumeYD = 1 and liquidvolumeYD = 0.25 give freeYD = 0.75
                // and freeM3 ≈ 0.5734.
                liquidvolumeYD = (liquidvolume / 1728 / 27);
                liquidvolumeM3 = ((float) (liquidvolumeYD / 1.308));
                freeYD = (volumeYD - liquidvolumeYD);
                freeM3 = ((float) (freeYD / 1.308));


                // The factor 201.974026 is applied to liquidvolumeYD directly; for example, 0.5
                // gives about 100.99.
                liquidvolumeGal = ((float) (liquidvolumeYD * 201.974026));

                result.append(getString(R.string.volume_tank_res2_ft, rs.nF(liquidvolumeYD, 3),
                        rs.nF(liquidvolumeM3, 3),
                        rs.nF((liquidvolumeM3 * 1000), 1),
                        rs.nF(liquidvolumeGal, 1),
                        rs.nF(freeYD, 3),
                        rs.nF((freeM3 * 1000), 1)));

                saveObject.setResult(result.getText().toString());

                // Density is optional; text that Float.parseFloat cannot read makes the method
                // return with the volume results already shown and saved, but with no mass and
                // with the keyboard still open.
                if (fdens.length() != 0) {

                    // масса

                    try {
                        density = Float.parseFloat(fdens.getText().toString());
                    } catch (NumberFormatException e) {
                        return;
                    }


                    saveObject.setDens(fdens.getText().toString());
                    saveObject.setDens_dim(2);

                    // Mass is liquidvolumeYD times the density, saved with density unit code 2;
                    // for example, 0.5 times 100 gives 50.
                    mass = (liquidvolumeYD * density);

                    result.append(getString(R.string.liquid_mass_lb ,rs.nF(mass, 3)));

                    saveObject.setResult(result.getText().toString());
                }


                // The keyboard is hidden only on this full path; every earlier exit leaves it
                // open.
                if (mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard();

            }

        }



    }

    /**
     * Computes the metric results from D, H1, H2 and the optional level and density, and runs
     * after every edit of those fields and after each unit change. It parses the raw text, records
     * it, rescales it by the unit selectors, then uses SolveSupport for the sphere value and the
     * total and liquid volumes; each optional step appends to result and saves the text again.
     */
    public void solve() {

        // saveObject is cleared on every run, so after any early return it holds only what this
        // run stored.
        saveObject.clear();

        saveObject.setType_id(calc_type);

        result.setText("");
        // Any empty size field leaves the result blank, with only the type set in saveObject.
        if (D.length() == 0 | H1.length() == 0 | H2.length() == 0) {
            result.setText("");
        } else {

            d = Float.parseFloat(D.getText().toString());
            h1 = Float.parseFloat(H1.getText().toString());
            h2 = Float.parseFloat(H2.getText().toString());



            // The raw text is saved before conversion() rescales d, h1 and h2, so the record keeps
            // the typed numbers and stores their unit codes separately.
            saveObject.cilSphSet(D.getText().toString(), H1.getText().toString(), H2.getText().toString());



            conversion();

            sphr = SolveSupport.sphr(h1, d);


            // The displayed figures multiply volume by 1000, 1.308, 264.172 and 219.969; for
            // example, volume = 2 shows 2000, 2.616, 528.344 and 439.938.
            volume = SolveSupport.volcilsph(h1, h2, sphr, d);

            volumeGalUs = 264.172f * volume;
            volumeGalUk = 219.969f * volume;

            volumeYard = volume * 1.308f;

            resultText.setVisibility(View.GONE);
            arrowToTop.setVisibility(View.VISIBLE);

            result.setText(getString(R.string.volume_uni,
                    rs.nF(volume, 3),
                    rs.nF((volume * 1000), 1),
                    rs.nF(volumeYard, 3),
                    rs.nF(volumeGalUs, 3),
                    rs.nF(volumeGalUk, 3)));

            saveObject.setResult(result.getText().toString());


            if (level.length() == 0) return;

            ll = Float.parseFloat(level.getText().toString());


            saveObject.setSize_ll(level.getText().toString());



            // The level is converted with its own selector SLL before the comparison, so the check
            // and both formulas use the same scale as h1 and h2. For example, h1 = 0.5, h2 = 2 and
            // a level of 300 with SLL = 2 give ll = 3, which is above 2.5 and shows the error.
            convlevel();

            // Here the error replaces the whole result text, while saveObject still holds the
            // volume text saved above.
            if (ll > h1 + h2) {

                result.setText(R.string.volume_error);
                return;


            }

            // The same split as in solveft: ll ≤ h1 uses sphh1, and a higher level uses sphh2.
            if (ll <= h1) {

                liquidvolume = SolveSupport.sphh1(ll, sphr);

            }


            if (ll > h1) {

                liquidvolume = SolveSupport.sphh2(ll, h1, h2, d, sphr);
            }


            // вывод в м3 (и литрах) || американских галлонах || в свободном объеме

            free = (volume - liquidvolume);

            // The result shows the liquid and free volumes both as they are and times 1000, plus
            // liquidvolume times 264.172; for example, volume 2 and liquid 0.5 give free = 1.5,
            // shown also as 1500.
            liquidvolumeGal = (float) (liquidvolume * 264.172d);

            result.append(getString(R.string.volume_tank_res2,
                    rs.nF(liquidvolume, 3),
                    rs.nF((liquidvolume * 1000), 3),
                    rs.nF(liquidvolumeGal, 1),
                    rs.nF(free, 3),
                    rs.nF((free * 1000), 3))
            );

            saveObject.setResult(result.getText().toString());

            // Density is parsed directly, with no unit selector, and stored with unit code 1; mass
            // is liquidvolume times density, for example 0.5 × 850 = 425.
            if (dens.length() == 0) return;
            // масса

            density = Float.parseFloat(dens.getText().toString());

            saveObject.setDens(dens.getText().toString());
            saveObject.setDens_dim(1);

            mass = (liquidvolume * density);

            result.append(getString(R.string.liquid_mass, rs.nF(mass, 3)));

            saveObject.setResult(result.getText().toString());



        }


    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {


    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Fires for all five metric fields, including when clean() empties them, so each cleared field
     * reruns solve.
     */
    @Override
    public void afterTextChanged(Editable s) {


        solve();

    }


    /**
     * Rescales d, h1 and h2 in place by their selectors: 2 divides by 100, 3 divides by 1000, and
     * 1 or any other value leaves the number unchanged; for example, H1 = 2500 with SH1 = 3 gives
     * h1 = 2.5. It must run exactly once per parse, since a second call would divide again, and it
     * also records the three codes in saveObject.
     */
    public void conversion() {
        // 1 = метры   2 = см    3 = мм

        if (SD == 2) { // см
            d = d / 100;
        }
        if (SD == 3) {
            d = d / 1000; // мм
        }


        if (SH1 == 2) { // см
            h1 = h1 / 100;
        }
        if (SH1 == 3) {
            h1 = h1 / 1000; // мм
        }

        if (SH2 == 2) { // см
            h2 = h2 / 100;
        }
        if (SH2 == 3) {
            h2 = h2 / 1000; // мм
        }

        saveObject.cilSphSetDim(SD, SH1, SH2); // размерности



    }

    /**
     * Applies the same rule to the level with SLL, so 80 with SLL = 2 gives 0.8; it must run after
     * ll is parsed and before ll is compared with h1 + h2.
     */
    public void convlevel() {

        if (SLL == 2) { // см
            ll = ll / 100;
        }
        if (SLL == 3) {
            ll = ll / 1000; // мм
        }


        saveObject.setSize_ll_dim(SLL);


    }


    /**
     * Does the same as clean(); the View parameter is not used.
     */
    public void cleanall(View view) {
        clean();
    }

    /**
     * Scrolls to the top, empties all ten inputs and the result, and shows the placeholder text
     * again. Each emptied metric field reruns solve, which clears saveObject and sets the type
     * again; the foot fields have no watcher.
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
     * Applies the toggle: checked selects the imperial panel with FOOTRUN true, unchecked selects
     * the metric panel with FOOTRUN false. Both branches set the measure in saveObject, clear all
     * inputs, switch the panels through Helpfull and swap the typefaces and colours of the two
     * labels. The imperial branch also logs an event and calls footsolve_show. Any exception is
     * printed and swallowed, keeping whatever steps already ran.
     */
    public void changeMetric() {


        try {

            if (metricSwitch.isChecked()) {

                saveObject.setMeasure("imp");

                clean();
                hp.tabchange(getContext(), true, uslay, metriclay, usbutton);
                FOOTRUN = true;

                IS.wbTf(tvSystemImp);
                IS.tfWL(tvSystemMetr);

                tvSystemImp.setTextColor(Color.parseColor("#ccbe43"));
                tvSystemMetr.setTextColor(Color.parseColor("#F5F3F3"));

                AppGS.addEvent("solve_param", "foot_func", "switch_done");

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

    /**
     * SaveSheetFragment calls this to hide the sheet; it relies on createSaveSheet having already
     * run.
     */
    @Override
    public void closeSaveSheet() {

        saveBottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    // фабрика для SaveShareViewModel
    @Inject
    public ViewModelProvider.Factory viewModelFactory;


    /**
     * Maps the subscription string to the purchase views: half_year, year and month show the
     * active container with the matching name, and an empty string shows the offer container and
     * makes the try button go to the purchase screen. Any other value changes nothing.
     */
    private void onSubsParamsGet(String subs){

        switch(subs){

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
                // покупка без рекламы
                purchaseTryBtn.setOnClickListener(v -> {
                    Navigation.findNavController(rootView).navigate(R.id.action_cilSphere_to_purchaseFrag);
                });
                break;
        }

    }


}

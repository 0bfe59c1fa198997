/*
 * Computes the volume of a tank made of a box with base c×d joined to a frustum between bases a×b
 * and c×d, plus the liquid volume at a fill level, the free space and the liquid mass, in metric
 * or foot-based units. onCreateView binds the views and wires the unit popups, text watchers and
 * buttons, then setupMeasure reads preferences and changeMetric picks a panel. In metric mode each
 * edit of a metric field runs solve() through afterTextChanged. In imperial mode FOOTRUN blocks
 * solve(), and solveft() runs only when the US button is tapped. Both paths fill the shared
 * saveObject with raw inputs, unit codes and result text, which openSaveSheet passes to the save
 * sheet.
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
 * Registers itself as the TextWatcher for all eight metric fields and as the save sheet's
 * CallBack, so closeSaveSheet is reached from SaveSheetFragment.
 */
public class PyramCubFragment extends Fragment implements TextWatcher, SaveSheetFragment.CallBack, Injectable {

    private RelativeLayout mainbg;
    private View view;
    private View rootView;
    /**
     * Record of the current calculation. solve() and solveft() clear and refill it on every run,
     * and the save sheet receives this same instance.
     */
    private Calc saveObject;
    private BottomSheetBehavior saveBottomSheet;
    /**
     * Created lazily on the first save tap and reused after that, so the sheet keeps a single
     * fragment instance.
     */
    private SaveSheetFragment saveSheetFragment;
    private SolveSupport ss;
    private CustomKeyboard mCustomKeyboard;
    private AmericanConverter ac;
    private ConstraintLayout purchaseNotCont, purchaseExistCont;
    private TextView purchaseTryBtn, purchaseActiveName;

    TextView mon;
    private InterfaceSupport IS;
    /**
     * Written into saveObject as its type id at the start of every solve() and solveft() run.
     */
    private int calc_type = 1010;
    /**
     * True while the imperial panel is active. solve() checks it so that text changes made while
     * that panel is shown produce no metric result.
     */
    private Boolean FOOTRUN = false;
    private Helpfull hp;
    private ResultConverter rs = new ResultConverter();

    private CardView cleanBtn;
    private TextView usbutton;
    private LinearLayout uslay;
    private ImageView calcBtn;
    private ImageView backBtn;
    private LinearLayout metriclay;
    private CardView ivSave;
    NestedScrollView activityMainCont;
    ToggleButton metricSwitch;
    TextView tvSystemImp, tvSystemMetr;
    TextInputLayout tiW1, tiW2, tiW3, tiW4, tiW5, tiW6, tiW7, tiW9;
    //EditTexts
    EditText sideA, sideB, sideC, sideD, H1, H2, level, dens;
    private EditText fsideA, fsideB, fsideC, fsideD, fH1, fH2, flevel, fdens;
    ConstraintLayout measureCont;
    ImageView arrowToTop, arrowToRes;
    TextView resultText, result;
    //Spinner Dimension variables
    private View spAcont, spBcont, spCcont, spDcont, spH1cont, spH2cont, spLLcont;
    TextView spA, spB, spC, spD, spH1, spH2, spLL;
    private LinearLayout save_calculation_layout;

    private static final Interpolator INTERPOLATOR = new DecelerateInterpolator();
    public static final String ARG_REVEAL_START_LOCATION = "reveal_start_location";

    public SaveShareViewModel saveShareViewModel;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    public String valute;
    /**
     * Metric inputs. sa..h2 and ll hold the parsed text at first; conversion() and convlevel()
     * then divide them in place so the formulas work in metres.
     */
    float sa,sb,sc,sd,h1,h2,ll,d,p,e,f,r;
    float volume,liquidvolume;
    //US
    float fsa,fsb,fsc,fsd,fh1,fh2,fll;
    /**
     * Unit code per metric input, set by the popups: 1 for the menu_m item (the default), 2 for
     * menu_cm and 3 for menu_mm. conversion() and convlevel() divide by 100 or 1000 based on this
     * code.
     */
    int SA = 1, SB = 1, SC = 1, SD = 1, SH1 = 1, SH2 = 1, SLL = 1; //Dimension
    float diameter,length,density,free,mass;
    float fvolume,tank,liquidvolumeGal;
    float liquidvolumeM3;
    float liquidvolumeYD;
    float freeM3;
    float freeYD;
    float volumeGalUs,volumeGalUk,volumeYard;
    float volumeM3,volumeLt,volumeYD;
    double mil = 1000000;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Kept both as a local and as a field: the lambdas below capture the local, while
        // onSubsParamsGet, which runs before this method ends, reads the field.
        final View rootView = inflater.inflate(R.layout.volume_pyram_cub2, container, false);
        this.rootView = rootView;
        // Relies on viewModelFactory having been set by injection before the view is created.
        saveShareViewModel = ViewModelProviders.of(this, viewModelFactory).get(SaveShareViewModel.class);

        purchaseNotCont = rootView.findViewById(R.id.purchase_not_cont);
        purchaseExistCont = rootView.findViewById(R.id.purchase_exist_cont);
        purchaseTryBtn = rootView.findViewById(R.id.purchase_try_btn);
        purchaseActiveName = rootView.findViewById(R.id.purchase_active_name);

        // Subscription state is read only once, while the view is built. Only the four values
        // handled in onSubsParamsGet change which container is shown.
        onSubsParamsGet(saveShareViewModel.getSubscriptionsParams());

        saveObject = new Calc();

        //================= Clean All button ===================
        cleanBtn = (CardView) rootView.findViewById(R.id.clean_btn);
        // Logs an analytics event, then clears every field in both panels and the result.
        cleanBtn.setOnClickListener(v -> {
            AppGS.addEvent("story_param", "calc_story", "clean_click");
            clean();
        });

        //================================================
        ac = new AmericanConverter();
        IS = new InterfaceSupport(getContext());
        hp = new Helpfull();
        ss = new SolveSupport();

        //================= Translate Calc button ===================
        calcBtn = (ImageView) rootView.findViewById(R.id.calcBtn);
        // Opens a separate calculator screen through the navigation graph. Nothing from this
        // screen is passed along.
        calcBtn.setOnClickListener(v -> {
            Navigation.findNavController(rootView).navigate(R.id.action_volumePyramCub_to_calcFrag);
        });

        //==================================

        mCustomKeyboard = new CustomKeyboard(this, rootView, R.id.keyboardview, R.xml.ftkbd);
        mCustomKeyboard.registerEditText(R.id.fsideA);
        mCustomKeyboard.registerEditText(R.id.fsideB);
        mCustomKeyboard.registerEditText(R.id.fsideC);
        mCustomKeyboard.registerEditText(R.id.fsideD);
        mCustomKeyboard.registerEditText(R.id.fH1);
        mCustomKeyboard.registerEditText(R.id.fH2);
        mCustomKeyboard.registerEditText(R.id.flevel);
        mCustomKeyboard.registerEditText(R.id.fdens);
        //==================================
        metriclay = (LinearLayout) rootView.findViewById(R.id.metriclay);
        uslay = (LinearLayout) rootView.findViewById(R.id.uslay);
        usbutton = (TextView) rootView.findViewById(R.id.usbutton);
        IS.wbTf(usbutton);
        // Imperial results are computed only on this tap, because the foot fields have no text
        // watcher.
        usbutton.setOnClickListener(view -> solveft());

        backBtn = (ImageView) rootView.findViewById(R.id.back_btn);
        backBtn.setOnClickListener(v -> Navigation.findNavController(rootView).navigateUp());

        activityMainCont = (NestedScrollView) rootView.findViewById(R.id.activityMainCont);
        //============ metric system ==============
        tvSystemMetr = (TextView) rootView.findViewById(R.id.tvSystemMetr);
        tvSystemImp = (TextView) rootView.findViewById(R.id.tvSystemImp);
        metricSwitch = (ToggleButton) rootView.findViewById(R.id.metricSwitch);
        metricSwitch.setOnClickListener(view -> changeMetric());
        //================================

        tiW1 = (TextInputLayout) rootView.findViewById(R.id.tiW1); IS.tfWL(tiW1);
        tiW2 = (TextInputLayout) rootView.findViewById(R.id.tiW2); IS.tfWL(tiW2);
        tiW3 = (TextInputLayout) rootView.findViewById(R.id.tiW3); IS.tfWL(tiW3);
        tiW4 = (TextInputLayout) rootView.findViewById(R.id.tiW4); IS.tfWL(tiW4);
        tiW5 = (TextInputLayout) rootView.findViewById(R.id.tiW5); IS.tfWL(tiW5);
        tiW6 = (TextInputLayout) rootView.findViewById(R.id.tiW6); IS.tfWL(tiW6);
        tiW7 = (TextInputLayout) rootView.findViewById(R.id.tiW7); IS.tfWL(tiW7);
        tiW9 = (TextInputLayout) rootView.findViewById(R.id.tiW9); IS.tfWL(tiW9);
        //==================== US =========================
        fsideA = (EditText) rootView.findViewById(R.id.fsideA); IS.tfWL(fsideA);
        fsideB = (EditText) rootView.findViewById(R.id.fsideB); IS.tfWL(fsideB);
        fsideC = (EditText) rootView.findViewById(R.id.fsideC); IS.tfWL(fsideC);
        fsideD = (EditText) rootView.findViewById(R.id.fsideD); IS.tfWL(fsideD);
        fH1 = (EditText) rootView.findViewById(R.id.fH1); IS.tfWL(fH1);
        fH2 = (EditText) rootView.findViewById(R.id.fH2); IS.tfWL(fH2);
        flevel = (EditText) rootView.findViewById(R.id.flevel); IS.tfWL(flevel);
        fdens = (EditText) rootView.findViewById(R.id.fdens); IS.tfWL(fdens);
        //================= Metric =====================
        sideA = (EditText) rootView.findViewById(R.id.sideA); IS.tfWL(sideA);
        sideB = (EditText) rootView.findViewById(R.id.sideB); IS.tfWL(sideB);
        sideC = (EditText) rootView.findViewById(R.id.sideC); IS.tfWL(sideC);
        sideD = (EditText) rootView.findViewById(R.id.sideD); IS.tfWL(sideD);
        H1 = (EditText) rootView.findViewById(R.id.H1); IS.tfWL(H1);
        H2 = (EditText) rootView.findViewById(R.id.H2); IS.tfWL(H2);
        level = (EditText) rootView.findViewById(R.id.level); IS.tfWL(level);
        dens = (EditText) rootView.findViewById(R.id.dens); IS.tfWL(dens);
        //=================================

        sideA.addTextChangedListener(new EdtextFil1(sideA));
        sideA.addTextChangedListener(this);

        sideB.addTextChangedListener(new EdtextFil1(sideB));
        sideB.addTextChangedListener(this);

        sideC.addTextChangedListener(new EdtextFil1(sideC));
        sideC.addTextChangedListener(this);

        sideD.addTextChangedListener(new EdtextFil1(sideD));
        sideD.addTextChangedListener(this);

        H1.addTextChangedListener(new EdtextFil1(H1));
        H1.addTextChangedListener(this);

        H2.addTextChangedListener(new EdtextFil1(H2));
        H2.addTextChangedListener(this);

        level.addTextChangedListener(new EdtextFil1(level));
        level.addTextChangedListener(this);

        dens.addTextChangedListener(new EdtextFil1(dens));
        dens.addTextChangedListener(this);

        //====================================

        measureCont = (ConstraintLayout) rootView.findViewById(R.id.measureCont);
        arrowToTop = (ImageView) rootView.findViewById(R.id.arrowToTop);
        arrowToRes = (ImageView) rootView.findViewById(R.id.arrowToRes);
        resultText = (TextView) rootView.findViewById(R.id.resultText);
        IS.wbTf(resultText);
        result = (TextView) rootView.findViewById(R.id.result);
        IS.tfWL(result);
        //============================
        arrowToRes.setOnClickListener(v -> {
            // The scroll is posted so it runs after pending layout, letting the content height
            // include any result text that was just set.
            activityMainCont.post(() -> activityMainCont.fullScroll(View.FOCUS_DOWN));
        });
        arrowToTop.setOnClickListener(v -> {
            // NestedScrollView.fullScroll only scrolls to the bottom for FOCUS_DOWN. Any other
            // direction, FOCUS_FORWARD included, scrolls to the top.
            activityMainCont.post(() -> activityMainCont.fullScroll(View.FOCUS_FORWARD));
        });
        //metric
        spAcont = rootView.findViewById(R.id.spAcont);
        spBcont = rootView.findViewById(R.id.spBcont);
        spCcont = rootView.findViewById(R.id.spCcont);
        spDcont = rootView.findViewById(R.id.spDcont);
        spH1cont = rootView.findViewById(R.id.spH1cont);
        spH2cont = rootView.findViewById(R.id.spH2cont);
        spLLcont = rootView.findViewById(R.id.spLLcont);
        spA = (TextView) rootView.findViewById(R.id.spA);
        spB = (TextView) rootView.findViewById(R.id.spB);
        spC = (TextView) rootView.findViewById(R.id.spC);
        spD = (TextView) rootView.findViewById(R.id.spD);
        spH1 = (TextView) rootView.findViewById(R.id.spH1);
        spH2 = (TextView) rootView.findViewById(R.id.spH2);
        spLL = (TextView) rootView.findViewById(R.id.spLL);
        //=========================
        spAcont.setOnClickListener(v -> {
            PopupMenu menu = new PopupMenu(getContext(), spAcont);
            menu.inflate(R.menu.size_hint_menu);
            menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.menu_cm:
                            SA = 2;
                            spA.setText(item.getTitle());
                            solve();
                            return true;
                        case R.id.menu_mm:
                            SA = 3;
                            spA.setText(item.getTitle());
                            solve();
                            return true;
                        case R.id.menu_m:
                            SA = 1;
                            spA.setText(item.getTitle());
                            solve();
                            return true;
                        default: return false;
                    }
                }
            });
            menu.show();
        });

        spBcont.setOnClickListener(v -> {
            PopupMenu menu = new PopupMenu(getContext(), spBcont);
            menu.inflate(R.menu.size_hint_menu);
            menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.menu_cm:
                            SB = 2;
                            spB.setText(item.getTitle());
                            solve();
                            return true;
                        case R.id.menu_mm:
                            SB = 3;
                            spB.setText(item.getTitle());
                            solve();
                            return true;
                        case R.id.menu_m:
                            SB = 1;
                            spB.setText(item.getTitle());
                            solve();
                            return true;
                        default: return false;
                    }
                }
            });
            menu.show();
        });

        spCcont.setOnClickListener(v -> {
            PopupMenu menu = new PopupMenu(getContext(), spCcont);
            menu.inflate(R.menu.size_hint_menu);
            menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.menu_cm:
                            SC = 2;
                            spC.setText(item.getTitle());
                            solve();
                            return true;
                        case R.id.menu_mm:
                            SC = 3;
                            spC.setText(item.getTitle());
                            solve();
                            return true;
                        case R.id.menu_m:
                            SC = 1;
                            spC.setText(item.getTitle());
                            solve();
                            return true;
                        default: return false;
                    }
                }
            });
            menu.show();
        });

        spDcont.setOnClickListener(v -> {
            PopupMenu menu = new PopupMenu(getContext(), spDcont);
            menu.inflate(R.menu.size_hint_menu);
            menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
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
                        case R.id.menu_m:
                            SD = 1;
                            spD.setText(item.getTitle());
                            solve();
                            return true;
                        default: return false;
                    }
                }
            });
            menu.show();
        });

        spH1cont.setOnClickListener(v -> {
            PopupMenu menu = new PopupMenu(getContext(), spH1cont);
            menu.inflate(R.menu.size_hint_menu);
            menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.menu_cm:
                            SH1 = 2;
                            spH1.setText(item.getTitle());
                            solve();
                            return true;
                        case R.id.menu_mm:
                            SH1 = 3;
                            spH1.setText(item.getTitle());
                            solve();
                            return true;
                        case R.id.menu_m:
                            SH1 = 1;
                            spH1.setText(item.getTitle());
                            solve();
                            return true;
                        default: return false;
                    }
                }
            });
            menu.show();
        });

        spH2cont.setOnClickListener(v -> {
            PopupMenu menu = new PopupMenu(getContext(), spH2cont);
            menu.inflate(R.menu.size_hint_menu);
            menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.menu_cm:
                            SH2 = 2;
                            spH2.setText(item.getTitle());
                            solve();
                            return true;
                        case R.id.menu_mm:
                            SH2 = 3;
                            spH2.setText(item.getTitle());
                            solve();
                            return true;
                        case R.id.menu_m:
                            SH2 = 1;
                            spH2.setText(item.getTitle());
                            solve();
                            return true;
                        default: return false;
                    }
                }
            });
            menu.show();
        });

        // SLL matters only when a fill level is entered, because it is applied in convlevel(),
        // which solve() calls only on that path.
        spLLcont.setOnClickListener(v -> {
            PopupMenu menu = new PopupMenu(getContext(), spLLcont);
            menu.inflate(R.menu.size_hint_menu);
            menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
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
                        case R.id.menu_m:
                            SLL = 1;
                            spLL.setText(item.getTitle());
                            solve();
                            return true;
                        default: return false;
                    }
                }
            });
            menu.show();
        });

        //==============================================

        save_calculation_layout = (LinearLayout) rootView.findViewById(R.id.save_calculation_layout);
        // Needs save_calculation_layout from the line above, because BottomSheetBehavior.from
        // reads that view's layout params.
        createSaveSheet();

        //==================== save calc click =======================
        ivSave = (CardView) rootView.findViewById(R.id.ivSave);

        ivSave.setOnClickListener(v -> openSaveSheet());

        // Called last because it ends in changeMetric(), which uses nearly every view bound above
        // and clears all fields through clean().
        setupMeasure();
        return rootView;
    }

    /**
     * Passes the current saveObject to the sheet fragment, puts the fragment into the container,
     * then opens the sheet. Any exception, for example when getActivity() returns null, is caught
     * and printed, and the sheet stays in its previous state.
     */
    private void openSaveSheet(){
        try {
            if(saveSheetFragment == null) saveSheetFragment = new SaveSheetFragment(this);
            saveSheetFragment.setCalcObject(saveObject);
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.save_sheet_container, saveSheetFragment);
            transaction.commit();
            // The sheet is hidden first and then set to expanded, so each tap shows it again from
            // a known state.
            if(saveBottomSheet.getState() != BottomSheetBehavior.STATE_HIDDEN)
                saveBottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            AppGS.addEvent("story_param", "save_story", "open_sheet");
            saveBottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Starts the sheet hidden. The callback only logs slide offsets and ignores state changes.
     */
    private void createSaveSheet(){
        saveBottomSheet = BottomSheetBehavior.from(save_calculation_layout);
        saveBottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        saveBottomSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {}

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                Log.d("WALL_LIST", "onSlide:" + slideOffset);
            }
        });
    }

    /**
     * Reads two default preferences: "metric_panel" (default true) decides whether the unit-switch
     * row is visible, and "metric" (default "si") sets the switch. Any value other than "si"
     * checks it, which means imperial. changeMetric() then applies that mode, which also clears
     * all inputs.
     */
    private void setupMeasure(){
        try {
            Boolean mericPrefMeasuteSw = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("metric_panel", true);
            String metricPref = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("metric", "si");

            if (mericPrefMeasuteSw){
                measureCont.setVisibility(View.VISIBLE);
            }else {
                measureCont.setVisibility(View.GONE);
            }
            if (metricPref.equals("si")){
                metricSwitch.setChecked(false);
            }else {
                metricSwitch.setChecked(true);
            }


            changeMetric();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //  ================================= US =====================================
    public void solveft () {
        // Focus is cleared from all foot fields before the values are read.
        fsideA.clearFocus();
        fsideB.clearFocus();
        fsideC.clearFocus();
        fsideD.clearFocus();
        fH1.clearFocus();
        fH2.clearFocus();
        flevel.clearFocus();
        fdens.clearFocus();

        // The record is reset at the start of each run, so a run that stops early leaves only the
        // type id and whatever was set before it stopped.
        saveObject.clear();
        saveObject.setType_id(calc_type);
        result.setText("");

        // Non-short-circuit | tests all six lengths. If any size or height is empty the result
        // stays blank, and level and density are not considered.
        if(fsideA.length() == 0 | fsideB.length() == 0 | fsideC.length() == 0 | fsideD.length() == 0 | fH1.length() == 0 | fH2.length() == 0) {
            result.setText("");
        }else {
            fsa = ac.converter(view, fsideA.getText().toString());
            fsb = ac.converter(view, fsideB.getText().toString());
            fsc = ac.converter(view, fsideC.getText().toString());
            fsd = ac.converter(view, fsideD.getText().toString());
            fh1 = ac.converter(view, fH1.getText().toString());
            fh2 = ac.converter(view, fH2.getText().toString());

            saveObject.pyramCubSet(fsideA.getText().toString(),
                    fsideB.getText().toString(),
                    fsideC.getText().toString(),
                    fsideD.getText().toString(),
                    fH1.getText().toString(),
                    fH2.getText().toString());
            // Code 9 is recorded for all six sizes, whatever was typed. The metric path stores the
            // user's SA..SH2 codes instead.
            saveObject.setSize_a_dim(9);
            saveObject.setSize_b_dim(9);
            saveObject.setSize_c_dim(9);
            saveObject.setSize_d_dim(9);
            saveObject.setSize_h_dim(9);
            saveObject.setSize_hh_dim(9);

            fvolume = fsc * fsd * fh2 + (fh1 * ((fsc * fsd) + (fsa * fsb) + (fsa + fsc) * (fsb + fsd))) / 6;

            // Worked numbers: fvolume 46656 divided by 1728 gives 27, and by 27 gives volumeYD 1.
            // volumeM3 is 1 / 1.308 ≈ 0.7645, and volumeLt is ≈ 764.5.
            volumeYD = (fvolume / 1728) / 27;
            volumeM3 = (float) (volumeYD / 1.308);
            volumeLt = volumeM3 * 1000;

            resultText.setVisibility(View.GONE);
            arrowToTop.setVisibility(View.VISIBLE);
            // Triggers the arrowToRes listener, which scrolls to the result. The metric path does
            // not do this.
            arrowToRes.callOnClick();

            result.setText(getString(R.string.volume_uni_ft,
                    rs.nF(volumeYD, 3),
                    rs.nF(volumeM3, 3),
                    rs.nF(volumeLt, 1)));

            saveObject.setResult(result.getText().toString());
            AppGS.addEvent("solve_param", "foot_func", "solve_done");

            // The level is optional. Without it the result holds only the total volumes.
            if (flevel.length() != 0){
                fll = ac.converter(view, flevel.getText().toString());

                // A level above the combined height fh1 + fh2 appends an error message after the
                // volume lines, which stay visible. For example, with fh1 3 and fh2 1, a level of
                // 4 is accepted and 4.5 is rejected.
                if (fll > fh1 + fh2) {
                    result.append(getString(R.string.volume_error));
                }else {
                    // The two conditions are exclusive. A level equal to fh1 still uses pyramh1,
                    // and only a level strictly above it switches to pyramh2.
                    if (fll <= fh1) liquidvolume = SolveSupport.pyramh1(fll, fh1, fsa, fsb, fsc, fsd);
                    if (fll > fh1) liquidvolume = SolveSupport.pyramh2(fll, fh1, fsa, fsb, fsc, fsd);

                    saveObject.setSize_ll(flevel.getText().toString());
                    saveObject.setSize_ll_dim(9);

                    // The liquid volume goes through the same divisions as the total, so freeYD is
                    // total minus liquid in the same unit, and freeM3 uses the same 1.308 divisor.
                    liquidvolumeYD = liquidvolume / 1728 / 27;
                    liquidvolumeM3 = (float) (liquidvolumeYD / 1.308);
                    freeYD = volumeYD - liquidvolumeYD;
                    freeM3 = (float) (freeYD / 1.308);
                    liquidvolumeGal = (float) (liquidvolumeYD * 201.974026);

                    result.append(getString(R.string.volume_tank_res2_ft,
                            rs.nF(liquidvolumeYD, 3),
                            rs.nF(liquidvolumeM3, 3), rs.nF(liquidvolumeM3 * 1000, 1),
                            rs.nF(liquidvolumeGal, 1), rs.nF(freeYD, 3),
                            rs.nF(freeM3 * 1000, 1)));

                    saveObject.setResult(result.getText().toString());


                    // If the density text does not parse, the method returns here. The volume and
                    // liquid lines are already shown and saved, and the keyboard stays as it is.
                    if (fdens.length() != 0) {
                        try {
                            density = Float.parseFloat(fdens.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }

                        saveObject.setDens(fdens.getText().toString());
                        // Density code 2 is recorded here, while the metric path records 1.
                        saveObject.setDens_dim(2);

                        // Mass is the density times the liquid volume in the volumeYD unit, not in
                        // cubic metres.
                        mass = liquidvolumeYD * density;
                        result.append(getString(R.string.liquid_mass_lb, rs.nF(mass, 3)));
                        saveObject.setResult(result.getText().toString());
                    }
                    // The custom keyboard is hidden only on this path, after a level is accepted.
                    if (mCustomKeyboard.isCustomKeyboardVisible()){
                        mCustomKeyboard.hideCustomKeyboard();}
                }
            }
        }
    }

    //  ================================= METRIC =====================================
    public void solve() {
        saveObject.clear();
        saveObject.setType_id(calc_type);

        // In imperial mode only the record reset above happens, and the result text is left alone.
        if (!FOOTRUN){
            result.setText("");

            // Any one of the six size or height fields being empty blanks the result. The
            // non-short-circuit | checks all of them.
            if(sideA.length() == 0| sideB.length() == 0| sideC.length() == 0| sideD.length() == 0| H1.length() == 0| H2.length() == 0) {
                result.setText("");
            }else {
                sa = Float.parseFloat(sideA.getText().toString());
                sb = Float.parseFloat(sideB.getText().toString());
                sc = Float.parseFloat(sideC.getText().toString());
                sd = Float.parseFloat(sideD.getText().toString());
                h1 = Float.parseFloat(H1.getText().toString());
                h2 = Float.parseFloat(H2.getText().toString());

                // The raw typed strings are saved before conversion(), and the unit codes are
                // saved separately by conversion(), so the saved record keeps what the user
                // entered.
                saveObject.pyramCubSet(sideA.getText().toString(),
                        sideB.getText().toString(),
                        sideC.getText().toString(),
                        sideD.getText().toString(),
                        H1.getText().toString(),
                        H2.getText().toString());

                // Must run exactly once per parse. It divides sa..h2 in place, so a second call
                // would scale cm values down by another hundred.
                conversion();

                // Volume is a box with base c×d and height h2 plus a frustum of height h1 between
                // bases a×b and c×d: c·d·h2 + h1·(c·d + a·b + (a+c)·(b+d))/6. For example, a=b=1,
                // c=d=2, h1=3, h2=1 gives 4 + 3·(4+1+9)/6 = 11 m³. All six values are in metres
                // here because conversion() has already run.
                volume = sc * sd * h2 + (h1 * ((sc * sd) + (sa * sb) + (sa + sc) * (sb + sd))) / 6;

                volumeGalUs = volume * 264.172f;
                volumeGalUk = volume * 219.969f;
                volumeYard = volume * 1.308f;

                resultText.setVisibility(View.GONE);
                arrowToTop.setVisibility(View.VISIBLE);

                result.setText(getString(R.string.volume_uni, rs.nF(volume, 3),
                        rs.nF(volume * 1000, 1), rs.nF(volumeYard, 3),
                        rs.nF(volumeGalUs, 3),
                        rs.nF(volumeGalUk, 3)));

                saveObject.setResult(result.getText().toString());

                // ll is parsed and its raw text is saved before convlevel() scales it, so the
                // comparison below is in metres, like h1 and h2.
                if (level.length() != 0){
                    ll = Float.parseFloat(level.getText().toString());
                    saveObject.setSize_ll(level.getText().toString());

                    convlevel();

                    // Unlike solveft, an out-of-range level replaces the whole result with the
                    // error message, so the volume lines disappear. The saved record keeps the
                    // earlier volume text.
                    if (ll > h1 + h2) {
                        result.setText(R.string.volume_error);
                    }else {
                        // A level equal to h1 uses pyramh1. Only levels strictly above h1 use
                        // pyramh2.
                        if (ll <= h1) liquidvolume = SolveSupport.pyramh1(ll, h1, sa, sb, sc, sd);
                        if (ll > h1) liquidvolume = SolveSupport.pyramh2(ll, h1, sa, sb, sc, sd);

                        // Free space is the total volume minus the liquid, both in cubic metres
                        // after conversion.
                        free = volume - liquidvolume;
                        liquidvolumeGal = (float) (264.172 * liquidvolume);

                        result.append(getString(R.string.volume_tank_res2,
                                rs.nF(liquidvolume, 3), rs.nF(liquidvolume * 1000, 3),
                                rs.nF(liquidvolumeGal, 1), rs.nF(free, 3),
                                rs.nF(free * 1000, 3)));

                        saveObject.setResult(result.getText().toString());

                        // Mass is density times the liquid volume in cubic metres. Code 1 marks
                        // the density unit in the record.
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
            }
        }
    }

    /**
     * Computes liquidvolume from the current fields with pyramh1 alone, without the h1 comparison
     * that solve() makes.
     */
    public void liquidsolve() {
            liquidvolume = SolveSupport.pyramh1(ll, h1, sa, sb, sc, sd);
    }

    /**
     * Example: with SA 2 and sideA "150", sa becomes 1.5. With SA 3 and "150", it becomes 0.15.
     * Code 1 leaves the value unchanged. The six codes are then written to saveObject in one call.
     */
    public void conversion() {

        if (SA == 2){sa = sa / 100;}
        if (SA == 3){sa = sa / 1000;}

        if (SB == 2){sb = sb / 100;}
        if (SB == 3){sb = sb / 1000;}

        if (SC == 2){sc = sc / 100;}
        if (SC == 3){sc = sc / 1000;}

        if (SD == 2){sd = sd / 100;}
        if (SD == 3){sd = sd / 1000;}

        if (SH1 == 2){h1 = h1 / 100;}
        if (SH1 == 3){h1 = h1 / 1000;}

        if (SH2 == 2){h2 = h2 / 100;}
        if (SH2 == 3){h2 = h2 / 1000;}

        saveObject.pyramCubSetDim(SA, SB, SC, SD, SH1, SH2);
    }

    /**
     * Scales ll to metres the same way as conversion() and records SLL as the level's unit.
     */
    public void convlevel() {

        if (SLL == 2){ll = ll / 100;}
        if (SLL == 3){ll = ll / 1000;}

        saveObject.setSize_ll_dim(SLL);
    }

    //================= Clean All button ===================

    public void cleanall(View view)
    {
        clean();
    }

    //================= Clean ===================

    public void clean()
    {
        arrowToTop.callOnClick();
        sideA.setText("");
        sideB.setText("");
        sideC.setText("");
        sideD.setText("");
        H1.setText("");
        H2.setText("");
        level.setText("");
        dens.setText("");
        fsideA.setText("");
        fsideB.setText("");
        fsideC.setText("");
        fsideD.setText("");
        fH1.setText("");
        fH2.setText("");
        flevel.setText("");
        fdens.setText("");
        result.setText("");
        resultText.setVisibility(View.VISIBLE);
    }

    //================= Metric ===================

    public void changeMetric(){
        try {
            if (metricSwitch.isChecked()){
                saveObject.setMeasure("imp");
                clean();
                hp.tabchange(getContext(),true, uslay, metriclay, usbutton);
                FOOTRUN = true;
                IS.wbTf(tvSystemImp);
                IS.tfWL(tvSystemMetr);
                tvSystemImp.setTextColor(Color.parseColor("#ccbe43"));
                tvSystemMetr.setTextColor(Color.parseColor("#F5F3F3"));
                AppGS.addEvent("solve_param", "foot_func", "switch_done");
                hp.footsolve_show(getContext());
            }else {
                clean();
                saveObject.setMeasure("metr");
                hp.tabchange(getContext(),false, uslay, metriclay, usbutton);
                FOOTRUN = false;
                IS.wbTf(tvSystemMetr);
                IS.tfWL(tvSystemImp);
                tvSystemImp.setTextColor(Color.parseColor("#F5F3F3"));
                tvSystemMetr.setTextColor(Color.parseColor("#ccbe43"));
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Required by TextWatcher. Only afterTextChanged does any work.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Recomputes after every change to any metric field, so the metric result follows the input as
     * it is typed.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        solve();
    }

    /**
     * Called back by SaveSheetFragment to hide the sheet again.
     */
    @Override
    public void closeSaveSheet() {
        saveBottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * An empty string shows the purchase prompt and links its button to the purchase screen.
     * "month", "year" and "half_year" show the active-subscription container with the matching
     * label. Any other value changes nothing, and a null argument would throw NullPointerException
     * from the string switch.
     */
    private void onSubsParamsGet(String params){
        switch (params){
            case "":
                Timber.d("CILINDR_FRAG -> no subs for this user");
                purchaseNotCont.setVisibility(View.VISIBLE);
                purchaseTryBtn.setOnClickListener(view -> {
                    Navigation.findNavController(rootView).navigate(R.id.action_volumePyramCub_to_purchaseFrag);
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
}

/*
 * Computes the volume of a truncated pyramid with rectangular ends (see the formula comments
 * below), and, when a fill level and density are given, the liquid volume, free space and liquid
 * mass, from either a metric or an imperial input panel. Metric fields feed solve() on every edit,
 * because this fragment is their TextWatcher. conversion() and convlevel() first scale those
 * values from their m/cm/mm codes to metres. Imperial fields are read only when the US button
 * calls solveft(), which parses them through AmericanConverter. The FOOTRUN flag, set by
 * changeMetric() from the toggle or the stored preference, decides which path does the work. Both
 * paths clear the shared Calc saveObject and refill it with the shown text, and openSaveSheet()
 * hands over whatever the last run left.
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
 * Serves as the TextWatcher for the seven metric fields and as the CallBack that SaveSheetFragment
 * uses to close its panel; onCreateView reads viewModelFactory, so injection must have filled it
 * by then.
 */
public class SlicePyramFragment extends Fragment implements TextWatcher, SaveSheetFragment.CallBack, Injectable {

    private Helpfull hp;
    private InterfaceSupport IS;
    private AmericanConverter ac;
    private View view;
    private View rootView;
    private SolveSupport ss;
    /**
     * Selects the active panel: true makes solveft() do the work and solve() stop after resetting
     * saveObject; false does the reverse. It is assigned only in changeMetric(), and it starts
     * false.
     */
    private Boolean FOOTRUN = false;
    TextView resultText;
    private TextView result;
    private EditText sideA;
    private EditText sideB;
    private EditText sideC;
    private EditText sideD;
    private EditText H;
    private EditText level;
    private EditText dens;
    private EditText fsideA;
    private EditText fsideB;
    private EditText fsideC;
    private EditText fsideD;
    private EditText fH;
    private EditText flevel;
    private EditText fdens;
    private TextView usbutton;
    private ToggleButton metricSwitch;
    private LinearLayout uslay;
    private LinearLayout metriclay;
    private CustomKeyboard mCustomKeyboard;
    TextView tvSystemMetr, tvSystemImp;
    NestedScrollView activityMainCont;
    ImageView arrowToTop, arrowToRes;
    private ConstraintLayout measureCont;

    /**
     * Unit codes for metric sides A to D, height and liquid level: 1 metres, 2 centimetres, 3
     * millimetres, matching the menu_m, menu_cm and menu_mm items. conversion() and convlevel()
     * divide by 100 or 1000 for codes 2 and 3 and leave any other code unscaled.
     */
    int SA = 1;
    int SB = 1;
    int SC = 1;
    int SD = 1;
    int SH = 1;
    int SLL = 1;


    /**
     * Working values shared by solve(), solveft(), conversion() and convlevel(); each run
     * overwrites the ones it uses before reading them, and the last run's numbers stay in place
     * between calls.
     */
    float sa, sb, sc, sd, h, ll, density;
    float volume, volumeGalUs, volumeGalUk, volumeYard, volumeM3, volumeLt, volumeYD;
    float liquidvolume, liquidvolumeGal, liquidvolumeM3, liquidvolumeYD;


    float free, freeM3, freeYD;
    float mass;
    float diameter;
    float length;
    float r;
    float tank;
    float f;
    float e;
    float p;

    /**
     * Must already be set when onCreateView runs, because it is used there to obtain
     * saveShareViewModel.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public SaveShareViewModel saveShareViewModel;

    /**
     * Type id written into saveObject at the start of every solve() and solveft() call.
     */
    private int calc_type = 1009;

    private ImageView backBtn, calcBtn;
    private CardView ivSave;
    private ConstraintLayout purchaseNotCont, purchaseExistCont;
    private TextView purchaseTryBtn, purchaseActiveName;

    private ResultConverter rs = new ResultConverter();

    double mil = 1000000;

    private LinearLayout save_calculation_layout;
    /**
     * Starts hidden in createSaveSheet(); openSaveSheet() expands it and closeSaveSheet() hides it
     * again.
     */
    private BottomSheetBehavior saveBottomSheet;

    private CardView cleanBtn;
    private SaveSheetFragment saveSheetFragment;

    /**
     * Record of the current calculation handed to the save sheet; each solve() or solveft() call
     * clears it and refills it as far as the input allows.
     */
    private Calc saveObject;

    private View spAcont;
    private View spBcont;
    private View spCcont;
    private View spDcont;
    private View spHcont;
    private View spLLcont;
    TextView spA, spB, spC, spD, spH, spLL;

    TextInputLayout tiW1, tiW2, tiW3, tiW4, tiW5, tiW6, tiW7;

    public String valute;


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Only the metric fields register this fragment as a watcher, so each keystroke there
     * recomputes the whole metric result; the two other TextWatcher callbacks stay empty.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        solve();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.volume_slice_pyram2, container, false);
        // Keeps the inflated layout for code that runs later, such as the purchase button's
        // navigation in onSubsParamsGet().
        rootView = view;
        saveShareViewModel = ViewModelProviders.of(this, viewModelFactory).get(SaveShareViewModel.class);
        purchaseNotCont = view.findViewById(R.id.purchase_not_cont);
        purchaseExistCont = view.findViewById(R.id.purchase_exist_cont);
        purchaseTryBtn = view.findViewById(R.id.purchase_try_btn);
        purchaseActiveName = view.findViewById(R.id.purchase_active_name);
        // Needs the four purchase views found just above; a null return here would make the string
        // switch in onSubsParamsGet() throw a NullPointerException.
        onSubsParamsGet(saveShareViewModel.getSubscriptionsParams());
        // Created before any listener can call solve(), solveft() or openSaveSheet(), all of which
        // use it.
        saveObject = new Calc();
        cleanBtn = view.findViewById(R.id.clean_btn);
        // Reports the click to AppGS before clearing; clearing the metric fields also fires
        // solve() through the text watchers.
        cleanBtn.setOnClickListener(v -> {
            AppGS.addEvent("story_param", "calc_story", "clean_click");
            clean();
        });
        ac = new AmericanConverter();
        IS = new InterfaceSupport(getContext());
        hp = new Helpfull();
        ss = new SolveSupport();
        calcBtn = view.findViewById(R.id.calcBtn);
        calcBtn.setOnClickListener(v -> Navigation.findNavController(view).navigate(R.id.action_volumeSlicePyram_to_calcFrag));

        // Binds to the keyboard view and the R.xml.ftkbd key layout; only the seven imperial
        // fields are registered with it below.
        mCustomKeyboard = new CustomKeyboard(
            this, view, R.id.keyboardview, R.xml.ftkbd
        );

        // Register the EditText with our custom keyboard
        mCustomKeyboard.registerEditText(R.id.fsideA);
        mCustomKeyboard.registerEditText(R.id.fsideB);
        mCustomKeyboard.registerEditText(R.id.fsideC);
        mCustomKeyboard.registerEditText(R.id.fsideD);
        mCustomKeyboard.registerEditText(R.id.fH);
        mCustomKeyboard.registerEditText(R.id.flevel);
        mCustomKeyboard.registerEditText(R.id.fdens);

        metriclay = rootView.findViewById(R.id.metriclay);
        uslay = rootView.findViewById(R.id.uslay);
        usbutton = rootView.findViewById(R.id.usbutton);
        // Imperial results are computed only when this button is pressed, not on each edit,
        // because the imperial fields carry no text watcher.
        IS.wbTf(usbutton);
        // solve ft
        usbutton.setOnClickListener(v -> solveft());
        backBtn = view.findViewById(R.id.back_btn);
        backBtn.setOnClickListener(l -> Navigation.findNavController(view).navigateUp());

        activityMainCont = view.findViewById(R.id.activityMainCont);
        // measure system
        tvSystemMetr = view.findViewById(R.id.tvSystemMetr);
        tvSystemImp = view.findViewById(R.id.tvSystemImp);
        metricSwitch = rootView.findViewById(R.id.metricSwitch);
        // A click listener does not fire on programmatic setChecked() calls, so setupMeasure()
        // calls changeMetric() itself after setting the toggle.
        metricSwitch.setOnClickListener(A -> changeMetric());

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
        tiW6 = view.findViewById(R.id.tiW6);
        IS.tfWL(tiW6);
        tiW7 = view.findViewById(R.id.tiW7);
        IS.tfWL(tiW7);

        fsideA = (EditText) rootView.findViewById(R.id.fsideA);
        IS.tfWL(fsideA);
        fsideB = (EditText) rootView.findViewById(R.id.fsideB);
        IS.tfWL(fsideB);
        fsideC = (EditText) rootView.findViewById(R.id.fsideC);
        IS.tfWL(fsideC);
        fsideD = (EditText) rootView.findViewById(R.id.fsideD);
        IS.tfWL(fsideD);
        fH = (EditText) rootView.findViewById(R.id.fH);
        IS.tfWL(fH);
        flevel = (EditText) rootView.findViewById(R.id.flevel);
        IS.tfWL(flevel);
        fdens = (EditText) rootView.findViewById(R.id.fdens);
        IS.tfWL(fdens);
        sideA = (EditText) rootView.findViewById(R.id.sideA);
        IS.tfWL(sideA);
        sideB = (EditText) rootView.findViewById(R.id.sideB);
        IS.tfWL(sideB);
        sideC = (EditText) rootView.findViewById(R.id.sideC);
        IS.tfWL(sideC);
        sideD = (EditText) rootView.findViewById(R.id.sideD);
        IS.tfWL(sideD);
        H = (EditText) rootView.findViewById(R.id.H);
        IS.tfWL(H);
        level = (EditText) rootView.findViewById(R.id.level);
        IS.tfWL(level);
        dens = (EditText) rootView.findViewById(R.id.dens);
        IS.tfWL(dens);

        // EdtextFil1 is added before this fragment, and TextView calls watchers in the order they
        // were added, so it sees each edit before solve() runs.
        sideA.addTextChangedListener(new EdtextFil1(sideA));
        sideA.addTextChangedListener(this);
        sideB.addTextChangedListener(new EdtextFil1(sideB));
        sideB.addTextChangedListener(this);
        sideC.addTextChangedListener(new EdtextFil1(sideC));
        sideC.addTextChangedListener(this);
        sideD.addTextChangedListener(new EdtextFil1(sideD));
        sideD.addTextChangedListener(this);
        H.addTextChangedListener(new EdtextFil1(H));
        H.addTextChangedListener(this);
        level.addTextChangedListener(new EdtextFil1(level));
        level.addTextChangedListener(this);
        dens.addTextChangedListener(new EdtextFil1(dens));
        dens.addTextChangedListener(this);


        // setupMeasure() shows or hides this container from the metric_panel preference.
        measureCont = view.findViewById(R.id.measureCont);

        // arrows
        arrowToTop = view.findViewById(R.id.arrowToTop);
        arrowToRes = view.findViewById(R.id.arrowToRes);

        // results
        resultText = view.findViewById(R.id.resultText);
        IS.wbTf(resultText);
        result = view.findViewById(R.id.result);
        IS.tfWL(result);

        // Posting runs the scroll on a later pass of the main thread instead of inside the click;
        // FOCUS_DOWN scrolls to the bottom, where the result sits.
        arrowToRes.setOnClickListener(v -> activityMainCont.post(new Runnable() {

            @Override
            public void run() {
                activityMainCont.fullScroll(NestedScrollView.FOCUS_DOWN);
            }
        }));

        // fullScroll() treats every direction other than FOCUS_DOWN as upward, so FOCUS_FORWARD
        // scrolls to the top.
        arrowToTop.setOnClickListener(v -> activityMainCont.post(new Runnable() {

            @Override
            public void run() {
                activityMainCont.fullScroll(NestedScrollView.FOCUS_FORWARD);
            }
        }));


        spAcont = view.findViewById(R.id.spAcont);
        spBcont = view.findViewById(R.id.spBcont);
        spCcont = view.findViewById(R.id.spCcont);
        spDcont = view.findViewById(R.id.spDcont);
        spHcont = view.findViewById(R.id.spHcont);
        spLLcont = view.findViewById(R.id.spLLcont);

        spA = view.findViewById(R.id.spA);
        spB = view.findViewById(R.id.spB);
        spC = view.findViewById(R.id.spC);
        spD = view.findViewById(R.id.spD);
        spH = view.findViewById(R.id.spH);
        spLL = view.findViewById(R.id.spLL);

        // Each of the six unit chips opens the same size_hint_menu, stores the chosen code in its
        // own field, shows the item title and recomputes at once, so the metric result follows the
        // new unit.
        spAcont.setOnClickListener(B -> {
            //Creating the instance of PopupMenu
            PopupMenu popup = new PopupMenu(getContext(), spAcont);
            //Inflating the Popup using xml file
            popup.inflate(R.menu.size_hint_menu);

            //registering popup with OnMenuItemClickListener
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                // Example: choosing menu_cm sets SA to 2, so a typed side A of 250 becomes 2.5 in
                // conversion(); unknown items return false and leave SA unchanged.
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.menu_m:
                            SA = 1;
                            spA.setText(item.getTitle());
                            solve();
                            return true;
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
                        default:
                            return false;
                    }
                }
            });

            popup.show();
        });
        // Same menu handling as side A, writing SB.
        spBcont.setOnClickListener(B -> {
            //Creating the instance of PopupMenu
            PopupMenu popup = new PopupMenu(getContext(), spBcont);
            //Inflating the Popup using xml file
            popup.inflate(R.menu.size_hint_menu);

            //registering popup with OnMenuItemClickListener
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.menu_m:
                            SB = 1;
                            spB.setText(item.getTitle());
                            solve();
                            return true;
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
                        default:
                            return false;
                    }
                }
            });

            popup.show();
        });
        // Same menu handling as side A, writing SC.
        spCcont.setOnClickListener(B -> {
            //Creating the instance of PopupMenu
            PopupMenu popup = new PopupMenu(getContext(), spCcont);
            //Inflating the Popup using xml file
            popup.inflate(R.menu.size_hint_menu);

            //registering popup with OnMenuItemClickListener
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.menu_m:
                            SC = 1;
                            spC.setText(item.getTitle());
                            solve();
                            return true;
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
                        default:
                            return false;
                    }
                }
            });

            popup.show();
        });
        // Same menu handling as side A, writing SD.
        spDcont.setOnClickListener(B -> {
            //Creating the instance of PopupMenu
            PopupMenu popup = new PopupMenu(getContext(), spDcont);
            //Inflating the Popup using xml file
            popup.inflate(R.menu.size_hint_menu);

            //registering popup with OnMenuItemClickListener
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {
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
        // Same menu handling as side A, writing SH, which scales the height.
        spHcont.setOnClickListener(B -> {
            //Creating the instance of PopupMenu
            PopupMenu popup = new PopupMenu(getContext(), spHcont);
            //Inflating the Popup using xml file
            popup.inflate(R.menu.size_hint_menu);

            //registering popup with OnMenuItemClickListener
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {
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
        // Writes SLL, which convlevel() applies only when the level field has text.
        spLLcont.setOnClickListener(B -> {
            //Creating the instance of PopupMenu
            PopupMenu popup = new PopupMenu(getContext(), spLLcont);
            //Inflating the Popup using xml file
            popup.inflate(R.menu.size_hint_menu);

            //registering popup with OnMenuItemClickListener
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


        // createSaveSheet() attaches the BottomSheetBehavior to this view, so the lookup must come
        // first; BottomSheetBehavior.from throws if the view carries no such behavior.
        save_calculation_layout = view.findViewById(R.id.save_calculation_layout);
        createSaveSheet();
        ivSave = view.findViewById(R.id.ivSave);
        ivSave.setOnClickListener(v -> openSaveSheet());

        // Runs last because changeMetric() touches the toggle, both layouts and the label views.
        // Through clean(), it also touches every input field and result view found above.
        setupMeasure();

        return view;
    }

    /**
     * Reuses one SaveSheetFragment across openings, passing this fragment as its CallBack so the
     * sheet can call closeSaveSheet().
     */
    private void openSaveSheet() {
        try {
            if (saveSheetFragment == null) {
                saveSheetFragment = new SaveSheetFragment(this);
            }
            // Hands over saveObject on every opening so the sheet gets the latest calculation.
            saveSheetFragment.setCalcObject(saveObject);

            // getActivity() returns null once the fragment is detached; the exception that follows
            // is caught and printed, and the sheet stays closed.
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.save_sheet_container, saveSheetFragment);
            ft.commit();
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
        // Starts hidden, so the panel only appears through openSaveSheet().
        saveBottomSheet = BottomSheetBehavior.from(save_calculation_layout);
        saveBottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        saveBottomSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            // Only logs the slide offset; state changes are ignored.
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                Log.d("WALL_LIST", "onSlide:" + slideOffset);
            }
        });
    }

    /**
     * Applies two stored settings: metric_panel (default true) shows or hides measureCont, and
     * metric (default "si") sets the toggle, where any value other than "si" selects imperial.
     */
    private void setupMeasure() {
        try {
            Boolean metricPanel = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("metric_panel", true);
            String unit = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("metric", "si");
            if (metricPanel) {
                measureCont.setVisibility(View.VISIBLE);
            } else {
                measureCont.setVisibility(View.GONE);
            }
            if (unit.equals("si")) {
                metricSwitch.setChecked(false);
            } else {
                metricSwitch.setChecked(true);
            }
            // Needed because setChecked() does not trigger the click listener that normally calls
            // changeMetric().
            changeMetric();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Imperial path, run from the US button. With FOOTRUN false it only resets saveObject.
     * Otherwise it needs all four sides and the height. A level adds liquid and free-space
     * figures, and a density then adds mass; each stage appends to result and copies the text into
     * saveObject.
     */
    public void solveft() {
        // Removes focus from every imperial field before their text is read.
        fsideA.clearFocus();
        fsideB.clearFocus();
        fsideC.clearFocus();
        fsideD.clearFocus();
        fH.clearFocus();
        flevel.clearFocus();
        fdens.clearFocus();

        saveObject.clear();
        saveObject.setType_id(calc_type);
        if (FOOTRUN) {

            // The non-short-circuit | reads every length; if any of the five required fields is
            // empty, the result is blanked and saveObject keeps only its type id.
            if ((fsideA.length() == 0 | fsideB.length() == 0 | fsideC.length() == 0) | (fsideD.length() == 0 | fH.length() == 0)) {
                result.setText("");
            } else {


                // AmericanConverter turns each typed text into one float, and the formula below
                // uses those floats as returned.
                sa = ac.converter(view, fsideA.getText().toString());
                sb = ac.converter(view, fsideB.getText().toString());
                sc = ac.converter(view, fsideC.getText().toString());
                sd = ac.converter(view, fsideD.getText().toString());
                h = ac.converter(view, fH.getText().toString());

                saveObject.slicePyramSet(fsideA.getText().toString(), fsideB.getText().toString(), fsideC.getText().toString(), fsideD.getText().toString(), fH.getText().toString());
                // Records dimension code 9 for every imperial size, whereas solve() records the
                // user's 1 to 3 unit codes.
                saveObject.setSize_a_dim(9);
                saveObject.setSize_b_dim(9);
                saveObject.setSize_c_dim(9);
                saveObject.setSize_d_dim(9);
                saveObject.setSize_h_dim(9);

                // Frustum volume h/6 × (A1 + A2 + (sa + sc)·(sb + sd)) with A1 = sc·sd and A2 = sa·sb,
                // which for similar ends equals h/3 × (A1 + A2 + √(A1·A2)). For example, sa = sb = 2,
                // sc = sd = 1, h = 3 gives (3 × (1 + 4 + 9)) / 6 = 7.
                volume = (h * ((sc * sd) + (sa * sb) + (sa + sc) * (sb + sd))) / 6;
                // Worked example: a volume of 46656 gives 46656 / 1728 = 27, then 27 / 27 = 1 for
                // volumeYD, 1 / 1.308 ≈ 0.7645 for volumeM3 and about 764.5 for volumeLt.
                volumeYD = (volume / 1728) / 27;
                volumeM3 = (float) (volumeYD / 1.308);
                volumeLt = volumeM3 * 1000;

                resultText.setVisibility(View.GONE);
                arrowToTop.setVisibility(View.VISIBLE);
                // Scrolls down to the result, since this path starts from a button press rather
                // than typing.
                arrowToRes.callOnClick();
                 result.setText(getString(R.string.volume_uni_ft,
                         rs.nF(volumeYD, 3),
                         rs.nF(volumeM3, 3),
                         rs.nF(volumeLt, 1)));

                saveObject.setResult(result.getText().toString());
                AppGS.addEvent("solve_param", "foot_func", "solve_done");

                // An empty level ends the calculation after the volume, and the custom keyboard
                // stays as it is.
                if (flevel.length() == 0) {
                } else {

                    ll = ac.converter(view, flevel.getText().toString());
                    // The level is converted the same way as the height before the comparison; a
                    // level above the height appends volume_error after the volume text instead of
                    // liquid figures.
                    if (ll > h) {
                        result.append(getString(R.string.volume_error));
                    } else {

                        saveObject.setSize_ll(flevel.getText().toString());
                        saveObject.setSize_ll_dim(9);
                        // The return of pyramh1, given the level, height and four sides, is used
                        // as the liquid volume and scaled to cubic yards like the total.
                        liquidvolume = SolveSupport.pyramh1(ll, h, sa, sb, sc, sd);
                        liquidvolumeYD = (liquidvolume / 1728) / 27;
                        liquidvolumeM3 = (float) (liquidvolumeYD / 1.308);
                        // Example: volumeYD 1 and liquidvolumeYD 0.4 give freeYD 0.6 and freeM3 ≈
                        // 0.4587.
                        freeYD = volumeYD - liquidvolumeYD;
                        freeM3 = (float) (freeYD / 1.308);
                        // 201.974026 is close to 264.172 / 1.308, so this gallon figure agrees
                        // with the factor used in the metric path.
                        liquidvolumeGal = (float) (liquidvolumeYD * 201.974026);
                         result.append(getString(R.string.volume_tank_res2_ft,
                                 rs.nF(liquidvolumeYD, 3),
                                 rs.nF(liquidvolumeM3, 3),
                                 rs.nF(liquidvolumeM3 * 1000, 1),
                                 rs.nF(liquidvolumeGal, 1),
                                 rs.nF(freeYD, 3),
                                 rs.nF(freeM3 * 1000, 1)));

                        saveObject.setResult(result.getText().toString());


                        if (fdens.length() == 0) {
                        } else {
                            try {
                                // A density that doesn't parse returns at once; the liquid text is
                                // already appended and the custom keyboard stays visible.
                                density = Float.parseFloat(fdens.getText().toString());
                            } catch (NumberFormatException e) {
                                return;
                            }
                            saveObject.setDens(fdens.getText().toString());
                            saveObject.setDens_dim(2);
                            // Mass is liquidvolumeYD times density, e.g. 2 × 1.5 = 3, shown with
                            // liquid_mass_lb; the density dimension code is 2 here and 1 in
                            // solve().
                            mass = liquidvolumeYD * density;

                            result.append(getString(R.string.liquid_mass_lb, rs.nF(mass, 3)));
                            saveObject.setResult(result.getText().toString());
                        }
                        // Reached only when the level branch completes, with or without a density.
                        if (mCustomKeyboard.isCustomKeyboardVisible()) {
                            mCustomKeyboard.hideCustomKeyboard();
                        }

                    }
                }

            }
        }
    }


    /**
     * Metric path, run on every edit and after each unit-menu pick. It first resets saveObject,
     * and in imperial mode it stops there. Otherwise the five required fields are parsed and
     * scaled to metres by conversion(). The volume, liquid, free-space and mass stages then follow
     * in the same order as solveft().
     */
    public void solve() {

        saveObject.clear();
        saveObject.setType_id(calc_type);
        if (FOOTRUN) {

        } else {

            // Clears the previous output first so an incomplete input never shows an old result.
            result.setText("");

            if ((sideA.length() == 0 | sideB.length() == 0 | sideC.length() == 0) | (sideD.length() == 0 | H.length() == 0)) {
                result.setText("");
            } else {


                // Values are read as typed; they only become metres once conversion() runs below.
                sa = Float.parseFloat(sideA.getText().toString());
                sb = Float.parseFloat(sideB.getText().toString());
                sc = Float.parseFloat(sideC.getText().toString());
                sd = Float.parseFloat(sideD.getText().toString());
                h = Float.parseFloat(H.getText().toString());

                saveObject.slicePyramSet(sideA.getText().toString(), sideB.getText().toString(), sideC.getText().toString(), sideD.getText().toString(), H.getText().toString());
                // Must come after the parsing, since it divides the fields in place, and before
                // the volume formula; it also stores the five unit codes in saveObject. Calling it
                // twice on the same values would scale them twice.
                conversion();

                // Same frustum formula as solveft(). For example, four sides of 200 with code 2 (2
                // m) and H of 3 m give 3 × (4 + 4 + 16) / 6 = 12 m³.
                volume = (h * ((sc * sd) + (sa * sb) + (sa + sc) * (sb + sd))) / 6;

                // Volume is in cubic metres here: 264.172 and 219.969 are US and UK gallons per
                // cubic metre, 1.308 is cubic yards per cubic metre, and volume × 1000 gives
                // litres.
                volumeGalUs = volume * 264.172f;
                volumeGalUk = volume * 219.969f;
                volumeYard = volume * 1.308f;

                resultText.setVisibility(View.GONE);
                arrowToTop.setVisibility(View.VISIBLE);
                result.setText(getString(R.string.volume_uni,
                        rs.nF(volume, 3),
                        rs.nF(volume * 1000, 1),
                        rs.nF(volumeYard, 3),
                        rs.nF(volumeGalUs, 3),
                        rs.nF(volumeGalUk, 3)
                ));
                saveObject.setResult(result.getText().toString());


                if (level.length() == 0) {
                } else {

                    ll = Float.parseFloat(level.getText().toString());
                    saveObject.setSize_ll(level.getText().toString());
                    // Scales ll to metres before it is compared with h, which conversion() already
                    // scaled; e.g. a level of 150 with code 2 becomes 1.5, which exceeds an h of
                    // 1.2 and shows the error.
                    convlevel();
                    if (ll > h) {
                        // setText replaces the volume text with volume_error, while saveObject
                        // keeps the volume-only result stored above.
                        result.setText(R.string.volume_error);
                    } else {

                        liquidvolume = SolveSupport.pyramh1(ll, h, sa, sb, sc, sd);

                        // Example: volume 12 and liquidvolume 5 give free 7, 5000 litres of liquid
                        // and about 1320.9 US gallons.
                        free = volume - liquidvolume;
                        liquidvolumeGal = (float) (liquidvolume * 264.172);

                        result.append(getString(R.string.volume_tank_res2,
                                rs.nF(liquidvolume, 3),
                                rs.nF(liquidvolume * 1000, 3),
                                rs.nF(liquidvolumeGal, 1),
                                rs.nF(free, 3),
                                rs.nF(free * 1000, 3)
                        ));
                        saveObject.setResult(result.getText().toString());


                        if (dens.length() == 0) {
                        } else {
                            density = Float.parseFloat(dens.getText().toString());
                            saveObject.setDens(dens.getText().toString());
                            saveObject.setDens_dim(1);
                            // Mass is liquid cubic metres times density, e.g. 5 × 1.2 = 6.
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
     * Divides each metric side and the height by 100 for code 2 or 1000 for code 3, so centimetre
     * or millimetre input becomes metres; code 1 leaves the typed value. Example: 250 with SA = 2
     * becomes 2.5, and 750 with SB = 3 becomes 0.75.
     */
    public void conversion() {
        if (SA == 2) {
            sa = sa / 100;
        }
        if (SA == 3) {
            sa = sa / 1000;
        }

        if (SB == 2) {
            sb = sb / 100;
        }
        if (SB == 3) {
            sb = sb / 1000;
        }

        if (SC == 2) {
            sc = sc / 100;
        }
        if (SC == 3) {
            sc = sc / 1000;
        }

        if (SD == 2) {
            sd = sd / 100;
        }
        if (SD == 3) {
            sd = sd / 1000;
        }

        if (SH == 2) {
            h = h / 100;
        }
        if (SH == 3) {
            h = h / 1000;
        }

        saveObject.slicePyramSetDim(SA, SB, SC, SD, SH);
    }

    /**
     * Applies the same scaling to the liquid level using SLL, then records that code in
     * saveObject.
     */
    public void convlevel() {
        if (SLL == 2) {
            ll = ll / 100;
        }
        if (SLL == 3) {
            ll = ll / 1000;
        }

        saveObject.setSize_ll_dim(SLL);


    }

    /**
     * Takes a View only to match a click-handler signature; the argument is not used.
     */
    public void cleanall(View v) {
        clean();
    }

    /**
     * Empties both panels and the result, then shows resultText again. Each setText on a metric
     * field fires afterTextChanged, so solve() runs once per metric field while clearing. In
     * metric mode it finds empty fields and blanks the result.
     */
    public void clean() {
        // Starts the posted scroll to the top through arrowToTop's listener.
        arrowToTop.callOnClick();

        sideA.setText("");
        sideB.setText("");
        sideC.setText("");
        sideD.setText("");
        H.setText("");
        level.setText("");
        dens.setText("");

        fsideA.setText("");
        fsideB.setText("");
        fsideC.setText("");
        fsideD.setText("");
        fH.setText("");
        flevel.setText("");
        fdens.setText("");

        result.setText("");

        resultText.setVisibility(View.VISIBLE);
    }


    /**
     * Switches panels from the toggle state. Each branch records the measure, clears all input,
     * swaps the layouts through Helpfull.tabchange and only then sets FOOTRUN, so clean() still
     * runs under the previous mode's flag. The active label gets wbTf and the first colour, the
     * other gets tfWL and the second.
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

                // Runs only on the switch to imperial.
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
     * Part of SaveSheetFragment.CallBack; it only hides the panel, and openSaveSheet() replaces
     * the sheet fragment on the next opening.
     */
    @Override
    public void closeSaveSheet() {
        saveBottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * An empty value shows the purchase offer with a working try button. "year", "half_year" and
     * "month" show the matching plan name, and any other string leaves both containers as laid
     * out.
     */
    private void onSubsParamsGet(String subs) {
        switch (subs) {
            case "":
                Timber.d("CILINDR_FRAG -> no subs for this user");
                purchaseNotCont.setVisibility(View.VISIBLE);
                // Navigates with rootView, which onCreateView sets before calling this method.
                purchaseTryBtn.setOnClickListener(view -> {
                    Navigation.findNavController(rootView).navigate(R.id.action_volumeSlicePyram_to_purchaseFrag);
                });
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
            case "month":
                Timber.d("CILINDR_FRAG -> month subs get from params");
                purchaseExistCont.setVisibility(View.VISIBLE);
                purchaseActiveName.setText(getString(R.string.no_ads_one_month));
                break;
            default:
                break;
        }
    }
}

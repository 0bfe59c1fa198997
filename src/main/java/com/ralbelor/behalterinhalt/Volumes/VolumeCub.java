/*
 * Computes the volume of a rectangular tank from three side lengths, plus the liquid volume, free
 * space and liquid mass when a fill level and a density are given. Two input modes share one
 * result view. The metric fields feed solve(), which reruns on every text edit and every unit
 * spinner pick. The feet-inch fields feed solveft(), which runs only on the US button click and
 * only while FOOTRUN is true. The metricchoose toggle switches the visible table, clears all
 * inputs and sets FOOTRUN; both paths treat side A as the height the level is measured along.
 */
package com.ralbelor.behalterinhalt.Volumes;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.gms.ads.InterstitialAd;
import com.ralbelor.behalterinhalt.Plugins.AmericanConverter;
import com.ralbelor.behalterinhalt.Plugins.CustomKeyboard;
import com.ralbelor.behalterinhalt.Plugins.EdtextFil1;
import com.ralbelor.behalterinhalt.Plugins.Helpfull;
import com.ralbelor.behalterinhalt.Plugins.InterfaceSupport;
import com.ralbelor.behalterinhalt.Plugins.ResultConverter;
import com.ralbelor.behalterinhalt.R;
import com.ralbelor.behalterinhalt.calculator.Calculator;

/**
 * Implements TextWatcher so the activity itself can be attached to each metric field; only
 * afterTextChanged does any work.
 */
public class VolumeCub extends AppCompatActivity implements TextWatcher {

    private InterstitialAd mInterstitialAd;

    EditText in1, in2, in3, level, dens;
    TextView result, mon;
    Spinner spA, spB, spC, spLL;

    View view;

    Helpfull helpers;
    InterfaceSupport interfaceSupport;

    CustomKeyboard mCustomKeyboard;

    AmericanConverter americanConverter;

    TableLayout uslay, metriclay;
    LinearLayout usbutton;
    RelativeLayout mainbg;

    ImageView impwork;
    Animation animRotate, animImp;

    EditText fin1, fin2, fin3, flevel, fdens;

    ResultConverter resultConverter = new ResultConverter();

    /**
     * True while the feet-inch table is shown; solveft() does nothing unless it is set, and
     * metricchoose() is the only method here that changes it.
     */
    Boolean FOOTRUN = false; //ft-in

    float volume;
    /**
     * sideA to sideC first hold the typed numbers, then conversion() rescales them in place, so
     * after solve() they no longer equal the field text.
     */
    float sideA;
    float sideB;
    float sideC;
    float density;
    float volumeCubic;
    float liquidvolume;
    float levelValue;
    float liquidvolumeGal;
    float free;
    float mass;
    float freeGal;
    float ftLevel;
    float ftLiters;
    public String valute;

    double unitA; // 1 - m , 2 - sm, 3 - mm
    double unitB; // 1 - m , 2 - sm, 3 - mm
    double unitC; // 1 - m , 2 - sm, 3 - mm
    /**
     * Uses the same codes as the side units, is set from spLL and is read only by convlevel().
     */
    double unitLevel;

    float volumeM3;
    float volumeYD;

    float freeM3;
    float freeYD;

    float liquidvolumeM3;
    float liquidvolumeYD;

    float volumeLt;
    float volumeGalUs;
    float volumeGalUk;
    float litersScaled;
    float volumeYard;
    float baseArea;
    float wallArea;

    float ftVolume;
    float ftSideA;
    float ftSideB;
    float ftSideC;
    float ftBaseArea;
    float ftWallArea;

    double million = 1000.0*1000.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call below, or those lookups find
        // nothing.
        setContentView(R.layout.volume_kub);

        // The decor view is kept as the anchor for the empty-field snackbar in solveft().
        view = getWindow().getDecorView();

        americanConverter = new AmericanConverter();

        interfaceSupport = new InterfaceSupport(this); //interface handler

        setupActionBar();

        //work with fractional feet-in
        mCustomKeyboard= new CustomKeyboard(this, R.id.keyboardview, R.xml.ftkbd);

        // The custom keyboard is bound by id to all five feet-inch fields; onBackPressed() hides
        // it before it leaves the screen.
        mCustomKeyboard.registerEditText(R.id.fin1);
        mCustomKeyboard.registerEditText(R.id.fin2);
        mCustomKeyboard.registerEditText(R.id.fin3);
        mCustomKeyboard.registerEditText(R.id.flevel);
        mCustomKeyboard.registerEditText(R.id.fdens);

        metriclay = findViewById(R.id.metriclay);
        uslay = findViewById(R.id.uslay);

        usbutton = findViewById(R.id.usbutton);
        // The click always calls solveft(), which returns at once unless FOOTRUN is set.
        usbutton.setOnClickListener(view -> solveft());

        impwork = findViewById(R.id.impwork);

        animRotate = AnimationUtils.loadAnimation(this, R.anim.coat_rotation);
        animImp = AnimationUtils.loadAnimation(this, R.anim.slow_rotation);

        helpers = new Helpfull();

        mainbg = findViewById(R.id.mainbg); //animated background

        // The cast needs the layout background to be an AnimationDrawable; the 6000 ms fades blend
        // its frames slowly.
        AnimationDrawable animationDrawable = (AnimationDrawable) mainbg.getBackground();
        animationDrawable.setEnterFadeDuration(6000);
        animationDrawable.setExitFadeDuration(6000);
        animationDrawable.start();

        //initialize interface for feet-in
        fin1 = findViewById(R.id.fin1);
        interfaceSupport.tfWL(fin1);

        fin2 = findViewById(R.id.fin2);
        interfaceSupport.tfWL(fin2);

        fin3 = findViewById(R.id.fin3);
        interfaceSupport.tfWL(fin3);

        flevel = findViewById(R.id.flevel);
        interfaceSupport.tfWL(flevel);

        fdens = findViewById(R.id.fdens);
        interfaceSupport.tfWL(fdens);

        in1 = findViewById(R.id.in1);
        in2 = findViewById(R.id.in2);
        in3 = findViewById(R.id.in3);

        level = findViewById(R.id.level);
        dens = findViewById(R.id.dens);

        // EdtextFil1 is registered before the activity on each metric field, so it receives each
        // change first; the activity's afterTextChanged then recomputes.
        in1.addTextChangedListener(new EdtextFil1(in1));
        in1.addTextChangedListener(this);

        in2.addTextChangedListener(new EdtextFil1(in2));
        in2.addTextChangedListener(this);

        in3.addTextChangedListener(new EdtextFil1(in3));
        in3.addTextChangedListener(this);

        level.addTextChangedListener(new EdtextFil1(level));
        level.addTextChangedListener(this);

        dens.addTextChangedListener(new EdtextFil1(dens));
        fdens.addTextChangedListener(new EdtextFil1(fdens)); // as dens: "." becomes "0." (numberDecimal keeps out the keys ' " / and space)
        dens.addTextChangedListener(this);

        result = findViewById(R.id.result);

        spA = findViewById(R.id.spA);
        spB = findViewById(R.id.spB);
        spC = findViewById(R.id.spC);
        spLL = findViewById(R.id.spLL);

        // The three side spinners each get their own adapter over the same unit list.
        final ArrayAdapter<CharSequence> adaptera = ArrayAdapter.createFromResource(this,
                R.array.mat_lg_type, R.layout.helvspinner);

        adaptera.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spA.setAdapter(adaptera);
        spA.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {

                // Positions 0, 1 and 2 map to codes 1.0, 2.0 and 3.0, and each choice recomputes.
                // Until a spinner reports a selection, its code stays 0, which conversion() treats
                // like code 1 (no scaling).
                switch (selectedItemPosition) {
                    case 0:
                        unitA = 1.0;
                        solve();
                        break;
                    case 1:
                        unitA = 2.0;
                        solve();
                        break;
                    case 2:
                        unitA = 3.0;
                        solve();
                        break;
                }

            }

            public void onNothingSelected(AdapterView parent) {
                // Do nothing.
            }

        });

        final ArrayAdapter<CharSequence> adapterb = ArrayAdapter.createFromResource(this,
                R.array.mat_lg_type, R.layout.helvspinner);
        adapterb.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spB.setAdapter(adapterb);
        spB.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {

                switch (selectedItemPosition) {
                    case 0:
                        unitB = 1.0;
                        solve();
                        break;
                    case 1:
                        unitB = 2.0;
                        solve();
                        break;
                    case 2:
                        unitB = 3.0;
                        solve();
                        break;
                }

            }

            public void onNothingSelected(AdapterView parent) {
                // Do nothing.
            }

        });

        final ArrayAdapter<CharSequence> adapterc = ArrayAdapter.createFromResource(this,
                R.array.mat_lg_type, R.layout.helvspinner);
        adapterc.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spC.setAdapter(adapterc);
        spC.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {

                switch (selectedItemPosition) {
                    case 0:
                        unitC = 1.0;
                        solve();
                        break;
                    case 1:
                        unitC = 2.0;
                        solve();
                        break;
                    case 2:
                        unitC = 3.0;
                        solve();
                        break;
                }

            }

            public void onNothingSelected(AdapterView parent) {
                // Do nothing.
            }

        });

        // spLL reuses the very adapter instance of spA, so the level offers the same unit entries
        // as the sides.
        spLL.setAdapter(adaptera); //same units
        spLL.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {

                switch (selectedItemPosition) {
                    case 0:
                        unitLevel = 1.0;
                        solve();
                        break;
                    case 1:
                        unitLevel = 2.0;
                        solve();
                        break;
                    case 2:
                        unitLevel = 3.0;
                        solve();
                        break;
                }

            }

            public void onNothingSelected(AdapterView parent) {
                // Do nothing.
            }

        });

    }

    //F.T units
    public void solveft() {

        // The whole computation is skipped in metric mode, so a click there leaves the result
        // untouched.
        if (FOOTRUN) {

            result.setText("");

            // All three sides are required; level and density are optional and are checked later.
            boolean holdA = fin1.length()==0;
            boolean holdB = fin2.length()==0;
            boolean holdC = fin3.length()==0;

            //check empty box
            if (holdA | holdB | holdC) {

                // Unlike solve(), which silently blanks the result, this mode reports missing
                // sides with a snackbar.
                helpers.snackbarshow(view, R.string.error_empty_fields);
                return;

            }

            // converter returns inches, as the cubic-inch divisors in the next line show.
            ftSideA = americanConverter.converter(fin1.getText().toString());
            ftSideB = americanConverter.converter(fin2.getText().toString());
            ftSideC = americanConverter.converter(fin3.getText().toString());

            // 1728 is cubic inches per cubic foot and 27 is cubic feet per cubic yard. Example:
            // sides of 36 in give 46656 / 1728 / 27 = 1 yd³, then 1 / 1.308 ≈ 0.7645 m³ and ≈
            // 764.5 L.
            ftVolume = ftSideA * ftSideB * ftSideC / 1728 / 27; // from cu.in to yards^3
            volumeYD = ftVolume;
            volumeM3 = (float) (volumeYD / 1.308);
            volumeLt = volumeM3 * 1000;


            result.setText(getString(R.string.volume_uni_ft, resultConverter.nF(volumeYD, 3), resultConverter.nF(volumeM3,3), resultConverter.nF(volumeLt, 1)));


            // Without a level, only the total volume line is shown.
            if (flevel.length() == 0) return;

            //get level value
            ftLevel = americanConverter.converter(flevel.getText().toString());
            convlevel();


            // Here the error is appended after the volume line, whereas solve() replaces the whole
            // result.
            if (ftLevel > ftSideA) {
                result.append(getString(R.string.volume_error));
                return;
            }

            // The liquid fills the B by C cross-section up to the level measured along A.
            liquidvolumeYD = ftSideB * ftSideC * ftLevel / 1728 / 27;
            liquidvolumeM3 = (float) (liquidvolumeYD / 1.308);
            freeYD = volumeYD - liquidvolumeYD;
            freeM3 = (float) (freeYD / 1.308);
            // 201.974026 is the number of US gallons per cubic yard.
            liquidvolumeGal = (float) (liquidvolumeYD * 201.974026);


            result.append(getString(R.string.volume_tank_res2_ft, resultConverter.nF(liquidvolumeYD, 3), resultConverter.nF(liquidvolumeM3, 3), resultConverter.nF(liquidvolumeM3*1000,1),
                    resultConverter.nF(liquidvolumeGal, 1), resultConverter.nF(freeYD, 3), resultConverter.nF((freeM3*1000),1)));

            if (fdens.length() != 0) { //work with density
                density = Float.parseFloat(fdens.getText().toString());
                // The mass is cubic yards times density, so the density must be given per cubic
                // yard for the pound label to hold.
                mass = liquidvolumeYD * density;
                result.append(getString(R.string.liquid_mass_lb, resultConverter.nF(mass, 3)));
            }

            //keyboard
            if(mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard();

        }

    }

    public void solve() { // metric units

        // The result is cleared first because every later branch appends to it or replaces it.
        result.setText("");

        boolean holdA = in1.length()==0;
        boolean holdB = in2.length()==0;
        boolean holdC = in3.length()==0;

        // A blank side gives a blank result with no message, since this runs on every keystroke.
        if (holdA | holdB | holdC) {

            result.setText("");
            return;
        }

        sideA = Float.parseFloat(in1.getText().toString());
        sideB = Float.parseFloat(in2.getText().toString());
        sideC = Float.parseFloat(in3.getText().toString());

        // conversion() must run exactly once per parse; a second call would scale the sides again.
        conversion(); //units

        // Example: 100, 200 and 50 with all units on code 2 become 1.0, 2.0 and 0.5, so
        // volumeCubic is 1.0.
        volumeCubic = sideA * sideB * sideC;
        litersScaled = volumeCubic*1000;
        baseArea = sideA*sideB;
        wallArea = 2*(sideA+sideB)*sideC;

        volume = volumeCubic;
        // Per cubic metre, 264.172 is US gallons, 219.969 is UK gallons and 1.308 is cubic yards;
        // the second value passed to the string, volume*1000, is litres.
        volumeGalUs = volumeCubic * 264.172f;
        volumeGalUk = volumeCubic * 219.969f;
        volumeYard = volumeCubic * 1.308f;


        result.setText(getString(R.string.volume_uni, resultConverter.nF(volume, 3), resultConverter.nF(volume*1000, 3),
                resultConverter.nF(volumeYard,3), resultConverter.nF(volumeGalUs,1), resultConverter.nF(volumeGalUk,1)));


        // An empty level stops after the total volume, leaving the liquid lines out.
        if (level.length() == 0) return;

        levelValue = Float.parseFloat(level.getText().toString());
        // convlevel() rescales levelValue by unitLevel the same way conversion() rescales the
        // sides.
        convlevel();

        //check level against side A
        if (levelValue > sideA) {
            // setText replaces the volume line already shown, so only the error remains.
            result.setText(R.string.volume_error);
            return;
        }

        // Continuing the example, a level of 50 on code 2 is 0.5, so the liquid is 2.0 × 0.5 × 0.5
        // = 0.5 and free is 1.0 − 0.5 = 0.5.
        liquidvolume = sideB * sideC * levelValue;
        free = volume - liquidvolume;
        liquidvolumeGal = (float) (liquidvolume*264.172);

        result.append(getString(R.string.volume_tank_res2, resultConverter.nF(liquidvolume, 3), resultConverter.nF(liquidvolume*1000, 3), resultConverter.nF(liquidvolumeGal, 1),
                resultConverter.nF(free, 3), resultConverter.nF((free*1000), 3)));

        if (dens.length() != 0) {
            // The mass is cubic metres times density, so the density unit decides the mass unit.
            density = Float.parseFloat(dens.getText().toString());
            mass = liquidvolume * density;
            result.append(getString(R.string.liquid_mass, resultConverter.nF(mass, 3)));
        }

    }



    /**
     * Code 2 divides by 100 and code 3 by 1000; any other code, including 1 and the initial 0,
     * leaves the value as typed.
     */
    public void conversion() {

        if (unitA == 2) sideA = sideA / 100;
        if (unitA == 3) sideA = sideA / 1000;

        if (unitB == 2) sideB = sideB / 100;
        if (unitB == 3) sideB = sideB / 1000;

        if (unitC == 2) sideC = sideC / 100;
        if (unitC == 3) sideC = sideC / 1000;

    }

    /**
     * This works on levelValue only, with the same code rules as conversion().
     */
    public void convlevel() {

        if (unitLevel == 2) levelValue = levelValue / 100;
        if (unitLevel == 3) levelValue = levelValue / 1000;

    }


    //clean input fields
    public void clean() {

        // Each setText on a metric field fires afterTextChanged, so solve() runs, finds empty
        // sides and blanks the result.
        in1.setText("");
        in2.setText("");
        in3.setText("");
        level.setText("");
        dens.setText("");

        fin1.setText("");
        fin2.setText("");
        fin3.setText("");
        flevel.setText("");
        // The result is cleared explicitly because the feet-inch fields have no watcher that would
        // recompute.
        result.setText("");
        fdens.setText("");

    }

    public void metricchoose(View v) {

        // The view must be a ToggleButton; its checked state selects the feet-inch mode.
        boolean checked = ((ToggleButton) v).isChecked();

        if (checked) {

            // The inputs are cleared before the switch, so no stale values or results carry over
            // into the other mode.
            clean();
            helpers.tabchange(this, true, uslay, metriclay, usbutton);
            impwork.startAnimation(animImp);
            FOOTRUN = true;
            helpers.footsolve_show(this);

        } else {

            helpers.tabchange(this, false, uslay, metriclay, usbutton);
            impwork.clearAnimation();
            FOOTRUN = false;

        }

    }

    @Override
    public void afterTextChanged(Editable s) { // main solve

        // This is the single entry point for live recalculation of the metric fields; the
        // feet-inch mode waits for the button instead.
        solve();

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_calc, menu);
        return true;
    }

    //top menu
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each id is tested on its own, and every item still falls through to the superclass call.
        int id = item.getItemId();


        if (id == R.id.menu_calc) {
            Intent calcInt = new Intent(this, Calculator.class);
            startActivity(calcInt);
        }

        if (id == R.id.menu_ft) {
            helpers.footsolve_show(this);
        }

        if (id == R.id.menu_del) {
            clean();
        }

        return super.onOptionsItemSelected(item);
    }

    //back
    @Override
    public void onBackPressed() {

        // The first back press closes an open custom keyboard; only a press with it closed ends
        // the activity.
        if (mCustomKeyboard.isCustomKeyboardVisible()) {
            mCustomKeyboard.hideCustomKeyboard();
        }
        else {
            finish();
        }

    }

    /**
     * Set up the action bar with a custom title view.
     */
    private void setupActionBar() {
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // setDisplayOptions replaces all display flags, clearing the home settings made just
        // before, which is why home-as-up is enabled again afterwards.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.custom_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The title view comes from the custom toolbar layout and is found by its resource name at
        // runtime.
        TextView tx = findViewById(getResources().getIdentifier("toolbar_title", "id", getPackageName()));
        tx.setText(getString(R.string.app_name));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up is routed through onBackPressed(), so it also closes the custom keyboard before
        // finishing.
        onBackPressed();
        return true;
    }

}

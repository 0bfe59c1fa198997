/*
 * Computes a container's total volume, the volume filled up to a liquid level, the empty remainder
 * and the liquid's mass, in two input modes that share one result TextView. In metric mode each
 * edit of D1, D2, H, level or dens reaches solve through afterTextChanged, and the four spinners
 * set scale codes that conversion and convlevel apply before solveSupport.volslcone and llslcone
 * are called. In foot mode the f-prefixed fields are typed on a CustomKeyboard, parsed by
 * AmericanConverter and computed only when usbutton runs solveft. metricchoose flips the FOOTRUN
 * flag that decides which mode is live, and clears all fields when switching into foot mode.
 * Results pass through shared float fields that each run overwrites.
 */
package com.ralbelor.behalterinhalt.Volumes;

import android.content.Intent;
import android.graphics.Typeface;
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
import com.ralbelor.behalterinhalt.Plugins.SolveSupport;
import com.ralbelor.behalterinhalt.R;
import com.ralbelor.behalterinhalt.calculator.Calculator;

import java.math.BigDecimal;
import java.text.NumberFormat;

public class VolumeSliceCon extends AppCompatActivity implements TextWatcher {

    AmericanConverter americanConverter;
    InterfaceSupport interfaceSupport;
    EditText D1, D2, H, level, dens, fD1, fD2, fH, flevel, fdens;
    View view;
    Helpfull helpfullHelper;
    SolveSupport solveSupport;
    RelativeLayout mainbg;
    Animation animRotate, animImp;
    ImageView impwork;
    TableLayout metriclay, uslay;
    LinearLayout usbutton;
    CustomKeyboard mCustomKeyboard;
    /**
     * Decides which solver is live: solve does nothing while this is true, so typing in the metric
     * fields cannot overwrite a foot-mode result. It starts false, so the screen opens in metric
     * mode.
     */
    Boolean FOOTRUN = false;
    private InterstitialAd mInterstitialAd;
    ResultConverter rs = new ResultConverter();
    public String valute;
    NumberFormat wholeNumberFormat, oneDecimalFormat, threeDecimalFormat;
    float diameter1, diameter2, length, radius, radius1, radius2, height,
            tank, unusedF, unusedE, volume, volumeGalUs, volumeGalUk, volumeLt,
            levelHeight, volumeYard, volumeYD, volumeM3, feetDiameter1, feetDiameter2,
            feetHeight, feetLevelHeight, liquidvolume, liquidvolumeYD, liquidvolumeM3, liquidvolumeGal, unusedP,
            density, mass, free, freeYD, freeM3;

    TextView result, monitorText;
    Spinner spD1, spD2, spH, spLL;
    /**
     * Scale codes 1, 2 or 3, set from spinner positions 0, 1 and 2. Until a spinner reports a
     * selection they hold 0, which conversion treats like 1 by leaving the value unchanged.
     */
    double unitD1Scale, unitD2Scale, unitHeightScale, unitLevelScale, mil = 1000000;
    float diameter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.volume_slice_con);

        // The decor view is kept only so it can be passed to AmericanConverter.converter in
        // solveft.
        view = getWindow().getDecorView();

        americanConverter = new AmericanConverter();

        interfaceSupport = new InterfaceSupport(this);

        setupActionBar();
        helpfullHelper = new Helpfull();
        solveSupport = new SolveSupport();
        // click listener na CustomKeyboard ************************************************************
        mCustomKeyboard = new CustomKeyboard(this, R.id.keyboardview, R.xml.ftkbd);
        // Only the five foot fields are registered here, and they get the key layout from
        // R.xml.ftkbd.
        mCustomKeyboard.registerEditText(R.id.fD1);
        mCustomKeyboard.registerEditText(R.id.fD2);
        mCustomKeyboard.registerEditText(R.id.fH);
        mCustomKeyboard.registerEditText(R.id.flevel);
        mCustomKeyboard.registerEditText(R.id.fdens);

        //   *********** USA Status bar        *************************** //
        metriclay = (TableLayout) findViewById(R.id.metriclay);
        uslay = (TableLayout) findViewById(R.id.uslay);
        usbutton = (LinearLayout) findViewById(R.id.usbutton);
        // Foot-mode results appear only on this click, because no watcher on the foot fields calls
        // solveft.
        usbutton.setOnClickListener(v -> solveft());
        impwork = (ImageView) findViewById(R.id.impwork);
        animRotate = AnimationUtils.loadAnimation(this, R.anim.coat_rotation);
        animImp = AnimationUtils.loadAnimation(this, R.anim.slow_rotation);
        // Font path
 Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/worksans_light.ttf");
//*************************Background*******************************
        mainbg = (RelativeLayout) findViewById(R.id.mainbg);
        // The cast requires the layout's background to be an AnimationDrawable; the 4000 ms fades
        // blend each frame into the next while it runs.
        AnimationDrawable Anidraw = (AnimationDrawable) mainbg.getBackground();
        Anidraw.setEnterFadeDuration(4000);
        Anidraw.setExitFadeDuration(4000);
        Anidraw.start();
        // Setup any handles to view objects here
        fD1 = (EditText) findViewById(R.id.fD1);
        fD1.setTypeface(typeface);
        fD2 = (EditText) findViewById(R.id.fD2);
        fD2.setTypeface(typeface);
        fH = (EditText) findViewById(R.id.fH);
        fH.setTypeface(typeface);
        flevel = (EditText) findViewById(R.id.flevel);
        flevel.setTypeface(typeface);
        fdens = (EditText) findViewById(R.id.fdens);
        fdens.setTypeface(typeface);
        D1 = (EditText) findViewById(R.id.D1);
        D2 = (EditText) findViewById(R.id.D2);
        H = (EditText) findViewById(R.id.H);
        level = (EditText) findViewById(R.id.level);
        dens = (EditText) findViewById(R.id.dens);


        // Every metric field gets its EdtextFil1 filter in this loop before the loop below adds
        // this activity as a second watcher, so on each field the filter is registered ahead of
        // solve.
        EditText[] edittexts = {D1, D2, H, level, dens};
        for (EditText editText : edittexts) {
            editText.addTextChangedListener(new EdtextFil1(editText));
        }
        fdens.addTextChangedListener(new EdtextFil1(fdens)); // as dens: "." becomes "0." (numberDecimal keeps out the keys ' " / and space)

        for (EditText editText : edittexts) {
            editText.addTextChangedListener(this);
        }

        // The default-locale formatters cap fraction digits at 3, 1 and 0, so 1.23456 prints as
        // 1.235, 1.2 and 1; the grouping and decimal marks follow the locale.
        threeDecimalFormat = NumberFormat.getInstance();
        threeDecimalFormat.setMaximumFractionDigits(3);
        oneDecimalFormat = NumberFormat.getInstance();
        oneDecimalFormat.setMaximumFractionDigits(1);
        wholeNumberFormat = NumberFormat.getInstance();
        wholeNumberFormat.setMaximumFractionDigits(0);
        result = (TextView) findViewById(R.id.result);
        spD1 = (Spinner) findViewById(R.id.spD1);
        spD2 = (Spinner) findViewById(R.id.spD2);
        spH = (Spinner) findViewById(R.id.spH);
        spLL = (Spinner) findViewById(R.id.spLL);

        // Each spinner gets its own adapter built from the same mat_lg_type array, so all four
        // share the same three positions and scale codes. A selection calls solve, so changing a
        // unit recomputes at once; with empty fields solve only clears the result.
        ArrayAdapter<CharSequence> spAdapter1 = ArrayAdapter.createFromResource(this, R.array.mat_lg_type, R.layout.helvspinner);
        spAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spD1.setAdapter(spAdapter1);
        spD1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0, 1 or 2 becomes scale code 1, 2 or 3, and solve runs again; any other
                // position leaves both the code and the result as they were.
                switch (position) {
                    case 0:
                        unitD1Scale = 1;
                        solve();
                        break;
                    case 1:
                        unitD1Scale = 2;
                        solve();
                        break;
                    case 2:
                        unitD1Scale = 3;
                        solve();
                        break;

                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        ArrayAdapter<CharSequence> spAdapter2 = ArrayAdapter.createFromResource(this, R.array.mat_lg_type, R.layout.helvspinner);
        spAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spD2.setAdapter(spAdapter2);
        spD2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Same mapping as for D1, stored in unitD2Scale, which conversion applies to
                // diameter2.
                switch (position) {
                    case 0:
                        unitD2Scale = 1;
                        solve();
                        break;
                    case 1:
                        unitD2Scale = 2;
                        solve();
                        break;
                    case 2:
                        unitD2Scale = 3;
                        solve();
                        break;

                }

            }

            public void onNothingSelected(AdapterView<?> adapterView) {


            }
        });
        ArrayAdapter<CharSequence> spAdapter3 = ArrayAdapter.createFromResource(this, R.array.mat_lg_type, R.layout.helvspinner);
        spAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spH.setAdapter(spAdapter3);
        spH.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Same mapping, stored in unitHeightScale, which conversion applies to height.
                switch (position) {
                    case 0:
                        unitHeightScale = 1;
                        solve();
                        break;
                    case 1:
                        unitHeightScale = 2;
                        solve();
                        break;
                    case 2:
                        unitHeightScale = 3;
                        solve();
                        break;


                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ArrayAdapter<CharSequence> spAdapter4 = ArrayAdapter.createFromResource(this, R.array.mat_lg_type, R.layout.helvspinner);
        spAdapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spLL.setAdapter(spAdapter4);
        spLL.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Same mapping, stored in unitLevelScale, which only convlevel reads, for the fill
                // level.
                switch (position) {
                    case 0:
                        unitLevelScale = 1;
                        solve();
                        break;
                    case 1:
                        unitLevelScale = 2;
                        solve();
                        break;
                    case 2:
                        unitLevelScale = 3;
                        solve();
                        break;

                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Computes the foot-mode results from fD1, fD2 and fH, then adds level and mass lines when
     * flevel and fdens are filled in. It overwrites the same fields that solve uses, such as
     * radius1, volume and liquidvolume; FOOTRUN keeps solve from running in this mode.
     */
    public void solveft() {
        result.setText("");
        // The non-short-circuit | evaluates all three checks; if any dimension is empty, the
        // result stays blank.
        if (fD1.length() == 0 | fD2.length() == 0 | fH.length() == 0) {
            result.setText("");
            return;
        }

        // Each text becomes a float through AmericanConverter, and the diameters are halved into
        // radii before volslcone receives the height and both radii.
        feetDiameter1 = americanConverter.converter(view, fD1.getText().toString());
        feetDiameter2 = americanConverter.converter(view, fD2.getText().toString());
        feetHeight = americanConverter.converter(view, fH.getText().toString());
        radius1 = feetDiameter1 / 2;
        radius2 = feetDiameter2 / 2;
        volume = solveSupport.volslcone(feetHeight, radius1, radius2);
        // Dividing by 1728 and then by 27 divides by 46656 in all. For example, a volume of 93312
        // gives volumeYD 2, volumeM3 about 1.529 (2 / 1.308) and volumeLt about 1529.
        volumeYD = volume / 1728 / 27;
        volumeM3 = (float) (volumeYD / 1.308);
        volumeLt = volumeM3 * 1000;
        // *******************  Result *******************///
        result.setText(getString(R.string.volume_uni_ft, threeDecimalFormat.format(volumeYD),
                threeDecimalFormat.format(volumeM3), oneDecimalFormat.format(volumeLt)));


        // *****************  Level calculations  ************** //

        if (flevel.length() == 0) {
            return;

        }

        feetLevelHeight = americanConverter.converter(view, flevel.getText().toString());

        // A level above the full height appends the error text under the volume line already
        // shown, then stops; a level equal to the height passes.
        if (feetLevelHeight > feetHeight) {
            result.append(getString(R.string.volume_error));
            return;
        }
        // The liquid part goes through the same /46656 and /1.308 steps, and the free figures are
        // found by subtracting in yard terms first. For example, volumeYD 2 and liquidvolumeYD 0.5
        // give freeYD 1.5 and freeM3 about 1.147.
        liquidvolume = solveSupport.llslcone(feetHeight, radius1, radius2, feetLevelHeight);
        liquidvolumeYD = liquidvolume / 1728 / 27;
        liquidvolumeM3 = (float) (liquidvolumeYD / 1.308);
        freeYD = volumeYD - liquidvolumeYD;
        freeM3 = (float) (freeYD / 1.308);
        // The gallon figure is scaled directly from liquidvolumeYD by 201.974026, not from the
        // cubic-metre value.
        liquidvolumeGal = (float) (liquidvolumeYD * 201.974026);

        result.append(getString(R.string.volume_tank_res2_ft, threeDecimalFormat.format(liquidvolumeYD),
                threeDecimalFormat.format(liquidvolumeM3), oneDecimalFormat.format(liquidvolumeM3 * 1000),
                oneDecimalFormat.format(liquidvolumeGal),
                threeDecimalFormat.format(freeYD), oneDecimalFormat.format(freeM3 * 1000)));

        free = volume - liquidvolume;

        // The mass line is added only when a density is typed; it multiplies that density by
        // liquidvolumeYD, so 0.5 with density 10 shows 5.
        if (fdens.length() != 0) {
            density = Float.parseFloat(fdens.getText().toString());
            mass = liquidvolumeYD * density;
            result.append(getString(R.string.liquid_mass_lb, threeDecimalFormat.format(mass)));
        }
        // *************  close keybd   **************** //
        if (mCustomKeyboard.isCustomKeyboardVisible()) {
            mCustomKeyboard.hideCustomKeyboard();
        }

    }

    /**
     * Metric-mode recalculation, called after every metric field edit and every spinner selection,
     * and idle while FOOTRUN is true. The diameters and height are read as plain floats and scaled
     * by conversion; the volume from volslcone is then used as-is for the ×1000, gallon and yard
     * figures.
     */
    public void solve() {
        if (!FOOTRUN) {

            result.setText("");
            if (D1.length() == 0 | D2.length() == 0 | H.length() == 0) {
                result.setText("");
                return;
            }
            diameter1 = Float.parseFloat(D1.getText().toString());
            diameter2 = Float.parseFloat(D2.getText().toString());
            height = Float.parseFloat(H.getText().toString());

            // conversion must run before the radii are taken, because it rescales diameter1,
            // diameter2 and height in place.
            conversion();
            radius1 = diameter1 / 2;
            radius2 = diameter2 / 2;
            volume = solveSupport.volslcone(height, radius1, radius2);
            // For example, a volume of 0.5 gives 132.086 US gallons, 109.9845 UK gallons (110
            // after one-decimal formatting), 0.654 for volumeYard and 500 for volume * 1000.
            volumeGalUs = volume * (float) 264.172;
            volumeGalUk = volume * (float) 219.969;
            volumeYard = volume * (float) 1.308;

            // *******************  Result *******************///
            result.setText(getString(R.string.volume_uni, threeDecimalFormat.format(volume), threeDecimalFormat.format(volume * 1000),
                    threeDecimalFormat.format(volumeYard), threeDecimalFormat.format(volumeGalUs), oneDecimalFormat.format(volumeGalUk)));

            // *****************  Level calculations  ************** //

            if (level.length() == 0) {
                return;
            }
            // The level is rescaled by its own spinner's code before it is compared with the
            // already rescaled height. For example, height 2 with code 1 and level 150 with code 2
            // compare as 1.5 against 2.
            levelHeight = Float.parseFloat(level.getText().toString());
            convlevel();

            // Unlike solveft, this replaces the whole result, volume line included, with the error
            // text.
            if (levelHeight > height) {
                result.setText(R.string.volume_error);
                return;
            }
            // free is the full volume minus the liquid volume. For example, 0.5 and 0.2 give free
            // 0.3, 300 for free * 1000, and a liquidvolumeGal of about 52.834.
            liquidvolume = solveSupport.llslcone(height, radius1, radius2, levelHeight);
            free = volume - liquidvolume;
            liquidvolumeGal = (float) (liquidvolume * 264.172);
            result.append(getString(R.string.volume_tank_res2, threeDecimalFormat.format(liquidvolume),
                    threeDecimalFormat.format(liquidvolume * 1000),
                    oneDecimalFormat.format(liquidvolumeGal), threeDecimalFormat.format(free), threeDecimalFormat.format(free * 1000)));

            // Without a density the level lines are the last output; otherwise mass is
            // liquidvolume times density, so 0.2 with 1000 shows 200.
            if (dens.length() == 0) {
                return;
            } else {
                density = Float.parseFloat(dens.getText().toString());
                mass = liquidvolume * density;
                result.append(getString(R.string.liquid_mass, threeDecimalFormat.format(mass)));
            }
        }


    }

    /**
     * Code 2 divides by 100 and code 3 by 1000, while code 1 (or 0, before any selection) leaves
     * the value alone. A diameter of 250 becomes 2.5 under code 2 and 0.25 under code 3. Each
     * value is divided at most once, since the two tests on one code exclude each other.
     */
    public void conversion() {

        if (unitD1Scale == 2) {
            diameter1 = diameter1 / 100;
        }
        if (unitD1Scale == 3) {
            diameter1 = diameter1 / 1000;
        }


        if (unitD2Scale == 2) {
            diameter2 = diameter2 / 100;
        }
        if (unitD2Scale == 3) {
            diameter2 = diameter2 / 1000;
        }


        if (unitHeightScale == 2) {
            height = height / 100;
        }
        if (unitHeightScale == 3) {
            height = height / 1000;
        }

    }

    /**
     * Applies the same rule as conversion, to levelHeight only; solve calls it only after a level
     * has been entered and the volume line is shown.
     */
    public void convlevel() {

        if (unitLevelScale == 2) {
            levelHeight = levelHeight / 100;
        }
        if (unitLevelScale == 3) {
            levelHeight = levelHeight / 1000;
        }

    }

    /**
     * Takes a View so that clean can be bound as a click handler.
     */
    public void cleanall(View v) {
        clean();
    }

    /**
     * Emptying D1 first fires afterTextChanged, and solve is either idle or returns early on the
     * empty D1, so the later field clears end the same way; the foot fields have no such watcher.
     */
    public void clean() {
        fD1.setText("");
        fD2.setText("");
        fH.setText("");
        flevel.setText("");
        fdens.setText("");
        D1.setText("");
        D2.setText("");
        H.setText("");
        level.setText("");
        dens.setText("");
        result.setText("");
    }

    /**
     * clean runs before FOOTRUN becomes true, so the solve calls it triggers still see metric mode
     * but stop on the empty D1. Switching back does not clear the foot fields or rerun solve, so
     * the last result stays until the next metric edit or unit change.
     */
    public void metricchoose(View v) {
        boolean on = ((ToggleButton) v).isChecked();
        if (on) {
            clean();
            helpfullHelper.tabchange(this, true, uslay, metriclay, usbutton);
            impwork.startAnimation(animImp);
            FOOTRUN = true;
            helpfullHelper.footsolve_show(this);

        } else {
            helpfullHelper.tabchange(this, false, uslay, metriclay, usbutton);
            impwork.clearAnimation();
            FOOTRUN = false;
        }

    }

    /**
     * Rounds half up to the given number of decimals: "2.345" with 2 gives 2.35, and "2.344" gives
     * 2.34. The "" + prefix turns a null argument into the text "null", which the BigDecimal
     * constructor rejects with NumberFormatException.
     */
    public BigDecimal roundUp(String number, int decimalNumber) {

        return new BigDecimal("" + number).setScale(decimalNumber, BigDecimal.ROUND_HALF_UP);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * The only watcher method with any work: after each change to a metric field, the whole metric
     * calculation runs again.
     */
    @Override
    public void afterTextChanged(Editable s) {
        solve();

    }

    // ************ Menu code ************************* //
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the inflated menu_calc menu show.
        getMenuInflater().inflate(R.menu.menu_calc, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The three checks are independent, and every item still reaches
        // super.onOptionsItemSelected.
        if (id == R.id.menu_calc) {
            startActivity(new Intent(this, Calculator.class));

        }

        if (id == R.id.menu_ft) {
            helpfullHelper.footsolve_show(this);
        }
        if (id == R.id.menu_del) {
            clean();
        }

        return super.onOptionsItemSelected(item);
    }

    // ************ OnBackPressed Intercept  Code
    @Override
    public void onBackPressed() {
        // Custom check the CustomKeyboard is visible ****************//
        if (mCustomKeyboard.isCustomKeyboardVisible()) {
            // While the custom keyboard is showing, back only hides it; the next press finishes
            // the activity.
            mCustomKeyboard.hideCustomKeyboard();
        } else {
            this.finish();

        }
    }

    private void setupActionBar() {
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // setDisplayOptions replaces the whole flag mask with DISPLAY_SHOW_CUSTOM, which clears
        // the home flags set just above; the repeated up-enabled call below turns the up arrow
        // back on.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.custom_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title view is looked up by its resource name at run time inside the custom toolbar
        // layout; getIdentifier returns 0 when no such id exists.
        int id = getResources().getIdentifier("toolbar_title", "id", getPackageName());
        TextView yourTextView = (TextView) findViewById(id);
        yourTextView.setText(getString(R.string.app_name));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves exactly like back, including first hiding an open keyboard.
        onBackPressed();
        return true;
    }
}

/*
 * Computes a tank's total volume from a diameter and a height, the liquid volume up to a fill
 * level, the empty remainder and, if a density is given, a liquid mass, in a metric mode or a US
 * mode. In metric mode, every edit of the four metric fields and every unit spinner choice reruns
 * solve. Solve scales centimetre or millimetre inputs to metres through conversion and convlevel
 * before calling SolveSupport. In US mode, switched on by metricchoose and typed on a custom
 * keyboard, nothing recomputes until the US button calls solveft. The FOOTRUN flag decides which
 * solver may write into the one result view, and both solvers reuse the same float fields.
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

/**
 * Registers itself as the TextWatcher of the metric fields, so any edit there ends in solve.
 */
public class VolumeSpher extends AppCompatActivity implements TextWatcher {


    /**
     * The single-letter fields and level and dens hold metric input; the f-prefixed ones hold US
     * input and are typed through mCustomKeyboard.
     */
    EditText D, H, level, dens,
            fD, fH, flevel, fdens;
    /**
     * Unit codes 1, 2 and 3 come from the spinners; until a spinner reports a choice the code is
     * 0, which conversion treats like 1 because it divides only for 2 and 3.
     */
    double diameterUnit;
    double heightUnit;
    TextView mon, result;

    public String valute;

    double levelUnit;

    /**
     * Scratch values shared by solve and solveft; each run overwrites the ones it uses, and values
     * from an earlier run of the other mode stay in place.
     */
    float diameter, radius, extraValue, sphr,
            volume, liquidvolume, free, tank, volumeM3,
            volumeLt, density,
            mass, length, factor, spareP,
            volumeYD, volumeYard,
            liquidvolumeGal, liquidvolumeM3, liquidvolumeYD, freeM3, freeYD, heightValue, levelValue, diameterValue, volumeGalUs,
            volumeGalUk;

    Helpfull helpers;
    SolveSupport solver;
    AmericanConverter americanConverter;
    InterfaceSupport interfaceSupport;
    CustomKeyboard mCustomKeyboard;
    private InterstitialAd mInterstitialAd;

    /**
     * True while the US layout is shown; solve does nothing then and solveft does nothing
     * otherwise.
     */
    Boolean FOOTRUN = false;

    NumberFormat preciseFormat;
    NumberFormat wholeNumberFormat;
    NumberFormat oneDecimalFormat;

    Animation animImp, animRotate;
    LinearLayout usbutton;
    TableLayout uslay, metriclay;

    ImageView impwork;

    RelativeLayout mainbg;

    ResultConverter resultConverter = new ResultConverter();

    View view;

    Spinner spD, spH, spLL;
    double million = 1000000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.volume_spher);


        view = this.getWindow().getDecorView();

        americanConverter = new AmericanConverter();
        interfaceSupport = new InterfaceSupport(this);

        setupActionBar();
        helpers = new Helpfull();
        solver = new SolveSupport();

        // Only the four US fields use this keyboard; the metric fields keep the system input.
        mCustomKeyboard = new CustomKeyboard(this, R.id.keyboardview, R.xml.ftkbd);
        mCustomKeyboard.registerEditText(R.id.fD);
        mCustomKeyboard.registerEditText(R.id.fH);
        mCustomKeyboard.registerEditText(R.id.flevel);
        mCustomKeyboard.registerEditText(R.id.fdens);


        metriclay = (TableLayout) findViewById(R.id.metriclay);
        uslay = (TableLayout) findViewById(R.id.uslay);
        usbutton = (LinearLayout) findViewById(R.id.usbutton);


       // US results come only from this click, since the US fields are not watched by this
       // activity.
       usbutton.setOnClickListener(view -> solveft());

        impwork = (ImageView) findViewById(R.id.impwork);


        //--Layouts--//
        metriclay = (TableLayout) findViewById(R.id.metriclay);
        uslay = (TableLayout) findViewById(R.id.uslay);
        usbutton = (LinearLayout) findViewById(R.id.usbutton);
        impwork = (ImageView) findViewById(R.id.impwork);

        animRotate = AnimationUtils.loadAnimation(this, R.anim.coat_rotation);
        animImp = AnimationUtils.loadAnimation(this, R.anim.slow_rotation);


        Typeface fnt = Typeface.createFromAsset(getAssets(), "fonts/worksans_light.ttf");

        mainbg = (RelativeLayout) findViewById(R.id.mainbg);
        // The layout's background must be an AnimationDrawable or this cast throws; frames
        // cross-fade over 4000 ms.
        AnimationDrawable animationDrawable = (AnimationDrawable) mainbg.getBackground();
        animationDrawable.setEnterFadeDuration(4000);
        animationDrawable.setExitFadeDuration(4000);
        animationDrawable.start();


        //--fonts
        fD = (EditText) findViewById(R.id.fD);
        fD.setTypeface(fnt);
        fH = (EditText) findViewById(R.id.fH);
        fH.setTypeface(fnt);
        flevel = (EditText) findViewById(R.id.flevel);
        flevel.setTypeface(fnt);
        fdens = (EditText) findViewById(R.id.fdens);
        fdens.setTypeface(fnt);


        D = (EditText) findViewById(R.id.D);
        H = (EditText) findViewById(R.id.H);
        level = (EditText) findViewById(R.id.level);
        dens = (EditText) findViewById(R.id.dens);

        // The filter is added before the activity, so it sees each change first, and every change
        // then reaches solve.
        D.addTextChangedListener(new EdtextFil1(D));
        D.addTextChangedListener(this);

        H.addTextChangedListener(new EdtextFil1(H));
        H.addTextChangedListener(this);

        level.addTextChangedListener(new EdtextFil1(level));
        level.addTextChangedListener(this);

        dens.addTextChangedListener(new EdtextFil1(dens));
        fdens.addTextChangedListener(new EdtextFil1(fdens)); // as dens: "." becomes "0." (numberDecimal keeps out the keys ' " / and space)
        dens.addTextChangedListener(this);

        // Uses the default locale's grouping and decimal signs; the three formats cut at 3, 1 and
        // 0 fraction digits.
        preciseFormat = NumberFormat.getInstance();
        preciseFormat.setMaximumFractionDigits(3);
        oneDecimalFormat = NumberFormat.getInstance();
        oneDecimalFormat.setMaximumFractionDigits(1);
        wholeNumberFormat = NumberFormat.getInstance();
        wholeNumberFormat.setMaximumFractionDigits(0);

        //--Resultat
        result = (TextView) findViewById(R.id.result);

        //------SPINNERS

        spD = (Spinner) findViewById(R.id.spD);
        spH = (Spinner) findViewById(R.id.spH);
        spLL = (Spinner) findViewById(R.id.spLL);


//-------------D SPINNER

        ArrayAdapter<CharSequence> adspD = ArrayAdapter.createFromResource(this, R.array.mat_lg_type, R.layout.helvspinner);
        adspD.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spD.setAdapter(adspD);
        // Any selection, including the starting item the spinner reports, stores the unit code and
        // recomputes at once.
        spD.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                switch (pos) {
                    case 0:
                        diameterUnit = 1;
                        solve();
                        // 1=m 2=cm 3=mm
                        break;
                    case 1:
                        diameterUnit = 2;
                        solve();
                        break;
                    case 2:
                        diameterUnit = 3;
                        solve();
                        break;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }


        });

        //-------------H SPINNER

        ArrayAdapter<CharSequence> adspH = ArrayAdapter.createFromResource(this, R.array.mat_lg_type, R.layout.helvspinner);
        adspH.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spH.setAdapter(adspH);
        spH.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {

                switch (pos) {
                    case 0:
                        heightUnit = 1;
                        solve();
                        // 1=m 2=cm 3=mm
                        break;
                    case 1:
                        heightUnit = 2;
                        solve();
                        break;
                    case 2:
                        heightUnit = 3;
                        solve();
                        break;

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }


        });

        //-------------LEVEL SPINNER
        ArrayAdapter<CharSequence> adspLL = ArrayAdapter.createFromResource(this, R.array.mat_lg_type, R.layout.helvspinner);
        adspLL.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spLL.setAdapter(adspLL);
        spLL.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {

                switch (pos) {
                    case 0:
                        levelUnit = 1;
                        solve();
                        // 1=m 2=cm 3=mm
                        break;
                    case 1:
                        levelUnit = 2;
                        solve();
                        break;
                    case 2:
                        levelUnit = 3;
                        solve();
                        break;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


    }


    /**
     * Reads diameter, height, level and density from the US fields, writes total volume in cubic
     * yards, cubic metres and litres, then liquid and free volumes and an optional mass. Each
     * stage returns early when its input is missing, leaving the earlier lines shown.
     */
    public void solveft() {
        if (FOOTRUN) {
            result.setText("");

            // The non-short-circuit | evaluates both lengths; either empty field blanks the
            // result.
            if (fD.length() == 0 | fH.length() == 0) {
                result.setText("");
                return;
            }

            diameterValue = americanConverter.converter(view,fD.getText().toString());
            heightValue = americanConverter.converter(view,fH.getText().toString());

            sphr=solver.sphr(heightValue,diameterValue);

            volume=solver.volsph(heightValue,sphr);
            // 1728 cubic inches per cubic foot and 27 cubic feet per cubic yard give a divisor of
            // 46656. For example, 46656 becomes 1 yd³, which /1.308 gives about 0.765 m³ and ×1000
            // about 764.5 L.
            volumeYD = volume / 1728 / 27.0f; //<----Tank volume in yd
            volumeM3 = (float) (volumeYD / 1.308);
            volumeLt = volumeM3 * 1000; //----------->

            result.setText(getString(R.string.volume_uni_ft, preciseFormat.format(volumeYD), preciseFormat.format(volumeM3), oneDecimalFormat.format(volumeLt)));

            if (flevel.length() == 0) {
                return;
            }

            levelValue = americanConverter.converter(view,flevel.getText().toString());

            // Here the error text is appended below the volume line that was already written, so
            // the total stays visible.
            if (levelValue > heightValue) {

                result.append(getString(R.string.volume_error));
                return;
            }

           liquidvolume=solver.sphh1(levelValue,sphr);
            liquidvolumeYD = liquidvolume / 1728 /27.0f;//-------->
            liquidvolumeM3 = (float) ((liquidvolumeYD) / 1.308);
            freeYD = volumeYD - liquidvolumeYD;
            freeM3 = (float) (freeYD / 1.308);
            // 201.974026 is the number of US gallons in one cubic yard.
            liquidvolumeGal = (float) (liquidvolumeYD * 201.974026); //--------->


            result.append(getString(R.string.volume_tank_res2_ft, preciseFormat.format(liquidvolumeYD),
                    preciseFormat.format(liquidvolumeM3), oneDecimalFormat.format(liquidvolumeM3 * 1000), oneDecimalFormat.format(liquidvolumeGal),
                    preciseFormat.format(freeYD),
                    oneDecimalFormat.format(freeM3 * 1000)));


            if (fdens.length() != 0) {
                density = Float.parseFloat(fdens.getText().toString());
                // Mass is the liquid volume in cubic yards times the entered density, shown with
                // the pound-labelled string.
                mass = liquidvolumeYD * density;
                result.append(getString(R.string.liquid_mass_lb, preciseFormat.format(mass)));
            }
            // Reached only after a full run with a level; the early returns leave the keyboard as
            // it was.
            if (mCustomKeyboard.isCustomKeyboardVisible())
                mCustomKeyboard.hideCustomKeyboard();
        }
    }


    /**
     * Metric counterpart of solveft, run on every text change and spinner choice. The fields are
     * re-read from text each time, so the unit divisions in conversion never compound across runs.
     */
    public void solve() {
        if (!FOOTRUN) {
            result.setText("");

            if (D.length() == 0 | H.length() == 0) {
                result.setText("");
                return;
            }

            diameterValue = Float.parseFloat(D.getText().toString());
            heightValue = Float.parseFloat(H.getText().toString());
            // Must run before the solver so diameter and height are in metres. For example, "150"
            // with the cm code becomes 1.5.
            conversion();

            sphr=solver.sphr(heightValue,diameterValue);
            volume=solver.volsph(heightValue,sphr);

            // Factors per cubic metre: 264.172 US gallons, 219.969 imperial gallons, 1.308 cubic
            // yards; volume × 1000 gives litres.
            volumeGalUs = (volume * 264.172f); //------>
            volumeGalUk = (volume * 219.969f); //------>
            volumeYard = (volume * 1.308f); //----------->
            result.setText(getString(R.string.volume_uni, preciseFormat.format(volume), preciseFormat.format(volume * 1000),
                    preciseFormat.format(volumeYard), preciseFormat.format(volumeGalUs), oneDecimalFormat.format(volumeGalUk)));

            if (level.length() == 0) {
                return;
            }

            levelValue = Float.parseFloat(level.getText().toString());
            // The level is scaled with its own unit so the comparison below uses metres on both
            // sides. For example, height 1.5 m and level 200 cm gives 2.0 > 1.5, so the error
            // shows.
            convlevel();

            if (levelValue > heightValue) {

                // Unlike US mode, this replaces the whole result, including the total volume line.
                result.setText(R.string.volume_error);
                return;
            }

            liquidvolume=solver.sphh1(levelValue,sphr);
            free = volume - liquidvolume;
            liquidvolumeGal = (float) (liquidvolume * 264.172);//-------------->

            result.append(getString(R.string.volume_tank_res2, preciseFormat.format(liquidvolume),
                    preciseFormat.format(liquidvolume * 1000), oneDecimalFormat.format(liquidvolumeGal),
                    preciseFormat.format(free), preciseFormat.format(free * 1000)));


            if (dens.length() != 0) {
                density = Float.parseFloat(dens.getText().toString());
                // Mass is the liquid volume in cubic metres times the entered density, with no
                // further unit scaling.
                mass = liquidvolume * density;
                result.append(getString(R.string.liquid_mass, preciseFormat.format(mass)));
            }

        }
    }

    /**
     * Divides by 100 for code 2 and by 1000 for code 3. The value is left unchanged for codes 0
     * and 1.
     */
    public void conversion() {
        if (diameterUnit == 2) {
            diameterValue = diameterValue / 100f;
        }
        if (diameterUnit == 3) {
            diameterValue = diameterValue / 1000f;
        }
        if (heightUnit == 2) {
            heightValue = heightValue / 100f;
        }
        if (heightUnit == 3) {
            heightValue = heightValue / 1000f;
        }
    }

    public void convlevel() {
        if (levelUnit == 2) {
            levelValue = levelValue / 100f;
        }
        if (levelUnit == 3) {
            levelValue = levelValue / 1000f;
        }
    }


    /**
     * Takes a View so a layout click attribute can call it.
     */
    public void cleanall(View view) {
        clean();
    }

    /**
     * Clearing the metric fields fires afterTextChanged, so solve runs once per field. Each run
     * sees an empty diameter or height and blanks the result.
     */
    public void clean() {
        D.setText("");
        H.setText("");
        level.setText("");
        dens.setText("");
        //---ft
        fD.setText("");
        fH.setText("");
        flevel.setText("");
        fdens.setText("");

        result.setText("");
    }


    /**
     * When switching to US mode, clean runs before FOOTRUN is set. That way the solve calls it
     * triggers still run in metric mode and blank the result rather than being skipped.
     */
    public void metricchoose(View view) {
        if (((ToggleButton) view).isChecked()) {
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

    /**
     * Rounds half up to the given number of decimal places; for example "2.345" with precision 2
     * gives 2.35. Text that BigDecimal cannot parse throws NumberFormatException.
     */
    public BigDecimal roundUp(String s, int precision) {

        BigDecimal ret = new BigDecimal("" + s);
        ret = ret.setScale(precision, BigDecimal.ROUND_HALF_UP);
        return ret;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Only the metric fields register this watcher, and solve returns at once in US mode.
     */
    @Override
    public void afterTextChanged(Editable s) {
        solve();
    }

//-----------------------------------------MENU


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_calc, menu);
        return true;
    }

    /**
     * Each matching item acts, then the call always goes on to the superclass, so home/up handling
     * still reaches onSupportNavigateUp.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_calc) {
            Intent i = new Intent(this, Calculator.class);
            startActivity(i);
        }


        if (id == R.id.menu_ft) {

            helpers.footsolve_show(this);

        }

        if (id == R.id.menu_del) {
            clean();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * A first back press only hides a visible custom keyboard; a second one finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (mCustomKeyboard.isCustomKeyboardVisible()) {
            mCustomKeyboard.hideCustomKeyboard();
        } else {
            this.finish();
        }
    }

    /**
     * Replaces the standard title with the custom_toolbar view and writes the app name into it.
     */
    private void setupActionBar() {

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // setDisplayOptions(int) replaces every display flag, clearing the two set above; the next
        // call turns home-as-up on again.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.custom_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The custom layout must contain a view with the id toolbar_title, found here by name at
        // run time.
        TextView myTitle = (TextView) findViewById(getResources().getIdentifier("toolbar_title", "id", getPackageName()));
        myTitle.setText(getString(R.string.app_name));
    }

    /**
     * The action-bar up arrow follows the same path as the back key.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


}

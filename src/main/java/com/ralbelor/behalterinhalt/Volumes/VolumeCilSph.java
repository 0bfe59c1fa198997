/*
 * Computes the total volume of a vessel through SolveSupport.volcilsph, and from a fill level also
 * its liquid part, free space and liquid mass, from either a metric form or a feet/inch form. The
 * metric path, solve(), runs after every edit of the five metric fields and after every unit
 * spinner change. Each run re-parses the raw text and rescales it with conversion() and
 * convlevel(). The feet path, solveft(), runs only when its button is pressed, and only while the
 * FOOTRUN flag set by metricchoose is true. Both paths overwrite the same dimension fields and
 * write into the single result view.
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
 * The activity registers itself as the TextWatcher of the metric fields, so afterTextChanged
 * drives every metric recalculation.
 */
public class VolumeCilSph extends AppCompatActivity implements TextWatcher{

    public String valute;
    float sphr;
    float unusedE;
    float unusedF;
    float mass;

    AmericanConverter americanConverter;

    InterfaceSupport interfaceSupport;

    private InterstitialAd mInterstitialAd;

    ImageView impwork;
    Helpfull helper;
    /**
     * Gate for solveft(): it is true only while the metricchoose toggle is checked, so the feet
     * button does nothing otherwise.
     */
    Boolean FOOTRUN = false;
    Animation animRotate, animImp;
    /**
     * Working dimensions shared by both paths; each run overwrites them from its own form, in
     * metres after conversion() for the metric path and in the converter's units for the feet
     * path.
     */
    float d, h1, h2, ll;
    /**
     * SLL holds the unit code of the level spinner and is read only by convlevel().
     */
    double SLL, millionFactor = 1000000;
    SolveSupport solveSupport;
    CustomKeyboard mCustomKeyboard;
    RelativeLayout mainbg;
    TableLayout metriclay, uslay;
    LinearLayout usbutton;
    float tank, freeM3, liquidvolumeM3;
    float volume, volumeLt;
    float density, unusedP, unusedR, length;
    float liquidvolume, freeYD;
    float liquidvolumeGal;
    float volumeGalUs, volumeGalUk;
    float volumeYard;
    float volumeYD;
    float volumeM3;
    float diameter, liquidvolumeYD;
    /**
     * Empty part of the metric volume, the total minus the liquid, in cubic metres.
     */
    float free;
    EditText flevel, fdens, dens;
    /**
     * Feet/inch inputs for the same dimensions; besides clean(), only solveft() reads them.
     */
    EditText fD, fH1, fH2, level;
    Spinner spD, spH1, spH2, spLL;
    NumberFormat threeDecimalFormat;
    NumberFormat oneDecimalFormat;
    NumberFormat wholeNumberFormat;
    /**
     * Unit codes of the diameter and the two height spinners, set by their listeners and read by
     * conversion().
     */
    double SD;
    double SH1;
    double SH2;
    TextView mon, result;

    /**
     * Metric inputs; together with level and dens these are the fields whose edits trigger
     * solve().
     */
    EditText D, H1, H2;

    View view;

    ResultConverter resultConverter = new ResultConverter();

    /**
     * The spinner callbacks call solve(), which reads the metric fields and result, so those views
     * are looked up before any adapter is set.
     */
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.volume_cil_sph);
        americanConverter = new AmericanConverter();
        helper = new Helpfull();
        solveSupport = new SolveSupport();
        view = this.getWindow().getDecorView();
        americanConverter = new AmericanConverter();

        interfaceSupport = new InterfaceSupport(this);
        setupActionBar();
        // Only the feet fields are registered with the custom keyboard, so the metric fields keep
        // their normal input.
        mCustomKeyboard = new CustomKeyboard(this, R.id.keyboardview, R.xml.ftkbd);

        // Register the EditText with our custom keyboard
        mCustomKeyboard.registerEditText(R.id.fD);
        mCustomKeyboard.registerEditText(R.id.fH1);
        mCustomKeyboard.registerEditText(R.id.fH2);
        mCustomKeyboard.registerEditText(R.id.flevel);
        mCustomKeyboard.registerEditText(R.id.fdens);


        //Setting layout
        metriclay = findViewById(R.id.metriclay);
        uslay = findViewById(R.id.uslay);
        usbutton = findViewById(R.id.usbutton);

        // This click is the only trigger of the feet path; no text watcher calls solveft().
        usbutton.setOnClickListener(view -> solveft());
        impwork = findViewById(R.id.impwork);
        animRotate = AnimationUtils.loadAnimation(this, R.anim.coat_rotation);
        animImp = AnimationUtils.loadAnimation(this, R.anim.slow_rotation);

        // The asset font is applied only to the five feet fields.
        Typeface myt = Typeface.createFromAsset(getAssets(), "fonts/worksans_light.ttf");

        mainbg = findViewById(R.id.mainbg);
        // The cast requires mainbg's background to be an AnimationDrawable; the 4000 ms fades
        // blend one frame into the next.
        AnimationDrawable animationDrawable = (AnimationDrawable) mainbg.getBackground();
        animationDrawable.setEnterFadeDuration(4000);
        animationDrawable.setExitFadeDuration(4000);
        animationDrawable.start();

        fD = findViewById(R.id.fD);
        fD.setTypeface(myt);
        fH1 = findViewById(R.id.fH1);
        fH1.setTypeface(myt);
        fH2 = findViewById(R.id.fH2);
        fH2.setTypeface(myt);
        flevel = findViewById(R.id.flevel);
        flevel.setTypeface(myt);
        fdens = findViewById(R.id.fdens);
        fdens.setTypeface(myt);

        D = findViewById(R.id.D);
        H1 = findViewById(R.id.H1);
        H2 = findViewById(R.id.H2);
        level = findViewById(R.id.level);
        dens = findViewById(R.id.dens);

        // For each metric field the EdtextFil1 watcher is added before the activity, so it is
        // notified first; solve() then runs on every change, including the setText calls in
        // clean().
        D.addTextChangedListener(new EdtextFil1(D));
        D.addTextChangedListener(this);
        H1.addTextChangedListener(new EdtextFil1(H1));
        H1.addTextChangedListener(this);
        H2.addTextChangedListener(new EdtextFil1(H2));
        H2.addTextChangedListener(this);
        level.addTextChangedListener(new EdtextFil1(level));
        level.addTextChangedListener(this);
        dens.addTextChangedListener(new EdtextFil1(dens));
        fdens.addTextChangedListener(new EdtextFil1(fdens)); // as dens: "." becomes "0." (numberDecimal keeps out the keys ' " / and space)
        dens.addTextChangedListener(this);


        // Example with an English locale: 1234.5678 formats as 1,234.568 with three fraction
        // digits, 1,234.6 with one and 1,235 with none.
        threeDecimalFormat = NumberFormat.getInstance();
        threeDecimalFormat.setMaximumFractionDigits(3);

        oneDecimalFormat = NumberFormat.getInstance();
        oneDecimalFormat.setMaximumFractionDigits(1);

        wholeNumberFormat = NumberFormat.getInstance();
        wholeNumberFormat.setMaximumFractionDigits(0);

        // T E X T

        result = findViewById(R.id.result);

        // spinner
        spD = findViewById(R.id.spD);
        spH1 = findViewById(R.id.spH1);
        spH2 = findViewById(R.id.spH2);
        spLL = findViewById(R.id.spLL);

        // All four spinners show the same mat_lg_type entries, each through its own adapter.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.mat_lg_type, R.layout.helvspinner);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spD.setAdapter(adapter);
        spD.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Spinner position 0, 1 or 2 maps to code 1, 2 or 3. conversion() divides by 100
                // for 2 and by 1000 for 3, so 1 (and the initial 0) leaves the value as entered.
                // Android also fires this on the initial selection, so solve() must tolerate empty
                // fields.
                switch (position) {
                    case 0:
                        SD = 1;
                        solve();
                        break;
                    case 1:
                        SD = 2;
                        solve();
                        break;
                    case 2:
                        SD = 3;
                        solve();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {


            }
        });

        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this,
                R.array.mat_lg_type, R.layout.helvspinner);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spH1.setAdapter(adapter1);
        spH1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Same position-to-code mapping for the first height; the new code reaches h1 at
                // the next parse in solve().
                switch (position) {
                    case 0:
                        SH1 = 1;
                        solve();
                        break;
                    case 1:
                        SH1 = 2;
                        solve();
                        break;
                    case 2:
                        SH1 = 3;
                        solve();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {


            }
        });

        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,
                R.array.mat_lg_type, R.layout.helvspinner);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spH2.setAdapter(adapter2);
        spH2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Same mapping for the second height.
                switch (position) {
                    case 0:
                        SH2 = 1;
                        solve();
                        break;
                    case 1:
                        SH2 = 2;
                        solve();
                        break;
                    case 2:
                        SH2 = 3;
                        solve();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {


            }
        });

        ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(this,
                R.array.mat_lg_type, R.layout.helvspinner);
        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spLL.setAdapter(adapter3);
        spLL.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Same mapping for the level; only convlevel() reads SLL, but the whole metric
                // result is rebuilt.
                switch (position) {
                    case 0:
                        SLL = 1;
                        solve();
                        break;
                    case 1:
                        SLL = 2;
                        solve();
                        break;
                    case 2:
                        SLL = 3;
                        solve();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {


            }
        });
    }

    /**
     * Feet counterpart of solve(): it reads the three dimensions through AmericanConverter and
     * reports the volume in cubic yards, cubic metres and litres, then optionally the liquid part
     * and mass. The result is set once and then appended to, so the order of the append calls is
     * the order shown on screen.
     */
    public void solveft() {
        if (FOOTRUN) {

            // The non-short-circuit | evaluates every length check; any empty dimension blanks the
            // result.
            if (fD.length() == 0 |
                    fH1.length() == 0 |
                    fH2.length() == 0 ) {
                    result.setText("");

            } else {
                d = americanConverter.converter(view, fD.getText().toString());
                h1 = americanConverter.converter(view, fH1.getText().toString());
                h2 = americanConverter.converter(view, fH2.getText().toString());

                // sphr depends only on h1 and d and is reused by the total volume and by both
                // liquid formulas, so it must be computed first.
                sphr = solveSupport.sphr(h1, d);
                volume = solveSupport.volcilsph(h1, h2, sphr, d);
                // Dividing by 1728 and then by 27 (cubic inches per cubic foot, cubic feet per
                // cubic yard) gives cubic yards, and 1.308 cubic yards per cubic metre gives m³.
                // Example: 46656 becomes 27, then 1 yd³, shown as 0.765 m³ and 764.5 L.
                volumeYD = volume / 1728 / 27;
                volumeM3 = (float) (volumeYD / 1.308);
                volumeLt = volumeM3 * 1000;
                result.setText(getString(R.string.volume_uni_ft, threeDecimalFormat.format(volumeYD),
                        threeDecimalFormat.format(volumeM3), oneDecimalFormat.format(volumeLt)));

                // calc liquid volume

                if (flevel.length() == 0) {
                    // do nothing
                } else {
                    // extract number from flevel field
                    ll = americanConverter.converter(view, flevel.getText().toString());

                    // An over-full level appends the error below the total volume, which stays
                    // visible, and skips the liquid, mass and keyboard steps.
                    if (ll > h1 + h2) {
                        result.append(getString(R.string.volume_error));
                    } else {
                        // Exactly one of these two branches sets liquidvolume. A level equal to
                        // h1 uses sphh1, and a level equal to h1 plus h2 is still
                        // accepted.
                        if (ll <= h1) {
                            liquidvolume = solveSupport.sphh1(ll, sphr);

                        }
                        if (ll > h1) {

                            liquidvolume = solveSupport.sphh2(ll, h1, h2, d, sphr);
                        }

                        // The liquid part uses the same scaling as the total, so both are
                        // comparable in yards and metres.
                        liquidvolumeYD = liquidvolume / 1728 / 27;
                        liquidvolumeM3 = (float) (liquidvolumeYD / 1.308);
                        // Free space is the total minus the liquid, taken in cubic yards and
                        // converted with the same factor.
                        freeYD = volumeYD - liquidvolumeYD;
                        freeM3 = (float) (freeYD / 1.308);
                        // 201.974026 US gallons per cubic yard, so 1 yd³ of liquid shows as 202.
                        liquidvolumeGal = (float) (liquidvolumeYD * 201.974026);

                        result.append(getString(R.string.volume_tank_res2_ft, threeDecimalFormat.format(liquidvolumeYD),
                                threeDecimalFormat.format(liquidvolumeM3), oneDecimalFormat.format(liquidvolumeM3 * 1000),
                                oneDecimalFormat.format(liquidvolumeGal), threeDecimalFormat.format(freeYD),
                                oneDecimalFormat.format(freeM3 * 1000)));

                        if (fdens.length() == 0) {
                            // do nothing
                        } else {
                            // Density is parsed directly rather than through AmericanConverter,
                            // and it multiplies the liquid volume in cubic yards.
                            density = Float.parseFloat(fdens.getText().toString());
                            mass = liquidvolumeYD * density;
                            result.append(getString(R.string.liquid_mass_lb, threeDecimalFormat.format(mass)));
                        }

                        // The keyboard is hidden only after a successful liquid calculation; every
                        // other outcome leaves it as it was.
                        if (mCustomKeyboard.isCustomKeyboardVisible()) {
                            mCustomKeyboard.hideCustomKeyboard();
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs after every metric edit and unit change. Because it re-parses the raw text each time,
     * the unit codes are applied to fresh values and a spinner change never rescales a number that
     * is already scaled. Empty dimension fields leave the result blank.
     */
    public void solve() {
        result.setText("");
        if (D.length() == 0 |
                H1.length() == 0 |
                H2.length() == 0) {
            result.setText("");
        } else {
            // extract numbers from D, H1 and H2 fields
            d = Float.parseFloat(D.getText().toString());
            h1 = Float.parseFloat(H1.getText().toString());
            h2 = Float.parseFloat(H2.getText().toString());
            // Example: a D of 250 with the centimetre code 2 becomes d = 2.5 before any formula
            // sees it.
            conversion();

            sphr = solveSupport.sphr(h1, d);
            volume = solveSupport.volcilsph(h1, h2, sphr, d);
            // Constants per cubic metre: 264.172 US gallons, 219.969 UK gallons and 1.308 cubic
            // yards. Example: 2 m³ shows 2000 L, 2.616 yd³, 528.344 US gal and 439.9 UK gal.
            volumeGalUs = volume * 264.172f;
            volumeGalUk = volume * 219.969f;
            volumeYard = volume * 1.308f;
            result.setText(getString(R.string.volume_uni, threeDecimalFormat.format(volume),
                    threeDecimalFormat.format(volume * 1000), threeDecimalFormat.format(volumeYard),
                    threeDecimalFormat.format(volumeGalUs), oneDecimalFormat.format(volumeGalUk)));

            // calc liquid volume

            if (level.length() == 0) {
                // do nothing
            } else {
                // extract number from level field
                ll = Float.parseFloat(level.getText().toString());
                convlevel();

                // The level is compared after convlevel(), so units must match: with h1 = 1 and h2
                // = 0.5, a level of 160 with code 2 is 1.6 and fails. Unlike the feet path,
                // setText replaces the volume text, so only the error shows.
                if (ll > h1 + h2) {
                    result.setText(R.string.volume_error);
                } else {
                    // Example with h1 = 1 and h2 = 0.5: a level of 0.8 goes to sphh1, and 1.2 goes
                    // to sphh2.
                    if (ll <= h1) {
                        liquidvolume = solveSupport.sphh1(ll, sphr);
                    }

                    if (ll > h1) {
                        liquidvolume = solveSupport.sphh2(ll, h1, h2, d, sphr);
                    }

                    // Free, liquid and total are all in cubic metres, so multiplying by 1000 gives
                    // litres.
                    free = volume - liquidvolume;
                    liquidvolumeGal = (float) (liquidvolume * 264.172);
                    result.append(getString(R.string.volume_tank_res2, threeDecimalFormat.format(liquidvolume),
                            threeDecimalFormat.format(liquidvolume * 1000), oneDecimalFormat.format(liquidvolumeGal),
                            threeDecimalFormat.format(free), threeDecimalFormat.format(free * 1000)));

                    if (dens.length() == 0) {
                        // do nothing
                    } else {
                        density = Float.parseFloat(dens.getText().toString());
                        // Mass is the liquid cubic metres times the entered density; for example,
                        // 1.5 m³ at 1000 gives 1500.
                        mass = liquidvolume * density;
                        result.append(getString(R.string.liquid_mass, threeDecimalFormat.format(mass)));
                    }
                }
            }
        }
    }

    /**
     * Rescales the three dimensions in place according to their spinner codes. It must run
     * exactly once per parse, or values would be divided twice.
     */
    public void conversion() {
        // convert from cm
        if (SD == 2) {
            d = d / 100;
        }
        // convert from mm
        if (SD == 3) {
            d = d / 1000;
        }

        if (SH1 == 2) {
            h1 = h1 / 100;
        }
        if (SH1 == 3) {
            h1 = h1 / 1000;
        }

        if (SH2 == 2) {
            h2 = h2 / 100;
        }
        if (SH2 == 3) {
            h2 = h2 / 1000;
        }


    }

    /**
     * Applies the same centimetre and millimetre scaling as conversion(), to the level only;
     * solve() calls it once, right after parsing ll. Example: 80 with code 2 becomes 0.8.
     */
    public void convlevel() {
        if (SLL == 2) {
            ll = ll / 100;
        }
        if (SLL == 3) {
            ll = ll / 1000;
        }
    }

    //reset fields
    public void cleanall(View v) {
        // Takes a View so it can serve as a click handler; the work is done by clean().
        clean();
    }

    /**
     * Clearing each metric field fires afterTextChanged and so solve(), which sees an empty field
     * and blanks the result. The final setText also clears any feet output, which no watcher
     * touches.
     */
    public void clean() {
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
    }

    /**
     * Checking the toggle clears both forms before switching to feet mode, so no stale metric
     * result remains. Unchecking switches back without clearing, so the feet fields keep their
     * text.
     */
    public void metricchoose(View v) {
        if (((ToggleButton) v).isChecked()) {
            clean();

            helper.tabchange(this, true, uslay, metriclay, usbutton);
            impwork.startAnimation(animImp);
            FOOTRUN = true;

            helper.footsolve_show(this);

        } else {
            helper.tabchange(this, false, uslay, metriclay, usbutton);
            impwork.clearAnimation();
            // Once FOOTRUN is off, the feet button does nothing until the toggle is checked again.
            FOOTRUN = false;

        }
    }

    /**
     * Rounds the decimal text to precision1 places with half-up rounding. For example, "2.345"
     * with 2 gives 2.35, and "2.344" gives 2.34. Text that is not a decimal number makes the
     * BigDecimal constructor throw NumberFormatException.
     */
    public BigDecimal roundUp(String value, int precision1) {

        BigDecimal bd = new BigDecimal("" + value);

        bd = bd.setScale(precision1, BigDecimal.ROUND_HALF_UP);
        return bd;

    }

    /**
     * This callback and onTextChanged stay empty, so recalculation waits until the edit is
     * applied.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        solve();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_calc, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    /**
     * The three ids are checked independently, and every selection still reaches the superclass,
     * whose result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        if (id == R.id.menu_calc) {
            Intent intent = new Intent(this, Calculator.class);
            startActivity(intent);
        }
        if (id == R.id.menu_ft) {
            helper.footsolve_show(this);
        }

        if (id == R.id.menu_del) {
            clean();
        }

        return super.onOptionsItemSelected(item);
    }

    // hide the custom keyboard first, otherwise close the screen
    @Override
    public void onBackPressed() {
        if (mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard();
        else
            this.finish();
    }

    private void setupActionBar() {
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // setDisplayOptions replaces all display flags with DISPLAY_SHOW_CUSTOM, which clears the
        // home flags set just before. The second setDisplayHomeAsUpEnabled then restores the up
        // arrow, so this order keeps both the custom view and the arrow.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.custom_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title view is found by resource name inside the custom view, so this lookup must
        // come after setCustomView.
        int titleId = getResources().getIdentifier("toolbar_title", "id", getPackageName());
        TextView titleTextView = (TextView) findViewById(titleId);
        titleTextView.setText(getString(R.string.app_name));
    }

    // back arrow
    @Override
    public boolean onSupportNavigateUp() {
        // Sends the up arrow through onBackPressed, so a visible keyboard is hidden instead of the
        // screen closing; returning true marks the event as handled.
        onBackPressed();
        return true;
    }
}

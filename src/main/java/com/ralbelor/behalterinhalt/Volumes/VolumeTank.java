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
import com.ralbelor.behalterinhalt.R;
import com.ralbelor.behalterinhalt.calculator.Calculator;

import java.math.BigDecimal;
import java.text.NumberFormat;

/**
 * Computes the volume of a horizontal cylindrical tank, and optionally the liquid in it, in either
 * metric or US units. The level is measured against the diameter and the filled cross-section is
 * multiplied by the length, so the cylinder is lying on its side.
 */
public class VolumeTank extends AppCompatActivity implements TextWatcher {

    private InterstitialAd mInterstitialAd;
    AmericanConverter americanConverter;

    EditText in1, in2, in3, in4;
    EditText fin1, fin2, fin3, fin4;
    Spinner spD, spH, spL;
    TextView monitorText, result;
    Helpfull hp;
    RelativeLayout mainbg;
    CustomKeyboard mCustomKeyboard;
    public String valute;
    NumberFormat wholeNumberFormat, oneDecimalFormat, threeDecimalFormat;
    double diameterUnit, heightUnit, lengthUnit;
    LinearLayout usbutton;
    TableLayout metriclay, uslay;
    ImageView impwork;

    // rotation variables
    Animation animImp, animRotate;


    // counter values
    float diameter, length, free, level, mass, endArea, radius, flevel, freetv,
            clearance, lateralArea, volume, tank, farea, dens, volumeGalUs, volumeLt, volumeYD,
            volumeM3, liquidvolume, depth, volumeGalUk, volumeYard, liquidvolumeYD, liquidvolumeM3, liquidvolumeGal,
            acos, freeYD, freeM3, tankValue;


    // Foot mode
    Boolean FOOTRUN = false;
    ResultConverter rs = new ResultConverter();

    /**
     * Multiplies m³ into cm³, so a volume of 0.5 m³ is shown as 500,000.
     */
    double  mil = 1*1000000.0;
    float   pi = (float) Math.PI;
    View view;

    InterfaceSupport interfaceSupport;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.volume_tank);

        view = this.getWindow().getDecorView();

        americanConverter = new AmericanConverter();

        interfaceSupport = new InterfaceSupport(this);
        setupActionBar();

        //custom keyboard
        mCustomKeyboard = new CustomKeyboard(this, R.id.keyboardview, R.xml.ftkbd);
        mCustomKeyboard.registerEditText(R.id.fin1);
        mCustomKeyboard.registerEditText(R.id.fin2);
        mCustomKeyboard.registerEditText(R.id.fin3);
        mCustomKeyboard.registerEditText(R.id.fin4);

        // Metric / US layouts and US button
        metriclay = (TableLayout) findViewById(R.id.metriclay);
        uslay = (TableLayout) findViewById(R.id.uslay);
        usbutton = (LinearLayout) findViewById(R.id.usbutton);

        // impeller image
        impwork = (ImageView) findViewById(R.id.impwork);


        // Metric / US layouts and US button listener
        metriclay = (TableLayout) findViewById(R.id.metriclay);
        uslay = (TableLayout) findViewById(R.id.uslay);
        usbutton = (LinearLayout) findViewById(R.id.usbutton);
        // This button is the only trigger for solveft(). The fin fields carry no TextWatcher, so
        // foot results do not update while typing.
        usbutton.setOnClickListener(v -> {
            solveft();
        });


        // impeller image
        impwork = (ImageView) findViewById(R.id.impwork);
        // Load the animation like this
        animRotate = AnimationUtils.loadAnimation(this, R.anim.coat_rotation);
        // Load the animation like this
        animImp = AnimationUtils.loadAnimation(this, R.anim.slow_rotation);


        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/worksans_light.ttf");
        // set animation background mainbg
        mainbg = (RelativeLayout) findViewById(R.id.mainbg);
        // The layout must give mainbg an AnimationDrawable background, otherwise this cast throws
        // ClassCastException.
        AnimationDrawable ad = (AnimationDrawable) mainbg.getBackground();
        ad.setEnterFadeDuration(6000);
        ad.setExitFadeDuration(6000);
        ad.start();

        hp = new Helpfull();

        // FOOT KEYS BINDING
        fin1 = (EditText) findViewById(R.id.fin1);
        fin1.setTypeface(myTypeface);
        fin2 = (EditText) findViewById(R.id.fin2);
        fin2.setTypeface(myTypeface);
        fin3 = (EditText) findViewById(R.id.fin3);
        fin3.setTypeface(myTypeface);
        fin4 = (EditText) findViewById(R.id.fin4);
        fin4.setTypeface(myTypeface);



        // input metric keys and binding
        in1 = (EditText) findViewById(R.id.in1);
        in2 = (EditText) findViewById(R.id.in2);
        in3 = (EditText) findViewById(R.id.in3);
        in4 = (EditText) findViewById(R.id.in4);

        // Add Input filtro
        in1.addTextChangedListener(new EdtextFil1(in1));
        // The filter is added before this activity, so each edit passes through EdtextFil1 before
        // solve() runs. TextView calls its watchers in the order they were added.
        in1.addTextChangedListener(this);
        in2.addTextChangedListener(new EdtextFil1(in2));
        in2.addTextChangedListener(this);
        in3.addTextChangedListener(new EdtextFil1(in3));
        in3.addTextChangedListener(this);
        in4.addTextChangedListener(new EdtextFil1(in4));
        fin4.addTextChangedListener(new EdtextFil1(fin4)); // as in4: "." becomes "0." (numberDecimal keeps out the keys ' " / and space)
        in4.addTextChangedListener(this);

        // Decimal Format setup
        threeDecimalFormat = NumberFormat.getInstance();
        threeDecimalFormat.setMaximumFractionDigits(3);
        oneDecimalFormat = NumberFormat.getInstance();
        oneDecimalFormat.setMaximumFractionDigits(1);
        wholeNumberFormat = NumberFormat.getInstance();
        wholeNumberFormat.setMaximumFractionDigits(0);

        result = (TextView) findViewById(R.id.result);

        // SPINNERS SHOW MT/CM/MM OF DIAMETER, HEIGHT AND LENGTH
        spD = (Spinner) findViewById(R.id.spD);
        spH = (Spinner) findViewById(R.id.spH);
        spL = (Spinner) findViewById(R.id.spL);

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.mat_lg_type, R.layout.helvspinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spD.setAdapter(adapter);
        spD.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions 0, 1 and 2 map to unit codes 1, 2 and 3. conversion() divides by 1 for
                // code 1, by 100 for code 2 and by 1000 for code 3. Any other code, including the
                // initial 0, leaves the value unscaled.
                switch (i) {
                    case 0:
                        diameterUnit = 1;
                        solve();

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
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this,
                R.array.mat_lg_type, R.layout.helvspinner);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spH.setAdapter(adapter);
        spH.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,
                                       int i, long l) {
                switch (i) {
                    case 0:
                        heightUnit = 1;
                        solve();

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
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,
                R.array.mat_lg_type, R.layout.helvspinner);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spL.setAdapter(adapter);
        spL.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,
                                       int i, long l) {
                switch (i) {
                    case 0:
                        lengthUnit = 1;
                        solve();

                        break;
                    case 1:
                        lengthUnit = 2;
                        solve();

                        break;
                    case 2:
                        lengthUnit = 3;
                        solve();

                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

    }

    /*
     *
     * US EXTENSION STARTS FROM HERE
     *
     * */

    //FOOT solverun method
    public void solveft() {
        // solveft() does nothing in metric mode, and solve() does nothing in foot mode. Only the
        // active mode ever writes to result.
        if (FOOTRUN) {
            result.setText("");

            // check insert values
            if  (((fin1.length() == 0) | (fin2.length() == 0))) {
                result.setText("");
                return;
            }

            // 1st step conversion of entered data in inches
            diameter = americanConverter.converter(view, fin1.getText().toString());
            length = americanConverter.converter(view, fin2.getText().toString());

            // 2nd calculate tank volume
            radius = diameter/2.0f;
            endArea = radius*radius*pi;
            volume = radius*radius*pi*length;
            lateralArea = pi*2.0f*radius*length;
            farea = endArea*2.0f + lateralArea;

            // 3rd PRINT RESULT IN YARDS
            volumeYD = volume/1728/27;
            // 1 m³ is about 1.308 yd³.
            volumeM3 = (float) (volumeYD/1.308);
            volumeLt = volumeM3*1000.0f;


            //print tank result

            result.setText(getString(R.string.volume_uni_ft,
                    threeDecimalFormat.format(volumeYD),
                    threeDecimalFormat.format(volumeM3),
                    oneDecimalFormat.format(volumeLt)));

            //check for null fields for liquid
            if(fin3.length() == 0) {
                return; // USER HAS NOT INSERTED LIQUID LEVEL. SHOW ONLY THE TANK VOLUME
            }

            flevel = americanConverter.converter(view, fin3.getText().toString());

            //check liquid level is not above tank diameter
            if(flevel > diameter) {
                // In foot mode the error is appended below the tank volume, which stays visible.
                // Metric mode replaces the whole result instead.
                result.append(getString(R.string.volume_error));
                return;
            }

            // 4th liquid volume from the circular segment area times the length
            tank = (float) (length * (Math.pow(radius, 2.0)*Math.acos((radius-flevel)/radius)
                    - (radius-flevel)*Math.sqrt(Math.pow(radius, 2.0)*(1 - Math.pow(radius-flevel, 2.0)/Math.pow(radius,2.0)))));

            // tank is the circular segment area r²·acos((r−h)/r) − (r−h)·√(2rh − h²), multiplied
            // by the length. With r = 1 and h = 1, acos(0) = π/2 and the root term is 0, so the
            // area is half the circle. With h = 2 the area is π, the full circle.
            liquidvolumeYD = tank/1728/27;
            liquidvolumeM3 = (float) (liquidvolumeYD/1.308);
            freeYD = volumeYD - liquidvolumeYD;
            freeM3 = (float) (freeYD/1.308);
            // 1 yd³ is about 201.974 US gallons.
            liquidvolumeGal = (float) (liquidvolumeYD * 201.974026);
            // 5th print the result of liquid volume in Yd^3 GALLON US,lit,m^3,yd^3 Free Volume

            result.append(getString(R.string.volume_tank_res2_ft,
                    threeDecimalFormat.format(liquidvolumeYD),
                    threeDecimalFormat.format(liquidvolumeM3),
                    oneDecimalFormat.format(liquidvolumeM3*1000.0f),
                    oneDecimalFormat.format(liquidvolumeGal),
                    threeDecimalFormat.format(freeYD),
                    oneDecimalFormat.format(freeM3*1000.0f)));

            // 6th check for null fields
            if(fin4.length() != 0) {
                dens = Float.parseFloat(fin4.getText().toString());
                // The density here is applied per cubic yard, because the volume factor is
                // liquidvolumeYD.
                mass = (liquidvolumeYD * dens);
                result.append(getString(R.string.liquid_mass_lb,
                        threeDecimalFormat.format(mass)));
            }

            // The keyboard is hidden only when the whole liquid path completes. Every early return
            // leaves it open.
            if (mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard();
        }


    }



    /*
     *
     * Metric (SI) MODE STARTS FROM HERE
     *
     * */
    /**
     * Solve listener
     */

    public void solve() {
        if (!FOOTRUN) {


            //Clean the result textview in order to solve
            result.setText("");
            // check insert values
            if  (((in1.length() == 0) | (in2.length() == 0))) {
                result.setText("");
                return;
            }


            // 1st step conversion of entered data in SI (MT)
            diameter = Float.parseFloat(in1.getText().toString()); // an spinner could influence this value
            length = Float.parseFloat(in2.getText().toString());

            conversion();

            // 2nd calculate tank volume
            pi = 3.141592f;

            // pi was just overwritten on the field itself with 3.141592f. Any later solveft() call
            // also uses this shorter value.
            radius = diameter/2.0f;
            endArea = radius*radius*pi;
            volume = radius*radius*pi*length;
            lateralArea = pi*2.0f*radius*length;
            farea = endArea*2.0f + lateralArea;

            //print tank result
            result.setText(getString(R.string.volume_tank_res1,
                    threeDecimalFormat.format(volume),
                    wholeNumberFormat.format(volume*mil),
                    threeDecimalFormat.format(volume*1000),
                    threeDecimalFormat.format(lateralArea),
                    oneDecimalFormat.format(farea)));


            //check for null fields for liquid
            if(in3.length() == 0) {
                return; // USER HAS NOT INSERTED LIQUID LEVEL. SHOW ONLY THE TANK VOLUME
            }

            // The level is parsed raw and scaled to metres by converslevel(). This must happen
            // before the comparison with diameter, which is already in metres.
            level = Float.parseFloat(in3.getText().toString());

            //unit check and conversion
            converslevel();


            //check liquid level is not above tank diameter
            if(level > diameter) {
                // If the level is above the diameter, the message replaces the tank volume already
                // shown, because acos would otherwise receive a ratio below −1.
                result.setText(R.string.volume_error);
                return;
            }

            // 4th liquid volume from the circular segment area times the length
            tank = (float) (length * (Math.pow(radius, 2.0)*Math.acos((radius-level)/radius)
            - (radius-level)*Math.sqrt(Math.pow(radius, 2.0)*(1 - Math.pow(radius-level, 2.0)/Math.pow(radius,2.0)))));

            // tank uses the same segment formula as solveft(): the segment area times the length,
            // in m³. Because free is the total volume minus tank, it is 0 at a full level.
            free = volume - tank;
            liquidvolume = tank;
            // 1 m³ is about 264.172 US gallons.
            liquidvolumeGal = (float) (liquidvolume * 264.172);
            // 5th print the result of liquid volume in Liter GALLON LIT m^3 FREE (L/m^3)

            result.append(getString(R.string.volume_tank_res2,
                    threeDecimalFormat.format(liquidvolume),
                    threeDecimalFormat.format(liquidvolume*1000),
                    oneDecimalFormat.format(liquidvolumeGal),
                    threeDecimalFormat.format(free),
                    threeDecimalFormat.format(free*1000)));

            // 6th check for null fields
            if(in4.length() == 0) {
                return; // DENSITY NOT INSERTED
            }

            dens = Float.parseFloat(in4.getText().toString());
            // Volume in m³ times the entered density, so a density in kg/m³ gives kilograms.
            mass = (tank * dens);

            result.append(getString(R.string.liquid_mass,
                    threeDecimalFormat.format(mass)));

        }

    }

    /**
     * Converts diameter and length from the selected unit to metres
     */
    public void conversion() {

        // diameter values
        if(diameterUnit == 2) diameter = diameter/100.0f;
        if(diameterUnit == 3) diameter = diameter/1000.0f;

        //length values
        if(lengthUnit == 2) length = length/100.0f;
        if(lengthUnit == 3) length = length/1000.0f;
    }
    /**
     * Converts the liquid level from the selected unit to metres
     */
    public void converslevel() {
        // height values
        if(heightUnit == 2) {
            level = level/100.0f;
        }
        if(heightUnit == 3) level = level/1000.0f;
    }


    /**
     * Clean button listener
     */
    public void cleanall(View v) {
        clean();
    }

    /**
     * CLEAN DATA
     */
    public void clean() {
        // input values
        in1.setText("");
        in2.setText("");
        in3.setText("");
        in4.setText("");
        fin1.setText("");
        fin2.setText("");
        fin3.setText("");
        fin4.setText("");


        // result fields
        result.setText("");
    }

    public void metricchoose(View v) {

        // Is the toggle on?
        boolean on = ((ToggleButton) v).isChecked();
        // Clearing runs while FOOTRUN is still false. Each emptied metric field triggers solve(),
        // which finds empty inputs and blanks the result. Switching back to metric does not clear
        // any fields.
        if (on) {

            // Clean fields
            clean();
            // On - US UNIT RUNNING MODE!

            // alpha animation
            hp.tabchange(this, true, uslay, metriclay, usbutton);

            // start impeller animation
            impwork.startAnimation(animImp);

            // switch to foot mode
            FOOTRUN = true;

            hp.footsolve_show(this);

        } else {
            // Off - METRIC UNIT RUNNING MODE!

            // alpha animation
            hp.tabchange(this, false, uslay, metriclay, usbutton);

            // clear impeller animation
            impwork.clearAnimation();

            //change boolean for keys setup
            FOOTRUN = false;
        }


    }
    //Rounder
    public BigDecimal roundUp(String val, int rounder) {
        // HALF_UP rounds ties away from zero, so ("2.345", 2) gives 2.35 and ("-2.345", 2) gives
        // -2.35.
        return new BigDecimal(""+val).setScale(rounder, BigDecimal.ROUND_HALF_UP);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Fires on every edit of in1 to in4, so metric results recompute while typing.
        solve();
    }

    /*Action bar menu setup*/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_calc, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_calc) {
            Intent i = new Intent(this, Calculator.class);
            startActivity(i);
        }
        if (id == R.id.menu_ft) {

            hp.footsolve_show(this);
        }
        if (id == R.id.menu_del) {
            //delete the values
            clean();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // if your keyboard is visible
        if ( mCustomKeyboard.isCustomKeyboardVisible() )
            mCustomKeyboard.hideCustomKeyboard();
        else
            this.finish();
    }

    private void setupActionBar(){

        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Enable the Action Bar to use Custom View to your ActionBar
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        // RESOURCE NAME: Here we set contentView of our ActionBar
        getSupportActionBar().setCustomView(R.layout.custom_toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The title view comes from the custom toolbar layout, so this lookup must follow
        // setCustomView. The id is found by name, not through R.
        TextView mAppTitle = (TextView) findViewById(getResources().getIdentifier("toolbar_title", "id", getPackageName()));

        mAppTitle.setText(getString(R.string.app_name));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}

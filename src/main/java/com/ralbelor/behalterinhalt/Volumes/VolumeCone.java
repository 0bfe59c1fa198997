/*
 * Computes the volume of a cone-shaped tank from its diameter and height. When a liquid level is
 * given it adds the liquid volume and free volume, and when a density is given, the liquid mass.
 * Two input sets share one result view. The metric fields recompute through solve() on every text
 * change or spinner pick. The feet fields are computed by solveft() only on a button press, and
 * only while the toggle in metricchoose() has set FOOTRUN. Both paths overwrite the same float
 * fields and the same result text, so the screen shows whichever path ran last.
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
 * Registered in onCreate as the TextWatcher of all four metric inputs, so any edit there leads to
 * afterTextChanged and a full recompute.
 */
public class VolumeCone extends AppCompatActivity implements TextWatcher {

    EditText diameterInput;
    EditText heightInput;
    EditText levelInput;
    EditText densityInput;

    TextView result;
    TextView mon;
    Spinner diameterSpinner, heightSpinner, levelSpinner;

    LinearLayout usbutton;

    RelativeLayout mainbg;

    /**
     * Selects which input set is live. solveft() does nothing while it is false, and
     * metricchoose() is the only code that changes it.
     */
    Boolean FOOTRUN = false;

    /**
     * Working values shared by solve() and solveft(). Each run overwrites them, and conversion()
     * and convlevel() rescale tankDiameter, tankHeight and levelHeight in place.
     */
    float tankDiameter,tankHeight;
    float diameter, tank;
    float radius, radiusSquared, volume, volumeGalUs, volumeGalUk, volumeM3, volumeYD, volumeLt,volumeYard;
    float levelHeight, liquidvolume, liquidvolumeGal, liquidvolumeM3, liquidvolumeYD, free,freeYD,freeM3;
    float density, mass;
    float length;

    /**
     * Unit codes set by the spinners: 1 leaves an entry as typed, 2 divides it by 100 and 3 by
     * 1000 before any geometry is computed.
     */
    double diameterUnitScale=1;
    double heightUnitScale=1;
    double levelUnitScale=1;

    private InterstitialAd mInterstitialAd;

    NumberFormat wholeNumberFormat, oneDecimalFormat, threeDecimalFormat;

    EditText footDiameterInput, footHeightInput, footLevelInput, footDensityInput;

    float spareF, spareE, spareR;

    ResultConverter resultConverter = new ResultConverter();

    double million = 1000000;

    float p = (float) Math.PI;

    View view;

    TableLayout metriclay, uslay;

    Animation rotateAnimation, impellerAnimation;
    ImageView impellerView;

    InterfaceSupport interfaceSupport;

    Helpfull helper;

    SolveSupport solver;

    AmericanConverter americanConverter;

    CustomKeyboard mCustomKeyboard;

    public String valute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.volume_cone);

        view = this.getWindow().getDecorView();

        americanConverter = new AmericanConverter();

        interfaceSupport = new InterfaceSupport(this);

        setupActionBar();

        helper = new Helpfull();

        solver = new SolveSupport();

        mCustomKeyboard = new CustomKeyboard(this, R.id.keyboardview, R.xml.ftkbd);

        // Only the four feet fields are registered with the custom keyboard.
        mCustomKeyboard.registerEditText(R.id.fD);
        mCustomKeyboard.registerEditText(R.id.fH);
        mCustomKeyboard.registerEditText(R.id.flevel);
        mCustomKeyboard.registerEditText(R.id.fdens);

        metriclay = (TableLayout) findViewById(R.id.metriclay);
        uslay = (TableLayout) findViewById(R.id.uslay);

        usbutton = (LinearLayout) findViewById(R.id.usbutton);

        // The feet fields have no text watcher, so this button is what runs the feet path in the
        // shown code.
        usbutton.setOnClickListener(view -> solveft());

        impellerView = (ImageView) findViewById(R.id.impwork);

        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.coat_rotation);
        impellerAnimation = AnimationUtils.loadAnimation(this, R.anim.slow_rotation);

        //ПОДКЛЮЧЯЕМ Ш-ФТ

        Typeface wsLight = Typeface.createFromAsset(getAssets(), "fonts/worksans_light.ttf");

        mainbg = (RelativeLayout) findViewById(R.id.mainbg);

        // The cast requires the layout's background to be an AnimationDrawable. The 4000 ms fades
        // blend each frame into the next.
        AnimationDrawable bgAnimation = (AnimationDrawable) mainbg.getBackground();
        bgAnimation.setEnterFadeDuration(4000);
        bgAnimation.setExitFadeDuration(4000);
        bgAnimation.start();

        //ОТ ЕДИТТЕКСТА

        footDiameterInput = (EditText) findViewById(R.id.fD);
        footDiameterInput.setTypeface(wsLight);
        footHeightInput = (EditText) findViewById(R.id.fH);
        footHeightInput.setTypeface(wsLight);
        footLevelInput = (EditText) findViewById(R.id.flevel);
        footLevelInput.setTypeface(wsLight);
        footDensityInput = (EditText) findViewById(R.id.fdens);
        footDensityInput.setTypeface(wsLight);

        //ИНИЦИАЛИЗАЦ ПОЛЕЙ ВВОДА

        diameterInput = (EditText) findViewById(R.id.D);
        heightInput = (EditText) findViewById(R.id.H);
        levelInput = (EditText) findViewById(R.id.level);
        densityInput = (EditText) findViewById(R.id.dens);

        //ЗАДАЕМ ДЕЙСТВИЕ ПОЛЯМ ВВОДА

        diameterInput.addTextChangedListener(new EdtextFil1(diameterInput));
        // Watchers run in the order they were added, so each field's EdtextFil1 is called before
        // this activity's afterTextChanged.
        diameterInput.addTextChangedListener(this);
        heightInput.addTextChangedListener(new EdtextFil1(heightInput));
        heightInput.addTextChangedListener(this);
        levelInput.addTextChangedListener(new EdtextFil1(levelInput));
        levelInput.addTextChangedListener(this);
        densityInput.addTextChangedListener(new EdtextFil1(densityInput));
        footDensityInput.addTextChangedListener(new EdtextFil1(footDensityInput)); // as densityInput: "." becomes "0." (numberDecimal keeps out the keys ' " / and space)
        densityInput.addTextChangedListener(this);

        //Формат числовых выводимых значений

        threeDecimalFormat = NumberFormat.getInstance();
        threeDecimalFormat.setMaximumFractionDigits(3);

        oneDecimalFormat = NumberFormat.getInstance();
        oneDecimalFormat.setMaximumFractionDigits(1);

        wholeNumberFormat = NumberFormat.getInstance();
        wholeNumberFormat.setMaximumFractionDigits(0);

        //ИНИЦИАЛ ТЕКТХВЬЮ РЕЗУЛЭТА

        result = (TextView) findViewById(R.id.result);

        //ИНИЦИАЛИЗАЦ СПИННЕРОВ(ВЫПАДАЮЩИХ СПИСКОВ)

        diameterSpinner = (Spinner) findViewById(R.id.spD);
        heightSpinner = (Spinner) findViewById(R.id.spH);
        levelSpinner = (Spinner) findViewById(R.id.spLL);

        // создаем адаптацию из списка стринг (names)
        ArrayAdapter<CharSequence> adapterd = ArrayAdapter.createFromResource(
                this, R.array.mat_lg_type, R.layout.helvspinner  );

        adapterd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        diameterSpinner.setAdapter(adapterd);

        diameterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                switch (i) {
                    // Positions 0, 1 and 2 map to codes 1, 2 and 3. Recomputing at once lets a
                    // unit change apply without editing a field.
                    case 0: {diameterUnitScale = 1;solve();break;}
                    case 1: {diameterUnitScale = 2;solve();break;}
                    case 2: {diameterUnitScale = 3;solve();break;}
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ArrayAdapter<CharSequence> adapterh = ArrayAdapter.createFromResource(
                this, R.array.mat_lg_type, R.layout.helvspinner  );

        adapterh.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        heightSpinner.setAdapter(adapterh);

        heightSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                switch (i) {

                    case 0: {heightUnitScale =1;solve();break;}
                    case 1: {heightUnitScale = 2;solve();break;}
                    case 2: {heightUnitScale = 3;solve();break;}

                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ArrayAdapter<CharSequence> adapterl = ArrayAdapter.createFromResource(
                this, R.array.mat_lg_type, R.layout.helvspinner  );

        adapterl.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        levelSpinner.setAdapter(adapterl);

        levelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                switch (i) {

                    // The level has its own scale, applied in convlevel(), so the level may use a
                    // different unit than the height. It is compared only after both have been
                    // converted.
                    case 0: {levelUnitScale =1;solve();break;}
                    case 1: {levelUnitScale = 2;solve();break;}
                    case 2: {levelUnitScale = 3;solve();break;}

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    //ФТ

    public void solveft() {

        if (FOOTRUN) {
            // Diameter and height are both required. If either is empty, the result is cleared and
            // nothing else runs.
            boolean emptyF = (footDiameterInput.length() == 0) | (footHeightInput.length() == 0);

            if (emptyF) {
                result.setText("");
                return;
            }

            // The arithmetic below treats the product of these converted values as cubic inches.
            tankDiameter = americanConverter.converter(view, footDiameterInput.getText().toString());
            tankHeight = americanConverter.converter(view, footHeightInput.getText().toString());

            radius = tankDiameter / 2;
            radiusSquared = radius * radius;
            volume = (float) ((radiusSquared * p * tankHeight) / 3.0);
            // Dividing by 1728 (cubic inches per cubic foot) and by 27 (cubic feet per cubic yard)
            // gives cubic yards. For example, 46656 in³ becomes 1 yd³.
            volumeYD = volume / 1728f / 27;

            // One cubic metre is about 1.308 cubic yards, so dividing converts to m³. Litres are
            // then m³ × 1000.
            volumeM3 = (float) (volumeYD / 1.308);

            volumeLt = volumeM3 * 1000;

            result.setText(getString(R.string.volume_uni_ft, threeDecimalFormat.format(volumeYD), threeDecimalFormat.format(volumeM3),
                    oneDecimalFormat.format(volumeLt)));

            boolean empty1 = footLevelInput.length() == 0;

            if (empty1) return;

            levelHeight = americanConverter.converter(view, footLevelInput.getText().toString());

            if (levelHeight > tankHeight) {

                // Unlike solve(), the error is appended, so the total volume stays on screen.
                result.append(getString(R.string.volume_error));
                return;
            }

            liquidvolume = solver.coneh1(levelHeight, tankHeight,radiusSquared);

            // The liquid volume passes through the same /1728/27 step as the tank volume, so both
            // reach the screen in cubic yards.
            liquidvolumeYD = liquidvolume / 1728f / 27;

            liquidvolumeM3 = (float) (liquidvolumeYD / 1.308);

            freeYD = volumeYD - liquidvolumeYD;

            freeM3 = (float) (freeYD / 1.308);

            // 201.974026 is the number of US gallons in a cubic yard.
            liquidvolumeGal = (float) (liquidvolumeYD * 201.974026);

            result.append(getString(R.string.volume_tank_res2_ft, threeDecimalFormat.format(liquidvolumeYD), threeDecimalFormat.format(liquidvolumeM3),
                    oneDecimalFormat.format(liquidvolumeM3 * 1000), oneDecimalFormat.format(liquidvolumeGal), threeDecimalFormat.format(freeYD), oneDecimalFormat.format(freeM3 * 1000)));

            boolean empty = footDensityInput.length() == 0;
            if (!empty) {
                density = Float.parseFloat(footDensityInput.getText().toString());
                // The mass is cubic yards times the entered density, shown under the pound label.
                mass = liquidvolumeYD * density;

                result.append(getString(R.string.liquid_mass_lb,threeDecimalFormat.format(mass)));
            }

            // Reached only when no earlier return fired, so the keyboard stays open if the level
            // is empty or above the tank height.
            if (mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard();
        }

    }

    //МЕТРИКА

    public void solve() {

        // Clearing first makes each edit start from an empty result.
        result.setText("");

        boolean empty = (diameterInput.length() == 0) | (heightInput.length() == 0);

        if (empty) {

            result.setText("");

            return;
        }

        // These are parsed before conversion(), which rescales them in place. Computing the radius
        // before that call would mix units.
        tankDiameter = Float.parseFloat(diameterInput.getText().toString());
        tankHeight = Float.parseFloat(heightInput.getText().toString());

        conversion();

        radius = tankDiameter / 2;
        radiusSquared = radius * radius;
        // Example: diameter 2 and height 3 at code 1 give radius 1 and volume π·1·3/3 ≈ 3.142 m³.
        // This is shown as 3141.6 L, 4.109 yd³, 829.9 US gal and 691.0 UK gal.
        volume = (float) ((radiusSquared * p * tankHeight) / 3.0);

        // 264.172 and 219.969 are US and UK gallons per cubic metre. 1.308 is cubic yards per
        // cubic metre.
        volumeGalUs = volume * 264.172f;
        volumeGalUk = volume * 219.969f;
        volumeYard = volume * 1.308f;

        result.setText(getString(R.string.volume_uni, threeDecimalFormat.format(volume),
                threeDecimalFormat.format(volume*1000), threeDecimalFormat.format(volumeYard),
                threeDecimalFormat.format(volumeGalUs), oneDecimalFormat.format(volumeGalUk)));

        boolean empty1 = levelInput.length() == 0;

        if (empty1) return;

        levelHeight = Float.parseFloat(levelInput.getText().toString());
        // Converted before the comparison so that level and height share a unit. For example,
        // level 150 at code 2 becomes 1.5 and passes against a height of 3.
        convlevel();

        if (levelHeight > tankHeight) {
        // Here the error replaces the whole result, dropping the tank volume shown above.
        result.setText(R.string.volume_error);
        return;
    }
        liquidvolume = solver.coneh1(levelHeight, tankHeight,radiusSquared);

        // The free space is the tank volume minus the liquid volume, both from the same scaled
        // inputs.
        free = volume - liquidvolume;

        liquidvolumeGal = (float) (liquidvolume * 264.172);

        result.append(getString(R.string.volume_tank_res2, threeDecimalFormat.format(liquidvolume),
                threeDecimalFormat.format(liquidvolume*1000), oneDecimalFormat.format(liquidvolumeGal),
                threeDecimalFormat.format(free),threeDecimalFormat.format(free*1000)));

        boolean emptyd = densityInput.length() == 0;

        // An empty density field leaves out the mass line. Otherwise the mass is the liquid volume
        // times the entered density.
        if (!emptyd) {
        density = Float.parseFloat(densityInput.getText().toString());
            mass = liquidvolume * density;

        result.append(getString(R.string.liquid_mass, threeDecimalFormat.format(mass)));
    }

    }

//КОНВЕРТОР

    public void conversion(){

        // Example: 250 at code 2 becomes 2.5. Code 1 matches neither test, so the value is
        // unchanged. The level is handled separately because it is optional and parsed later.
        if (diameterUnitScale ==2) tankDiameter=tankDiameter/100;
        if (diameterUnitScale ==3) tankDiameter=tankDiameter/1000;

        if (heightUnitScale ==2) tankHeight=tankHeight/100;
        if (heightUnitScale ==3) tankHeight=tankHeight/1000;
    }

    public void convlevel(){

        if (levelUnitScale ==2) levelHeight=levelHeight/100;
        if (levelUnitScale ==3) levelHeight=levelHeight/1000;
    }

    public void metricchoose(View view){

        // Expects a ToggleButton as the clicked view. Checking it clears every field before
        // switching to the feet table and setting FOOTRUN. Unchecking it switches back without
        // clearing, so the feet entries remain.
        boolean isChecked = ((ToggleButton) view).isChecked();

        if (isChecked){

            clean();

            helper.tabchange(this,true,uslay,metriclay,usbutton);

            impellerView.startAnimation(impellerAnimation);
            FOOTRUN = true;

            helper.footsolve_show(this);

        }
        else
        {
            helper.tabchange(this,false,uslay,metriclay,usbutton);

            impellerView.clearAnimation();
            FOOTRUN = false;
        }
    }

    /**
     * The View parameter gives this the signature a layout onClick handler needs; the view itself
     * is ignored.
     */
    public void cleanall(View view){
        clean();
    }

    public void clean() {

        // Each setText here fires afterTextChanged, so solve() runs once per metric field and
        // finds it empty. The last line also clears text that solveft() wrote, since the feet
        // fields have no watcher.
        diameterInput.setText("");
        heightInput.setText("");
        levelInput.setText("");
        densityInput.setText("");

        footDiameterInput.setText("");
        footHeightInput.setText("");
        footLevelInput.setText("");
        footDensityInput.setText("");

        result.setText("");
    }

    public BigDecimal roundUp(String n, int dec) {
        // The BigDecimal is built from the string, so no binary fraction enters. For example,
        // "2.345" with dec 2 gives 2.35 under half-up rounding.
        BigDecimal unroundedValue = new BigDecimal(""+n);
        return unroundedValue.setScale(dec, BigDecimal.ROUND_HALF_UP);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable editable) {
        // Any edit to the four metric fields recomputes everything. The feet fields are not
        // watched, so their results update only on the button.
        solve();
    }

    @Override

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_calc, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // These are separate ifs rather than else-if, and the super call runs for every item,
        // including the ones handled here.
        int id = item.getItemId();

        if (id == R.id.menu_calc) {
            startActivity(new Intent(VolumeCone.this, Calculator.class));
        }
        if (id == R.id.menu_ft) helper.footsolve_show(this);
        if (id == R.id.menu_del) clean();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the custom keyboard if it is open. Only a press with the keyboard
        // hidden finishes the activity.
        if( mCustomKeyboard.isCustomKeyboardVisible() ) mCustomKeyboard.hideCustomKeyboard(); else
            this.finish();
    }

    /**
     * Сonfigures ActionBar
     */
    private void setupActionBar() {


        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // setDisplayOptions(int) replaces every display flag and clears the home flags set above,
        // which is why home-as-up is enabled again after it.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.custom_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The title view is looked up by name in the custom toolbar layout, then found through the
        // activity's view hierarchy.
        int actionBarTitle = getResources().getIdentifier(
                "toolbar_title", "id", getPackageName());
        TextView et = (TextView) findViewById(actionBarTitle);

        et.setText(getString(R.string.app_name));

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation reuses the back logic, so it also closes the keyboard before leaving.
        onBackPressed();
        return true;
    }

}

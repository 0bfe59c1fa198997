/*
 * Computes a cylinder's volume, base and lateral area, and optionally the filled and free volume
 * and the liquid's mass from a fill level and a density, in either metric or imperial mode. In
 * metric mode, every edit of in1, in2, level or dens and every spinner choice reruns solve().
 * solve() parses the fields, scales them by the spinner codes through conversion() and
 * converslevel(), and writes the result text. In imperial mode, FOOTRUN blocks solve(), and
 * solveft() runs only when usbutton is tapped, reading the fin fields through AmericanConverter.
 * Both paths share the same float fields and the single result view, and metricchoose() switches
 * between them after clearing every input.
 */
package com.ralbelor.behalterinhalt.Volumes;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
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

public class VolumeCilindr extends AppCompatActivity implements TextWatcher {
    AmericanConverter ac;
    /**
     * True while the imperial layout is shown. solve() checks it first, so metric watchers and
     * spinner callbacks cannot overwrite the imperial result.
     */
    Boolean FOOTRUN=false;
EditText in1, in2, level, dens,  fin1, fin2, flevel, fdens;
    TextView result;
    Spinner spD,spH, spLL;
    Animation animImp, animRotate;
   float diameter, heightInput, volume,  lateralArea,  volumeMl,volumeLt, free, freeM3, freeYD, ll;
    float  baseArea;

    float mass, density;
    private InterstitialAd mInterstitialAd;
    InterfaceSupport IS;
    RelativeLayout mainbg;
    CustomKeyboard mCustomKeyboard;
    TableLayout metriclay, uslay;
    LinearLayout usbutton;
    ImageView impwork;
    float fa, fb;
    public String valute;
    Helpfull hp;
    ResultConverter rs = new ResultConverter();
    /**
     * SD, SH and SLL hold the code 1, 2 or 3 picked in spD, spH and spLL. mil is the 10^6 factor
     * applied to several of solve()'s outputs.
     */
    double SD, SH, SLL, mil=1000000;
    float pi = (float) Math.PI;
    float radius,height, liquidvolume, liquidvolumeM3, liquidvolumeYD, liquidvolumeGal, volumeM3, volumeYD;
    TextView mon;
    View view;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.volume_cil);
        view = this.getWindow().getDecorView();
        ac = new AmericanConverter();
        IS = new InterfaceSupport(this);

        setupActionBar();


        // Only the four imperial fields are registered with the custom keyboard from R.xml.ftkbd,
        // so the metric fields keep the system keyboard.
        mCustomKeyboard = new CustomKeyboard(this, R.id.keyboardview, R.xml.ftkbd);
        mCustomKeyboard.registerEditText(R.id.fin1);
        mCustomKeyboard.registerEditText(R.id.fin2);
        mCustomKeyboard.registerEditText(R.id.flevel);
        mCustomKeyboard.registerEditText(R.id.fdens);
        metriclay = findViewById(R.id.metriclay);
        uslay = findViewById(R.id.uslay);

        usbutton = findViewById(R.id.usbutton);
        // Imperial results are computed only on this tap, never while typing, because the fin
        // fields have no watcher that calls solveft().
        usbutton.setOnClickListener((View v)->{

            solveft();
        });
        impwork = (ImageView) findViewById(R.id.impwork);
        animRotate = AnimationUtils.loadAnimation(this, R.anim.coat_rotation);
        animImp = AnimationUtils.loadAnimation(this, R.anim.slow_rotation);
        Typeface.createFromAsset(getAssets(), "fonts/worksans_light.ttf");
        mainbg = (RelativeLayout) findViewById(R.id.mainbg);
        // The cast requires mainbg's background to be an AnimationDrawable. The fades are in
        // milliseconds.
        AnimationDrawable animationDrawable = (AnimationDrawable) mainbg.getBackground();
        animationDrawable.setEnterFadeDuration(4000);
        animationDrawable.setExitFadeDuration(4000);
        animationDrawable.start();
        hp = new Helpfull();
        in1 = (EditText) findViewById(R.id.in1);
        in2 = (EditText) findViewById(R.id.in2);
        level = (EditText) findViewById(R.id.level);
        dens = (EditText) findViewById(R.id.dens);

        //поля ввода в футах со шрифтом
        fin1 = (EditText) findViewById(R.id.fin1); IS.tfWL(fin1);
        fin2 = (EditText) findViewById(R.id.fin2); IS.tfWL(fin2);
        flevel = (EditText) findViewById(R.id.flevel); IS.tfWL(flevel);
        fdens = (EditText) findViewById(R.id.fdens); IS.tfWL(fdens);

        // Each metric field gets the EdtextFil1 watcher and this activity as a watcher, so every
        // change to its text reaches afterTextChanged() and reruns solve().
        in1.addTextChangedListener(new EdtextFil1(in1));
        in1.addTextChangedListener(this);
        in2.addTextChangedListener(new EdtextFil1(in2));
        in2.addTextChangedListener(this);
        level.addTextChangedListener(new EdtextFil1(level));
        level.addTextChangedListener(this);
        dens.addTextChangedListener(new EdtextFil1(dens));
        fdens.addTextChangedListener(new EdtextFil1(fdens)); // as dens: "." becomes "0." (numberDecimal keeps out the keys ' " / and space)
        dens.addTextChangedListener(this);

        result = (TextView) findViewById(R.id.result);
        spD = (Spinner) findViewById(R.id.spD);
        spH = (Spinner) findViewById(R.id.spH);
        spLL = (Spinner) findViewById(R.id.spLL);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.mat_lg_type, R.layout.helvspinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spD.setAdapter(adapter);
        // Position 0, 1 or 2 becomes code 1, 2 or 3 for conversion(). solve() re-parses the raw
        // text each time, so switching units back and forth never compounds the scaling.
        spD.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0: SD = 1; solve(); break;
                    case 1: SD = 2; solve(); break;
                    case 2: SD = 3; solve(); break;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        ArrayAdapter<CharSequence> adapterH = ArrayAdapter.createFromResource(this, R.array.mat_lg_type, R.layout.helvspinner);
        adapterH.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spH.setAdapter(adapter);
        // Same mapping as spD, but it writes SH, which conversion() uses for the height.
        spH.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0: SH = 1; solve(); break;
                    case 1: SH = 2; solve(); break;
                    case 2: SH = 3; solve(); break;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spLL.setAdapter(adapter);
        // Same mapping again, writing SLL, which only converslevel() reads.
        spLL.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0: SLL = 1; solve(); break;
                    case 1: SLL = 2; solve(); break;
                    case 2: SLL = 3; solve(); break;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    public void solveft() {
        // The non-short-circuit | evaluates both lengths. Either field being empty blanks the
        // result and stops.
        if (fin1.length() == 0| fin2.length() == 0)     {  result.setText("");   return; }
        //расчет значений
        fa = ac.converter(view, fin1.getText().toString());
        fb = ac.converter(view, fin2.getText().toString());
        radius = fa / 2;
        height = fb;
        baseArea = radius * radius * pi;
        volume = radius * radius * pi * height;
        // Dividing by 1728 (12³) and then 27 (3³) treats the converter's output as inches and
        // yields cubic yards. For example, if 24 and 36 are returned, radius is 12 and volume is
        // 144·π·36 ≈ 16286, giving about 0.349 yd³.
        volumeYD = volume / 1728 / 27;
        volumeMl = volume * 1000;
        lateralArea = 2 * pi * radius * height;
        // Uses about 1.308 cubic yards per cubic metre, so 0.349 yd³ becomes about 0.267 m³, or
        // about 267 litres after the next line.
        volumeM3 = (float) (volumeYD/1.308);
        volumeLt = volumeM3 * 1000;

        result.setText(getString(R.string.volume_uni_ft, rs.nF(volumeYD,3), rs.nF(volumeM3, 3), rs.nF(volumeLt, 1)));
        // Without a level, only the three volume figures are shown.
        if (flevel.length() == 0)     {  return; }

        ll = ac.converter(view, flevel.getText().toString());

        // Unlike the metric path, the error is appended, so the volumes already shown stay
        // visible.
        if (ll>height)  {result.append(getString(R.string.volume_error)); return;}
        liquidvolume = pi * (radius*radius) * ll;
        liquidvolumeYD = liquidvolume/1728/27;
       liquidvolumeM3 = (float) (liquidvolumeYD/1.308);
        freeYD = volumeYD - liquidvolumeYD;
        freeM3 = (float) (freeYD/1.308);
        // Uses about 201.974 US gallons per cubic yard.
        liquidvolumeGal = (float) (liquidvolumeYD * 201.974026);
        // The free volume in litres comes from freeM3·1000.
        result.append(getString(R.string.volume_tank_res2_ft, rs.nF(liquidvolumeYD, 3), rs.nF(liquidvolumeM3, 3),rs.nF(liquidvolumeM3*1000, 1), rs.nF(liquidvolumeGal, 1), rs.nF(freeYD, 3), rs.nF(freeM3*1000, 1)));

       if (fdens.length() != 0) {
        density = Float.parseFloat(fdens.getText().toString());
        // The mass is cubic yards times the density exactly as typed, without any unit conversion.
        mass = liquidvolumeYD * density;
        result.append(getString(R.string.liquid_mass_lb, rs.nF(mass,3)));
       }
        // This is reached only when a level was entered and fits. Every earlier return leaves the
        // custom keyboard showing.
        if (mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard();




    }


    public void solve() {
        // Returns first, so watcher and spinner calls do nothing in imperial mode.
        if (FOOTRUN) return;
        result.setText("");
        if (in1.length() == 0 | in2.length() == 0 ) {result.setText(""); return;}
        //расчет значений
        diameter = Float.parseFloat(in1.getText().toString());
        heightInput = Float.parseFloat(in2.getText().toString());
       // Must run after parsing and before radius is derived, since it rescales diameter and
       // heightInput in place.
       conversion();
        radius = diameter / 2;
        height = heightInput;
        baseArea = radius * radius * pi;
        // For example, diameter 2 and height 3 at code 1 give radius 1, baseArea = π ≈ 3.142,
        // volume ≈ 9.425 and lateralArea = 2π·3 ≈ 18.850.
        volume = radius * radius * pi * height;
        volumeMl = volume * 1000;
        lateralArea = 2 * pi * radius * height;


        // The same base values are also scaled by 10^4 and 10^6 to fill the other slots of the
        // format string.
        result.setText(getString(R.string.obem_cilindr_all_result,rs.nF(volume,3), rs.nF((double)volume*mil, 3), rs.nF(volumeMl,3), rs.nF(baseArea,3), rs.nF(baseArea*10000, 3), rs.nF((double) baseArea*mil, 0),rs.nF(lateralArea,3), rs.nF(lateralArea*10000, 0), rs.nF((double) lateralArea*mil, 0)));


        if (level.length() == 0) {return;}
        ll = Float.parseFloat(level.getText().toString());
        // The level is scaled by its own spinner code, independently of the height's code.
        converslevel();
        // Here the error replaces the whole text, including the volumes just written.
        if (ll>height) {result.setText(R.string.volume_error); return;}
        liquidvolume = pi * (radius*radius) * ll;
        free = volume - liquidvolume;
        // Uses about 264.172 US gallons per cubic metre. For example, level 1.5 in the cylinder
        // above gives liquidvolume ≈ 4.712 and about 1244.8 gallons, with free ≈ 4.712.
        liquidvolumeGal = (float) (liquidvolume * 264.172);



        result.append(getString(R.string.volume_tank_res2,rs.nF(liquidvolume,3), rs.nF(liquidvolume*1000,3), rs.nF(liquidvolumeGal, 1), rs.nF(free, 3), rs.nF(free*1000, 3)));

        if (dens.length() == 0) {return;}
        density = Float.parseFloat(dens.getText().toString());
        // For example, density 1000 with liquidvolume 4.712 gives a mass of about 4712.4.
        mass = liquidvolume * density;
        result.append(getString(R.string.liquid_mass, rs.nF(mass,3)));



    }

    /**
     * Code 1 leaves the value unchanged, code 2 divides it by 100 and code 3 by 1000. For example,
     * 150 under code 2 becomes 1.5.
     */
    public void conversion() {
        if (SD==2) diameter=diameter/100;
        if (SD==3) diameter=diameter/1000;

        if (SH==2) heightInput=heightInput/100;
        if (SH==3) heightInput=heightInput/1000;



    }
    /**
     * Applies the same code rule to the level using SLL. It must run after ll is parsed and before
     * it is compared with height.
     */
    public void converslevel() {
        if (SLL==2) ll=ll/100;
        if (SLL==3) ll=ll/1000;



    }

    /**
     * Takes a View so it has the signature of an XML onClick handler, and simply delegates to
     * clean().
     */
    public void cleanall(View v){
        clean();
    }
    /**
     * Clearing the metric fields fires afterTextChanged(), and solve() then returns on the empty
     * in1. The result stays blank in both modes.
     */
    public void clean() {
        in1.setText("");
        in2.setText("");

        level.setText("");
        dens.setText("");
        fin1.setText("");
        fin2.setText("");

        flevel.setText("");
        fdens.setText("");
        result.setText("");
    }
    /**
     * clean() runs before FOOTRUN becomes true, so the watcher-triggered solve() calls still clear
     * the result. Leaving imperial mode neither clears nor recomputes anything.
     */
    public void metricchoose(View v) {
        boolean on = ((ToggleButton) v).isChecked();
        if (on) {
            clean();
            hp.tabchange(this, true,uslay,metriclay , usbutton);
            impwork.startAnimation(animImp);
            FOOTRUN = true;
            hp.footsolve_show(this);
        } else {
            hp.tabchange(this, false,uslay,metriclay, usbutton);
            impwork.clearAnimation();
            FOOTRUN = false;
        }


    }
    /** Создание меню в ActionBar */
    @Override public boolean onCreateOptionsMenu (Menu menu) {
        getMenuInflater().inflate(R.menu.menu_calc, menu);
        return true;
    }

    /** Обработка нажатий на пункты ActionBar */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Several items can be handled here, and the call always falls through to the superclass.
        int id=item.getItemId();

        if (id== R.id.menu_calc) {
            Intent intentC = new Intent(this, Calculator.class);
            startActivity(intentC);
        }

        if (id == R.id.menu_ft) {
            hp.footsolve_show(this);
        }
        if (id == R.id.menu_del) {
            clean();
        }


        return super.onOptionsItemSelected(item);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Every edit of a watched metric field reruns the full metric calculation.
        solve();

    }

    /** Обработка нажатия кнопки "Назад" */
    @Override public void onBackPressed(){
        // The first back press only hides an open custom keyboard, and the next one finishes the
        // activity.
        if (mCustomKeyboard.isCustomKeyboardVisible())  mCustomKeyboard.hideCustomKeyboard(); else finish();
    }
    private void setupActionBar() {getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayOptions(androidx.appcompat.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.custom_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The title view is found by its resource name, so custom_toolbar must contain an id named
        // toolbar_title, or tv is null.
        int titleId = getResources().getIdentifier("toolbar_title", "id", this.getPackageName());
        TextView tv = (TextView) this.findViewById(titleId);
        tv.setText(getString(R.string.app_name));
    }
    @Override
    public boolean onSupportNavigateUp() {
        // Sends the action bar's up arrow through the same keyboard-first back handling.
        onBackPressed();
        return true;
    }

}

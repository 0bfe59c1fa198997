/*
 * Computes the volume of a horizontal tank with an elliptical cross-section from two diameters and
 * a length, and, given a fill level, the liquid volume, free volume and liquid mass. Two input
 * panels share one result view: the metric fields recompute through solve() on every text change
 * and spinner selection, while the imperial fields are parsed by AmericanConverter and computed by
 * solveft() only when the US button is tapped. Both paths halve the diameters to semi-axes,
 * multiply the ellipse area by the length for the full volume, and use the elliptical segment area
 * below the level for the liquid. Each run clears the result TextView, sets the volume text and
 * then appends the liquid, free-space and mass lines.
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
import com.ralbelor.behalterinhalt.R;
import com.ralbelor.behalterinhalt.calculator.Calculator;

import java.text.NumberFormat;

public class VolumeOvalTank extends AppCompatActivity implements TextWatcher {

    EditText D1, D2, Leng, level, dens, fD1, fD2, fLeng, flevel, fdens;
    //deklaration pattern for deciminal format
    NumberFormat nf3, nf1, nf0;
    /**
     * Working values shared by solve() and solveft(); each run overwrites the ones it uses, and
     * volume, liquidvolume and mass are written by both paths.
     */
    float d1, d2, leng, cl, density, f, acos, e, r, liquidvolume, tank, tankVolume, mass, freetv,
            free, liquidLevel, volumeYard, liquidvolumeGal, volume, volumeGalUs, volumeGalUk, volumeLt,
            volumeM3, diameter, length, freeM3, fd1, fd2, fleng, farea, liquidvolumeM3, fLiquidLevel,
            volumeYD, freeYD, liquidvolumeYD,fdensity;
    float pi = (float) Math.PI;
    TextView result,monitorText;
    Spinner spD1, spD2, spL, spLL;
    public String valute;
    /**
     * Unit codes set by the spinners: position 0 stores 1.0, position 1 stores 2.0, position 2
     * stores 3.0. They start at 0.0, which conversion() and convlevel() treat like 1.0, leaving
     * the number as typed.
     */
    double d1Unit, lengthUnit, levelUnit, d2Unit;
    Animation animRotate,animImp;
    ImageView impwork;
    View view;

    Helpfull hp;
    AmericanConverter americanConverter;
    TableLayout metriclay,uslay;
    LinearLayout usbutton;
    InterfaceSupport interfaceSupport;
    CustomKeyboard mCustomKeyboard;
    private InterstitialAd mInterstitialAd;
    ResultConverter resultConverter= new ResultConverter();
    Boolean FOOTRUN=false;
    double millionFactor=1000000;
    RelativeLayout mainbg;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.volume_oval_tank);
        //initiate hp for usbuttons etc
        hp = new Helpfull();
        //initiate view passed to the american converter
        view=this.getWindow().getDecorView();
        //initiate americanConverter
        americanConverter=new AmericanConverter();
        //initiate interfaceSupport
        interfaceSupport= new InterfaceSupport(this);
        //initiate action bar
        setupActionBar();





        // Only the five imperial fields are handed to the custom keyboard.
        mCustomKeyboard = new CustomKeyboard(this, R.id.keyboardview, R.xml.ftkbd );
        mCustomKeyboard.registerEditText(R.id.fD1);
        mCustomKeyboard.registerEditText(R.id.fD2);
        mCustomKeyboard.registerEditText(R.id.fLeng);
        mCustomKeyboard.registerEditText(R.id.flevel);
        mCustomKeyboard.registerEditText(R.id.fdens);

        //initiate metric and imperic layout
        metriclay = (TableLayout) findViewById(R.id.metriclay);
        uslay = (TableLayout) findViewById(R.id.uslay);
        usbutton=(LinearLayout) findViewById(R.id.usbutton);
        // The imperial fields have no text watcher from this activity, so their results appear
        // only when this button is tapped.
        usbutton.setOnClickListener(view -> solveft());
        impwork=(ImageView)findViewById(R.id.impwork);
        //load animations
        animRotate= AnimationUtils.loadAnimation(this,R.anim.coat_rotation);
        animImp= AnimationUtils.loadAnimation(this, R.anim.slow_rotation);
        // The font is applied only to the five imperial fields.
        Typeface myFont=Typeface.createFromAsset(getAssets(),"fonts/worksans_light.ttf");

        //set animation for main background
        mainbg=(RelativeLayout) findViewById(R.id.mainbg);
        // The layout's background must be an AnimationDrawable or this cast throws; the 4000 ms
        // fades blend its frames.
        AnimationDrawable animationDrawable = (AnimationDrawable) mainbg.getBackground();
        animationDrawable.setEnterFadeDuration(4000);
        animationDrawable.setExitFadeDuration(4000);
        animationDrawable.start();

        //initiate imperial editext
        fD1 = (EditText)findViewById(R.id.fD1);
        fD1.setTypeface(myFont);
        fD2 = (EditText)findViewById(R.id.fD2);
        fD2.setTypeface(myFont);
        fLeng = (EditText)findViewById(R.id.fLeng);
        fLeng.setTypeface(myFont);
        flevel = (EditText)findViewById(R.id.flevel);
        flevel.setTypeface(myFont);
        fdens = (EditText)findViewById(R.id.fdens);
        fdens.setTypeface(myFont);



        //initiate editText
        D1 = (EditText)findViewById(R.id.D1);
        D2 = (EditText)findViewById(R.id.D2);
        Leng = (EditText)findViewById(R.id.Leng);
        level = (EditText)findViewById(R.id.level);
        dens = (EditText)findViewById(R.id.dens);

        // Each metric field gets its EdtextFil1 watcher first and this activity second, so
        // watchers run in that order and solve() sees the edit after EdtextFil1 has.
        D1.addTextChangedListener(new EdtextFil1(D1));
        D1.addTextChangedListener(this);
        D2.addTextChangedListener(new EdtextFil1(D2));
        D2.addTextChangedListener(this);
        Leng.addTextChangedListener(new EdtextFil1(Leng));
        Leng.addTextChangedListener(this);
        level.addTextChangedListener(new EdtextFil1(level));
        level.addTextChangedListener(this);
        dens.addTextChangedListener(new EdtextFil1(dens));
        fdens.addTextChangedListener(new EdtextFil1(fdens)); // as dens: "." becomes "0." (numberDecimal keeps out the keys ' " / and space)
        dens.addTextChangedListener(this);

        //initiate number formats
        nf3 = NumberFormat.getInstance();
        nf3.setMaximumFractionDigits(3);
        nf1= NumberFormat.getInstance();
        nf1.setMaximumFractionDigits(1);
        nf0= NumberFormat.getInstance();
        nf0.setMaximumFractionDigits(0);

        result = (TextView)findViewById(R.id.result);

        //initiate spinner
        spD1 = (Spinner)findViewById(R.id.spD1);
        spD2 = (Spinner)findViewById(R.id.spD2);
        spL = (Spinner)findViewById(R.id.spL);
        spLL = (Spinner)findViewById(R.id.spLL);

        ArrayAdapter<CharSequence> p1Adapter = ArrayAdapter.createFromResource(this,
                R.array.mat_lg_type, R.layout.helvspinner);
        p1Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spD1.setAdapter(p1Adapter);

        // Android reports the initial selection after the adapter is set, so each spinner runs
        // solve() once at startup; with empty fields that only blanks the result.
        spD1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Each position stores its unit code and recomputes at once, so switching units
                // refreshes the result without retyping; spD2, spL and spLL repeat this pattern
                // for their own fields.
                switch(position){
                    case 0:
                        d1Unit=1.0;
                        solve();
                        break;
                    case 1:
                        d1Unit=2.0;
                        solve();
                        break;
                    case 2:
                        d1Unit= 3.0;
                        solve();
                        break;

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });

        ArrayAdapter<CharSequence> p2Adapter = ArrayAdapter.createFromResource(this,
                R.array.mat_lg_type, R.layout.helvspinner);
        p2Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spD2.setAdapter(p2Adapter);

        spD2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                switch(position){
                    case 0:
                        d2Unit=1.0;
                        solve();
                        break;
                    case 1:
                        d2Unit=2.0;
                        solve();
                        break;
                    case 2:
                        d2Unit= 3.0;
                        solve();
                        break;

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });

        ArrayAdapter<CharSequence> p3Adapter = ArrayAdapter.createFromResource(this,
                R.array.mat_lg_type, R.layout.helvspinner);
        p3Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spL.setAdapter(p3Adapter);

        spL.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                switch(position){
                    case 0:
                        lengthUnit=1.0;
                        solve();
                        break;
                    case 1:
                        lengthUnit=2.0;
                        solve();
                        break;
                    case 2:
                        lengthUnit= 3.0;
                        solve();
                        break;

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });

        ArrayAdapter<CharSequence> p4Adapter = ArrayAdapter.createFromResource(this,
                R.array.mat_lg_type, R.layout.helvspinner);
        p4Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spLL.setAdapter(p4Adapter);

        spLL.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                switch(position){
                    case 0:
                        levelUnit=1.0;
                        solve();
                        break;
                    case 1:
                        levelUnit=2.0;
                        solve();
                        break;
                    case 2:
                        levelUnit= 3.0;
                        solve();
                        break;

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });


    }

    public void solveft() {


        result.setText("");

        // The | operator evaluates all three checks, but the effect matches ||: any empty
        // dimension leaves the result blank and stops before parsing.
        if (fD1.length() == 0 | fD2.length() == 0 | fLeng.length() == 0) {
            result.setText("");
        } else {

            // AmericanConverter turns each imperial text into one float; the later divisions by
            // 1728 and 27 read that float as inches, giving cubic yards.
            fd1 = americanConverter.converter(view,fD1.getText().toString());
            fd2 = americanConverter.converter(view, fD2.getText().toString());
            fleng = americanConverter.converter(view,fLeng.getText().toString());

            // Halving gives the semi-axes: fd1 is the horizontal one and fd2 the vertical one,
            // since the level is measured against fd2.
            fd1 = fd1 / 2;
            fd2 = fd2 / 2;


            // Ellipse area pi·a·b times length. Example: fD1 = fD2 = fLeng = 36 give a = b = 18,
            // volume = pi·18·18·36 ≈ 36644, then /1728/27 ≈ 0.785 yd³, /1.308 ≈ 0.600 m³ and about
            // 600 L.
            volume = (fd2 * pi * fd1 * fleng);
            volumeYD = volume / 1728 / 27;
            volumeM3 = (float) (volumeYD / 1.308);
            volumeLt = volumeM3 * 1000;


            result.setText(getString(R.string.volume_uni_ft, nf3.format(volumeYD),nf3.format(volumeM3),nf1.format(volumeLt)));


            // Without a level only the total volume is shown.
            if (flevel.length() == 0) {
                return;
            }

            fLiquidLevel = americanConverter.converter(view,flevel.getText().toString());

            // fd2 is now the vertical semi-axis, so fd2*2 is the tank height; a level equal to it
            // is accepted and yields the whole cross-section.
            if (fLiquidLevel > fd2 * 2) {
                result.append(getString(R.string.volume_error));

            } else {

                // Liquid volume
                double segmentArea = (fd1 * fd2) * Math.acos((fd2 - fLiquidLevel) / fd2)
                        - (fd2 - fLiquidLevel) * Math.sqrt(Math.pow(fd1, 2.0) *
                        (1 - Math.pow(fd2 - fLiquidLevel, 2.0) /
                                Math.pow(fd2, 2.0)));

                // segmentArea is the ellipse area below level h: a·b·acos((b−h)/b) −
                // (b−h)·a·sqrt(1−(b−h)²/b²) with a = fd1 and b = fd2. With a = b = 18 and h = 18
                // the acos term is pi/2 and the second term is 0, giving pi·324/2 ≈ 508.9, half
                // the section.
                liquidvolume = (float) (fleng * segmentArea);

                liquidvolumeYD = liquidvolume / 1728 / 27;
                liquidvolumeM3 = (float) (liquidvolumeYD / 1.308);

                freeYD = volumeYD - liquidvolumeYD;
                freeM3 = (float) (freeYD / 1.308);

                // 201.974026 is US gallons per cubic yard, so the gallon figure is derived from
                // the yard value rather than the litre one.
                liquidvolumeGal = (float) (liquidvolumeYD * 201.974026);

                result.append(getString(R.string.volume_tank_res2_ft, nf3.format(liquidvolumeYD),nf3.format(liquidvolumeM3),
                        nf1.format(liquidvolumeM3*1000),nf1.format(liquidvolumeGal),nf3.format(freeYD),
                        nf1.format(freeM3 *1000)));


                // Density multiplies the cubic-yard liquid volume, so it is read as mass per cubic
                // yard; parseFloat throws if the text is not a number.
                if (fdens.length() != 0) {

                    fdensity = Float.parseFloat(fdens.getText().toString());

                    mass = liquidvolumeYD * fdensity;

                    result.append(getString(R.string.liquid_mass_lb, nf3.format(mass)));

                }




                // The keyboard is hidden only after a full liquid calculation; runs that stop
                // earlier leave it open.
                if (mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard();

            }
        }
    }

    /**
     * Runs on every metric edit and spinner selection, so it must handle partial input: missing
     * dimensions blank the result, a missing level shows only the total volume, and a missing
     * density skips the mass.
     */
    public void solve(){

        result.setText("");
        if (D1.length() == 0 | D2.length() == 0 | Leng.length() == 0 )

        {
            result.setText("");
        }
        else

        {

            // Each text must parse as a float; parseFloat throws otherwise.
            d1=Float.parseFloat(D1.getText().toString());
            d2=Float.parseFloat(D2.getText().toString());
            leng=Float.parseFloat(Leng.getText().toString());


            // conversion() must run before halving, because it scales the raw diameters and length
            // by their unit codes.
            conversion();

            d1 = d1 / 2;
            d2 = d2 / 2;


            // Example: D1 = D2 = 2 and Leng = 1 with unit code 1 give a = b = 1 and volume = pi ≈
            // 3.142 m³, 3141.6 L, 4.109 yd³ and about 830 US gallons.
            volume =(float) (d2 * Math.PI * d1 * leng);
            volumeGalUs =volume * 264.172f;
            volumeGalUk= volume * 219.969f;
            volumeYard= volume * 1.308f;


            result.setText(getString(R.string.volume_uni, nf3.format(volume),nf3.format(volume*1000),nf3.format(volumeYard),
                    nf3.format(volumeGalUs),nf1.format(volumeGalUk)));


            if (level.length() == 0 ) {return;}

            liquidLevel = Float.parseFloat(level.getText().toString());

            // The level is converted on its own and compared after d2 was converted and halved, so
            // d2*2 below is the converted full height.
            convlevel();

            if (liquidLevel > d2 * 2) {
                result.append(getString(R.string.volume_error));

            } else {

                // Liquid volume
                double segmentArea = (d1 * d2) * Math.acos((d2 - liquidLevel) / d2)
                        - (d2 - liquidLevel) * Math.sqrt(Math.pow(d1, 2.0) *
                        (1 - Math.pow(d2 - liquidLevel, 2.0) /
                                Math.pow(d2, 2.0)));

                // segmentArea is a cross-section area in m², so leng in metres gives cubic metres here.
                liquidvolume = (float) (leng * segmentArea);

                // Continuing the example, a level of 1 gives acos(0) = pi/2 and segmentArea ≈
                // 1.571, so liquid and free volume are both ≈ 1.571 m³.
                free=volume-liquidvolume;

                liquidvolumeGal = (float) (liquidvolume * 264.172);

                result.append(getString(R.string.volume_tank_res2, nf3.format(liquidvolume),nf3.format(liquidvolume*1000),
                        nf1.format(liquidvolumeGal),nf3.format(free),nf3.format(free*1000)));


                if (dens.length() != 0) {

                    density = Float.parseFloat(dens.getText().toString());

                    // Mass is the m³ liquid volume times density, so the density is read as mass
                    // per cubic metre.
                    mass = liquidvolume * density;

                    result.append(getString(R.string.liquid_mass, nf3.format(mass)));

                }

            }
        }
    }

    /**
     * Scales the three dimensions in place: code 2.0 divides by 100, 3.0 by 1000, any other code
     * leaves the value. Example: D1 = 150 with code 2.0 becomes 1.5. It must run once per parse,
     * since a second call would divide again.
     */
    public void conversion() {
        if(d1Unit== 2.0) d1/=100;
        if(d1Unit== 3.0) d1/=1000;
        if (d2Unit == 2.0) d2/=100;
        if (d2Unit == 3.0) d2/=1000;
        if (lengthUnit == 2.0) leng /= 100;
        if (lengthUnit == 3.0) leng/=1000;
    }

    /**
     * Same scaling as conversion() for the level alone, applied only when a level was entered.
     */
    public void convlevel(){

        if(levelUnit==2.0) liquidLevel/=100;
        if (levelUnit== 3.0) liquidLevel/=1000;
    }

    /**
     * Takes a View so it can serve as a click handler; it just delegates to clean().
     */
    public void cleanall(View view){
        clean();
    }

    /**
     * Clearing the metric fields fires afterTextChanged, which calls solve(); with empty
     * dimensions that simply blanks the result again.
     */
    public void clean(){

        D1.setText("");
        D2.setText("");
        Leng.setText("");
        level.setText("");
        dens.setText("");

        fD1.setText("");
        fD2.setText("");
        fLeng.setText("");
        flevel.setText("");
        fdens.setText("");

        result.setText("");



    }


    /**
     * Checked: clears every field, switches to the imperial panel through hp.tabchange, starts the
     * slow rotation and sets FOOTRUN. Unchecked: switches back and stops the animation without
     * clearing.
     */
    public void metricchoose(View view){

        if (((ToggleButton) view).isChecked()) {
            clean();
            hp.tabchange(this,true,uslay,metriclay,usbutton);
            impwork.startAnimation(animImp);
            FOOTRUN=true;
            hp.footsolve_show(this);
        }
        else {
            hp.tabchange(this,false,uslay,metriclay,usbutton);
            impwork.clearAnimation();
            FOOTRUN=false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Every metric field shares this watcher, so any edit recomputes the whole result.
     */
    @Override
    public void afterTextChanged(Editable s) {
        solve();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_calc, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // The checks are separate ifs and every item falls through to super, which handles items
        // not matched here.
        if (id == R.id.menu_calc) {

            Intent i = new Intent(this,Calculator.class);
            startActivity(i);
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
    public void onBackPressed() {

        // Back first closes the custom keyboard if it is open and finishes the activity only when
        // it is already hidden.
        if( mCustomKeyboard.isCustomKeyboardVisible() ) mCustomKeyboard.hideCustomKeyboard(); else {
            finish(); }
    }


    //method for actionbar to set toolbar
    private void setupActionBar() {

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // setDisplayOptions replaces all display flags, clearing the home-as-up flag set above;
        // the later call turns it back on.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        getSupportActionBar().setCustomView(R.layout.custom_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The title view is looked up by name at runtime from the custom toolbar layout set above.
        TextView mTitle = (TextView) findViewById(getResources().getIdentifier("toolbar_title", "id", getPackageName()));

        mTitle.setText(getString(R.string.app_name));
    }

    @Override
    public boolean onSupportNavigateUp() {

        // Up navigation goes through onBackPressed, so it also closes the keyboard before leaving.
        onBackPressed();

        return true;

    }

}

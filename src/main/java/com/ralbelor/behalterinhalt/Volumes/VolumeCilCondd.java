/*
 * Calculates the capacity of a vessel modelled as a frustum of height H1 that widens from diameter
 * D1 to D2, with a cylinder of diameter D2 and height H2 on top. It also gives the filled and
 * empty volume for a liquid level and, when a density is entered, the liquid's mass. Two input
 * sets share the result view and the volume fields. The metric fields recompute through solve() on
 * every edit and every unit-spinner change, while the imperial fields are parsed by
 * AmericanConverter and computed in solveft() only when the button is pressed. The FOOTRUN flag,
 * flipped in metricchoose(), decides which of the two paths may calculate.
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

import java.math.BigDecimal;
import java.text.NumberFormat;

/**
 * The activity is registered as a TextWatcher on the six metric fields only, so typing there
 * drives solve(); the imperial fields get no watcher from this class.
 */
public class VolumeCilCondd
        extends AppCompatActivity
        implements TextWatcher{

    EditText
            level,
            dens,
            D1, D2, H1, H2,
            fD1, fD2, fH1, fH2,
            flevel, fdens;

    /**
     * Imperial readings after AmericanConverter, plus the radii derived from them; solveft()
     * divides volumes built from these by 1728 and 27, treating them as cubic inches.
     */
    float
            fd1,fd2,fh1,fh2,fll,//values in inches
            fr1,fr2;

    Spinner
            spD1,spD2,spH1,spH2,spLL;

    /**
     * Metric dimensions after conversion(). The volume, liquid, density and mass fields are shared
     * with solveft(), so they hold whatever the last path computed.
     */
    float
            d1,d2,h1,h2,ll, //values in m after conversion
            r1,r2,
            p = (float) Math.PI,
            volume,liquidvolume,free,density,mass,
            volumeGalUs,volumeGalUk,volumeYard,
            liquidvolumeGal,liquidvolumeM3,liquidvolumeYD,
            freeM3,freeYD,
            volumeYD,volumeM3,volumeLt,
            d,r,e,f,diameter,length,tank;
    /**
     * Each spinner sets its code to 1, 2 or 3 from positions 0 to 2. Until a selection arrives the
     * code holds the default 0, which conversion() treats like code 1 (no scaling).
     */
    double
            SD1,SD2,SH1,SH2,SLL;

    /**
     * SK shows up to three decimals, NK one and OK none. getInstance() follows the device locale,
     * so 1234.5678 through SK reads "1,234.568" in an English locale.
     */
    NumberFormat
            SK,NK,OK;

    TextView
            result,
            mon;

    ImageView
            impwork;

    AmericanConverter
            ac;

    InterfaceSupport
            IS;

    TableLayout
            metriclay,
            uslay;

    LinearLayout
            usbutton;

    /**
     * True while the imperial layout is shown: solve() and afterTextChanged act only when it is
     * false, and solveft() computes only when it is true.
     */
    Boolean
            FOOTRUN =false;

    Helpfull
            hp;

    ResultConverter
            rs=new ResultConverter();

    RelativeLayout
            mainbg;

    double
            mil=1000000;

    /**
     * Key pad registered on the six imperial fields.
     */
    CustomKeyboard
            mCustomKeyboard;

    public String
            valute;

    Animation
            animRotate, animImp;

    private InterstitialAd mInterstitialAd;

    View view;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.volume_cil_condd);

        // The decor view serves as the anchor for snackbars and is passed to the converter in
        // solveft().
        view = getWindow().getDecorView();

        ac=new AmericanConverter();
        hp =new Helpfull();

        IS=new InterfaceSupport(this);
        setupActionBar();


        //First Keyboard
        mCustomKeyboard = new CustomKeyboard(this,
                R.id.keyboardview, R.xml.ftkbd );
        // Register the EditText with our custom keyboard
        // EditText field requires an id.
        mCustomKeyboard.registerEditText(R.id.fD1);
        mCustomKeyboard.registerEditText(R.id.fD2);
        mCustomKeyboard.registerEditText(R.id.fH1);
        mCustomKeyboard.registerEditText(R.id.fH2);
        mCustomKeyboard.registerEditText(R.id.flevel);
        mCustomKeyboard.registerEditText(R.id.fdens);

        //RunLayout
        metriclay=(TableLayout)findViewById(R.id.metriclay);
        uslay=(TableLayout)findViewById(R.id.uslay);
        usbutton=(LinearLayout)findViewById(R.id.usbutton);
        // The button is the only trigger for the imperial calculation.
        usbutton.setOnClickListener(v -> {
            //Make
            solveft();

        });

        //Workers
        impwork=(ImageView)findViewById(R.id.impwork);
        animRotate = AnimationUtils.loadAnimation(this, R.anim.coat_rotation);
        animImp = AnimationUtils.loadAnimation(this, R.anim.slow_rotation);

        //Font Typer
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/worksans_light.ttf");

        //Main Background
        mainbg=(RelativeLayout)findViewById(R.id.mainbg);
        // The layout background must be an AnimationDrawable, or this cast throws
        // ClassCastException; the 4000 ms fades blend each frame into the next.
        AnimationDrawable animationDrawable = (AnimationDrawable) mainbg.getBackground();
// set delay for each image
        animationDrawable.setEnterFadeDuration(4000);
        animationDrawable.setExitFadeDuration(4000);
        animationDrawable.start();

        //Input fields
        D1 = (EditText) findViewById(R.id.D1);
        D2 = (EditText) findViewById(R.id.D2);
        H1 = (EditText) findViewById(R.id.H1);
        H2 = (EditText) findViewById(R.id.H2);
        level = (EditText) findViewById(R.id.level);
        dens = (EditText) findViewById(R.id.dens);

        fD1 = (EditText) findViewById(R.id.fD1); fD1.setTypeface(typeface);
        fD2 = (EditText) findViewById(R.id.fD2);fD2.setTypeface(typeface);
        fH1 = (EditText) findViewById(R.id.fH1);fH1.setTypeface(typeface);
        fH2 = (EditText) findViewById(R.id.fH2);fH2.setTypeface(typeface);
        flevel= (EditText)findViewById(R.id.flevel);flevel.setTypeface(typeface);
        fdens=(EditText)findViewById(R.id.fdens);fdens.setTypeface(typeface);
        //Input filters&autoupdate
        D1.addTextChangedListener(new EdtextFil1(D1));
        // Each metric field gets the EdtextFil1 filter before this activity, so the filter's
        // watcher is called ahead of solve().
        D1.addTextChangedListener(this);
        D2.addTextChangedListener(new EdtextFil1(D2));
        D2.addTextChangedListener(this);
        H1.addTextChangedListener(new EdtextFil1(H1));
        H1.addTextChangedListener(this);
        H2.addTextChangedListener(new EdtextFil1(H2));
        H2.addTextChangedListener(this);
        level.addTextChangedListener(new EdtextFil1(level));
        level.addTextChangedListener(this);
        dens.addTextChangedListener(new EdtextFil1(dens));
        fdens.addTextChangedListener(new EdtextFil1(fdens)); // as dens: "." becomes "0." (numberDecimal keeps out the keys ' " / and space)
        dens.addTextChangedListener(this);
        //Result format
        SK= NumberFormat.getInstance();SK.setMaximumFractionDigits(3);
        NK= NumberFormat.getInstance();NK.setMaximumFractionDigits(1);
        OK= NumberFormat.getInstance();OK.setMaximumFractionDigits(0);
        //Result
        result=(TextView)findViewById(R.id.result);

        //Spiners
        spD1 = (Spinner) findViewById(R.id.spD1);
        spD2 = (Spinner) findViewById(R.id.spD2);
        spH1 = (Spinner) findViewById(R.id.spH1);
        spH2 = (Spinner) findViewById(R.id.spH2);
        spLL = (Spinner) findViewById(R.id.spLL);

        //Spinners
        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this,
                R.array.mat_lg_type, R.layout.helvspinner);
        // All five spinners use the mat_lg_type entries. Each listener maps its position straight
        // to a unit code and recalculates at once, so a unit change updates the metric result
        // without retyping.
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spD1.setAdapter(adapter1);
        spD1.setOnItemSelectedListener(

                new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
                        // A position outside 0 to 2 leaves the code unchanged and does not
                        // recalculate.
                        switch (selectedItemPosition) {
                            case  0:   SD1 = 1;solve();break;
                            case  1:   SD1 = 2;solve();break;
                            case  2:   SD1 = 3;solve();break;
                        }
                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                    }

                });

        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,
                R.array.mat_lg_type, R.layout.helvspinner);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spD2.setAdapter(adapter2);
        spD2.setOnItemSelectedListener(

                new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
                        switch (selectedItemPosition) {
                            case  0:   SD2 = 1;solve();break;
                            case  1:   SD2 = 2;solve();break;
                            case  2:   SD2 = 3;solve();break;
                        }
                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                    }

                });

        ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(this,
                R.array.mat_lg_type, R.layout.helvspinner);
        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spH1.setAdapter(adapter3);
        spH1.setOnItemSelectedListener(

                new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
                        switch (selectedItemPosition) {
                            case  0:   SH1 = 1;solve();break;
                            case  1:   SH1 = 2;solve();break;
                            case  2:   SH1 = 3;solve();break;
                        }
                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                    }

                });

        ArrayAdapter<CharSequence> adapter4 = ArrayAdapter.createFromResource(this,
                R.array.mat_lg_type, R.layout.helvspinner);
        adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spH2.setAdapter(adapter4);
        spH2.setOnItemSelectedListener(

                new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
                        switch (selectedItemPosition) {
                            case  0:   SH2 = 1;solve();break;
                            case  1:   SH2 = 2;solve();break;
                            case  2:   SH2 = 3;solve();break;
                        }
                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                    }

                });

        ArrayAdapter<CharSequence> adapter5 = ArrayAdapter.createFromResource(this,
                R.array.mat_lg_type, R.layout.helvspinner);
        adapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spLL.setAdapter(adapter5);
        spLL.setOnItemSelectedListener(

                new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
                        switch (selectedItemPosition) {
                            case  0:   SLL = 1;solve();break;
                            case  1:   SLL = 2;solve();break;
                            case  2:   SLL = 3;solve();break;
                        }
                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                    }

                });


    }

    //TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    public void onTextChanged(CharSequence s, int start, int before, int count) {	}
    /**
     * Edits are ignored in imperial mode, so clearing or typing in metric fields then cannot
     * overwrite the imperial result.
     */
    public void afterTextChanged(Editable s) {
                                                if(!FOOTRUN){
                                                            solve();
                                                            }

                                            }

    /**
     * Computes the imperial tank from the four dimension fields and, optionally, the level and
     * density.
     */
    public void solveft(){

        if(FOOTRUN) {
            //Blankwithtext
            result.setText("");
            // All four dimensions are required. An empty one shows a snackbar and returns with the
            // result already cleared.
            if (
                    fD1.length() == 0 |
                    fD2.length() == 0 |
                    fH1.length() == 0 |
                    fH2.length() == 0

                    ) {
                hp.snackbarshow(view,R.string.error_empty_fields);
                return;
            }

            //Converterft
            fd1=ac.converter(fD1.getText().toString());
            fd2 = ac.converter(view, fD2.getText().toString());
            fh1 = ac.converter(view, fH1.getText().toString());
            fh2 = ac.converter(view, fH2.getText().toString());

            // The volume below adds a cylinder, π·fr2²·fh2, to a frustum,
            // π·fh1·(fr2²+fr1²+fr1·fr2)/3. The level logic fills the frustum first, starting from
            // radius fr1.
            fr1 = fd1 / 2f;
            fr2 = fd2 / 2f;
            //Результат всего бака
            volume = (float) (Math.pow(fr2, 2) * p * fh2
                    + (Math.pow(fr2, 2) + Math.pow(fr1, 2) + fr1 * fr2) * p * fh1 / 3);
            // Cubic inches ÷1728 give cubic feet and ÷27 give cubic yards, then ÷1.308 gives cubic
            // meters. Example: fr2=18, fh2=36 and fh1=0 give 36643.5 in³, which is 0.7854 yd³, or
            // 0.6005 m³.
            this.volumeYD=volume/1728/27;

            volumeM3=(float)(volumeYD/1.308);
            // Litres are cubic meters times 1000.
            volumeLt=(volumeM3*1000);


            result.setText(
                    getString(R.string.volume_uni_ft,
                            SK.format(volumeYD),
                            SK.format(volumeM3),
                            NK.format(volumeLt)
                    )
            );

            //Эл-т Леве
            if(flevel.length()==0)return;

            // With no level entered, output stops at the total volume.
            fll = ac.converter(view, flevel.getText().toString());

            // A level above the total height appends an error after the total volume and stops.
            if (fll > fh2 + fh1) {
                result.append(getString(R.string.volume_error));
                return;
            }
            // Inside the frustum the surface radius grows linearly as fr1 + (fr2 − fr1)·fll/fh1,
            // and the filled part is a smaller frustum of height fll. Example: fr1=10, fr2=20,
            // fh1=10 and fll=5 give a surface radius of 15.
            if (fll <= fh1) liquidvolume = (float) (p * fll * (Math.pow(
                    fr1 + ((fr2 - fr1) * (fll / fh1))
                    , 2) + Math.pow(fr1, 2) + fr1 * (fr1 + ((fll / fh1) * (fr2 - fr1)))) / 3);
            // Above fh1 the whole frustum is full and only fll − fh1 of the cylinder is filled; at
            // fll = fh1 both formulas give the full frustum.
            if (fll > fh1) liquidvolume = (float) (Math.pow(fr2, 2) * p * (fll - fh1)
                    + (Math.pow(fr2, 2) + Math.pow(fr1, 2) + fr2 * fr1) * p * fh1 / 3);

            this.liquidvolumeYD=liquidvolume/1728/27;
            liquidvolumeM3=(float)(liquidvolumeYD/1.308);
            // Free space is the total minus the liquid, in cubic yards, then converted with the
            // same 1.308 factor.
            freeYD=volumeYD-liquidvolumeYD;
            freeM3=(float)(freeYD/1.308);
            // Gallons use 201.974026 per cubic yard.
            liquidvolumeGal=(float)(liquidvolumeYD*201.974026);
            //Workout-Tanks
            result.append(getString(
                    R.string.volume_tank_res2_ft,
                    SK.format(liquidvolumeYD),
                    SK.format(liquidvolumeM3),
                    NK.format(liquidvolumeM3* 1000),
                    NK.format(liquidvolumeGal),
                    SK.format(freeYD),
                    NK.format(freeM3 * 1000)
            ));
            // Density is optional. The mass is the liquid's cubic yards times the entered value,
            // formatted into the liquid_mass_lb string.
            if (fdens.length() != 0) {
                density = Float.parseFloat(fdens.getText().toString());
                mass = liquidvolumeYD* density;

                result.append(getString(R.string.liquid_mass_lb, SK.format(mass)));
            }

        }
        // Reached after a full run or when FOOTRUN is false. The early returns above skip this
        // line, so the key pad stays open after an empty field, a missing level or an overfull
        // level.
        if (mCustomKeyboard.isCustomKeyboardVisible())mCustomKeyboard.hideCustomKeyboard();


    }


    /**
     * Metric counterpart of solveft(), rerun on each watched edit and each spinner choice. An
     * empty dimension just clears the result, with no message.
     */
    public void solve(){
        if(!FOOTRUN) {
            //Blankwithtext
            result.setText("");
            if (
                    D1.length() == 0 |
                            D2.length() == 0 |
                            H1.length() == 0 |
                            H2.length() == 0

                    ) {
                result.setText("");
                return;
            }
            //TotalVolume
            d1 = Float.parseFloat(D1.getText().toString());
            d2 = Float.parseFloat(D2.getText().toString());
            h1 = Float.parseFloat(H1.getText().toString());
            h2 = Float.parseFloat(H2.getText().toString());
            // conversion() rescales d1 to h2 in place, so it must run after parsing and before the
            // radii are taken; a second call would scale the values again.
            conversion();

            r1 = d1 / 2f;
            r2 = d2 / 2f;
            //Результат всего бака
            volume = (float) (Math.pow(r2, 2) * p * h2
                    + (Math.pow(r2, 2) + Math.pow(r1, 2) + r1 * r2) * p * h1 / 3);
            // Cubic meters times 264.172 give US gallons, times 219.969 UK gallons and times 1.308
            // cubic yards, and volume*1000 is the litre figure. Example: 1 m³ shows 1,000 L, 1.308
            // yd³, 264.172 US gal and, through NK, 220 UK gal.
            volumeGalUs = 264.172f * volume;
            volumeGalUk = 219.969f * volume;
            volumeYard = volume * 1.308f;

            result.setText(getString(
                    R.string.volume_uni, SK.format(volume),
                    SK.format(volume * 1000),
                    SK.format(volumeYard),
                    SK.format(volumeGalUs), NK.format(volumeGalUk)));


            //Эл-т Леве
            if(level.length()==0)return;

            // The level has its own spinner, applied by convlevel(), so it may use a different
            // unit from the heights.
            ll = Float.parseFloat(level.getText().toString());
            convlevel();
            // Unlike the imperial path, an overfull level replaces the whole result with the error
            // text.
            if (ll > h2 + h1) {
                result.setText(R.string.volume_error);
                return;
            }
            // Same linear taper as in solveft(): the filled part is a frustum from r1 up to the
            // radius at height ll.
            if (ll <= h1) liquidvolume = (float) (p * ll * (Math.pow(
                    r1 + ((r2 - r1) * (ll / h1))
                    , 2) + Math.pow(r1, 2) + r1 * (r1 + ((ll / h1) * (r2 - r1)))) / 3);
            if (ll > h1) liquidvolume = (float) (Math.pow(r2, 2) * p * (ll - h1)
                    + (Math.pow(r2, 2) + Math.pow(r1, 2) + r2 * r1) * p * h1 / 3);
            // Free space is in cubic meters, and liquid gallons use 264.172 per cubic meter.
            free = volume - liquidvolume;
            this.liquidvolumeGal = (float) (this.liquidvolume * 264.172);

                result.append(getString(
                        R.string.volume_tank_res2, SK.format(liquidvolume),
                        SK.format(liquidvolume * 1000),
                        NK.format(liquidvolumeGal),
                        SK.format(free),
                        SK.format(free * 1000)
                ));
            // With no density, output ends after the liquid and free volumes; otherwise the mass
            // is the liquid's cubic meters times the density.
            if (dens.length() == 0) return;
            density = Float.parseFloat(dens.getText().toString());
            mass = liquidvolume * density;

            result.append(getString(R.string.liquid_mass, SK.format(mass)));


        }
    }

    /**
     * Divides by 100 for code 2 and by 1000 for code 3; code 1 or an unset 0 leaves the value.
     * Example: 250 with code 2 becomes 2.5.
     */
    public void conversion(){
        if(SD1==2)d1=d1/100;
        if(SD1==3)d1=d1/1000;
        if(SD2==2)d2=d2/100;
        if(SD2==3)d2=d2/1000;
        if(SH1==2)h1=h1/100;
        if(SH1==3)h1=h1/1000;
        if(SH2==2)h2=h2/100;
        if(SH2==3)h2=h2/1000;
    }

    /**
     * Same scaling rule for the level, driven by SLL alone.
     */
    public void convlevel(){
        if(SLL==2)ll=ll/100;
        if(SLL==3)ll=ll/1000;
    }



    /**
     * Takes a View so a layout click handler can reach clean().
     */
    public void cleanall(View v){
         clean();

    }


    /**
     * Empties both input sets and the result. In metric mode each setText("") on a watched field
     * fires afterTextChanged, and solve() then only clears the result again.
     */
    public void clean(){

        D1.setText("");D2.setText("");H1.setText("");H2.setText("");level.setText("");dens.setText("");
        fD1.setText("");fD2.setText("");fH1.setText("");fH2.setText("");flevel.setText("");fdens.setText("");
        result.setText("");

    }

    //Toggle - Units Converter
    public void metricchoose(View view){
        boolean on=false;
        // Switching on calls clean() while FOOTRUN is still false, so the metric watchers run
        // solve() on empty fields and only clear the result; the flag is set afterwards. Switching
        // off keeps the imperial field contents and triggers no metric recalculation.
        if (((ToggleButton) view).isChecked()){on=true;
            clean();
            hp.tabchange(this,on,uslay,metriclay,usbutton);
            // impwork spins with slow_rotation while imperial mode is on and is stopped when it is
            // switched off.
            impwork.startAnimation(animImp);
            FOOTRUN =true;
            //UI- efffet
            hp.footsolve_show(this);

        }
        else {hp.tabchange(this,false,uslay,metriclay,usbutton);
            impwork.clearAnimation();
            FOOTRUN =false;


        }
    }

    //CORE
    public BigDecimal roundUp(String p,int precision){
        // Builds the value from the string and rounds half up to the given number of decimals,
        // e.g. "2.345" with 2 gives 2.35. The parameter p hides the pi field here. A null string
        // becomes "null", which BigDecimal rejects with NumberFormatException.
        BigDecimal bd = new BigDecimal(""+p);
        bd = bd.setScale(precision, BigDecimal.ROUND_HALF_UP);
        return bd;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_calc, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Calculator opens the Calculator activity, menu_ft calls hp.footsolve_show and menu_del
        // runs clean(); every item is still passed on to the superclass handler.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_calc) {
            startActivity(new Intent(this, Calculator.class));
        }

        if (id == R.id.menu_ft) {hp.footsolve_show(this);}

        if (id == R.id.menu_del) {clean();}

        return super.onOptionsItemSelected(item);
    }

    public void onBackPressed() {
        // Back first closes the custom key pad if it is open; only a press with the pad hidden
        // finishes the activity.
        if( mCustomKeyboard.isCustomKeyboardVisible() ) mCustomKeyboard.hideCustomKeyboard(); else
            this.finish();
    }

    /**
     * Shows the custom_toolbar view in the action bar with the app name as its title. The title
     * view is looked up by the resource name toolbar_title, so that layout must contain a view
     * with this id.
     */
    private void setupActionBar() {
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayOptions(androidx.appcompat.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.custom_toolbar);
        actionBar.setDisplayHomeAsUpEnabled(true);

        TextView textView = (TextView) findViewById(getResources().
                getIdentifier("toolbar_title","id", getPackageName()));
        textView.setText(getString(R.string.app_name));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow goes through onBackPressed, so it too closes the key pad before leaving.
        onBackPressed();
        return true;
    }

}

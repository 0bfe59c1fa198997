/*
 * Computes the capacity, filled volume, free space and liquid mass of a tank made of a rectangular
 * cuboid part and a rectangular frustum part, with two input paths that share one result TextView.
 * The metric path runs solve() after every edit of its eight fields and every unit-spinner change,
 * scaling lengths by the spinner codes before applying the formula. The foot path runs solveft()
 * only when usbutton is pressed, and turns the typed text into numbers through AmericanConverter.
 * FOOTRUN, set by the toggle in metricchoose, makes solve() do nothing, so metric edits cannot
 * overwrite a foot result.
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
 * Registered as a TextWatcher on each metric field, so any edit of any of them ends in
 * afterTextChanged and a full solve() run.
 */
public class VolumePyramCub extends AppCompatActivity implements TextWatcher {
    Helpfull hp;
    AmericanConverter ac;
    SolveSupport ss;
    InterfaceSupport IS;
    /**
     * While true, solve() returns without touching the result; only metricchoose changes it, so
     * the foot and metric paths never write the result at the same time.
     */
    Boolean FOOTRUN=false;
    Animation animRotate,animImp;
    CustomKeyboard mCustomKeyboard;
    EditText sideA,sideB,sideC,sideD,H1,H2,level,dens,
            fsideA,fsideB,fsideC,fsideD,fH1,fH2,flevel,fdens;
    RelativeLayout mainbg;
    NumberFormat OK,SK,NK;
    private InterstitialAd mInterstitialAd;
    ResultConverter rs=new ResultConverter();
    double mil=1000000.0;
    public String valute;
    /**
     * These shared fields carry values between the steps of solve(). conversion() and convlevel()
     * rewrite sa..h2 and ll in place, so after a run they hold scaled values, not the typed ones.
     */
    float sa,sb,sc,sd,h1,h2,ll,p,r,d,e,mass,f,volume,volumeYard,liquidvolume,
            volumeLt,volumeGalUk,volumeGalUs,liquidvolumeGal,liquidvolumeM3,free,freeM3,freeYD,
            fsa,fsb,fsc,fsd,fh1,fh2,fvolume,density,liquidvolumeYD,volumeYD,volumeM3,fll,
            diameter,length,tank;
    ImageView impwork;
    Spinner spA,spB,spC,spD,spH1,spH2,spLL;
    TextView result;
    TableLayout metriclay,uslay;
    LinearLayout usbutton;
    View view;
    /**
     * Unit codes from the spinners. Each is 0 until its spinner first reports a selection, then 1,
     * 2 or 3 for positions 0 to 2. conversion() leaves a value unscaled for both 0 and 1.
     */
    double SA,SB,SC,SD,SH1,SH2,SLL;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.volume_pyram_cub);
        view = getWindow().getDecorView();
        ac=new AmericanConverter();
        IS=new InterfaceSupport(this);
        setupActionBar();
        hp=new Helpfull();
        ss=new SolveSupport();
        // Only the foot fields use this keyboard, built from R.xml.ftkbd; the metric fields are
        // not registered with it.
        mCustomKeyboard = new CustomKeyboard(this, R.id.keyboardview, R.xml.ftkbd);
        mCustomKeyboard.registerEditText(R.id.fsideA);
        mCustomKeyboard.registerEditText(R.id.fsideB);
        mCustomKeyboard.registerEditText(R.id.fsideC);
        mCustomKeyboard.registerEditText(R.id.fsideD);
        mCustomKeyboard.registerEditText(R.id.fH1);
        mCustomKeyboard.registerEditText(R.id.fH2);
        mCustomKeyboard.registerEditText(R.id.flevel);
        mCustomKeyboard.registerEditText(R.id.fdens);
        metriclay=findViewById(R.id.metriclay);
        uslay=findViewById(R.id.uslay);
        usbutton=findViewById(R.id.usbutton);
        impwork=findViewById(R.id.impwork);
        metriclay=findViewById(R.id.metriclay);
        uslay=findViewById(R.id.uslay);
        usbutton=findViewById(R.id.usbutton);
        usbutton.setOnClickListener(view -> solveft());
        impwork=findViewById(R.id.impwork);
        // Animation
        animRotate = AnimationUtils.loadAnimation(this, R.anim.coat_rotation);
        animImp = AnimationUtils.loadAnimation(this, R.anim.slow_rotation);
        Typeface typeface=Typeface.createFromAsset(getAssets(), "fonts/worksans_light.ttf");
        //MainBackgr
        mainbg=(RelativeLayout)findViewById(R.id.mainbg);
        // The cast needs the layout's background to be an AnimationDrawable, otherwise a
        // ClassCastException is thrown here. The 4000 ms fades blend each frame into the next.
        AnimationDrawable animationDrawable = (AnimationDrawable) mainbg.getBackground();
        animationDrawable.setEnterFadeDuration(4000);
        animationDrawable.setExitFadeDuration(4000);
        animationDrawable.start();
        fsideA=findViewById(R.id.fsideA);
        fsideA.setTypeface(typeface);
        fsideB=findViewById(R.id.fsideB);
        fsideB.setTypeface(typeface);
        fsideC=findViewById(R.id.fsideC);
        fsideC.setTypeface(typeface);
        fsideD=findViewById(R.id.fsideD);
        fsideD.setTypeface(typeface);
        fH1=findViewById(R.id.fH1);
        fH1.setTypeface(typeface);
        fH2=findViewById(R.id.fH2);
        fH2.setTypeface(typeface);
        flevel=findViewById(R.id.flevel);
        flevel.setTypeface(typeface);
        fdens=findViewById(R.id.fdens);
        fdens.setTypeface(typeface);
        sideA=findViewById(R.id.sideA);
        sideB=findViewById(R.id.sideB);
        sideC=findViewById(R.id.sideC);
        sideD=findViewById(R.id.sideD);
        H1=findViewById(R.id.H1);
        H2=findViewById(R.id.H2);
        level=findViewById(R.id.level);
        dens=findViewById(R.id.dens);
        // EdtextFil1 is added before the activity on each field, so the filtering watcher is
        // called ahead of solve() for the same change.
        sideA.addTextChangedListener(new EdtextFil1(sideA));
        sideA.addTextChangedListener(this);
        sideB.addTextChangedListener(new EdtextFil1(sideB));
        sideB.addTextChangedListener(this);
        sideC.addTextChangedListener(new EdtextFil1(sideC));
        sideC.addTextChangedListener(this);
        sideD.addTextChangedListener(new EdtextFil1(sideD));
        sideD.addTextChangedListener(this);
        H1.addTextChangedListener(new EdtextFil1(H1));
        H1.addTextChangedListener(this);
        H2.addTextChangedListener(new EdtextFil1(H2));
        H2.addTextChangedListener(this);
        level.addTextChangedListener(new EdtextFil1(level));
        level.addTextChangedListener(this);
        dens.addTextChangedListener(new EdtextFil1(dens));
        fdens.addTextChangedListener(new EdtextFil1(fdens)); // as dens: "." becomes "0." (numberDecimal keeps out the keys ' " / and space)
        dens.addTextChangedListener(this);
        // SK shows up to three decimals and NK one; both come from the default locale, so
        // separators and grouping follow the device settings.
        SK=NumberFormat.getInstance();
        SK.setMaximumFractionDigits(3);
        NK=NumberFormat.getInstance();
        NK.setMaximumFractionDigits(1);
        OK=NumberFormat.getInstance();
        OK.setMaximumFractionDigits(0);
        result=(TextView)findViewById(R.id.result);
        spA=findViewById(R.id.spA);
        spB=findViewById(R.id.spB);
        spC=findViewById(R.id.spC);
        spD=findViewById(R.id.spD);
        spH1=findViewById(R.id.spH1);
        spH2=findViewById(R.id.spH2);
        spLL=findViewById(R.id.spLL);
        // spA, spB and spC share this adapter; spD, spH1, spH2 and spLL each get their own copy of
        // the same array.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.mat_lg_type, R.layout.helvspinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spA.setAdapter(adapter);
        spA.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position){
                    // Android reports the initial selection once the spinner is laid out, so at
                    // start each listener sets its code to 1 and calls solve() without any touch.
                    case 0:SA=1; solve(); break;
                    case 1:SA=2; solve(); break;
                    case 2:SA=3; solve(); break;}}
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spB.setAdapter(adapter);
        spB.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position){
                    case 0:SB=1; solve(); break;
                    case 1:SB=2; solve(); break;
                    case 2:SB=3; solve(); break;}}
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spC.setAdapter(adapter);
        spC.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position){
                    case 0:SC=1; solve(); break;
                    case 1:SC=2; solve(); break;
                    case 2:SC=3; solve(); break;}}
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this, R.array.mat_lg_type, R.layout.helvspinner);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spD.setAdapter(adapter1);
        spD.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position){
                    case 0:SD=1; solve(); break;
                    case 1:SD=2; solve(); break;
                    case 2:SD=3; solve(); break;}}
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this, R.array.mat_lg_type, R.layout.helvspinner);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spH1.setAdapter(adapter2);
        spH1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position){
                    case 0:SH1=1; solve(); break;
                    case 1:SH1=2; solve(); break;
                    case 2:SH1=3; solve(); break;}}
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(this, R.array.mat_lg_type, R.layout.helvspinner);
        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spH2.setAdapter(adapter3);
        spH2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position){
                    case 0:SH2=1; solve(); break;
                    case 1:SH2=2; solve(); break;
                    case 2:SH2=3; solve(); break;}}
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        ArrayAdapter<CharSequence> adapter4 = ArrayAdapter.createFromResource(this, R.array.mat_lg_type, R.layout.helvspinner);
        adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spLL.setAdapter(adapter4);
        spLL.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position){
                    case 0:SLL=1; solve(); break;
                    case 1:SLL=2; solve(); break;
                    case 2:SLL=3; solve(); break;}}
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
    //US solve
    public void solveft(){
        // Reads the six foot dimension fields; the level and density fields are optional and only
        // extend the output.
        boolean empty4 = fsideA.length() == 0;
        boolean empty5 = fsideB.length() == 0;
        boolean empty6 = fsideC.length() == 0;
        boolean empty7 = fsideD.length() == 0;
        boolean empty8 = fH1.length() == 0;
        boolean empty9 = fH2.length() == 0;
        result.setText("");
        // wait until all dimensions are given
        if (empty4 | empty5 | empty6 | empty7 | empty8 | empty9) {
            result.setText("");
            return;}
        // ac.converter parses each text into a float; every dimension goes through the same
        // converter, so all share one unit before the formula.
        fsa=ac.converter(view,fsideA.getText().toString());
        fsb=ac.converter(view,fsideB.getText().toString());
        fsc=ac.converter(view,fsideC.getText().toString());
        fsd=ac.converter(view,fsideD.getText().toString());
        fh1=ac.converter(view,fH1.getText().toString());
        fh2=ac.converter(view,fH2.getText().toString());
        // cuboid part plus pyramid frustum part
        fvolume=(float)(fsc*fsd*fh2+fh1*
                (fsc*fsd+fsa*fsb+(fsa+fsc)*(fsb+fsd))/6.0);
        // Divides by 1728 and then by 27. Example: fvolume 46656 gives volumeYD 1, volumeM3 about
        // 0.7645 after dividing by 1.308, and volumeLt about 764.5.
        volumeYD=fvolume/1728f/27;
        volumeM3=(float) (volumeYD/1.308);
        volumeLt=volumeM3*1000;
        result.setText(getString(R.string.volume_uni_ft,SK.format(volumeYD),
                SK.format(volumeM3),NK.format(volumeLt)));
        // level
        if (flevel.length() == 0) {return;}
        fll=ac.converter(view,flevel.getText().toString());
        // The level may not exceed the total height. Example: fh1 30 and fh2 40 reject any fll
        // above 70, and the error text is appended under the volume already shown.
        if(fll>fh1+fh2){
            result.append(getString(R.string.volume_error));
            return;}
        // A level equal to fh1 still takes the pyramh1 branch; only a level above fh1 uses
        // pyramh2. Neither call receives fh2.
        if(fll<=fh1){
            liquidvolume=SolveSupport.pyramh1(fll,fh1,fsa,fsb,fsc,fsd);}
        if(fll>fh1){
            liquidvolume=SolveSupport.pyramh2(fll,fh1,fsa,fsb,fsc,fsd);}
        // The liquid volume is scaled by the same 1728 and 27 divisors as fvolume, so freeYD
        // subtracts values in one unit.
        liquidvolumeYD=liquidvolume/1728f/27;
        liquidvolumeM3=(float) (liquidvolumeYD/1.308);
        freeYD=volumeYD-liquidvolumeYD;
        freeM3=(float) (freeYD/1.308);
        liquidvolumeGal=(float)(liquidvolumeYD*201.974026);
        result.append(getString(R.string.volume_tank_res2_ft,
                SK.format(liquidvolumeYD),
                SK.format(liquidvolumeM3),
                NK.format(liquidvolumeM3*1000),
                NK.format(liquidvolumeGal),
                SK.format(freeYD),NK.format(freeM3*1000)));
        if(fdens.length()!=0){
            // The density text goes straight to Float.parseFloat, so it is not passed through
            // AmericanConverter like the lengths are.
            density=Float.parseFloat(fdens.getText().toString());
            mass=liquidvolumeYD*density;
            result.append(getString(R.string.liquid_mass_lb,SK.format(mass)));}
        // Reached only when the level is given and inside the tank; the earlier returns leave the
        // custom keyboard as it is.
        if(mCustomKeyboard.isCustomKeyboardVisible()){mCustomKeyboard.hideCustomKeyboard();}
    }
    //solve
    public void solve(){
        // While the foot mode is on, the watcher and spinner calls still arrive but do nothing.
        if(FOOTRUN){}else{
            boolean empty1 = sideA.length() == 0;
            boolean empty2 = sideB.length() == 0;
            boolean empty3 = sideC.length() == 0;
            boolean empty4 = sideD.length() == 0;
            boolean empty5 = H1.length() == 0;
            boolean empty6 = H2.length() == 0;
            result.setText("");
            // wait until all dimensions are given
            if (empty1 | empty2 | empty3 | empty4 | empty5 | empty6) {
                result.setText("");
                return;}
            // Float.parseFloat runs only after all six fields are known to be non-empty; the
            // values are still in the units picked on the spinners.
            sa=Float.parseFloat(sideA.getText().toString());
            sb=Float.parseFloat(sideB.getText().toString());
            sc=Float.parseFloat(sideC.getText().toString());
            sd=Float.parseFloat(sideD.getText().toString());
            h1=Float.parseFloat(H1.getText().toString());
            h2=Float.parseFloat(H2.getText().toString());
            // Must run between parsing and the formula; otherwise mixed units would enter the
            // volume. It scales sa..h2 in place, so calling it twice on the same values would
            // divide them twice.
            conversion();
            // cuboid part plus pyramid frustum part
            volume=(float)(sc*sd*h2+h1*(sc*sd+sa*sb+(sa+sc)*(sb+sd))/6.0);
            // All three conversions start from the scaled volume. Example: 23 gives about 6075.96
            // for volumeGalUs, 5059.29 for volumeGalUk and 30.084 for volumeYard.
            volumeGalUs=volume*264.172f;
            volumeGalUk=volume*219.969f;
            volumeYard=volume*1.308f;
            result.setText(getString(R.string.volume_uni,
                    SK.format(volume),
                    SK.format(volume*1000),
                    SK.format(volumeYard),
                    SK.format(volumeGalUs),
                    NK.format(volumeGalUk)));
            // no level given: finish solve
            if (level.length() == 0) {return;}
            ll = Float.parseFloat(level.getText().toString());
            // The level is scaled by its own spinner before it is compared with h1 and h2, which
            // conversion() has already scaled. Example: 300 at position 1 becomes 3.
            convlevel();
            // Unlike the foot path, setText replaces the volume lines with the error text.
            if(ll>h1+h2){
                result.setText(R.string.volume_error);
                return;}
            // ll equal to h1 goes to pyramh1. Example: with h1=3, ll=3 uses pyramh1 and ll=3.01
            // uses pyramh2.
            if(ll<=h1){liquidvolume=SolveSupport.pyramh1(ll,h1,sa,sb,sc,sd);}
            if(ll>h1){liquidvolume=SolveSupport.pyramh2(ll,h1,sa,sb,sc,sd);}
            // free is what is left of the full volume; both values are in the same scaled unit.
            free=volume-liquidvolume;
            liquidvolumeGal=(float)(liquidvolume*264.172);
            result.append(getString(R.string.volume_tank_res2,
                    SK.format(liquidvolume),
                    SK.format(liquidvolume*1000),
                    NK.format(liquidvolumeGal),
                    SK.format(free),
                    SK.format(free*1000)));
            if(dens.length()!=0){
                density=Float.parseFloat(dens.getText().toString());
                // mass is the liquid volume times the density as typed, with no unit scaling of
                // the density.
                mass=liquidvolume*density;
                result.append(getString(R.string.liquid_mass,SK.format(mass)));}
        }
    }
    public void liquidsolve(){
        // Fills liquidvolume from pyramh1 with the current metric fields; unlike solve() it does
        // not choose between pyramh1 and pyramh2 or check the level against the heights.
        liquidvolume=SolveSupport.pyramh1(ll,h1,sa,sb,sc,sd);
    }
    /**
     * Code 2 divides by 100 and code 3 by 1000, so every length ends in the unit of spinner
     * position 0. Example: 250 at position 1 becomes 2.5, and at position 2 becomes 0.25.
     */
    public void conversion(){
        if(SA==2) {sa=sa/100;}
        if(SA==3) {sa=sa/1000;}
        if(SB==2) {sb=sb/100;}
        if(SB==3) {sb=sb/1000;}
        if(SC==2) {sc=sc/100;}
        if(SC==3) {sc=sc/1000;}
        if(SD==2) {sd=sd/100;}
        if(SD==3) {sd=sd/1000;}
        if(SH1==2) {h1=h1/100;}
        if(SH1==3) {h1=h1/1000;}
        if(SH2==2) {h2=h2/100;}
        if(SH2==3) {h2=h2/1000;}
    }
    /**
     * Uses the same scale as conversion(), so ll can be compared directly with h1 and h2.
     */
    public void convlevel(){
        if(SLL==2) {ll=ll/100;}
        if(SLL==3) {ll=ll/1000;}
    }
    //CLEAN
    public void cleanall(View view){clean();}
    public void clean(){
        // Each metric setText fires afterTextChanged, so solve() runs after every line here and
        // returns early on the empty fields; result is cleared again at the end.
        sideA.setText("");
        sideB.setText("");
        sideC.setText("");
        sideD.setText("");
        H1.setText("");
        H2.setText("");
        level.setText("");
        dens.setText("");
        fsideA.setText("");
        fsideB.setText("");
        fsideC.setText("");
        fsideD.setText("");
        fH1.setText("");
        fH2.setText("");
        flevel.setText("");
        fdens.setText("");
        result.setText("");
    }
    //ft choose
    public void metricchoose(View v) {
        // The sender must be a ToggleButton for this cast.
        boolean checked = ((ToggleButton) v).isChecked();
        if (checked) {
            // clean() runs while FOOTRUN is still false, so the solve() calls it triggers can
            // clear the result; switching back to metric does not clear any field.
            clean();
            // switch footsolve
            hp.tabchange(this, true, uslay, metriclay, usbutton);
            impwork.startAnimation(animImp);
            FOOTRUN=true;
            hp.footsolve_show(this);
        } else {
            hp.tabchange(this, false, uslay, metriclay, usbutton);
            impwork.clearAnimation();
            FOOTRUN=false;}
    }
    // round
    public BigDecimal roundUp(String value, int places) {
        // Builds the value from its string form and rounds half up. Example: "2.345" with 2 places
        // gives 2.35. Text that is not a number throws NumberFormatException.
        BigDecimal bd = new BigDecimal("" + value);
        return bd.setScale(places, BigDecimal.ROUND_HALF_UP);}
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override
    public void afterTextChanged(Editable s) {
        // Whole-form recompute on every change of any metric field, with no check of which field
        // changed.
        solve();
    }
    //menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_calc, menu);
        return true;}
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The checks are independent ifs, and every branch still returns the result of super.
        if (id == R.id.menu_calc) {
            startActivity(new Intent(VolumePyramCub.this, Calculator.class));}
        if (id == R.id.menu_ft) {
            hp.footsolve_show(this);}
        if (id == R.id.menu_del) {
            clean();}
        return super.onOptionsItemSelected(item);
    }
    // back button
    @Override
    public void onBackPressed() {
        // The back press first only hides the custom keyboard; a second press finishes the
        // activity.
        if (mCustomKeyboard.isCustomKeyboardVisible()) {
            mCustomKeyboard.hideCustomKeyboard();}
        else {finish();}
    }
    // toolbar
    private void setupActionBar() {
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // setDisplayOptions with one flag replaces all display options, clearing the two set just
        // above; home-as-up is therefore enabled again after the custom view is set.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.custom_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title view is looked up by its resource name at run time, and setText needs the
        // custom toolbar layout to contain a view with that id.
        int titleId = getResources().getIdentifier("toolbar_title", "id",
                getPackageName());
        TextView textview = (TextView) findViewById(titleId);
        textview.setText(getString(R.string.app_name));}
    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back key, including hiding the keyboard first.
        onBackPressed();
        return true;}
}

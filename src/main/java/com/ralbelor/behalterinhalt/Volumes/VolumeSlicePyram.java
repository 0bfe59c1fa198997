/*
 * Computes the volume of a container whose rectangular ends a·b and c·d lie a height h apart. It
 * also gives the part filled up to a liquid level, the free space above it and, when a density is
 * given, the liquid's mass. Two input tables share one result view. The metric fields recompute on
 * every edit through afterTextChanged into solve(), while the feet fields, typed on a
 * CustomKeyboard, compute only when the US button calls solveft(). The FOOTRUN flag, flipped by
 * metricchoose(), decides which path may write a result, and six spinners store unit codes that
 * conversion() and convlevel() apply before the metric formula.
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
 * Registered as the TextWatcher of the metric fields only, so typing in the feet fields never
 * starts a computation by itself.
 */
public class VolumeSlicePyram extends AppCompatActivity implements TextWatcher {

/**
 * Metric inputs; each carries an EdtextFil1 filter and this activity as a watcher.
 */
EditText sideA,sideB,sideC,sideD,H,level,dens;
/**
 * Feet-mode inputs, read through AmericanConverter rather than Float.parseFloat.
 */
EditText fsideA, fsideB, fsideC, fsideD, fH, flevel,fdens;
TextView result;
TextView mon;
RelativeLayout mainbg;
Helpfull hp;
AmericanConverter ac;
InterfaceSupport IS;
SolveSupport ss;
/**
 * Default-locale formatters: SK keeps up to 3 fraction digits, NK 1 and OK 0, so the same value
 * prints differently depending on which one formats it.
 */
NumberFormat SK, NK, OK;
/**
 * Unit codes 1, 2 or 3 set from spinner positions 0 to 2; they stay 0.0 until a spinner reports a
 * selection, and conversion() treats 0 like 1, leaving the value unscaled.
 */
double SA, SB, SC, SD, SH, SLL;
double mil = 1000000.00;
//MODULE SPINER DECLARETION
Spinner spA, spB, spC, spD, spH, spLL;
//CUSTOMKEYBOARD DECLARATION
CustomKeyboard mCustomKeyboard;
public String valute;
//FEET GPALLON TABLE
ImageView impwork;
Animation animRotate;
Animation animImp;
TableLayout metriclay, uslay;
LinearLayout usbutton;
/**
 * True while the feet table is active; solve() does its work only when this is false and solveft()
 * only when it is true.
 */
Boolean FOOTRUN = false;
View view;

/**
 * Working copies of the sides, height and level; conversion() and convlevel() rescale them in
 * place, so they hold converted values only right after the parse that precedes those calls.
 */
float sa,sb,sc,sd;
float h,ll;
float volume, volumeYD;
float volumeM3, volumeLt;
float free,freeYD,freeM3;
float volumeYard,volumeGalUs;
float volumeGalUk;
float diameter;
float p, r, e, f, length;
float tank, liquidvolume;
float liquidvolumeM3, liquidvolumeYD,liquidvolumeGal;
//ADS
private InterstitialAd mInterstitialAd;
ResultConverter rs = new ResultConverter();


@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.volume_slice_pyram);

        view = this.getWindow().getDecorView();

        ac = new AmericanConverter();
        IS = new InterfaceSupport(this);
        setupActionBar();
        hp = new Helpfull();
        ss = new SolveSupport();

        // The custom keyboard is bound only to the feet fields; the metric fields keep the system
        // keyboard.
        mCustomKeyboard= new CustomKeyboard(this, R.id.keyboardview, R.xml.ftkbd);
        mCustomKeyboard.registerEditText(R.id.fsideA);
        mCustomKeyboard.registerEditText(R.id.fsideB);
        mCustomKeyboard.registerEditText(R.id.fsideC);
        mCustomKeyboard.registerEditText(R.id.fsideD);
        mCustomKeyboard.registerEditText(R.id.fH);
        mCustomKeyboard.registerEditText(R.id.flevel);
        mCustomKeyboard.registerEditText(R.id.fdens);

        metriclay = (TableLayout) findViewById(R.id.metriclay);
        uslay = (TableLayout) findViewById(R.id.uslay);
        usbutton = (LinearLayout) findViewById(R.id.usbutton);
        // Feet results are computed on demand here, not on each keystroke.
        usbutton.setOnClickListener(v -> solveft());
        impwork=(ImageView) findViewById(R.id.impwork);
//FEET
        metriclay =(TableLayout)findViewById(R.id.metriclay);
        uslay =(TableLayout)findViewById(R.id.uslay);
        usbutton =(LinearLayout) findViewById(R.id.usbutton);
        impwork =(ImageView)findViewById(R.id.impwork);
//ROTATION ANIMATION
        animRotate = AnimationUtils.loadAnimation(this, R.anim.coat_rotation);
        animImp = AnimationUtils.loadAnimation(this, R.anim.slow_rotation);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/worksans_light.ttf");
//ANIMATED BACKGROUND
        mainbg=(RelativeLayout)findViewById(R.id.mainbg);
        // Relies on the layout giving mainbg an AnimationDrawable background, or this cast fails.
        AnimationDrawable animationDrawable = (AnimationDrawable) mainbg.getBackground();
        animationDrawable.setEnterFadeDuration(4000);
        animationDrawable.setExitFadeDuration(4000);
        animationDrawable.start();
//FEET EDITEXT AND XP TYPEFACE	
        fsideA =(EditText)findViewById(R.id.fsideA);
        fsideA.setTypeface(typeface);
        fsideB =(EditText)findViewById(R.id.fsideB);
        fsideB.setTypeface(typeface);
        fsideC =(EditText)findViewById(R.id.fsideC);
        fsideC.setTypeface(typeface);
        fsideD =(EditText)findViewById(R.id.fsideD);
        fsideD.setTypeface(typeface);
		fH =(EditText)findViewById(R.id.fH); 
        fH.setTypeface(typeface);
		flevel =(EditText)findViewById(R.id.flevel); 
        flevel.setTypeface(typeface);
        fdens =(EditText)findViewById(R.id.fdens); 
		fdens.setTypeface(typeface);
//METRIC EDITEXT	        
        sideA=(EditText)findViewById(R.id.sideA);
        sideB=(EditText)findViewById(R.id.sideB);
        sideC=(EditText)findViewById(R.id.sideC);
        sideD=(EditText)findViewById(R.id.sideD);
        H =(EditText)findViewById(R.id.H);
        level=(EditText)findViewById(R.id.level);
		dens=(EditText)findViewById(R.id.dens);
//EDITEXT INPUT FILTER
        sideA.addTextChangedListener(new EdtextFil1(sideA));
        sideA.addTextChangedListener(this);
        sideB.addTextChangedListener(new EdtextFil1(sideB));
        sideB.addTextChangedListener(this);
        sideC.addTextChangedListener(new EdtextFil1(sideC));
        sideC.addTextChangedListener(this);
		sideD.addTextChangedListener(new EdtextFil1(sideD));
        sideD.addTextChangedListener(this);
		H.addTextChangedListener(new EdtextFil1(H)); 		
        H.addTextChangedListener(this);
        level.addTextChangedListener(new EdtextFil1(level));  
        level.addTextChangedListener(this);
        dens.addTextChangedListener(new EdtextFil1(dens));  
        fdens.addTextChangedListener(new EdtextFil1(fdens)); // as dens: "." becomes "0." (numberDecimal keeps out the keys ' " / and space)
        dens.addTextChangedListener(this);
        SK = NumberFormat.getInstance();
        SK.setMaximumFractionDigits(3);
        NK = NumberFormat.getInstance();
        NK.setMaximumFractionDigits(1);
        OK = NumberFormat.getInstance();
        OK.setMaximumFractionDigits(0);

        result= (TextView) findViewById(R.id.result);
//MODULE SPINER SETUP
        spA =(Spinner) findViewById(R.id.spA);
        spB =(Spinner) findViewById(R.id.spB);
        spC =(Spinner) findViewById(R.id.spC);
        spD =(Spinner) findViewById(R.id.spD);
        spH =(Spinner) findViewById(R.id.spH);
        spLL =(Spinner) findViewById(R.id.spLL);

        // spA, spB and spC share this adapter, while spD, spH and spLL each build their own from
        // the same array, so all six offer the same choices.
        ArrayAdapter<CharSequence> adapterA = ArrayAdapter.createFromResource(this,
                R.array.mat_lg_type, R.layout.helvspinner);
        adapterA.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spA.setAdapter(adapterA);
        // Positions 0, 1 and 2 map to codes 1, 2 and 3 and then the metric result is recomputed;
        // any other position changes nothing. Every spinner below repeats this pattern for its own
        // code.
        spA.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                SA = 1;
                solve();
                break;
            case 1:
                SA = 2;
                solve();
                break;
            case 2:
                SA = 3;
                solve();
                break;
            default:
                break;
        }}
    public void onNothingSelected(AdapterView<?> parent) {
        /* Empty */
    }
});
        spB.setAdapter(adapterA);
        spB.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                SB = 1;
                solve();
                break;
            case 1:
                SB = 2;
                solve();
                break;
            case 2:
                SB = 3;
                solve();
                break;
            default:
                break;

        }
    }
    public void onNothingSelected(AdapterView<?> parent) {
        /* Empty */
    }
});
        spC.setAdapter(adapterA);
        spC.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                SC = 1;
                solve();
                break;
            case 1:
                SC = 2;
                solve();
                break;
            case 2:
                SC = 3;
                solve();
                break;
            default:
                break;

        }
    }
    public void onNothingSelected(AdapterView<?> parent) {
        /* Empty */
    }
});
        ArrayAdapter<CharSequence> adapterD = ArrayAdapter.createFromResource(this,
                R.array.mat_lg_type, R.layout.helvspinner);
        adapterD.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spD.setAdapter(adapterD);
        // Code for side d, which conversion() applies to sd.
        spD.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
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
                    default:
                        break;

                }}
            public void onNothingSelected(AdapterView<?> parent) {
                /* Empty */
            }
        });
        ArrayAdapter<CharSequence> adapterH = ArrayAdapter.createFromResource(this,
                R.array.mat_lg_type, R.layout.helvspinner);
        adapterH.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spH.setAdapter(adapterH);
        // Code for the height; conversion() rescales h with it.
        spH.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                SH = 1;
                solve();
                break;
            case 1:
                SH = 2;
                solve();
                break;
            case 2:
                SH = 3;
                solve();
                break;
            default:
                break;
        }}
    public void onNothingSelected(AdapterView<?> parent) {
        /* Empty */
    }
});
        ArrayAdapter<CharSequence> adapterLL = ArrayAdapter.createFromResource(this,
                R.array.mat_lg_type, R.layout.helvspinner);
        adapterLL.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spLL.setAdapter(adapterLL);
        // Code for the liquid level, applied only by convlevel(), not by conversion().
        spLL.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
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
            default:
                break;
	}}
    public void onNothingSelected(AdapterView<?> parent) {
        /* Empty */
    }
});
        } 

        /**
         * Feet-mode calculation, run when the US button is pressed. All five geometry fields must
         * be non-empty, and the single | operators evaluate every check. The converter output is
         * treated as inches: dividing by 1728 (cubic inches per cubic foot) and 27 (cubic feet per
         * cubic yard) gives cubic yards, and 1.308 cubic yards per cubic metre gives cubic metres.
         * Example: sides and height all 12 give 12*(144+144+24*24)/6 = 1728, so about 0.037 yd³,
         * 0.0283 m³ and 28.3 L.
         */
        public void solveft(){
        // Outside feet mode the method returns without touching the result.
        if(FOOTRUN == true) {
            if ((fsideA.length() == 0)  | (fsideB.length() == 0) | (fsideC.length() == 0) | (fsideD.length() == 0)| (fH.length() == 0)) {
                result.setText("");
            } else {
                sa = ac.converter(view,fsideA.getText().toString());
                sb = ac.converter(view,fsideB.getText().toString());
                sc = ac.converter(view,fsideC.getText().toString());
                sd = ac.converter(view,fsideD.getText().toString());
                h = ac.converter(view,fH.getText().toString());
                // frustum volume between the ends a·b and c·d: h/6 * (A1 + A2 + (a+c)(b+d)), which
                // for similar ends equals h/3 * (A1 + A2 + sqrt(A1*A2))
                volume =(float) (h*(sc*sd+sa*sb+(sa+sc)*(sb+sd))/6);
                volumeYD = volume/1728/27;
                volumeM3 =(float) (volumeYD/1.308);
                volumeLt = volumeM3*1000;     
			    result.setText(getString(R.string.volume_uni_ft,SK.format(volumeYD),SK.format(volumeM3),NK.format(volumeLt)));

                // With no level the output stays at the total volume; a level above the height
                // appends an error after it instead of replacing it.
                if(flevel.length() == 0) {             
                } else{
                    ll = ac.converter(view,flevel.getText().toString());
 			        if(ll > h){
			 	        result.append(getString(R.string.volume_error));
                    } else { 
                        liquidvolume= ss.pyramh1(ll,h,sa,sb,sc,sd); 
			            liquidvolumeYD=liquidvolume/1728/27;
			            liquidvolumeM3=(float) (liquidvolumeYD/1.308);
                        freeYD = volumeYD - liquidvolumeYD;
                        freeM3 =(float) (freeYD/1.308);
                        // US gallons per cubic yard, so the gallon figure is derived from the yard
                        // figure.
                        liquidvolumeGal=(float) (liquidvolumeYD*201.974026); //201,974026
        		        result.append(getString(R.string.volume_tank_res2_ft,SK.format(liquidvolumeYD),SK.format(liquidvolumeM3),NK.format(liquidvolumeM3*1000),NK.format(liquidvolumeGal),SK.format(freeYD),NK.format(freeM3*1000)));
                        // In this mode the density multiplies cubic yards, and the text uses the
                        // liquid_mass_lb string.
                        if(fdens.length() == 0){
                    
				        } else {
                            // Density text is parsed directly, without AmericanConverter.
                            density = Float.parseFloat(fdens.getText().toString());
				            mass = liquidvolumeYD*density;
		    		        result.append(getString(R.string.liquid_mass_lb,SK.format(mass)));
            
                    	}
			            // The keyboard is hidden only after a result that includes a valid level;
			            // input without a level, or with a level above the height, leaves it open.
			            if(mCustomKeyboard.isCustomKeyboardVisible() == true) {
                            mCustomKeyboard.hideCustomKeyboard();
                        } 
                    }   
                }
			}
        }
     return;    
}
/**
 * Shared by both paths; they hold the last density and mass computed.
 */
float density, mass;

    /**
     * Metric calculation, run on every metric text change and spinner pick. It clears the result
     * first, so an empty geometry field leaves the result blank.
     */
    public void solve(){
        if(FOOTRUN == false){
            result.setText(""); 
            if ((sideA.length() == 0) |(sideB.length() == 0) | (sideC.length() == 0) | (sideD.length() == 0)| (H.length() == 0)) {
                result.setText("");
            }else {
                 sa = Float.parseFloat(sideA.getText().toString());
                 sb = Float.parseFloat(sideB.getText().toString());
                 sc = Float.parseFloat(sideC.getText().toString());
                 sd = Float.parseFloat(sideD.getText().toString());
                 h = Float.parseFloat(H.getText().toString());
                 // Must come after the parse and before the formula, or sides typed in different
                 // units would be mixed into one volume.
                 conversion();
                 // Same frustum formula, applied after conversion(), so the result is in cubic
                 // metres. For sides 2,2,1,1 and h=3: A1=4, A2=1, (2+1)(2+1)=9, so 3*(1+4+9)/6 = 7.
                 volume =(float) ( h*(sc*sd+sa*sb+(sa+sc)*(sb+sd))/6);
                 // Factors per cubic metre: 264.172 US gallons, 219.969 imperial gallons and 1.308
                 // cubic yards.
                 volumeGalUs = volume * 264.172f;
                 volumeGalUk = volume * 219.969f;
                 volumeYard = volume * 1.308f;
			     result.setText(getString(R.string.volume_uni, SK.format(volume), SK.format(volume * 1000), SK.format(volumeYard),SK.format(volumeGalUs),NK.format(volumeGalUk)));

                 if(level.length() == 0){
			     } else {
                     ll = Float.parseFloat(level.getText().toString());
                     // The level is rescaled with its own code before it is compared with h, which
                     // conversion() has already rescaled. For example, h "2" with code 1 and level
                     // "150" with code 2 give 2 and 1.5, so the level is accepted.
                     convlevel();
 				     if(ll > h){
			    	     // setText here replaces the volume figures with the error alone, unlike
			    	     // the feet path, which appends it.
			    	     result.setText(R.string.volume_error); 
				     } else {
                         liquidvolume= ss.pyramh1(ll,h,sa,sb,sc,sd);
                         // Free space is total minus filled, both in cubic metres; the string also
                         // shows each times 1000 as litres.
                         free = volume - liquidvolume;
                         liquidvolumeGal=(float) (liquidvolume*264.172);
			   		     result.append(getString(R.string.volume_tank_res2,SK.format(liquidvolume),SK.format(liquidvolume * 1000),NK.format(liquidvolumeGal),SK.format(free),SK.format(free * 1000)));
                         if(dens.length() == 0){
                    
				         } else {
                             density = Float.parseFloat(dens.getText().toString());
				             // Cubic metres times the density as typed, so the mass unit follows
				             // whatever unit the density was entered in.
				             mass = liquidvolume*density;
		    		         result.append(getString(R.string.liquid_mass,SK.format(mass)));
            
                    	 }
            	     }	
                 }
            }
       }
	
    return;	
}

/**
 * Rescales the geometry in place by each field's code: 2 divides by 100, 3 by 1000, and anything
 * else leaves the value as is. Example: "50" with code 2 becomes 0.5. Calling it twice on one
 * parse would divide twice.
 */
public void conversion(){
    if(SA==2)sa=sa/100;
    if(SA==3)sa=sa/1000;
    if(SB==2)sb=sb/100;
    if(SB==3)sb=sb/1000;
    if(SC==2)sc=sc/100;
    if(SC==3)sc=sc/1000;
    if(SD==2)sd=sd/100;
    if(SD==3)sd=sd/1000;
	if(SH==2)h=h/100;
    if(SH==3)h=h/1000;
    return;	
}

/**
 * Same scaling for the level alone, driven by SLL.
 */
public void convlevel(){
   if(SLL==2)ll=ll/100;
   if(SLL==3)ll=ll/1000;
   return;   
}

/**
 * Takes a View only to fit a click-handler signature; it ignores it and clears everything.
 */
public void cleanall(View v){
	clean();
    }

/**
 * Clearing the metric fields fires afterTextChanged, which reruns solve() on empty fields and ends
 * with a blank result; the last line blanks it again for feet mode.
 */
public void clean(){
    sideA.setText("");
    sideB.setText("");
    sideC.setText("");
    sideD.setText("");
    H.setText("");
    level.setText("");
    dens.setText("");

    fsideA.setText("");
    fsideB.setText("");
    fsideC.setText("");
    fsideD.setText("");
    fH.setText("");
    flevel.setText("");
    fdens.setText("");
    result.setText("");
}

/**
 * Toggle handler. When checked it clears all fields, shows the feet table and sets FOOTRUN; when
 * unchecked it switches back but keeps whatever was typed.
 */
public void metricchoose(View v){
    boolean checked = ((ToggleButton) v).isChecked();    
    if (checked) { 
		clean();
		hp.tabchange(VolumeSlicePyram.this,true,uslay,metriclay,usbutton);
        impwork.startAnimation(animImp); 
	    // Set after clean(), so the solve() calls fired during clearing still run in metric mode
	    // and leave the result empty.
	    FOOTRUN = true;
		hp.footsolve_show(this);
    } else { 
		hp.tabchange(VolumeSlicePyram.this,false,uslay,metriclay,usbutton);
		impwork.clearAnimation();
		FOOTRUN = false;
    }
}

@Override
public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

@Override
public void onTextChanged(CharSequence s, int start, int before, int count) {}

/**
 * Any change in any metric field recomputes everything; which field changed is not used.
 */
@Override
public void afterTextChanged(Editable s) {
            solve(); 

}

// Helper function for setScale 
public BigDecimal roundUp(String value, int places) {
	// Parses the text exactly as a BigDecimal, then rounds half up to the given places; for
	// example "2.345" with 2 places gives 2.35.
	return new BigDecimal(""+value).setScale(places,BigDecimal.ROUND_HALF_UP);}

/**
 * Inflates the calculator menu; returning true lets it show.
 */
@Override public boolean onCreateOptionsMenu(Menu menu){
	getMenuInflater().inflate(R.menu.menu_calc,menu);
return true;
}

/**
 * Each matching item acts, and the superclass still receives the event, so the return value comes
 * from it.
 */
@Override public boolean onOptionsItemSelected(MenuItem item){
int id = item.getItemId();
if(id == R.id.menu_calc){ startActivity(new Intent(this,Calculator.class));}
		if(id == R.id.menu_ft){ hp.footsolve_show(this);}
		if(id == R.id.menu_del){ clean();}
return super.onOptionsItemSelected(item);
} 

    @Override
    public void onBackPressed() {
      // While the custom keyboard is open, back only hides it; otherwise the screen closes.
      if (mCustomKeyboard.isCustomKeyboardVisible()) {
          mCustomKeyboard.hideCustomKeyboard();
      } else {
          this.finish();
      }
  }

/**
 * Swaps the title for the custom_toolbar view and fills its toolbar_title text, which is looked up
 * by name at runtime.
 */
private void setupActionBar() {
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.custom_toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);	
	    TextView titleTextView = (TextView) findViewById(getResources().getIdentifier("toolbar_title", "id", getPackageName()));
        titleTextView.setText(getString(R.string.app_name));	
    }
    
		/**
		 * Up navigation behaves like back, so it also just hides the keyboard when the keyboard is
		 * open.
		 */
		@Override public boolean onSupportNavigateUp(){
		onBackPressed();
	return true;
			}
}

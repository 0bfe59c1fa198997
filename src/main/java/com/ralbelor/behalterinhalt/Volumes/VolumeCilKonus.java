/*
 * Computes the volume of a tank made of a cylinder of height h2 joined to a cone of height h1,
 * both of diameter d. It also gives the filled and free volume for a liquid level, and the liquid
 * mass for a density. Metric mode recomputes live: each metric field and each unit spinner calls
 * solve(), which rescales inputs through conversion() and convlevel() before using the shared
 * float fields. Imperial mode is switched on by metricchoose(), which sets FOOTRUN; only then does
 * the US button run solveft(), which parses the f-prefixed fields with AmericanConverter and
 * reports cubic yards, cubic metres and litres. Both paths write into the one result view and pass
 * the partial fill to SolveSupport.coneh1 or coneh2.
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

public class VolumeCilKonus extends AppCompatActivity implements TextWatcher {
	InterfaceSupport IS;
	/**
	 * Unprefixed fields take metric input and call solve() on each edit; the f-prefixed ones
	 * belong to the imperial panel, use the custom keyboard and are read only when solveft() runs.
	 */
	EditText D, H1, H2, level, dens, fD, fH1, fH2, flevel, fdens;
	TextView result, mon;
	public String valute;
	AmericanConverter ac;
	Helpfull hp;
	CustomKeyboard mCustomKeyboard;
	ResultConverter rs = new ResultConverter();

	LinearLayout usbutton;
	TableLayout uslay, metriclay;
	/**
	 * Working values shared by solve() and solveft(); each run overwrites them, so they hold only
	 * the last computation.
	 */
	float d, h1, h2, ll, r, radius, volume, free;
	float volumeYD,volumeM3,volumeLt;
	float freeYD,freeM3;

	float length,diameter,acos,p, rr, f, cl, liquidvolume, ftliquidvolume;
	float liquidvolumeYD,liquidvolumeM3,liquidvolumeGal;
	float e, density, mass, tank,volumeYard,volumeGalUs,volumeGalUk;
	float farea, freetv, tv;
	SolveSupport ss;
	private InterstitialAd mInterstitialAd;
	Animation animRotate,animImp;
	ImageView impwork;
	Spinner spD,spH1,spH2,spLL;
	View view;
	RelativeLayout mainbg;
	/**
	 * SD, SH1, SH2 and SLL hold the spinner unit code 1, 2 or 3; before the first selection they
	 * are 0, which conversion() and convlevel() treat like 1.
	 */
	double  mil=1000000,SD,SH1,SH2,SLL;
	/**
	 * SK formats with up to three decimals and NK with one, both in the device locale, so 15.70796
	 * shows as 15.708 and 4149.6 as 4,149.6 in an English locale.
	 */
	NumberFormat SK,NK,OK;
	/**
	 * Set only by metricchoose(); while false, solveft() does nothing, so the US button has no
	 * effect in metric mode.
	 */
	Boolean FOOTRUN=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.volume_cil_konus);
		ac = new AmericanConverter();
		hp = new Helpfull();
		ss = new SolveSupport();
		view = this.getWindow().getDecorView();
		ac = new AmericanConverter();
		IS = new InterfaceSupport(this);
		setupActionBar();
		// The custom keyboard is bound only to the imperial fields; the metric fields keep the
		// system keyboard.
		mCustomKeyboard = new CustomKeyboard(this, R.id.keyboardview, R.xml.ftkbd);
		mCustomKeyboard.registerEditText(R.id.fD);
		mCustomKeyboard.registerEditText(R.id.fH1);
		mCustomKeyboard.registerEditText(R.id.fH2);
		mCustomKeyboard.registerEditText(R.id.flevel);
		mCustomKeyboard.registerEditText(R.id.fdens);

		metriclay = findViewById(R.id.metriclay);
		uslay = findViewById(R.id.uslay);
		usbutton = findViewById(R.id.usbutton);
		usbutton.setOnClickListener(v -> solveft());
		impwork = findViewById(R.id.impwork);
		animRotate= AnimationUtils.loadAnimation(this,R.anim.coat_rotation);
		animImp=AnimationUtils.loadAnimation(this,R.anim.slow_rotation);

		Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/worksans_light.ttf");
		mainbg = findViewById(R.id.mainbg);
		// The layout background must be an AnimationDrawable, or this cast throws
		// ClassCastException at startup.
		AnimationDrawable animationDrawable = (AnimationDrawable) mainbg.getBackground();
		animationDrawable.setEnterFadeDuration(4000);
		animationDrawable.setExitFadeDuration(4000);
		animationDrawable.start();

		fD = findViewById(R.id.fD);
		fD.setTypeface(typeface);
		fH1 = findViewById(R.id.fH1);
		fH1.setTypeface(typeface);
		fH2 = findViewById(R.id.fH2);
		fH2.setTypeface(typeface);
		flevel = findViewById(R.id.flevel);
		flevel.setTypeface(typeface);
		fdens = findViewById(R.id.fdens);
		fdens.setTypeface(typeface);

		D = findViewById(R.id.D);
		H1 = findViewById(R.id.H1);
		H2 = findViewById(R.id.H2);
		level = findViewById(R.id.level);
		dens = findViewById(R.id.dens);

		// Each metric field gets EdtextFil1 registered before this activity, so solve() runs after
		// every edit, including the clearing done by clean().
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

		SK = NumberFormat.getInstance();
		SK.setMaximumFractionDigits(3);
		NK = NumberFormat.getInstance();
		NK.setMaximumFractionDigits(1);
		OK = NumberFormat.getInstance();
		OK.setMaximumFractionDigits(0);

		result = findViewById(R.id.result);
		spD = findViewById(R.id.spD);
		spH1 = findViewById(R.id.spH1);
		spH2 = findViewById(R.id.spH2);
		spLL = findViewById(R.id.spLL);
		
		// All four spinners share these entries; positions 0, 1 and 2 map to unit codes 1, 2 and
		// 3. Android also reports the initial selection after layout, which sets the code to 1 and
		// runs solve() on the still-empty fields.
		ArrayAdapter<CharSequence>spinerAdapterD = ArrayAdapter.createFromResource(
				this, R.array.mat_lg_type, R.layout.helvspinner);
		spinerAdapterD.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spD.setAdapter(spinerAdapterD);
		spD.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position_m, long id_m) {

				switch (position_m) {
					case (0):
						SD = 1;
						solve();
						break;
					case (1):
						SD = 2;
						solve();
						break;
					case (2):
						SD = 3;
						solve();
						break;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
			}
		});

		ArrayAdapter<CharSequence>spinerAdapterH1 = ArrayAdapter.createFromResource(
				this, R.array.mat_lg_type, R.layout.helvspinner);
		spinerAdapterH1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spH1.setAdapter(spinerAdapterH1);
		spH1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position_m, long id_m) {

				switch (position_m) {
					case (0):
						SH1 = 1;
						solve();
						break;
					case (1):
						SH1 = 2;
						solve();
						break;
					case (2):
						SH1 = 3;
						solve();
						break;
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
			}
		});

		ArrayAdapter<CharSequence>spinerAdapterH2 = ArrayAdapter.createFromResource(
				this, R.array.mat_lg_type, R.layout.helvspinner);
		spinerAdapterH2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spH2.setAdapter(spinerAdapterH2);
		spH2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position_m, long id_m) {

				switch (position_m) {
					case (0):
						SH2 = 1;
						solve();
						break;
					case (1):
						SH2= 2;
						solve();
						break;
					case (2):
						SH2 = 3;
						solve();
						break;
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
			}
		});

		ArrayAdapter<CharSequence>spinerAdapterLL = ArrayAdapter.createFromResource(
				this, R.array.mat_lg_type, R.layout.helvspinner);
		spinerAdapterLL.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spLL.setAdapter(spinerAdapterLL);
		spLL.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position_m, long id_m) {

				switch (position_m) {
					case (0):
						SLL = 1;
						solve();
						break;
					case (1):
						SLL = 2;
						solve();
						break;
					case (2):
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
	 * Imperial path, reached from the US button. Diameter and both heights are required; level and
	 * density are optional and each appends a further block to the result.
	 */
	public void solveft() {
		if(FOOTRUN==true) {
		// A missing required field clears the result and returns, leaving the custom keyboard as
		// it was.
		if (fD.length() == 0 | fH1.length() == 0 | fH2.length() == 0) {
			result.setText("");
			return;
		}
		d = ac.converter(view, fD.getText().toString());
		h1 = ac.converter(view, fH1.getText().toString());
		h2 = ac.converter(view, fH2.getText().toString());
		radius = d / 2;
		p = (float) 3.141592;
		rr = radius * radius;
		volume = (float) (p * rr*h2+p*rr*h1/3.0);
		// Divides by 1728 and then 27, so a volume of 46656 gives 1 cubic yard, which becomes
		// 1/1.308 ≈ 0.765 cubic metres and about 764.5 litres.
		volumeYD = volume/1728/27;
		volumeM3=(float) (volumeYD/1.308);
		volumeLt = volumeM3 *(float) 1000;
		result.setText(getString(R.string.volume_uni_ft, SK.format(volumeYD), SK.format(volumeM3), NK.format(volumeLt)));

		if (flevel.length() == 0) {
			return;
		}
		ll = ac.converter(view, flevel.getText().toString());
		// A level above the full height appends an error and stops, so the volume line stays
		// visible above it.
		if (ll > h1+h2) {
			result.append(getString(R.string.volume_error));
			return;
		}

		// At or below h1 the fill uses coneh1, above it coneh2; ll equal to h1 goes to coneh1, and
		// both receive h1 and the squared radius but not h2.
		if (ll <= h1) {
			ftliquidvolume = SolveSupport.coneh1(ll, h1, rr);
		}
		if (ll > h1) {
			ftliquidvolume = SolveSupport.coneh2(ll, h1, rr);
		}

		liquidvolumeYD = ftliquidvolume/1728/27;
		liquidvolumeM3=(float) (liquidvolumeYD/1.308);
		// Free space is the full volume minus the liquid, in cubic yards; it is also shown as
		// litres through freeM3 times 1000.
		freeYD = volumeYD-liquidvolumeYD;
		freeM3=(float) (freeYD/1.308);
		// One cubic yard maps to 201.974026 gallons, so 0.5 cubic yards shows as 101.0.
		liquidvolumeGal = (float) (liquidvolumeYD *201.974026);
		result.append(getString(R.string.volume_tank_res2_ft, SK.format(liquidvolumeYD), SK.format(liquidvolumeM3), NK.format(liquidvolumeM3*(float) 1000), NK.format(liquidvolumeGal),SK.format(freeYD),NK.format(freeM3*(float) 1000)));

		if (fdens.length() != 0) {
			// Mass is density times the liquid volume in cubic yards, so the density is taken per
			// cubic yard: a density of 2 with 0.5 cubic yards gives 1.
			density = Float.parseFloat(fdens.getText().toString());
			mass = liquidvolumeYD * density;
			result.append(getString(R.string.liquid_mass_lb, SK.format(mass)));
		}
		// The keyboard is hidden only here, after a level within the height was processed; every
		// earlier return leaves it open.
		if (mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard();}
	}

	/**
	 * Metric path, run on every metric edit and spinner selection. Inputs are parsed, rescaled,
	 * and then volume = π r² h2 + π r² h1 / 3. With d=2, h1=3 and h2=4 that is 4π + π ≈ 15.708,
	 * also shown ×1000, ×1.308 as cubic yards, ×264.172 as US gallons ≈ 4149.6 and ×219.969 for
	 * the UK figure.
	 */
	public void solve() {
		result.setText("");
		if (D.length() == 0 | H1.length() == 0 | H2.length() == 0) {
			result.setText("");
			return;
		}
		d = Float.parseFloat(D.getText().toString());
		h1 = Float.parseFloat(H1.getText().toString());
		h2 = Float.parseFloat(H2.getText().toString());
		// Must run before the radius is taken, because it rescales d, h1 and h2 in place.
		conversion();
		radius = d / 2;
		p = (float) 3.141592;
		rr = radius * radius;
		volume = (float) (p * rr*h2+p*rr*h1/3.0);
		volumeGalUs = volume*264.172f;
		volumeGalUk = volume*219.969f;
		volumeYard = volume*1.308f;
		result.setText(getString(R.string.volume_uni, SK.format(volume), SK.format(volume * 1000),SK.format(volumeYard),SK.format(volumeGalUs),NK.format(volumeGalUk)));

		if (level.length() == 0) {
			return;
		}

		ll = Float.parseFloat(level.getText().toString());
		// The level is rescaled separately, after parsing, since it is optional and read only once
		// the full volume is already shown.
		convlevel();
		if (ll > h1+h2) {
			// This replaces the whole result, so when the level exceeds h1 + h2 the volume line is
			// cleared and only the error remains.
			result.setText(getString(R.string.volume_error));
			return;
		}
		if (ll <= h1) {
			liquidvolume = SolveSupport.coneh1(ll, h1, rr);
		}
		if (ll > h1) {
			liquidvolume = SolveSupport.coneh2(ll, h1, rr);
		}
		free = volume - liquidvolume;
		liquidvolumeGal = (float) (liquidvolume * 264.172);
		result.append(getString(R.string.volume_tank_res2, SK.format(liquidvolume), SK.format(liquidvolume * 1000), NK.format(liquidvolumeGal), SK.format(free), SK.format(free * 1000)));

		if (dens.length() != 0) {
			density = Float.parseFloat(dens.getText().toString());
			mass = liquidvolume * density;
			result.append(getString(R.string.liquid_mass, SK.format(mass)));
		}
	}
	/**
	 * Divides each dimension in place by its spinner code. Code 2 divides by 100 and code 3 by
	 * 1000, so 200 with SD = 2 becomes 2; any other code, including 0 and 1, leaves the value
	 * unchanged. Each parse is followed by exactly one call, so values are never scaled twice.
	 */
	public void conversion(){

		//LENGTH
		if (SD== 2){d=d/100;}
		if (SD== 3) {d=d/1000;}

		//H1
		if (SH1== 2){h1=h1/100;}
		if (SH1== 3){h1=h1/1000;}

		//H2
		if (SH2== 2){h2=h2/100;}
		if (SH2== 3){h2=h2/1000;}
	}
	/**
	 * Same scaling for the level with SLL: 350 with SLL = 3 becomes 0.35.
	 */
	public void convlevel(){
		//LEVEL
		if (SLL== 2){ll=ll/100;}
		if (SLL== 3) {ll=ll/1000;}
	}

	/**
	 * Takes a View so it fits the click-handler signature; it only delegates to clean().
	 */
	public void cleanall(View v) {
		clean();
	}

	/**
	 * Clears both panels and the result. Each metric setText fires afterTextChanged, so solve()
	 * runs five times, and each run ends with an empty result because a required field is empty.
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
	 * Checked switches to the imperial panel: fields are cleared first, FOOTRUN enables solveft()
	 * and the icon starts rotating. Unchecked switches back without clearing, so earlier imperial
	 * text stays in its fields.
	 */
	public void metricchoose(View view) {
		boolean checked = ((ToggleButton) view).isChecked();
		if (checked) {
			clean();
			hp.tabchange(VolumeCilKonus.this,true,uslay,metriclay, usbutton);
			FOOTRUN = true;
			impwork.startAnimation(animImp);
			hp.footsolve_show(this);
		} else {
			hp.tabchange(VolumeCilKonus.this,false,uslay,metriclay, usbutton);
			FOOTRUN = false;
			impwork.clearAnimation();
		}
	}

	/**
	 * Rounds half up, so "2.345" with scale 2 gives 2.35; a null value becomes the text null,
	 * which BigDecimal rejects with NumberFormatException.
	 */
	public BigDecimal roundUp(String value, int scale) {
		return new BigDecimal("" + value).setScale(scale, BigDecimal.ROUND_HALF_UP);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_calc, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// Items are checked independently, and every item is still passed to the superclass, whose
		// result is returned.
		if (id == R.id.menu_calc) {
			Intent intent = new Intent(this, Calculator.class);
			startActivity(intent);
		}
		if (id==R.id.menu_ft){
			hp.footsolve_show(this);
		}
		if (id==R.id.menu_del){
			clean();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void afterTextChanged(Editable arg0) {
		solve();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void onBackPressed() {
		// Back first closes the custom keyboard; only a second press finishes the activity.
		if (mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard();
		else this.finish();
	}

	private void setupActionBar() {
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// setDisplayOptions with a single flag replaces all display options, clearing the two
		// flags set above; the up arrow is enabled again on the next call.
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.custom_toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// The title is looked up by resource name, so custom_toolbar must hold a view with id
		// toolbar_title or the next line throws NullPointerException.
		TextView mTitleTextView =  findViewById(getResources().getIdentifier("toolbar_title", "id", getPackageName()));
		mTitleTextView.setText(getString(R.string.app_name));
	}

	@Override
	public boolean onSupportNavigateUp() {
		// The up arrow acts like back, so it too closes the custom keyboard before leaving.
		onBackPressed();
		return true;
	}
}

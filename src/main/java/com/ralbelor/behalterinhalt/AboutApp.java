/*
 * Shows an about screen with an animated, cross-fading background and hands every button action to
 * one Helpfull instance created in onCreate. The share card gets its listener in code.
 * dev_message, privacy and rate have the public void name(View) shape that a layout's
 * android:onClick attribute needs, and each passes this activity to the matching Helpfull method.
 */
package com.ralbelor.behalterinhalt;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ralbelor.behalterinhalt.Plugins.Helpfull;

public class AboutApp extends Activity {
    FrameLayout mainbg;
    CardView shareFriendBtn;
    TextView tvtitle;
    TextView tvdiscription;
    TextView tvdev;
    TextView tvdevname;
    TextView tvversion;
    TextView tvversioncode;
    TextView button_rate;
    TextView button_devmes;
    TextView but_privacypol;
    TextView but_share;
    Helpfull hp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_app);
        hp = new Helpfull();
        mainbg = findViewById(R.id.mainbg);
        // The cast requires the background of mainbg in about_app to be an AnimationDrawable; any
        // other drawable throws ClassCastException here.
        AnimationDrawable animationDrawable = (AnimationDrawable) mainbg.getBackground();
        // Both fades last 6000 ms, so each frame blends into the next over six seconds instead of
        // switching at once.
        animationDrawable.setEnterFadeDuration(6000);
        animationDrawable.setExitFadeDuration(6000);
        animationDrawable.start();
        tvtitle = findViewById(R.id.tvtitle);
        tvdiscription = findViewById(R.id.tvdiscription);
        tvdev = findViewById(R.id.tvdev);
        tvdevname = findViewById(R.id.tvdevname);
        tvversion = findViewById(R.id.tvversion);
        tvversioncode = findViewById(R.id.tvversion_code);
        button_rate = findViewById(R.id.button_rate);
        button_devmes = findViewById(R.id.button_devmes);
        but_privacypol = findViewById(R.id.but_privacypol);
        but_share = findViewById(R.id.but_share);
        shareFriendBtn = findViewById(R.id.share_friend_btn);
        shareFriendBtn.setOnClickListener(v -> hp.shareToFriend(this));

    }


    public void dev_message(View v) {
        hp.dev_message(this);
    }

    public void privacy(View v) {
        hp.privacy(this);
    }

    public void rate(View v) {
        hp.rate(this);
    }


}

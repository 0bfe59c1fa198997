/*
 * Loads a light font from the app assets once, at construction, and applies it through the tfWL
 * overloads. Each overload returns the same view it was given, so calls can be chained. wbTf
 * instead loads a bold font from the assets on every call before applying it.
 */
package com.ralbelor.behalterinhalt.Plugins;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

//Класс, реализующий кастомный шрифт во всех элементах

public class InterfaceSupport {


    Typeface worksans_light;
    Typeface workBold;

    public Context context;


    public InterfaceSupport(Context context){
        this.context = context;
        createFonts();
    }


    /**
     * Only NullPointerException, such as one from a null context, is caught here; the light font
     * then stays null, and the tfWL setters pass null.
     */
    private void createFonts() {
        try {
            worksans_light = Typeface.createFromAsset(context.getAssets(), "fonts/worksans_light.ttf");

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public Button tfWL(Button button){

        button.setTypeface(worksans_light);
        return button;
    }


    public EditText tfWL(EditText editText){
        editText.setTypeface(worksans_light);
        return editText;
    }


    public TextView tfWL(TextView textView){
        textView.setTypeface(worksans_light);
        return textView;
    }


    public TextInputLayout tfWL(TextInputLayout textInputLayout){
        textInputLayout.setTypeface(worksans_light);
        return textInputLayout;
    }


    public RadioButton tfWL(RadioButton radioButton){
        radioButton.setTypeface(worksans_light);
        return radioButton;
    }


    public TextView wbTf(TextView textView){
        // Loaded anew on each call and kept in workBold, replacing the previous typeface.
        workBold = Typeface.createFromAsset(context.getAssets(), "fonts/worksans_bold.ttf");
        textView.setTypeface(workBold);
        return textView;
    }



}

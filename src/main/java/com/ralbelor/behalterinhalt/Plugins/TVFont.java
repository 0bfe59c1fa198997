/*
 * A text view that draws its text in the Work Sans Light font from the app assets. Each of the
 * three constructors passes its arguments to the base view and then sets the typeface.
 */
package com.ralbelor.behalterinhalt.Plugins;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TVFont extends AppCompatTextView {

    public TVFont(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public TVFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public TVFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context);
    }

    private void applyCustomFont(Context context) {
        // The asset is read again for every new view, and Typeface.createFromAsset throws if the
        // path is not in the assets.
        Typeface customTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/worksans_light.ttf");
        setTypeface(customTypeface);
    }
}

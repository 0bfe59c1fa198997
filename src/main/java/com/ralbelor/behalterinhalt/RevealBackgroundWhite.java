/*
 * Plain View subclass; its two constructors let it be built in code or inflated from layout XML
 * with attributes.
 */
package com.ralbelor.behalterinhalt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plain background view of the cone and oval tank screens; the fragments only find it by id.
 */
public class RevealBackgroundWhite extends View {

    public RevealBackgroundWhite(Context context) {
        super(context);
    }

    public RevealBackgroundWhite(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Watches an EditText so typing leaves at most two digits after a decimal point. After each edit
 * that contains a point, a lone . becomes 0., and when three characters follow the point the last
 * one is dropped. The cursor then moves to the end.
 */
package com.ralbelor.behalterinhalt.Plugins;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

//Класс, ограничивающий ввод двумя знаками после запятой

public class EdtextFil1 implements TextWatcher {

    public EditText editText;

    public EdtextFil1(EditText view) {
        this.editText=view;

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Reads the stored field, not the Editable argument, so the watcher must be attached to
        // the same EditText it was built with.
        String temp = editText.getText().toString();

        if (temp.indexOf('.')!=-1){

            if(temp.length() == 1) editText.setText("0.");
            // In 1.234 the point is at index 1 = 5 - 4, so the text becomes 1.23. The setText call
            // re-enters this watcher, which then finds nothing to trim.
            if(temp.indexOf('.') == temp.length() - 4) editText.setText(temp.substring(0, temp.length() -1));

            editText.setSelection(editText.length());
        }
    }
}

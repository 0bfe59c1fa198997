/*
 * Turns numbers into display strings with the device locale's NumberFormat and a maximum number of
 * fraction digits chosen by the caller. Each call creates a fresh formatter and stores it in nf,
 * so that field only reflects the most recent call.
 */
package com.ralbelor.behalterinhalt.Plugins;

import java.text.NumberFormat;

public class ResultConverter {

    NumberFormat nf;


    private String numF(Double value, int maxFractionDigits) {

        try {

            nf = NumberFormat.getInstance();
            nf.setMaximumFractionDigits(maxFractionDigits);
            nf.format(value);

        } catch (NumberFormatException pe) {

        }

        return "0";
    }

    /**
     * Formats exactly as the public Float overload of nF does.
     */
    private String numF(Float value, int maxFractionDigits) {

        String strValue;


        nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(maxFractionDigits);
        strValue = nf.format(value);

        return strValue;


    }

    /**
     * Formats in the device locale with at most maxFractionDigits fraction digits, rounded, so
     * grouping and decimal marks vary: 1234.5678 with 2 gives 1,234.57 in an English locale.
     */
    public String nF(Double value, int maxFractionDigits) {

        String strValue;


        nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(maxFractionDigits);
        strValue = nf.format(value);

        return strValue;


    }

    /**
     * The Float is formatted through its double value with half-even rounding: 0.125f with 2
     * digits gives 0.12, while 0.1f gives 0.1 despite its binary error.
     */
    public String nF(Float value, int maxFractionDigits) {

        String strValue;


        nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(maxFractionDigits);
        strValue = nf.format(value);

        return strValue;


    }


}

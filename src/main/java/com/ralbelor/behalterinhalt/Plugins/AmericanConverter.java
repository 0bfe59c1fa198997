/*
 * Parses feet-and-inch measurements written with ' and " marks, such as 5' 3 1/2", into a total
 * number of inches returned as a float. Each converter call first counts apostrophes, quote marks,
 * slashes and spaces, then picks a branch: one apostrophe means feet times 12 plus any inch part,
 * and no apostrophe with one quote mark means inches only. Counts and parsed numbers live in
 * instance fields that every call overwrites, so one instance should not serve concurrent calls.
 * Input of any other shape, such as a bare number without marks, returns 0.
 */
package com.ralbelor.behalterinhalt.Plugins;

import android.util.Log;
import android.view.View;

public class AmericanConverter {

    String foot;
    String inch;
    String igrek;
    String iks;
    String finch;

    /**
     * Parsed pieces of the current input; they hold meaningful values only until the next
     * converter call.
     */
    float foots;
    float inchs;
    float inchsp;
    float output;
    float x,y;

    /**
     * Occurrence counts of ', ", / and space in the whole input, then recounted for the inch part
     * alone once a branch is chosen.
     */
    int fsize, insize, slashsize, spacesize;

    final String LOG_TAG = "myLogs";


    public float converter (String input) {

        // Reset so that input matching no branch yields 0 rather than the previous call's result.
        output = 0.0f;

        if (input.length() != 0){
            // With limit -1, split keeps trailing empty strings, so pieces minus one equals the
            // number of separators: 5' gives ["5", ""] and a count of 1.
            fsize = input.split("'", -1).length-1;
            Log.d(LOG_TAG, "foot = "+String.valueOf(fsize));

            insize = input.split("\"", -1).length-1;
            Log.d(LOG_TAG, "inch = "+String.valueOf(insize));

            slashsize = input.split("/", -1).length-1;
            Log.d(LOG_TAG, "slash = "+String.valueOf(slashsize));

            // Trimming before counting spaces keeps leading or trailing blanks from being taken as
            // the separator between whole inches and a fraction.
            input = input.trim();
            spacesize = input.split(" ", -1).length-1;
            Log.d(LOG_TAG, "space = "+String.valueOf(spacesize));

            //Fuss + Zoll
            if (fsize == 1){
                // For 5' 3 1/2" this gives ["5", " 3 1/2""], so feet is 5 and output starts at 60.
                String[] feetParts = input.split("'");
                float feet = Float.valueOf(feetParts[0]);
                output = feet*12;
                Log.d(LOG_TAG, String.valueOf(feet));
                // Without a quote mark, anything after the apostrophe is ignored and only the feet
                // count, so 5' gives 60.
                if (insize ==1){
                    feetParts[1] = feetParts[1].trim();
                    // Splitting the trimmed 3 1/2" on the quote mark drops the trailing empty
                    // piece and leaves ["3 1/2"]; spaces and slashes are then recounted on that
                    // piece alone.
                    String[] inchParts = feetParts[1].split("\"");
                    inchParts[0] = inchParts[0].trim();
                    spacesize = inchParts[0].split(" ", -1).length-1;
                    slashsize = inchParts[0].split("/", -1).length-1;

                    // One space marks a whole number of inches before a fraction; in the example,
                    // output becomes 63.
                    if (spacesize==1)
                    {
                        inchsp = Float.valueOf(inchParts[0].split(" ")[0]);
                        output = output+inchsp;

                    }

                    // Whole number plus fraction: 1/2 adds 0.5, so the example ends at 63.5. A
                    // zero denominator gives an infinite or NaN float rather than an exception.
                    if (slashsize==1&spacesize==1)
                    {
                        String s = inchParts[0].split(" ")[1].trim();
                        String[] fraction = s.split("/");
                        x = Float.valueOf(fraction[0].trim());
                        y = Float.valueOf(fraction[1].trim());
                        output = output+x/y;

                    }

                    // A bare fraction, as in 5' 3/4", adds 0.75 to 60.
                    if (slashsize==1&spacesize==0)
                    {
                        Log.d(LOG_TAG, "ebanii slash opyat");

                        String[] fraction = inchParts[0].split("/");
                        x = Float.valueOf(fraction[0].trim());
                        y = Float.valueOf(fraction[1].trim());
                        output = output+x/y;

                    }

                    // Plain whole inches: 5' 7" gives 67. Non-numeric text here, as in every
                    // branch, makes Float.valueOf throw NumberFormatException to the caller.
                    if (spacesize==0&slashsize==0)
                    {
                        inchs = Float.valueOf(inchParts[0]);
                        Log.d(LOG_TAG, String.valueOf(inchs));
                        output = output+inchs;

                    }


                }
            }

            // Zoll
            if (fsize == 0&insize ==1){
                // Inches only: 3 1/2" splits to ["3 1/2"]. The input was already trimmed, so this
                // piece needs no second trim.
                String[] inchParts = input.split("\"");

                spacesize = inchParts[0].split(" ", -1).length-1;
                slashsize = inchParts[0].split("/", -1).length-1;
                // 7" gives 7.
                if (slashsize==0&spacesize==0)
                {
                    inchs = Float.valueOf(inchParts[0]);
                    Log.d(LOG_TAG, "sp0, sL0, inch = "+String.valueOf(inchs));
                    output = inchs;
                }

                // 3 1/2" gives 3 + 0.5 = 3.5.
                if (slashsize==1&spacesize==1)
                {
                    String[] wholeAndFraction = inchParts[0].split(" ");
                    inchsp = Float.valueOf(wholeAndFraction[0].trim());
                    output = output+inchsp;

                    wholeAndFraction[1] = wholeAndFraction[1].trim();
                    String[] fraction = wholeAndFraction[1].split("/");
                    x = Float.valueOf(fraction[0].trim());
                    y = Float.valueOf(fraction[1].trim());
                    output = output+x/y;

                }

                // 1/4" gives 0.25. A space with no slash, as in 3 4", matches none of these cases
                // and returns 0.
                if (slashsize==1&spacesize==0)
                {
                    Log.d(LOG_TAG, "ebanii slash opyat");

                    String[] fraction = inchParts[0].split("/");
                    x = Float.valueOf(fraction[0].trim());
                    y = Float.valueOf(fraction[1].trim());
                    output = output+x/y;

                }


                Log.d(LOG_TAG, "sp="+String.valueOf(spacesize)+"  sl="+String.valueOf(slashsize));
            }

        }

        return output;

    }

    /**
     * The View argument is never read. Parsing and results match the one-argument overload, so a
     * change to one must be mirrored in the other.
     */
    public float converter (View v, String input) {

        output = 0.0f;

        if (input.length() != 0){
            fsize = input.split("'", -1).length-1;
            Log.d(LOG_TAG, "foot = "+String.valueOf(fsize));

            insize = input.split("\"", -1).length-1;
            Log.d(LOG_TAG, "inch = "+String.valueOf(insize));

            slashsize = input.split("/", -1).length-1;
            Log.d(LOG_TAG, "slash = "+String.valueOf(slashsize));

            input = input.trim();
            spacesize = input.split(" ", -1).length-1;
            Log.d(LOG_TAG, "space = "+String.valueOf(spacesize));

            //Fuss + Zoll
            if (fsize == 1){
                String[] feetParts = input.split("'");
                float feet = Float.valueOf(feetParts[0]);
                output = feet*12;
                Log.d(LOG_TAG, String.valueOf(feet));
                if (insize ==1){
                    feetParts[1] = feetParts[1].trim();
                    String[] inchParts = feetParts[1].split("\"");
                    inchParts[0] = inchParts[0].trim();
                    spacesize = inchParts[0].split(" ", -1).length-1;
                    slashsize = inchParts[0].split("/", -1).length-1;

                    if (spacesize==1)
                    {
                        inchsp = Float.valueOf(inchParts[0].split(" ")[0]);
                        output = output+inchsp;

                    }

                    if (slashsize==1&spacesize==1)
                    {
                        String s = inchParts[0].split(" ")[1].trim();
                        String[] fraction = s.split("/");
                        x = Float.valueOf(fraction[0].trim());
                        y = Float.valueOf(fraction[1].trim());
                        output = output+x/y;

                    }

                    if (slashsize==1&spacesize==0)
                    {
                        Log.d(LOG_TAG, "ebanii slash opyat");

                        String[] fraction = inchParts[0].split("/");
                        x = Float.valueOf(fraction[0].trim());
                        y = Float.valueOf(fraction[1].trim());
                        output = output+x/y;

                    }

                    if (spacesize==0&slashsize==0)
                    {
                        inchs = Float.valueOf(inchParts[0]);
                        Log.d(LOG_TAG, String.valueOf(inchs));
                        output = output+inchs;

                    }


                }
            }

            // Zoll
            if (fsize == 0&insize ==1){
                String[] inchParts = input.split("\"");

                spacesize = inchParts[0].split(" ", -1).length-1;
                slashsize = inchParts[0].split("/", -1).length-1;
                if (slashsize==0&spacesize==0)
                {
                    inchs = Float.valueOf(inchParts[0]);
                    Log.d(LOG_TAG, "sp0, sL0, inch = "+String.valueOf(inchs));
                    output = inchs;
                }

                if (slashsize==1&spacesize==1)
                {
                    String[] wholeAndFraction = inchParts[0].split(" ");
                    inchsp = Float.valueOf(wholeAndFraction[0].trim());
                    output = output+inchsp;

                    wholeAndFraction[1] = wholeAndFraction[1].trim();
                    String[] fraction = wholeAndFraction[1].split("/");
                    x = Float.valueOf(fraction[0].trim());
                    y = Float.valueOf(fraction[1].trim());
                    output = output+x/y;

                }

                if (slashsize==1&spacesize==0)
                {
                    Log.d(LOG_TAG, "ebanii slash opyat");

                    String[] fraction = inchParts[0].split("/");
                    x = Float.valueOf(fraction[0].trim());
                    y = Float.valueOf(fraction[1].trim());
                    output = output+x/y;

                }


                Log.d(LOG_TAG, "sp="+String.valueOf(spacesize)+"  sl="+String.valueOf(slashsize));
            }

        }
        return output;
    }

  /**
   * Scales the input by a fixed factor and also stores the result in output; the View is not read.
   * A null input throws NullPointerException when it is unboxed.
   */
  public float ftpints (View view, Float input) {
      output = (float) (input*59.84415584415600);
      return output;
  }

}

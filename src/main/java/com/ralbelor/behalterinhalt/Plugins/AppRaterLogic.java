/*
 * Decides at startup whether the main activity should show its rating dialog, from a launch count,
 * a stored time and a delay value read through Pref. Setting the listener runs the check at once,
 * so there is one check per setListener call. Once Pref reports that rating is done, the dialog is
 * never shown.
 */
package com.ralbelor.behalterinhalt.Plugins;

import android.util.Log;

import com.ralbelor.behalterinhalt.MainActivity;
import com.ralbelor.behalterinhalt.app.Pref;

public class AppRaterLogic {

    MainActivity listener;
    boolean timeStats;

    /**
     * The listener is assigned before the check, because the dialog is shown through it.
     */
    public void setListener(MainActivity listener) {
        this.listener = listener;
        checkOnStartRateDialog();
    }

    private void checkOnStartRateDialog() {
        int appLaunchCount = Pref.getRateCount();
        Log.d("RATE_DIALOG","ARL: count = " + appLaunchCount);

        long appTime = Pref.getRateTime();
        Log.d("RATE_DIALOG","ARL: time = " +appTime);

        calculateDialogStat(appLaunchCount, appTime);
    }

    private void calculateDialogStat(int count, long time) {
        // The stored time must already have passed before the dialog is considered.
        if ( time <= System.currentTimeMillis()) {
            timeStats = true;
        }

        Log.d("RATE_DIALOG", "ARL: Current time is complete = " + timeStats);

        if ( !Pref.getStatusRate() ) {
            // At least two recorded launches are required, so the first launch never shows the
            // dialog.
            if ( count >= 2 && timeStats ) {

                // A zero delay means the dialog has not yet been shown in this round: show it,
                // then store a new delay.
                if (Pref.getRateDelay() == 0L) {
                    listener.showRateDialog();
                    Log.d("RATE_DIALOG","ARL: Rate dialog need to show");
                    Pref.setRateDelay(4);
                    Log.d("RATE_DIALOG","ARL: Rate dialog set delay");
                }
                else if ( Pref.getRateDelay() > System.currentTimeMillis() ){
                    if ( listener != null ) {
                        listener.showRateDialog();
                    }
                    Log.d("RATE_DIALOG","ARL: Rate dialog show with delay");
                }
                else if ( Pref.getRateDelay() != 0L && Pref.getRateDelay() < System.currentTimeMillis() ){
                    Pref.setRateDelay(0);
                    Pref.clearRateTime(48);
                    Log.d("RATE_DIALOG","ARL: Rate time increase in 48 hours");
                }
            }
        } else {
            Log.d("RATE_DIALOG","ARL: Rate has been succesfuly DONE, dialog always hide");
        }
    }
}

/*
 * Shared screen helpers with no state: switching between unit panels, a help dialog, snackbars,
 * and intents for sharing, mailing feedback, the privacy page and the store listing. Each method
 * works only on the context, activity or views passed in, so one new instance can serve any
 * screen.
 */
package com.ralbelor.behalterinhalt.Plugins;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.google.android.material.snackbar.Snackbar;
import com.ralbelor.behalterinhalt.R;

//Общие действия экранов: переключение панели футов/метров, подсказки, письмо, ссылки

public class Helpfull {

    /**
     * Targets of the rate, privacy and dev_message intents below.
     */
    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=com.ralbelor.behalterinhalt";
    private static final String PRIVACY_URL = "https://sites.google.com/view/example-privacy-policy/%D0%B3%D0%BB%D0%B0%D0%B2%D0%BD%D0%B0%D1%8F";
    private static final String DEV_MAIL = "support@app.example";

    public Helpfull() {
    }

    /**
     * Shows the feet-inch panel and its solve button when on is true, else the metric panel.
     * The parameters are plain Views so that both the fragments and the old activities can pass
     * their own layout types.
     */
    public void tabchange(Context context, boolean on, View uslay, View metriclay, View usbutton) {
        // Picking shown and hidden from one flag keeps exactly one panel visible. For on=false,
        // the metric panel shows and the solve button is both hidden and disabled; for on=true,
        // the feet-inch panel and the button appear.
        View shown = on ? uslay : metriclay;
        View hidden = on ? metriclay : uslay;
        hidden.setVisibility(View.GONE);
        shown.setVisibility(View.VISIBLE);
        // Only the panel being shown fades in; the hidden one disappears at once.
        shown.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        usbutton.setVisibility(on ? View.VISIBLE : View.GONE);
        usbutton.setEnabled(on);
    }

    /**
     * Explains how feet and inches are typed on the app's keyboard.
     */
    public void footsolve_show(Context context) {
        // The positive button has no listener, so pressing it only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setTitle(R.string.footsolve_title)
                .setMessage(R.string.footsolve_text)
                .setPositiveButton(R.string.footsolve_ok, null)
                .show();
    }

    public void snackbarshow(View view, int stringRes) {
        // Snackbar.make searches upward from view for a parent to attach to, so any view inside
        // the screen can be passed.
        Snackbar.make(view, stringRes, Snackbar.LENGTH_LONG).show();
    }

    public void shareToFriend(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text));
        // The chooser makes the user pick the sharing app each time instead of using a saved
        // default.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_title)));
    }

    public void dev_message(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // A bare mailto: URI limits the choice to mail apps; the recipient and subject come from
        // the extras instead.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{DEV_MAIL});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
        // Without this check, startActivity throws when no app can handle mailto.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }

    public void privacy(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY_URL)));
    }

    public void rate(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_URL)));
    }
}

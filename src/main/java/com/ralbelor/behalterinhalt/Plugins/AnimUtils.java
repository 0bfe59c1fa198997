/*
 * Builds two view animations: a repeating fade, and an endless grow-and-shrink pulse for a button.
 * Both are created fresh on each call. animateBtn returns nothing, so this class keeps no handle
 * to the pulse it starts.
 */
package com.ralbelor.behalterinhalt.Plugins;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public final class AnimUtils {

    /**
     * One decelerating curve shared by every animator; an interpolator only maps progress to a
     * value, so reuse across animations is fine.
     */
    private static final Interpolator INTERPOLATOR = new DecelerateInterpolator();

    /**
     * Fades from 20% to full opacity over one second and back again, forever, giving a blink. The
     * caller must start it on a view.
     */
    public static Animation EmptyAnim() {
        Animation anim = new AlphaAnimation(0.2f, 1.0f);
        anim.setDuration(1000); //You can manage the time of the blink with this parameter
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);

        return anim;
    }

    public static void animateBtn(View v) {
        try {
            AnimatorSet animatorSet = new AnimatorSet();

            ObjectAnimator anim1 = ObjectAnimator.ofFloat(v, "scaleY", 1.0f, 1.1f);
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(v, "scaleX", 1.0f, 1.1f);

            anim1.setInterpolator(INTERPOLATOR);
            anim2.setInterpolator(INTERPOLATOR);

            anim1.setDuration(1000);
            anim2.setDuration(1000);

            ObjectAnimator anim3 = ObjectAnimator.ofFloat(v, "scaleY", 1.1f, 1.0f);
            ObjectAnimator anim4 = ObjectAnimator.ofFloat(v, "scaleX", 1.1f, 1.0f);
            anim3.setInterpolator(INTERPOLATOR);
            anim4.setInterpolator(INTERPOLATOR);

            anim3.setDuration(1000);
            anim4.setDuration(1000);


            // Scale-up runs on both axes together for 1000 ms, taking the view to 110%.
            animatorSet.playTogether(anim1, anim2);
            // Scale-down starts when scale-up ends, so each cycle lasts 2000 ms and ends at the
            // original size.
            animatorSet.play(anim3).with(anim4).after(anim1);

            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Restarting the set at its end makes the pulse loop indefinitely.
                    animatorSet.start();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });

            animatorSet.start();

        } catch (Exception e) {
        }
    }

}

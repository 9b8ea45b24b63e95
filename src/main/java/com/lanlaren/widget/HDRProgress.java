/*
 * Progress bars join a static set while attached to a window, so one static updateProgress call
 * drives every shown bar.
 */
package com.lanlaren.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Progress of the HDR+ processing; every attached instance follows updateProgress.
 */
public class HDRProgress extends ProgressBar {
    /**
     * A copy-on-write set lets updateProgress iterate while views attach or detach.
     */
    private static final Set<HDRProgress> shown = new CopyOnWriteArraySet<>();

    public HDRProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param fraction the fraction done, 0 to 1
     */
    public static void updateProgress(float fraction) {
        for (HDRProgress view : shown) {
            // Scales the fraction to each bar's own max: 0.5 with max 100 sets 50.
            view.setProgress(Math.round(fraction * view.getMax()));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        shown.add(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        shown.remove(this);
        super.onDetachedFromWindow();
    }
}

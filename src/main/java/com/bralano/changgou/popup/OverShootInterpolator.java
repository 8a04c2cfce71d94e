/*
 * Replaces the linear curve with an overshoot easing: input 0 maps to 0 and 1 to 1, and factor 2
 * gives 1.125 at 0.5.
 */
package com.bralano.changgou.popup;

import android.view.animation.LinearInterpolator;

public class OverShootInterpolator extends LinearInterpolator {
    private float factor;
    public OverShootInterpolator()
    {
        factor = 2.0f;
    }
    public OverShootInterpolator(float factor)
    {
        this.factor = factor;
    }

    public float getInterpolation(float input)
    {
        float t = input - 1.0F;
        return t * t * ((1.0F + factor) * t + factor) + 1.0F;
    }
}

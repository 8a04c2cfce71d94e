package com.bralano.changgou.popup;

import android.view.animation.LinearInterpolator;

public class OverShootInterpolator extends LinearInterpolator {
    private float factor;
    public OverShootInterpolator()
    {
        factor = 2.0f;
    }
    public OverShootInterpolator(float f)
    {
        factor = f;
    }

    /**
     * Maps 0 to 0 and 1 to 1. With factor 2, input 0.8 gives 1.056, past the end value.
     */
    public float getInterpolation(float f)
    {
        float f1 = f - 1.0F;
        return (float)((double)(f1 * f1 * ((1.0F + factor) * f1 + factor)) + 1.0D);
    }
}

/*
 * Eases input 0 to 1 along half a sine wave, slow at both ends; 0.5 maps to 0.5.
 */
package com.bralano.changgou.view.menudrawer.menudrawer;

import android.view.animation.Interpolator;

/**
 * 自定义侧边栏动画扩展
 */
class SinusoidalInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float input) {
		// y = [-cos( x * PI) / 2] + .5
		return (float) (Math.sin(input * Math.PI - Math.PI / 2) * .5f + .5f);
	}

}

/*
 * Maps animation progress to a bounce curve. out() joins four parabolic arcs that rise to 1, in()
 * mirrors out() in both time and value, and inout() plays in() over the first half and out() over
 * the second, each squeezed into half the output range.
 */
package com.calnonix.android.almishbah.view;

import android.view.animation.Interpolator;

public class BounceInterpolator implements Interpolator
{
    private EasingType.Type type;
 
    public BounceInterpolator(EasingType.Type t)
    {
        type = t;
    }
 
    @Override
    public float getInterpolation(float time)
    {
        // Any other value, including a null type, yields 0, so the animation stays at its start.
        if(type == EasingType.Type.IN)
            return in(time);
        else if(type == EasingType.Type.OUT)
            return out(time);
        else if(type == EasingType.Type.INOUT)
            return inout(time);
        else
            return 0;
 
    }
 
    private float out(float t)
    {
        if (t < (1 / 2.75))
        {
            return 7.5625f * t * t;
        }
        else if (t < (2 / 2.75))
        {
            // t is shifted to the middle of its arc, so postFix * t squares that offset. For t =
            // 0.5: 0.5 - 0.5455 = -0.0455, then 7.5625 * 0.00207 + 0.75 = 0.765625.
            float postFix = t -= 1.5 / 2.75;
            return 7.5625f * postFix * t + 0.75f;
        }
        else if (t < (2.5 / 2.75))
        {
            float postFix = t -= 2.25 / 2.75;
            return 7.5625f * postFix * t + 0.9375f;
        }
        else
        {
            float postFix = t -= 2.625 / 2.75;
            return 7.5625f * postFix * t + .984375f;
        }
    }
 
    private float in(float t)
    {
        return 1 - out(1 - t);
    }
 
    private float inout(float t)
    {
        if (t < 0.5)
            return in(t * 2) * 0.5f;
        else
            return out(t * 2 - 1) * 0.5f + 0.5f;
    }
}

/*
 * Selects which part of the bounce curve BounceInterpolator plays.
 */
package com.calnonix.android.almishbah.view;

public class EasingType
{
    public static enum Type
    {
        IN, OUT, INOUT
    };
}

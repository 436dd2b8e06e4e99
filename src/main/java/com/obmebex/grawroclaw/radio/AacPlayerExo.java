/*
 * Adds nothing to BasePlayerExo and only forwards the context, so it plays a url exactly as the
 * base class does.
 */
package com.obmebex.grawroclaw.radio;

import android.content.Context;

public class AacPlayerExo extends BasePlayerExo
{

    public AacPlayerExo(Context context)
    {
        super(context);
    }

}

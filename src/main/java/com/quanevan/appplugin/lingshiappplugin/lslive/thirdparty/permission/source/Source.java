package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.permission.source;

import android.content.Context;
import android.content.Intent;

/**
 * Where permission screens are started from.
 */
public abstract class Source {
    public abstract Context getContext();

    public abstract void startActivityForResult(Intent intent, int requestCode);
}

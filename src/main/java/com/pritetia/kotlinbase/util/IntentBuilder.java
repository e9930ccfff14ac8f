/*
 * Each builder owns one Intent, and every setter changes it and returns the same builder, so calls
 * chain. to() sets the component to start, and launch() starts it from the builder's context.
 * Putting the same key twice keeps the last value.
 */
package com.pritetia.kotlinbase.util;

import android.content.Context;
import android.content.Intent;

/** Builds and starts an Intent: newIntent(context).to(cls).putInt(k, v).putString(k, v).launch(). */
public class IntentBuilder {
    private final Context context;
    private final Intent intent = new Intent();

    private IntentBuilder(Context context) {
        this.context = context;
    }

    public static IntentBuilder newIntent(Context context) {
        return new IntentBuilder(context);
    }

    public IntentBuilder to(Class<?> cls) {
        intent.setClass(context, cls);
        return this;
    }

    public IntentBuilder putInt(String key, int value) {
        intent.putExtra(key, value);
        return this;
    }

    public IntentBuilder putString(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    public void launch() {
        context.startActivity(intent);
    }
}

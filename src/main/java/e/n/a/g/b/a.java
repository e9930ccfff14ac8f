package e.n.a.g.b;

import android.content.Context;
import android.content.Intent;

/** Builds and starts an Intent: newIntent(context).to(cls).putInt(k, v).putString(k, v).launch(). */
public class a {
    private final Context context;
    private final Intent intent = new Intent();

    private a(Context context) {
        this.context = context;
    }

    public static a newIntent(Context context) {
        return new a(context);
    }

    public a to(Class<?> cls) {
        intent.setClass(context, cls);
        return this;
    }

    public a putInt(String key, int value) {
        intent.putExtra(key, value);
        return this;
    }

    public a putString(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    public void launch() {
        context.startActivity(intent);
    }
}

// Stands in for the camerax plugin's ProxyApiRegistrar: the context the plugin's APIs run in.
package io.flutter.plugins.camerax;

import android.content.Context;

public class ProxyApiRegistrar {
    private final Context context;

    public ProxyApiRegistrar(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}

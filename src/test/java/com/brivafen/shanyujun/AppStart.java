/*
 * Builds MainActivity under Robolectric and renders a text summary of the started app. The summary
 * gives the activity class with its lifecycle state and application class, then every channel name
 * the engine's Dart executor reports, then every platform view type in the registry, one per
 * indented line. The other tests use start() as their common way to launch the app.
 */
package com.brivafen.shanyujun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * The app's start: under Robolectric, MainActivity is built through onResume from the
 * manifest's application, and the channels and platform view types it registered are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static MainActivity start() {
        // setup() drives create, start, resume and the rest of the usual launch order, so the
        // returned activity is resumed with its engine attached.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static String describe(MainActivity activity) {
        FlutterEngine engine = activity.getFlutterEngine();
        StringBuilder out = new StringBuilder();
        out.append(activity.getClass().getName()).append(' ').append(activity.getLifecycle().getCurrentState())
                .append(" in ").append(activity.getApplication().getClass().getName()).append('\n');
        out.append("channels:\n");
        for (String channel : engine.getDartExecutor().getChannels()) {
            out.append("  ").append(channel).append('\n');
        }
        out.append("platform view types:\n");
        for (String viewType : engine.getPlatformViewsController().getRegistry().getViewTypes()) {
            out.append("  ").append(viewType).append('\n');
        }
        return out.toString();
    }

    @Test
    public void run() {
        // Prints instead of asserting, so this test fails only if launching or describing throws.
        System.out.print(describe(start()));
    }
}

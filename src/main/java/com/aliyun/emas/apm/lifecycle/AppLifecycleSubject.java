/*
 * Shared registry: getInstance returns Holder's instance cast to this class, and addObserver
 * appends straight to the inherited callbacks with no check for nulls or repeats.
 */
package com.aliyun.emas.apm.lifecycle;

import unnamed.LifecycleRegistry;

/** The app's foreground and background changes, as ActivityLifecycleDispatcher relays them to the observers. */
public final class AppLifecycleSubject extends LifecycleRegistry {

    public static AppLifecycleSubject getInstance() {
        return (AppLifecycleSubject) Holder.instance;
    }

    public void addObserver(LifecycleObserver observer) {
        callbacks.add(observer);
    }
}

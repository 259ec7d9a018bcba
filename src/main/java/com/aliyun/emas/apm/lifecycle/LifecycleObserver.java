package com.aliyun.emas.apm.lifecycle;

import unnamed.LifecycleCallback;

/** Observes the app going to the background and coming back (onBackground, onForeground). */
public interface LifecycleObserver extends LifecycleCallback {
}

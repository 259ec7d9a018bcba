/*
 * Registers one Executor component. All of its work runs on a single static daemon thread, created
 * when the class is first loaded and shared by every instance of the registrar.
 */
package com.aliyun.emas.apm.concurrent;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ExecutorsComponentFactory;

/** The APM's background executor as a component: one daemon thread, so its tasks run in order. */
public final class ExecutorsRegistrar implements ComponentRegistrar {
    /**
     * Static, so there is one thread however many registrars are made. As a daemon it does not
     * keep the process alive, and tasks queue and run one at a time in the order they were
     * submitted.
     */
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "apm-background");
        thread.setDaemon(true);
        return thread;
    });

    /** The factory body of the Executor component. */
    public static Executor getBackgroundExecutor(ComponentContainer container) {
        // The container is not used, and every call returns the same executor.
        return BACKGROUND;
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<Component<?>> getComponents() {
        // The component declares no dependencies and provides only Executor; this is the type
        // Apm.start asks the runtime for.
        return Collections.singletonList(Component.builder(Executor.class).factory(new ExecutorsComponentFactory()).build());
    }
}

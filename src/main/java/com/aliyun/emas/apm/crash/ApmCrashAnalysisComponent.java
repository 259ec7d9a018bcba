/*
 * Declares the one component that creates ApmCrashAnalysis: its six required dependencies, its
 * factory, and that it is created eagerly.
 */
package com.aliyun.emas.apm.crash;

import android.content.Context;

import com.aliyun.emas.apm.ApmSession;
import com.aliyun.emas.apm.StartupTime;
import com.aliyun.emas.apm.logger.Logger;
import com.aliyun.emas.apm.report.Reporter;
import com.aliyun.emas.apm.settings.SettingProvider;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;

import java.util.Collections;
import java.util.List;

/**
 * The crash analysis component that ApmOptions.Builder.addComponent names. Apm.start creates it
 * and registers its components on the APM's runtime, where Context, Application, ApmOptions,
 * Logger, ApmSession, Reporter, SettingProvider and Executor are there to depend on.
 */
public class ApmCrashAnalysisComponent implements ComponentRegistrar {

    /** ApmCrashAnalysis, made when the APM starts. */
    @Override
    public List<Component<?>> getComponents() {
        // These six types are exactly the ones create asks the container for, so any new get added
        // there needs a matching dependency here. alwaysEager makes the runtime create the
        // instance during Apm.start, so getInstance works without anything requesting the
        // component first.
        return Collections.singletonList(Component.builder(ApmCrashAnalysis.class)
                .add(Dependency.required(Context.class))
                .add(Dependency.required(ApmSession.class))
                .add(Dependency.required(StartupTime.class))
                .add(Dependency.required(Reporter.class))
                .add(Dependency.required(SettingProvider.class))
                .add(Dependency.required(Logger.class))
                .factory(ApmCrashAnalysis::create)
                .alwaysEager()
                .build());
    }
}

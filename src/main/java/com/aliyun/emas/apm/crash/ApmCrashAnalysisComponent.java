package com.aliyun.emas.apm.crash;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

/**
 * The crash analysis component that ApmOptions.Builder.addComponent names. Apm.start creates it
 * and registers its components on the APM's runtime, where Context, Application, ApmOptions,
 * Logger, ApmSession, Reporter, SettingProvider and Executor are there to depend on.
 */
public class ApmCrashAnalysisComponent implements ComponentRegistrar {

    @Override
    public List<Component<?>> getComponents() {
        // Crash analysis lists its components here.
        return Collections.emptyList();
    }
}

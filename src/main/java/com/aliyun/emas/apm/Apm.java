/*
 * Holds the APM's process-wide state and starts it. preStart stores the options, records the
 * process start time once and copies the user into UserInfo. start then builds one
 * ComponentRuntime from those options, a new settings controller, session and reporter, the
 * background executor and every component class the options name, and keeps it in runtime. Custom
 * keys, the user and the logger live in static fields that any thread may use before or after
 * start. start must come after preStart, and only its first successful call builds anything.
 */
package com.aliyun.emas.apm;

import android.app.Application;
import android.content.Context;

import com.aliyun.emas.apm.concurrent.ExecutorsRegistrar;
import com.aliyun.emas.apm.logger.Logger;
import com.aliyun.emas.apm.logger.LoggerLevel;
import com.aliyun.emas.apm.platforminfo.DefaultUserAgentPublisher;
import com.aliyun.emas.apm.report.Reporter;
import com.aliyun.emas.apm.settings.SettingProvider;
import com.aliyun.emas.apm.settings.SettingsController;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRuntime;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import unnamed.UserAgentComponentFactory;

/**
 * The APM: preStart keeps the options, start runs it once. Start fetches the remote settings and
 * builds the reporter and the components (ApmOptions' component classes are ComponentRegistrars)
 * on one component runtime.
 */
public final class Apm {
    public static final String SDK_VERSION = "1.0.0";

    /**
     * The same instance is registered as the runtime's Logger component, so setLoggerLevel also
     * changes what the components log.
     */
    static final Logger logger = new Logger();
    /**
     * Concurrent so setCustomKey may run on any thread while reports read the keys; as a
     * ConcurrentHashMap it rejects a null key or value with NullPointerException.
     */
    private static final Map<String, String> customKeys = new ConcurrentHashMap<>();
    private static ApmOptions options;
    private static StartupTime startupTime;
    /**
     * Null until start has built the runtime; start checks it so that a second call returns
     * without building again.
     */
    static ComponentRuntime runtime;

    private Apm() {
    }

    public static void setLoggerLevel(LoggerLevel level) {
        logger.setLevel(level);
    }

    /** Kept for the reports the components make. */
    public static void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public static Map<String, String> getCustomKeys() {
        // Returns a copy, so a report keeps the keys as they were when it read them, and later
        // puts do not change it.
        return new HashMap<>(customKeys);
    }

    public static void setUserId(String userId) {
        UserInfo.setUserId(userId);
    }

    public static void setUserNick(String userNick) {
        UserInfo.setUserNick(userNick);
    }

    /**
     * May be called more than once: the latest options replace earlier ones, but the start time is
     * taken on the first call only. A null user id or nick leaves whatever was set before. Options
     * given after start has built the runtime are stored here, but the runtime keeps the ones it
     * was built with.
     */
    public static synchronized void preStart(ApmOptions apmOptions) {
        options = apmOptions;
        if (startupTime == null) {
            startupTime = StartupTime.ofProcess();
        }
        if (apmOptions.getUserId() != null) {
            setUserId(apmOptions.getUserId());
        }
        if (apmOptions.getUserNick() != null) {
            setUserNick(apmOptions.getUserNick());
        }
    }

    public static synchronized void start() {
        // Without options there is nothing to build, so start logs and returns with no state
        // changed.
        if (options == null) {
            logger.e("apm start failed: preStart was not called.");
            return;
        }
        if (runtime != null) {
            logger.w("apm has already started.");
            return;
        }
        Application application = options.getApplication();
        SettingsController settings = new SettingsController(application, options, logger);
        ApmSession session = new ApmSession();
        // Runnable::run lets the runtime do its own work on the calling thread. The application is
        // registered under both Application and Context, and the settings controller under both
        // its own type and SettingProvider, so components may depend on either type.
        ComponentRuntime.Builder builder = ComponentRuntime.builder(Runnable::run)
                .addComponent(Component.of(application, Application.class, Context.class))
                .addComponent(Component.of(options, ApmOptions.class))
                .addComponent(Component.of(logger, Logger.class))
                .addComponent(Component.of(session, ApmSession.class))
                .addComponent(Component.of(startupTime, StartupTime.class))
                .addComponent(Component.of(settings, SettingsController.class, SettingProvider.class))
                .addComponent(Component.of(new ApmReporter(application, options, session, logger, startupTime), Reporter.class))
                .addComponent(Component.builder(DefaultUserAgentPublisher.class)
                        .factory(new UserAgentComponentFactory()).build())
                .addComponentRegistrar(new ExecutorsRegistrar());
        for (Class<?> component : options.getComponents()) {
            try {
                // The class is instantiated through its no-argument constructor and cast to
                // ComponentRegistrar. A class without such a constructor, one whose constructor
                // throws, or one that is not a registrar is logged and skipped, and the other
                // components still start.
                builder.addComponentRegistrar((ComponentRegistrar) component.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException | ClassCastException e) {
                logger.e("apm component " + component.getName() + " can not be created.", e);
            }
        }
        runtime = builder.build();
        // This must follow build, because the Executor component exists only in the built runtime;
        // it is ExecutorsRegistrar's single background thread.
        settings.setExecutor(runtime.get(Executor.class));
        settings.init();
        // Eager components such as ApmCrashAnalysis are created here, after the settings are set
        // up, so ApmCrashAnalysis.getInstance works only once start has reached this line.
        runtime.initializeEagerComponents(true);
        logger.d("apm started.");
    }
}

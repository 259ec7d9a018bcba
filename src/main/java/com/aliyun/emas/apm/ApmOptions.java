/*
 * Immutable options for starting the APM, made only through Builder. Each setter stores one value
 * and returns the builder for chaining, and build copies the values into a new ApmOptions.
 * Apm.preStart reads the user id and nick. Apm.start reads the application and the component
 * classes and hands the whole object to the settings controller, the reporter and the runtime.
 * Values that are never set stay null, and an unset component list is empty.
 */
package com.aliyun.emas.apm;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What the APM starts with: the app's key and secret, its Application, and the components to run. */
public final class ApmOptions {
    private final String appKey;
    private final String appSecret;
    private final String appRsaSecret;
    private final Application application;
    private final String channel;
    private final String userId;
    private final String userNick;
    private final List<Class<?>> components;

    private ApmOptions(Builder builder) {
        appKey = builder.appKey;
        appSecret = builder.appSecret;
        appRsaSecret = builder.appRsaSecret;
        application = builder.application;
        channel = builder.channel;
        userId = builder.userId;
        userNick = builder.userNick;
        // Copied and then wrapped, so adding to the builder after build, or building it again,
        // never changes options already made, and callers of getComponents cannot change the list.
        components = Collections.unmodifiableList(new ArrayList<>(builder.components));
    }

    /** The production servers; the environment is not switched (setEnvironment does nothing). */
    public boolean isOnline() {
        return true;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getAppRsaSecret() {
        return appRsaSecret;
    }

    public Application getApplication() {
        return application;
    }

    public String getChannel() {
        return channel;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserNick() {
        return userNick;
    }

    public List<Class<?>> getComponents() {
        return components;
    }

    /**
     * Holds no locks, so one builder should be filled on one thread.
     */
    public static final class Builder {
        private String appKey;
        private String appSecret;
        private String appRsaSecret;
        private Application application;
        private String channel;
        private String userId;
        private String userNick;
        /**
         * Kept in the order added. Apm.start creates the registrars in this order, and a class
         * added twice is instantiated twice.
         */
        private final List<Class<?>> components = new ArrayList<>();

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public Builder setAppRsaSecret(String appRsaSecret) {
            this.appRsaSecret = appRsaSecret;
            return this;
        }

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setUserNick(String userNick) {
            this.userNick = userNick;
            return this;
        }

        /** A component class is a ComponentRegistrar with a public no-argument constructor. */
        public Builder addComponent(Class<?> component) {
            // The class is not checked here. A wrong one is found only when Apm.start tries to
            // create it, and it is then logged and skipped.
            components.add(component);
            return this;
        }

        /**
         * Nothing is checked, so build never fails, even with no application or key set.
         */
        public ApmOptions build() {
            return new ApmOptions(this);
        }
    }
}

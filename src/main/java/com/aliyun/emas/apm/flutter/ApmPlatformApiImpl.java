/*
 * Handles the core APM calls that arrive from Flutter. start turns the options message into an
 * ApmOptions, built with the stored Application, and then starts the SDK. The user and custom-key
 * setters forward straight to static Apm calls. The Application is set once in the constructor and
 * reused by every start call.
 */
package com.aliyun.emas.apm.flutter;

import android.app.Application;
import android.text.TextUtils;

import com.aliyun.emas.apm.Apm;
import com.aliyun.emas.apm.ApmOptions;
import com.aliyun.emas.apm.crash.ApmCrashAnalysisComponent;

import java.util.List;

public class ApmPlatformApiImpl implements GeneratedApmPlatformApi.ApmPlatformApi {

    private final Application application;

    public ApmPlatformApiImpl(Application application) {
        this.application = application;
    }

    @Override
    public void setCustomProperties(List<GeneratedApmPlatformApi.CustomKeyValueMessage> properties) {
        for (GeneratedApmPlatformApi.CustomKeyValueMessage property : properties) {
            setCustomProperty(property);
        }
    }

    @Override
    public void setCustomProperty(GeneratedApmPlatformApi.CustomKeyValueMessage property){
        // Entries whose value is null are dropped without any SDK call.
        if (property.getValue() != null) {
            Apm.setCustomKey(property.getKey(), property.getValue());
        }
    }

    @Override
    public void setUserId(String userId){
        Apm.setUserId(userId);
    }

    @Override
    public void setUserNick(String userNick){
        Apm.setUserNick(userNick);
    }

    @Override
    public void start(GeneratedApmPlatformApi.ApmOptionsMessage apmOptionsMessage) {
        // App key and secret are always set. The optional fields below are added only when
        // TextUtils.isEmpty is false, so null and empty strings are both skipped and the builder's
        // defaults stay in place.
        ApmOptions.Builder builder = new ApmOptions.Builder()
                .setAppKey(apmOptionsMessage.getAppKey())
                .setAppSecret(apmOptionsMessage.getAppSecret())
                .setApplication(application);
        if(!TextUtils.isEmpty(apmOptionsMessage.getChannel())) {
            builder.setChannel(apmOptionsMessage.getChannel());
        }

        if(!TextUtils.isEmpty(apmOptionsMessage.getAppRsaSecret())) {
            builder.setAppRsaSecret(apmOptionsMessage.getAppRsaSecret());
        }

        if(!TextUtils.isEmpty(apmOptionsMessage.getUserId())) {
            builder.setUserId(apmOptionsMessage.getUserId());
        }

        if(!TextUtils.isEmpty(apmOptionsMessage.getUserNick())) {
            builder.setUserNick(apmOptionsMessage.getUserNick());
        }

        List<String> components = apmOptionsMessage.getComponents();
        if(components != null) {
            for (String component : components) {
                // Only the name crashAnalysis is recognised and other names are ignored. Each
                // matching entry calls addComponent once.
                if (component != null && TextUtils.equals("crashAnalysis", component)) {
                    builder.addComponent(ApmCrashAnalysisComponent.class);
                }
            }
        }

        // preStart receives the built options before start runs, and every start message makes the
        // two calls in this order.
        Apm.preStart(builder.build());
        Apm.start();
    }
}

/*
 * Connects the Flutter engine to the native APM SDK. When the plugin is attached, it registers
 * three message handlers on the engine's binary messenger: one for core APM calls, one for crash
 * reporting and one for SDK configuration.
 */
package com.aliyun.emas.apm.flutter;

import android.app.Application;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class AlicloudApmPlugin implements FlutterPlugin {

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        // The application context is cast to Application because the core APM handler stores it
        // and passes it into the start options.
        Application application = (Application) binding.getApplicationContext();
        GeneratedApmPlatformApi.ApmPlatformApi.setup(binding.getBinaryMessenger(), new ApmPlatformApiImpl(application));
        GeneratedCrashAnalysisPlatformApi.CrashAnalysisPlatformApi.setup(binding.getBinaryMessenger(), new CrashAnalysisPlatformApiImpl());
        GeneratedApmConfigurationPlatformApi.ApmConfigurationPlatformApi.setup(binding.getBinaryMessenger(), new ApmConfigurationPlatformApiImpl());
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
    }

}

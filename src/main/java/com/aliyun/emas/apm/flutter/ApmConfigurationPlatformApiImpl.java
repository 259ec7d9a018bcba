/*
 * Receives configuration calls from Flutter and applies them to the native APM SDK, translating
 * the Flutter-side logger level enum into the SDK's own LoggerLevel.
 */
package com.aliyun.emas.apm.flutter;

import com.aliyun.emas.apm.Apm;
import com.aliyun.emas.apm.logger.LoggerLevel;

public class ApmConfigurationPlatformApiImpl implements
        GeneratedApmConfigurationPlatformApi.ApmConfigurationPlatformApi {

    @Override
    public void setEnvironment(GeneratedApmConfigurationPlatformApi.ApmEnvironment environment) {
    }

    @Override
    public void setLoggerLevel(GeneratedApmConfigurationPlatformApi.ApmLoggerLevel apmLoggerLevel) {
        // INFO is the fallback value. NOTICE and INFO match no case and keep it, while WARNING
        // maps to the SDK's WARN.
        LoggerLevel loggerLevel = LoggerLevel.INFO;
        switch (apmLoggerLevel) {
            case ERROR:
                loggerLevel = LoggerLevel.ERROR;
                break;
            case WARNING:
                loggerLevel = LoggerLevel.WARN;
                break;
            case DEBUG:
                loggerLevel = LoggerLevel.DEBUG;
                break;
            default:
                break;
        }
        Apm.setLoggerLevel(loggerLevel);
    }
}

/*
 * Forwards crash-analysis calls from Flutter to the ApmCrashAnalysis singleton. log passes text
 * through unchanged. recordException uses the SDK builders to convert a Dart exception message,
 * with its list of frame messages, into the SDK's ExceptionModel and StackFrame objects.
 */
package com.aliyun.emas.apm.flutter;

import com.aliyun.emas.apm.crash.ApmCrashAnalysis;
import com.aliyun.emas.apm.crash.ExceptionModel;
import com.aliyun.emas.apm.crash.SourceLanguage;
import com.aliyun.emas.apm.crash.StackFrame;

import java.util.ArrayList;
import java.util.List;

public class CrashAnalysisPlatformApiImpl implements GeneratedCrashAnalysisPlatformApi.CrashAnalysisPlatformApi {

    public CrashAnalysisPlatformApiImpl() {
    }

    /**
     * Copies each frame field into a StackFrame builder only when it is non-null, so missing
     * fields keep the builder's defaults. The line number is narrowed with intValue, so a line
     * value of 42 becomes the int 42.
     */
    private StackFrame getStackFrame(GeneratedCrashAnalysisPlatformApi.StackFrameMessage messageStackFrame){
        StackFrame.Builder builder = new StackFrame.Builder();
        if(messageStackFrame.getAddress() != null) {
            builder.setAddress(messageStackFrame.getAddress());
        }
        if(messageStackFrame.getFile() != null) {
            builder.setFile(messageStackFrame.getFile());
        }
        if(messageStackFrame.getLibrary() != null) {
            builder.setLibrary(messageStackFrame.getLibrary());
        }
        if(messageStackFrame.getLine() != null) {
            builder.setLine(messageStackFrame.getLine().intValue());
        }
        if(messageStackFrame.getSymbol() != null) {
            builder.setSymbol(messageStackFrame.getSymbol());
        }
        return builder.build();
    }

    @Override
    public void log(String message) {
        ApmCrashAnalysis.getInstance().log(message);
    }

    @Override
    public void recordException(GeneratedCrashAnalysisPlatformApi.ExceptionModelMessage exceptionModel) {
        // Only exceptions tagged DART are recorded. Any other language value, including null,
        // returns without a call to the SDK.
        if(exceptionModel.getLanguage() == GeneratedCrashAnalysisPlatformApi.FlutterSourceLanguage.DART) {
            List<StackFrame> stackTrace = new ArrayList<>();
            if(exceptionModel.getStackTrace() != null) {
                for (GeneratedCrashAnalysisPlatformApi.StackFrameMessage stackFrame : exceptionModel.getStackTrace()) {
                    stackTrace.add(getStackFrame(stackFrame));
                }
            }
            // The three flags are nullable on the message. Boolean.TRUE.equals turns null into
            // false, so only an explicit true sets custom, quitApp or urgent.
            ExceptionModel.Builder exception = new ExceptionModel.Builder()
                    .setName(exceptionModel.getName())
                    .setReason(exceptionModel.getReason())
                    .setCustom(Boolean.TRUE.equals(exceptionModel.getCustom()))
                    .setQuitApp(Boolean.TRUE.equals(exceptionModel.getQuitApp()))
                    .setUrgent(Boolean.TRUE.equals(exceptionModel.getUrgent()))
                    .setSourceLanguage(SourceLanguage.Dart);
            // The stack trace is attached only when at least one frame was converted. A null or
            // empty frame list leaves it off the model.
            if(!stackTrace.isEmpty()) {
                exception.setStackTrace(stackTrace);
            }
            ApmCrashAnalysis.getInstance().recordException(exception.build());
        }
    }

    @Override
    public void recordInternalProperty(String key, Object value) {
    }
}

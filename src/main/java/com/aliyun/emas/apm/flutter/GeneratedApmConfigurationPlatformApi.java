/*
 * Defines the message channel contract for SDK configuration calls from Flutter: two enums that
 * travel as integer indexes, the handler interface, and setup. setup binds one BasicMessageChannel
 * per method using the standard codec. Each handler takes its single argument from the incoming
 * list and calls the interface. It then replies with a one-element list holding null on success,
 * or with the three-element error list built by wrapError.
 */
package com.aliyun.emas.apm.flutter;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;

/**
 * Generated class from Pigeon.
 */

@SuppressWarnings({"unused", "unchecked", "CodeBlock2Expr", "RedundantSuppression"})
public class GeneratedApmConfigurationPlatformApi {

    // Builds the error reply as a fixed three-entry list. A FlutterError contributes its code,
    // message and details. Any other Throwable contributes its toString text, its simple class
    // name, and a string joining the cause with the full stack trace; an IllegalStateException,
    // for example, puts IllegalStateException in the second slot.
    public static ArrayList<Object> wrapError(Throwable exception) {
        ArrayList<Object> errorList = new ArrayList<>(3);
        if (exception instanceof FlutterError) {
            FlutterError error = (FlutterError) exception;
            errorList.add(error.code);
            errorList.add(error.getMessage());
            errorList.add(error.details);
        } else {
            errorList.add(exception.toString());
            errorList.add(exception.getClass().getSimpleName());
            errorList.add(
                    "Cause: "
                            + exception.getCause()
                            + ", Stacktrace: "
                            + Log.getStackTraceString(exception));
        }
        return errorList;
    }

    // Each constant's index matches its declaration position. This matters because incoming
    // messages decode the index through values(), so reordering the constants would change which
    // value a given integer selects.
    public enum ApmEnvironment {
        PRE(0),
        PRODUCTION(1);

        final int index;

        private ApmEnvironment(final int index) {
            this.index = index;
        }
    }

    // The same ordering rule applies here: an incoming 4 resolves to DEBUG and a 2 to NOTICE
    // through values().
    public enum ApmLoggerLevel {
        ERROR(0),
        WARNING(1),
        NOTICE(2),
        INFO(3),
        DEBUG(4);

        final int index;

        private ApmLoggerLevel(final int index) {
            this.index = index;
        }
    }

    /**
     * Error class for passing custom error details to Flutter.
     */
    public static class FlutterError extends RuntimeException {

        /**
         * The error code.
         */
        public final String code;

        /**
         * The error details.  Must be a datatype supported by the api codec.
         */
        public final Object details;

        /**
         * The code goes into its own field, while the message is handed to RuntimeException;
         * wrapError later reads it back with getMessage.
         */
        public FlutterError(@NonNull String code, @Nullable String message, @Nullable Object details) {
            super(message);
            this.code = code;
            this.details = details;
        }
    }

    /**
     * Generated interface from Pigeon that represents a handler of messages from Flutter.
     */
    public interface ApmConfigurationPlatformApi {
        void setLoggerLevel(@Nullable ApmLoggerLevel level);

        void setEnvironment(@Nullable ApmEnvironment environment);

        /**
         * The codec used by ApmConfigurationPlatformApi.
         */
        static MessageCodec<Object> getCodec() {
            // A new StandardMessageCodec is created on each call. No custom types pass through
            // this API, only integer enum indexes.
            return new StandardMessageCodec();
        }

        /**
         * Sets up an instance of `ApmConfigurationPlatformApi` to handle messages through the `binaryMessenger`.
         */
        static void setup(BinaryMessenger binaryMessenger, ApmConfigurationPlatformApi api) {
            {
                BasicMessageChannel<Object> channel =
                        new BasicMessageChannel<>(
                                binaryMessenger, "dev.flutter.pigeon.alicloud_apm.ApmConfigurationPlatformApi.setLoggerLevel", getCodec());
                // With a null api the handler is cleared instead, which removes the native
                // handling for this channel.
                if (api != null) {
                    channel.setMessageHandler(
                            (message, reply) -> {
                                ArrayList<Object> wrapped = new ArrayList<>();
                                ArrayList<Object> args = (ArrayList<Object>) message;
                                // The enum is sent as its integer index. Null stays null;
                                // otherwise the index selects the constant through values(), so 1
                                // gives WARNING.
                                ApmLoggerLevel levelArg = (args.get(0) == null) ? null : ApmLoggerLevel.values()[(int) args.get(0)];
                                try {
                                    api.setLoggerLevel(levelArg);
                                    // Success is signalled by a one-element list whose only entry
                                    // is null, which sets it apart from the three-entry error
                                    // list.
                                    wrapped.add(0, null);
                                } catch (Throwable exception) {
                                    wrapped = wrapError(exception);
                                }
                                reply.reply(wrapped);
                            });
                } else {
                    channel.setMessageHandler(null);
                }
            }
            {
                BasicMessageChannel<Object> channel =
                        new BasicMessageChannel<>(
                                binaryMessenger, "dev.flutter.pigeon.alicloud_apm.ApmConfigurationPlatformApi.setEnvironment", getCodec());
                if (api != null) {
                    channel.setMessageHandler(
                            (message, reply) -> {
                                ArrayList<Object> wrapped = new ArrayList<>();
                                ArrayList<Object> args = (ArrayList<Object>) message;
                                // Decoded the same way as the logger level: 0 gives PRE and 1
                                // gives PRODUCTION.
                                ApmEnvironment environmentArg = (args.get(0) == null) ? null : ApmEnvironment.values()[(int) args.get(0)];
                                try {
                                    api.setEnvironment(environmentArg);
                                    wrapped.add(0, null);
                                } catch (Throwable exception) {
                                    wrapped = wrapError(exception);
                                }
                                reply.reply(wrapped);
                            });
                } else {
                    channel.setMessageHandler(null);
                }
            }
        }
    }
}

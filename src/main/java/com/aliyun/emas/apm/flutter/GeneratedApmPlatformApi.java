/*
 * Defines the message channel contract for the core APM calls from Flutter. Two data classes,
 * ApmOptionsMessage and CustomKeyValueMessage, convert to and from positional lists.
 * ApmPlatformApiCodec extends the standard codec so that each of them travels as a tag byte
 * followed by that list. setup binds one BasicMessageChannel per interface method. Each handler
 * casts the decoded arguments and calls the implementation, then replies with a one-element null
 * list on success or with the error list from wrapError on failure.
 */
package com.aliyun.emas.apm.flutter;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Generated class from Pigeon.
 */

@SuppressWarnings({"unused", "unchecked", "CodeBlock2Expr", "RedundantSuppression"})
public class GeneratedApmPlatformApi {

    // Error replies always have three entries so the receiver can read them by position. A
    // FlutterError gives code, message and details. Other throwables give their toString text,
    // their simple class name, and a text holding the cause and the stack trace from
    // Log.getStackTraceString.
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
         * The message is stored by RuntimeException, so wrapError reads it with getMessage, while
         * code and details stay in the public fields.
         */
        public FlutterError(@NonNull String code, @Nullable String message, @Nullable Object details) {
            super(message);
            this.code = code;
            this.details = details;
        }
    }

    /**
     * Generated class from Pigeon that represents data sent in messages.
     */
    public static final class ApmOptionsMessage {
        /**
         * Required field. The setter rejects null, so an instance built through the Builder or
         * fromList holds a key once construction returns.
         */
        private @NonNull String appKey;

        public @NonNull String getAppKey() {
            return appKey;
        }

        public void setAppKey(@NonNull String setterArg) {
            // Throwing here is what enforces the non-null contract at runtime, since the
            // annotation alone does not stop a null.
            if (setterArg == null) {
                throw new IllegalStateException("Nonnull field \"appKey\" is null.");
            }
            this.appKey = setterArg;
        }

        /**
         * Required like appKey: a missing secret makes build or fromList throw
         * IllegalStateException.
         */
        private @NonNull String appSecret;

        public @NonNull String getAppSecret() {
            return appSecret;
        }

        public void setAppSecret(@NonNull String setterArg) {
            if (setterArg == null) {
                throw new IllegalStateException("Nonnull field \"appSecret\" is null.");
            }
            this.appSecret = setterArg;
        }

        /**
         * The optional fields from here down accept null without checks. ApmPlatformApiImpl.start
         * skips them when they are null or empty.
         */
        private @Nullable String appRsaSecret;

        public @Nullable String getAppRsaSecret() {
            return appRsaSecret;
        }

        public void setAppRsaSecret(@Nullable String setterArg) {
            this.appRsaSecret = setterArg;
        }

        /**
         * appGroupId takes position 3 in the list encoding used by toList and fromList.
         */
        private @Nullable String appGroupId;

        public @Nullable String getAppGroupId() {
            return appGroupId;
        }

        public void setAppGroupId(@Nullable String setterArg) {
            this.appGroupId = setterArg;
        }

        private @Nullable String channel;

        public @Nullable String getChannel() {
            return channel;
        }

        public void setChannel(@Nullable String setterArg) {
            this.channel = setterArg;
        }

        private @Nullable String userNick;

        public @Nullable String getUserNick() {
            return userNick;
        }

        public void setUserNick(@Nullable String setterArg) {
            this.userNick = setterArg;
        }

        private @Nullable String userId;

        public @Nullable String getUserId() {
            return userId;
        }

        public void setUserId(@Nullable String setterArg) {
            this.userId = setterArg;
        }

        /**
         * The list of component names is required as a whole, but its elements may still be null;
         * the start handler checks each one.
         */
        private @NonNull List<String> components;

        public @NonNull List<String> getComponents() {
            return components;
        }

        public void setComponents(@NonNull List<String> setterArg) {
            if (setterArg == null) {
                throw new IllegalStateException("Nonnull field \"components\" is null.");
            }
            this.components = setterArg;
        }

        /**
         * The Builder's fields are all nullable and unchecked. Validation happens only in build,
         * where the message's setters throw IllegalStateException for a missing appKey, appSecret
         * or components.
         */
        public static final class Builder {

            private @Nullable String appKey;

            public @NonNull Builder setAppKey(@NonNull String setterArg) {
                this.appKey = setterArg;
                return this;
            }

            private @Nullable String appSecret;

            public @NonNull Builder setAppSecret(@NonNull String setterArg) {
                this.appSecret = setterArg;
                return this;
            }

            private @Nullable String appRsaSecret;

            public @NonNull Builder setAppRsaSecret(@Nullable String setterArg) {
                this.appRsaSecret = setterArg;
                return this;
            }

            private @Nullable String appGroupId;

            public @NonNull Builder setAppGroupId(@Nullable String setterArg) {
                this.appGroupId = setterArg;
                return this;
            }

            private @Nullable String channel;

            public @NonNull Builder setChannel(@Nullable String setterArg) {
                this.channel = setterArg;
                return this;
            }

            private @Nullable String userNick;

            public @NonNull Builder setUserNick(@Nullable String setterArg) {
                this.userNick = setterArg;
                return this;
            }

            private @Nullable String userId;

            public @NonNull Builder setUserId(@Nullable String setterArg) {
                this.userId = setterArg;
                return this;
            }

            private @Nullable List<String> components;

            public @NonNull Builder setComponents(@NonNull List<String> setterArg) {
                this.components = setterArg;
                return this;
            }

            /**
             * Copies each field through the message's setters in declaration order. The first
             * missing required value, checked as appKey, then appSecret, then components, decides
             * which exception text is thrown.
             */
            public @NonNull ApmOptionsMessage build() {
                ApmOptionsMessage pigeonReturn = new ApmOptionsMessage();
                pigeonReturn.setAppKey(appKey);
                pigeonReturn.setAppSecret(appSecret);
                pigeonReturn.setAppRsaSecret(appRsaSecret);
                pigeonReturn.setAppGroupId(appGroupId);
                pigeonReturn.setChannel(channel);
                pigeonReturn.setUserNick(userNick);
                pigeonReturn.setUserId(userId);
                pigeonReturn.setComponents(components);
                return pigeonReturn;
            }
        }

        @NonNull
        public ArrayList<Object> toList() {
            // The position order here, appKey at 0 through components at 7, is the wire format.
            // fromList reads the same positions, so adding or moving a field means changing both.
            ArrayList<Object> toListResult = new ArrayList<>(8);
            toListResult.add(appKey);
            toListResult.add(appSecret);
            toListResult.add(appRsaSecret);
            toListResult.add(appGroupId);
            toListResult.add(channel);
            toListResult.add(userNick);
            toListResult.add(userId);
            toListResult.add(components);
            return toListResult;
        }

        /**
         * Reads the positional list produced by toList. A null at index 0, 1 or 7 throws
         * IllegalStateException, and a list shorter than eight entries throws from get.
         */
        public static @NonNull ApmOptionsMessage fromList(@NonNull ArrayList<Object> list) {
            ApmOptionsMessage pigeonResult = new ApmOptionsMessage();
            pigeonResult.setAppKey((String) list.get(0));
            pigeonResult.setAppSecret((String) list.get(1));
            pigeonResult.setAppRsaSecret((String) list.get(2));
            pigeonResult.setAppGroupId((String) list.get(3));
            pigeonResult.setChannel((String) list.get(4));
            pigeonResult.setUserNick((String) list.get(5));
            pigeonResult.setUserId((String) list.get(6));
            pigeonResult.setComponents((List<String>) list.get(7));
            return pigeonResult;
        }
    }

    /**
     * Generated class from Pigeon that represents data sent in messages.
     */
    public static final class CustomKeyValueMessage {
        /**
         * Required key: setKey rejects null, so build and fromList throw when the key is absent.
         */
        private @NonNull String key;

        public @NonNull String getKey() {
            return key;
        }

        public void setKey(@NonNull String setterArg) {
            if (setterArg == null) {
                throw new IllegalStateException("Nonnull field \"key\" is null.");
            }
            this.key = setterArg;
        }

        /**
         * The value may be null. ApmPlatformApiImpl skips such entries instead of forwarding them.
         */
        private @Nullable String value;

        public @Nullable String getValue() {
            return value;
        }

        public void setValue(@Nullable String setterArg) {
            this.value = setterArg;
        }

        public static final class Builder {

            private @Nullable String key;

            public @NonNull Builder setKey(@NonNull String setterArg) {
                this.key = setterArg;
                return this;
            }

            private @Nullable String value;

            public @NonNull Builder setValue(@Nullable String setterArg) {
                this.value = setterArg;
                return this;
            }

            /**
             * Only the key is validated, so a Builder with no value yields a message whose value
             * is null.
             */
            public @NonNull CustomKeyValueMessage build() {
                CustomKeyValueMessage pigeonReturn = new CustomKeyValueMessage();
                pigeonReturn.setKey(key);
                pigeonReturn.setValue(value);
                return pigeonReturn;
            }
        }

        @NonNull
        public ArrayList<Object> toList() {
            // The key goes at position 0 and the value at 1, and fromList reads the same two
            // positions.
            ArrayList<Object> toListResult = new ArrayList<>(2);
            toListResult.add(key);
            toListResult.add(value);
            return toListResult;
        }

        public static @NonNull CustomKeyValueMessage fromList(@NonNull ArrayList<Object> list) {
            CustomKeyValueMessage pigeonResult = new CustomKeyValueMessage();
            pigeonResult.setKey((String) list.get(0));
            pigeonResult.setValue((String) list.get(1));
            return pigeonResult;
        }
    }

    // Extends the standard codec with two custom type tags so the two message classes can cross
    // the channel. Every other value uses the standard encoding unchanged.
    public static class ApmPlatformApiCodec extends StandardMessageCodec {
        /**
         * getCodec returns this one shared instance, and the private constructor stops other
         * instances from being made.
         */
        public static final ApmPlatformApiCodec INSTANCE = new ApmPlatformApiCodec();

        private ApmPlatformApiCodec() {
        }

        @Override
        public Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
            // Tag 128 means an ApmOptionsMessage and tag 129 a CustomKeyValueMessage. The payload
            // after the tag is read as a standard list and rebuilt with fromList. Other tags fall
            // through to the standard decoder.
            switch (type) {
                case (byte) 128:
                    return ApmOptionsMessage.fromList((ArrayList<Object>) readValue(buffer));
                case (byte) 129:
                    return CustomKeyValueMessage.fromList((ArrayList<Object>) readValue(buffer));
                default:
                    return super.readValueOfType(type, buffer);
            }
        }

        @Override
        public void writeValue(@NonNull ByteArrayOutputStream stream, Object value) {
            // Writes the tag byte first, then recurses on the object's list form, which the
            // superclass encodes as an ordinary list. These tags must match the ones
            // readValueOfType checks.
            if (value instanceof ApmOptionsMessage) {
                stream.write(128);
                writeValue(stream, ((ApmOptionsMessage) value).toList());
            } else if (value instanceof CustomKeyValueMessage) {
                stream.write(129);
                writeValue(stream, ((CustomKeyValueMessage) value).toList());
            } else {
                super.writeValue(stream, value);
            }
        }
    }

    /**
     * Generated interface from Pigeon that represents a handler of messages from Flutter.
     */
    public interface ApmPlatformApi {
        void start(@NonNull ApmOptionsMessage options);

        void setUserNick(@NonNull String userNick);

        void setUserId(@NonNull String userId);

        void setCustomProperty(@NonNull CustomKeyValueMessage customKeyValue);

        void setCustomProperties(@NonNull List<CustomKeyValueMessage> customKeyValues);

        /**
         * The codec used by ApmPlatformApi.
         */
        static MessageCodec<Object> getCodec() {
            // All handlers in setup share this codec, so ApmOptionsMessage and
            // CustomKeyValueMessage arguments decode into objects rather than raw lists.
            return ApmPlatformApiCodec.INSTANCE;
        }

        /**
         * Sets up an instance of `ApmPlatformApi` to handle messages through the `binaryMessenger`.
         */
        static void setup(BinaryMessenger binaryMessenger, ApmPlatformApi api) {
            {
                BasicMessageChannel<Object> channel =
                        new BasicMessageChannel<>(
                                binaryMessenger, "dev.flutter.pigeon.alicloud_apm.ApmPlatformApi.start", getCodec());
                // Passing a null api clears the handler on each channel instead, so setup with
                // null unregisters every method of this API.
                if (api != null) {
                    channel.setMessageHandler(
                            (message, reply) -> {
                                ArrayList<Object> wrapped = new ArrayList<>();
                                // Arguments arrive as a list with one entry per parameter.
                                // Position 0 is already an ApmOptionsMessage here because the
                                // codec decoded tag 128.
                                ArrayList<Object> args = (ArrayList<Object>) message;
                                ApmOptionsMessage optionsArg = (ApmOptionsMessage) args.get(0);
                                try {
                                    api.start(optionsArg);
                                    // This line is reached only if start returns normally. Any
                                    // Throwable thrown by the implementation is caught and sent
                                    // back as the three-entry error list.
                                    wrapped.add(0, null);
                                } catch (Throwable exception) {
                                    wrapped = wrapError(exception);
                                }
                                // Exactly one reply is sent per message, on both the success path
                                // and the error path.
                                reply.reply(wrapped);
                            });
                } else {
                    channel.setMessageHandler(null);
                }
            }
            {
                BasicMessageChannel<Object> channel =
                        new BasicMessageChannel<>(
                                binaryMessenger, "dev.flutter.pigeon.alicloud_apm.ApmPlatformApi.setUserNick", getCodec());
                if (api != null) {
                    channel.setMessageHandler(
                            (message, reply) -> {
                                ArrayList<Object> wrapped = new ArrayList<>();
                                ArrayList<Object> args = (ArrayList<Object>) message;
                                // Plain strings need no custom tag and are cast straight from the
                                // decoded list.
                                String userNickArg = (String) args.get(0);
                                try {
                                    api.setUserNick(userNickArg);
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
                                binaryMessenger, "dev.flutter.pigeon.alicloud_apm.ApmPlatformApi.setUserId", getCodec());
                if (api != null) {
                    channel.setMessageHandler(
                            (message, reply) -> {
                                ArrayList<Object> wrapped = new ArrayList<>();
                                ArrayList<Object> args = (ArrayList<Object>) message;
                                // No emptiness check is made here; the string is handed to the
                                // implementation as received.
                                String userIdArg = (String) args.get(0);
                                try {
                                    api.setUserId(userIdArg);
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
                                binaryMessenger, "dev.flutter.pigeon.alicloud_apm.ApmPlatformApi.setCustomProperty", getCodec());
                if (api != null) {
                    channel.setMessageHandler(
                            (message, reply) -> {
                                ArrayList<Object> wrapped = new ArrayList<>();
                                ArrayList<Object> args = (ArrayList<Object>) message;
                                // The codec has already turned this argument into a
                                // CustomKeyValueMessage through tag 129 before the handler runs.
                                CustomKeyValueMessage customKeyValueArg = (CustomKeyValueMessage) args.get(0);
                                try {
                                    api.setCustomProperty(customKeyValueArg);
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
                                binaryMessenger, "dev.flutter.pigeon.alicloud_apm.ApmPlatformApi.setCustomProperties", getCodec());
                if (api != null) {
                    channel.setMessageHandler(
                            (message, reply) -> {
                                ArrayList<Object> wrapped = new ArrayList<>();
                                ArrayList<Object> args = (ArrayList<Object>) message;
                                // The list itself is standard-encoded while each element carries
                                // tag 129, so the codec yields a list of CustomKeyValueMessage
                                // objects.
                                List<CustomKeyValueMessage> customKeyValuesArg = (List<CustomKeyValueMessage>) args.get(0);
                                try {
                                    api.setCustomProperties(customKeyValuesArg);
                                    // The reply is sent after the whole list has been forwarded. A
                                    // Throwable on any element stops the implementation's loop and
                                    // produces the error reply.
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

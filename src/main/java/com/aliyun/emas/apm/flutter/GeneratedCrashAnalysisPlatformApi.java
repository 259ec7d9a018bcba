/*
 * Carries crash reports and log calls from Dart to Android over Flutter message channels. setup
 * registers one handler per channel name for log, recordException and recordInternalProperty. Each
 * handler unpacks the argument list decoded by CrashAnalysisPlatformApiCodec, calls the matching
 * method of a supplied CrashAnalysisPlatformApi, and replies with either a one-element list
 * holding null or a three-element error list from wrapError. The codec turns StackFrameMessage and
 * ExceptionModelMessage into and out of positional lists behind custom type bytes, so both sides
 * must agree on field order. The stack trace inside an ExceptionModelMessage holds
 * StackFrameMessage values, which the codec encodes recursively.
 */
package com.aliyun.emas.apm.flutter;

import android.util.Log;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the message types, codec, API interface and error helpers as nested static members, so
 * callers only need this one outer class.
 */
public class GeneratedCrashAnalysisPlatformApi {
  /**
   * Source language of a reported exception, sent over the channel by its index.
   */
  public enum FlutterSourceLanguage {
    /**
     * Indexes run from 0 to 5 in declaration order. ExceptionModelMessage.fromList relies on this
     * because it looks constants up by position with values()[index], not by reading the index
     * field, so reordering constants would change how received values decode.
     */
    UNKNOWN(0),
    CSHARP(1),
    LUA(2),
    OBJECTIVE_C(3),
    SWIFT(4),
    DART(5);

    /**
     * Wire value written by ExceptionModelMessage.toList; for example, DART is sent as 5.
     */
    final int index;
    private FlutterSourceLanguage(final int index) {
      this.index = index;
    }
  }

  /**
   * Represents a stack frame sent in messages.
   */
  public static final class StackFrameMessage {
    /**
     * Every field of a stack frame may be null; neither the setters nor fromList reject null here.
     */
    private Long address;
    public Long getAddress() {
      return address;
    }

    public void setAddress(Long setterArg) {
      this.address = setterArg;
    }

    private String file;
    public String getFile() {
      return file;
    }

    public void setFile(String setterArg) {
      this.file = setterArg;
    }

    private String library;
    public String getLibrary() {
      return library;
    }

    public void setLibrary(String setterArg) {
      this.library = setterArg;
    }

    private Long line;
    public Long getLine() {
      return line;
    }

    public void setLine(Long setterArg) {
      this.line = setterArg;
    }

    private String symbol;
    public String getSymbol() {
      return symbol;
    }

    public void setSymbol(String setterArg) {
      this.symbol = setterArg;
    }

    public static final class Builder {
      private Long address;
      public Builder setAddress(Long setterArg) {
        this.address = setterArg;
        return this;
      }
      private String file;
      public Builder setFile(String setterArg) {
        this.file = setterArg;
        return this;
      }
      private String library;
      public Builder setLibrary(String setterArg) {
        this.library = setterArg;
        return this;
      }
      private Long line;
      public Builder setLine(Long setterArg) {
        this.line = setterArg;
        return this;
      }
      private String symbol;
      public Builder setSymbol(String setterArg) {
        this.symbol = setterArg;
        return this;
      }
      public StackFrameMessage build() {
        StackFrameMessage pigeonReturn = new StackFrameMessage();
        pigeonReturn.setAddress(address);
        pigeonReturn.setFile(file);
        pigeonReturn.setLibrary(library);
        pigeonReturn.setLine(line);
        pigeonReturn.setSymbol(symbol);
        return pigeonReturn;
      }
    }

    /**
     * Positions are symbol, file, line, library, address, which is not the order the fields are
     * declared in. fromList reads the same positions, and the Dart side must use them too.
     */
    public ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(5);
      toListResult.add(symbol);
      toListResult.add(file);
      toListResult.add(line);
      toListResult.add(library);
      toListResult.add(address);
      return toListResult;
    }

    public static StackFrameMessage fromList(ArrayList<Object> list) {
      StackFrameMessage fromListResult = new StackFrameMessage();
      Object symbol = list.get(0);
      fromListResult.setSymbol((String)symbol);
      Object file = list.get(1);
      fromListResult.setFile((String)file);
      Object line = list.get(2);
      // The standard codec may decode a small number as Integer, so both branches are promoted to
      // long and then boxed. For example, a line of 42 arriving as Integer is stored as Long 42,
      // while null stays null.
      fromListResult.setLine(line == null ? null : line instanceof Integer ? (Integer)line : (Long)line);
      Object library = list.get(3);
      fromListResult.setLibrary((String)library);
      Object address = list.get(4);
      // Uses the same Integer-or-Long widening as line, so addresses that fit in 32 bits still
      // come back as Long.
      fromListResult.setAddress(address == null ? null : address instanceof Integer ? (Integer)address : (Long)address);
      return fromListResult;
    }
  }

  /**
   * Represents an exception report sent in messages.
   */
  public static final class ExceptionModelMessage {
    private String buildId;
    public String getBuildId() {
      return buildId;
    }

    public void setBuildId(String setterArg) {
      this.buildId = setterArg;
    }

    private Boolean custom;
    public Boolean getCustom() {
      return custom;
    }

    public void setCustom(Boolean setterArg) {
      this.custom = setterArg;
    }

    private FlutterSourceLanguage language;
    public FlutterSourceLanguage getLanguage() {
      return language;
    }

    public void setLanguage(FlutterSourceLanguage setterArg) {
      // language, name and reason are required, and their setters throw IllegalStateException on
      // null. As a result, both build() and fromList fail when any of the three is missing.
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"language\" is null.");
      }
      this.language = setterArg;
    }

    private List<String> loadingUnits;
    public List<String> getLoadingUnits() {
      return loadingUnits;
    }

    public void setLoadingUnits(List<String> setterArg) {
      this.loadingUnits = setterArg;
    }

    private String name;
    public String getName() {
      return name;
    }

    public void setName(String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"name\" is null.");
      }
      this.name = setterArg;
    }

    private Boolean quitApp;
    public Boolean getQuitApp() {
      return quitApp;
    }

    public void setQuitApp(Boolean setterArg) {
      this.quitApp = setterArg;
    }

    private String reason;
    public String getReason() {
      return reason;
    }

    public void setReason(String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"reason\" is null.");
      }
      this.reason = setterArg;
    }

    private List<StackFrameMessage> stackTrace;
    public List<StackFrameMessage> getStackTrace() {
      return stackTrace;
    }

    public void setStackTrace(List<StackFrameMessage> setterArg) {
      this.stackTrace = setterArg;
    }

    private Boolean urgent;
    public Boolean getUrgent() {
      return urgent;
    }

    public void setUrgent(Boolean setterArg) {
      this.urgent = setterArg;
    }

    /**
     * Collects optional values without checks; all validation happens when build() passes them
     * through the instance setters.
     */
    public static final class Builder {
      private String buildId;
      public Builder setBuildId(String setterArg) {
        this.buildId = setterArg;
        return this;
      }
      private Boolean custom;
      public Builder setCustom(Boolean setterArg) {
        this.custom = setterArg;
        return this;
      }
      private FlutterSourceLanguage language;
      public Builder setLanguage(FlutterSourceLanguage setterArg) {
        this.language = setterArg;
        return this;
      }
      private List<String> loadingUnits;
      public Builder setLoadingUnits(List<String> setterArg) {
        this.loadingUnits = setterArg;
      return this;
    }
      private String name;
      public Builder setName(String setterArg) {
        this.name = setterArg;
        return this;
      }
      private Boolean quitApp;
      public Builder setQuitApp(Boolean setterArg) {
        this.quitApp = setterArg;
        return this;
      }
      private String reason;
      public Builder setReason(String setterArg) {
        this.reason = setterArg;
        return this;
      }
      private List<StackFrameMessage> stackTrace;
      public Builder setStackTrace(List<StackFrameMessage> setterArg) {
        this.stackTrace = setterArg;
        return this;
      }
      private Boolean urgent;
      public Builder setUrgent(Boolean setterArg) {
        this.urgent = setterArg;
        return this;
      }
      public ExceptionModelMessage build() {
        ExceptionModelMessage pigeonReturn = new ExceptionModelMessage();
        // The required setters run first, so a missing name, reason or language throws before any
        // optional field is copied.
        pigeonReturn.setName(name);
        pigeonReturn.setReason(reason);
        pigeonReturn.setLanguage(language);
        pigeonReturn.setCustom(custom);
        pigeonReturn.setUrgent(urgent);
        pigeonReturn.setQuitApp(quitApp);
        pigeonReturn.setStackTrace(stackTrace);
        pigeonReturn.setBuildId(buildId);
        pigeonReturn.setLoadingUnits(loadingUnits);
        return pigeonReturn;
      }
    }

    public ArrayList<Object> toList() {
      // Positions are name, reason, language, custom, urgent, quitApp, stackTrace, buildId,
      // loadingUnits; fromList reads indexes 0 to 8 in this order.
      ArrayList<Object> toListResult = new ArrayList<Object>(9);
      toListResult.add(name);
      toListResult.add(reason);
      // The enum is sent as its int index rather than as an object, since the codec has no tag for
      // FlutterSourceLanguage.
      toListResult.add(language == null ? null : language.index);
      toListResult.add(custom);
      toListResult.add(urgent);
      toListResult.add(quitApp);
      // The stack trace list still holds StackFrameMessage objects, and the codec writes each one
      // with its own type byte while encoding this list.
      toListResult.add(stackTrace);
      toListResult.add(buildId);
      toListResult.add(loadingUnits);
      return toListResult;
    }

    public static ExceptionModelMessage fromList(ArrayList<Object> list) {
      ExceptionModelMessage fromListResult = new ExceptionModelMessage();
      Object name = list.get(0);
      fromListResult.setName((String)name);
      Object reason = list.get(1);
      fromListResult.setReason((String)reason);
      Object language = list.get(2);
      // Index 5 decodes to DART. An index outside 0 to 5 throws ArrayIndexOutOfBoundsException,
      // and null reaches setLanguage, which throws.
      fromListResult.setLanguage(language == null ? null : FlutterSourceLanguage.values()[(int)language]);
      Object custom = list.get(3);
      fromListResult.setCustom((Boolean)custom);
      Object urgent = list.get(4);
      fromListResult.setUrgent((Boolean)urgent);
      Object quitApp = list.get(5);
      fromListResult.setQuitApp((Boolean)quitApp);
      Object stackTrace = list.get(6);
      // An unchecked cast: the entries are already StackFrameMessage instances because the codec
      // decoded each nested frame through its own tag.
      fromListResult.setStackTrace((List<StackFrameMessage>)stackTrace);
      Object buildId = list.get(7);
      fromListResult.setBuildId((String)buildId);
      Object loadingUnits = list.get(8);
      fromListResult.setLoadingUnits((List<String>)loadingUnits);
      return fromListResult;
    }
  }

  public static class CrashAnalysisPlatformApiCodec extends StandardMessageCodec {
    /**
     * Shared single instance; the private constructor keeps getCodec and every channel on this
     * same object.
     */
    public static final CrashAnalysisPlatformApiCodec INSTANCE = new CrashAnalysisPlatformApiCodec();
    private CrashAnalysisPlatformApiCodec() {}
    @Override
    public Object readValueOfType(byte type, ByteBuffer buffer) {
      switch (type) {
        // (byte)-127 and (byte)-128 have the same bit patterns as the bytes 129 and 128 written by
        // writeValue, so each tag read here matches the tag written for that type.
        case (byte)-127: 
          return StackFrameMessage.fromList((ArrayList<Object>) readValue(buffer));
        
        case (byte)-128: 
          return ExceptionModelMessage.fromList((ArrayList<Object>) readValue(buffer));
        
        // Any other type byte, such as strings, numbers and lists, is left to the standard codec.
        default:      
          return super.readValueOfType(type, buffer);
        
      }
    }
    @Override
    public void writeValue(ByteArrayOutputStream stream, Object value)     {
      if (value instanceof StackFrameMessage) {
        // The type byte goes first, followed by the positional list. readValueOfType reads that
        // list back with readValue and rebuilds the object with fromList.
        stream.write((byte)129);
        writeValue(stream, ((StackFrameMessage) value).toList());
      } else 
      if (value instanceof ExceptionModelMessage) {
        stream.write((byte)128);
        writeValue(stream, ((ExceptionModelMessage) value).toList());
      } else 
{
        super.writeValue(stream, value);
      }
    }
  }

  /**
   * An API for logging exceptions from the Dart client to the Android platform
   */
  public interface CrashAnalysisPlatformApi {
    void log(String message);

    void recordException(ExceptionModelMessage message);

    /**
     * value may be any type the codec can decode, passed through as received without conversion.
     */
    void recordInternalProperty(String key, Object value);

    /** The codec used by CrashAnalysisPlatformApi. */
    static MessageCodec<Object> getCodec() {
      return CrashAnalysisPlatformApiCodec.INSTANCE;
    }

    /**Sets up an instance of `CrashAnalysisPlatformApi` to handle messages through the `binaryMessenger` */
    static void setup(BinaryMessenger binaryMessenger, CrashAnalysisPlatformApi api) {
      {
        // Channel names must match the Dart side exactly, or messages from Dart find no handler.
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.alicloud_apm.CrashAnalysisPlatformApi.log", getCodec());
        // Passing a null api clears the handler on each of the three channels, which unregisters
        // the API.
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            ArrayList<Object> wrapped = new ArrayList<Object>();
            ArrayList<Object> args = (ArrayList<Object>) message;
            String messageArg = (String)args.get(0);
            try {
              api.log(messageArg);
              // A successful call replies with a one-element list holding null, because these
              // methods return nothing.
              wrapped.add(0, null);
            }
            catch (Throwable exception) {
              // Any Throwable from the API method is turned into an error list instead of escaping
              // the handler, so Dart still receives a reply.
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
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.alicloud_apm.CrashAnalysisPlatformApi.recordException", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            ArrayList<Object> wrapped = new ArrayList<Object>();
            ArrayList<Object> args = (ArrayList<Object>) message;
            // The codec has already decoded this argument into an ExceptionModelMessage by its
            // type byte, so no fromList call is needed here.
            ExceptionModelMessage msgArg = (ExceptionModelMessage)args.get(0);
            try {
              api.recordException(msgArg);
              wrapped.add(0, null);
            }
            catch (Throwable exception) {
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
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.alicloud_apm.CrashAnalysisPlatformApi.recordInternalProperty", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            ArrayList<Object> wrapped = new ArrayList<Object>();
            ArrayList<Object> args = (ArrayList<Object>) message;
            String key = (String)args.get(0);
            Object value = args.get(1);
            try {
              api.recordInternalProperty(key, value);
              wrapped.add(0, null);
            }
            catch (Throwable exception) {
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

  /**
   * Builds the three-element error reply: a FlutterError supplies code, message and details
   * directly, and any other Throwable is described by its text, class name and trace.
   */
  public static ArrayList<Object> wrapError(Throwable exception) {
    ArrayList<Object> errorList = new ArrayList<Object>(3);
    if (exception instanceof FlutterError) {
      FlutterError error = (FlutterError) exception;
      errorList.add(error.code);
      errorList.add(error.getMessage());
      errorList.add(error.details);
    } else {
      // For example, new IllegalArgumentException("bad") gives
      // "java.lang.IllegalArgumentException: bad", then "IllegalArgumentException", then a string
      // starting "Cause: null, Stacktrace:".
      errorList.add(exception.toString());
      errorList.add(exception.getClass().getSimpleName());
      errorList.add(
        "Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
    }
    return errorList;
  }
  /**
   * API implementations can throw this to control the exact code, message and details sent back to
   * Dart through wrapError.
   */
  public static class FlutterError extends RuntimeException {

    /** The error code. */
    public final String code;

    /** The error details. Must be a datatype supported by the api codec. */
    public final Object details;

    public FlutterError(String code, String message, Object details) {
      super(message);
      this.code = code;
      this.details = details;
    }
  }
}

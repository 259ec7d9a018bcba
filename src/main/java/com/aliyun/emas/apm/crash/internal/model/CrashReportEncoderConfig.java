/*
 * Turns the crash-report model into named fields for the Firebase encoders library. configure
 * registers one stateless ObjectEncoder per model type, under both the nested interface and its
 * implementation class. Each encoder then writes its value's getters as named fields. Encoding
 * starts at ReportEncoder: every value passed to the context that is itself a model object is
 * handed back to the context. The context finds the encoder registered for that value's class and
 * recurses. The registered types nest from the report through session, event, application and
 * execution down to threads, frames and exceptions.
 */
package com.aliyun.emas.apm.crash.internal.model;

import java.io.IOException;

import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Keeps no state of its own; its only work is filling an EncoderConfig, so that an encoder builder
 * that applies this configurator can write the report model.
 */
public final class CrashReportEncoderConfig implements Configurator {
  /**
   * Shared entry point passed to an encoder builder; because the constructor is private, this is
   * the only instance.
   */
  public static final Configurator INSTANCE = new CrashReportEncoderConfig();

  private CrashReportEncoderConfig() {}

  // Each model type and its implementation class share one encoder.
  @Override
  public void configure(EncoderConfig builder) {
    // The context picks an encoder by the class of the value it is given. Registering only the
    // interface would leave a value whose runtime class is the implementation with no encoder to
    // use. Each class appears once in this method, so the order of these calls carries no meaning.
    // A new nested model type needs both its interface line and its implementation line.
    builder.registerEncoder(CrashAnalysisReport.class, ReportEncoder.INSTANCE);
    builder.registerEncoder(CrashAnalysisReportImpl.class, ReportEncoder.INSTANCE);
    builder.registerEncoder(CrashAnalysisReport.Sdk.class, SdkEncoder.INSTANCE);
    builder.registerEncoder(SdkImpl.class, SdkEncoder.INSTANCE);
    builder.registerEncoder(CrashAnalysisReport.App.class, AppEncoder.INSTANCE);
    builder.registerEncoder(AppImpl.class, AppEncoder.INSTANCE);
    builder.registerEncoder(CrashAnalysisReport.Device.class, DeviceEncoder.INSTANCE);
    builder.registerEncoder(DeviceImpl.class, DeviceEncoder.INSTANCE);
    builder.registerEncoder(CrashAnalysisReport.User.class, UserEncoder.INSTANCE);
    builder.registerEncoder(UserImpl.class, UserEncoder.INSTANCE);
    builder.registerEncoder(CrashAnalysisReport.Network.class, NetworkEncoder.INSTANCE);
    builder.registerEncoder(NetworkImpl.class, NetworkEncoder.INSTANCE);
    builder.registerEncoder(CrashAnalysisReport.Session.class, SessionEncoder.INSTANCE);
    builder.registerEncoder(SessionImpl.class, SessionEncoder.INSTANCE);
    // Session.Log is registered by its own nested class, so SessionEncoder's log field reaches
    // LogEncoder only when getLog returns this type or SessionLogImpl.
    builder.registerEncoder(CrashAnalysisReport.Session.Log.class, LogEncoder.INSTANCE);
    builder.registerEncoder(SessionLogImpl.class, LogEncoder.INSTANCE);
    builder.registerEncoder(CrashAnalysisReport.Session.Event.class, EventEncoder.INSTANCE);
    builder.registerEncoder(EventImpl.class, EventEncoder.INSTANCE);
    builder.registerEncoder(CrashAnalysisReport.Session.Event.Application.class,
            ApplicationEncoder.INSTANCE);
    builder.registerEncoder(EventApplicationImpl.class, ApplicationEncoder.INSTANCE);
    builder.registerEncoder(CrashAnalysisReport.Session.Event.Application.Execution.class,
            ExecutionEncoder.INSTANCE);
    builder.registerEncoder(ExecutionImpl.class, ExecutionEncoder.INSTANCE);
    builder.registerEncoder(CrashAnalysisReport.Session.Event.Application.Execution.Thread.class,
            ThreadEncoder.INSTANCE);
    builder.registerEncoder(ExecutionThreadImpl.class, ThreadEncoder.INSTANCE);
    builder.registerEncoder(CrashAnalysisReport.Session.Event.Application.Execution.Thread.Frame.class,
            FrameEncoder.INSTANCE);
    builder.registerEncoder(ThreadFrameImpl.class, FrameEncoder.INSTANCE);
    builder.registerEncoder(CrashAnalysisReport.Session.Event.Application.Execution.Exception.class,
            ExceptionEncoder.INSTANCE);
    builder.registerEncoder(ExecutionExceptionImpl.class, ExceptionEncoder.INSTANCE);
    // ApplicationExitInfo is declared directly under the report type, yet ExecutionEncoder reaches
    // it through its appExitInfo field. Lookup goes by class, not by position in the model tree,
    // so this entry needs no nesting to be found there.
    builder.registerEncoder(CrashAnalysisReport.ApplicationExitInfo.class,
            ApplicationExitInfoEncoder.INSTANCE);
    builder.registerEncoder(ApplicationExitInfoImpl.class, ApplicationExitInfoEncoder.INSTANCE);
    builder.registerEncoder(CrashAnalysisReport.ApplicationExitInfo.BuildIdMappingForArch.class,
            BuildIdMappingForArchEncoder.INSTANCE);
    builder.registerEncoder(BuildIdMappingForArchImpl.class, BuildIdMappingForArchEncoder.INSTANCE);
    // The files payload and its File entries get separate encoders. A list of File values under
    // the files key is written element by element through FileEncoder.
    builder.registerEncoder(CrashAnalysisReport.FilesPayload.class, FilesPayloadEncoder.INSTANCE);
    builder.registerEncoder(FilesPayloadImpl.class, FilesPayloadEncoder.INSTANCE);
    builder.registerEncoder(CrashAnalysisReport.FilesPayload.File.class, FileEncoder.INSTANCE);
    builder.registerEncoder(FilesPayloadFileImpl.class, FileEncoder.INSTANCE);
    builder.registerEncoder(CrashAnalysisReport.AnrPayload.class, AnrPayloadEncoder.INSTANCE);
    builder.registerEncoder(AnrPayloadImpl.class, AnrPayloadEncoder.INSTANCE);
    builder.registerEncoder(CrashAnalysisReport.CustomAttribute.class, CustomAttributeEncoder.INSTANCE);
    builder.registerEncoder(CustomAttributeImpl.class, CustomAttributeEncoder.INSTANCE);
    builder.registerEncoder(CrashAnalysisReport.Session.Event.Application.ProcessDetails.class,
            ProcessDetailsEncoder.INSTANCE);
    builder.registerEncoder(ProcessDetailsImpl.class, ProcessDetailsEncoder.INSTANCE);
    // Session.Event.Device is a different type from the report-level Device registered above, with
    // a disjoint field set. Registering it with DeviceEncoder instead would write the wrong
    // fields.
    builder.registerEncoder(CrashAnalysisReport.Session.Event.Device.class, EventDeviceEncoder.INSTANCE);
    builder.registerEncoder(EventDeviceImpl.class, EventDeviceEncoder.INSTANCE);
    builder.registerEncoder(CrashAnalysisReport.Session.Event.Memory.class, MemoryEncoder.INSTANCE);
    builder.registerEncoder(EventMemoryImpl.class, MemoryEncoder.INSTANCE);
    builder.registerEncoder(CrashAnalysisReport.Session.Event.RolloutsState.class,
            RolloutsStateEncoder.INSTANCE);
    builder.registerEncoder(RolloutsStateImpl.class, RolloutsStateEncoder.INSTANCE);
    builder.registerEncoder(CrashAnalysisReport.Session.Event.RolloutAssignment.class,
            RolloutAssignmentEncoder.INSTANCE);
    builder.registerEncoder(RolloutAssignmentImpl.class, RolloutAssignmentEncoder.INSTANCE);
    // The variant type nests under RolloutAssignment, and RolloutAssignmentEncoder writes it under
    // rolloutVariant, so both registrations here must stay for that field to encode.
    builder.registerEncoder(
        CrashAnalysisReport.Session.Event.RolloutAssignment.RolloutVariant.class,
        RolloutVariantEncoder.INSTANCE);
    builder.registerEncoder(RolloutVariantImpl.class, RolloutVariantEncoder.INSTANCE);
  }

  /**
   * Root encoder, where encoding a whole report begins. When the sdk, app, device, user and
   * network getters return model objects, the context hands each one to the encoder registered for
   * its class, which nests it under the matching key.
   */
  public static final class ReportEncoder implements ObjectEncoder<CrashAnalysisReport> {
    /**
     * Package-private and stateless, so configure can register this single object for both the
     * interface and its implementation.
     */
    static final ReportEncoder INSTANCE = new ReportEncoder();
    /**
     * Each descriptor's string is the field name written to the output. The Java constant name
     * plays no part, so editing the string changes the encoded format, while renaming the constant
     * does not.
     */
    private static final FieldDescriptor PROTOCOLVERSION_DESCRIPTOR =
        FieldDescriptor.of("protocolVersion");
    private static final FieldDescriptor PLATFORM_DESCRIPTOR =
        FieldDescriptor.of("platform");
    private static final FieldDescriptor EVENTID_DESCRIPTOR =
        FieldDescriptor.of("eventId");
    private static final FieldDescriptor UTDID_DESCRIPTOR =
        FieldDescriptor.of("utdid");
    private static final FieldDescriptor SESSIONID_DESCRIPTOR =
        FieldDescriptor.of("sessionId");
    private static final FieldDescriptor UUID_DESCRIPTOR = FieldDescriptor.of("uuid");
    private static final FieldDescriptor SDK_DESCRIPTOR = FieldDescriptor.of("sdk");
    private static final FieldDescriptor APP_DESCRIPTOR =
        FieldDescriptor.of("app");
    private static final FieldDescriptor DEVICE_DESCRIPTOR =
        FieldDescriptor.of("device");
    private static final FieldDescriptor USER_DESCRIPTOR = FieldDescriptor.of("user");
    private static final FieldDescriptor NETWORK_DESCRIPTOR =
        FieldDescriptor.of("network");
    private static final FieldDescriptor EVENTTIME_DESCRIPTOR =
        FieldDescriptor.of("eventTime");
    private static final FieldDescriptor CLIENTTIME_DESCRIPTOR =
        FieldDescriptor.of("clientTime");
    private static final FieldDescriptor LAUNCHTIME_DESCRIPTOR =
        FieldDescriptor.of("launchTime");
    private static final FieldDescriptor PAYLOAD_DESCRIPTOR =
        FieldDescriptor.of("payload");
    private static final FieldDescriptor SAMPLERATE_DESCRIPTOR =
        FieldDescriptor.of("sampleRate");

    /**
     * Private, so INSTANCE stays the only encoder of this type.
     */
    private ReportEncoder() {}

    @Override
    public void encode(CrashAnalysisReport value, ObjectEncoderContext encoderContext) throws IOException {
      encoderContext.add(PROTOCOLVERSION_DESCRIPTOR, value.getProtocolVersion());
      encoderContext.add(PLATFORM_DESCRIPTOR, value.getPlatform());
      encoderContext.add(EVENTID_DESCRIPTOR, value.getEventId());
      encoderContext.add(UTDID_DESCRIPTOR, value.getUtdid());
      encoderContext.add(SESSIONID_DESCRIPTOR, value.getSessionId());
      encoderContext.add(UUID_DESCRIPTOR, value.getUuid());
      // From here down to network, the values are objects that are encoded through their own
      // registered encoders and appear as nested objects under these keys.
      encoderContext.add(SDK_DESCRIPTOR, value.getSdk());
      encoderContext.add(APP_DESCRIPTOR, value.getApp());
      encoderContext.add(DEVICE_DESCRIPTOR, value.getDevice());
      encoderContext.add(USER_DESCRIPTOR, value.getUser());
      encoderContext.add(NETWORK_DESCRIPTOR, value.getNetwork());
      // The event, client and launch times are passed through as returned; no conversion or unit
      // change happens in this encoder.
      encoderContext.add(EVENTTIME_DESCRIPTOR, value.getEventTime());
      encoderContext.add(CLIENTTIME_DESCRIPTOR, value.getClientTime());
      encoderContext.add(LAUNCHTIME_DESCRIPTOR, value.getLaunchTime());
      // No encoder in this class is tied to payload, so how it is written depends entirely on the
      // runtime class of what getPayload returns and whether that class is registered.
      encoderContext.add(PAYLOAD_DESCRIPTOR, value.getPayload());
      encoderContext.add(SAMPLERATE_DESCRIPTOR, value.getSampleRate());
    }
  }

  /**
   * Sdk and App both write name and version keys. Descriptors belong to one encoder, so the same
   * key string in two classes yields separate fields in separate nested objects.
   */
  public static final class SdkEncoder implements ObjectEncoder<CrashAnalysisReport.Sdk> {
    static final SdkEncoder INSTANCE = new SdkEncoder();
    private static final FieldDescriptor NAME_DESCRIPTOR =
        FieldDescriptor.of("name");
    private static final FieldDescriptor VERSION_DESCRIPTOR =
        FieldDescriptor.of("version");

    private SdkEncoder() {}

    @Override
    public void encode(CrashAnalysisReport.Sdk value, ObjectEncoderContext encoderContext) throws IOException {
      encoderContext.add(NAME_DESCRIPTOR, value.getName());
      encoderContext.add(VERSION_DESCRIPTOR, value.getVersion());
    }
  }

  /**
   * Encodes the report-level app block; the event-level application data goes through
   * ApplicationEncoder instead.
   */
  public static final class AppEncoder implements ObjectEncoder<CrashAnalysisReport.App> {
    static final AppEncoder INSTANCE = new AppEncoder();
    private static final FieldDescriptor NAME_DESCRIPTOR =
        FieldDescriptor.of("name");
    private static final FieldDescriptor VERSION_DESCRIPTOR =
        FieldDescriptor.of("version");
    private static final FieldDescriptor BUILD_DESCRIPTOR =
        FieldDescriptor.of("build");
    private static final FieldDescriptor CHANNEL_DESCRIPTOR =
        FieldDescriptor.of("channel");
    private static final FieldDescriptor DEBUGGABLE_DESCRIPTOR =
        FieldDescriptor.of("debuggable");
    private static final FieldDescriptor DEVELOPMENTPLATFORM_DESCRIPTOR =
        FieldDescriptor.of("developmentPlatform");
    private static final FieldDescriptor DEVELOPMENTPLATFORMVERSION_DESCRIPTOR =
        FieldDescriptor.of("developmentPlatformVersion");

    private AppEncoder() {}

    @Override
    public void encode(CrashAnalysisReport.App value, ObjectEncoderContext encoderContext) throws IOException {
      encoderContext.add(NAME_DESCRIPTOR, value.getName());
      encoderContext.add(VERSION_DESCRIPTOR, value.getVersion());
      encoderContext.add(BUILD_DESCRIPTOR, value.getBuild());
      encoderContext.add(CHANNEL_DESCRIPTOR, value.getChannel());
      encoderContext.add(DEBUGGABLE_DESCRIPTOR, value.getDebuggable());
      encoderContext.add(DEVELOPMENTPLATFORM_DESCRIPTOR, value.getDevelopmentPlatform());
      encoderContext.add(DEVELOPMENTPLATFORMVERSION_DESCRIPTOR, value.getDevelopmentPlatformVersion());
    }
  }

  /**
   * Report-level device profile. It shares no key with the per-event Device handled by
   * EventDeviceEncoder, so the two blocks never collide even when both appear in one report.
   */
  public static final class DeviceEncoder implements ObjectEncoder<CrashAnalysisReport.Device> {
    static final DeviceEncoder INSTANCE = new DeviceEncoder();
    private static final FieldDescriptor BRAND_DESCRIPTOR =
        FieldDescriptor.of("brand");
    private static final FieldDescriptor MODEL_DESCRIPTOR =
        FieldDescriptor.of("model");
    private static final FieldDescriptor OS_DESCRIPTOR = FieldDescriptor.of("os");
    private static final FieldDescriptor VERSION_DESCRIPTOR =
        FieldDescriptor.of("version");
    private static final FieldDescriptor LANGUAGE_DESCRIPTOR =
        FieldDescriptor.of("language");
    private static final FieldDescriptor RESOLUTION_DESCRIPTOR =
        FieldDescriptor.of("resolution");
    private static final FieldDescriptor ARCH_DESCRIPTOR =
        FieldDescriptor.of("arch");
    private static final FieldDescriptor CORES_DESCRIPTOR =
        FieldDescriptor.of("cores");
    private static final FieldDescriptor RAM_DESCRIPTOR =
        FieldDescriptor.of("ram");
    private static final FieldDescriptor DISKSPACE_DESCRIPTOR =
        FieldDescriptor.of("diskSpace");
    private static final FieldDescriptor SIMULATOR_DESCRIPTOR =
        FieldDescriptor.of("simulator");
    private static final FieldDescriptor STATE_DESCRIPTOR =
        FieldDescriptor.of("state");
    private static final FieldDescriptor MANUFACTURER_DESCRIPTOR =
        FieldDescriptor.of("manufacturer");
    private static final FieldDescriptor MODELCLASS_DESCRIPTOR =
        FieldDescriptor.of("modelClass");
    private static final FieldDescriptor JAILBROKEN_DESCRIPTOR =
        FieldDescriptor.of("jailbroken");

    private DeviceEncoder() {}

    @Override
    public void encode(CrashAnalysisReport.Device value, ObjectEncoderContext encoderContext) throws IOException {
      encoderContext.add(BRAND_DESCRIPTOR, value.getBrand());
      encoderContext.add(MODEL_DESCRIPTOR, value.getModel());
      encoderContext.add(OS_DESCRIPTOR, value.getOs());
      encoderContext.add(VERSION_DESCRIPTOR, value.getVersion());
      encoderContext.add(LANGUAGE_DESCRIPTOR, value.getLanguage());
      encoderContext.add(RESOLUTION_DESCRIPTOR, value.getResolution());
      encoderContext.add(ARCH_DESCRIPTOR, value.getArch());
      encoderContext.add(CORES_DESCRIPTOR, value.getCores());
      encoderContext.add(RAM_DESCRIPTOR, value.getRam());
      encoderContext.add(DISKSPACE_DESCRIPTOR, value.getDiskSpace());
      encoderContext.add(SIMULATOR_DESCRIPTOR, value.isSimulator());
      encoderContext.add(STATE_DESCRIPTOR, value.getState());
      encoderContext.add(MANUFACTURER_DESCRIPTOR, value.getManufacturer());
      encoderContext.add(MODELCLASS_DESCRIPTOR, value.getModelClass());
      encoderContext.add(JAILBROKEN_DESCRIPTOR, value.isJailbroken());
    }
  }

  /**
   * Two-field user object. ApplicationEncoder also writes a user key, and when its getter returns
   * this type the same UserEncoder runs there.
   */
  public static final class UserEncoder implements ObjectEncoder<CrashAnalysisReport.User> {
    static final UserEncoder INSTANCE = new UserEncoder();
    private static final FieldDescriptor ID_DESCRIPTOR =
        FieldDescriptor.of("id");
    private static final FieldDescriptor NICK_DESCRIPTOR =
        FieldDescriptor.of("nick");

    private UserEncoder() {}

    @Override
    public void encode(CrashAnalysisReport.User value, ObjectEncoderContext encoderContext) throws IOException {
      encoderContext.add(ID_DESCRIPTOR, value.getId());
      encoderContext.add(NICK_DESCRIPTOR, value.getNick());
    }
  }

  /**
   * Shared in the same way as UserEncoder: the report and each event's application block can both
   * carry a network value that resolves here.
   */
  public static final class NetworkEncoder implements ObjectEncoder<CrashAnalysisReport.Network> {
    static final NetworkEncoder INSTANCE = new NetworkEncoder();
    private static final FieldDescriptor CARRIER_DESCRIPTOR =
        FieldDescriptor.of("carrier");
    private static final FieldDescriptor ACCESS_DESCRIPTOR =
        FieldDescriptor.of("access");

    private NetworkEncoder() {}

    @Override
    public void encode(CrashAnalysisReport.Network value, ObjectEncoderContext encoderContext) throws IOException {
      encoderContext.add(CARRIER_DESCRIPTOR, value.getCarrier());
      encoderContext.add(ACCESS_DESCRIPTOR, value.getAccess());
    }
  }

  /**
   * Encodes one session; the events it holds are written through EventEncoder one level down.
   */
  public static final class SessionEncoder implements ObjectEncoder<CrashAnalysisReport.Session> {
    static final SessionEncoder INSTANCE = new SessionEncoder();
    private static final FieldDescriptor IDENTIFIER_DESCRIPTOR =
        FieldDescriptor.of("identifier");
    private static final FieldDescriptor STARTEDAT_DESCRIPTOR =
        FieldDescriptor.of("startedAt");
    private static final FieldDescriptor ENDEDAT_DESCRIPTOR =
        FieldDescriptor.of("endedAt");
    private static final FieldDescriptor CRASHED_DESCRIPTOR =
        FieldDescriptor.of("crashed");
    private static final FieldDescriptor LOG_DESCRIPTOR = FieldDescriptor.of("log");
    private static final FieldDescriptor EVENTS_DESCRIPTOR =
        FieldDescriptor.of("events");

    private SessionEncoder() {}

    @Override
    public void encode(CrashAnalysisReport.Session value, ObjectEncoderContext encoderContext) throws IOException {
      encoderContext.add(IDENTIFIER_DESCRIPTOR, value.getIdentifierUtf8Bytes());
      encoderContext.add(STARTEDAT_DESCRIPTOR, value.getStartedAt());
      encoderContext.add(ENDEDAT_DESCRIPTOR, value.getEndedAt());
      encoderContext.add(CRASHED_DESCRIPTOR, value.isCrashed());
      // log is a single nested object, while events takes whatever getEvents returns. When that is
      // a collection, each element is encoded in turn by the encoder registered for its class.
      encoderContext.add(LOG_DESCRIPTOR, value.getLog());
      encoderContext.add(EVENTS_DESCRIPTOR, value.getEvents());
    }
  }

  /**
   * Smallest wrapper in the tree: a session log carries only its content.
   */
  public static final class LogEncoder implements ObjectEncoder<CrashAnalysisReport.Session.Log> {
    static final LogEncoder INSTANCE = new LogEncoder();
    private static final FieldDescriptor CONTENT_DESCRIPTOR =
        FieldDescriptor.of("content");

    private LogEncoder() {}

    @Override
    public void encode(CrashAnalysisReport.Session.Log value, ObjectEncoderContext encoderContext) throws IOException {
      encoderContext.add(CONTENT_DESCRIPTOR, value.getContent());
    }
  }

  /**
   * One timestamped event within a session, the level that holds application, device, memory,
   * logcat and rollout data.
   */
  public static final class EventEncoder implements ObjectEncoder<CrashAnalysisReport.Session.Event> {
    static final EventEncoder INSTANCE = new EventEncoder();
    private static final FieldDescriptor TIMESTAMP_DESCRIPTOR =
        FieldDescriptor.of("timestamp");
    private static final FieldDescriptor TYPE_DESCRIPTOR =
        FieldDescriptor.of("type");
    private static final FieldDescriptor APP_DESCRIPTOR =
        FieldDescriptor.of("app");
    private static final FieldDescriptor DEVICE_DESCRIPTOR =
        FieldDescriptor.of("device");
    private static final FieldDescriptor MEMORY_DESCRIPTOR =
        FieldDescriptor.of("memory");
    private static final FieldDescriptor LOGCAT_DESCRIPTOR =
        FieldDescriptor.of("logcat");
    private static final FieldDescriptor ROLLOUTS_DESCRIPTOR =
        FieldDescriptor.of("rollouts");

    private EventEncoder() {}

    @Override
    public void encode(CrashAnalysisReport.Session.Event value, ObjectEncoderContext encoderContext) throws IOException {
      encoderContext.add(TIMESTAMP_DESCRIPTOR, value.getTimestamp());
      encoderContext.add(TYPE_DESCRIPTOR, value.getType());
      encoderContext.add(APP_DESCRIPTOR, value.getApp());
      encoderContext.add(DEVICE_DESCRIPTOR, value.getDevice());
      encoderContext.add(MEMORY_DESCRIPTOR, value.getMemory());
      encoderContext.add(LOGCAT_DESCRIPTOR, value.getLogcat());
      // Rollout data is keyed rollouts at this level, and RolloutsStateEncoder writes its own list
      // under assignments one level deeper.
      encoderContext.add(ROLLOUTS_DESCRIPTOR, value.getRollouts());
    }
  }

  /**
   * Holds the execution details plus attributes, process details, orientation, user and network
   * for one event.
   */
  public static final class ApplicationEncoder implements ObjectEncoder<CrashAnalysisReport.Session.Event.Application> {
    static final ApplicationEncoder INSTANCE = new ApplicationEncoder();
    private static final FieldDescriptor EXECUTION_DESCRIPTOR =
        FieldDescriptor.of("execution");
    private static final FieldDescriptor CUSTOMATTRIBUTES_DESCRIPTOR =
        FieldDescriptor.of("customAttributes");
    private static final FieldDescriptor INTERNALKEYS_DESCRIPTOR =
        FieldDescriptor.of("internalKeys");
    private static final FieldDescriptor BACKGROUND_DESCRIPTOR =
        FieldDescriptor.of("background");
    private static final FieldDescriptor CURRENTPROCESSDETAILS_DESCRIPTOR =
        FieldDescriptor.of("currentProcessDetails");
    private static final FieldDescriptor APPPROCESSDETAILS_DESCRIPTOR =
        FieldDescriptor.of("appProcessDetails");
    private static final FieldDescriptor UIORIENTATION_DESCRIPTOR =
        FieldDescriptor.of("uiOrientation");
    private static final FieldDescriptor USER_DESCRIPTOR = FieldDescriptor.of("user");
    private static final FieldDescriptor NETWORK_DESCRIPTOR =
        FieldDescriptor.of("network");

    private ApplicationEncoder() {}

    @Override
    public void encode(CrashAnalysisReport.Session.Event.Application value, ObjectEncoderContext encoderContext)
        throws IOException {
      encoderContext.add(EXECUTION_DESCRIPTOR, value.getExecution());
      encoderContext.add(CUSTOMATTRIBUTES_DESCRIPTOR, value.getCustomAttributes());
      encoderContext.add(INTERNALKEYS_DESCRIPTOR, value.getInternalKeys());
      encoderContext.add(BACKGROUND_DESCRIPTOR, value.getBackground());
      encoderContext.add(CURRENTPROCESSDETAILS_DESCRIPTOR, value.getCurrentProcessDetails());
      encoderContext.add(APPPROCESSDETAILS_DESCRIPTOR, value.getAppProcessDetails());
      encoderContext.add(UIORIENTATION_DESCRIPTOR, value.getUiOrientation());
      encoderContext.add(USER_DESCRIPTOR, value.getUser());
      encoderContext.add(NETWORK_DESCRIPTOR, value.getNetwork());
    }
  }

  /**
   * Groups the thread list, exception, exit info and native and ANR payloads of one execution.
   */
  public static final class ExecutionEncoder implements ObjectEncoder<CrashAnalysisReport.Session.Event.Application.Execution> {
    static final ExecutionEncoder INSTANCE = new ExecutionEncoder();
    private static final FieldDescriptor THREADS_DESCRIPTOR =
        FieldDescriptor.of("threads");
    private static final FieldDescriptor EXCEPTION_DESCRIPTOR =
        FieldDescriptor.of("exception");
    private static final FieldDescriptor APPEXITINFO_DESCRIPTOR =
        FieldDescriptor.of("appExitInfo");
    private static final FieldDescriptor NDKPAYLOAD_DESCRIPTOR =
        FieldDescriptor.of("ndkPayload");
    private static final FieldDescriptor ANRPAYLOAD_DESCRIPTOR =
        FieldDescriptor.of("anrPayload");

    private ExecutionEncoder() {}

    @Override
    public void encode(CrashAnalysisReport.Session.Event.Application.Execution value,
        ObjectEncoderContext encoderContext) throws IOException {
      encoderContext.add(THREADS_DESCRIPTOR, value.getThreads());
      encoderContext.add(EXCEPTION_DESCRIPTOR, value.getException());
      encoderContext.add(APPEXITINFO_DESCRIPTOR, value.getAppExitInfo());
      encoderContext.add(NDKPAYLOAD_DESCRIPTOR, value.getNdkPayload());
      encoderContext.add(ANRPAYLOAD_DESCRIPTOR, value.getAnrPayload());
    }
  }

  /**
   * One thread: its name, importance and the frames that make up its stack.
   */
  public static final class ThreadEncoder implements ObjectEncoder<CrashAnalysisReport.Session.Event.Application.Execution.Thread> {
    static final ThreadEncoder INSTANCE = new ThreadEncoder();
    private static final FieldDescriptor NAME_DESCRIPTOR =
        FieldDescriptor.of("name");
    private static final FieldDescriptor IMPORTANCE_DESCRIPTOR =
        FieldDescriptor.of("importance");
    private static final FieldDescriptor FRAMES_DESCRIPTOR =
        FieldDescriptor.of("frames");

    private ThreadEncoder() {}

    @Override
    public void encode(
        CrashAnalysisReport.Session.Event.Application.Execution.Thread value,
        ObjectEncoderContext encoderContext) throws IOException {
      encoderContext.add(NAME_DESCRIPTOR, value.getName());
      encoderContext.add(IMPORTANCE_DESCRIPTOR, value.getImportance());
      encoderContext.add(FRAMES_DESCRIPTOR, value.getFrames());
    }
  }

  /**
   * One stack frame. The key importance also appears in ThreadEncoder, ApplicationExitInfoEncoder
   * and ProcessDetailsEncoder, but each is a separate field within its own object.
   */
  public static final class FrameEncoder implements ObjectEncoder<CrashAnalysisReport.Session.Event.Application.Execution.Thread.Frame> {
    static final FrameEncoder INSTANCE = new FrameEncoder();
    private static final FieldDescriptor PC_DESCRIPTOR = FieldDescriptor.of("pc");
    private static final FieldDescriptor SYMBOL_DESCRIPTOR =
        FieldDescriptor.of("symbol");
    private static final FieldDescriptor FILE_DESCRIPTOR = FieldDescriptor.of("file");
    private static final FieldDescriptor OFFSET_DESCRIPTOR =
        FieldDescriptor.of("offset");
    private static final FieldDescriptor IMPORTANCE_DESCRIPTOR =
        FieldDescriptor.of("importance");
    private static final FieldDescriptor LIBRARY_DESCRIPTOR =
        FieldDescriptor.of("library");

    private FrameEncoder() {}

    @Override
    public void encode(
        CrashAnalysisReport.Session.Event.Application.Execution.Thread.Frame value,
        ObjectEncoderContext encoderContext) throws IOException {
      encoderContext.add(PC_DESCRIPTOR, value.getPc());
      encoderContext.add(SYMBOL_DESCRIPTOR, value.getSymbol());
      encoderContext.add(FILE_DESCRIPTOR, value.getFile());
      encoderContext.add(OFFSET_DESCRIPTOR, value.getOffset());
      encoderContext.add(IMPORTANCE_DESCRIPTOR, value.getImportance());
      encoderContext.add(LIBRARY_DESCRIPTOR, value.getLibrary());
    }
  }

  /**
   * Describes one exception. causedBy can carry a further exception, which nests the chain one
   * level per cause.
   */
  public static final class ExceptionEncoder implements ObjectEncoder<CrashAnalysisReport.Session.Event.Application.Execution.Exception> {
    static final ExceptionEncoder INSTANCE = new ExceptionEncoder();
    private static final FieldDescriptor TYPE_DESCRIPTOR =
        FieldDescriptor.of("type");
    private static final FieldDescriptor REASON_DESCRIPTOR =
        FieldDescriptor.of("reason");
    private static final FieldDescriptor FRAMES_DESCRIPTOR =
        FieldDescriptor.of("frames");
    private static final FieldDescriptor CAUSEDBY_DESCRIPTOR =
        FieldDescriptor.of("causedBy");
    private static final FieldDescriptor OVERFLOWCOUNT_DESCRIPTOR =
        FieldDescriptor.of("overflowCount");
    private static final FieldDescriptor LANGUAGE_DESCRIPTOR =
        FieldDescriptor.of("language");
    private static final FieldDescriptor CUSTOM_DESCRIPTOR =
        FieldDescriptor.of("custom");
    private static final FieldDescriptor URGENT_DESCRIPTOR =
        FieldDescriptor.of("urgent");
    private static final FieldDescriptor QUITAPP_DESCRIPTOR =
        FieldDescriptor.of("quitApp");

    private ExceptionEncoder() {}

    @Override
    public void encode(
        CrashAnalysisReport.Session.Event.Application.Execution.Exception value,
        ObjectEncoderContext encoderContext) throws IOException {
      encoderContext.add(TYPE_DESCRIPTOR, value.getType());
      encoderContext.add(REASON_DESCRIPTOR, value.getReason());
      encoderContext.add(FRAMES_DESCRIPTOR, value.getFrames());
      encoderContext.add(CAUSEDBY_DESCRIPTOR, value.getCausedBy());
      encoderContext.add(OVERFLOWCOUNT_DESCRIPTOR, value.getOverflowCount());
      encoderContext.add(LANGUAGE_DESCRIPTOR, value.getLanguage());
      encoderContext.add(CUSTOM_DESCRIPTOR, value.getCustom());
      encoderContext.add(URGENT_DESCRIPTOR, value.getUrgent());
      encoderContext.add(QUITAPP_DESCRIPTOR, value.getQuitApp());
    }
  }

  /**
   * Exit record for a process, reached from ExecutionEncoder's appExitInfo field.
   */
  public static final class ApplicationExitInfoEncoder implements ObjectEncoder<CrashAnalysisReport.ApplicationExitInfo> {
    static final ApplicationExitInfoEncoder INSTANCE = new ApplicationExitInfoEncoder();
    private static final FieldDescriptor PID_DESCRIPTOR = FieldDescriptor.of("pid");
    private static final FieldDescriptor PROCESSNAME_DESCRIPTOR =
        FieldDescriptor.of("processName");
    private static final FieldDescriptor REASONCODE_DESCRIPTOR =
        FieldDescriptor.of("reasonCode");
    private static final FieldDescriptor IMPORTANCE_DESCRIPTOR =
        FieldDescriptor.of("importance");
    private static final FieldDescriptor PSS_DESCRIPTOR = FieldDescriptor.of("pss");
    private static final FieldDescriptor RSS_DESCRIPTOR = FieldDescriptor.of("rss");
    private static final FieldDescriptor TIMESTAMP_DESCRIPTOR =
        FieldDescriptor.of("timestamp");
    private static final FieldDescriptor TRACEFILE_DESCRIPTOR =
        FieldDescriptor.of("traceFile");
    private static final FieldDescriptor BUILDIDMAPPINGFORARCH_DESCRIPTOR =
        FieldDescriptor.of("buildIdMappingForArch");

    private ApplicationExitInfoEncoder() {}

    @Override
    public void encode(CrashAnalysisReport.ApplicationExitInfo value, ObjectEncoderContext encoderContext)
        throws IOException {
      encoderContext.add(PID_DESCRIPTOR, value.getPid());
      encoderContext.add(PROCESSNAME_DESCRIPTOR, value.getProcessName());
      encoderContext.add(REASONCODE_DESCRIPTOR, value.getReasonCode());
      encoderContext.add(IMPORTANCE_DESCRIPTOR, value.getImportance());
      encoderContext.add(PSS_DESCRIPTOR, value.getPss());
      encoderContext.add(RSS_DESCRIPTOR, value.getRss());
      encoderContext.add(TIMESTAMP_DESCRIPTOR, value.getTimestamp());
      encoderContext.add(TRACEFILE_DESCRIPTOR, value.getTraceFile());
      encoderContext.add(BUILDIDMAPPINGFORARCH_DESCRIPTOR, value.getBuildIdMappingForArch());
    }
  }

  /**
   * One arch, library name and build id triple.
   */
  public static final class BuildIdMappingForArchEncoder implements ObjectEncoder<CrashAnalysisReport.ApplicationExitInfo.BuildIdMappingForArch> {
    static final BuildIdMappingForArchEncoder INSTANCE = new BuildIdMappingForArchEncoder();
    private static final FieldDescriptor ARCH_DESCRIPTOR =
        FieldDescriptor.of("arch");
    private static final FieldDescriptor LIBRARYNAME_DESCRIPTOR =
        FieldDescriptor.of("libraryName");
    private static final FieldDescriptor BUILDID_DESCRIPTOR =
        FieldDescriptor.of("buildId");

    private BuildIdMappingForArchEncoder() {}

    @Override
    public void encode(
        CrashAnalysisReport.ApplicationExitInfo.BuildIdMappingForArch value,
        ObjectEncoderContext encoderContext) throws IOException {
      encoderContext.add(ARCH_DESCRIPTOR, value.getArch());
      encoderContext.add(LIBRARYNAME_DESCRIPTOR, value.getLibraryName());
      encoderContext.add(BUILDID_DESCRIPTOR, value.getBuildId());
    }
  }

  /**
   * Container for a list of files plus orgId.
   */
  public static final class FilesPayloadEncoder implements ObjectEncoder<CrashAnalysisReport.FilesPayload> {
    static final FilesPayloadEncoder INSTANCE = new FilesPayloadEncoder();
    private static final FieldDescriptor FILES_DESCRIPTOR =
        FieldDescriptor.of("files");
    private static final FieldDescriptor ORGID_DESCRIPTOR =
        FieldDescriptor.of("orgId");

    private FilesPayloadEncoder() {}

    @Override
    public void encode(CrashAnalysisReport.FilesPayload value, ObjectEncoderContext encoderContext)
        throws IOException {
      encoderContext.add(FILES_DESCRIPTOR, value.getFiles());
      encoderContext.add(ORGID_DESCRIPTOR, value.getOrgId());
    }
  }

  /**
   * Single file entry: name and contents.
   */
  public static final class FileEncoder implements ObjectEncoder<CrashAnalysisReport.FilesPayload.File> {
    static final FileEncoder INSTANCE = new FileEncoder();
    private static final FieldDescriptor FILENAME_DESCRIPTOR =
        FieldDescriptor.of("filename");
    private static final FieldDescriptor CONTENTS_DESCRIPTOR =
        FieldDescriptor.of("contents");

    private FileEncoder() {}

    @Override
    public void encode(CrashAnalysisReport.FilesPayload.File value, ObjectEncoderContext encoderContext)
        throws IOException {
      encoderContext.add(FILENAME_DESCRIPTOR, value.getFilename());
      encoderContext.add(CONTENTS_DESCRIPTOR, value.getContents());
    }
  }

  /**
   * Carries only an ANR trace file; ApplicationExitInfoEncoder writes its own traceFile key in a
   * separate object.
   */
  public static final class AnrPayloadEncoder implements ObjectEncoder<CrashAnalysisReport.AnrPayload> {
    static final AnrPayloadEncoder INSTANCE = new AnrPayloadEncoder();
    private static final FieldDescriptor TRACEFILE_DESCRIPTOR =
        FieldDescriptor.of("traceFile");

    private AnrPayloadEncoder() {}

    @Override
    public void encode(CrashAnalysisReport.AnrPayload value, ObjectEncoderContext encoderContext)
        throws IOException {
      encoderContext.add(TRACEFILE_DESCRIPTOR, value.getTraceFile());
    }
  }

  /**
   * Plain key/value pair, used for the entries of the custom attribute and internal key lists.
   */
  public static final class CustomAttributeEncoder implements ObjectEncoder<CrashAnalysisReport.CustomAttribute> {
    static final CustomAttributeEncoder INSTANCE = new CustomAttributeEncoder();
    private static final FieldDescriptor KEY_DESCRIPTOR = FieldDescriptor.of("key");
    private static final FieldDescriptor VALUE_DESCRIPTOR =
        FieldDescriptor.of("value");

    private CustomAttributeEncoder() {}

    @Override
    public void encode(CrashAnalysisReport.CustomAttribute value, ObjectEncoderContext encoderContext)
        throws IOException {
      encoderContext.add(KEY_DESCRIPTOR, value.getKey());
      encoderContext.add(VALUE_DESCRIPTOR, value.getValue());
    }
  }

  /**
   * Process snapshot used for both the current process and the app processes of an application
   * block.
   */
  public static final class ProcessDetailsEncoder implements ObjectEncoder<CrashAnalysisReport.Session.Event.Application.ProcessDetails> {
    static final ProcessDetailsEncoder INSTANCE = new ProcessDetailsEncoder();
    private static final FieldDescriptor PROCESSNAME_DESCRIPTOR =
        FieldDescriptor.of("processName");
    private static final FieldDescriptor PID_DESCRIPTOR = FieldDescriptor.of("pid");
    private static final FieldDescriptor IMPORTANCE_DESCRIPTOR =
        FieldDescriptor.of("importance");
    private static final FieldDescriptor DEFAULTPROCESS_DESCRIPTOR =
        FieldDescriptor.of("defaultProcess");

    private ProcessDetailsEncoder() {}

    @Override
    public void encode(
        CrashAnalysisReport.Session.Event.Application.ProcessDetails value,
        ObjectEncoderContext encoderContext) throws IOException {
      encoderContext.add(PROCESSNAME_DESCRIPTOR, value.getProcessName());
      encoderContext.add(PID_DESCRIPTOR, value.getPid());
      encoderContext.add(IMPORTANCE_DESCRIPTOR, value.getImportance());
      encoderContext.add(DEFAULTPROCESS_DESCRIPTOR, value.isDefaultProcess());
    }
  }

  /**
   * Per-event device state, measured at event time, as opposed to the fixed profile in
   * DeviceEncoder.
   */
  public static final class EventDeviceEncoder implements ObjectEncoder<CrashAnalysisReport.Session.Event.Device> {
    static final EventDeviceEncoder INSTANCE = new EventDeviceEncoder();
    private static final FieldDescriptor BATTERYLEVEL_DESCRIPTOR =
        FieldDescriptor.of("batteryLevel");
    private static final FieldDescriptor BATTERYVELOCITY_DESCRIPTOR =
        FieldDescriptor.of("batteryVelocity");
    private static final FieldDescriptor PROXIMITYON_DESCRIPTOR =
        FieldDescriptor.of("proximityOn");
    private static final FieldDescriptor ORIENTATION_DESCRIPTOR =
        FieldDescriptor.of("orientation");
    private static final FieldDescriptor RAMUSED_DESCRIPTOR =
        FieldDescriptor.of("ramUsed");
    private static final FieldDescriptor DISKUSED_DESCRIPTOR =
        FieldDescriptor.of("diskUsed");

    private EventDeviceEncoder() {}

    @Override
    public void encode(CrashAnalysisReport.Session.Event.Device value, ObjectEncoderContext encoderContext)
        throws IOException {
      encoderContext.add(BATTERYLEVEL_DESCRIPTOR, value.getBatteryLevel());
      encoderContext.add(BATTERYVELOCITY_DESCRIPTOR, value.getBatteryVelocity());
      encoderContext.add(PROXIMITYON_DESCRIPTOR, value.isProximityOn());
      encoderContext.add(ORIENTATION_DESCRIPTOR, value.getOrientation());
      encoderContext.add(RAMUSED_DESCRIPTOR, value.getRamUsed());
      encoderContext.add(DISKUSED_DESCRIPTOR, value.getDiskUsed());
    }
  }

  /**
   * Memory breakdown for one event, the largest field set in this configuration.
   */
  public static final class MemoryEncoder implements ObjectEncoder<CrashAnalysisReport.Session.Event.Memory> {
    static final MemoryEncoder INSTANCE = new MemoryEncoder();
    private static final FieldDescriptor DALVIKPRIVATEDIRTY_DESCRIPTOR =
        FieldDescriptor.of("dalvikPrivateDirty");
    private static final FieldDescriptor DALVIKPSS_DESCRIPTOR =
        FieldDescriptor.of("dalvikPss");
    private static final FieldDescriptor DALVIKSHAREDDIRTY_DESCRIPTOR =
        FieldDescriptor.of("dalvikSharedDirty");
    private static final FieldDescriptor NATIVEPRIVATEDIRTY_DESCRIPTOR =
        FieldDescriptor.of("nativePrivateDirty");
    private static final FieldDescriptor NATIVEPSS_DESCRIPTOR =
        FieldDescriptor.of("nativePss");
    private static final FieldDescriptor NATIVESHAREDDIRTY_DESCRIPTOR =
        FieldDescriptor.of("nativeSharedDirty");
    private static final FieldDescriptor OTHERPRIVATEDIRTY_DESCRIPTOR =
        FieldDescriptor.of("otherPrivateDirty");
    private static final FieldDescriptor OTHERPSS_DESCRIPTOR =
        FieldDescriptor.of("otherPss");
    private static final FieldDescriptor OTHERSHAREDDIRTY_DESCRIPTOR =
        FieldDescriptor.of("otherSharedDirty");
    private static final FieldDescriptor MEMORYSTAT_DESCRIPTOR =
        FieldDescriptor.of("memoryStat");
    private static final FieldDescriptor TOTALSWAPPABLEPSS_DESCRIPTOR =
        FieldDescriptor.of("totalSwappablePss");
    private static final FieldDescriptor TOTALSHAREDDIRTY_DESCRIPTOR =
        FieldDescriptor.of("totalSharedDirty");
    private static final FieldDescriptor TOTALSHAREDCLEAN_DESCRIPTOR =
        FieldDescriptor.of("totalSharedClean");
    private static final FieldDescriptor TOTALPSS_DESCRIPTOR =
        FieldDescriptor.of("totalPss");
    private static final FieldDescriptor TOTALPRIVATEDIRTY_DESCRIPTOR =
        FieldDescriptor.of("totalPrivateDirty");
    private static final FieldDescriptor TOTALPRIVATECLEAN_DESCRIPTOR =
        FieldDescriptor.of("totalPrivateClean");
    private static final FieldDescriptor MEMINFOJSON_DESCRIPTOR =
        FieldDescriptor.of("memInfoJson");

    private MemoryEncoder() {}

    @Override
    public void encode(CrashAnalysisReport.Session.Event.Memory value, ObjectEncoderContext encoderContext)
        throws IOException {
      encoderContext.add(DALVIKPRIVATEDIRTY_DESCRIPTOR, value.getDalvikPrivateDirty());
      encoderContext.add(DALVIKPSS_DESCRIPTOR, value.getDalvikPss());
      encoderContext.add(DALVIKSHAREDDIRTY_DESCRIPTOR, value.getDalvikSharedDirty());
      encoderContext.add(NATIVEPRIVATEDIRTY_DESCRIPTOR, value.getNativePrivateDirty());
      encoderContext.add(NATIVEPSS_DESCRIPTOR, value.getNativePss());
      encoderContext.add(NATIVESHAREDDIRTY_DESCRIPTOR, value.getNativeSharedDirty());
      encoderContext.add(OTHERPRIVATEDIRTY_DESCRIPTOR, value.getOtherPrivateDirty());
      encoderContext.add(OTHERPSS_DESCRIPTOR, value.getOtherPss());
      encoderContext.add(OTHERSHAREDDIRTY_DESCRIPTOR, value.getOtherSharedDirty());
      encoderContext.add(MEMORYSTAT_DESCRIPTOR, value.getMemoryStat());
      encoderContext.add(TOTALSWAPPABLEPSS_DESCRIPTOR, value.getTotalSwappablePss());
      encoderContext.add(TOTALSHAREDDIRTY_DESCRIPTOR, value.getTotalSharedDirty());
      encoderContext.add(TOTALSHAREDCLEAN_DESCRIPTOR, value.getTotalSharedClean());
      encoderContext.add(TOTALPSS_DESCRIPTOR, value.getTotalPss());
      encoderContext.add(TOTALPRIVATEDIRTY_DESCRIPTOR, value.getTotalPrivateDirty());
      encoderContext.add(TOTALPRIVATECLEAN_DESCRIPTOR, value.getTotalPrivateClean());
      encoderContext.add(MEMINFOJSON_DESCRIPTOR, value.getMemInfoJson());
    }
  }

  /**
   * Wraps the list of rollout assignments for one event.
   */
  public static final class RolloutsStateEncoder implements ObjectEncoder<CrashAnalysisReport.Session.Event.RolloutsState> {
    static final RolloutsStateEncoder INSTANCE = new RolloutsStateEncoder();
    private static final FieldDescriptor ASSIGNMENTS_DESCRIPTOR =
        FieldDescriptor.of("assignments");

    private RolloutsStateEncoder() {}

    @Override
    public void encode(CrashAnalysisReport.Session.Event.RolloutsState value,
        ObjectEncoderContext encoderContext) throws IOException {
      encoderContext.add(ASSIGNMENTS_DESCRIPTOR, value.getRolloutAssignments());
    }
  }

  /**
   * One assignment: its variant, parameter key and value, and template version.
   */
  public static final class RolloutAssignmentEncoder implements ObjectEncoder<CrashAnalysisReport.Session.Event.RolloutAssignment> {
    static final RolloutAssignmentEncoder INSTANCE = new RolloutAssignmentEncoder();
    private static final FieldDescriptor ROLLOUTVARIANT_DESCRIPTOR =
        FieldDescriptor.of("rolloutVariant");
    private static final FieldDescriptor PARAMETERKEY_DESCRIPTOR =
        FieldDescriptor.of("parameterKey");
    private static final FieldDescriptor PARAMETERVALUE_DESCRIPTOR =
        FieldDescriptor.of("parameterValue");
    private static final FieldDescriptor TEMPLATEVERSION_DESCRIPTOR =
        FieldDescriptor.of("templateVersion");

    private RolloutAssignmentEncoder() {}

    @Override
    public void encode(CrashAnalysisReport.Session.Event.RolloutAssignment value,
        ObjectEncoderContext encoderContext) throws IOException {
      encoderContext.add(ROLLOUTVARIANT_DESCRIPTOR, value.getRolloutVariant());
      encoderContext.add(PARAMETERKEY_DESCRIPTOR, value.getParameterKey());
      encoderContext.add(PARAMETERVALUE_DESCRIPTOR, value.getParameterValue());
      encoderContext.add(TEMPLATEVERSION_DESCRIPTOR, value.getTemplateVersion());
    }
  }

  /**
   * Innermost rollout object: the rollout id and the variant id.
   */
  public static final class RolloutVariantEncoder implements ObjectEncoder<CrashAnalysisReport.Session.Event.RolloutAssignment.RolloutVariant> {
    static final RolloutVariantEncoder INSTANCE = new RolloutVariantEncoder();
    private static final FieldDescriptor ROLLOUTID_DESCRIPTOR =
        FieldDescriptor.of("rolloutId");
    private static final FieldDescriptor VARIANTID_DESCRIPTOR =
        FieldDescriptor.of("variantId");

    private RolloutVariantEncoder() {}

    @Override
    public void encode(
        CrashAnalysisReport.Session.Event.RolloutAssignment.RolloutVariant value,
        ObjectEncoderContext encoderContext) throws IOException {
      encoderContext.add(ROLLOUTID_DESCRIPTOR, value.getRolloutId());
      encoderContext.add(VARIANTID_DESCRIPTOR, value.getVariantId());
    }
  }
}

/*
 * Supplies per-event rules from remote settings, backed by a cache and a built-in fallback. init
 * creates the cache, loads any cached settings, registers for lifecycle callbacks and queues a
 * remote fetch. refreshSettings fetches, parses, stores the result in settingsRef, completes the
 * shared settings task and saves the response to the cache. If nothing has loaded by then, it
 * falls back to defaultSettings. getEventRuleSync reads settingsRef directly, while
 * getEventRuleAsync waits on the settings task. setExecutor must be called before init, because
 * scheduleRefresh and getEventRuleAsync both hand work to the executor.
 */
package com.aliyun.emas.apm.settings;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.SystemClock;

import com.aliyun.emas.apm.ApmOptions;
import com.aliyun.emas.apm.lifecycle.AppLifecycleSubject;
import com.aliyun.emas.apm.lifecycle.LifecycleObserver;
import com.aliyun.emas.apm.logger.Logger;
import com.aliyun.emas.apm.util.CommonUtils;
import com.aliyun.emas.apm.util.HmacUtils;
import com.aliyun.emas.apm.util.ProcessUtils;
import com.aliyun.emas.apm.util.ServerAddress;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.TaskCompletionSource;
import unnamed.TargetKeyCallback;
import unnamed.ResultTask;

/**
 * 控制获取远程配置中心子规则
 *
 */
public class SettingsController implements SettingProvider, LifecycleObserver {

    private final Application application;
    private final ApmOptions options;
    /**
     * Holds the settings currently in use. It stays null until the cache, a fetch or the defaults
     * fill it, and getEventRuleSync returns null while it is empty.
     */
    private final AtomicReference<Settings> settingsRef = new AtomicReference<>();
    // 远程配置任务
    private final AtomicReference<TaskCompletionSource<Settings>> settingsTaskRef
            = new AtomicReference<>(new TaskCompletionSource<>());
    private final Logger logger;
    /**
     * Uptime in ms of the last onBackground. 0 means the app has not gone to background since
     * registration, and onForeground then skips the refresh.
     */
    private long lastBackgroundTime = 0;
    // 默认配置项
    private final Settings defaultSettings;
    /**
     * Created in init. refreshSettings and loadCachedSettings dereference it, so neither may run
     * before init.
     */
    private SettingsCache cache;
    private Executor executor;

    public SettingsController(Context context, ApmOptions options, Logger logger) {
        if (context instanceof Application) {
            this.application = (Application) context;
        } else {
            this.application = (Application) context.getApplicationContext();
        }

        this.options = options;
        this.logger = logger;

        // The fallback settings hold a single enabled rule named crash, so that is the only event
        // id they configure.
        defaultSettings = new Settings();
        EventRule rule = new EventRule();
        rule.setName("crash");
        rule.setEnable(true);
        defaultSettings.putEventRule("crash", rule);
    }

    /**
     * Returns the data object of a successful response. It returns null when the HTTP status isn't
     * 200 or the body's success flag is false. A body that isn't JSON, or that lacks success or
     * data, raises JSONException. The finally block releases the connection and the stream on
     * every path.
     */
    private JSONObject fetchRemoteSettings() throws IOException, JSONException {
        JSONObject jsonData = null;
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        try {
            URL url = new URL(ServerAddress.resolve(buildSettingsUrl()));
            connection = (HttpURLConnection) url.openConnection();
            // 10 * 1000 ms gives 10-second read and connect timeouts.
            connection.setReadTimeout(10 * 1000);
            connection.setConnectTimeout(10 * 1000);
            connection.connect();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                inputStream = connection.getErrorStream();
                String errMsg = CommonUtils.streamToString(inputStream);
                logger.w("settings request fail. responseCode="
                        + connection.getResponseCode()
                        + ", msg=" + errMsg);
            } else {
                inputStream = connection.getInputStream();
                String data = CommonUtils.streamToString(inputStream);
                JSONObject jsonObj = new JSONObject(data);
                boolean success = jsonObj.getBoolean("success");
                if (success) {
                    jsonData = jsonObj.getJSONObject("data");
                }
            }

        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            CommonUtils.closeSafely(inputStream);
        }

        return jsonData;
    }

    private String buildSettingsUrl() {
        String baseUrl;
        if (!options.isOnline()) {
            baseUrl = "https://pre-setting-emas.aliyuncs.com/api/v1/sample";
        } else {
            baseUrl = "https://setting-emas.aliyuncs.com/api/v1/sample";
        }
        String sign = "appId=" + options.getAppKey() + "@android&timestamp=" + System.currentTimeMillis();
        String hmac = HmacUtils.getHmac(sign, options.getAppSecret());
        return baseUrl + "?" + sign + "&sign=" + hmac;
    }

    /**
     * Runs on the executor when scheduled, or on the caller's thread through refreshSettingsOf. A
     * failed fetch never replaces settings that are already loaded, because applyDefaultSettings
     * acts only while settingsRef is empty.
     */
    private void refreshSettings() {
        try {
            JSONObject jsonObject = fetchRemoteSettings();
            Settings settings = SettingsParser.parse(jsonObject);

            if (settings != null) {
                settingsRef.set(settings);
                settingsTaskRef.get().trySetResult(settings); // complete
            } else { // 默认配置项将在无法从远程获取到配置时使用
                applyDefaultSettings();
            }
            // Reached whether or not parsing produced settings, but skipped after an exception.
            cache.save(jsonObject);
        } catch (JSONException | IOException e) {
            logger.w("fetch settings error.", e);
            applyDefaultSettings();
        }
    }

    /**
     * A parse error is logged and leaves settingsRef empty, so the remote fetch or the defaults
     * supply the first settings.
     */
    private void loadCachedSettings() {
        JSONObject settingsJson = cache.load();
        Settings settings = null;
        if (settingsJson != null) {
            try {
                settings = SettingsParser.parse(settingsJson);
            } catch (JSONException e){
                logger.e("cache setting data parse error. errorMsg=" + e.getMessage(), e);
            }
            if (settings != null) {
                settingsRef.set(settings);
                settingsTaskRef.get().setResult(settings);
            }
        }
    }

    private void scheduleRefresh() {
        // Fetches happen only where ProcessUtils.isMainProcess returns true; other processes keep
        // the cached settings or none.
        if (!ProcessUtils.isMainProcess(application)) {
            return;
        }
        executor.execute(this::refreshSettings);
    }

    // 若无法获取远程配置，则使用默认配置提供给规则
    private void applyDefaultSettings() {
        if (settingsRef.get() == null) {
            settingsRef.set(defaultSettings);
            settingsTaskRef.get().setResult(defaultSettings);
        }
    }

    /**
     * Each call gets a fresh completion source. A TargetKeyCallback holding that source and
     * eventId is attached to the shared settings task and runs on the executor.
     */
    @Override
    public ResultTask<EventRule> getEventRuleAsync(String eventId) {
        final TaskCompletionSource<EventRule> taskCompletionSource = new TaskCompletionSource<>();
        settingsTaskRef.get().task.addListener(executor, new TargetKeyCallback(taskCompletionSource, eventId));
        return taskCompletionSource.task;
    }

    @Override
    public EventRule getEventRuleSync(String eventId) {
        if (settingsRef.get() != null) {
            return settingsRef.get().getEventRule(eventId);
        }

        return null;
    }

    public Map<String, EventRule> getEventRules() {
        // Empty before any settings load, as getEventRuleSync answers null then.
        Settings settings = settingsRef.get();
        return settings != null ? settings.getEventRules() : Collections.<String, EventRule>emptyMap();
    }

    public ResultTask<Settings> getSettingsTask() {
        return this.settingsTaskRef.get().task;
    }

    public void init() {
        cache = new SettingsCache(application.getApplicationContext(), logger);
        loadCachedSettings();

        AppLifecycleSubject.getInstance().addObserver(this);

        scheduleRefresh();
    }

    @Override
    public void onBackground(Activity activity) {
        lastBackgroundTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onForeground(Activity activity) {
        // 退到后台超过30分钟后回到前台时重新拉取配置
        if (lastBackgroundTime == 0
                || (SystemClock.elapsedRealtime() - lastBackgroundTime) < 30 * 60 * 1000L) {
            // After 29 minutes in background (1,740,000 ms < 30 * 60 * 1000 = 1,800,000) this
            // returns; after 31 minutes a refresh is scheduled.
            return;
        }
        scheduleRefresh();
    }

    public void setExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void setTransform(String eventId, EventRuleTransform transform) {
        // Delegates to the static SettingsParser.setTransform, so this controller keeps no
        // transform state of its own.
        SettingsParser.setTransform(eventId, transform);
    }

    /**
     * Fetches synchronously on the caller's thread and skips the main-process check in
     * scheduleRefresh. init must already have created the cache.
     */
    public static void refreshSettingsOf(SettingsController controller) {
        controller.refreshSettings();
    }

    /**
     * Completes the given source with the rule that settings holds for eventName.
     */
    public static void publishRule(TaskCompletionSource taskCompletionSource, String eventName, Settings settings) {
        applyRule(taskCompletionSource, eventName, settings);
    }

    private static void applyRule(TaskCompletionSource taskCompletionSource, String eventName, Settings settings)
    {
        taskCompletionSource.setResult(settings.getEventRule(eventName));
    }
}

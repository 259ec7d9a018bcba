/*
 * Queues report records for upload, turning each into a JSON body with device, network, app and
 * user details, gzipping it, signing the compressed bytes and posting them over HTTP. report()
 * hands each record to a small thread pool as a ReportTask, or fails it at once when the queue is
 * full. A worker runs sendReport, which goes build, compress, set headers, write body, read
 * response, then sleeps before taking the next task. Every path ends by setting isSuccess on the
 * same ReportData and completing its TaskCompletionSource, so the caller's task carries the record
 * back.
 */
package com.aliyun.emas.apm

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.aliyun.emas.apm.logger.Logger
import com.aliyun.emas.apm.report.AppInfo
import com.aliyun.emas.apm.report.ReportData
import com.aliyun.emas.apm.report.Reporter
import com.aliyun.emas.apm.util.AppUtils
import com.aliyun.emas.apm.util.DeviceUtils
import com.aliyun.emas.apm.util.HmacUtils
import com.aliyun.emas.apm.util.NetworkUtils
import com.aliyun.emas.apm.util.ServerAddress
import com.aliyun.emas.apm.util.UUIDUtils
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.ProtocolException
import java.net.URL
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.BlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.GZIPOutputStream
import org.json.JSONObject
import unnamed.TaskCompletionSource
import unnamed.ResultTask
import unnamed.UtdidProvider

internal class ApmReporter(
    private val context: Context,
    private val options: ApmOptions,
    private val session: ApmSession,
    private val logger: Logger,
    private val startupTime: StartupTime
) : Reporter {

    /**
     * Numbers worker threads reporter-1, reporter-2 and so on; it is never reset, so threads
     * started after idle extra threads end get higher numbers.
     */
    private val threadCounter = AtomicInteger(1)
    private val taskQueue: BlockingQueue<Runnable> = ArrayBlockingQueue(100)
    /**
     * Two core threads serve the 100-slot queue; threads three to five start only once the queue
     * is full, and extra threads end after 60 idle seconds.
     */
    private val executor =
        ThreadPoolExecutor(
            2,
            5,
            60L,
            TimeUnit.SECONDS,
            taskQueue,
            ThreadFactory { runnable -> Thread(runnable, "reporter-${threadCounter.getAndIncrement()}") }
        )

    override fun report(data: ReportData): ResultTask<ReportData> {
        // Locking the queue's monitor makes the size check and the enqueue one step for concurrent
        // callers; workers only shrink the queue meanwhile.
        synchronized(taskQueue) {
            // The completion source is returned at once; a worker completes it later, or the
            // full-queue branch completes it before returning.
            TaskCompletionSource<ReportData>().apply {
                if (isQueueAvailable()) {
                    executor.execute(ReportTask(data, this))
                } else {
                    logger.d("report task queue is full. this report will be abandoned.")
                    data.isSuccess = false
                    setResult(data)
                }
            }.also { return it.task }
        }
    }

    private fun resolveSessionId(data: ReportData): String {
        // A null or empty session id on the record falls back to the current session's id, both in
        // the body and in log lines.
        return if (TextUtils.isEmpty(data.sessionId)) session.sessionId else data.sessionId
    }

    inner class ReportTask(
        private val data: ReportData,
        private val callback: TaskCompletionSource<ReportData>
    ) : Runnable {

        override fun run() {
            // The result is set inside sendReport before the pause, so callers see it without
            // waiting out the sleep.
            sendReport(data, callback)
            pause()
        }
    }

    // Waits between uploads so reports are sent at a limited rate.
    private fun pause() {
        try {
            // An interrupt only cuts the six-second pause short.
            Thread.sleep(6000)
        } catch (e: InterruptedException) {
        }
    }

    private fun isQueueAvailable(): Boolean {
        // Matches the queue's capacity of 100, so a record is dropped once 100 tasks wait.
        return taskQueue.size < 100
    }

    private fun sendReport(data: ReportData, callback: TaskCompletionSource<ReportData>) {
        val body = buildReportBody(data)
        // A null here means either the JSON build or the compression failed; both already logged
        // their own error.
        val zipData = body?.let { gzipCompress(it) }
        if (zipData == null) {
            logger.e(
                "report data has error when transform to json. eventId=${data.eventId}, sessionId=${data.sessionId}"
            )
            data.isSuccess = false
            callback.setResult(data)
            return
        }
        // The isOnline option picks between the production and pre-release upload endpoints.
        val reportUrl = if (options.isOnline)
            REPORT_URL_ONLINE
        else
            REPORT_URL_PRE
        // Failures to build the URL or open the connection, including a failed cast, land in
        // onFailure and complete the callback with the error message.
        runCatching { URL(ServerAddress.resolve(reportUrl)).openConnection() as HttpURLConnection }
            .onSuccess { connection ->
                try {
                    // Headers must go first, because writeBody opens the output stream; the
                    // signature is computed from the same zipData that is then written.
                    setRequestHeaders(connection, zipData)
                    writeBody(connection, zipData)
                    readResponse(connection, data, callback)
                } catch (exception: IOException) {
                    logger.e("report data fail.", exception)
                    data.isSuccess = false
                    callback.setResult(data)
                } finally {
                    // Runs after success and IOException alike, releasing the connection.
                    connection.disconnect()
                }
            }
            .onFailure { error ->
                logger.e("report data error. errorMsg：${error.message}", error)
                data.isSuccess = false
                data.errorMsg = error.message
                callback.setResult(data)
            }
    }

    @Throws(IOException::class)
    private fun writeBody(connection: HttpURLConnection, zipData: ByteArray) {
        connection.outputStream.use {
            it.write(zipData)
            it.flush()
        }
    }

    @Throws(IOException::class)
    private fun readResponse(
        connection: HttpURLConnection,
        data: ReportData,
        callback: TaskCompletionSource<ReportData>
    ) {
        val code = connection.responseCode
        var errorMsg = ""
        if (code != HttpURLConnection.HTTP_OK) {
            // The error stream can be null, leaving errorMsg empty; lines are joined with no
            // separator, so a two-line body "a" and "b" becomes "ab".
            connection.errorStream?.use { stream ->
                errorMsg = BufferedReader(InputStreamReader(stream, "UTF-8")).use {
                    it.lineSequence().joinToString(separator = "")
                }
            }
        }
        if (code == HttpURLConnection.HTTP_OK) {
            logger.d("report data success. eventId=${data.eventId}, sessionId=${resolveSessionId(data)}")
        } else {
            logger.e(
                "report data error. eventId=${data.eventId}, sessionId=${resolveSessionId(data)}, " +
                    "responseCode=$code, errorMsg=$errorMsg"
            )
        }
        // Only 200 counts as success; a 201 or 204 is reported as a failure with whatever the
        // error stream held.
        data.isSuccess = code == HttpURLConnection.HTTP_OK
        // On success this writes an empty string, clearing any earlier message on the record.
        data.errorMsg = errorMsg
        callback.setResult(data)
    }

    private fun buildReportBody(data: ReportData): String? {
        // Any exception while gathering fields makes the whole body null, so no partial report is
        // sent.
        return runCatching {
            JSONObject().also { body ->
                body.put("eventId", data.eventId)
                body.put("eventTime", data.eventTime)
                // Records without a launch time get the process start time from startupTime.
                body.put("launchTime", data.launchTime ?: startupTime.epochMillis)
                body.put("payload", data.payload)
                body.put("sdk", data.sdk.toJson())
                body.put("sampleRate", data.sampleRate)
                body.put("sessionId", resolveSessionId(data))
                body.put("protocolVersion", PROTOCOL_VERSION)
                body.put("platform", "android")
                body.put("utdid", UtdidProvider.getUtdid(context))
                body.put("uuid", UUIDUtils.getUUID())
                // App info on the record wins; otherwise it is built from the package name,
                // version name and code, and the configured channel.
                body.put(
                    "app",
                    data.appInfo?.toJson()
                        ?: AppInfo(
                            context.packageName,
                            AppUtils.INSTANCE.getVersionName(context),
                            AppUtils.INSTANCE.getVersionCode(context),
                            options.channel
                        ).toJson()
                )
                val device = JSONObject()
                device.put("brand", Build.BRAND)
                device.put("model", Build.MODEL)
                device.put("os", "Android")
                device.put("version", Build.VERSION.RELEASE)
                device.put("language", DeviceUtils.getLanguage())
                device.put("resolution", DeviceUtils.getResolution(context))
                device.put("arch", DeviceUtils.getDeviceArchitecture())
                device.put("cores", DeviceUtils.getDeviceCores())
                device.put("ram", DeviceUtils.calculateTotalRamInBytes(context))
                device.put("diskSpace", DeviceUtils.getDiskSpace())
                device.put("simulator", DeviceUtils.isEmulator(context))
                device.put("state", DeviceUtils.getDeviceState(context))
                device.put("manufacturer", Build.MANUFACTURER)
                device.put("modelClass", Build.PRODUCT)
                device.put("jailbroken", DeviceUtils.isRooted(context))
                body.put("device", device)
                val network = JSONObject()
                network.put("carrier", NetworkUtils.getCarrier(context))
                network.put("access", NetworkUtils.getNetworkType(context))
                body.put("network", network)
                // The user object is written when either the id or the nick is non-empty; the
                // missing one is sent as an empty string.
                if (!TextUtils.isEmpty(UserInfo.getUserId()) || !TextUtils.isEmpty(UserInfo.getUserNick())) {
                    val user = JSONObject()
                    user.put("id", UserInfo.getUserId() ?: "")
                    user.put("nick", UserInfo.getUserNick() ?: "")
                    body.put("user", user)
                }
                // Stamped when the body is built, which can be well after eventTime if the task
                // waited in the queue.
                body.put("clientTime", System.currentTimeMillis())
            }.toString()
        }.onFailure { error ->
            logger.e(
                "report body build error. eventId=${data.eventId}, " +
                    "sessionId=${data.sessionId}, errorMsg=${error.message}"
            )
        }.getOrNull()
    }

    private fun gzipCompress(jsonStr: String): ByteArray? {
        return runCatching {
            ByteArrayOutputStream().use { byteArrayOutputStream ->
                GZIPOutputStream(byteArrayOutputStream).use {
                    it.write(jsonStr.toByteArray(Charsets.UTF_8))
                    // finish() writes the gzip trailer before the bytes are copied, so the
                    // returned array is a complete gzip stream.
                    it.finish()
                    byteArrayOutputStream.toByteArray()
                }
            }
        }.onFailure { error ->
            logger.e("report body zip error. errorMsg：${error.message}")
        }.getOrNull()
    }

    @Throws(ProtocolException::class)
    private fun setRequestHeaders(connection: HttpURLConnection, zipData: ByteArray) {
        // Connect and read each time out after 10 seconds, so one upload holds a worker for at
        // most about 20 seconds before the pause.
        connection.readTimeout = 10000
        connection.connectTimeout = 10000
        connection.requestMethod = "POST"
        // Required before the output stream can be opened for the POST body.
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/octet-stream")
        connection.setRequestProperty("x-apm-app-key", options.appKey)
        connection.setRequestProperty("x-apm-signature-algorithm", "EMAS-HMAC-V1")
        // The signature covers the compressed bytes, so any change to the compression step changes
        // the signature too.
        connection.setRequestProperty("x-apm-signature", signBody(zipData))
        connection.setRequestProperty("x-apm-compression", "gzip")
    }

    // HMAC of the app key plus the MD5 of the compressed body, keyed with the app secret.
    private fun signBody(bytes: ByteArray): String {
        val md5 = HmacUtils.getMD5String(bytes)
        // The message is the app key immediately followed by the MD5 string, with no separator;
        // key "k" and MD5 "abc" give "kabc".
        return HmacUtils.getHmac("${options.appKey}$md5", options.appSecret)
    }

    companion object {
        /**
         * Sent as protocolVersion in every report body.
         */
        private const val PROTOCOL_VERSION = "1.0"
        private const val REPORT_URL_ONLINE = "https://apm-gateway.aliyuncs.com/log/upload"
        private const val REPORT_URL_PRE = "https://pre-apm-gateway.aliyuncs.com/log/upload"
    }
}

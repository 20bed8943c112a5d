package app.translation

import android.os.Bundle

import analytics.AnalyticsLogger

import callbacks.TranslatorAction

import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.ads.m31
import com.google.android.gms.internal.ads.zd0
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.nl.translate.Translator
import com.google.mlkit.nl.translate.TranslatorOptions
import com.google.mlkit.nl.translate.internal.TranslateJni
import com.google.mlkit.nl.translate.internal.TranslatorImpl
import com.relevanpress.atomo.R
import com.daldaro.hotgossip.GossipApplication

import core.TranslatorBackend

import events.EventOptions

import guard.GuardQueues

import java.util.Date
import java.util.Locale
import java.util.concurrent.Executor

import logging.EventDetails
import logging.LanguagePairInfo
import logging.LogEventBuilder
import logging.LogEventType
import logging.Stopwatch
import logging.UsageRecordCallback
import logging.UsageRecordTask
import logging.UsageRecorder

import sdk.ResourceGuard
import sdk.SdkContext


/**
 * Holds one translator from English into the device language. It stays null when the
 * translation_available flag is false.
 */
class TranslationManager {

    @JvmField var translator: Translator? = null
    /**
     * Set only by the download success listener. Volatile so reads on other threads see the
     * change.
     */
    @JvmField @Volatile var translationReady = false

    @JvmField val app: GossipApplication =
        GossipApplication.instance

    // Thread-safe singleton with lazy initialization
    companion object holder {
        @Volatile
        private var instance: TranslationManager? = null

        fun getInstance(): TranslationManager {
            // One volatile read on the common path. The second check under the lock stops two
            // threads that both saw null from building two managers.
            var localInstance = instance
            if (localInstance == null) {
                synchronized(this) {
                    localInstance = instance
                    if (localInstance == null) {
                        localInstance = TranslationManager()
                        instance = localInstance
                    }
                }
            }
            return localInstance!!
        }

        /**
         * Builds the manager ahead of first use, which starts the model download.
         */
        fun load() {
            getInstance()
        }
    }

    init {

        if (app.resources.getBoolean(R.bool.translation_available)) {

            // Uses the locale at construction only. A later locale change does not rebuild the
            // translator.
            val language = Locale.getDefault().language
            Preconditions.checkNotNull(language)
            val translatorOptions = TranslatorOptions("en", language)
            val factory = SdkContext.getInstance().get(TranslatorImpl.a_2::class.java)

            // Builds the on-device translator from the factory's parts
            val languagePair = m31()
            languagePair.z = "en"
            languagePair.A = language
            val languageInfo = LanguagePairInfo(languagePair)
            val loggerSetup = factory.c
            val settings = loggerSetup.settings
            val transport = loggerSetup.transport
            val logger = zd0(transport, settings, languageInfo)
            val jni = factory.b.c(translatorOptions) as TranslateJni
            val executor = factory.e.a.get() as Executor
            val support = factory.f
            val backend: TranslatorBackend = factory.a
            val impl = TranslatorImpl(translatorOptions, backend, jni, logger, executor, support)
            val closeAction = TranslatorAction(12, impl)
            val registry = factory.g.a
            val queue = GuardQueues.newQueue()
            impl.G = ResourceGuard(impl, registry, closeAction, queue)
            (impl.B.get() as TranslateJni).b.incrementAndGet()

            // Logs the translator creation event
            val implLogger = impl.C
            val eventOptions = EventOptions()
            val details = EventDetails(eventOptions)
            val eventBuilder = LogEventBuilder()
            eventBuilder.languages = implLogger.C as LanguagePairInfo
            eventBuilder.details = details
            implLogger.c(eventBuilder, LogEventType.ON_DEVICE_TRANSLATOR_CREATE)

            // Records the usage time on the recorder's executor
            val usageTracking = factory.d
            val period = UsageRecorder.period
            val recorder = usageTracking.recorder
            val currentTimeMillis = System.currentTimeMillis()
            val date = Date(currentTimeMillis)
            val stopwatch = Stopwatch()
            stopwatch.start()
            val resultSource = TaskCompletionSource<Any?>()
            val recordTask = UsageRecordTask(recorder, date, period, stopwatch, resultSource)
            val recorderExecutor = recorder.executor
            recorderExecutor.execute(recordTask)
            val recordCallback = UsageRecordCallback(recorder, 0)
            resultSource.task.addOnCompleteListener(recorderExecutor, recordCallback)

            // Set before the model is downloaded, so a non-null translator does not mean it can
            // translate yet. Check translationReady.
            translator = impl

            // Downloads only on Wi-Fi. There is no failure listener, so a failed download leaves
            // translationReady false and nothing here retries it.
            val downloadTask: Task<Void> = impl.downloadModelIfNeeded(DownloadConditions.Builder().requireWifi().build())
            downloadTask.addOnSuccessListener {

                val analyticsLogger =
                    AnalyticsLogger.getInstance(app)
                val bundle: Bundle = analyticsLogger.createBundle(false)
                analyticsLogger.firebaseAnalytics.logEvent("translations_downloaded", bundle)

                // Set after the analytics event has been logged.
                translationReady = true

            }
        }
    }

}

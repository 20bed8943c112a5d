// Stand-in for ML Kit Translate's TranslatorImpl and its Factory (a_2), with the R8 member names the app uses.
package com.google.mlkit.nl.translate.internal;

import com.google.android.gms.internal.ads.zd0;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import core.TranslatorBackend;
import download.DownloadRequirements;
import logging.UsageRecorder;
import r7.x_2;
import sdk.ResourceGuard;
import tasks.PendingResult;
import translate.Translator;
import translate.TranslatorOptions;

public class TranslatorImpl implements Translator {
    public final TranslatorOptions options;
    public final TranslatorBackend backend;
    public final AtomicReference<TranslateJni> B;
    public final zd0 C;
    public final Executor executor;
    public final a_2.TaskQueue queue;
    public ResourceGuard G;

    public TranslatorImpl(TranslatorOptions options, TranslatorBackend backend, TranslateJni jni, zd0 logger,
                          Executor executor, a_2.TaskQueue queue) {
        this.options = options;
        this.backend = backend;
        this.B = new AtomicReference<>(jni);
        this.C = logger;
        this.executor = executor;
        this.queue = queue;
    }

    // downloadModelIfNeeded
    public PendingResult<Void> I(DownloadRequirements conditions) {
        return backend.download(options.targetLanguage, conditions);
    }

    @Override
    public x_2<String> translate(String text) {
        return queue.submit(executor, () -> {
            TranslateJni jni = B.get();
            if (jni == null) {
                throw new IllegalStateException("Translator has been closed");
            }
            return jni.translate(text);
        });
    }

    public void release() {
        TranslateJni jni = B.getAndSet(null);
        if (jni != null) {
            jni.b.decrementAndGet();
        }
    }

    // TranslatorImpl.Factory: the parts a translator is built from
    public static class a_2 {
        public final TranslatorBackend a = new TranslatorBackend();
        public final JniFactory b = new JniFactory();
        public final LoggerSetup c = new LoggerSetup();
        public final UsageTracking d = new UsageTracking();
        public final ExecutorSelector e = new ExecutorSelector();
        public final TaskQueue f = new TaskQueue();
        public final CloseGuardFactory g = new CloseGuardFactory();

        // one engine per language pair
        public static class JniFactory {
            private final Map<TranslatorOptions, TranslateJni> engines = new HashMap<>();

            public synchronized Object c(TranslatorOptions options) {
                TranslateJni jni = engines.get(options);
                if (jni == null) {
                    jni = new TranslateJni(options.sourceLanguage, options.targetLanguage);
                    engines.put(options, jni);
                }
                return jni;
            }
        }

        public static class LoggerSetup {
            public final String settings = "MLKitTranslate";
            public final List<String> transport = new ArrayList<>();
        }

        public static class UsageTracking {
            public final UsageRecorder recorder = new UsageRecorder();
        }

        // a dictionary lookup is instant: translations run on the calling thread
        public static class ExecutorSelector {
            public final Supplier<Executor> a = () -> Runnable::run;
        }

        // runs the translations one at a time
        public static class TaskQueue {
            public <T> x_2<T> submit(Executor executor, Callable<T> work) {
                x_2<T> task = new x_2<>();
                executor.execute(() -> {
                    T result;
                    try {
                        synchronized (this) {
                            result = work.call();
                        }
                    } catch (Exception e) {
                        task.setException(e);
                        return;
                    }
                    task.setResult(result);
                });
                return task;
            }
        }

        public static class CloseGuardFactory {
            public final Set<ResourceGuard> a = ConcurrentHashMap.newKeySet();
        }
    }
}

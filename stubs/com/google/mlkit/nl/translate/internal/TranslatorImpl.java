// Stand-in for ML Kit Translate's TranslatorImpl and its Factory (a_2), with the R8 member names the app uses.
package com.google.mlkit.nl.translate.internal;

import com.google.android.gms.internal.ads.zd0;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.nl.translate.Translator;
import com.google.mlkit.nl.translate.TranslatorOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import core.TranslatorBackend;
import logging.UsageRecorder;
import sdk.ResourceGuard;

public class TranslatorImpl implements Translator {
    public final TranslatorOptions options;
    public final TranslatorBackend backend;
    public final AtomicReference<TranslateJni> B;
    public final zd0 C;
    public final Executor executor;
    public ResourceGuard G;

    public TranslatorImpl(TranslatorOptions options, TranslatorBackend backend, TranslateJni jni, zd0 logger,
                          Executor executor, a_2.TaskQueue queue) {
        this.options = options;
        this.backend = backend;
        this.B = new AtomicReference<>(jni);
        this.C = logger;
        this.executor = executor;
    }

    public Task<Void> downloadModelIfNeeded(DownloadConditions conditions) {
        return backend.download(options.targetLanguage);
    }

    @Override
    public Task<String> translate(String text) {
        Task<String> task = new Task<>();
        executor.execute(() -> {
            TranslateJni jni = B.get();
            if (jni == null) {
                task.setException(new IllegalStateException("Translator has been closed"));
            } else {
                task.setResult(jni.translate(text));
            }
        });
        return task;
    }

    public void release() {
        TranslateJni jni = B.getAndSet(null);
        if (jni != null) {
            jni.b.decrementAndGet();
        }
    }

    public static class a_2 {
        public final TranslatorBackend a = new TranslatorBackend();
        public final JniFactory b = new JniFactory();
        public final zd0 c = new zd0(new ArrayList<>(), "MLKitTranslate", null);
        public final UsageTracking d = new UsageTracking();
        public final ExecutorSelector e = new ExecutorSelector();
        public final TaskQueue f = new TaskQueue();
        public final CloseGuardFactory g = new CloseGuardFactory();

        public static class JniFactory {
            private final Map<String, TranslateJni> engines = new HashMap<>();

            public synchronized Object c(TranslatorOptions options) {
                return engines.computeIfAbsent(options.sourceLanguage + options.targetLanguage,
                        k -> new TranslateJni(options.sourceLanguage, options.targetLanguage));
            }
        }

        public static class UsageTracking {
            public final UsageRecorder recorder = new UsageRecorder();
        }

        public static class ExecutorSelector {
            public final Supplier<Executor> a = () -> Runnable::run;
        }

        public static class TaskQueue {
        }

        public static class CloseGuardFactory {
            public final Set<ResourceGuard> a = ConcurrentHashMap.newKeySet();
        }
    }
}

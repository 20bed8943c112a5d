// Stand-in for ML Kit Translate's native engine (TranslateJni): translates word by word from the stubs/ dictionary.
package com.google.mlkit.nl.translate.internal;

import java.util.concurrent.atomic.AtomicInteger;

import translate.Dictionary;

public class TranslateJni {
    public final String source;
    public final String target;
    public final AtomicInteger b = new AtomicInteger();

    public TranslateJni(String source, String target) {
        this.source = source;
        this.target = target;
    }

    public String translate(String text) {
        return source.equals(target) ? text : Dictionary.translate(text, target);
    }
}

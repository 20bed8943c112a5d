// Stand-in for ML Kit Translate's Translator.
package com.google.mlkit.nl.translate;

public interface Translator {
    com.google.android.gms.tasks.Task<String> translate(String text);
}

// Stand-in for ML Kit Translate's TranslatorOptions (com.google.mlkit.nl.translate.TranslatorOptions).
package translate;

import java.util.Objects;

public class TranslatorOptions {
    public final String sourceLanguage;
    public final String targetLanguage;

    public TranslatorOptions(String sourceLanguage, String targetLanguage) {
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TranslatorOptions && ((TranslatorOptions) o).sourceLanguage.equals(sourceLanguage)
                && ((TranslatorOptions) o).targetLanguage.equals(targetLanguage);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sourceLanguage, targetLanguage);
    }
}

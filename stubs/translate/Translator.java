// Stand-in for ML Kit Translate's Translator (com.google.mlkit.nl.translate.Translator).
package translate;

public interface Translator {
    r7.x_2<String> translate(String text);
}

// Stand-in for ML Kit Translate's downloaded language model: word-by-word translation from stubs/dictionary-<lang>.txt.
package translate;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Dictionary {
    private static final Pattern WORD = Pattern.compile("\\p{L}+");
    private static final Map<String, Map<String, String>> loaded = new HashMap<>();

    public static synchronized Map<String, String> words(String language) {
        return loaded.computeIfAbsent(language, l -> {
            Map<String, String> words = new HashMap<>();
            Path file = Paths.get("stubs", "dictionary-" + l + ".txt");
            try {
                if (Files.exists(file)) {
                    for (String line : Files.readAllLines(file)) {
                        String[] pair = line.split("\t");
                        words.put(pair[0], pair[1]);
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return words;
        });
    }

    public static boolean has(String language) {
        return !words(language).isEmpty();
    }

    public static String translate(String text, String language) {
        if (text == null) {
            return null;
        }
        Map<String, String> words = words(language);
        Matcher m = WORD.matcher(text);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            String word = m.group();
            String found = words.getOrDefault(word.toLowerCase(), word);
            if (Character.isUpperCase(word.charAt(0))) {
                found = Character.toUpperCase(found.charAt(0)) + found.substring(1);
            }
            m.appendReplacement(out, Matcher.quoteReplacement(found));
        }
        return m.appendTail(out).toString();
    }
}

// Stand-in for ML Kit Translate's downloaded language model: word-by-word translation from stubs/dictionary-<lang>.txt.
package translate;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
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
        Map<String, String> words = loaded.get(language);
        if (words == null) {
            words = new HashMap<>();
            Path file = Paths.get("stubs", "dictionary-" + language + ".txt");
            if (Files.exists(file)) {
                try {
                    for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                        String[] pair = line.split("\t");
                        if (pair.length == 2 && !line.startsWith("#")) {
                            words.put(pair[0].trim(), pair[1].trim());
                        }
                    }
                } catch (IOException e) {
                    throw new IllegalStateException("cannot read " + file, e);
                }
            }
            loaded.put(language, words);
        }
        return words;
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
        int last = 0;
        while (m.find()) {
            out.append(text, last, m.start());
            String word = m.group();
            String found = words.get(word.toLowerCase());
            if (found == null) {
                out.append(word);
            } else if (Character.isUpperCase(word.charAt(0))) {
                out.append(Character.toUpperCase(found.charAt(0))).append(found.substring(1));
            } else {
                out.append(found);
            }
            last = m.end();
        }
        return out.append(text.substring(last)).toString();
    }
}

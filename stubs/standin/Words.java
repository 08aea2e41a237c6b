package standin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the stand-in server (see StandInServer): stands in for machine translation and language
 * detection. It translates word by word between en, es, fr, de, ja and ko from words.tsv (one
 * concept a row); unknown words pass through. It detects the language from the same list and from
 * the script (Hangul is ko; Hiragana, Katakana and Kanji are ja).
 */
final class Words {
    static final List<String> LANGUAGES = List.of("en", "es", "fr", "de", "ja", "ko");
    private static final Pattern WORD = Pattern.compile("[\\p{L}\\p{M}]+");

    /** For each language, its words in lower case, each to its row. */
    private final Map<String, Map<String, String[]>> index = new HashMap<>();
    private int longestJapanese = 1;

    Words(Path tsv) throws IOException {
        for (String language : LANGUAGES) index.put(language, new HashMap<>());
        for (String line : Files.readAllLines(tsv, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] row = line.split("\t");
            if (row.length != LANGUAGES.size()) throw new IOException("not 6 columns: " + line);
            for (int i = 0; i < row.length; i++) {
                index.get(LANGUAGES.get(i)).put(lower(row[i]), row);
            }
            longestJapanese = Math.max(longestJapanese, row[LANGUAGES.indexOf("ja")].length());
        }
    }

    /** Languages found in the text, best first, with the share of its words that each explains. */
    Map<String, Double> detect(String text) {
        Map<String, Integer> hits = new HashMap<>();
        int total = 0;
        Matcher m = WORD.matcher(text);
        while (m.find()) {
            total++;
            String word = m.group();
            if (isJapanese(word)) hits.merge("ja", 1, Integer::sum);
            else if (isKorean(word)) hits.merge("ko", 1, Integer::sum);
            else {
                for (String language : List.of("en", "es", "fr", "de")) {
                    if (index.get(language).containsKey(lower(word))) hits.merge(language, 1, Integer::sum);
                }
            }
        }
        Map<String, Double> result = new LinkedHashMap<>();
        final int words = total;
        hits.entrySet().stream()
                .sorted(Comparator.comparing((Map.Entry<String, Integer> e) -> -e.getValue())
                        .thenComparing(e -> LANGUAGES.indexOf(e.getKey())))
                .forEach(e -> result.put(e.getKey(), Math.round(100.0 * e.getValue() / words) / 100.0));
        return result;
    }

    /** The best detected language, or "" when no word is known. */
    String detectOne(String text) {
        return detect(text).keySet().stream().findFirst().orElse("");
    }

    /** Translates each known word of the text; separators and unknown words stay as they are. */
    String translate(String text, String from, String to) {
        if (from.isEmpty() || from.equals(to) || !index.containsKey(from) || !index.containsKey(to)) return text;
        int toColumn = LANGUAGES.indexOf(to);
        StringBuilder out = new StringBuilder();
        int end = 0;
        Matcher m = WORD.matcher(text);
        while (m.find()) {
            out.append(text, end, m.start());
            end = m.end();
            // Japanese has no spaces: cut the run into the longest known words, left to right.
            List<String> pieces = from.equals("ja") ? splitJapanese(m.group()) : List.of(m.group());
            boolean first = true;
            boolean lastTranslated = false;
            for (String piece : pieces) {
                String[] row = index.get(from).get(lower(piece));
                // Words cut out of one run get a space between them, unless the target is ja.
                if (!first && (row != null || lastTranslated) && !to.equals("ja")) out.append(' ');
                out.append(row == null ? piece : matchCase(piece, row[toColumn]));
                first = false;
                lastTranslated = row != null;
            }
        }
        return out.append(text.substring(end)).toString();
    }

    private List<String> splitJapanese(String run) {
        List<String> pieces = new ArrayList<>();
        int i = 0;
        while (i < run.length()) {
            int length = Math.min(longestJapanese, run.length() - i);
            while (length > 1 && !index.get("ja").containsKey(run.substring(i, i + length))) length--;
            pieces.add(run.substring(i, i + length));
            i += length;
        }
        return pieces;
    }

    private static String matchCase(String source, String target) {
        if (Character.isUpperCase(source.codePointAt(0)) && Character.isLowerCase(target.codePointAt(0))) {
            return target.substring(0, 1).toUpperCase(Locale.ROOT) + target.substring(1);
        }
        return target;
    }

    private static String lower(String s) {
        return s.toLowerCase(Locale.ROOT);
    }

    private static boolean isJapanese(String word) {
        return word.codePoints().anyMatch(c -> {
            Character.UnicodeScript script = Character.UnicodeScript.of(c);
            return script == Character.UnicodeScript.HIRAGANA || script == Character.UnicodeScript.KATAKANA
                    || script == Character.UnicodeScript.HAN;
        });
    }

    private static boolean isKorean(String word) {
        return word.codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HANGUL);
    }
}

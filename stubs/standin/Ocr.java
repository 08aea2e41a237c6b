package standin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server (see StandInServer): stands in for Azure AI Vision Image Analysis
 * 4.0 (feature READ). It runs Debian's tesseract (packages tesseract-ocr and
 * tesseract-ocr-{eng,spa,fra,deu,jpn,kor}) on the posted image and answers in the service's shape:
 * {"modelVersion", "metadata": {"width", "height"}, "readResult": {"blocks": [{"lines": [{"text",
 * "boundingPolygon": [{"x", "y"} x4], "words": [{"text", "boundingPolygon", "confidence"}]}]}]}}.
 */
final class Ocr {
    static final String LANGUAGES = "eng+spa+fra+deu+jpn+kor";

    /** Returns the JSON body for the image; IllegalArgumentException when tesseract cannot read it. */
    static String analyze(byte[] image) throws IOException, InterruptedException {
        Path file = Files.createTempFile("standin-ocr", ".img");
        try {
            Files.write(file, image);
            Process process = new ProcessBuilder("tesseract", file.toString(), "stdout", "-l", LANGUAGES, "tsv")
                    .redirectError(ProcessBuilder.Redirect.DISCARD)
                    .start();
            String tsv = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) throw new IllegalArgumentException("tesseract could not read the image");
            return toJson(tsv);
        } finally {
            Files.deleteIfExists(file);
        }
    }

    /**
     * Reads tesseract's TSV (level, page, block, paragraph, line, word, left, top, width, height,
     * conf, text): level 1 is the page, level 5 a word.
     */
    private static String toJson(String tsv) {
        int width = 0;
        int height = 0;
        Map<String, Map<String, List<String[]>>> blocks = new LinkedHashMap<>();
        for (String line : tsv.split("\n")) {
            String[] f = line.split("\t", -1);
            if (f.length < 12 || !f[0].matches("\\d")) continue;
            if (f[0].equals("1")) {
                width = Integer.parseInt(f[8]);
                height = Integer.parseInt(f[9]);
            } else if (f[0].equals("5") && !f[11].isBlank()) {
                blocks.computeIfAbsent(f[1] + "." + f[2], k -> new LinkedHashMap<>())
                        .computeIfAbsent(f[3] + "." + f[4], k -> new ArrayList<>()).add(f);
            }
        }
        List<String> blockJson = new ArrayList<>();
        for (Map<String, List<String[]>> lines : blocks.values()) {
            List<String> lineJson = new ArrayList<>();
            for (List<String[]> words : lines.values()) {
                StringBuilder text = new StringBuilder();
                List<String> wordJson = new ArrayList<>();
                int left = Integer.MAX_VALUE, top = Integer.MAX_VALUE, right = 0, bottom = 0;
                for (String[] w : words) {
                    int x = Integer.parseInt(w[6]), y = Integer.parseInt(w[7]);
                    int r = x + Integer.parseInt(w[8]), b = y + Integer.parseInt(w[9]);
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, r);
                    bottom = Math.max(bottom, b);
                    String word = w[11].trim();
                    // Japanese is written without spaces between words.
                    if (text.length() > 0 && !(isCjk(text.codePointBefore(text.length())) && isCjk(word.codePointAt(0)))) {
                        text.append(' ');
                    }
                    text.append(word);
                    wordJson.add("{\"text\":" + Json.quote(word) + ",\"boundingPolygon\":" + polygon(x, y, r, b)
                            + ",\"confidence\":" + Math.round(Math.max(0, Double.parseDouble(w[10])) * 10) / 1000.0 + "}");
                }
                lineJson.add("{\"text\":" + Json.quote(text.toString()) + ",\"boundingPolygon\":"
                        + polygon(left, top, right, bottom) + ",\"words\":[" + String.join(",", wordJson) + "]}");
            }
            blockJson.add("{\"lines\":[" + String.join(",", lineJson) + "]}");
        }
        return "{\"modelVersion\":\"tesseract-" + LANGUAGES + "\",\"metadata\":{\"width\":" + width
                + ",\"height\":" + height + "},\"readResult\":{\"blocks\":[" + String.join(",", blockJson) + "]}}";
    }

    private static String polygon(int left, int top, int right, int bottom) {
        return "[" + point(left, top) + "," + point(right, top) + "," + point(right, bottom) + ","
                + point(left, bottom) + "]";
    }

    private static String point(int x, int y) {
        return "{\"x\":" + x + ",\"y\":" + y + "}";
    }

    private static boolean isCjk(int c) {
        Character.UnicodeScript script = Character.UnicodeScript.of(c);
        return script == Character.UnicodeScript.HAN || script == Character.UnicodeScript.HIRAGANA
                || script == Character.UnicodeScript.KATAKANA;
    }
}

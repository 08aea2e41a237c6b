package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the outside services the app calls, on this machine's loopback, with the JDK only.
 * Every HTTP and HTTPS listener answers the same paths:
 * <ul>
 * <li>POST /language/translate/v2?key=...: Google Cloud Translation v2. JSON {"q": text or [texts],
 * "target", optional "source" and "format"} in; {"data": {"translations": [{"translatedText",
 * "detectedSourceLanguage"}]}} out.</li>
 * <li>POST /translate: Lingvanex. Form fields from, to (codes such as en or en_GB), data, platform
 * in; {"err": null, "result"} out.</li>
 * <li>GET or POST /detect: the language detection service of translation.detection.LanguageDetector.
 * Parameter q (or text), in the query or a form body; out a JSON list [{"language", "confidence"}],
 * best first, empty when no word is known.</li>
 * <li>GET /json: ip-api.com. {"status", "countryCode", "country", "query"} for the caller's address,
 * from countries.tsv.</li>
 * <li>POST /computervision/imageanalysis:analyze?features=read&amp;api-version=...: Azure AI Vision
 * Image Analysis READ, the image bytes in; see Ocr. The Azure client sends its key over HTTPS
 * only, so that one is called on the HTTPS listener.</li>
 * </ul>
 * Translation and detection (Words) work word by word from words.tsv. A probe listener stands in for
 * the DNS server that MainActivity's connectivity check connects to: it accepts and closes.
 * Its data files are read from standin/ in the folder named by the system property stubs.dir (the
 * build's, default stubs). API keys are taken and not checked.
 */
public final class StandInServer {
    public static final String KEYSTORE = "standin-keystore.p12";
    public static final String TRUSTSTORE = "standin-truststore.p12";
    public static final String STORE_PASSWORD = "changeit";

    private static Words words;
    private static List<String[]> countries;

    private StandInServer() {
    }

    /** Starts the HTTP listener on 127.0.0.1 (port 0 takes a free one) and returns its port. */
    public static int start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        return serve(server);
    }

    /**
     * Starts the HTTPS listener, whose self-signed certificate for localhost and 127.0.0.1 keytool
     * makes in certDir at the first start (KEYSTORE for the server, TRUSTSTORE for the callers,
     * password STORE_PASSWORD), and returns its port.
     */
    public static int startHttps(int port, Path certDir) throws Exception {
        Path keystore = certDir.resolve(KEYSTORE);
        Path truststore = certDir.resolve(TRUSTSTORE);
        if (!Files.exists(keystore) || !Files.exists(truststore)) makeCertificate(certDir);
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keystore)) {
            keys.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, STORE_PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        return serve(server);
    }

    /** Starts the connectivity probe listener, which accepts and closes each connection. */
    public static int startProbe(int port) throws IOException {
        ServerSocket socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            while (true) {
                try {
                    // Only a completed connect matters to the caller.
                    socket.accept().close();
                } catch (IOException e) {
                    return;
                }
            }
        }, "standin-probe");
        thread.setDaemon(true);
        thread.start();
        return socket.getLocalPort();
    }

    /** Arguments: [httpPort] [httpsPort] [probePort] [certDir]; defaults 8780 8743 8753 target/standin-tls. */
    public static void main(String[] args) throws Exception {
        int http = start(args.length > 0 ? Integer.parseInt(args[0]) : 8780);
        Path certDir = Path.of(args.length > 3 ? args[3] : "target/standin-tls").toAbsolutePath();
        int https = startHttps(args.length > 1 ? Integer.parseInt(args[1]) : 8743, certDir);
        int probe = startProbe(args.length > 2 ? Integer.parseInt(args[2]) : 8753);
        String base = "http://127.0.0.1:" + http;
        System.out.println("Stand-in server listening; give the app's JVM:");
        System.out.println("-Dstandin.translate.url=" + base + "/language/translate/v2?key=");
        System.out.println("-Dstandin.lingvanex.url=" + base + "/translate");
        System.out.println("-Dstandin.detect.url=" + base + "/detect");
        System.out.println("-Dstandin.ipapi.url=" + base + "/json");
        System.out.println("-Dstandin.azure.endpoint=https://127.0.0.1:" + https);
        System.out.println("-Dstandin.probe.host=127.0.0.1 -Dstandin.probe.port=" + probe);
        System.out.println("-Djavax.net.ssl.trustStore=" + certDir.resolve(TRUSTSTORE)
                + " -Djavax.net.ssl.trustStorePassword=" + STORE_PASSWORD + " -Djavax.net.ssl.trustStoreType=PKCS12");
    }

    private static synchronized int serve(HttpServer server) throws IOException {
        if (words == null) {
            Path data = Path.of(System.getProperty("stubs.dir", "stubs"), "standin");
            words = new Words(data.resolve("words.tsv"));
            countries = new ArrayList<>();
            for (String line : Files.readAllLines(data.resolve("countries.tsv"), StandardCharsets.UTF_8)) {
                if (!line.isBlank() && !line.startsWith("#")) countries.add(line.split("\t"));
            }
        }
        server.createContext("/language/translate/v2", handler(StandInServer::google));
        server.createContext("/translate", handler(StandInServer::lingvanex));
        server.createContext("/detect", handler(StandInServer::detect));
        server.createContext("/json", handler(StandInServer::country));
        server.createContext("/computervision/imageanalysis:analyze", handler(StandInServer::analyze));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "standin-http");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        return server.getAddress().getPort();
    }

    private interface Endpoint {
        /** Returns {status, JSON body}. */
        Object[] answer(HttpExchange exchange) throws Exception;
    }

    private static HttpHandler handler(Endpoint endpoint) {
        return exchange -> {
            Object[] answer;
            try {
                answer = endpoint.answer(exchange);
            } catch (IllegalArgumentException e) {
                answer = new Object[] {400, "{\"error\":{\"code\":400,\"message\":" + Json.quote(e.getMessage()) + "}}"};
            } catch (Exception e) {
                answer = new Object[] {500, "{\"error\":{\"code\":500,\"message\":" + Json.quote(String.valueOf(e)) + "}}"};
            }
            byte[] body = ((String) answer[1]).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders((Integer) answer[0], body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        };
    }

    private static Object[] google(HttpExchange exchange) throws IOException {
        requirePost(exchange);
        Object parsed = Json.parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        if (!(parsed instanceof Map)) throw new IllegalArgumentException("JSON object expected");
        Map<?, ?> request = (Map<?, ?>) parsed;
        Object q = request.get("q");
        List<?> texts = q instanceof List ? (List<?>) q : q == null ? List.of() : List.of(q);
        String target = language(request.get("target"));
        String source = language(request.get("source"));
        if (texts.isEmpty() || target.isEmpty()) throw new IllegalArgumentException("Required Text or Target missing");
        List<String> translations = new ArrayList<>();
        for (Object text : texts) {
            String from = source.isEmpty() ? words.detectOne(String.valueOf(text)) : source;
            String translated = words.translate(String.valueOf(text), from, target);
            // The default format is html, whose text comes back with quotes as entities.
            if (!"text".equals(request.get("format"))) translated = translated.replace("'", "&#39;").replace("\"", "&quot;");
            translations.add("{\"translatedText\":" + Json.quote(translated)
                    + (source.isEmpty() ? ",\"detectedSourceLanguage\":" + Json.quote(from.isEmpty() ? "und" : from) : "") + "}");
        }
        return new Object[] {200, "{\"data\":{\"translations\":[" + String.join(",", translations) + "]}}"};
    }

    private static Object[] lingvanex(HttpExchange exchange) throws IOException {
        requirePost(exchange);
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String text = form.getOrDefault("data", "");
        String to = language(form.get("to"));
        if (text.isEmpty() || to.isEmpty()) return new Object[] {400, "{\"err\":\"to and data are required\",\"result\":null}"};
        String from = language(form.get("from"));
        if (from.isEmpty()) from = words.detectOne(text);
        return new Object[] {200, "{\"err\":null,\"result\":" + Json.quote(words.translate(text, from, to)) + "}"};
    }

    private static Object[] detect(HttpExchange exchange) throws IOException {
        Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
        params.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String text = params.getOrDefault("q", params.getOrDefault("text", ""));
        List<String> found = new ArrayList<>();
        words.detect(text).forEach((language, confidence) ->
                found.add("{\"language\":" + Json.quote(language) + ",\"confidence\":" + confidence + "}"));
        return new Object[] {200, "[" + String.join(",", found) + "]"};
    }

    private static Object[] country(HttpExchange exchange) {
        String address = exchange.getRemoteAddress().getAddress().getHostAddress();
        String[] best = null;
        for (String[] row : countries) {
            if (address.startsWith(row[0]) && (best == null || row[0].length() > best[0].length())) best = row;
        }
        if (best == null) {
            return new Object[] {200, "{\"status\":\"fail\",\"message\":\"reserved range\",\"query\":" + Json.quote(address) + "}"};
        }
        return new Object[] {200, "{\"status\":\"success\",\"country\":" + Json.quote(best[2]) + ",\"countryCode\":"
                + Json.quote(best[1]) + ",\"query\":" + Json.quote(address) + "}"};
    }

    private static Object[] analyze(HttpExchange exchange) throws Exception {
        requirePost(exchange);
        byte[] image = exchange.getRequestBody().readAllBytes();
        if (image.length == 0) throw new IllegalArgumentException("The image is empty");
        return new Object[] {200, Ocr.analyze(image)};
    }

    private static void requirePost(HttpExchange exchange) {
        if (!exchange.getRequestMethod().equals("POST")) throw new IllegalArgumentException("POST expected");
    }

    /** "en_GB", "en-GB" and "EN" all give "en"; null gives "". */
    private static String language(Object code) {
        if (code == null) return "";
        return String.valueOf(code).split("[_-]")[0].trim().toLowerCase(java.util.Locale.ROOT);
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> fields = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return fields;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static void makeCertificate(Path dir) throws IOException, InterruptedException {
        Files.createDirectories(dir);
        Files.deleteIfExists(dir.resolve(KEYSTORE));
        Files.deleteIfExists(dir.resolve(TRUSTSTORE));
        String keytool = Path.of(System.getProperty("java.home"), "bin", "keytool").toString();
        Path cert = dir.resolve("standin.cer");
        keytool(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1",
                "-storetype", "PKCS12", "-keystore", dir.resolve(KEYSTORE).toString(), "-storepass", STORE_PASSWORD);
        keytool(keytool, "-exportcert", "-alias", "standin", "-keystore", dir.resolve(KEYSTORE).toString(),
                "-storepass", STORE_PASSWORD, "-file", cert.toString());
        keytool(keytool, "-importcert", "-noprompt", "-alias", "standin", "-file", cert.toString(),
                "-storetype", "PKCS12", "-keystore", dir.resolve(TRUSTSTORE).toString(), "-storepass", STORE_PASSWORD);
    }

    private static void keytool(String... command) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) throw new IOException("keytool failed: " + output);
    }
}

/*
 * Stand-in for the app's backend (its HTTP API servers, which can't be had): a plain HTTP server
 * on loopback that answers from a data folder and computes nothing of the app's own.
 *
 * Rule: a request for /a/b/c (any method; the query is ignored) is answered with the file
 * DATA/a/b/c.json, status 200, content type application/json; when there is no such file (or
 * the path leaves DATA) the answer is 404 with an empty body. Every request is recorded
 * (method, path, query, headers, body) for tests to read.
 *
 * Use: BackendStandIn s = BackendStandIn.start(new File(DATA));
 *      System.setProperty("douqiu.baseUrl", s.getBaseUrl());  ... s.getRequests() ... s.stop();
 * or from a shell: java -cp stubs.jar standin.backend.BackendStandIn DATA [port]
 */
package standin.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackendStandIn {

    /** One request as the server received it. */
    public static class Recorded {
        public final String method;
        public final String path;
        /** raw query string, or null */
        public final String query;
        /** header names in lower case */
        public final Map<String, List<String>> headers;
        public final String body;

        Recorded(String method, String path, String query, Map<String, List<String>> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            List<String> v = headers.get(name.toLowerCase());
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body);
        }
    }

    private final File dataDir;
    private final HttpServer server;
    private final List<Recorded> requests = new CopyOnWriteArrayList<>();

    private BackendStandIn(File dataDir, int port) throws IOException {
        this.dataDir = dataDir.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendStandIn start(File dataDir) throws IOException {
        return new BackendStandIn(dataDir, 0);
    }

    public static BackendStandIn start(File dataDir, int port) throws IOException {
        return new BackendStandIn(dataDir, port);
    }

    /** http://127.0.0.1:PORT, the value for the app's base URL setting */
    public String getBaseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public List<Recorded> getRequests() {
        return new ArrayList<>(requests);
    }

    /** the requests for one path, in arrival order */
    public List<Recorded> getRequests(String path) {
        List<Recorded> list = new ArrayList<>();
        for (Recorded r : requests) if (r.path.equals(path)) list.add(r);
        return list;
    }

    public void clearRequests() {
        requests.clear();
    }

    /** the file that answers a path, or null when the path leaves the data folder */
    public File fileFor(String path) throws IOException {
        String p = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        File f = new File(dataDir, p + ".json").getCanonicalFile();
        return f.getPath().startsWith(dataDir.getPath() + File.separator) ? f : null;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) body.write(buf, 0, n);
            }
            Map<String, List<String>> headers = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
                headers.put(e.getKey().toLowerCase(), Collections.unmodifiableList(new ArrayList<>(e.getValue())));
            }
            requests.add(new Recorded(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
                    Collections.unmodifiableMap(headers), new String(body.toByteArray(), StandardCharsets.UTF_8)));
            File f = fileFor(path);
            if (f == null || !f.isFile()) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            byte[] answer = Files.readAllBytes(f.toPath());
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(answer);
            }
        } finally {
            ex.close();
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: BackendStandIn DATA_DIR [port]");
            System.exit(2);
        }
        BackendStandIn s = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("backend stand-in on " + s.getBaseUrl() + " serving " + s.dataDir);
    }
}

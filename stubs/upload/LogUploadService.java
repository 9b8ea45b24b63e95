// Stand-in for the log-upload web service: stores a posted text and answers with a link that serves it back.
package upload;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class LogUploadService {
    private final Map<String, String> texts = new HashMap<>();
    private HttpServer server;
    /** The address to post to, "http://127.0.0.1:<port>/"; each link is this plus an id. */
    public String url;

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // The server's one dispatcher thread handles every exchange, so the map needs no lock.
        server.createContext("/", exchange -> {
            int status = 200;
            String answer;
            if (exchange.getRequestMethod().equals("POST")) {
                String id = String.valueOf(texts.size() + 1);
                texts.put(id, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                answer = url + id;
            } else {
                answer = texts.get(exchange.getRequestURI().getPath().substring(1));
                if (answer == null) {
                    status = 404;
                    answer = "";
                }
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length > 0 ? bytes.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }
}

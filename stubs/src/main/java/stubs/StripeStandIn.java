// Stand-in for the Stripe API, for the tests.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StripeStandIn {

  private final Map<String, String> statuses = new ConcurrentHashMap<>();
  private final HttpServer server;

  public StripeStandIn() throws IOException {
    server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
    server.createContext("/v1/checkout/sessions", this::handle);
    server.start();
  }

  public String getApiBase() {
    return "http://localhost:" + server.getAddress().getPort();
  }

  public void pay(String sessionId) {
    statuses.replace(sessionId, "paid");
  }

  private void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    System.out.println(path + " " + new String(exchange.getRequestBody().readAllBytes()));
    String id = path.substring(path.lastIndexOf('/') + 1);
    // Any POST creates a session whatever its body or API key, unlike Stripe, which validates both
    // and rejects bad requests.
    if (exchange.getRequestMethod().equals("POST")) {
      id = "cs_" + (statuses.size() + 1);
      statuses.put(id, "unpaid");
    }
    String status = statuses.get(id);
    byte[] body = String.format("{\"id\":\"%s\",\"url\":\"%s/pay/%1$s\",\"payment_status\":\"%s\"}",
        id, getApiBase(), status).getBytes();
    exchange.sendResponseHeaders(status == null ? 404 : 200, body.length);
    exchange.getResponseBody().write(body);
    exchange.close();
  }
}

// Stand-in for the app's servers (billing/paywall config, VIP sync, statistics), which cannot be
// had here: a JDK HttpServer on the loopback address. It serves the paywall config, answers the
// VIP sync/info calls as not paid, and logs the statistics flow. The app's HTTP helpers send to it
// when the system property standin.url is set (start() sets it). Other handlers may be added
// through server().
package com.bralero.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

public final class StandInServer {
    private static HttpServer server;
    private static final List<String> REQUESTS = Collections.synchronizedList(new ArrayList<>());

    /** The paywall config: plans per flow ("guide" = start paywall, "main" = in-app), retention plans. */
    static final String CONFIG = "{"
            + "\"settings\":{\"custom_data\":{\"default\":\"Unlock all scanner tools\"}},"
            + "\"guide\":{\"plans\":["
            + plan("docscan_year", 1, "Yearly#%s / year", "3 days free#then %s / year", "Start free trial",
            "Continue", "3 days free, then %s / year#%s / year, cancel anytime", 12, "Best value", 1, 0, 0, "")
            + "," + plan("docscan_week", 1, "Weekly", "Weekly", "Continue", "Continue", "%s / week#%s / week, cancel anytime", 1, " / week", 0, 0, 0, "")
            + "," + plan("docscan_lifetime", 0, "Lifetime", "Lifetime", "Buy once", "Buy once", "One payment, yours forever",
            0, "", 0, 0, 0, "")
            + "],\"wanliu_id\":1,\"wanliu\":"
            + plan("docscan_year_offer", 1, "Yearly offer#%s for a year", "Yearly offer", "Claim the offer",
            "Claim the offer", "", 12, "", 1, 100, 60, "Renews at %s a year, cancel anytime")
            + "},"
            + "\"main\":{\"plans\":["
            + plan("docscan_year", 1, "Yearly#%s / year", "3 days free#then %s / year", "Start free trial",
            "Continue", "3 days free, then %s / year#%s / year, cancel anytime", 12, "Best value", 1, 0, 0, "")
            + "," + plan("docscan_week", 1, "Weekly", "Weekly", "Continue", "Continue", "%s / week#%s / week, cancel anytime", 1, " / week", 0, 0, 0, "")
            + "],\"wanliu_id\":0},"
            + "\"inapp_fxhl\":[]"
            + "}";

    private StandInServer() {
    }

    private static String plan(String id, int type, String name, String showName, String explain, String slogan,
                               String payInfos, int months, String deschand, int isDefault, int originalPrice,
                               int price, String description) {
        return "{\"google_product_id\":\"" + id + "\",\"product_type\":" + type + ",\"name\":\"" + name
                + "\",\"show_name\":\"" + showName + "\",\"explain\":\"" + explain + "\",\"slogan\":\"" + slogan
                + "\",\"pay_infos\":\"" + payInfos + "\",\"months\":" + months + ",\"deschand\":\"" + deschand
                + "\",\"is_default\":" + isDefault + ",\"original_price\":" + originalPrice + ",\"price\":" + price
                + ",\"description\":\"" + description + "\"}";
    }

    /** Starts the server once on 127.0.0.1 at a free port, sets standin.url and returns it. */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server: " + e, e);
            }
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stand-in-server");
                t.setDaemon(true);
                return t;
            }));
            server.createContext("/", exchange -> reply(exchange, 404, "{\"code\":404,\"msg\":\"not found\"}"));
            server.createContext("/app/statics/", exchange -> {
                if (exchange.getRequestURI().getPath().endsWith(".json")) {
                    reply(exchange, 200, CONFIG);
                } else {
                    reply(exchange, 404, "{\"code\":404}");
                }
            });
            // No purchase exists here, so the server knows of no paid user.
            HttpHandler notPaid = exchange -> reply(exchange, 200, "{\"code\":401,\"msg\":\"no valid purchase\",\"data\":null}");
            server.createContext("/api/ggplay/sync", notPaid);
            server.createContext("/api/client/vip/info", notPaid);
            server.createContext("/api/client/server/ping", exchange -> reply(exchange, 200, "{\"code\":200}"));
            server.createContext("/api/count/flow", exchange -> {
                String q = exchange.getRequestURI().getRawQuery();
                System.out.println("[stand-in] statistics " + (q == null ? "" : URLDecoder.decode(q, StandardCharsets.UTF_8)));
                reply(exchange, 200, "{\"code\":200}");
            });
            ScanApiStandIn.register(server);
            server.start();
            System.setProperty("standin.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        }
        return System.getProperty("standin.url");
    }

    public static HttpServer server() {
        return server;
    }

    /** The paths (with query) asked so far, oldest first. */
    public static List<String> requests() {
        return new ArrayList<>(REQUESTS);
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        REQUESTS.add(exchange.getRequestURI().toString());
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

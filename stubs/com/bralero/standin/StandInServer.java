package com.bralero.standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Stands in for the app's server: one HTTP server on this machine's loopback at a free port.
 * start() sets the system property standin.url, which the app's HTTP layer sends its calls to.
 */
public final class StandInServer {
    private static HttpServer server;

    private StandInServer() {
    }

    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            ScanApiStandIn.register(server);
            server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "standin");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            System.setProperty("standin.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        }
        return System.getProperty("standin.url");
    }

    public static HttpServer server() {
        return server;
    }
}

package com.valmelor.gamesdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the SDK's update server, on loopback. It serves one folder: "/" answers
 * {"version": N, "files": [{"name": ..., "path": URL}]} listing the folder's files, and "/NAME"
 * serves a file.
 */
public class UpdateServer {
    private final HttpServer server;

    public UpdateServer(final File folder, final int version) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String name = exchange.getRequestURI().getPath().substring(1);
                byte[] body;
                try {
                    if (name.isEmpty()) {
                        JSONArray files = new JSONArray();
                        for (File file : folder.listFiles()) {
                            files.put(new JSONObject().put("name", file.getName()).put("path", getUrl() + file.getName()));
                        }
                        body = new JSONObject().put("version", version).put("files", files).toString().getBytes("UTF-8");
                    } else {
                        body = Files.readAllBytes(new File(folder, new File(name).getName()).toPath());
                    }
                    exchange.sendResponseHeaders(200, body.length);
                } catch (Exception e) {
                    body = String.valueOf(e).getBytes("UTF-8");
                    exchange.sendResponseHeaders(404, body.length);
                }
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
    }

    public String getUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }
}

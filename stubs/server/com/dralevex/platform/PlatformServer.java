/*
 * Stand-in of the game platform's server (not the real server), for tests and the launch example:
 * an HTTP server on 127.0.0.1 with the login check and the pre-pay sign. start() sends the code's
 * https requests to it, so that no run calls the real host.
 */
package com.dralevex.platform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

public class PlatformServer {
    public static String lastRequest;
    public static String lastResponse;
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                lastRequest = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
                Map<String, String> params = new HashMap<String, String>();
                for (String pair : lastRequest.split("&")) {
                    String[] kv = pair.split("=", 2);
                    params.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
                }
                lastResponse = exchange.getRequestURI().getPath().contains("api_check_login") ? login(params) : sign(params);
                byte[] body = lastResponse.getBytes("UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        final int port = server.getAddress().getPort();
        URL.setURLStreamHandlerFactory(new URLStreamHandlerFactory() {
            @Override
            public URLStreamHandler createURLStreamHandler(String protocol) {
                return !"https".equals(protocol) ? null : new URLStreamHandler() {
                    @Override
                    protected URLConnection openConnection(URL url) throws IOException {
                        return new URL("http", "127.0.0.1", port, url.getFile()).openConnection();
                    }
                };
            }
        });
    }

    private static String login(Map<String, String> params) {
        String guid = params.get("guid");
        if (guid == null || guid.isEmpty()) {
            return "{\"code\":1,\"msg\":\"guid为空\"}";
        }
        return "{\"code\":0,\"data\":{\"uid\":\"u_" + guid + "\"}}";
    }

    private static String sign(Map<String, String> params) {
        String text = "";
        for (String key : new String[] {"amount", "app_id", "cporder", "uid"}) {
            if (params.get(key) == null || params.get(key).isEmpty()) {
                return "{\"code\":2,\"msg\":\"缺少参数" + key + "\"}";
            }
            text += key + "=" + params.get(key) + "&";
        }
        long timestamp = System.currentTimeMillis() / 1000;
        String sign = Integer.toHexString((text + timestamp).hashCode());
        return "{\"code\":0,\"data\":{\"sign\":\"" + sign + "\",\"timestamp\":\"" + timestamp + "\"}}";
    }
}

/*
 * Stand-in of the game platform's server (not the real server): the login check and the pre-pay sign
 * on 127.0.0.1. start() sends the code's https requests here, so that no run calls the real host.
 */
package com.dralevex.platform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlatformServer {
    public static String lastRequest;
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
                String answer = exchange.getRequestURI().getPath().contains("api_check_login") ? login(lastRequest) : sign(lastRequest);
                byte[] body = answer.getBytes("UTF-8");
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

    private static String login(String body) {
        Matcher guid = Pattern.compile("(^|&)guid=([^&]+)").matcher(body);
        return guid.find() ? "{\"code\":0,\"data\":{\"uid\":\"u_" + guid.group(2) + "\"}}" : "{\"code\":1,\"msg\":\"guid为空\"}";
    }

    private static String sign(String body) {
        for (String key : new String[] {"amount", "app_id", "cporder", "uid"}) {
            if (!Pattern.compile("(^|&)" + key + "=[^&]").matcher(body).find()) {
                return "{\"code\":2,\"msg\":\"缺少参数" + key + "\"}";
            }
        }
        long timestamp = System.currentTimeMillis() / 1000;
        String sign = Integer.toHexString((body + timestamp).hashCode());
        return "{\"code\":0,\"data\":{\"sign\":\"" + sign + "\",\"timestamp\":\"" + timestamp + "\"}}";
    }
}

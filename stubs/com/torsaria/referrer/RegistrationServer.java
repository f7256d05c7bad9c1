// Stand-in for the game maker's referrer registration server (it can't be had here): each POST
// registration gets a new generateId, answered as {"generateId": "..."}. It listens on localhost at
// the port that the manifest's referrer.url names (18765), or at the port given as the first argument.
package com.torsaria.referrer;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.UUID;

public class RegistrationServer implements HttpHandler {
	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 18765);
		System.out.println("Registration server listening on localhost");
	}

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", new RegistrationServer());
		server.start();
		return server;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String form = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
		byte[] body;
		if ("POST".equals(exchange.getRequestMethod()) && form.contains("referrerType=")) {
			body = ("{\"generateId\": \"" + UUID.randomUUID() + "\"}").getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
		} else {
			body = "{}".getBytes("UTF-8");
			exchange.sendResponseHeaders(400, body.length);
		}
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}

// Stand-in for the promotion servers (m.union.example and promo.example, which stubs/hosts points
// at this machine): an HTTP server on 127.0.0.1:80 that serves the files of a folder by path
// (union.json, images, the "more" page) and records every request, stat and referrer pings too.
package com.midavel.union.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UnionServer implements HttpHandler {
	/** Each request as host and path with its query, in the order they came. */
	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private final File folder;
	private final HttpServer server;

	private UnionServer(File folder) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", this);
		server.start();
	}

	public static UnionServer start(File folder) throws IOException {
		return new UnionServer(folder);
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		requests.add(exchange.getRequestHeaders().getFirst("Host") + exchange.getRequestURI());
		File file = new File(folder, path);
		boolean found = file.isFile() && file.getCanonicalPath().startsWith(folder.getCanonicalPath());
		byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
		exchange.sendResponseHeaders(found ? 200 : 404, body.length > 0 ? body.length : -1);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}

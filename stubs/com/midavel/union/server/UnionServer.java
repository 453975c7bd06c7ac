// Stand-in for the promotion servers (m.union.example and promo.example, which stubs/hosts points
// at this machine): an HTTP server on 127.0.0.1:80, and an HTTPS one on 127.0.0.1:443 with the
// key of stubs/union.p12 (the trust store that the JVM is given), that serve the files of a folder
// by path (union.json, images, the "more" page) and record every request, stat and referrer pings
// too.
package com.midavel.union.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class UnionServer implements HttpHandler {
	/** Each request as scheme, host and path with its query, in the order they came. */
	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private final File folder;
	private final HttpServer server;
	private final HttpsServer secure;

	private UnionServer(File folder) throws Exception {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", this);
		server.start();
		char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
			keys.load(in, password);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, password);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), null, null);
		secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		secure.setHttpsConfigurator(new HttpsConfigurator(tls));
		secure.createContext("/", this);
		secure.start();
	}

	public static UnionServer start(File folder) throws Exception {
		return new UnionServer(folder);
	}

	public void stop() {
		server.stop(0);
		secure.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String scheme = exchange instanceof com.sun.net.httpserver.HttpsExchange ? "https://" : "http://";
		requests.add(scheme + exchange.getRequestHeaders().getFirst("Host") + exchange.getRequestURI());
		File file = new File(folder, path);
		boolean found = file.isFile() && file.getCanonicalPath().startsWith(folder.getCanonicalPath());
		byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
		exchange.sendResponseHeaders(found ? 200 : 404, body.length > 0 ? body.length : -1);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}

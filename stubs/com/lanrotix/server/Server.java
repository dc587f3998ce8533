// Stands in for the app's backend servers (api.shop.example, api.mall-app.example): a small working
// replacement on the JDK's HttpServer, routed by path whatever the host. Logic and data: Api, seed.json.
package com.lanrotix.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Server {
	private final HttpServer http;
	private final ExecutorService pool = Executors.newCachedThreadPool();

	private Server(int port) throws IOException {
		Api api = new Api(Server.class.getResourceAsStream("seed.json"));
		http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		http.setExecutor(pool);
		http.createContext("/", ex -> {
			try {
				String host = ex.getRequestHeaders().getFirst("Host");
				Api.Req r = new Api.Req(ex.getRequestURI().getPath(), ex.getRequestURI().getRawQuery(),
						ex.getRequestBody().readAllBytes(), "http://" + (host != null ? host : "localhost:" + getPort()),
						ex.getRequestHeaders().getFirst("Authorization"));
				Object res = api.handle(r);
				byte[] out = res instanceof byte[] ? (byte[]) res : api.json(res, r.base);
				ex.getResponseHeaders().set("Content-Type", res instanceof byte[] ? "image/png" : "application/json;charset=UTF-8");
				ex.sendResponseHeaders(r.code, out.length);
				ex.getResponseBody().write(out);
			} catch (Exception e) {
				e.printStackTrace();
				ex.sendResponseHeaders(500, -1);
			}
			ex.close();
		});
		http.start();
	}

	/** 在指定端口启动（0 为任一空闲端口） */
	public static Server start(int port) throws IOException {
		return new Server(port);
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	public static void main(String[] args) throws IOException {
		Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		System.out.println("backend replacement on http://localhost:" + s.getPort());
	}
}

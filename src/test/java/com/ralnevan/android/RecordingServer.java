/*
 * A local HTTP server for tests that answers every request with 200 and no body. It queues the
 * path and query of each request for the test thread to read with next. The constructor points
 * GlobalVAR.serverUrl at it, so UrlUtils.requestServer reaches it.
 */
package com.ralnevan.android;

import com.ralnevan.android.cn.GlobalVAR;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** A platform server on this machine that answers 200 and keeps the path and query of each request. */
public class RecordingServer implements HttpHandler {
	private final BlockingQueue<String> mRequests = new LinkedBlockingQueue<String>();
	private final HttpServer mServer;

	/** Starts it and points GlobalVAR.serverUrl at it. */
	public RecordingServer() throws IOException {
		// Port 0 lets the system pick a free port, which getAddress reports after binding.
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		mServer.createContext("/", this);
		mServer.start();
		// The trailing slash lets requestServer append paths such as "tick" directly.
		GlobalVAR.serverUrl = "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
	}

	public void handle(HttpExchange exchange) throws IOException {
		// The request runs on the server's own thread; the blocking queue hands it over to the
		// test thread.
		mRequests.add(exchange.getRequestURI().toString());
		// A length of -1 sends no body.
		exchange.sendResponseHeaders(200, -1);
		exchange.close();
	}

	/** The next request, waiting up to five seconds; null when none came. */
	public String next() throws InterruptedException {
		return mRequests.poll(5, TimeUnit.SECONDS);
	}

	public void stop() {
		// A delay of 0 stops at once, without waiting for requests still being handled.
		mServer.stop(0);
	}
}

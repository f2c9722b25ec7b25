/*
 * Runs DataLoader against a local HTTP server under Robolectric and checks both callback paths.
 * Each test gets a fresh server whose handler answers any path with the request method plus "
 * tasks" and a Tasks: 7 header. The shared callback records what arrived in result. awaitCallback
 * pumps the main looper until that record fills, since DataLoader posts its callbacks to the UI
 * thread.
 */
package com.zenrato.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataLoaderTest {
	
	/**
	 * Slots: 0 holds the body or "error" and is the one awaitCallback waits on, 1 the tag, 2 the
	 * Tasks header, 3 whether the callback ran on the main looper.
	 */
	private final String[] result = new String[4];
	private final DataLoader.Callback callback =
			new DataLoader.Callback() {
				@Override
				public void onError(String requestTag, String message) {
					result[0] = "error";
					result[1] = requestTag;
					result[3] = String.valueOf(Looper.myLooper() == Looper.getMainLooper());
				}
				
				@Override
				public void onResult(String requestTag, String response, HashMap<String, Object> responseHeaders) {
					result[0] = response;
					result[1] = requestTag;
					result[2] = String.valueOf(responseHeaders.get("Tasks"));
					result[3] = String.valueOf(Looper.myLooper() == Looper.getMainLooper());
				}
			};
	private HttpServer server;
	private DataLoader loader;
	
	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which the tests read back through getAddress.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws java.io.IOException {
				byte[] body = (exchange.getRequestMethod() + " tasks\n").getBytes("UTF-8");
				exchange.getResponseHeaders().add("Tasks", "7");
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		loader = new DataLoader(Robolectric.buildActivity(Activity.class).setup().get());
	}
	
	@After
	public void stopServer() {
		server.stop(0);
	}
	
	private void awaitCallback() throws InterruptedException {
		// Up to 1000 rounds of 10 ms, about 10 s in all; each round idles the main looper so a
		// callback posted from the worker thread can run.
		for (int i = 0; i < 1000 && result[0] == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull("no callback", result[0]);
	}
	
	@Test
	public void responseReachesOnResultOnMainThread() throws Exception {
		loader.load("GET", "http://127.0.0.1:" + server.getAddress().getPort() + "/", "tasks", callback);
		awaitCallback();
		assertEquals("GET tasks\n", result[0]);
		assertEquals("tasks", result[1]);
		assertEquals("7", result[2]);
		assertEquals("true", result[3]);
	}
	
	@Test
	public void refusedConnectionReachesOnError() throws Exception {
		int port = server.getAddress().getPort();
		// Stopping the server first leaves the port closed, so the connection is refused and load
		// takes its onError path.
		server.stop(0);
		loader.load("GET", "http://127.0.0.1:" + port + "/", "balance", callback);
		awaitCallback();
		assertEquals("error", result[0]);
		assertEquals("balance", result[1]);
		assertEquals("true", result[3]);
	}
}

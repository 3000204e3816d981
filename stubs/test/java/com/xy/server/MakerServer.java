/*
 * Stand-in for the app maker's HTTP server, which cannot be had: feedback, analytics uploads, the
 * version file, duoquconfig.xml and the update package. It listens on 127.0.0.1:19013 (analytics)
 * and 127.0.0.1:19014 (feedback and files), the addresses of src/main/assets/duoquconfig.xml and
 * R.string.mixin_version / mixinconfig. Tests start it in-process with MakerServer.start().
 */
package com.xy.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Assert;
import org.robolectric.Shadows;

import android.os.Looper;

public class MakerServer {

	public static final String ANALYTICS = "http://127.0.0.1:19013", FEEDBACK = "http://127.0.0.1:19014";

	/** feedback messages received, by thread (feedbackId), in order */
	public final Map<String, List<JSONObject>> threads = new LinkedHashMap<>();
	/** analytics uploads received: "command_type line" */
	public final List<String> uploads = new ArrayList<>();
	/** files served to GET, by path */
	public final Map<String, byte[]> files = new ConcurrentHashMap<>();
	/** response_status given to analytics uploads; feedback is answered "false" while refuseFeedback */
	public volatile int analyticsStatus = 0;
	public volatile boolean refuseFeedback = false;
	/** while set, answers wait: a test holds them until its screen is up, as a real network would */
	public volatile boolean holdAnswers = false;

	private final List<JSONObject> replies = new ArrayList<>();
	private final List<HttpServer> servers = new ArrayList<>();
	private int replyCount = 0;

	public static MakerServer start() throws Exception {
		MakerServer server = new MakerServer();
		// no newer config published: the version file says 0
		server.files.put("/versionfile.txt", "0".getBytes(StandardCharsets.UTF_8));
		server.files.put("/duoquconfig.xml", Files.readAllBytes(Paths.get("src/main/assets/duoquconfig.xml")));
		server.files.put("/update/huaweimixin.apk", "update package".getBytes(StandardCharsets.UTF_8));
		for (int port : new int[] { 19013, 19014 }) {
			// another build on this machine may hold the port for a while
			for (int i = 0;; i++) {
				try {
					HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
					http.createContext("/", server::handle);
					http.start();
					server.servers.add(http);
					break;
				} catch (BindException e) {
					if (i == 300) {
						throw e;
					}
					Thread.sleep(100);
				}
			}
		}
		return server;
	}

	public void stop() {
		for (HttpServer http : servers) {
			http.stop(0);
		}
	}

	/** A reply of the maker's staff to a thread, served once to the next fetch of its device. */
	public synchronized void reply(String feedbackId, String content) throws Exception {
		replies.add(new JSONObject().put("id", "r" + ++replyCount).put("feedbackId", feedbackId)
				.put("content", content).put("msg_time", System.currentTimeMillis()));
	}

	public synchronized List<String> uploads(int command) {
		List<String> lines = new ArrayList<>();
		for (String upload : uploads) {
			if (upload.startsWith(command + " ")) {
				lines.add(upload.substring(upload.indexOf(' ') + 1));
			}
		}
		return lines;
	}

	/** For tests: the app's background work runs on real threads; idle the main looper until cond holds. */
	public static void await(BooleanSupplier cond) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
		}
		Assert.fail("timed out");
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			if ("GET".equals(exchange.getRequestMethod())) {
				byte[] file = files.get(exchange.getRequestURI().getPath());
				exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
				if (file != null) {
					exchange.getResponseBody().write(file);
				}
				return;
			}
			// the body as com.xy.net.XyHttpRunnable sends it: hex of the UTF-8 text, deflated past 1024 bytes
			byte[] body = exchange.getRequestBody().readAllBytes();
			if ("1".equals(exchange.getRequestHeaders().getFirst("compress_flag"))) {
				body = zip(body, true);
			}
			String text = new String(HexFormat.of().parseHex(new String(body, StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
			int command = Integer.parseInt(exchange.getRequestHeaders().getFirst("command_type"));
			String answer = "";
			int status = 0;
			synchronized (this) {
				if (command == 0) {
					JSONObject message = new JSONObject(text);
					if (refuseFeedback) {
						answer = "false";
					} else {
						threads.computeIfAbsent(message.getString("feedbackId"), k -> new ArrayList<>()).add(message);
						answer = "true";
					}
				} else if (command == 1) {
					String imei = new JSONObject(text).getString("IMEI");
					JSONArray served = new JSONArray();
					for (JSONObject reply : new ArrayList<>(replies)) {
						List<JSONObject> thread = threads.get(reply.getString("feedbackId"));
						if (thread != null && imei.equals(thread.get(0).getString("IMEI"))) {
							served.put(reply);
							replies.remove(reply);
						}
					}
					answer = served.toString();
				} else {
					status = analyticsStatus;
					if (status == 0) {
						for (String line : text.split("\r\n")) {
							if (!line.isEmpty()) {
								uploads.add(command + " " + line);
							}
						}
					}
				}
			}
			while (holdAnswers) {
				Thread.sleep(10);
			}
			// every answer body is deflated: the client always inflates it
			byte[] out = zip(answer.getBytes(StandardCharsets.UTF_8), false);
			exchange.getResponseHeaders().add("response_status", String.valueOf(status));
			exchange.sendResponseHeaders(200, out.length);
			exchange.getResponseBody().write(out);
		} catch (Exception e) {
			e.printStackTrace();
			exchange.sendResponseHeaders(500, -1);
		} finally {
			exchange.close();
		}
	}

	private static byte[] zip(byte[] data, boolean inflate) throws IOException {
		ByteArrayOutputStream sink = new ByteArrayOutputStream();
		try (OutputStream out = inflate ? new InflaterOutputStream(sink) : new DeflaterOutputStream(sink)) {
			out.write(data);
		}
		return sink.toByteArray();
	}
}

package brirofen.Project.IntegralIcon;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import newsserver.NewsServer;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** What the tests share: the stand-in news server, and reading what the app started or shows. */
final class Harness {

	static final String DATA = "stubs/newsserver/news-data.json";
	private static NewsServer sServer;

	private Harness() {
	}

	/** The stand-in server with the shipped data, as the JVM's HTTP proxy. */
	static void server() throws Exception {
		if (sServer == null) {
			sServer = new NewsServer(DATA);
		}
		sServer.useAsProxy();
	}

	/** A stand-in server, as the proxy, whose data the change has edited. */
	static NewsServer serverWith(Consumer<JSONObject> change) throws Exception {
		JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8));
		change.accept(data);
		File file = File.createTempFile("news-data", ".json");
		file.deleteOnExit();
		Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
		NewsServer server = new NewsServer(file.getPath());
		server.useAsProxy();
		return server;
	}

	/** A loopback port that nothing listens on. */
	static String closedPort() throws IOException {
		try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			return String.valueOf(closed.getLocalPort());
		}
	}

	/** Points the JVM's HTTP and HTTPS proxies at a closed port, so that no request is answered. */
	static void noServer() throws IOException {
		System.setProperty("http.proxyPort", closedPort());
		System.setProperty("https.proxyPort", closedPort());
	}

	static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static Intent nextService() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
	}

	static void runUntil(BooleanSupplier condition) throws InterruptedException {
		assertTrue("timed out", AppHost.runUntil(condition));
	}

	/** The row the list's own adapter makes for a position. */
	static View row(AdapterView<?> list, int position) {
		return list.getAdapter().getView(position, null, null);
	}

	static CharSequence text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText();
	}

	static void tap(AdapterView<?> list, int position) {
		list.performItemClick(row(list, position), position, position);
	}
}

package newsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the news and apps servers the app calls (api.newsfeed.example,
 * api.newsportal.example, api.newsprovider.example, api.vendor.example, apps.vendor.example),
 * which can't be had here. One HTTP server on 127.0.0.1 answers every URL the app builds, for any
 * host and for GET and POST alike, each answer computed from the query and a JSON data file
 * (stubs/newsserver/news-data.json). The app reaches it as its HTTP proxy (useAsProxy), so no URL
 * in the app changes. HTTPS URLs reach it as the HTTPS proxy: it tunnels them to the same answers
 * over TLS, with a certificate of its own for apps.vendor.example (stubs/newsserver/newsserver.p12,
 * made for this stand-in), which useAsProxy has the JVM trust.
 */
public class NewsServer {

	private static final Pattern LOCATION_IMAGE = Pattern.compile("/news/images/android/locations/(\\d+)_96\\.png");
	private static final Pattern SOURCE_IMAGE = Pattern.compile("/news/images/android/sources/99(\\d+)_96\\.png");
	private static final Pattern APP_ICON = Pattern.compile("/Apps/Icons/(\\d+)\\.png");

	private static final String KEYSTORE = "stubs/newsserver/newsserver.p12";
	private static final char[] KEYSTORE_PASSWORD = "newsserver".toCharArray();

	private final HttpServer mServer;
	private final HttpsServer mTlsServer;
	private final ServerSocket mTunnel;
	private final SSLContext mTls;
	private final JSONObject mData;

	public NewsServer(String dataFile) throws IOException, JSONException {
		mData = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		mServer.createContext("/", this::handle);
		mServer.start();
		mTls = tls();
		mTlsServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		mTlsServer.setHttpsConfigurator(new HttpsConfigurator(mTls));
		mTlsServer.createContext("/", this::handle);
		mTlsServer.start();
		mTunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		daemon(this::tunnel);
	}

	/** The stand-in's key and certificate, and the certificate as the one to trust. */
	private static SSLContext tls() throws IOException {
		try (InputStream in = new FileInputStream(KEYSTORE)) {
			KeyStore store = KeyStore.getInstance("PKCS12");
			store.load(in, KEYSTORE_PASSWORD);
			KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keys.init(store, KEYSTORE_PASSWORD);
			TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trust.init(store);
			SSLContext tls = SSLContext.getInstance("TLS");
			tls.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
			return tls;
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
	}

	/** Answers each CONNECT and then joins the client to the HTTPS server. */
	private void tunnel() {
		while (!mTunnel.isClosed()) {
			try {
				Socket client = mTunnel.accept();
				InputStream in = client.getInputStream();
				// The request ends with an empty line.
				for (int last = 0, c; last != 0x0d0a0d0a && (c = in.read()) != -1; ) {
					last = last << 8 | c;
				}
				client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
				Socket server = new Socket(InetAddress.getLoopbackAddress(), mTlsServer.getAddress().getPort());
				daemon(() -> pipe(client, server));
				daemon(() -> pipe(server, client));
			} catch (IOException e) {
				// closed by stop(), or one client gone
			}
		}
	}

	private static void pipe(Socket from, Socket to) {
		try {
			from.getInputStream().transferTo(to.getOutputStream());
			to.shutdownOutput();
		} catch (IOException e) {
			// the other side is gone
		}
	}

	private static void daemon(Runnable work) {
		Thread thread = new Thread(work, "NewsServer");
		thread.setDaemon(true);
		thread.start();
	}

	public int getPort() {
		return mServer.getAddress().getPort();
	}

	/** Points the JVM's HTTP and HTTPS proxies at this server, and has HTTPS trust it. */
	public void useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(getPort()));
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(mTunnel.getLocalPort()));
		HttpsURLConnection.setDefaultSSLSocketFactory(mTls.getSocketFactory());
	}

	public void stop() throws IOException {
		mServer.stop(0);
		mTlsServer.stop(0);
		mTunnel.close();
	}

	private void handle(HttpExchange exchange) throws IOException {
		exchange.getRequestBody().readAllBytes();
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
		JSONObject json = null;
		byte[] body = null;
		String type = "application/json; charset=utf-8";
		try {
			Matcher image;
			if (path.equalsIgnoreCase("/news/getlocations/json")) {
				json = values("$values", mData.getJSONArray("locations"));
			} else if (path.equalsIgnoreCase("/news/getsources/json")) {
				json = values("$values", sources(query.get("locationid")));
			} else if (path.equalsIgnoreCase("/news/GetCategories/json")) {
				json = values("$values", categories(intOf(query, "sourceid", -1)));
			} else if (path.equalsIgnoreCase("/news/getnews/json")) {
				json = values("$values", articles(query));
			} else if (path.equals("/Apps/Json/apps.json")) {
				json = values("values", mData.getJSONArray("apps"));
			} else if (path.equals("/Apps/Json/description.json")) {
				json = mData.getJSONObject("description");
			} else if (path.equalsIgnoreCase("/news/getnews/jpeg")) {
				body = image(intOf(query, "newsid", 0), intOf(query, "imagehw", 96), "jpeg");
				type = "image/jpeg";
			} else if ((image = LOCATION_IMAGE.matcher(path)).matches() || (image = SOURCE_IMAGE.matcher(path)).matches()
					|| (image = APP_ICON.matcher(path)).matches()) {
				body = image(Integer.parseInt(image.group(1)), intOf(query, "imagehw", 96), "png");
				type = "image/png";
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		if (json != null) {
			body = json.toString().getBytes(StandardCharsets.UTF_8);
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static Map<String, String> parseQuery(String rawQuery) {
		Map<String, String> query = new HashMap<>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int equals = pair.indexOf('=');
				if (equals > 0) {
					query.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8).toLowerCase(),
							URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return query;
	}

	private static int intOf(Map<String, String> query, String name, int absent) {
		String value = query.get(name);
		return value == null ? absent : Integer.parseInt(value);
	}

	private static JSONObject values(String name, JSONArray array) throws JSONException {
		return new JSONObject().put(name, array);
	}

	private JSONObject find(String array, String key, int id) throws JSONException {
		JSONArray items = mData.getJSONArray(array);
		for (int i = 0; i < items.length(); i++) {
			if (items.getJSONObject(i).getInt(key) == id) {
				return items.getJSONObject(i);
			}
		}
		throw new JSONException("no " + key + " " + id + " in " + array);
	}

	/** A source's language is its location's. */
	private Object languageOf(int sourceId) throws JSONException {
		return find("locations", "LocationId", find("sources", "SourceId", sourceId).getInt("LocationId")).get("Language");
	}

	/** The sources of a location, or all of them; each carries its location's fields. */
	private JSONArray sources(String locationId) throws JSONException {
		JSONArray result = new JSONArray();
		JSONArray sources = mData.getJSONArray("sources");
		for (int i = 0; i < sources.length(); i++) {
			JSONObject source = new JSONObject(sources.getJSONObject(i).toString());
			if (locationId != null && source.getInt("LocationId") != Integer.parseInt(locationId)) {
				continue;
			}
			JSONObject location = find("locations", "LocationId", source.getInt("LocationId"));
			for (String key : new String[] {"Language", "LocationName", "LocationTimeZone", "LocationDescription"}) {
				source.put(key, location.get(key));
			}
			result.put(source);
		}
		return result;
	}

	/** The categories of a source ordered by CatSortId, with the source's name and language. */
	private JSONArray categories(int sourceId) throws JSONException {
		List<JSONObject> found = new ArrayList<>();
		JSONArray categories = mData.getJSONArray("categories");
		for (int i = 0; i < categories.length(); i++) {
			JSONObject category = new JSONObject(categories.getJSONObject(i).toString());
			if (category.getInt("SourceId") == sourceId) {
				category.put("SourceName", find("sources", "SourceId", sourceId).get("SourceName"));
				category.put("Language", languageOf(sourceId));
				JSONObject feed = mData.getJSONObject("categoryFeed");
				for (Iterator<String> keys = feed.keys(); keys.hasNext(); ) {
					String key = keys.next();
					category.put(key, feed.get(key));
				}
				found.add(category);
			}
		}
		found.sort((a, b) -> Integer.compare(a.optInt("CatSortId"), b.optInt("CatSortId")));
		return new JSONArray(found);
	}

	/** The articles of a source's category: all for newsid -1, else that one, at most items. */
	private JSONArray articles(Map<String, String> query) throws JSONException {
		int sourceId = intOf(query, "sourceid", -1);
		int catId = intOf(query, "catid", -1);
		int newsId = intOf(query, "newsid", -1);
		int items = intOf(query, "items", Integer.MAX_VALUE);
		JSONArray result = new JSONArray();
		JSONArray articles = mData.getJSONArray("articles");
		for (int i = 0; i < articles.length() && result.length() < items; i++) {
			JSONObject article = new JSONObject(articles.getJSONObject(i).toString());
			if (article.getInt("SourceId") == sourceId && article.getInt("CatId") == catId
					&& (newsId == -1 || article.getInt("id") == newsId)) {
				article.put("Language", languageOf(sourceId));
				result.put(article);
			}
		}
		return result;
	}

	/** A square of the asked size in a colour taken from the id. */
	private static byte[] image(int id, int size, String format) throws IOException {
		BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((id * 0.618034f) % 1f, 0.6f, 0.85f);
		for (int y = 0; y < size; y++) {
			for (int x = 0; x < size; x++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, format, out);
		return out.toByteArray();
	}
}

/*
 * Runs the DownloadService that the countries grid queues, then checks what it leaves in
 * VariablesSharer and in the notification manager. Each test sets the installed version code
 * first, since that decides whether an update notice is posted. With 10, one notice opening the
 * market link is posted; with 11, none is. One test closes the plain HTTP proxy port to show that
 * the apps and description still arrive. Another closes both proxy ports, so nothing answers and
 * the download fails.
 */
package brirofen.Project.IntegralIcon;

import static brirofen.Project.IntegralIcon.Harness.nextService;
import static brirofen.Project.IntegralIcon.Harness.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

	/**
	 * The link the service shares in VariablesSharer.mMarketLink and sets as the data of the
	 * update notice's view intent.
	 */
	private static final String MARKET_LINK = "market://details?id=brirofen.Project.IntegralIcon";

	@Before
	public void setUp() throws Exception {
		Harness.server();
	}

	/** Runs the service the countries grid starts, until the grid hears RESULT_OK. */
	private static List<Notification> download() throws Exception {
		// Launched with a null intent, as no splash runs here; the grid's start of the service is
		// then run through AppHost.
		CountriesGridActivity grid = AppHost.launch(CountriesGridActivity.class, null);
		AppHost.startService(nextService());
		runUntil(() -> grid.findViewById(R.id.mCountriesGrid_HeaderProgressBar).getVisibility() == View.INVISIBLE);
		// Robolectric's shadow NotificationManager keeps every notification posted, so the list is
		// read once the progress bar shows that the download is over.
		NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(notifications).getAllNotifications();
	}

	@Test
	public void serviceSharesAppsAndDescriptionAndPostsTheUpdateNotice() throws Exception {
		// The manifest's versionCode, which the splash shares.
		VariablesSharer.setVersionCode(10);
		List<Notification> posted = download();

		// The served data holds two apps and the English description checked below.
		assertEquals(2, VariablesSharer.getAppsInformationClasses().size());
		assertEquals("We are a small team that makes news apps.",
				VariablesSharer.getCompanyDescriptionClass().getEnglishDescription());
		assertEquals(MARKET_LINK, VariablesSharer.mMarketLink);
		// Exactly one notice; its content intent holds an ACTION_VIEW intent on the market link.
		assertEquals(1, posted.size());
		Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(Uri.parse(MARKET_LINK), open.getData());
	}

	@Test
	public void noUpdateNoticeWhenTheInstalledVersionIsServed() throws Exception {
		VariablesSharer.setVersionCode(11);
		assertTrue(download().isEmpty());
		// The market link is shared even when no notice is posted.
		assertEquals(MARKET_LINK, VariablesSharer.mMarketLink);
	}

	@Test
	public void appsAndDescriptionComeOverHttps() throws Exception {
		// Only the plain HTTP proxy port is closed, so the link and description that still arrive
		// must have come over HTTPS.
		System.setProperty("http.proxyPort", Harness.closedPort());
		VariablesSharer.setVersionCode(11);
		download();
		assertEquals(MARKET_LINK, VariablesSharer.mMarketLink);
		assertEquals("We are a small team that makes news apps.",
				VariablesSharer.getCompanyDescriptionClass().getEnglishDescription());
	}

	@Test
	public void noAnswerIsAFailedDownload() throws Exception {
		// noServer closes both the HTTP and the HTTPS proxy ports, so no request gets an answer
		// and the grid must toast the failure.
		Harness.noServer();
		AppHost.launch(CountriesGridActivity.class, null);
		AppHost.startService(nextService());
		runUntil(() -> "Download failed.".equals(ShadowToast.getTextOfLatestToast()));
	}
}

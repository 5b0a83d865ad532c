/*
 * Drives the countries grid under Robolectric, with requests going through the news server that
 * Harness sets up as the proxy. The first test follows the usual path. The splash finishes and
 * starts the grid, and the grid lists three countries and loads their images. The download service
 * the grid queued is then started by hand, and the header progress hides. A tap on a country opens
 * NewsGrid with that country's extras, and Back stops the service and finishes the grid. The
 * second test serves edited data, so the download fails, and checks the toast and the progress
 * that stays.
 */
package brirofen.Project.IntegralIcon;

import static brirofen.Project.IntegralIcon.Harness.nextService;
import static brirofen.Project.IntegralIcon.Harness.nextStarted;
import static brirofen.Project.IntegralIcon.Harness.runUntil;
import static brirofen.Project.IntegralIcon.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import newsserver.NewsServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CountriesGridActivityTest {

	@Before
	public void setUp() throws Exception {
		// Creates the shared server on the first call only, and on every call points the proxy at
		// it again.
		Harness.server();
	}

	@Test
	public void gridShowsTheCountriesDownloadsAndOpensASource() throws Exception {
		Brirofen splash = AppHost.launch(Brirofen.class, null);
		// The splash must finish first; the grid is then launched with the intent that the splash
		// started, taken with nextStarted.
		runUntil(splash::isFinishing);
		CountriesGridActivity grid = AppHost.launch(CountriesGridActivity.class, nextStarted());
		GridView cells = grid.findViewById(R.id.mCountriesGridActivity_CountriesGridView);

		assertEquals(3, cells.getCount());
		// Harness.row builds row 2 with the adapter's own getView, so the title can be read before
		// any layout.
		assertEquals("Saudi Arabia", text(Harness.row(cells, 2), R.id.mCountriesGridActivityRow_CountryTitle));
		// Images arrive asynchronously, so this waits until all three cells are children and the
		// first has a drawable; the harness's runUntil fails with "timed out" if the wait gives
		// up.
		runUntil(() -> cells.getChildCount() == 3
				&& ((ImageView) cells.getChildAt(0).findViewById(R.id.mCountriesGridActivityRow_ImageView)).getDrawable() != null);
		assertTrue(grid.getDatabasePath("IntegralIcon.db").exists());

		// Robolectric only records the service the grid started, so the test takes that intent and
		// runs the service itself.
		AppHost.startService(nextService());
		// Both the header bar and the progress text turn INVISIBLE once the grid hears that the
		// download is done.
		runUntil(() -> grid.findViewById(R.id.mCountriesGrid_HeaderProgressBar).getVisibility() == View.INVISIBLE);
		assertEquals(View.INVISIBLE, grid.findViewById(R.id.mCountriesGridActivity_ProgressTextView).getVisibility());

		// Position 1 is the second country, so both LocationId and CountryId must be 2, and its
		// image link must be passed on.
		Harness.tap(cells, 1);
		Intent sources = nextStarted();
		assertEquals(NewsGrid.class.getName(), sources.getComponent().getClassName());
		assertEquals(2, sources.getIntExtra("LocationId", 0));
		assertEquals(2, sources.getIntExtra("CountryId", 0));
		assertEquals("http://api.newsfeed.example/news/images/android/locations/2_96.png?key=YOUR_API_KEY",
				sources.getStringExtra("ImageLink"));

		// Back must both stop DownloadService and finish the grid.
		grid.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(DownloadService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
		assertTrue(grid.isFinishing());
	}

	@Test
	public void failedDownloadToastsAndKeepsTheProgress() throws Exception {
		// Removing "sort" from the first "apps" entry makes the download fail; this server is made
		// the proxy and is stopped at the end of the test.
		NewsServer broken = Harness.serverWith(data -> data.optJSONArray("apps").optJSONObject(0).remove("sort"));
		CountriesGridActivity grid = AppHost.launch(CountriesGridActivity.class, null);
		AppHost.startService(nextService());
		runUntil(() -> "Download failed.".equals(ShadowToast.getTextOfLatestToast()));
		// After a failed download the header progress bar stays VISIBLE.
		assertEquals(View.VISIBLE, grid.findViewById(R.id.mCountriesGrid_HeaderProgressBar).getVisibility());
		broken.stop();
	}
}

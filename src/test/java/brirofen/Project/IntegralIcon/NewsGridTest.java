/*
 * Tests NewsGrid, opened with the extras that the countries grid gives for Egypt. The first test
 * waits until the four sources, the hidden progress and the location image are all in place. A tap
 * must then open CategoryList with the source's id, the country and the logo link, and the grid
 * must accept long presses. The second test pauses Robolectric's AsyncTask executor. It shows that
 * the background work alone does not change the adapter; the rows appear only once the main looper
 * runs what was posted to it.
 */
package brirofen.Project.IntegralIcon;

import static brirofen.Project.IntegralIcon.Harness.nextStarted;
import static brirofen.Project.IntegralIcon.Harness.runUntil;
import static brirofen.Project.IntegralIcon.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class NewsGridTest {

	@Before
	public void setUp() throws Exception {
		Harness.server();
	}

	/** The extras the countries grid gives for Egypt. */
	private static Intent egypt() {
		// Location and country 1 with the location's image link, the same extras
		// CountriesGridActivity passes for a tapped country.
		return new Intent(RuntimeEnvironment.getApplication(), NewsGrid.class).putExtra("LocationId", 1)
				.putExtra("CountryId", 1)
				.putExtra("ImageLink", "http://api.newsfeed.example/news/images/android/locations/1_96.png?key=YOUR_API_KEY");
	}

	@Test
	public void gridShowsTheLocationsSourcesAndOpensTheirCategories() throws Exception {
		NewsGrid screen = AppHost.launch(NewsGrid.class, egypt());
		GridView cells = screen.findViewById(R.id.mNewsGrid_DefaultGridView);
		View progress = screen.findViewById(R.id.mNewsGrid_ProgressLinearLayout);
		ImageView country = screen.findViewById(R.id.mNewsGrid_LocationImageView);
		// Sources, progress and image load asynchronously, so all three conditions are awaited
		// together.
		runUntil(() -> cells.getCount() == 4 && progress.getVisibility() == View.GONE && country.getDrawable() != null);

		assertEquals("Alexandria Mail", text(Harness.row(cells, 3), R.id.mNewsGridRow_ChannelTitleTextView));
		Harness.tap(cells, 1);
		Intent categories = nextStarted();
		assertEquals(CategoryList.class.getName(), categories.getComponent().getClassName());
		// Position 1 holds source 101, and its categories open under country 1 with that source's
		// logo link.
		assertEquals(101, categories.getIntExtra("SourceId", 0));
		assertEquals(1, categories.getIntExtra("CountryId", 0));
		assertEquals("http://api.newsportal.example/news/images/android/sources/99101_96.png?key=YOUR_API_KEY",
				categories.getStringExtra("SourceLink"));

		// Registered for the context menu, so a long press opens it.
		assertTrue(cells.isLongClickable());
	}

	@Test
	public void theGridsRowsChangeOnlyWhenTheMainThreadIsTold() throws Exception {
		PausedExecutorService background = new PausedExecutorService();
		// With the executor overridden, background work runs only when runAll is called, apart
		// from the main looper.
		ShadowPausedAsyncTask.overrideExecutor(background);
		GridView cells = AppHost.launch(NewsGrid.class, egypt()).findViewById(R.id.mNewsGrid_DefaultGridView);
		background.runAll();
		// After only the background step the adapter is still empty, because the result is
		// delivered through the main looper.
		assertEquals(0, cells.getAdapter().getCount());

		// Idling the main looper runs the posted step, which fills the grid with the four sources.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, cells.getCount());
	}
}

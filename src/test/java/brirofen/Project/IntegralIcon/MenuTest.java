/*
 * Tests the slide-out menu opened from the countries grid, and the dialogs and actions its rows
 * lead to. setUp builds the grid with an ActivityController, so a test can pause and resume it. It
 * also runs the queued download, so the about and other-apps dialogs have data to show. tapRow
 * opens MenuActivity from the option image, waits for its six rows and taps one. Every row
 * finishes the menu. A row that asks for a dialog shows it only when the grid resumes, which
 * resumeGrid brings about. Other tests cover clearing the cache, the full-screen preference, the
 * rate link and the hardware menu key.
 */
package brirofen.Project.IntegralIcon;

import static brirofen.Project.IntegralIcon.Harness.nextService;
import static brirofen.Project.IntegralIcon.Harness.nextStarted;
import static brirofen.Project.IntegralIcon.Harness.runUntil;
import static brirofen.Project.IntegralIcon.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ListView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The slide-out menu, opened from the countries grid, and the dialogs it asks for. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * The controller is kept, not only the activity, so that tests can step the grid through pause
	 * and resume.
	 */
	private ActivityController<CountriesGridActivity> mGrid;

	@Before
	public void setUp() throws Exception {
		Harness.server();
		// Each test starts windowed, so the full-screen row can be seen to set FLAG_FULLSCREEN.
		VariablesSharer.setFullScreen(false);
		// setup() takes the grid through create, start and resume, and its start of the download
		// service is then run below.
		mGrid = Robolectric.buildActivity(CountriesGridActivity.class).setup();
		// The download that fills what the dialogs show.
		AppHost.startService(nextService());
		runUntil(() -> mGrid.get().findViewById(R.id.mCountriesGrid_HeaderProgressBar).getVisibility() == View.INVISIBLE);
	}

	/** Taps the option image, starts the menu it asks for, and taps a row. */
	private MenuActivity tapRow(int position) throws Exception {
		mGrid.get().findViewById(R.id.mCountriesGridActivity_OptionImageView).performClick();
		// Clicking the option image only records a start of MenuActivity; popping that intent and
		// launching it runs the menu.
		MenuActivity menu = AppHost.launch(MenuActivity.class, nextStarted());
		ListView rows = menu.findViewById(android.R.id.list);
		// The rows are filled after launch, so the tap waits until all six are there.
		runUntil(() -> rows.getCount() == 6);
		Harness.tap(rows, position);
		// Every row must finish the menu, whether it acts at once or leaves a dialog for the grid.
		assertTrue(menu.isFinishing());
		return menu;
	}

	/** The grid below the menu resumes, and shows the dialog asked for. */
	private Dialog resumeGrid() {
		// The grid below the menu sees a pause and then a resume when the menu finishes; the
		// dialog it shows is then the latest one that ShadowDialog recorded.
		mGrid.pause().resume();
		return ShadowDialog.getLatestDialog();
	}

	/** A dialog's content is laid out wider than half the screen, so that it can be read. */
	private void assertWide(View content) throws Exception {
		// Width is only known after layout, so the test waits for it before comparing it with half
		// of the grid's decor view.
		runUntil(() -> content.getWidth() > 0);
		assertTrue(content.getWidth() > mGrid.get().getWindow().getDecorView().getWidth() / 2);
	}

	@Test
	public void menuHasSixRowsAndTheFirstOpensTheCountries() throws Exception {
		MenuActivity menu = tapRow(0);
		ListView rows = menu.findViewById(android.R.id.list);
		// Row order, from 0 to 5; row 0 must restart the grid with FLAG_ACTIVITY_CLEAR_TOP, so
		// that activities above the existing grid are cleared.
		String[] titles = {"Main menu", "Who we are", "Other apps", "Clear cache", "Full screen", "Rate us"};
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], text(Harness.row(rows, i), R.id.mMenuActivityRow_TextView));
		}
		Intent countries = nextStarted();
		assertEquals(CountriesGridActivity.class.getName(), countries.getComponent().getClassName());
		assertTrue((countries.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void clearFullScreenAndRateRows() throws Exception {
		// A file placed in the cache dir shows that the clear-cache row, 3, empties it.
		File cached = new File(mGrid.get().getCacheDir(), "image");
		assertTrue(cached.createNewFile());
		tapRow(3);
		assertFalse(cached.exists());
		assertEquals("Memory cleared", ShadowToast.getTextOfLatestToast());

		tapRow(4);
		assertEquals("Screen mode changed", ShadowToast.getTextOfLatestToast());
		// The default of -1 proves that the row wrote the FullScreen key, with the value 1.
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(mGrid.get()).getInt("FullScreen", -1));
		// The flag is applied to the window only when the grid resumes.
		resumeGrid();
		assertTrue((mGrid.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

		tapRow(5);
		Intent rate = nextStarted();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// The rate row opens an ACTION_VIEW intent on the app's store page with the review form
		// requested.
		assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=brirofen.Project.IntegralIcon&write_review=true"),
				rate.getData());
	}

	@Test
	public void aboutRowShowsTheDescriptionsUntilClosed() throws Exception {
		tapRow(1);
		Dialog about = resumeGrid();
		assertTrue(about.isShowing());
		// The about dialog shows the Arabic and the English descriptions from the download in two
		// text views, and its close view dismisses it.
		assertEquals("نحن فريق صغير يصنع تطبيقات الأخبار.", text(about.getWindow().getDecorView(), R.id.mCategoryDialog_DescriptionTextView));
		assertEquals("We are a small team that makes news apps.",
				text(about.getWindow().getDecorView(), R.id.mCategoryDialog_EnglishsDescriptionTextView));
		assertWide(about.findViewById(R.id.mCategoryDialog_EnglishsDescriptionTextView));
		about.findViewById(R.id.close).performClick();
		assertFalse(about.isShowing());
	}

	@Test
	public void otherAppsRowShowsTheAppsAndOpensTheirMarketLinks() throws Exception {
		tapRow(2);
		Dialog apps = resumeGrid();
		GridView cells = apps.findViewById(R.id.gridview);
		// Two apps from the download; tapping the second one opens its market link, and the
		// dialog's own close view dismisses it.
		assertEquals(2, cells.getCount());
		assertWide(cells);
		assertEquals("مواقيت الصلاة", text(Harness.row(cells, 1), R.id.mCategorydialogRow_Title));
		Harness.tap(cells, 1);
		Intent market = nextStarted();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals(Uri.parse("market://details?id=brirofen.Project.PrayerTimes"), market.getData());
		apps.findViewById(R.id.mOtherApps_close).performClick();
		assertFalse(apps.isShowing());
	}

	@Test
	public void eachPressOfTheMenuKeyOpensTheMenu() throws Exception {
		View window = mGrid.get().getWindow().getDecorView();
		// Two presses, so the second shows that the key still opens the menu after the first; each
		// down and up pair must start MenuActivity.
		for (int press = 0; press < 2; press++) {
			window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
			window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
			assertEquals(MenuActivity.class.getName(), nextStarted().getComponent().getClassName());
		}
	}
}

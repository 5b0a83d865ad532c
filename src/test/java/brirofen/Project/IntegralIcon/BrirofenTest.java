/*
 * Exercises the splash activity Brirofen. A served download fills Brirofen.mCountriesClasses and
 * VariablesSharer and starts CountriesGridActivity. No answer, or locations that fail to parse,
 * show the no-connection toast and start nothing, and a tap after the failure restarts the splash.
 * Turning the screen during the download still starts the grid only once. The static lists are
 * checked after the splash finishes.
 */
package brirofen.Project.IntegralIcon;

import static brirofen.Project.IntegralIcon.Harness.nextStarted;
import static brirofen.Project.IntegralIcon.Harness.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import newsserver.NewsServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BrirofenTest {

	@Before
	public void setUp() throws Exception {
		Harness.server();
	}

	@Test
	public void splashLoadsCountriesAndOpensTheGrid() throws Exception {
		// A stored FullScreen of 1 is expected to come out as VariablesSharer.isFullScreen()
		// returning true.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("FullScreen", 1).commit();
		Brirofen splash = AppHost.launch(Brirofen.class, null);
		// The splash finishes only after the download has succeeded and the grid has been started.
		runUntil(splash::isFinishing);

		assertEquals(CountriesGridActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals(3, Brirofen.mCountriesClasses.size());
		// Index 1 is the second served location.
		assertEquals("Jordan", Brirofen.mCountriesClasses.get(1).getCountryName());
		assertEquals(2, Brirofen.mCountriesClasses.get(1).getCountryId());
		assertTrue(VariablesSharer.isFullScreen());
		assertEquals(10, VariablesSharer.getVersionCode());
	}

	@Test
	public void splashWithoutAnswerToastsAndATapRestartsIt() throws Exception {
		Harness.noServer();
		Brirofen splash = AppHost.launch(Brirofen.class, null);
		runUntil(() -> ShadowToast.getTextOfLatestToast() != null);

		assertEquals("No Internet Connection ,Plz Retry", ShadowToast.getTextOfLatestToast());
		// After the failure the progress bar is hidden and the layout waits for a tap.
		assertEquals(View.INVISIBLE, splash.findViewById(R.id.progress_bar).getVisibility());
		splash.findViewById(R.id.mSplash_MainLinearLayout).performClick();
		// The tap finishes this splash and starts a new Brirofen, so the whole download runs
		// again.
		assertTrue(splash.isFinishing());
		assertEquals(Brirofen.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void locationsThatDoNotParseAreToldAsNoConnection() throws Exception {
		// Dropping LocationName from the second location makes parsing fail. The test expects this
		// to be reported the same way as no answer.
		NewsServer broken = Harness.serverWith(data -> data.optJSONArray("locations").optJSONObject(1).remove("LocationName"));
		Brirofen splash = AppHost.launch(Brirofen.class, null);
		runUntil(() -> ShadowToast.getTextOfLatestToast() != null);

		assertEquals("No Internet Connection ,Plz Retry", ShadowToast.getTextOfLatestToast());
		assertFalse(splash.isFinishing());
		// Nothing was started, so the grid did not open.
		assertNull(nextStarted());
		// serverWith returned its own server, which this test stops itself.
		broken.stop();
	}

	@Test
	public void turningTheSplashWhileItDownloadsOpensTheGridOnce() throws Exception {
		// AsyncTask work is held in this executor until runAll. That way the turn below happens
		// while the download is still pending.
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		ActivityController<Brirofen> splash = Robolectric.buildActivity(Brirofen.class).setup();
		Configuration turned = new Configuration(splash.get().getResources().getConfiguration());
		turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
		splash.configurationChange(turned);
		background.runAll();
		// Idling the main looper delivers the finished download's results to the activity.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(3, Brirofen.mCountriesClasses.size());
		assertEquals(CountriesGridActivity.class.getName(), nextStarted().getComponent().getClassName());
		// A second recorded start would mean the grid was opened by both the old and the new
		// activity.
		assertNull(nextStarted());
	}
}

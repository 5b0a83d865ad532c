package brirofen.Project.IntegralIcon;

import static brirofen.Project.IntegralIcon.Harness.nextStarted;
import static brirofen.Project.IntegralIcon.Harness.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BrirofenTest {

	@Before
	public void setUp() throws Exception {
		Harness.server();
	}

	@Test
	public void splashLoadsCountriesAndOpensTheGrid() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("FullScreen", 1).commit();
		Brirofen splash = AppHost.launch(Brirofen.class, null);
		runUntil(splash::isFinishing);

		assertEquals(CountriesGridActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals(3, Brirofen.mCountriesClasses.size());
		assertEquals("Jordan", Brirofen.mCountriesClasses.get(1).getCountryName());
		assertEquals(2, Brirofen.mCountriesClasses.get(1).getCountryId());
		assertTrue(VariablesSharer.isFullScreen());
		assertEquals(10, VariablesSharer.getVersionCode());
	}

	@Test
	public void splashWithoutAnswerToastsAndATapRestartsIt() throws Exception {
		try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		Brirofen splash = AppHost.launch(Brirofen.class, null);
		runUntil(() -> ShadowToast.getTextOfLatestToast() != null);

		assertEquals("No Internet Connection ,Plz Retry", ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE, splash.findViewById(R.id.progress_bar).getVisibility());
		splash.findViewById(R.id.mSplash_MainLinearLayout).performClick();
		assertTrue(splash.isFinishing());
		assertEquals(Brirofen.class.getName(), nextStarted().getComponent().getClassName());
	}
}

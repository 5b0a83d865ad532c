/*
 * Runs Article with the extras the article list sends and checks the category, title and body it
 * shows. It then checks that a click on the image opens ArticleImage with the same link. It also
 * follows the font size through a full round trip: the dialog's buttons change the body size,
 * pausing saves it, and a new Article opens at the saved size.
 */
package brirofen.Project.IntegralIcon;

import static brirofen.Project.IntegralIcon.Harness.nextStarted;
import static brirofen.Project.IntegralIcon.Harness.runUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

	private static final String IMAGE_LINK = "http://api.newsprovider.example/news/getnews/jpeg?key=API_KEY_PLACEHOLDER"
			+ "&sourceid=100&catid=1001&newsid=5003&items=20&imagehw=450";

	@Before
	public void setUp() throws Exception {
		Harness.server();
	}

	/** The extras the article list gives. */
	private static Intent article(boolean noImage) {
		// noImage becomes ImageFlag, where true hides the image view, as the second launch checks.
		return new Intent(RuntimeEnvironment.getApplication(), Article.class).putExtra("ArticleId", 5003)
				.putExtra("SourceId", 100).putExtra("CategoryId", 1001)
				.putExtra("SourceImageLink", "http://api.newsportal.example/news/images/android/sources/99100_96.png?key=YOUR_API_KEY")
				.putExtra("CategoryTitle", "Politics").putExtra("ImageLink", IMAGE_LINK)
				.putExtra("ArticleTitle", "*Breaking* Nile Daily: Politics story 1").putExtra("ImageFlag", noImage)
				.putExtra("ArticleShortDescripion", "The politics news of the day from Nile Daily, in short*");
	}

	/**
	 * Converts pixels to sp the same way Article's getBodyTextSize does, so the checks compare
	 * sizes in sp.
	 */
	private static float bodySize(Article article) {
		TextView body = article.findViewById(R.id.mArticle_BodyTextView);
		return body.getTextSize() / article.getResources().getDisplayMetrics().scaledDensity;
	}

	@Test
	public void articleShowsItsPartsAndKeepsTheFontSize() throws Exception {
		// The activity is built through a controller, not AppHost.launch, so the test can pause it
		// later and run onPause's save.
		ActivityController<Article> controller = Robolectric.buildActivity(Article.class, article(false)).setup();
		Article screen = controller.get();
		ImageView image = screen.findViewById(R.id.mArticle_ImageView);
		ImageView logo = screen.findViewById(R.id.mArticle_SourceLogoImageView);
		runUntil(() -> image.getDrawable() != null && logo.getDrawable() != null);

		assertEquals("Politics", ((TextView) screen.findViewById(R.id.mArticle_CategoryTitleTextView)).getText());
		// '*' shows as ' ', as in the article list.
		assertEquals(" Breaking  Nile Daily: Politics story 1", ((TextView) screen.findViewById(R.id.mArticle_TitleTextView)).getText());
		assertEquals("The politics news of the day from Nile Daily, in short ",
				((TextView) screen.findViewById(R.id.mArticle_BodyTextView)).getText());
		// With nothing saved yet, the body is expected to open at 15 sp.
		assertEquals(15f, bodySize(screen), 0.01f);

		image.performClick();
		Intent big = nextStarted();
		assertEquals(ArticleImage.class.getName(), big.getComponent().getClassName());
		assertEquals(IMAGE_LINK, big.getStringExtra("ImageLink"));

		screen.findViewById(R.id.mArticle_FontButton).performClick();
		Dialog font = ShadowDialog.getLatestDialog();
		// The expected sizes show button1 adding one sp and button2 taking one off: 15 + 1 = 16,
		// then 16 - 1 - 1 = 14.
		font.findViewById(R.id.button1).performClick();
		assertEquals(16f, bodySize(screen), 0.01f);
		font.findViewById(R.id.button2).performClick();
		font.findViewById(R.id.button2).performClick();
		assertEquals(14f, bodySize(screen), 0.01f);
		// onPause stores Math.round(14) = 14 through Preference.
		controller.pause();

		// The fresh screen reads 14 back. Its noImage of true sets ImageFlag, which hides the
		// image view.
		Article next = AppHost.launch(Article.class, article(true));
		assertEquals(14f, bodySize(next), 0.01f);
		assertEquals(View.GONE, next.findViewById(R.id.mArticle_ImageView).getVisibility());
	}
}

/*
 * Opens ArticleList with the extras the category list sends and waits until both served articles
 * are laid out and the first row's image has loaded. It then checks the rows' text, which rows
 * show an image area, and a row reused through the adapter. Last, it taps a row and checks every
 * extra passed to Article. The expected strings show that '*' is replaced by ' ' for display but
 * is passed on raw.
 */
package brirofen.Project.IntegralIcon;

import static brirofen.Project.IntegralIcon.Harness.nextStarted;
import static brirofen.Project.IntegralIcon.Harness.runUntil;
import static brirofen.Project.IntegralIcon.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArticleListTest {

	private static final String SOURCE_LINK = "http://api.newsportal.example/news/images/android/sources/99100_96.png?key=YOUR_API_KEY";

	@Before
	public void setUp() throws Exception {
		Harness.server();
	}

	@Test
	public void articlesShowWithTheirImagesAndOpenTheArticle() throws Exception {
		// The extras the categories list gives for Politics of Nile Daily.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleList.class).putExtra("SourceID", 100)
				.putExtra("CatId", 1001).putExtra("SourceImageLink", SOURCE_LINK).putExtra("CategoryTitle", "Politics");
		ArticleList screen = AppHost.launch(ArticleList.class, intent);
		ListView rows = screen.findViewById(R.id.mArticleList_ListView);
		// getCount is the adapter's size and getChildCount the rows actually laid out. Both are
		// needed because the checks below read the row views directly.
		runUntil(() -> rows.getCount() == 2 && rows.getChildCount() == 2
				&& ((ImageView) rows.getChildAt(0).findViewById(R.id.mItem_ImageView)).getDrawable() != null);

		assertEquals("Politics", ((TextView) screen.findViewById(R.id.mArticleList_ChannelTitleTextView)).getText());
		// '*' shows as ' ', and an article without image hides the image area.
		assertEquals(" Breaking  Nile Daily: Politics story 1", text(rows.getChildAt(0), R.id.mItem_TitleTextView));
		assertEquals("The politics news of the day from Nile Daily, in short ", text(rows.getChildAt(0), R.id.mItem_BodyTextView));
		assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.mItem_RelativeLayout).getVisibility());
		assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.mItem_RelativeLayout).getVisibility());
		// A row reused from the article without image shows the image area again for one with an image.
		View reused = rows.getAdapter().getView(0, rows.getChildAt(1), rows);
		assertEquals(View.VISIBLE, reused.findViewById(R.id.mItem_RelativeLayout).getVisibility());
		// The reused view must also receive its own image, not stay empty.
		runUntil(() -> ((ImageView) reused.findViewById(R.id.mItem_ImageView)).getDrawable() != null);

		Harness.tap(rows, 0);
		Intent article = nextStarted();
		assertEquals(Article.class.getName(), article.getComponent().getClassName());
		assertEquals(5003, article.getIntExtra("ArticleId", 0));
		assertEquals(100, article.getIntExtra("SourceId", 0));
		assertEquals(1001, article.getIntExtra("CategoryId", 0));
		assertEquals(SOURCE_LINK, article.getStringExtra("SourceImageLink"));
		assertEquals("Politics", article.getStringExtra("CategoryTitle"));
		assertEquals("http://api.newsprovider.example/news/getnews/jpeg?key=API_KEY_PLACEHOLDER&sourceid=100&catid=1001"
				+ "&newsid=5003&items=20&imagehw=450", article.getStringExtra("ImageLink"));
		// The title keeps its '*' characters here, because Article does its own replacement when
		// it shows the title.
		assertEquals("*Breaking* Nile Daily: Politics story 1", article.getStringExtra("ArticleTitle"));
		// False means the article has an image. The default of true makes a missing extra fail the
		// check.
		assertFalse(article.getBooleanExtra("ImageFlag", true));
		// The key is spelled exactly as Article reads it.
		assertEquals("The politics news of the day from Nile Daily, in short*", article.getStringExtra("ArticleShortDescripion"));
	}
}

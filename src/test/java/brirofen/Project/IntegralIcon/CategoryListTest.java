/*
 * Opens CategoryList with the extras the sources grid sends and checks three outcomes. A source
 * with several categories lists them in served order, and a tap opens ArticleList. A source with
 * one category shows its articles directly through ArticleListAdapter, and a tap opens Article.
 * Without a server, the no-connection toast appears.
 */
package brirofen.Project.IntegralIcon;

import static brirofen.Project.IntegralIcon.Harness.nextStarted;
import static brirofen.Project.IntegralIcon.Harness.runUntil;
import static brirofen.Project.IntegralIcon.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CategoryListTest {

	@Before
	public void setUp() throws Exception {
		Harness.server();
	}

	/** The extras the sources grid gives for a source of Egypt or of Saudi Arabia. */
	private static CategoryList open(int sourceId) {
		// Ids below 107 get country 1 and the rest country 3. The tests use 100 and 110.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryList.class).putExtra("SourceId", sourceId)
				.putExtra("CountryId", sourceId < 107 ? 1 : 3).putExtra("SourceLink", sourceLink(sourceId));
		return AppHost.launch(CategoryList.class, intent);
	}

	private static String sourceLink(int sourceId) {
		// sourceLink(100) yields the same logo link ArticleListTest passes in.
		return "http://api.newsportal.example/news/images/android/sources/99" + sourceId + "_96.png?key=YOUR_API_KEY";
	}

	@Test
	public void categoriesListInServedOrderAndOpenTheirArticles() throws Exception {
		CategoryList screen = open(100);
		ListView rows = screen.findViewById(R.id.mCategoreyList_ListView);
		ImageView logo = screen.findViewById(R.id.mCategory_ChannelLogoimageView);
		// Both the rows and the logo load in the background, so the test waits for both.
		runUntil(() -> rows.getCount() == 2 && logo.getDrawable() != null);

		assertEquals("Politics", text(Harness.row(rows, 0), R.id.mCatagoryList_RowTextView));
		assertEquals("Sports", text(Harness.row(rows, 1), R.id.mCatagoryList_RowTextView));
		Harness.tap(rows, 1);
		Intent articles = nextStarted();
		assertEquals(ArticleList.class.getName(), articles.getComponent().getClassName());
		// ArticleList is given the keys SourceID and CatId, the same ones ArticleListTest passes.
		assertEquals(100, articles.getIntExtra("SourceID", 0));
		assertEquals(1002, articles.getIntExtra("CatId", 0));
		assertEquals(sourceLink(100), articles.getStringExtra("SourceImageLink"));
		assertEquals("Sports", articles.getStringExtra("CategoryTitle"));
	}

	@Test
	public void aSourceWithOneCategoryListsItsArticlesAndOpensOne() throws Exception {
		CategoryList screen = open(110);
		ListView rows = screen.findViewById(R.id.mCategoreyList_ListView);
		// The adapter type shows the screen switched to articles. A count of 2 alone would also
		// match a list of two categories.
		runUntil(() -> rows.getAdapter() instanceof ArticleListAdapter && rows.getCount() == 2);

		assertEquals("Desert Courier: Technology story 2", text(Harness.row(rows, 1), R.id.mItem_TitleTextView));
		Harness.tap(rows, 0);
		Intent article = nextStarted();
		assertEquals(Article.class.getName(), article.getComponent().getClassName());
		assertEquals(5051, article.getIntExtra("ArticleId", 0));
		assertEquals(110, article.getIntExtra("SourceId", 0));
		// The category id and title come from the source's only category.
		assertEquals(1101, article.getIntExtra("CategoryId", 0));
		assertEquals("Technology", article.getStringExtra("CategoryTitle"));
		assertEquals("Desert Courier: Technology story 1", article.getStringExtra("ArticleTitle"));
		assertFalse(article.getBooleanExtra("ImageFlag", true));
	}

	@Test
	public void withoutAnAnswerTheCategoriesSayThereIsNoConnection() throws Exception {
		Harness.noServer();
		open(100);
		// The toast text is the same one the splash shows when it gets no answer.
		runUntil(() -> "No Internet Connection ,Plz Retry".equals(ShadowToast.getTextOfLatestToast()));
	}
}

/*
 * Tests FileManager against the shipped server data. fileDownloader saves each kind of response to
 * a file, and the parse methods read those files back into vectors. A download must come before
 * its parse. If nothing was downloaded, the sources parse returns null and leaves an empty vector,
 * and the other two vectors stay null. FileDownloader.downloadFile is also checked to return the
 * response body itself.
 */
package brirofen.Project.IntegralIcon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {

	private Context mContext;
	private FileManager mFiles;

	@Before
	public void setUp() throws Exception {
		Harness.server();
		mContext = RuntimeEnvironment.getApplication();
		mFiles = new FileManager(mContext);
	}

	@Test
	public void downloadsAreSavedAndParsed() throws Exception {
		// With the proxy set, checkConnection reports a connection.
		assertTrue(mFiles.checkConnection());
		// The first argument picks what is fetched, as the parses below show: sources, then
		// categories of source 100, then the article list of category 1002, then article 5004; -1
		// fills ids that do not apply.
		mFiles.fileDownloader(0, -1, -1, -1);
		mFiles.fileDownloader(1, 100, -1, -1);
		mFiles.fileDownloader(2, 100, 1002, -1);
		mFiles.fileDownloader(3, 100, 1001, 5004);

		// The first source is Nile Daily, of Egypt.
		assertEquals("Egypt", mFiles.parseSourcesJsonFile());
		// Eleven sources are served, and the one at index 4 is Amman Post.
		assertEquals(11, mFiles.getDefaultChannelVector().size());
		assertEquals("Amman Post", mFiles.getDefaultChannelVector().get(4).getSourceName());

		mFiles.parseCategoriesJsonFile(100);
		Vector<CategoryClass> categories = mFiles.getCategoriesChannelVector();
		assertEquals(2, categories.size());
		assertEquals("Politics", categories.get(0).getCatName());
		assertEquals(1002, categories.get(1).getCatId());
		// The second category is 1002, with a full RSS maximum of 20.
		assertEquals(20, categories.get(1).getFullRssMax());

		mFiles.parseArticleListJsonFile(100, 1002);
		Vector<ArticleListClass> articles = mFiles.getArticleListVector();
		assertEquals(2, articles.size());
		assertEquals("Nile Daily: Sports story 2", articles.get(1).getTitle());
		// The second article's image comes back as an empty string, not null.
		assertEquals("", articles.get(1).getImage());

		String article = new String(java.nio.file.Files.readAllBytes(new File(mContext.getFilesDir(), "Article").toPath()), "UTF-8");
		// The Article file holds only the requested article, 5004, and not 5003.
		assertTrue(article.contains("\"id\":5004") && !article.contains("\"id\":5003"));
	}

	@Test
	public void fileDownloaderReturnsTheBody() {
		// downloadFile returns the body as a String, checked here by its opening characters.
		String body = FileDownloader.downloadFile("http://api.newsfeed.example/news/getlocations/json?key=YOUR_API_KEY&locationid=0");
		assertTrue(body.startsWith("{\"$values\":[{\"LocationId\":1,"));
	}

	@Test
	public void filesThatWereNeverDownloadedParseToNothing() {
		// Nothing was downloaded in this test, so the parse methods have no files to read.
		assertNull(mFiles.parseSourcesJsonFile());
		assertTrue(mFiles.getDefaultChannelVector().isEmpty());
		mFiles.parseCategoriesJsonFile(100);
		assertNull(mFiles.getCategoriesChannelVector());
		mFiles.parseArticleListJsonFile(100, 1002);
		assertNull(mFiles.getArticleListVector());
	}
}

package brirofen.Project.IntegralIcon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One article: category title, source logo, title, image and body text. The body opens at the
 * size Preference keeps, the font button changes it, and leaving the screen saves it.
 */
public class Article extends Activity {

	private TextView mBodyTextView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.article);
		Bundle extras = getIntent().getExtras();
		ImageLoader imageLoader = new ImageLoader(this);

		((TextView) findViewById(R.id.mArticle_CategoryTitleTextView)).setText(extras.getString("CategoryTitle"));
		imageLoader.DisplayImage(extras.getString("SourceImageLink"),
				(ImageView) findViewById(R.id.mArticle_SourceLogoImageView));
		((TextView) findViewById(R.id.mArticle_TitleTextView)).setText(extras.getString("ArticleTitle").replace("*", " "));

		final String imageLink = extras.getString("ImageLink");
		ImageView imageView = (ImageView) findViewById(R.id.mArticle_ImageView);
		// ImageFlag is true when the article has no image.
		if (extras.getBoolean("ImageFlag")) {
			imageView.setVisibility(View.GONE);
		} else {
			imageLoader.DisplayImage(imageLink, imageView);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Article.this, ArticleImage.class);
					intent.putExtra("ImageLink", imageLink);
					startActivity(intent);
				}
			});
		}

		mBodyTextView = (TextView) findViewById(R.id.mArticle_BodyTextView);
		mBodyTextView.setText(extras.getString("ArticleShortDescripion").replace("*", " "));
		mBodyTextView.setTextSize(Preference.getTextSize(this));

		findViewById(R.id.mArticle_FontButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog starts from half the size it is given.
				FontCustomDialog.onCreateDialog(FontCustomDialog.FONTSIZE_ID, Article.this, mBodyTextView,
						2 * getBodyTextSize()).show();
			}
		});
	}

	@Override
	protected void onPause() {
		Preference.setTextSize(this, Math.round(getBodyTextSize()));
		super.onPause();
	}

	/** The body's text size in sp. */
	private float getBodyTextSize() {
		return mBodyTextView.getTextSize() / getResources().getDisplayMetrics().scaledDensity;
	}
}

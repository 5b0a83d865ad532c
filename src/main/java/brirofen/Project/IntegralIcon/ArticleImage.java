/*
 * Shows one image on its own page. It reads an image link from the launching intent, sets that
 * link's imagehw size to 590, then hands the link and an ImageView to ImageLoader and attaches a
 * Touch listener to the view. onCreate runs getExtras, then initialize, then setImage, because
 * setImage needs both the rewritten link and the loader and view that initialize creates.
 */
package brirofen.Project.IntegralIcon;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.firebase.perf.metrics.AppStartTrace;

public class ArticleImage extends Activity{

	
	//Views
	private ImageView mArticleImageView;
	private ProgressBar mProgressBar;
	//image loader
	private ImageLoader mImageLoader;
	//image link
	private String mImageLink;
	
	
	private void initialize()
	{
		//Set views
		mArticleImageView = (ImageView) findViewById(R.id.mArticleImage_ImageView);
		mProgressBar = (ProgressBar) this.findViewById(R.id.mArticleImage_ProgressBar);
		//Loader
		mImageLoader = new ImageLoader(getApplicationContext());
	}
		
	private void getExtras()
	{
		Bundle extras = getIntent().getExtras();
		if(extras != null)
		{
			mImageLink = extras.getString("ImageLink");
		}
		
		//swap the three digit imagehw value for 590
		int index = mImageLink.indexOf("imagehw") + 7 +1;
		mImageLink = mImageLink.substring(0, index) + "590" + mImageLink.substring(index + 3);
	}
	
	private void setImage()
	{
		//DisplayImage function from ImageLoader Class 
		mImageLoader.DisplayImage(mImageLink,mArticleImageView );
		mArticleImageView.setOnTouchListener (new Touch());
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		AppStartTrace.setLauncherActivityOnCreateTime("brirofen.Project.IntegralIcon.ArticleImage");
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.article_image);
	        getExtras();
	        initialize();
	        setImage();
	    }

	@Override
		protected void onResume()
		{
			AppStartTrace.setLauncherActivityOnResumeTime("brirofen.Project.IntegralIcon.ArticleImage");
			super.onResume();
		}
	@Override
		protected void onStart()
		{
			AppStartTrace.setLauncherActivityOnStartTime("brirofen.Project.IntegralIcon.ArticleImage");
			super.onStart();
		}
	
	
	
	
}

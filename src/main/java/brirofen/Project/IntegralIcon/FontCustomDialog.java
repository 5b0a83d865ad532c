/*
 * Builds one font-size dialog whose two buttons change the text size of a caller-supplied TextView
 * by one unit per click. onCreateDialog stores the context, text view and starting size in static
 * fields, inflates the layout, starts the logo animation, wires three click listeners and returns
 * an AlertDialog; any id other than FONTSIZE_ID returns null. All state is static, so each new
 * dialog replaces the references of the previous one, and reShowLogo acts on the latest. The
 * context must be an Activity because it is cast to one.
 */
package brirofen.Project.IntegralIcon;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class FontCustomDialog {

	public static final int FONTSIZE_ID = 1;
	private static final int CATEGORY_ID = 0 ;
	private static ImageView mImageView ;
	private static Animation animation;
	private static float mTextSize ;
	private static Dialog dialog;
	private static Context mContext ;
	static float mChosenSize  ;
	private static TextView view ;
	private static Button button1 , button2 ;
	
	/**
	 * Restarts the logo animation only while dialog is non-null; before onCreateDialog builds a
	 * dialog, or after a call with an unknown id, nothing happens.
	 */
	public static void reShowLogo(){
		if(dialog!=null)
		mImageView.startAnimation(animation);
		
	}
	
	public static Dialog onCreateDialog(int id , Context context , TextView tv, float textsize) {
		mContext = context ;
		mTextSize = textsize ;
		view = tv ;
		switch (id) {

		case FONTSIZE_ID:

			LayoutInflater inflater = (LayoutInflater)
					mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final View layout = inflater.inflate(R.layout.font_custom_dialog,
					(ViewGroup)((Activity)mContext).
					findViewById(R.id.layout_root));
			
			animation = AnimationUtils.loadAnimation(mContext,R.anim.alpha); 
			ImageView close = (ImageView) layout.findViewById(R.id.close);
			mImageView = (ImageView) layout.findViewById(R.id.LogoImage);
			mImageView.startAnimation(animation);
			
			button1 = (Button) layout.findViewById(R.id.button1) ;
			button2 = (Button) layout.findViewById(R.id.button2) ;
			
			// The working size starts at half the passed size. For example, textsize 30 gives 15,
			// so the first plus click sets the view to 16 through setTextSize(float), which uses
			// scaled-pixel units.
			mChosenSize= textsize/2;
			button1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					increaseTextSize() ;
					view.setTextSize(mChosenSize);
				}
			});
			
			button2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					decreaseTextSize() ;
					view.setTextSize(mChosenSize);
					
				}
			});

			close.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Dismisses first and then cancels the animation, so the logo stops once the
					// dialog is gone.
					dialog.dismiss();
					animation.cancel() ;
				}
			});

			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

			builder.setView(layout);
			dialog = builder.create();    
			dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER,
					WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
			
			break;
		default:
			dialog = null;
		}
		return dialog;
	}

	private static void increaseTextSize() {

		mChosenSize = mChosenSize+1 ;

	}

	private static void decreaseTextSize() {

		// No lower bound is applied; each click subtracts exactly 1 from the shared size.
		mChosenSize = mChosenSize-1 ;

	}

}

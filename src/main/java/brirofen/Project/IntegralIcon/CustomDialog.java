/*
 * Builds and shows an AlertDialog with the company's Arabic and English descriptions, making a row
 * for each app in the shared app list from VariablesSharer. All state is static, so each
 * onCreateDialog call replaces the previous context, rows, adapter and dialog. The close button
 * dismisses the current dialog and clears the adapter's image cache.
 */
package brirofen.Project.IntegralIcon;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Vector;

public class CustomDialog {
	static Vector<ApplicationsRowdata> rowdata;
	private static final int CATEGORY_ID = 0;
	private static ApplicationsGridAdapter adapter;
	private static Dialog dialog;
	private static Context mContext;
	private static TextView mDescriptionTextView;
	private static TextView mEnglishDescriptionTextView;
	private static Vector<AppsInformationClass> appsInformationClasses;

	/**
	 * Shows nothing when the shared app list is null or empty.
	 */
	public void onCreateDialog(int id, Context context) {
		mContext = context;
		rowdata = new Vector<ApplicationsRowdata>();
		appsInformationClasses = VariablesSharer.getAppsInformationClasses();
		if (appsInformationClasses != null
				&& appsInformationClasses.size() != 0) {
			for (int i = 0; i < appsInformationClasses.size(); i++) {
				// Each app row takes the app's Arabic name as its title, plus its icon link and
				// its market link.
				ApplicationsRowdata data = new ApplicationsRowdata();
				data.setLocationTitle(appsInformationClasses.get(i)
						.getApplication_name_ar());
				data.setApplicationsImageLink(appsInformationClasses.get(i)
						.getApplication_icon());
				data.setApplicationLink(appsInformationClasses.get(i)
						.getMarket_link());
				rowdata.add(data);
			}
			adapter = new ApplicationsGridAdapter(mContext, rowdata);
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// The context must be an Activity, since it is cast in order to look up layout_root as
			// the parent.
			View layout = inflater.inflate(R.layout.category_dialog,
					(ViewGroup) ((Activity) mContext)
							.findViewById(R.id.layout_root));

			mDescriptionTextView = (TextView) layout
					.findViewById(R.id.mCategoryDialog_DescriptionTextView);
			mEnglishDescriptionTextView = (TextView) layout
					.findViewById(R.id.mCategoryDialog_EnglishsDescriptionTextView);

			// VariablesSharer must hold a company description object, or this dereference throws.
			mDescriptionTextView.setText(VariablesSharer
					.getCompanyDescriptionClass().getArabicDescription());
			mEnglishDescriptionTextView.setText(VariablesSharer
					.getCompanyDescriptionClass().getEnglishDescription());

			ImageView close = (ImageView) layout.findViewById(R.id.close);
			close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Uses the static dialog field, so it closes whichever dialog was created
					// last.
					dialog.dismiss();
					adapter.clearCache();
				}
			});

			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setView(layout);
			dialog = builder.create();
			dialog.show();
		}
	}

	private void openWebURL(String inURL) {

		// Opens the URL with ACTION_VIEW through the context stored by onCreateDialog.
		Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(inURL));

		mContext.startActivity(browse);

	}

}

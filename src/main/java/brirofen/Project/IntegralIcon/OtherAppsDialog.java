/*
 * Shows a dialog with a grid of other apps built from the list in VariablesSharer, each cell
 * holding a name, an icon link and a store link. Tapping a cell opens its link with ACTION_VIEW.
 * The close image dismisses the dialog and clears the adapter's image cache. When the list is null
 * or empty, no dialog is built.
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
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.Vector;

public class OtherAppsDialog {

	private Context mContext;
	Vector <ApplicationsRowdata> rowdata;
	private Dialog dialog;

	private ApplicationsGridAdapter adapter;
	private Vector<AppsInformationClass>appsInformationClasses;

	/**
	 * The id is not read; the context must be an Activity, since it is cast to one to find the
	 * parent layout.
	 */
	public void onCreateDialog(int id , Context context) 
	{
		mContext = context;

		rowdata = new Vector<ApplicationsRowdata>();
		appsInformationClasses = VariablesSharer.getAppsInformationClasses();

		if (appsInformationClasses != null && appsInformationClasses.size() !=0)
		{
			for (int i = 0; i < appsInformationClasses.size(); i++) {


				ApplicationsRowdata row = new ApplicationsRowdata();

				row.setLocationTitle(appsInformationClasses.get(i).getApplication_name_ar());
				row.setApplicationsImageLink(appsInformationClasses.get(i).getApplication_icon());	
				row.setApplicationLink(appsInformationClasses.get(i).getMarket_link());

				rowdata.add(row);
			}

			adapter = new ApplicationsGridAdapter(mContext, rowdata);


			LayoutInflater inflater =(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The layout is inflated into the activity's mOtherApps_MainLayout, which must exist
			// there.
			View layout = inflater.inflate(R.layout.other_apps,(ViewGroup)((Activity)mContext).findViewById(R.id.mOtherApps_MainLayout));


			GridView gridview = (GridView) layout.findViewById(R.id.gridview);
			gridview.setAdapter(adapter);

			gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				String link = null;
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {

					// Reads from rowdata, the same vector the adapter was built on, so positions
					// line up.
					link = rowdata.get(position).getApplicationLink();

					openWebURL(link);
				}
			});

			ImageView close =(ImageView)layout.findViewById(R.id.mOtherApps_close);

			close.setOnClickListener(new View.OnClickListener(){
				public void onClick(View arg0) 
				{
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

	/**
	 * Any app or browser that handles the URI opens it, in the dialog's context.
	 */
	private void openWebURL( String inURL ) {  
		Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse( inURL ) );
		mContext.startActivity( browse );
	}

	



}

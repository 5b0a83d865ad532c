package brirofen.Project.IntegralIcon;

import java.util.Vector;

/**
 * State shared by the screens, the menu and the download service for the life of the process.
 */
public class VariablesSharer {

	/**
	 * Set by the menu: 1 asks the screen below for the about dialog, 2 for the other-apps dialog.
	 */
	public static int aboutFlag;
	public static String mMarketLink;

	private static boolean mFullScreen;
	private static int mAdsCount;
	private static int mVersionCode;
	private static Vector<AppsInformationClass> mAppsInformationClasses;
	private static CompanyDescriptionClass mCompanyDescriptionClass;

	public static boolean isFullScreen() {
		return mFullScreen;
	}

	public static void setFullScreen(boolean fullScreen) {
		mFullScreen = fullScreen;
	}

	public static int getAdsCount() {
		return mAdsCount;
	}

	public static void setAdsCount(int adsCount) {
		mAdsCount = adsCount;
	}

	public static int getVersionCode() {
		return mVersionCode;
	}

	public static void setVersionCode(int versionCode) {
		mVersionCode = versionCode;
	}

	public static Vector<AppsInformationClass> getAppsInformationClasses() {
		return mAppsInformationClasses;
	}

	public static void setAppsInformationClasses(Vector<AppsInformationClass> appsInformationClasses) {
		mAppsInformationClasses = appsInformationClasses;
	}

	public static CompanyDescriptionClass getCompanyDescriptionClass() {
		return mCompanyDescriptionClass;
	}

	public static void setCompanyDescriptionClass(CompanyDescriptionClass companyDescriptionClass) {
		mCompanyDescriptionClass = companyDescriptionClass;
	}
}

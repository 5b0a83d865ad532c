/*
 * Plain holder for a company's Arabic and English description text and its logo image link; each
 * field stays null until its setter runs, and CustomDialog reads the two descriptions through
 * VariablesSharer.getCompanyDescriptionClass().
 */
package brirofen.Project.IntegralIcon;

public class CompanyDescriptionClass {
	private String mArabicDescription;
	private String mEnglishDescription;
	private String mCompanyLogoImageLink;

	public String getArabicDescription() {
		return mArabicDescription;
	}

	public String getEnglishDescription() {
		return mEnglishDescription;
	}

	public String getCompanyLogoImageLink() {
		return mCompanyLogoImageLink;
	}

	public void setArabicDescription(String arabicDescription) {
		this.mArabicDescription = arabicDescription;
	}

	public void setEnglishDescription(String englishDescription) {
		this.mEnglishDescription = englishDescription;
	}

	public void setCompanyLogoImageLink(String companyLogoImageLink) {
		this.mCompanyLogoImageLink = companyLogoImageLink;
	}

}

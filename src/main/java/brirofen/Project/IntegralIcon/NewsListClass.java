/*
 * Pairs two News vectors, a default list and a custom list, set through the constructor or the
 * setters; it keeps the references it is given and returns those same references.
 */
package brirofen.Project.IntegralIcon;

import java.util.Vector;

public class NewsListClass {
	
	 private Vector<News> mDefaultList;
	 private Vector<News> mCustomList;
	 
	 
	 
	 
	 public NewsListClass(Vector<News> mDefaultList, Vector<News> mCustomList) {
		super();
		this.mDefaultList = mDefaultList;
		this.mCustomList = mCustomList;
	}
	 
	 public NewsListClass() {
			  
			}
	 
	public void setDefaultList(Vector<News> mDefaultList) {
		this.mDefaultList = mDefaultList;
	}
	public void setCustomList(Vector<News> mCustomList) {
		this.mCustomList = mCustomList;
	}
	 
	public Vector<News> getDefaultList() {
		return mDefaultList;
	}
	public Vector<News> getCustomList() {
		return mCustomList;
	}
	
	
	

}

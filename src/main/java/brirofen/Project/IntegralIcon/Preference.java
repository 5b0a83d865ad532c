/*
 * Stores one int under the key "ActiveFlag" in the private "myprefs" preferences; reads return 15
 * when the key is unset, and writes commit synchronously.
 */
package brirofen.Project.IntegralIcon;

import android.content.Context;
import android.content.SharedPreferences;

public class Preference {
  
  private static String TEXT_SIZE_KEY = "ActiveFlag";
  
  private static SharedPreferences getPrefs(Context context)
  {
    SharedPreferences prefs = context.getSharedPreferences("myprefs", Context.MODE_PRIVATE);
    return prefs;
  }

  public static int getTextSize(Context context)
  {
    return getPrefs(context).getInt(TEXT_SIZE_KEY, 15);
  }
  
  public static void setTextSize(Context context, int n)
  {
  	 getPrefs(context).edit().putInt(TEXT_SIZE_KEY, n).commit();
  }
}

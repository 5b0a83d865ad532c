/*
 * Downloads a URL's body as text over a connection instrumented by Firebase Performance
 * Monitoring.
 */
package brirofen.Project.IntegralIcon;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloader {

    /**
     * Appends "\n" after each line, so the result ends with a newline whenever anything was read.
     * A malformed URL or I/O error prints the trace and returns the text read so far, possibly "",
     * never null.
     */
    public static String downloadFile(String mUrl){
        URL url;
        StringBuilder sb = new StringBuilder();


        try {
            url = new URL(mUrl);
            URLConnection yc = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(yc.getInputStream()));
            String inputline;
            while ((inputline = in.readLine()) != null) {
                sb.append(inputline + "\n");
            }
            in.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}

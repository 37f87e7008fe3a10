/*
 * Checks a remote endpoint for newer app content and, when the server reports a higher version,
 * downloads and unpacks it in the background. The inner ApiClient performs the GET and returns the
 * JSON body. The task reads "content_version" from that body and compares it with CURRENT_VERSION.
 * When the server's version is higher, it streams the file at "download_url" to updates.zip in the
 * app's data directory, then hands it to ZipExtractor to unpack into AppContent. Location and Tile
 * look up their images in that same AppContent directory. Every failure is logged and stops the
 * work, and the task produces no result value.
 */
package app.content;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.teltavik.internationalstudent.SplashScreenActivity;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentUpdateTask extends AsyncTask<Void, Void, Void> {

    /**
     * Holds the simple name of the inner ApiClient class, so log lines from both the outer task
     * and ApiClient carry that tag.
     */
    private static final String TAG = ApiClient.class.getSimpleName();
    /**
     * The content version treated as already installed; a download happens only when the server
     * reports a larger number.
     */
    private static final Integer CURRENT_VERSION = 1;

    public ContentUpdateTask() {
    }

    /**
     * Treats any server version at or below CURRENT_VERSION as current: 1 gives true (no
     * download), 2 gives false (download).
     */
    private Boolean isUpToDate(Integer getVersion) {
        if (getVersion <= CURRENT_VERSION) {
            return true;

        }
        return false;
    }

    /**
     * Runs on the AsyncTask worker thread, so the blocking network and file I/O here stays off the
     * UI thread.
     */
    @Override
    protected Void doInBackground(Void... voids) {
        System.out.println("AppInfo: Running in background...");
        String apiCall = "http://updates.example/update-prod.php?apikey=YOUR_API_KEY";

        // fetch returns null on any failure, and in that case the whole update is skipped without
        // an error.
        String jsonStr = new ApiClient().fetch(apiCall);
        if (jsonStr != null) {
            try {
                JSONObject jObj = new JSONObject(jsonStr);
                //Getting Version
                String apiVersion = jObj.getString("content_version");
                System.out.println("AppInfo: Version = " + apiVersion);
                // The version arrives as a JSON string and is parsed to an integer before the
                // comparison, so "2" becomes 2 and triggers a download.
                if (!this.isUpToDate(Integer.parseInt(apiVersion))) {
                    String apiContentDownload = jObj.getString("download_url");
                    System.out.println("AppInfo: download_url = " + apiContentDownload);
                    // Both paths sit under the platform data directory plus the package name, for
                    // example <data>/data/<package>/updates.zip and
                    // <data>/data/<package>/AppContent.
                    String downloadPath = Environment.getDataDirectory().getPath() + "/data/" + SplashScreenActivity.packageName + "/updates.zip";
                    String unzipPath = Environment.getDataDirectory().getPath() + "/data/" + SplashScreenActivity.packageName + "/AppContent";
                    URL downloadUrl = null;
                    // A download URL that cannot be parsed ends the task before any file is
                    // created.
                    try {
                        downloadUrl = new URL(apiContentDownload);
                    } catch (MalformedURLException e) {
                        Log.e(TAG, "MalformedURLException: " + e.getMessage());
                        return null;
                    }
                    try {
                        URLConnection connection = downloadUrl.openConnection();
                        // Any IOException from connecting, reading or writing falls through to the
                        // outer catch, which skips extraction entirely.
                        connection.connect();
                        // download the file over that connection; both streams close, also on a
                        // failed read or write
                        try (InputStream input = new BufferedInputStream(connection.getInputStream(), 8192);
                             OutputStream output = new FileOutputStream(downloadPath)) {

                            byte data[] = new byte[1024];

                            int count;

                            // read returns how many bytes it actually filled, and only that many
                            // are written, so a short final chunk adds no leftover bytes from the
                            // previous pass.
                            while ((count = input.read(data)) != -1) {
                                output.write(data, 0, count);
                            }

                            // flushing output
                            output.flush();
                        }

                        // Extraction starts only after the try-with-resources block has closed the
                        // output, so the zip on disk is complete.
                        File zipFile = new File(downloadPath);
                        File targetDirectory = new File(unzipPath);
                        try {
                            // An extraction failure is only printed; the downloaded zip stays on
                            // disk and the task still ends normally.
                            ZipExtractor.extractZip(zipFile, targetDirectory);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }


                    } catch (IOException ex) {
                        Log.e(TAG, "IOException: " + ex.getMessage());
                    }


                }
            } catch (JSONException e) {
                Log.e(TAG, "Json parsing error: " + e.getMessage());
            }
        }
        return null;
    }

    /**
     * Non-static inner class, so it needs an enclosing task instance, which doInBackground
     * provides through new ApiClient().
     */
    public class ApiClient {
        /**
         * Joins the lines of the stream with a '\n' after each, so the result always ends in a
         * newline. A read error returns whatever was read so far, and the stream is closed in
         * every case.
         */
        private String readStream(InputStream is) {
            BufferedReader rd = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String line;
            try {
                while ((line = rd.readLine()) != null) {
                    sb.append(line).append('\n');
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return sb.toString();
        }


        /**
         * Returns the response body, or null when anything goes wrong; the last catch also covers
         * a non-HTTP URL, where the cast to HttpURLConnection fails.
         */
        public String fetch(String url) {
            HttpURLConnection conn = null;
            InputStream in = null;
            String response = null;

            try {
                // the api key is masked so it does not end up in the log
                System.out.println("AppInfo: Calling " + String.valueOf(url).replaceAll("apikey=[^&]*", "apikey=***"));
                URL obj = new URL(url);
                conn = (HttpURLConnection) obj.openConnection();
                conn.setRequestMethod("GET");
                System.out.println("AppInfo: HttpURLConnection " + conn);
                in = new BufferedInputStream(conn.getInputStream());
                System.out.println("AppInfo: InputStream " + in);
                response = readStream(in);
            } catch (MalformedURLException e) {
                Log.e(TAG, "MalformedURLException: " + e.getMessage());
            } catch (ProtocolException e) {
                Log.e(TAG, "ProtocolException: " + e.getMessage());
            } catch (IOException e) {
                Log.e(TAG, "IOException: " + e.getMessage());
            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e.getMessage());
            }
            System.out.println("AppInfo: response = " + response);
            return response;
        }
    }

}

/*
 * Installs the bundled content archive into the app's private data folder. Construction copies the
 * AppContent.zip asset to a file there, unpacks it into an AppContent folder, records success in
 * the default shared preferences, then starts a ContentUpdateTask. getInstance stores the instance
 * in a static field, so the install runs only on the first call. contentDir is static, written by
 * the constructor and read by both helpers.
 */
package app.content;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ContentInstaller{

    private static ContentInstaller instance = null;
    private static String contentDir;
    private Context context;

    ContentInstaller(Context context) {
        this.context = context;

        contentDir = Environment.getDataDirectory().getPath()+"/data/"+context.getPackageName()+"/";

        // the bundled content is copied and unpacked on every creation
        if(unzipContent()){
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // commit() writes synchronously, so the flag is stored before the update task starts.
            // The flag is only ever set to true here, and only after a successful unpack.
            prefs.edit().putBoolean("ZipFileUnpacked", true).commit();

        }

        // The update runs after the bundled content is unpacked, so that it is not overwritten.
        ContentUpdateTask task = new ContentUpdateTask();
        task.execute();

    }

    private void copyAssetZip(String outFileName) throws IOException {
        String target = contentDir+outFileName;
        Log.d("AppInfo: ", "Copy Zip File Target: "+target);

        String assetName = "AppContent.zip";
        try (OutputStream outFile = new FileOutputStream(target);
             InputStream inFile = context.getAssets().open(assetName)) {
            byte[] buffer = new byte[1024];
            int length;
            // The asset is copied in 1 KB chunks, so memory use does not grow with the archive
            // size.
            while ((length = inFile.read(buffer)) > 0) {
                outFile.write(buffer, 0, length);
            }
            outFile.flush();
        }

    }

    private boolean unzipContent(){
        try {
            copyAssetZip("AppContent.zip");

        } catch (IOException e) {
            e.printStackTrace();
            // Either failure returns false, which leaves the preference flag as it was.
            return false;
        }
        Log.d("AppInfo: ", "ZIP File successfully copied!!");

        File zipSourceFile = new File(contentDir+"AppContent.zip");
        File zipUnpackDir = new File(contentDir+"AppContent");
        System.out.println("AppInfo: Zip Source File: "+zipSourceFile);
        System.out.println("AppInfo: Zip Target Dir: "+zipUnpackDir);


        try {
            ZipExtractor.extractZip(zipSourceFile, zipUnpackDir);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        Log.d("AppInfo: ", "ZIP File successfully UNZIPPED!!");
        return true;
    }

    public static ContentInstaller getInstance(Context context){
        if(instance == null){
            instance = new ContentInstaller(context);
        }
        return instance;
    }



}

/*
 * Unpacks a zip archive into a folder and maps content references to URLs. extractZip streams each
 * entry's bytes through one 8 KB buffer. resolveContentUrl leaves web addresses alone and turns
 * other names into file URLs under AppContent, with a placeholder page for missing files.
 */
package app.content;

import android.os.Environment;

import com.teltavik.internationalstudent.SplashScreenActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor {

    /**
     * Entries are written under zipUnpackDir; existing files are overwritten and missing parent
     * folders are created. An entry whose name leads outside zipUnpackDir stops the extraction.
     */
    public static void extractZip(File zipSourceFile, File zipUnpackDir) throws IOException {

        ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipSourceFile)));
        try {
            ZipEntry ze;
            int count;
            byte[] buffer = new byte[8192];
            // Canonical paths resolve ".." and symbolic links. Appending the separator on both
            // sides stops a sibling such as AppContentX from passing as a prefix of AppContent/.
            String unpackPath = zipUnpackDir.getCanonicalPath() + File.separator;
            while ((ze = zis.getNextEntry()) != null) {
                File file = new File(zipUnpackDir, ze.getName());
                if (!(file.getCanonicalPath() + File.separator).startsWith(unpackPath)) {
                    throw new IOException("Entry outside the unpack folder: " + ze.getName());
                }
                // For a file entry its parent folder is ensured, since an archive need not list
                // folder entries before their files.
                File dir = ze.isDirectory() ? file : file.getParentFile();
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new FileNotFoundException("Failed to ensure directory: " +
                            dir.getAbsolutePath());
                }

                if (ze.isDirectory()) {
                    continue;
                }

                FileOutputStream fout = new FileOutputStream(file);
                try {
                    // read returns -1 at the end of the current entry, not of the whole archive,
                    // so each file receives only its own bytes.
                    while ((count = zis.read(buffer)) != -1) {
                        fout.write(buffer, 0, count);
                    }
                } finally {
                    fout.close();
                }
            }
        } finally {
            zis.close();
        }
    }

    public static String resolveContentUrl(String input){
        String localDir = Environment.getDataDirectory().getPath()+"/data/"+SplashScreenActivity.packageName+"/AppContent/";
        if(input.contains("http") || input.contains("www.") ){
            return input;
        }else{
            File contentFile = new File(localDir+input);
            // missing local files fall back to a placeholder page
            if(!contentFile.exists()){
                return "file://"+localDir+ "999-Placeholder.html";
            }else{
                return "file://"+localDir+ input;
            }

        }

    }
}

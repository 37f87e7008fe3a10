/*
 * Keeps favourite article ids as doubles in memory and mirrors them to favourites.txt under the
 * app's data directory, one value per line. The constructor loads the file, or creates it empty if
 * it is missing. add and remove change the list and then rewrite the whole file through save. The
 * path is a static field that every constructor recomputes and all instances share.
 */
package com.teltavik.internationalstudent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.util.ArrayList;

public class FavouritesStore {
    private ArrayList<Double> favourites;
    private static String filePath;
    private Context context;
    FavouritesStore(Context context) {
        favourites = new ArrayList<Double>();
        this.context = context;
        filePath = Environment.getDataDirectory().getPath() + "/data/" + context.getPackageName() + "/favourites.txt";
        File f = new File(filePath);
        if (f.exists()) {
            try (FileInputStream fileInputStream = new FileInputStream(f)) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(fileInputStream));
                try {
                    String line;
                    while ( (line = reader.readLine()) != null ) {
                        System.out.println("Favourite Line (txt): " + line);
                        // Each line must parse as a double; a non-numeric line throws
                        // NumberFormatException, which is not caught here.
                        favourites.add(Double.parseDouble(line));
                    }
                } catch (IOException e) {
                    throw new RuntimeException("Error in reading Favourite file: " + e);
                } finally {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        throw new RuntimeException("Error while closing input stream: " + e);
                    }
                }
            } catch (IOException e) {
                throw new RuntimeException("Error while closing input stream: " + e);
            }
        } else {
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("NewApi")
    private void save() {
        File f = new File(FavouritesStore.filePath);
        boolean deleted = f.delete();
        System.out.println("File deletion of " + FavouritesStore.filePath + ": " + deleted);
        try (Writer fw = new FileWriter(FavouritesStore.filePath) ){

            for (Double fav: favourites) {
                fw.write(fav.toString() + "\n");
            }
            fw.close();
        } catch (IOException e) {
            throw new RuntimeException("Error while closing input stream: " + e);
        }
    }

    @SuppressLint("NewApi")
    public boolean contains(Double id ) {
        for (Double fav: favourites) {
            System.out.println("Page: " + id + ", from file: " + fav);
            int compare = Double.compare(id, fav);
            if (compare == 0) {
                System.out.println("Favourite FOUND");
                return (true);
            }
        }
        return (false);
    }

    /**
     * Keeps every entry not equal to id, so an id added twice is dropped in both places together.
     */
    public void remove(Double id) {
        ArrayList<Double> newList = new ArrayList<Double>();
        for (Double fav: favourites) {
            int compare = Double.compare(id, fav);
            if ( compare != 0 ) {
                newList.add(fav);
            }
            favourites = newList;
            save();
        }
    }
    /**
     * Appends with no duplicate check, so the same id can be stored more than once.
     */
    public void add(Double id) {
        favourites.add(id);
        save();
    }
}

/*
 * Builds a tile from the locations of one topic. It picks the location whose id equals the user's
 * saved integer preference and loads that location's icon from the app's content folder. Only the
 * constructor fills the text, link and icon fields, and they stay null when no location matches.
 */
package com.teltavik.internationalstudent;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.File;
import java.util.ArrayList;

import app.content.Location;

public class TopicTile {
    String iconFile;
    String title;
    String subtitle;
    String buttonLabel;
    String link;
    Integer topicId;
    private int[] colors = new int[]{
            android.R.color.holo_blue_dark
    };
    private int[] icons = new int[]{
            R.drawable.ic_baseline_pin_drop_24
    };
    Context context;

    public TopicTile(Context context, Integer id){
        this.topicId = id;
        this.context = context;
        ArrayList<Location> locations = Location.loadLocations(id);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Integer userPreference;
        // The preference is 0 when unset, which selects the location with id 0 and shows generic
        // customisation text instead of its title.
        userPreference = prefs.getInt("Custom Local Key", 0);
        System.out.println("NOTE: userPreference: " + userPreference);

        // The loop has no break, so if several locations share the id the last one wins.
        for (Location loc: locations) {
            if (loc.id == userPreference) {
                if (userPreference == 0) {
                    this.title = "Customisation";
                    this.subtitle = "Add links to local support";
                    this.buttonLabel = "Find out more";
                } else {
                    this.title = loc.title;
                    this.subtitle = "Support for students";
                    this.buttonLabel = "Find support";
                }
                this.link = loc.slug;
                this.iconFile = loc.imageFile;
            }
        }
    }
    /**
     * Uses hero-icons/<iconFile> when that file exists, otherwise tile-icons/placeholder.png under
     * the same AppContent folder.
     */
    private String buildIconPath() {
        String path = Environment.getDataDirectory().getPath() + "/data/" + SplashScreenActivity.packageName + "/AppContent";
        File f = new File(path + "/hero-icons/" + this.iconFile);
        String iconPath;
        if (f.exists()) {
            iconPath = path + "/hero-icons/" + this.iconFile;
        } else {
            iconPath = path +  "/tile-icons/placeholder.png";
        }
        return iconPath;
    }
    public Bitmap loadIcon(Context context) {
        // BitmapFactory.decodeFile returns null if the chosen file cannot be decoded.
        return BitmapFactory.decodeFile(this.buildIconPath());
    }
}

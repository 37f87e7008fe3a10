/*
 * Describes one selectable location and loads the full list from "locations.txt" through
 * ContentReader. The constructor picks an image path: the downloaded hero icon if that file
 * exists, otherwise the shared tile placeholder. loadLocations marks exactly one entry as
 * selected, the one whose id matches the integer stored under "Custom Local Key" in the default
 * shared preferences. getCheckIcon turns that flag into either a check mark or a transparent
 * drawable for display.
 */
package app.content;

import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.teltavik.internationalstudent.MyApplication;
import com.teltavik.internationalstudent.R;
import com.teltavik.internationalstudent.SplashScreenActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class Location implements Serializable {
    public String title;
    public Integer id;
    public String imageFile;
    public String slug;
    public boolean enabled;
    public String imagePath;
    /**
     * Set only by loadLocations, so a Location built directly always reports itself as unselected.
     */
    private boolean selected = false;
    public Location(Integer id, String title, String imageFile, String slug, boolean enabled) {
        String contentDir = Environment.getDataDirectory().getPath() + "/data/" + SplashScreenActivity.packageName + "/AppContent";
        this.title = title;
        this.id = id;
        this.imageFile = imageFile;
        this.slug = slug;
        this.enabled = enabled;
        // For imageFile "a.png" the path is AppContent/hero-icons/a.png if that file exists;
        // otherwise it is AppContent/Tiles/placeholder.png, from the tile folder.
        File heroIcon = new File(contentDir  + "/hero-icons/" + imageFile);
        if (heroIcon.exists()){
            this.imagePath = contentDir  + "/hero-icons/" + imageFile;
        } else {
            this.imagePath = contentDir  + "/Tiles/placeholder.png";
        }
    }

    /**
     * Load Locations
     *
     * @return List of Locations
     */
    public static ArrayList<Location> loadLocations(int selection) {
        ContentReader loader = new ContentReader("locations.txt");
        ArrayList<Location> locationsList = loader.readInstitutions();
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext());
        int location = settings.getInt("Custom Local Key", 0);
        Integer selectedHeaderNumber = 0;
        // If no id matches the stored value, the first entry is selected; if several match, the
        // last one wins. The list must not be empty, because get(0) is still called.
        for (int i = 0; i < locationsList.size(); i++){
            if(locationsList.get(i).id == location){
                selectedHeaderNumber = i;
            }
        }
        locationsList.get(selectedHeaderNumber).selected = true;
        return locationsList;
    }
    /**
     * Returns the check drawable for the selected location and a transparent color resource for
     * every other one, so the rows keep the same layout.
     */
    public int getCheckIcon() {
        if (this.selected) {
            return R.drawable.ic_baseline_check_24;
        } else {
            return android.R.color.transparent;
        }
    }
}

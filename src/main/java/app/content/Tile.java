/*
 * Describes one home-screen tile and builds the tile list. Tile rows come from "tiles.csv" through
 * ContentReader. A tile for the chosen location is added in front of them, picked by the
 * "LOCATION" value in the APP_SETTINGS preferences. Each tile uses its image from AppContent/Tiles
 * when that file exists and the placeholder otherwise.
 */
package app.content;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.teltavik.internationalstudent.SplashScreenActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class Tile implements Serializable {
    public String label;
    public String imageFile;
    public String key;
    public Boolean enabled;
    public String imagePath;
    public String locationName;
    public String contentDir;

    public Tile(String label, String imageFile, String enabled, String key, String locationName) {
        this.contentDir = Environment.getDataDirectory().getPath() + "/data/" + SplashScreenActivity.packageName + "/AppContent";
        this.label = label;
        this.imageFile = imageFile;
        this.key = key;
        this.locationName = locationName;
        // matches needs the whole string to equal "Y", so "y", "Yes" or "Y " all give false.
        this.enabled = enabled.matches("Y");
        File tileImage = new File(this.contentDir + "/Tiles/" + imageFile);
        System.out.println("AppInfo: Tile Image: " + tileImage);
        if (tileImage.exists()){
            this.imagePath = contentDir + "/Tiles/" + imageFile;
        } else {
            this.imagePath = contentDir + "/Tiles/placeholder.png";
        }
    }

    public static ArrayList<Tile> loadTiles(Context context) {
        ContentReader loader = new ContentReader("tiles.csv");
        ArrayList<Tile> comboList = loader.readHeaders();

        SharedPreferences settings = context.getSharedPreferences("APP_SETTINGS", 0);
        // LOCATION is used as a position in the list, not as a location id; 0 selects the first
        // entry.
        Integer location = settings.getInt("LOCATION", 0);
        ArrayList<Location> locationsList = Location.loadLocations(location);

        Location myLoc = locationsList.get(location);
        String myLocation = myLoc.title;
        // Position 0 gets the generic label "My Uni", while the tile still uses that entry's image
        // and slug.
        if(location==0){
                myLocation = "My Uni";
        }
        // locationName keeps the real title even when the label was replaced, and the slug becomes
        // the tile's key.
        Tile locationTile = new Tile(myLocation, myLoc.imageFile, "Y", myLoc.slug, myLoc.title);

        // Placing it at index 0 is what lets TileAdapter give the first cell its special label.
        comboList.add(0, locationTile);
        return comboList;
    }
}

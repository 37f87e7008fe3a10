/*
 * Runs at launch and hands off at once. It calls the content installer, then converts the stored
 * location setting from a list index to a location id if that has not been done yet. It then
 * forwards to DisclaimerActivity until the disclaimer has been agreed, and to CardActivity after
 * that.
 */
package com.teltavik.internationalstudent;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import app.content.ContentInstaller;
import app.content.ContentReader;
import app.content.Location;

import java.util.ArrayList;

public class SplashScreenActivity extends AppCompatActivity {

    private Context context;
    /**
     * Static, so other classes can read the package name once this activity has run.
     */
    public static String packageName;

    // force update preferences for new location key scheme
    private void migrateStorageKey() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean hasBeenPatched = preferences.getBoolean("UserSettingHasBeenUpdated", false);
        if(!hasBeenPatched) {
            System.out.println("NOTE: Updating Storage Key Method...");
            ContentReader reader = new ContentReader("locations.txt");
            ArrayList<Location> locations = reader.readInstitutions();
            Integer currentLocationIdx = preferences.getInt("Custom Local Key", 0);
            Integer location = currentLocationIdx;
            // Takes the id of the location at the stored index; for example, a stored 2 becomes
            // locations.get(2).id. An index outside the list leaves the value unchanged.
            for(int idx=0; idx<locations.size(); idx++){
                Location selectedLocation = locations.get(idx);
                if(idx == currentLocationIdx){
                    location = selectedLocation.id;
                }
            }
            System.out.println("NOTE: Updating identifier from "+currentLocationIdx+" to "+location);
            // The flag and the id are saved in separate edits. Once the flag is set, later
            // launches skip the conversion even when the stored value was left unchanged.
            preferences.edit().putBoolean("UserSettingHasBeenUpdated", true).apply();
            preferences.edit().putInt("Custom Local Key", location).apply();
        }else{
            System.out.println("NOTE: Updating Storage Key Method NOT REQUIRED");
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        packageName = getApplicationContext().getPackageName();

        context = this;
        // Called before migrateStorageKey, which reads locations.txt through ContentReader.
        ContentInstaller.getInstance(this);

        // patch storage key based on new array index database
        this.migrateStorageKey();

        Intent mIntent;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        if(!preferences.getBoolean("disclaimerAgreed",false))
            mIntent = new Intent(this,DisclaimerActivity.class);
        else
            mIntent = new Intent(this,CardActivity.class);
        // The splash screen is finished, so Back does not return to it.
        startActivity(mIntent);
        finish();

    }
}

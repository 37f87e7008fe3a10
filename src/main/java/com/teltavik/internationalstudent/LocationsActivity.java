/*
 * Shows a list of locations with the current one checked, and saves a tapped row's position in the
 * "APP_SETTINGS" preferences under "LOCATION". The inner LocationAdapter reads selectedLocal and
 * compares it with each row position to set the check mark, so the stored value is a list
 * position, not a location id. A tap saves the position, updates the check state and closes the
 * screen.
 */
package com.teltavik.internationalstudent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.content.Location;

import java.util.ArrayList;

public class LocationsActivity extends AppCompatActivity {

    private Context context;
    /**
     * Row position of the chosen location; 0 when nothing has been stored.
     */
    private Integer selectedLocal;
    private SharedPreferences preferences;
    private LocationAdapter adapter;
    public ArrayList<Location> locations = new ArrayList<>();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.options);

        // Inject local settings
        this.preferences = this.getSharedPreferences("APP_SETTINGS", MODE_PRIVATE);
        selectedLocal = preferences.getInt("LOCATION", 0);

        // Set label
        TextView txt = (TextView)findViewById(R.id.header_text);
        txt.setText("Options");


        // Setup Navigation Bar
        Toolbar navigationBar = (Toolbar) findViewById(R.id.navigationBar);
        setSupportActionBar(navigationBar);

        this.locations = Location.loadLocations(selectedLocal);

        // Create the adapter to convert the array to views
        adapter = new LocationAdapter(this, locations);
        ListView listView = (ListView) findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long itemId) {
                Location location = locations.get(itemPosition);

                SharedPreferences.Editor spEditor = preferences.edit();
                spEditor.putInt("LOCATION", itemPosition);
                // commit writes synchronously, so the value is on disk before finish is called.
                spEditor.commit();

                selectedLocal = itemPosition;

                adapter.notifyDataSetChanged();
                finish();
            }
        });
    }

    /**
     * Reuses convertView when it is given and otherwise inflates R.layout.option_row. The 0
     * resource passed to super is not used for rows because getView is overridden.
     */
    public class LocationAdapter extends ArrayAdapter<Location> {
        public LocationAdapter(Context context, ArrayList<Location> locations) {
            super(context, 0, locations);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            Location locationItem = getItem(position);

            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.option_row, parent, false);
            }

            CheckedTextView rowTitle = (CheckedTextView) convertView.findViewById(R.id.row_title);
            rowTitle.setText(locationItem.title);
            // selectedLocal is unboxed for this comparison. Both branches are needed because
            // convertView may be a recycled row that was checked before.
            if(position == selectedLocal){
                rowTitle.setChecked(true);
            }else{
                rowTitle.setChecked(false);
            }

            return convertView;
        }
    }
}

/*
 * Lets the user pick a local area and saves the chosen area's id in the default SharedPreferences
 * under "Custom Local Key". onCreate reads the stored id and passes it to Location.loadLocations.
 * A tap saves the new id, reloads the list with it and closes the screen, first opening
 * CardActivity when the "Start up routine" extra was set. The screen also shows a fixed version
 * label and a button that opens a learn-more page.
 */
package com.teltavik.internationalstudent;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.content.Location;

import java.util.ArrayList;

public class LocalPickerActivity extends AppCompatActivity implements  PageListAdapter.OnItemClickListener {

    private Context context;
    private Button learnButton;
    private RecyclerView recyclerView;
    private PageListAdapter adapter;
    /**
     * Id of the chosen location, not a list position; 0 when nothing has been stored yet.
     */
    private Integer selectedLocalId;
    private SharedPreferences preferences;
    /**
     * Stays false unless the starting intent carries "Start up routine" as true; getBoolean gives
     * false when the key is absent.
     */
    private Boolean startUpRoutine = Boolean.FALSE;
    public ArrayList<Location> locations = new ArrayList<>();

    /**
     * Replaces both the locations field and the adapter together, so positions passed to
     * onItemClick index the list the adapter shows.
     */
    private void loadLocations(){
        this.locations = Location.loadLocations(selectedLocalId);
        adapter = new PageListAdapter(locations, this, this);
        recyclerView.setAdapter(adapter);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        // Set layout
        setContentView(R.layout.activity_local_options);

        // Extract params
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.startUpRoutine = bundle.getBoolean("Start up routine");
        }

        // Inject local settings
        this.preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        selectedLocalId = preferences.getInt("Custom Local Key", 0);

        // Set label
        TextView txt = (TextView)findViewById(R.id.options_title);
        String title;
        title = "Choose Local Area";
        txt.setText(title);

        // setup recycler view
        recyclerView = (RecyclerView) findViewById(R.id.options_recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);

        // List version info
        Integer verCode = 34;
        String verName = "2.2";
        // Builds the label from fixed values: "2.2" and 34 give "2.2 (34)", shown as "Version: 2.2
        // (34)".
        verName = verName+" ("+verCode.toString()+")";
        txt = (TextView)findViewById(R.id.version_text);
        txt.setText("Version: "+verName);

        // setup learn button
        this.learnButton = findViewById(R.id.learn_button);
        this.learnButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SinglePageWebViewActivity.class);
                // Opens a fixed local page with the Learn content type; SinglePageWebViewActivity
                // reads this object back from the "Single Web Page View Options" extra.
                PageDescriptor options = new PageDescriptor(AppConstants.ContentType.Learn, "0100-my-uni-default.html", "Learn More");
                intent.putExtra("Single Web Page View Options", options);
                startActivity(intent);
            }
        });

        // setup toolbar
        Toolbar toolbar = findViewById(R.id.options_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Local Picker");

        // assign adapter
        this.loadLocations();
    }

    @Override
    public void onItemClick(int position) {
        // Stores the location's id rather than its position, the format SplashScreenActivity
        // converts older values to.
        selectedLocalId = this.locations.get(position).id;
        System.out.println("NOTE: Setting institutionIdentifier to: "+selectedLocalId);

        // apply writes to disk in the background, but the in-memory preferences already hold the
        // new id when the next screen reads them.
        preferences.edit().putInt("Custom Local Key", selectedLocalId).apply();
        this.loadLocations();
        adapter.notifyDataSetChanged();

        // auto progress to main deck
        if(this.startUpRoutine){
            Intent intent = new Intent(context, CardActivity.class);
            startActivity(intent);
        }

        // dismiss controller
        finish();
    }
}

/*
 * Opens the location picker in start-up mode with a chosen stored id. It checks which row carries
 * the tick, what a tap stores and opens, and how a stored id that is no longer active is reset.
 * The learn-more button is checked too.
 */
package com.teltavik.internationalstudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalPickerTest {
    /**
     * Setting UserSettingHasBeenUpdated stops launch from converting the stored id. Idling the
     * main looper lays out the rows before they are read.
     */
    private LocalPickerActivity picker(int storedId) {
        Host.preferences().edit().putInt("Custom Local Key", storedId).putBoolean("UserSettingHasBeenUpdated", true).commit();
        Host.launch();
        LocalPickerActivity picker = Host.open(LocalPickerActivity.class, new Intent().putExtra("Start up routine", true));
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    /**
     * Gives the resource id the row's disclosure icon was created from. That is the check mark for
     * the chosen location and transparent for the others.
     */
    private int tick(LocalPickerActivity picker, int row) {
        RecyclerView list = picker.findViewById(R.id.options_recyclerView);
        ImageView icon = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.disclosureIcon);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsActiveLocationsWithTheTickAndATapStoresTheIdThenOpensHome() {
        // Id 2 is the second active location, so row 1 carries the tick and row 0 does not.
        LocalPickerActivity picker = picker(2);
        assertEquals("East Campus", picker.locations.get(2).title);
        assertEquals(3, picker.locations.size());
        assertEquals(R.drawable.ic_baseline_check_24, tick(picker, 1));
        assertEquals(android.R.color.transparent, tick(picker, 0));

        // Row 2 is East Campus, with id 3. Tapping it stores 3, opens the home deck and finishes
        // the picker.
        Intent next = Host.clickRow(picker, R.id.options_recyclerView, 2);
        assertEquals(3, Host.preferences().getInt("Custom Local Key", 0));
        assertEquals(CardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void aRetiredChosenLocationResetsTheKey() {
        // Id 1 is not among the active ids, so the key is reset to 0 and row 0 is ticked.
        LocalPickerActivity picker = picker(1);
        assertEquals(0, Host.preferences().getInt("Custom Local Key", -1));
        assertEquals(R.drawable.ic_baseline_check_24, tick(picker, 0));
    }

    @Test
    public void learnMoreOpensTheLearnPage() {
        LocalPickerActivity picker = picker(0);
        // The learn button opens the default My Uni page titled "Learn More".
        picker.findViewById(R.id.learn_button).performClick();
        SinglePageWebViewActivity page = (SinglePageWebViewActivity) Host.open(Host.next(picker));
        assertEquals("Learn More", Host.title(page));
        assertTrue(Host.lastUrl(page, R.id.webView).endsWith("/AppContent/0100-my-uni-default.html"));
    }
}

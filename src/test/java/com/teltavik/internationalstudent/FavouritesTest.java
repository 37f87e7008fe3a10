/*
 * Writes favourites.txt directly, then checks that the favourites tab and the favourites list
 * screen show those articles. A tap on a row must open the reader in favourites mode.
 */
package com.teltavik.internationalstudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    /**
     * Launching first makes the data folder and unpacks the content; only then is favourites.txt
     * overwritten.
     */
    private static void store(String lines) throws IOException {
        Host.launch();
        try (FileWriter writer = new FileWriter(new File(Host.dataFolder(), "favourites.txt"))) {
            writer.write(lines);
        }
    }

    @Test
    public void theTabShowsNoFavouritesUntilOneIsStoredAndATapOpensTheReader() throws IOException {
        // An empty file gives one placeholder row, "No Favourites". Tapping that row starts
        // nothing, so clickRow returns null.
        store("");
        FavouritesListActivity tab = Host.open(FavouritesListActivity.class, null);
        assertEquals("No Favourites", tab.favourites.get(0).topic);
        assertNull(Host.clickRow(tab, R.id.recycleView, 0));

        // The file stores 4.02 before 3.02, yet 3.02 is listed first, so rows do not follow the
        // stored order.
        store("4.02\n3.02\n");
        tab = Host.open(FavouritesListActivity.class, null);
        assertEquals("Your first week", tab.favourites.get(0).topic);
        ArticlesWebViewActivity reader = (ArticlesWebViewActivity) Host.open(Host.clickRow(tab, R.id.recycleView, 1));
        // The reader's title shows it was opened from favourites.
        assertEquals("Favourites", Host.title(reader));
        assertTrue(Host.lastUrl(reader, R.id.webView).endsWith("/AppContent/0402-emergency-help.html"));
    }

    @Test
    public void theListScreenOpensTheReaderOnTheTappedFavourite() throws IOException {
        store("4.02\n");
        FavouriteListActivity list = Host.open(FavouriteListActivity.class, null);
        assertEquals(1, list.favourites.size());
        ArticlesWebViewActivity reader = (ArticlesWebViewActivity) Host.open(Host.clickRow(list, R.id.list_view, 0));
        assertTrue(Host.lastUrl(reader, R.id.webView).endsWith("/AppContent/0402-emergency-help.html"));
        // Back steps to the article before 4.02, not to another favourite.
        Host.clickMenu(reader, R.id.back);
        assertEquals("Registering with a doctor", Host.title(reader));
    }
}

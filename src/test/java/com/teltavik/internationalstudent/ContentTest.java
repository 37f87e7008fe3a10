/*
 * Starts the app once, then reads each content file through its reader and spot-checks parsed
 * rows. This shows that launching unpacks the content these readers depend on.
 */
package com.teltavik.internationalstudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

import app.content.CatalogItem;
import app.content.ContentReader;
import app.content.Location;
import app.content.Page;
import app.content.Tile;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {
    @Test
    public void startUnpacksTheContentThatEachReaderReads() {
        Host.launch();
        // The disclaimer page is on disk, which shows that the launch unpacked AppContent.
        assertTrue(new File(Host.dataFolder(), "AppContent/000-disclaimer-opening-app.html").exists());

        // Three locations are read, and the one at index 1 is North Campus.
        ArrayList<Location> locations = new ContentReader("locations.txt").readInstitutions();
        assertEquals("North Campus", locations.get(1).title);
        assertEquals(3, locations.size());

        ArrayList<CatalogItem> cards = CatalogItem.loadAll();
        assertEquals("Health", cards.get(1).title);
        assertEquals(2, cards.get(1).topicId);

        // Only topic 3's articles are returned. The third has sub id 2, one less than its
        // hundredths.
        ArrayList<Article> arriving = new ContentReader("articles.txt").readArticlesByTopic(3);
        assertEquals("Opening a bank account", arriving.get(2).topic);
        assertEquals(2, arriving.get(2).getSubId());

        // The privacy article at index 1 of the About list has sub id 1.
        ArrayList<Article> about = Article.loadAboutUs();
        assertEquals("Your privacy", about.get(1).topic);
        assertEquals(1, about.get(1).getSubId());

        // Tiles need a Context to load, unlike the other readers.
        ArrayList<Tile> tiles = Tile.loadTiles(RuntimeEnvironment.getApplication());
        assertEquals("My Uni", tiles.get(0).label);
        assertEquals("nhs.html", tiles.get(1).key);
        assertEquals(3, tiles.size());

        ArrayList<Slide> slides = Slide.loadAll();
        // A slide link can be a tel URL rather than a web page.
        assertEquals("tel://00000000000", slides.get(1).linkUrl);

        ArrayList<Page> pages = new ContentReader("welcome-screens.txt").readPages();
        // A subheading keeps its embedded line break.
        assertEquals("Local support pages\nfor where you study", pages.get(2).subheading);
        assertEquals(3, pages.size());
    }
}

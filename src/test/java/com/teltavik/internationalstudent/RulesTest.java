/*
 * Checks the rules behind the content readers, the favourites store, the topic navigator, article
 * sub ids, search, and the one-time local key conversion. Each test starts from a launched app
 * with favourites.txt removed.
 */
package com.teltavik.internationalstudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

import app.content.ContentReader;
import app.content.TopicNavigator;
import app.content.ZipExtractor;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private String content;

    /**
     * Launch unpacks AppContent, and content holds the file URL prefix expected for its pages.
     * Deleting favourites.txt gives each test an empty store.
     */
    @Before
    public void start() {
        Host.launch();
        content = "file://" + Host.dataFolder() + "/AppContent/";
        new File(Host.dataFolder(), "favourites.txt").delete();
    }

    @Test
    public void readersGiveEmptyListsForMissingFilesAndFavouritesFollowTheArticleFile() {
        // A missing file gives an empty list rather than an error.
        assertTrue(new ContentReader("missing.txt").readArticles().isEmpty());
        FavouritesStore store = new FavouritesStore(RuntimeEnvironment.getApplication());
        store.add(4.02);
        store.add(3.01);
        // 4.02 is added twice and both copies are kept, giving three rows. The rows follow the
        // articles file, so 3.01 comes first and 4.02 last.
        store.add(4.02);
        ArrayList<Article> favourites = new ContentReader("favourites.txt").readFavouriteArticles();
        assertEquals(3, favourites.size());
        assertEquals("Before you travel", favourites.get(0).topic);
        assertEquals("Emergency help", favourites.get(2).topic);
    }

    @Test
    public void favouritesStoreRemovesEveryCopyAndANewStoreReadsTheFile() {
        FavouritesStore store = new FavouritesStore(RuntimeEnvironment.getApplication());
        store.add(3.02);
        store.add(4.01);
        store.add(3.02);
        // One remove drops both copies of 3.02.
        store.remove(3.02);
        assertFalse(store.contains(3.02));
        // A new store reads the file again, which shows that add and remove were written through
        // to it.
        FavouritesStore reread = new FavouritesStore(RuntimeEnvironment.getApplication());
        assertTrue(reread.contains(4.01));
        assertFalse(reread.contains(3.02));
    }

    @Test
    public void navigatorStopsAtBothEndsAndFallsBackToThePlaceholder() {
        ArrayList<Article> articles = new ArrayList<>();
        articles.add(new Article(0, 5.01, "Local", "0101-north-campus.html"));
        articles.add(new Article(1, 5.02, "Missing", "no-such-page.html"));
        TopicNavigator navigator = new TopicNavigator(articles, 0);
        // Index 0 has no previous article.
        assertFalse(navigator.hasPrevious());
        assertEquals(content + "0101-north-campus.html", navigator.getCurrentText());
        // The second article's page file does not exist, so the URL for the placeholder page is
        // given instead.
        assertEquals(content + "999-Placeholder.html", navigator.advanceNext());
        assertFalse(navigator.hasNext());
        // Full http(s) URLs and a bare www host both pass through unchanged.
        assertEquals("https://example.org/a", ZipExtractor.resolveContentUrl("https://example.org/a"));
        assertEquals("www.example.org", ZipExtractor.resolveContentUrl("www.example.org"));
    }

    @Test
    public void subIdsAreTheHundredthsCountedFromOneAndSearchIgnoresCase() {
        // 3.02 has two hundredths, so its sub id is 1; 3.0 has none, which gives -1.
        assertEquals(1, new Article(0, 3.02, "", "").getSubId());
        assertEquals(-1, new Article(0, 3.0, "", "").getSubId());
        // Search ignores case, and an empty query returns 5 articles.
        assertEquals("Registering with a doctor", Article.search("DOCTOR").get(0).topic);
        assertEquals(5, Article.search("").size());
    }

    @Test
    public void migrationKeepsAPositionWithNoMatchingRow() {
        // Key 7 with the flag false triggers conversion, but no active location sits at position
        // 7. The key stays 7 and the flag is still set.
        Host.preferences().edit().putInt("Custom Local Key", 7).putBoolean("UserSettingHasBeenUpdated", false).commit();
        Host.launch();
        assertEquals(7, Host.preferences().getInt("Custom Local Key", 0));
        assertTrue(Host.preferences().getBoolean("UserSettingHasBeenUpdated", false));
    }
}

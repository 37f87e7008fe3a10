/*
 * Drives the home deck screen. It checks the local header row and the topic cards beneath it, the
 * two menu items and the bottom tabs. It also follows one card into its article list and reader to
 * check stepping between articles and toggling the favourite star. Host.home stores the disclaimer
 * flag and a local id before launching, so the app goes straight to CardActivity.
 */
package com.teltavik.internationalstudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import app.content.CatalogItem;

@RunWith(RobolectricTestRunner.class)
public class HomeDeckTest {
    /**
     * Gives the class name of the activity the intent starts.
     */
    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /**
     * The row must already be laid out, or findViewHolderForAdapterPosition has no holder to
     * return.
     */
    private static String text(RecyclerView list, int position, int viewId) {
        TextView view = list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
        return view.getText().toString();
    }

    @Test
    public void showsTheLocalHeaderOverTheCardsAndOpensWhatEachTapNames() {
        // Stored local id 2 is North Campus, so row 0 is its header. Tapping that row opens its
        // single page.
        CardActivity home = Host.home(2);
        SinglePageWebViewActivity local = (SinglePageWebViewActivity) Host.open(Host.clickRow(home, R.id.recycleView, 0));
        assertEquals("North Campus", Host.title(local));
        assertTrue(Host.lastUrl(local, R.id.webView).endsWith("/AppContent/0101-north-campus.html"));
        RecyclerView list = home.findViewById(R.id.recycleView);
        // One header row followed by the cards gives 3 rows. The card row's main title is shown in
        // upper case.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("North Campus", text(list, 0, R.id.title));
        assertEquals("ARRIVING", text(list, 1, R.id.mainTitle));

        Intent card = Host.clickRow(home, R.id.recycleView, 2);
        assertEquals(ArticleRecycleActivity.class.getName(), target(card));
        // Tapping a card passes its CatalogItem as the "Card Payload" extra.
        assertEquals("Health", ((CatalogItem) card.getSerializableExtra("Card Payload")).title);

        assertEquals(SearchActivity.class.getName(), target(Host.clickMenu(home, R.id.search)));
        assertEquals(LocalPickerActivity.class.getName(), target(Host.clickMenu(home, R.id.settings)));

        // Each tab selection starts its screen, which is read back with Host.next.
        BottomNavigationView tabs = home.findViewById(R.id.tab_bar);
        tabs.setSelectedItemId(R.id.navigation_favourites);
        assertEquals(FavouritesListActivity.class.getName(), target(Host.next(home)));
        tabs.setSelectedItemId(R.id.navigation_aboutus);
        assertEquals(AboutRecycleActivity.class.getName(), target(Host.next(home)));
        tabs.setSelectedItemId(R.id.navigation_feedback);
        assertEquals(SinglePageWebViewActivity.class.getName(), target(Host.next(home)));
        tabs.setSelectedItemId(R.id.navigation_home);
        // Selecting the home tab starts nothing, because the deck is already showing.
        assertNull(Host.next(home));
    }

    @Test
    public void aCardListsItsArticlesAndTheReaderStepsAndStars() throws Exception {
        CardActivity home = Host.home(0);
        // Card row 1 opens the Arriving list, which has three articles.
        ArticleRecycleActivity articles = (ArticleRecycleActivity) Host.open(Host.clickRow(home, R.id.recycleView, 1));
        assertEquals("Arriving", Host.title(articles));
        assertEquals(3, articles.articles.size());

        File favourites = new File(Host.dataFolder(), "favourites.txt");
        // Deleting the file makes the star toggles start from no favourites.
        favourites.delete();
        // Row 1 is article 3.02.
        ArticlesWebViewActivity reader = (ArticlesWebViewActivity) Host.open(Host.clickRow(articles, R.id.recycleview, 1));
        assertEquals("Your first week", Host.title(reader));
        assertTrue(Host.lastUrl(reader, R.id.webView).endsWith("/AppContent/0302-your-first-week.html"));

        // Forward goes from 3.02 to 3.03.
        Host.clickMenu(reader, R.id.forward);
        assertEquals("Opening a bank account", Host.title(reader));
        assertTrue(Host.lastUrl(reader, R.id.webView).endsWith("/AppContent/0303-bank-account.html"));
        Host.clickMenu(reader, R.id.back);
        // Two steps back from 3.03 land on 3.01, "Before you travel".
        Host.clickMenu(reader, R.id.back);
        assertEquals("Before you travel", Host.title(reader));

        // The first tap stores "3.01" on its own line. The second tap removes it and leaves the
        // file empty.
        Host.clickMenu(reader, R.id.faveImage);
        assertEquals("3.01\n", new String(Files.readAllBytes(favourites.toPath())));
        Host.clickMenu(reader, R.id.faveImage);
        assertEquals("", new String(Files.readAllBytes(favourites.toPath())));
    }
}

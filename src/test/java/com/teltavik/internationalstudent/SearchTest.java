/*
 * Checks that the search screen lists five articles, running from "Before you travel" to "Your
 * first week". A two-character query leaves all five rows, while a longer query narrows them
 * regardless of case. Tapping the remaining row opens the reader on that article's title and page.
 */
package com.teltavik.internationalstudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Test
    public void listsEveryArticleSortedAndNarrowsFromThreeCharacters() {
        Host.launch();
        SearchActivity search = Host.open(SearchActivity.class, null);
        ListView list = search.findViewById(R.id.article_list);
        SearchView query = search.findViewById(R.id.search_view);
        assertEquals("Before you travel", search.articles.get(0).topic);
        assertEquals("Your first week", search.articles.get(4).topic);

        // Two characters are below the filter's threshold, so all five rows stay; false sets the
        // text without submitting it.
        query.setQuery("ab", false);
        assertEquals(5, list.getAdapter().getCount());
        // Upper-case BANK still matching one row shows that case is ignored.
        query.setQuery("BANK", false);
        assertEquals(1, list.getAdapter().getCount());

        ArticlesWebViewActivity reader = (ArticlesWebViewActivity) Host.open(Host.clickRow(search, R.id.article_list, 0));
        assertEquals("Opening a bank account", Host.title(reader));
        assertTrue(Host.lastUrl(reader, R.id.webView).endsWith("/AppContent/0303-bank-account.html"));
    }
}

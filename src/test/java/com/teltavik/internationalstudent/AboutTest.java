/*
 * Checks the three routes into the About articles: the About tab, the About list screen, and the
 * topic list started in about mode. Each route must end with the reader loading the privacy page.
 */
package com.teltavik.internationalstudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    /**
     * Row 1 is the privacy row. Tapping it must open the reader titled "About" on
     * about-privacy.html.
     */
    private static void opensPrivacy(Activity list, int listId) {
        ArticlesWebViewActivity reader = (ArticlesWebViewActivity) Host.open(Host.clickRow(list, listId, 1));
        assertEquals("About", Host.title(reader));
        assertTrue(Host.lastUrl(reader, R.id.webView).endsWith("/AppContent/about-privacy.html"));
    }

    @Test
    public void theAboutTabListsAboutUsAndOpensTheReaderInAboutMode() {
        Host.launch();
        AboutRecycleActivity tab = Host.open(AboutRecycleActivity.class, null);
        // The About tab lists exactly two topics.
        assertEquals(2, tab.topics.size());
        opensPrivacy(tab, R.id.recycleView);
    }

    @Test
    public void theAboutListScreenOpensTheTappedRow() {
        Host.launch();
        AboutUsActivity list = Host.open(AboutUsActivity.class, null);
        assertEquals("Your privacy", list.topics.get(1).topic);
        opensPrivacy(list, R.id.list_view);
    }

    @Test
    public void theTopicListInAboutModeOpensTheTappedRow() {
        Host.launch();
        // The "isAboutUs" extra makes TopicActivity list the two About articles instead of a
        // topic's articles.
        TopicActivity topics = Host.open(TopicActivity.class, new Intent().putExtra("isAboutUs", true));
        assertEquals(2, topics.articles.size());
        ArticlesWebViewActivity reader = (ArticlesWebViewActivity) Host.open(Host.clickRow(topics, R.id.list_view, 1));
        assertTrue(Host.lastUrl(reader, R.id.webView).endsWith("/AppContent/about-privacy.html"));
    }
}

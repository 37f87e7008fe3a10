/*
 * Checks the single-page web screen. With no extras it shows the feedback page with the bottom bar
 * visible. Its web client hands mailto and tel links to another app, and the screen stays open
 * when no app can take them. A page descriptor passed in the extras loads its remote URL with the
 * bar hidden.
 */
package com.teltavik.internationalstudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SinglePageTest {
    @Test
    public void withNoExtrasItShowsFeedbackAndHandsMailAndPhoneLinksOn() {
        Host.launch();
        SinglePageWebViewActivity page = Host.open(SinglePageWebViewActivity.class, null);
        assertEquals("Feedback", Host.title(page));
        assertEquals(View.VISIBLE, page.findViewById(R.id.navigation).getVisibility());
        assertTrue(Host.lastUrl(page, R.id.webView).endsWith("/AppContent/feedback.html"));

        WebView web = page.findViewById(R.id.webView);
        // Calling the registered web client directly acts as a tapped link, and a mailto link
        // becomes an ACTION_SENDTO intent.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mailto:feedback@example.org");
        assertEquals(Intent.ACTION_SENDTO, Host.next(page).getAction());
        // A tel link is passed on with the whole URI kept as the intent's data.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:00000000000");
        assertEquals("tel:00000000000", Host.next(page).getDataString());

        // With no mail or dial app to take them, the links leave the page open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mailto:feedback@example.org");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:00000000000");
        // isFinishing staying false shows that neither unhandled link closed the screen.
        assertFalse(page.isFinishing());
    }

    @Test
    public void aRemotePageLoadsItsUrlWithoutTheBottomBar() {
        Host.launch();
        // With the Regular type and a full https URL, the URL is loaded exactly as given and the
        // navigation bar is set to GONE.
        PageDescriptor remote = new PageDescriptor(AppConstants.ContentType.Regular, "https://example.org/help", "Help");
        SinglePageWebViewActivity page = Host.open(SinglePageWebViewActivity.class,
                new Intent().putExtra("Single Web Page View Options", remote));
        assertEquals("https://example.org/help", Host.lastUrl(page, R.id.webView));
        assertEquals(View.GONE, page.findViewById(R.id.navigation).getVisibility());
    }
}

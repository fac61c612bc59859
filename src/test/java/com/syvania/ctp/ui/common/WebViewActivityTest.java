/*
 * Launches the web page screen with a title and an address, and reads what its WebView loaded
 * through the Robolectric shadow. One test opens with a network and loads at once. The other
 * starts with no active network, sees the no-network view, then restores the network and taps
 * refresh to load. The saved NetworkInfo has to be put back before refresh is tapped.
 */
package com.syvania.ctp.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvania.ctp.AppTestBase;
import com.syvania.ctp.R;

import org.junit.Test;

/** Job 6: the web page screen. */
public class WebViewActivityTest extends AppTestBase {

    /**
     * The same address must come back unchanged from getLastLoadedUrl, so it is compared whole,
     * not by substring.
     */
    private static final String URL = "https://www.parking-app.example/client/about-us";

    /**
     * Uses the same extra keys, param_title and param_url, that the drawer test reads from the
     * intents it starts.
     */
    private static WebViewActivity open() {
        Bundle page = new Bundle();
        page.putString("param_title", "关于我们");
        page.putString("param_url", URL);
        return launch(WebViewActivity.class, page);
    }

    @Test
    public void opensThePageWithItsTitleAndBackCloses() {
        WebViewActivity web = open();
        assertEquals("关于我们", ((TextView) web.findViewById(R.id.tv_header_title)).getText().toString());
        assertEquals(URL, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.findViewById(R.id.layout_content).getVisibility());
        assertEquals(View.GONE, web.findViewById(R.id.layout_no_work).getVisibility());
        click(web, R.id.iv_header_back);
        assertTrue(web.isFinishing());
    }

    @Test
    public void withoutNetworkShowsTheNoNetworkViewAndRefreshLoads() {
        // The current network info is kept here so it can be put back at the refresh step.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        WebViewActivity web = open();
        WebView page = web.findViewById(R.id.web_view);
        assertEquals(View.VISIBLE, web.findViewById(R.id.layout_no_work).getVisibility());
        assertEquals(View.GONE, web.findViewById(R.id.layout_content).getVisibility());
        // A null last URL shows that nothing was loaded while offline.
        assertNull(shadowOf(page).getLastLoadedUrl());

        ImageView refresh = web.findViewById(R.id.iv_header_option);
        // The refresh icon has to be both shown and have a drawable, because the test taps it
        // next.
        assertTrue(refresh.isShown() && refresh.getDrawable() != null);
        shadowOf(cm).setActiveNetworkInfo(network);
        // Tapping refresh once the network is back swaps to the content view and loads the same
        // URL.
        click(refresh);
        assertEquals(View.VISIBLE, web.findViewById(R.id.layout_content).getVisibility());
        assertEquals(URL, shadowOf(page).getLastLoadedUrl());
    }
}

/*
 * Checks what start leaves in place and that every generated view binding inflates. The first test
 * requires the WebView as the content root's first child, loaded from the stub server's root URL
 * with the Android bridge. It also requires the media buttons service to have been started, the
 * application to record the activity, and one layout per PlayerType value. The second test
 * inflates each binding class and checks the views that must begin invisible.
 */
package com.solvavia.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.solvavia.tv.databinding.ActivityErrorBinding;
import com.solvavia.tv.databinding.ActivityMainBinding;
import com.solvavia.tv.databinding.AdLayoutBinding;
import com.solvavia.tv.databinding.AirRaidWarningBinding;
import com.solvavia.tv.databinding.ArchiveLayoutBinding;
import com.solvavia.tv.databinding.ContentErrorBinding;
import com.solvavia.tv.databinding.ErrorBinding;
import com.solvavia.tv.databinding.ListItemsBinding;
import com.solvavia.tv.databinding.LoadingBinding;
import com.solvavia.tv.databinding.MenuButtonArchiveListBinding;
import com.solvavia.tv.databinding.MenuButtonBinding;
import com.solvavia.tv.databinding.MenuButtonNoarrowBinding;
import com.solvavia.tv.databinding.ModalBinding;
import com.solvavia.tv.databinding.ModalSelectBinding;
import com.solvavia.tv.databinding.MovieLayoutBinding;
import com.solvavia.tv.databinding.PostItemBinding;
import com.solvavia.tv.databinding.TvshowLayoutBinding;
import com.solvavia.types.PlayerType;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class StartTest extends AppTest {

    @Test
    public void startShowsThePortalWithItsBridgeAndStartsTheMediaButtons() {
        start();

        // The portal WebView must be the first child of the content frame, the screen shown at
        // start.
        assertSame(activity.webView, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        ShadowWebView web = shadowOf(activity.webView);
        assertEquals("http://localhost:" + stub.port() + "/", web.getLastLoadedUrl());
        // The page calls the app through the JavaScript interface registered as Android, which
        // must be a WebAppInterface.
        assertTrue(web.getJavascriptInterface("Android") instanceof WebAppInterface);
        // getNextStartedService reads the first service start the shadow recorded, so the media
        // buttons service must be the first one started.
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(MediaButtonsService.class.getName(), service.getComponent().getClassName());
        assertSame(activity, ((BonusTVApp) activity.getApplication()).getCurrentActivity());
        // layouts must hold one entry per PlayerType value, so an enum constant without a layout
        // fails here.
        assertEquals(PlayerType.values().length, activity.layouts.size());
    }

    @Test
    public void everyBindingFindsItsViews() {
        start();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // A generated binding's inflate throws when a view it binds as required is missing from
        // its layout, so each layout with a binding belongs in this array.
        ViewBinding[] bindings = {
                ActivityErrorBinding.inflate(inflater), ActivityMainBinding.inflate(inflater),
                AdLayoutBinding.inflate(inflater), AirRaidWarningBinding.inflate(inflater),
                ArchiveLayoutBinding.inflate(inflater), ContentErrorBinding.inflate(inflater),
                ErrorBinding.inflate(inflater), ListItemsBinding.inflate(inflater),
                LoadingBinding.inflate(inflater), MenuButtonArchiveListBinding.inflate(inflater),
                MenuButtonBinding.inflate(inflater), MenuButtonNoarrowBinding.inflate(inflater),
                ModalBinding.inflate(inflater), ModalSelectBinding.inflate(inflater),
                MovieLayoutBinding.inflate(inflater), PostItemBinding.inflate(inflater),
                TvshowLayoutBinding.inflate(inflater),
        };
        for (ViewBinding binding : bindings) {
            assertNotNull(binding.getRoot());
        }
        // The views that start hidden until the code shows them.
        assertEquals(View.INVISIBLE, ModalBinding.inflate(inflater).descModal.getVisibility());
        assertEquals(View.INVISIBLE, ModalSelectBinding.inflate(inflater).continueModal.getVisibility());
        assertEquals(View.INVISIBLE, AirRaidWarningBinding.inflate(inflater).warningAirRaid.getVisibility());
    }
}

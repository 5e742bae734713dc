package com.sylebex.siparisapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.sylebex.siparisapp.Activity.MainActivity;
import com.sylebex.siparisapp.Fragment.HomePageFragment;
import com.sylebex.siparisapp.Helpers.CacheDatas;

import org.junit.Test;

public class LaunchTest extends AppTestBase {

    @Test
    public void launchGoesThroughVersionCheckIntoMainWithHomeTab() {
        MainActivity main = launchToMain();

        assertNotNull(CacheDatas.configResponse);
        assertEquals(server.apiBase(), main.manager.getBaseURL());
        assertNotNull(fragment(main, HomePageFragment.class));
        assertEquals(View.GONE, main.findViewById(R.id.badgeLabel).getVisibility());
    }
}

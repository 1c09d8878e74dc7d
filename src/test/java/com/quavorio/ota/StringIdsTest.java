/*
 * Checks that string ids from AppCompat, the app and Material still resolve to their entry names
 * through the application's Resources, so each id points at the resource its name gives.
 */
package com.quavorio.ota;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StringIdsTest
{
    @Test
    public void libraryAndAppStringsKeepTheListedIds() throws Exception
    {
        // getResourceEntryName turns an id back into its name and throws if the id is unknown.
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("abc_action_bar_home_description",
                res.getResourceEntryName(R$string.abc_action_bar_home_description));
        assertEquals("app_name", res.getResourceEntryName(R$string.app_name));
        assertEquals("mtrl_picker_save",
                // by name: compiled beside Material's classes, R$string is read back as a nested R.string
                res.getResourceEntryName(Class.forName("com.google.android.material.R$string")
                        .getField("mtrl_picker_save").getInt(null)));
    }
}

package com.Mivolia.wallpaper.moonimage.darknight.moonnight.background;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExitScreenTest {

    @Test
    public void launcherOpensExitScreenWithItsSettings() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(timothy.class.getName(), launch.getComponent().getClassName());

        timothy screen = Robolectric.buildActivity(timothy.class, launch).setup().get();
        assertEquals("Do you like the app? Rate it on the store.", ((TextView) screen.findViewById(R.id.amplifier)).getText().toString());
        assertEquals("Leaving already?", ((TextView) screen.findViewById(R.id.raja)).getText().toString());
        assertEquals("Play Store", ((TextView) screen.findViewById(R.id.meanings)).getText().toString());
        assertEquals("Continue", ((TextView) screen.findViewById(R.id.endurance)).getText().toString());
    }
}

/*
 * Resolves the launcher activity from the package manager instead of naming a class, builds it
 * through its full lifecycle, then runs the main looper until that activity has started another.
 * Screens.follow turns that start into the HomeActivity that is pictured. The qualifiers fix a 360
 * by 640 dp screen at xhdpi, so the picture's size does not vary.
 */
package com.soltevan.pricelist;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.soltevan.pricelist.activities.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

/**
 * The app's start on Robolectric, the host here: launches the manifest's launcher activity as
 * Android would, runs it until the home screen is on screen, saves a picture of it and prints the
 * toolbar's title. Not part of the test suite (the README's start command runs it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Screens.newProcess();
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // The first match is taken; with no launcher activity in the manifest, get(0) throws.
        ResolveInfo launcher = context.getPackageManager().queryIntentActivities(launch, 0).get(0);
        ActivityInfo info = launcher.activityInfo;
        android.app.Activity main = Robolectric.buildActivity(
                Class.forName(info.name).asSubclass(android.app.Activity.class),
                launch.setClassName(info.packageName, info.name)).setup().get();
        Screens.idleFor(Duration.ofSeconds(1));
        // idle always returns false and only advances time by 100 ms, so the wait ends only once
        // the launcher activity has started another activity.
        Screens.waitFor(() -> org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null
                || idle());
        HomeActivity home = Screens.follow(main, HomeActivity.class);
        File picture = Screens.picture(home.getWindow().getDecorView(), "home");
        System.out.println("Home screen: " + home.toolbar.getTitle() + " (picture: " + picture + ")");
    }

    private static boolean idle() {
        Screens.idleFor(Duration.ofMillis(100));
        return false;
    }
}

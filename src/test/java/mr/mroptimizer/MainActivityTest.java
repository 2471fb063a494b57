/*
 * Starts MainActivity under Robolectric on a simulated phone and checks the figures it shows, its
 * scroll shortcuts, its two optimizer buttons and its ad calls. phone runs before every test. A
 * test changes the battery, RAM, files or packages with the helpers before calling start, because
 * the activity reads them while it is set up. The optimizer tests build SecondActivity or
 * ActivityThird from the Intent that MainActivity started, so they act on the files and packages
 * the test created.
 */
package mr.mroptimizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

/** Each job of the app, started from MainActivity as the launcher and the user start it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * MB is a long, so products such as 4096 * MB or 3072 * MB are computed in long and don't
     * overflow int.
     */
    static final long MB = 1024 * 1024;

    Context context;
    ActivityManager activityManager;

    @Before public void phone() {
        context = RuntimeEnvironment.getApplication();
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A phone always has these: a battery broadcast, memory figures and a data partition.
        battery(45, BatteryManager.BATTERY_HEALTH_GOOD);
        ram(4096 * MB, 1024 * MB);
        // 7,800,000 blocks of 4096 bytes: 30468 MB, of which 7812 MB are available.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 7_800_000, 2_000_000, 2_000_000);
    }

    void battery(int level, int health) {
        // With a scale of 100 the level is a percentage. Temperature is in tenths of a degree, so
        // 287 is expected to show as 28 C.
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 287)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4012);
        // A health of 0 leaves EXTRA_HEALTH out, and batteryBandsAndHealth then expects Unknown.
        if (health != 0) {
            intent.putExtra(BatteryManager.EXTRA_HEALTH, health);
        }
        // The broadcast is sticky, so the activity still gets it when it is created later. Each
        // call replaces the last, which lets one test start two activities with different
        // batteries.
        context.sendStickyBroadcast(intent);
    }

    void ram(long total, long available) {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        mi.totalMem = total;
        mi.availMem = available;
        shadowOf(activityManager).setMemoryInfo(mi);
    }

    /**
     * setLength makes the file without writing its bytes, so gigabyte sizes are cheap. Calling it
     * again on the same path resizes the file, as freeableMemory does.
     */
    static File file(String path, long length) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            raf.setLength(length);
        }
        return f;
    }

    /**
     * Adds a package to Robolectric's package manager, so getInstalledApplications lists it.
     */
    void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /** Files in every place that the app counts as freeable: 3 MB cache over two apps, 2 + 2 MB. */
    File[] freeableFiles() throws Exception {
        // SecondActivity only looks for caches under installed package names, so the second cache
        // needs its package installed.
        install("com.example.other");
        // Each cache is 1.5 MB. Summed before truncating they give 3 MB, while truncated one at a
        // time they would give 1 + 1. The 5 extra bytes of d.pdf truncate away.
        return new File[] {
                file("Android/data/mr.mroptimizer/cache/a.bin", 3 * MB / 2),
                file("Android/data/com.example.other/cache/sub/b.bin", 3 * MB / 2),
                file("DCIM/.thumbnails/t.jpg", 2 * MB),
                file("Download/d.pdf", 2 * MB + 5)};
    }

    MainActivity start() {
        // setup runs create, start and resume, so the activity reads the phone state that has been
        // set up so far.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int width(android.app.Activity activity, int id) {
        return activity.findViewById(id).getLayoutParams().width;
    }

    static int screenWidth(android.app.Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    static int drawableOf(android.app.Activity activity, int id) {
        // getCreatedFromResId gives the resource the image's drawable was loaded from, which is
        // compared with R.drawable ids.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test public void storageSummary() {
        MainActivity activity = start();
        // 7,800,000 × 4096 bytes is 30468.75 MB, shown as 30468. Used is 30468 − 7812 = 22656, and
        // 22656 × 100 / 30468 = 74.36, truncated to 74.
        assertEquals("Total Memory: 30468 MB", text(activity, R.id.textView15));
        assertEquals("Used Memory: 22656 MB", text(activity, R.id.textView16));
        DonutProgress donut = activity.findViewById(R.id.donut_progress);
        assertEquals(74, donut.getProgress());
        assertEquals(" %", donut.getSuffixText());
        assertEquals(74 * screenWidth(activity) / 100, width(activity, R.id.imageView20));
    }

    @Test public void ramSummary() {
        // The 5 extra bytes truncate away, leaving 1000 MB available, 3000 MB used and 75 %.
        ram(4000 * MB, 1000 * MB + 5);
        MainActivity activity = start();
        assertEquals("Total Ram: 4000 MB", text(activity, R.id.textView9));
        assertEquals("Used Ram: 3000 MB", text(activity, R.id.textView12));
        DonutProgress donut = activity.findViewById(R.id.donut_progress2);
        assertEquals(75, donut.getProgress());
        assertEquals(" %", donut.getSuffixText());
        assertEquals(75 * screenWidth(activity) / 100, width(activity, R.id.imageView18));
    }

    @Test public void batterySummary() {
        MainActivity activity = start();
        assertEquals("45 %", text(activity, R.id.textView13));
        assertEquals("Level: 45 %", text(activity, R.id.textView21));
        assertEquals("Health: Good", text(activity, R.id.textView22));
        assertEquals("Temperature: 28 C", text(activity, R.id.textView23));
        assertEquals("Voltage: 4012 mV", text(activity, R.id.textView24));
        assertEquals(R.drawable.bat40, drawableOf(activity, R.id.imageView2));
        assertEquals(R.drawable.bat40, drawableOf(activity, R.id.imageView4));
    }

    @Test public void batteryBandsAndHealth() {
        battery(100, 0);
        MainActivity full = start();
        assertEquals(R.drawable.bat90, drawableOf(full, R.id.imageView2));
        assertEquals("Health: Unknown", text(full, R.id.textView22));

        // start reads the latest sticky broadcast, so this activity sees level 7 and overheat.
        battery(7, BatteryManager.BATTERY_HEALTH_OVERHEAT);
        MainActivity low = start();
        assertEquals(R.drawable.bat0, drawableOf(low, R.id.imageView4));
        assertEquals("Health: Overheated", text(low, R.id.textView22));
    }

    @Test public void freeableMemory() throws Exception {
        freeableFiles();
        MainActivity activity = start();
        assertEquals("Cache: 3 MB", text(activity, R.id.textView26));
        assertEquals("Thumbnails: 2 MB", text(activity, R.id.textView27));
        assertEquals("Downloads: 2 MB", text(activity, R.id.textView28));
        assertEquals("Freeable Memory: 7 MB", text(activity, R.id.textView17));
        int w = screenWidth(activity);
        // Each bar is its place's share of the 7 MB total times the screen width: 3/7 gives 42 %
        // and 2/7 gives 28 %, both truncated.
        assertEquals(42 * w / 100, width(activity, R.id.imageView22));
        assertEquals(28 * w / 100, width(activity, R.id.imageView23));
        assertEquals(28 * w / 100, width(activity, R.id.imageView21));

        // Places above 2 GB, as sparse files: 1.5 + 1.5 GB of cache, 2.5 GB of thumbnails, 3 GB of downloads.
        file("Android/data/mr.mroptimizer/cache/a.bin", 1536 * MB);
        file("Android/data/com.example.other/cache/sub/b.bin", 1536 * MB);
        file("DCIM/.thumbnails/t.jpg", 2560 * MB);
        file("Download/d.pdf", 3072 * MB);
        MainActivity big = start();
        // The caches pass Integer.MAX_VALUE bytes only when added together, and the other two
        // files pass it on their own, so these figures need byte counts kept in long.
        assertEquals("Cache: 3072 MB", text(big, R.id.textView26));
        assertEquals("Thumbnails: 2560 MB", text(big, R.id.textView27));
        assertEquals("Downloads: 3072 MB", text(big, R.id.textView28));
        assertEquals("Freeable Memory: 8704 MB", text(big, R.id.textView17));
        // 3072 × 100 / 8704 = 35.29, so the cache and download bars are both 35 %.
        assertEquals(35 * w / 100, width(big, R.id.imageView22));
        assertEquals(35 * w / 100, width(big, R.id.imageView21));
    }

    @Test public void nothingFreeable() {
        MainActivity activity = start();
        assertEquals("Cache: 0 MB", text(activity, R.id.textView26));
        assertEquals("Thumbnails: 0 MB", text(activity, R.id.textView27));
        assertEquals("Freeable Memory: 0 MB", text(activity, R.id.textView17));
        // The test expects a zero-width bar rather than a failure when the total is 0 MB.
        assertEquals(0, width(activity, R.id.imageView22));
    }

    @Test public void shortcutsScroll() {
        MainActivity activity = start();
        View scroll = activity.findViewById(R.id.scrollview);
        View layout2 = activity.findViewById(R.id.layout2);
        // A ScrollView can't scroll past its child's height minus its own, so every target is
        // clamped to that.
        int maxScroll = ((android.view.ViewGroup) scroll).getChildAt(0).getHeight() - scroll.getHeight();
        int ramSection = Math.min(maxScroll, (layout2.getTop() + layout2.getBottom()) / 2);
        int screenDown = Math.min(maxScroll, activity.getResources().getDisplayMetrics().heightPixels);
        // This keeps the RAM target apart from the top; otherwise the taps back to 0 would pass
        // without the view moving.
        assertTrue(ramSection > 0);

        // Each pair is a view to tap and the scrollY expected after it, reached from wherever the
        // previous tap left the view.
        int[][] taps = {
                {R.id.donut_progress2, ramSection}, {R.id.donut_progress, 0},
                {R.id.imageView2, screenDown}, {R.id.textView6, 0},
                {R.id.textView7, ramSection}, {R.id.textView10, screenDown}};
        for (int[] tap : taps) {
            activity.findViewById(tap[0]).performClick();
            // A phone moves a smooth scroll on with each frame it draws; Robolectric draws none.
            for (int frame = 0; frame < 100; frame++) {
                // 100 frames of 16 ms give 1.6 s, long enough for a smooth scroll to finish before
                // scrollY is read.
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
                scroll.computeScroll();
            }
            assertEquals(tap[1], scroll.getScrollY());
        }
    }

    @Test public void memoryOptimizerFreesWhatIsFreeable() throws Exception {
        File[] files = freeableFiles();
        MainActivity activity = start();
        // The button finishes MainActivity and starts the memory optimizer, and its Intent is
        // reused to build SecondActivity.
        activity.findViewById(R.id.floatingActionButton).performClick();
        assertTrue(activity.isFinishing());
        Intent memopt = shadowOf(activity).getNextStartedActivity();

        SecondActivity second = Robolectric.buildActivity(SecondActivity.class, memopt).setup().get();
        assertEquals("Freed Memory: 7 MB", text(second, R.id.textView));
        // The files are deleted, but their folders stay, cache/sub included.
        for (File f : files) {
            assertFalse(f.exists());
            assertTrue(f.getParentFile().isDirectory());
        }
    }

    @Test public void memoryOptimizerWithNothingToFree() {
        start().findViewById(R.id.floatingActionButton).performClick();
        // The activity isn't kept in a variable, so the started Intent is taken from the
        // application's shadow.
        Intent memopt = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SecondActivity second = Robolectric.buildActivity(SecondActivity.class, memopt).setup().get();
        assertEquals("Freed Memory: 0 MB", text(second, R.id.textView));
    }

    @Test public void batteryOptimizerStopsOtherApps() {
        install("com.example.one");
        install("com.example.two");
        MainActivity activity = start();
        activity.findViewById(R.id.floatingActionButton2).performClick();
        assertTrue(activity.isFinishing());
        Intent batopt = shadowOf(activity).getNextStartedActivity();

        ActivityThird third = Robolectric.buildActivity(ActivityThird.class, batopt).setup().get();
        // The two installed packages are stopped, and this app's own package is never counted.
        assertEquals("Stopped Apps: 2", text(third, R.id.textView));
        // The shadow keeps the package last passed to killBackgroundProcesses. The listing order
        // isn't fixed here, so only the prefix is checked.
        assertTrue(shadowOf(activityManager).getBackgroundPackage().startsWith("com.example."));
    }

    @Test public void adLoadedAtStartAndShownOnBack() {
        MainActivity activity = start();
        // The Interstitial stub logs loadAd at start, then showAd when back is pressed, which also
        // finishes the activity.
        assertEquals("loadAd YOUR_APPNEXT_PLACEMENT_ID", ShadowLog.getLogsForTag("Interstitial").get(0).msg);
        activity.onBackPressed();
        assertEquals("showAd YOUR_APPNEXT_PLACEMENT_ID", ShadowLog.getLogsForTag("Interstitial").get(1).msg);
        assertTrue(activity.isFinishing());
    }
}

/*
 * Builds a one-screen dashboard of device storage, RAM, battery and reclaimable space, all
 * computed inside onCreate. It binds the layout's views and sizes two donut gauges to the screen.
 * It then sums each installed app's external cache folder, plus the thumbnails and Download
 * folders, through the recursive getFolderSize, and reads StatFs, ActivityManager memory info and
 * the sticky battery broadcast. Those numbers become percentages that drive donut progress, bar
 * widths in pixels and label texts. Click listeners scroll the page to sections or open two other
 * activities, and pressing back shows an interstitial ad before finishing.
 */
package mr.mroptimizer;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appnext.ads.interstitial.Interstitial;
import com.github.lzyzsd.circleprogress.DonutProgress;

import java.io.File;
import java.util.List;

/**
 * Single activity whose onCreate does all measuring and drawing in one pass; the only other
 * members are the back handler and the static folder-size helper.
 */
public class MainActivity extends AppCompatActivity {

    AppBarLayout appbarlayout;
    Toolbar toolbar;
    ListView listview;
    ImageView imageview;
    ImageView imageview2;
    ImageView imageview16;
    ImageView imageview18;
    ImageView imageview19;
    ImageView imageview20;
    ImageView imageview21;
    ImageView imageview22;
    ImageView imageview23;
    ImageView imageview4;
    String TAG;
    TextView textview;
    TextView textview13;
    TextView textview14;
    TextView textview15;
    TextView textview16;
    TextView textview21;
    TextView textview22;
    TextView textview23;
    TextView textview24;
    TextView textview26;
    TextView textview27;
    TextView textview28;
    /**
     * donutProgress shows used internal storage as a percentage and donutProgress2 shows used RAM;
     * both are squares of the same computed side.
     */
    DonutProgress donutProgress;
    DonutProgress donutProgress2;
    DonutProgress donutProgress3;
    DonutProgress donutProgress4;
    TextView textview12;
    TextView textview17;
    TextView textview9;
    /**
     * Scroll container moved by the section listeners; mlayout2 below is the section whose
     * vertical middle donutProgress2 and textview7 scroll to.
     */
    NestedScrollView mscrollview;
    LinearLayout mlayout2;
    TextView textview6;
    TextView textview7;
    TextView textview3;
    TextView textview4;
    Button button;
    Button button3;
    Button button4;
    Button button5;
    FloatingActionButton floatingbutton1;
    FloatingActionButton floatingbutton2;
    TextView textview10;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // This local instance is the one that is loaded further down; it is not kept in a field,
        // so onBackPressed creates a separate instance.
        Interstitial interstitial_Ad = new Interstitial(this, "YOUR_APPNEXT_PLACEMENT_ID");

        donutProgress = (DonutProgress) findViewById(R.id.donut_progress);
        donutProgress2 = (DonutProgress) findViewById(R.id.donut_progress2);
        imageview20 = (ImageView) findViewById(R.id.imageView20);

        imageview2 = (ImageView) findViewById(R.id.imageView2);
        textview13 = (TextView) findViewById(R.id.textView13);
        imageview16 = (ImageView) findViewById(R.id.imageView16);
        imageview18 = (ImageView) findViewById(R.id.imageView18);
        imageview19 = (ImageView) findViewById(R.id.imageView19);
        imageview21 = (ImageView) findViewById(R.id.imageView21);
        imageview22 = (ImageView) findViewById(R.id.imageView22);
        imageview23 = (ImageView) findViewById(R.id.imageView23);
        textview14 = (TextView) findViewById(R.id.textView14);
        textview15 = (TextView) findViewById(R.id.textView15);
        textview16 = (TextView) findViewById(R.id.textView16);
        textview21 = (TextView) findViewById(R.id.textView21);
        textview22 = (TextView) findViewById(R.id.textView22);
        textview23 = (TextView) findViewById(R.id.textView23);
        textview24 = (TextView) findViewById(R.id.textView24);
        textview26 = (TextView) findViewById(R.id.textView26);
        textview27 = (TextView) findViewById(R.id.textView27);
        textview28 = (TextView) findViewById(R.id.textView28);
        imageview4 = (ImageView) findViewById(R.id.imageView4);

        mscrollview = (NestedScrollView) findViewById(R.id.scrollview);
        mlayout2 = (LinearLayout) findViewById(R.id.layout2);
        textview12 = (TextView) findViewById(R.id.textView12);
        textview9 = (TextView) findViewById(R.id.textView9);
        textview17 = (TextView) findViewById(R.id.textView17);
        textview6 = (TextView) findViewById(R.id.textView6);
        textview7 = (TextView) findViewById(R.id.textView7);
        floatingbutton1 = (FloatingActionButton) findViewById(R.id.floatingActionButton);
        floatingbutton2 = (FloatingActionButton) findViewById(R.id.floatingActionButton2);
        textview10 = (TextView) findViewById(R.id.textView10);
        // Metrics are in physical pixels; width and height are reused for donut size and bar
        // widths, and height is also captured by two scroll listeners.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;


        interstitial_Ad.loadAd();


        // Donuts take 30% of the shorter screen side
        int donutwidth;
        if (width >= height) {
            // For example, a 1080 x 1920 screen gives 1080 * 30 / 100 = 324, so each donut is 324
            // px square; landscape takes the same share of the height instead.
            donutwidth = height * 30 / 100;
        } else {
            donutwidth = width * 30 / 100;
        }


        // The first donut gets no positioning rules, so it sits at its parent's default top-left,
        // while params2 pins the second donut to the top-right corner.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(donutwidth, donutwidth);

        donutProgress.setLayoutParams(params);


        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(donutwidth, donutwidth);
        params2.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        donutProgress2.setLayoutParams(params2);

        imageview2.setPadding(5, 5, 5, 5);
        // The battery image's existing params object is changed in place to the donut size, so
        // requestLayout below is needed for the new size to be measured.
        android.view.ViewGroup.LayoutParams layoutParams = imageview2.getLayoutParams();
        layoutParams.height = donutwidth;
        layoutParams.width = donutwidth;


        imageview2.requestLayout();


        PackageManager packageManager;

        packageManager = getPackageManager();
        long newtotalcache = 0;
        int totalfreeableMB = 0;
        // Lists every installed application; each one is probed for a cache folder under external
        // storage, whether or not it has one.
        List<ApplicationInfo> packages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo packageInfo : packages) {
            Log.d(TAG, "Installed package :" + packageInfo.packageName);
            Log.d(TAG, "Data dir :" + packageInfo.dataDir);
            Log.d(TAG, "Launch Activity :"
                    + packageManager.getLaunchIntentForPackage(packageInfo.packageName));
            try {
                // When the folder does not exist, listFiles inside getFolderSize returns null and
                // the loop throws; the catch below absorbs that per package, so one missing folder
                // only skips that package.
                File f = new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + packageInfo.packageName + "/cache");
                String lengths = Long.toString(getFolderSize(f));
                // The size goes through a String and Long.parseLong. The running sum is in bytes,
                // in a long, so caches above 2 GB are counted in full.
                newtotalcache = newtotalcache + Long.parseLong(lengths);

                Log.d(TAG, "Package" + packageInfo.packageName + "    -    size  " + lengths + "          -new total cache    " + newtotalcache);
                Log.d(TAG, "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");

            } catch (Throwable e) {

                // A failed package adds nothing to newtotalcache, and the loop moves on to the
                // next application.
                Log.d(TAG, "Packageo" + packageInfo.packageName);


            }
        }

        // StatFs reads the data partition, so the storage figures describe internal app storage,
        // not external storage.
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Both factors are widened to long before multiplying so large partitions do not overflow
        // int arithmetic; for example 4096-byte blocks times 1,310,720 available blocks is
        // 5,368,709,120 bytes, which is 5120 MB.
        long bytesAvailable = (long) stat.getBlockSize() * (long) stat.getAvailableBlocks();


        // Total size in whole MB, kept as a String for the label and parsed back for the
        // percentage; 4096 times 2,621,440 blocks gives 10240.
        String totalmemoryMB = Long.toString((long) stat.getBlockSize() * (long) stat.getBlockCount() / (1024 * 1024));

        long megAvailable = bytesAvailable / (1024 * 1024);

        // Used storage in MB: total MB minus available MB
        long megUsed = (long) stat.getBlockSize() * (long) stat.getBlockCount() / (1024 * 1024) - megAvailable;

        String usedmemoryMB = Long.toString(megUsed);

        // Bytes to whole MB, rounded down; for example 157,286,400 bytes gives 150, and anything
        // under 1 MB gives 0.
        int totalcacheMB = (int) (newtotalcache / (1024 * 1024));
        String totalcachestringMB = Integer.toString(totalcacheMB);
        // totalfreeableMB collects cache, thumbnails and downloads in that order; all three must
        // be added before the percentages below divide by it.
        totalfreeableMB = totalfreeableMB + totalcacheMB;


        String lengthsthumbnailsmb;
        try {
            // A missing or unreadable thumbnails folder makes getFolderSize throw, so the label
            // falls back to "0" and nothing is added to the freeable total.
            File thumbnails = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/.thumbnails");
            String lengthsthumbnails = Long.toString(getFolderSize(thumbnails));
            long length = Long.parseLong(lengthsthumbnails);
            int thumbnailssizemb = (int) (length / (1024 * 1024));
            lengthsthumbnailsmb = Integer.toString(thumbnailssizemb);
            totalfreeableMB = totalfreeableMB + thumbnailssizemb;


        } catch (Throwable e) {
            lengthsthumbnailsmb = "0";
        }


        ActivityManager actManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        actManager.getMemoryInfo(memInfo);
        // totalMem and availMem are in bytes; for example 3,145,728,000 bytes total becomes 3000
        // MB.
        long totalMemory = memInfo.totalMem;
        long totalmegs = totalMemory / (1024 * 1024);
        String totalRamMB = Long.toString(totalmegs);


        long availableMegs = memInfo.availMem / (1024 * 1024);
        String availablemegs = Long.toString(availableMegs);


        int totalramint = Integer.parseInt(totalRamMB);
        int ramcurrentint = Integer.parseInt(availablemegs);
        // Used RAM is total minus available MB, each already rounded down; 3000 total and 1200
        // available gives 1800 used.
        int usedramint = totalramint - ramcurrentint;
        String usedRamMB = Integer.toString(usedramint);
        float usedramfloat = Float.parseFloat(usedRamMB);
        float totalramfloat = Float.parseFloat(totalRamMB);
        float rampercentagefl = (usedramfloat / totalramfloat) * 100;
        String rampercentagestring = Float.toString(rampercentagefl);
        // Going through Float.toString and Double.valueOf ends in truncation toward zero, so 1800
        // of 3000 gives 60.0 and then 60, while 59.97 would give 59.
        int rampercentage = Double.valueOf(rampercentagestring).intValue();

        String lengthdownloadmb;
        try {
            // Same fallback as the thumbnails block: any failure while sizing the Download folder
            // leaves its label at "0" and the total unchanged.
            File download = new File(Environment.getExternalStorageDirectory().getPath() + "/Download/");
            String lengthsdownload = Long.toString(getFolderSize(download));
            long length = Long.parseLong(lengthsdownload);
            int downloadsizemb = (int) (length / (1024 * 1024));
            lengthdownloadmb = Integer.toString(downloadsizemb);

            totalfreeableMB = totalfreeableMB + downloadsizemb;
        } catch (Throwable e) {
            lengthdownloadmb = "0";
        }

        // nothingfreeable is taken before the total is forced to 1, so the label can still say 0
        // while the divisions below never divide by zero; with all three sizes 0 every share comes
        // out 0.
        boolean nothingfreeable = totalfreeableMB == 0;
        if (totalfreeableMB == 0) {
            totalfreeableMB = 1;
        }
        float usedmemoryfloat = Float.parseFloat(usedmemoryMB);
        float totalmemoryfloat = Float.parseFloat(totalmemoryMB);
        // With 5120 MB used of 10240 MB total this is 50.0, which becomes 50 for the first donut
        // and the used-storage bar.
        float usedmemorypercentagefl = (usedmemoryfloat / totalmemoryfloat) * 100;
        String usedmemorypercentagestring = Float.toString(usedmemorypercentagefl);
        int usedmemoryperc = Double.valueOf(usedmemorypercentagestring).intValue();

        // totalcacheMB * 100 / totalfreeableMB is integer division before the float conversion; 30
        // MB cache of 70 MB freeable gives 3000 / 70 = 42, not 42.86.
        float cachememorypercentagefl = (totalcacheMB*100) / (totalfreeableMB);
        String cachememorypercentagestring = Float.toString(cachememorypercentagefl);
        int cachememorypercentage = Double.valueOf(cachememorypercentagestring).intValue();

        // Used RAM percentage for the second donut, with integer division
        int ramdonutpercentage = (int) (usedramint * 100 / totalmegs);

        float thumbnailsfloat = Float.parseFloat(lengthsthumbnailsmb);
        // This share uses float division and is truncated afterwards; 10 MB thumbnails of 70 MB
        // gives 14.28 and then 14, and 30 MB downloads of 70 gives 42.85 and then 42, so the three
        // shares sum to 98 here.
        float percentagethumbnailsfl = (thumbnailsfloat / (totalfreeableMB)) * 100;
        String percentagethumbnailsstring = Float.toString(percentagethumbnailsfl);
        int thumbnailssizeperc = Double.valueOf(percentagethumbnailsstring).intValue();

        float lengthdownloadfloat = Float.parseFloat(lengthdownloadmb);
        float percentagedownloadfl = (lengthdownloadfloat / totalfreeableMB) * 100;
        String percentagedownloadstring = Float.toString(percentagedownloadfl);
        int downloadsizeperc = Double.valueOf(percentagedownloadstring).intValue();


        // Passing a null receiver returns the last sticky battery broadcast without registering
        // anything, so the values are a one-time snapshot.
        Intent batteryIntent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);


        // The cast to float makes the division fractional; level 45 of scale 100 gives 45.0 and
        // then 45. If both extras are absent, -1 / -1 * 100 gives 100.
        float batterypercentagefl = (float) level / scale * 100;
        int batterypercentage = Double.valueOf(Float.toString(batterypercentagefl)).intValue();
        String batterypercentagestring = Integer.toString(batterypercentage);
        textview13.setText(batterypercentagestring + " %");


        String healthString;
        int temperature = 0;

        try {
            temperature = batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
            // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 312 is shown as 31 C because
            // integer division drops the remainder.
            String temp = Integer.toString(temperature / 10);
            String fulltemp = "Temperature: " + temp + " C";
            textview23.setText(fulltemp);


        } catch (Exception exp) {
            textview23.setText("");
        }

        // The default 0 matches none of the checked health constants, so a missing extra falls
        // through to "Unknown".
        int health = batteryIntent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
        if (health == BatteryManager.BATTERY_HEALTH_GOOD) {
            healthString = "Good";
        } else if (health == BatteryManager.BATTERY_HEALTH_COLD) {
            healthString = "Cold";
        } else if (health == BatteryManager.BATTERY_HEALTH_DEAD) {
            healthString = "Dead";
        } else if (health == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE) {
            healthString = "High Voltage";
        } else if (health == BatteryManager.BATTERY_HEALTH_OVERHEAT) {
            healthString = "Overheated";
        } else if (health == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE) {
            healthString = "Failure";
        } else {
            healthString = "Unknown";
        }

        int voltage = batteryIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
        // Bands are 10 points wide, lower bound inclusive, so 45 picks bat40 and exactly 90
        // through 100 pick bat90; a value above 100 matches no branch and both images keep
        // whatever drawable they already had.
        if ((batterypercentage < 10.0)) {

            imageview2.setImageDrawable(getResources().getDrawable(R.drawable.bat0));
            imageview4.setImageDrawable(getResources().getDrawable(R.drawable.bat0));
        } else if ((batterypercentage >= 10.0 && batterypercentage < 20.0)) {
            imageview2.setImageDrawable(getResources().getDrawable(R.drawable.bat10));
            imageview4.setImageDrawable(getResources().getDrawable(R.drawable.bat10));

        } else if ((batterypercentage >= 20.0 && batterypercentage < 30.0)) {
            imageview2.setImageDrawable(getResources().getDrawable(R.drawable.bat20));
            imageview4.setImageDrawable(getResources().getDrawable(R.drawable.bat20));

        } else if ((batterypercentage >= 30.0 && batterypercentage < 40.0)) {
            imageview2.setImageDrawable(getResources().getDrawable(R.drawable.bat30));
            imageview4.setImageDrawable(getResources().getDrawable(R.drawable.bat30));

        } else if ((batterypercentage >= 40.0 && batterypercentage < 50.0)) {
            imageview2.setImageDrawable(getResources().getDrawable(R.drawable.bat40));
            imageview4.setImageDrawable(getResources().getDrawable(R.drawable.bat40));


        } else if ((batterypercentage >= 50.0 && batterypercentage < 60.0)) {
            imageview2.setImageDrawable(getResources().getDrawable(R.drawable.bat50));
            imageview4.setImageDrawable(getResources().getDrawable(R.drawable.bat50));
        } else if ((batterypercentage >= 60.0 && batterypercentage < 70.0)) {
            imageview2.setImageDrawable(getResources().getDrawable(R.drawable.bat60));
            imageview4.setImageDrawable(getResources().getDrawable(R.drawable.bat60));
        } else if ((batterypercentage >= 70.0 && batterypercentage < 80.0)) {
            imageview2.setImageDrawable(getResources().getDrawable(R.drawable.bat70));
            imageview4.setImageDrawable(getResources().getDrawable(R.drawable.bat70));
        } else if ((batterypercentage >= 80.0 && batterypercentage < 90.0)) {
            imageview2.setImageDrawable(getResources().getDrawable(R.drawable.bat80));
            imageview4.setImageDrawable(getResources().getDrawable(R.drawable.bat80));
        } else if ((batterypercentage >= 90.0 && batterypercentage <= 100.0)) {
            imageview2.setImageDrawable(getResources().getDrawable(R.drawable.bat90));
            imageview4.setImageDrawable(getResources().getDrawable(R.drawable.bat90));
        }
        // Both donuts show truncated whole percentages, so a gauge at 59.9% reads 59.
        donutProgress.setProgress(usedmemoryperc);

        donutProgress.setSuffixText(" %");
        donutProgress2.setProgress(ramdonutpercentage);
        donutProgress2.setSuffixText(" %");

        // Bars are sized against the full screen width
        // For example, 62% of a 1080 px screen gives 669 px. Every bar is a fixed 50 px tall.
        int usedmemorywidth = (usedmemoryperc * width / 100);
        LinearLayout.LayoutParams usedmemorypixels = new LinearLayout.LayoutParams(usedmemorywidth, 50);
        imageview20.setLayoutParams(usedmemorypixels);

        // One params object is shared by both background bars, so each is the full screen width
        // and 50 px tall.
        LinearLayout.LayoutParams fullwidthpixels = new LinearLayout.LayoutParams(width, 50);
        imageview19.setLayoutParams(fullwidthpixels);
        imageview16.setLayoutParams(fullwidthpixels);

        // The three shares are of totalfreeableMB, not of storage, so together they fill at most about
        // the full width.
        int cache_width = (cachememorypercentage * width / 100);
        int thumbnails_width = (thumbnailssizeperc * width / 100);
        int download_width = (downloadsizeperc * width / 100);
        // The RAM bar uses rampercentage from the float path, while the RAM donut uses the integer
        // path, so they are derived separately from the same used and total MB.
        int usedram_width = (rampercentage * width / 100);
        LinearLayout.LayoutParams cachepixels = new LinearLayout.LayoutParams(cache_width, 50);
        LinearLayout.LayoutParams thumbnailspixels = new LinearLayout.LayoutParams(thumbnails_width, 50);
        LinearLayout.LayoutParams downloadpixels = new LinearLayout.LayoutParams(download_width, 50);
        LinearLayout.LayoutParams usedramwidthpixels = new LinearLayout.LayoutParams(usedram_width, 50);
        imageview22.setLayoutParams(cachepixels);
        imageview23.setLayoutParams(thumbnailspixels);
        imageview21.setLayoutParams(downloadpixels);
        imageview18.setLayoutParams(usedramwidthpixels);
        // Level text reuses the truncated integer percentage that chose the battery icon, so text
        // and icon always agree.
        textview21.setText("Level: " + batterypercentagestring + " %");
        textview22.setText("Health: " + healthString);
        // EXTRA_VOLTAGE is reported in millivolts, and 0 appears when the extra is missing.
        textview24.setText("Voltage: " + voltage + " mV");
        textview26.setText("Cache: " + totalcachestringMB + " MB");
        textview27.setText("Thumbnails: " + lengthsthumbnailsmb + " MB");
        textview28.setText("Downloads: " + lengthdownloadmb + " MB");
        textview15.setText("Total Memory: " + totalmemoryMB + " MB");
        textview16.setText("Used Memory: " + usedmemoryMB + " MB");
        textview9.setText("Total Ram: " + totalRamMB + " MB");


        textview12.setText("Used Ram: " + usedRamMB + " MB");
        // When nothing was found, totalfreeableMB holds the forced 1, so it is shown as 0 MB.
        if (nothingfreeable) {
            textview17.setText("Freeable Memory: 0 MB");
        } else {
            textview17.setText("Freeable Memory: " + totalfreeableMB + " MB");
        }
        // The first donut and its caption both scroll the page back to the top.
        donutProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mscrollview.smoothScrollTo(0, 0);

            }
        });
        textview6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mscrollview.smoothScrollTo(0, 0);

            }
        });
        donutProgress2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Top and bottom are read at click time, after layout has placed the section;
                // reading them in onCreate would give 0 before the first layout pass.
                int layout2coord = (mlayout2.getTop() + mlayout2.getBottom()) / 2;
                mscrollview.smoothScrollTo(0, layout2coord);
            }
        });


        textview7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int layout2coord = (mlayout2.getTop() + mlayout2.getBottom()) / 2;
                mscrollview.smoothScrollTo(0, layout2coord);
            }
        });


        imageview2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Scrolls down by one screen height in pixels, captured from onCreate, rather than
                // to the position of any particular view.
                mscrollview.smoothScrollTo(0, height);

            }
        });
        textview10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                mscrollview.smoothScrollTo(0, height);

            }
        });

        floatingbutton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Opens the next screen and finishes this one, so this activity is removed from
                // the back stack and its figures are recomputed in a new onCreate if it is started
                // again.
                Intent memopt = new Intent(MainActivity.this, SecondActivity.class);
                startActivity(memopt);
                finish();
            }
        });
        floatingbutton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                Intent batopt = new Intent(MainActivity.this, ActivityThird.class);
                startActivity(batopt);
                finish();
            }
        });
    }

    @Override public void onBackPressed() {
        // Builds a new interstitial, calls showAd on it, then finishes the activity without
        // calling the superclass back handler.
        Interstitial interstitial_Ad = new Interstitial(this, "YOUR_APPNEXT_PLACEMENT_ID");

        interstitial_Ad.showAd();
        finish();
    }

    /**
     * Recursively sums the byte length of every regular file under f; for example two files of 100
     * and 200 bytes plus a subfolder holding a 50-byte file gives 350. If f or any nested folder
     * cannot be listed, listFiles returns null and the loop throws, which aborts the whole sum;
     * the callers rely on catching that.
     */
    public static long getFolderSize(File f) {
        long size = 0;
        for (File file : f.listFiles()) {
            if (file.isFile()) {
                size += file.length();
            } else {
                // Anything that is not a regular file is treated as a folder and descended into,
                // so a nested entry that cannot be listed also throws and ends the whole
                // calculation.
                size += getFolderSize(file);
            }

        }
        return size;
    }
}

/*
 * Ends the background processes of every installed app except this one as soon as the screen is
 * created, then shows how many apps it asked the system to stop.
 */
package mr.mroptimizer;

import android.app.ActivityManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/** The battery optimizer: stops the background processes of every other installed app. */
public class ActivityThird extends AppCompatActivity {

    TextView textview;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_optimizer);

        textview = (TextView) findViewById(R.id.textView);

        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        int stopped = 0;
        for (ApplicationInfo packageInfo : getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA)) {
            if (!packageInfo.packageName.equals(getPackageName())) {
                activityManager.killBackgroundProcesses(packageInfo.packageName);
                // This counts each package asked, not processes actually ended:
                // killBackgroundProcesses returns nothing, so a package with none running still
                // adds one.
                stopped++;
            }
        }
        textview.setText("Stopped Apps: " + stopped);
    }
}

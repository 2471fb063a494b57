/*
 * Deletes the files in every installed app's external cache folder and in the thumbnails and
 * download folders as soon as the screen is created, then shows the total in MB. free takes each
 * folder's size from MainActivity.getFolderSize before deleting, so the figure is what was there,
 * and a folder whose size can't be read is not touched.
 */
package mr.mroptimizer;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import java.io.File;

/**
 * The memory optimizer: frees what MainActivity counts as freeable, every installed app's external
 * cache, DCIM/.thumbnails and Download/, and shows how many MB that was.
 */
public class SecondActivity extends AppCompatActivity {

    TextView textview;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_optimizer);

        textview = (TextView) findViewById(R.id.textView);

        String external = Environment.getExternalStorageDirectory().getPath();
        long cachebytes = 0;
        for (ApplicationInfo packageInfo : getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA)) {
            // Cache bytes are summed over all packages before one truncation to MB, so two 1.5 MB
            // caches give 3 MB.
            cachebytes = cachebytes + free(new File(external + "/Android/data/" + packageInfo.packageName + "/cache"));
        }
        // Each place is truncated to whole MB on its own, as the main screen does.
        long freedMB = cachebytes / (1024 * 1024)
                + free(new File(external + "/DCIM/.thumbnails")) / (1024 * 1024)
                + free(new File(external + "/Download/")) / (1024 * 1024);
        textview.setText("Freed Memory: " + freedMB + " MB");
    }

    /**
     * Deletes every file below f, keeping the folders, and returns their total size in bytes. A
     * folder that can't be listed is left alone and counts 0, as MainActivity skips it.
     */
    static long free(File f) {
        long size;
        try {
            size = MainActivity.getFolderSize(f);
        } catch (Throwable e) {
            return 0;
        }
        deleteFiles(f);
        return size;
    }

    /**
     * This recurses into subfolders and deletes only files, so every folder stays in place, f
     * included.
     */
    static void deleteFiles(File f) {
        for (File file : f.listFiles()) {
            if (file.isFile()) {
                file.delete();
            } else {
                deleteFiles(file);
            }
        }
    }
}

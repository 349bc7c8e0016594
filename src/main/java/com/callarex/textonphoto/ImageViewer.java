/*
 * Shows a saved image with a grid of share targets, a feature list and a banner ad, and lets the
 * user delete the image. onCreate reads the "saved" and "crea" intent extras and loads the "saved"
 * path into the image view with Glide. It builds the share grid from whichever of seven fixed
 * package names are installed, plus a trailing "more" entry. The toolbar's delete item removes the
 * MediaStore record for the saved path. Whether the screen then starts MainAct or just finishes
 * depends on whether a "crea" extra was passed.
 */
package com.callarex.textonphoto;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.ui.AppListAdapter;
import app.editor.ui.InstalledAppsAdapter;
import app.editor.ui.MoveDetectTouchListener;
import app.editor.ui.OpenSavedFilesListener;
import app.editor.ui.ShareItemClickListener;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageViewer extends AppCompatActivity {

    public Toolbar toolbar;
    public AdView adView;
    /**
     * Package names for the share grid in display order; filled once in onCreate and always ending
     * with "more".
     */
    public ArrayList<String> shareTargets = new ArrayList<>();
    /**
     * Filesystem path of the image shown and deleted, from the "saved" extra; null when the extra
     * is absent.
     */
    public String savedPath;
    /**
     * From the "crea" extra; only whether it is null is read, to pick where delete goes next.
     */
    public String createdPath;
    public GridView shareGrid;
    public RecyclerView recyclerView;
    public AppListAdapter imageAdapter;
    public ImageView savedImage;
    public Button savedFilesButton;
    public InstalledAppsAdapter shareAdapter;

    /**
     * Parallel arrays: index i of the icons, titles and packages describes one feature card, so
     * all three must keep the same length and order.
     */
    public int[] iconResIds = {R.mipmap.icon4, R.mipmap.icon3, R.mipmap.icon1, R.mipmap.icon2};
    public String[] featureTitles = {"Background Eraser", "Status Downloader", "Birthday Photo Frames",
            "Friendship Day Wishes Photo Frames"};
    public String[] featurePackages = {"com.example.bgeraser", "com.example.statusdownloader",
            "com.example.birthdayphotoframes", "com.example.friendshipwishesphotoframes"};

    /**
     * Removes the MediaStore Files rows whose DATA column equals the file's path. It tries the
     * canonical path first, and tries the absolute path only if that deletes no rows and the two
     * paths differ, for example through a symlinked storage mount.
     */
    public void deleteFromMediaStore(final ContentResolver contentResolver, final File file) {
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            // When canonicalisation fails with an I/O error, the absolute path is used for the
            // first attempt, so the equality check below skips the second query.
            canonicalPath = file.getAbsolutePath();
        }
        Uri filesUri = MediaStore.Files.getContentUri("external");
        if (contentResolver.delete(filesUri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath}) == 0) {
            String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                contentResolver.delete(filesUri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
            }
        }
    }

    /**
     * Linear scan of every installed application's package name, so each call costs O(n); onCreate
     * calls it seven times.
     */
    public boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);
        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(packagename)) return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of using the default back handling.
        finish();
    }
    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageviewer);
        toolbar = findViewById(R.id.mToolbar);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        toolbar.setTitle("Saved");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        recyclerView = findViewById(R.id.recycleadd);
        imageAdapter = new AppListAdapter(ImageViewer.this,iconResIds,featureTitles,featurePackages);
        recyclerView.setAdapter(imageAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(4);
        // Two-column vertical grid, so the four features fill two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(ImageViewer.this, 2,GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adView = findViewById(R.id.adView);
        final AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        savedPath = getIntent().getStringExtra("saved");
        createdPath = getIntent().getStringExtra("crea");

        shareGrid = findViewById(R.id.share_grid);
        savedFilesButton = findViewById(R.id.savedfiles);

        // Each check is independent, so the grid order is fixed by the add sequence below, not by
        // install order.
        boolean isWhatsappInstalled = isPackageInstalled("com.whatsapp");
        boolean isFaceBookInstalled = isPackageInstalled("com.facebook.katana");
        boolean isInsatagramInstalled = isPackageInstalled("com.instagram.android");
        boolean isTwitterInstalled = isPackageInstalled("com.twitter.android");
        boolean isSharechatInstalled = isPackageInstalled("in.mohalla.sharechat");
        boolean isBuzzInstalled = isPackageInstalled("app.buzz.share");
        boolean isHikeInstalled = isPackageInstalled("com.bsb.hike");

        if (isWhatsappInstalled) {
            shareTargets.add("com.whatsapp");
        }
        if (isFaceBookInstalled) {
            shareTargets.add("com.facebook.katana");
        }
        if (isInsatagramInstalled) {
            shareTargets.add("com.instagram.android");
        }
        if (isTwitterInstalled) {
            shareTargets.add("com.twitter.android");
        }
        if (isSharechatInstalled) {
            shareTargets.add("in.mohalla.sharechat");
        }
        if (isBuzzInstalled) {
            shareTargets.add("app.buzz.share");
        }
        if (isHikeInstalled) {
            shareTargets.add("com.bsb.hike");
        }
        // Added unconditionally, so the adapter always has at least one item even when none of the
        // apps is installed.
        shareTargets.add("more");

        shareAdapter = new InstalledAppsAdapter(ImageViewer.this, shareTargets);
        shareGrid.setAdapter(shareAdapter);

        savedImage = findViewById(R.id.savedimage);
        if (savedPath != null) {
            Glide.with(this).load("file://" + savedPath).into(savedImage);
        }

        savedFilesButton.setOnClickListener(new OpenSavedFilesListener(ImageViewer.this));
        // The grid gets both a touch listener and an item click listener, each built with this
        // activity.
        shareGrid.setOnTouchListener(new MoveDetectTouchListener(ImageViewer.this));
        shareGrid.setOnItemClickListener(new ShareItemClickListener(ImageViewer.this));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_delete, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Both branches remove the same savedPath record and show the same toast; they differ only
        // in navigation. With a "crea" extra, MainAct is started with a "noadd" extra and this
        // screen stays on the back stack; otherwise the screen finishes.
        if (id == R.id.action_delete) {
            if (createdPath != null) {
                deleteFromMediaStore(getContentResolver(), new File(savedPath));
                Toast.makeText(ImageViewer.this, "Image Deleted", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(ImageViewer.this, MainAct.class);
                intent.putExtra("noadd", "noadd");
                startActivity(intent);
            } else {
                deleteFromMediaStore(getContentResolver(), new File(savedPath));
                Toast.makeText(ImageViewer.this, "Image Deleted", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
        if (id == android.R.id.home) {
            finish();
        }

        // Every item, handled or not, still goes through the superclass.
        return super.onOptionsItemSelected(item);
    }

}

/*
 * Home screen that lets the user pick a photo and then hands it to SquareActivity_new. Results
 * come back in onActivityResult: request 1 carries a camera thumbnail that is inserted into
 * MediaStore, and request 200 carries a content URI or a cached-file URI. Before forwarding, each
 * path checks whether the URI can be opened without the storage permission. If it can't, the
 * permission is requested as request 141, and a grant reopens the image chooser as request 200.
 * The chosen URI goes into SharedPickerState.sharedUri and the "image" extra, and this activity
 * finishes.
 */
package com.callarex.textonphoto;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.system.ErrnoException;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.ui.AppListAdapter;
import app.editor.ui.ExitDialogListener;
import app.editor.ui.MainOpenSavedListener;
import app.editor.ui.NoOpDialogListener;
import app.editor.ui.RequestStoragePermissionListener;
import app.editor.ui.SharedPickerState;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class MainAct extends AppCompatActivity {

    public AdView adView;
    /**
     * Static, so it outlives this instance; the request 1 branch checks the URI left by an earlier
     * request 200 result, which is null if none has arrived.
     */
    public static Uri pickedImageUri;
    /**
     * Kept as a field, so a request 1 result without extras leaves the previous bitmap in place.
     */
    public Bitmap photoBitmap;
    public MaterialAlertDialogBuilder builder;
    public RecyclerView featureRecycler;
    public AppListAdapter featureAdapter;
    public ImageView galleryImage;
    public ImageView openFilesView;

    public int[] iconResIds = {R.mipmap.icon4, R.mipmap.icon3, R.mipmap.icon1, R.mipmap.icon2};
    public String[] featureTitles = {"Background Eraser", "Status Downloader", "Birthday Photo Frames",
            "Friendship Day Wishes Photo Frames"};
    public String[] featurePackages = {"com.example.bgeraser", "com.example.statusdownloader",
            "com.example.birthdayphotoframes", "com.example.friendshipwishesphotoframes"};

    // Results without data, or from a capture action, point to the cached camera image.
    public Uri getImageUri(Intent intent) {
        Uri uri;
        boolean isCamera = true;
        if (intent != null && intent.getData() != null) {
            String action = intent.getAction();
            if (action == null || !action.equals(MediaStore.ACTION_IMAGE_CAPTURE)) {
                isCamera = false;
            }
        }

        if (isCamera) {
            File cacheDir = getExternalCacheDir();
            uri = cacheDir != null ? Uri.fromFile(new File(cacheDir.getPath(), "pickImageResult.jpeg")) : null;
        } else {
            uri = intent.getData();
        }
        return uri;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent intent;
        // Request 1 with RESULT_OK takes the camera thumbnail from the "data" extra.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // When the permission has to be requested, the thumbnail is not forwarded; a grant
            // later opens the chooser instead.
            boolean requirePermissions = false;

            // Runtime permissions exist only from API 23. The request is made only when the
            // permission is missing and opening the URI really fails for that reason.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED && isUriInaccessible(pickedImageUri)) {
                requirePermissions = true;
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 141);
            }

            Bundle extras = data == null ? null : data.getExtras();
            if (extras != null) {
                photoBitmap = (Bitmap) extras.get("data");
            }

            if (!requirePermissions && photoBitmap != null) {
                Bitmap photo = photoBitmap;
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // Compresses to JPEG quality 75 in memory; the MediaStore insert below is given
                // the bitmap itself.
                photo.compress(Bitmap.CompressFormat.JPEG, 75, bytes);
                // insertImage writes the bitmap into the shared images collection and returns the
                // new row's content URI as a string, titled "Title" with no description.
                String path = MediaStore.Images.Media.insertImage(
                        getContentResolver(),
                        photo,
                        "Title",
                        null);
                Uri uri = Uri.parse(path);
                // The shared static and the extra carry the same URI; finish() afterwards removes
                // this screen from the back stack.
                SharedPickerState.sharedUri = uri;
                intent = new Intent(MainAct.this, SquareActivity_new.class);
                intent.putExtra("image",uri);
                startActivity(intent);
                finish();
            }


        }
        if (requestCode == 200 && resultCode == RESULT_OK) {
            // Stored in the static field, so a later request 1 result reuses this URI for its
            // permission check.
            pickedImageUri = getImageUri(data);

            boolean requirePermissions = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED &&
                    isUriInaccessible(pickedImageUri)) {

                requirePermissions = true;
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 141);
            }
            // Same forwarding as the camera path, but with the picked URI instead of a newly
            // inserted image.
            if (!requirePermissions) {
                SharedPickerState.sharedUri = pickedImageUri;
                intent = new Intent(MainAct.this, SquareActivity_new.class);
                intent.putExtra("image", pickedImageUri);
                startActivity(intent);
                finish();
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Back shows a confirm dialog instead of leaving; each button gets a listener built with
        // this activity.
        builder = new MaterialAlertDialogBuilder(MainAct.this, R.style.Theme_MaterialComponents_DayNight_Dialog_Alert);
        builder.setMessage("Are you sure want to exit?");
        ExitDialogListener exitListener = new ExitDialogListener(this);
        builder.setPositiveButton("Exit", exitListener);
        NoOpDialogListener cancelListener = new NoOpDialogListener(this);
        builder.setNegativeButton("Cancel", cancelListener);

        builder.create().show();
    }

    // True when the content cannot be opened for lack of a storage permission.
    @SuppressLint("NewApi")
    public boolean isUriInaccessible(Uri uri) {
        // Opening and closing a stream is the probe. Only a FileNotFoundException caused by an
        // ErrnoException, an OS-level error, returns true. Success, other causes and any other
        // exception return false. ErrnoException needs API 21, hence the lint suppression; both
        // callers reach this only on API 23 and above.
        try {
            getContentResolver().openInputStream(uri).close();
        } catch (FileNotFoundException ex) {
            if (ex.getCause() instanceof ErrnoException) {
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_mainact);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);

        adView = findViewById(R.id.adView);
        final AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        galleryImage = findViewById(R.id.galleryimg);

        openFilesView = findViewById(R.id.openfiles1);


        // The two image views are this screen's entry points; both use listeners built with this
        // activity.
        openFilesView.setOnClickListener(new MainOpenSavedListener(MainAct.this));
        galleryImage.setOnClickListener(new RequestStoragePermissionListener(MainAct.this));

        featureRecycler = findViewById(R.id.recycleadd);
        featureAdapter = new AppListAdapter(MainAct.this,iconResIds,featureTitles,featurePackages);
        featureRecycler.setAdapter(featureAdapter);
        featureRecycler.setHasFixedSize(true);
        featureRecycler.setItemViewCacheSize(10);
        // Horizontal list of the four feature cards from the parallel arrays above.
        LinearLayoutManager layoutManager = new LinearLayoutManager(MainAct.this, LinearLayoutManager.HORIZONTAL, false);
        featureRecycler.setLayoutManager(layoutManager);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

    }

    /**
     * Builds a chooser over every activity that handles ACTION_GET_CONTENT for images. Each
     * handler gets its own explicit copy of the intent. The platform documents UI, when present,
     * becomes the main intent, otherwise the last handler does, and the rest become
     * EXTRA_INITIAL_INTENTS. Example: handlers A, B and DocumentsActivity give main
     * DocumentsActivity and initial [A, B]; handlers A and B give main B and initial [A].
     */
    public final Intent createChooserIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        List<Intent> intentList = new ArrayList<>();
        PackageManager pm = getPackageManager();
        List<ResolveInfo> resInfo = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : resInfo) {
            Intent targetedIntent = new Intent(intent);
            targetedIntent.setComponent(new ComponentName(
                    resolveInfo.activityInfo.packageName,
                    resolveInfo.activityInfo.name));
            targetedIntent.setPackage(resolveInfo.activityInfo.packageName);
            intentList.add(targetedIntent);
        }
        // Requires at least one handler; the fallback is the last entry in query order.
        Intent mainIntent = intentList.get(intentList.size() - 1);
        for (Intent intent1 : intentList) {
            if (intent1.getComponent().getClassName().equals("com.android.documentsui.DocumentsActivity")) {
                mainIntent = intent1;
                break;
            }
        }
        // Removed so the main intent is not listed again among the extra choices; Intent does not
        // override equals, so this removes exactly that instance.
        intentList.remove(mainIntent);
        Intent chooserIntent = Intent.createChooser(mainIntent, "Select source");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[intentList.size()]));
        return chooserIntent;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_love, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.action_download) {
            startActivity(new Intent(MainAct.this, SavedFiles.class));
        }

        // The market: scheme opens the installed store app. If no activity handles it,
        // ActivityNotFoundException switches to the web store page.
        if (id == R.id.action_rateus) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + this.getPackageName())));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));
            }
        }

        if (id == R.id.action_privacy) {
            startActivity(new Intent(MainAct.this, PrivayPolicy.class));
        }

        // Reached for every item, including those already handled.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {

            // Only request 141 is handled, which onActivityResult uses too. A grant opens the chooser
            // as request 200, and a denial closes the app screen.
            case 141: {
                // An empty grantResults array, as when the request is interrupted, is treated as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(createChooserIntent(), 200);
                } else {
                    Toast.makeText(MainAct.this, "Please give Permission", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }

    }

}

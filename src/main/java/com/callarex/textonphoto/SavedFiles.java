/*
 * Lists the images in a fixed folder under the external storage root, in reverse name order.
 * onCreate collects each file's absolute path and name into two lists and sorts both in reverse
 * order. It then passes them, with the file count and screen size, to SavedImagesAdapter in a
 * vertical list. If the folder does not exist, nothing is set up and the list stays empty. If the
 * folder exists but is empty or unreadable, a toast says no images are saved.
 */
package com.callarex.textonphoto;

import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.ui.saved.SavedImagesAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public class SavedFiles extends AppCompatActivity {

    public SavedImagesAdapter savedAdapter;
    public ArrayList<String> filePaths = new ArrayList<>();
    public int screenHeight;
    public int screenWidth;
    public String currentFileName;
    public ArrayList<String> fileNames = new ArrayList<> ();
    public RecyclerView savedRecycler;
    public Toolbar toolbar;
    /**
     * Stays 0 unless listFiles succeeds, which sends both the null and the empty case to the
     * no-images toast.
     */
    public int fileCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.savedfiles);
        toolbar = findViewById(R.id.toolbar2);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        toolbar.setTitle("Saved Images");
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        savedRecycler = findViewById(R.id.camera_viewr);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        File file = new File(Environment.getExternalStorageDirectory() + "/Independenceday Frames ;)");
        if (file.exists()) {
            File[] allFiles = file.listFiles();
            // listFiles returns null when the folder can't be read; fileCount then stays 0, so the
            // empty-folder toast below shows as well.
            if (allFiles == null) {
                Toast.makeText(SavedFiles.this, "Sorry, No Images Saved..", Toast.LENGTH_SHORT).show();
            } else {
                fileCount = Objects.requireNonNull(file.listFiles()).length;
            }
            if (fileCount == 0) {
                Toast.makeText(SavedFiles.this, "Sorry, No Images Saved.", Toast.LENGTH_SHORT).show();
            } else {
                for (int i = 0; i < fileCount; i++) {
                    String filePath;
                    filePath = Objects.requireNonNull(file.listFiles())[i].getAbsolutePath();
                    if (allFiles != null){
                        currentFileName = allFiles[i].getName();
                    }

                    filePaths.add(filePath);
                    try {
                        fileNames.add(currentFileName);
                    } catch (Exception ignored) {
                    }

                }
            }
            // Sorting the two lists separately keeps them aligned: every path is the folder path
            // plus "/" plus the name, so both sort the same way. Example: names b.jpg, c.jpg,
            // a.jpg become c.jpg, b.jpg, a.jpg in both lists.
            Collections.sort(filePaths, Collections.reverseOrder());
            Collections.sort(fileNames, Collections.reverseOrder());
            savedRecycler.setHasFixedSize(true);
            savedRecycler.setItemViewCacheSize(20);
            savedRecycler.setDrawingCacheEnabled(true);
            savedRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            RecyclerView.LayoutManager recyclerLayoutManager = new LinearLayoutManager(SavedFiles.this, RecyclerView.VERTICAL, false);
            savedRecycler.setLayoutManager(recyclerLayoutManager);
            // The adapter receives the count separately from the lists, along with the screen size
            // in pixels.
            savedAdapter = new SavedImagesAdapter(SavedFiles.this,filePaths, fileCount, fileNames, screenHeight, screenWidth);
            savedRecycler.setAdapter(savedAdapter);
            savedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}

/*
 * Runs the square photo editor: it shows an image in a CollageView, wires the editing controls to
 * listener objects, and saves the composed frame as a JPEG on external storage. onCreate reads the
 * image URI from the launching intent, stores it in SharedPickerState, loads it with Glide and
 * attaches the listeners, most of which are built with this activity so they can reach its public
 * fields. A new image is picked through the chooser from createPickerIntent and comes back in
 * onActivityResult under request code 200, which replaces imageUri and the shared URI. saveImage
 * captures frameLayout's drawing cache and writes it to a file. With a network it also loads an
 * interstitial ad while a one-second Timer runs AutoSaveTask; without one it opens ImageViewer on
 * the saved file. The nested FontAdapter and StickerAdapter fill the font and sticker lists.
 */
package com.callarex.textonphoto;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.system.ErrnoException;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.ui.ActivityHolderListener;
import app.editor.ui.AutoSaveTask;
import app.editor.ui.CancelClickListener;
import app.editor.ui.ClickDelegateRunnable;
import app.editor.ui.CollageTouchListener;
import app.editor.ui.ColorClickListener;
import app.editor.ui.ControlsTouchListener;
import app.editor.ui.FontSelectListener;
import app.editor.ui.NetworkChecker;
import app.editor.ui.NoOpClickListener;
import app.editor.ui.OkClickListener;
import app.editor.ui.OpenMainListener;
import app.editor.ui.PatternSelectListener;
import app.editor.ui.PickImageListener;
import app.editor.ui.ResetPanelListener;
import app.editor.ui.ResetPanelOnClickListener;
import app.editor.ui.RotateXToggleListener;
import app.editor.ui.RotateYToggleListener;
import app.editor.ui.SaveProgressCallback;
import app.editor.ui.ScanCompletedListener;
import app.editor.ui.SharedPickerState;
import app.editor.ui.StickerTextClickListener;
import app.editor.ui.ToggleAppListListener;
import app.editor.ui.ToggleGridListener;
import app.editor.ui.helper.OverlayHelper;
import app.editor.ui.dialog.ThemedListDialog;
import app.util.StreamHelper;
import app.util.UriPathHelper;

import com.bumptech.glide.Glide;
import com.callarex.textonphoto.Sticker.StickerView;
import com.callarex.textonphoto.college.CollageView;
import com.callarex.textonphoto.custom.StickerBtn;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

public class SquareActivity_new extends AppCompatActivity {

    /**
     * Last URI returned by getImageUri in onActivityResult; it is copied into imageUri straight
     * away.
     */
    public Uri pickUri;
    public ImageView galleryButton, saveButton, colorButton,
            visibilityButton, okButton, cancelButton, textButton, goBackButton;
    /**
     * Reset to 0 at the start of each online save, before the timer starts; the static accessors
     * further down read it and post-increment it for callers that hold only the activity.
     */
    public int progressCounter = 0;
    public LinearLayout controlLayout, frameLayout;
    public RecyclerView frameRecycler;
    public ProgressDialog progressDialog;
    public ImageView frameImage;
    public RelativeLayout frameListLayout, secondFrameLayout;
    public GridView gridView;
    public CollageView collageView;
    /**
     * Path of the last successful save, taken from file.getPath(). It is set only on success, so
     * after a failed save it still holds the previous save's path, or null if nothing has been
     * saved yet.
     */
    public String savedPath;
    /**
     * Image currently shown in the collage: first the launching intent's "image" extra, then each
     * successful pick; onActivityResult reloads it for any request code other than 200.
     */
    public Uri imageUri;
    public boolean frameEnabled = true;

    public InterstitialAd interstitialAd;

    public NetworkChecker networkChecker;
    /**
     * Holds the frameLayout capture that saveImage compresses to JPEG; it is replaced on every
     * save.
     */
    public Bitmap drawingBitmap;
    /**
     * Font asset file names. FontAdapter builds one row per entry of whatever array it is given
     * and loads each with Typeface.createFromAsset, so every name must exist under assets.
     */
    public String[] fontFileNames = {"font111.otf", "font1.ttf", "font2.otf", "font3.ttf", "font4.otf",
            "font5.otf", "font6.otf", "font7.ttf", "font8.ttf", "font9.ttf", "font10.ttf", "font11.ttf",
            "font12.ttf", "font14.ttf", "font15.ttf", "font16.ttf", "font17.ttf", "font18.ttf",
            "font19.ttf", "font20.ttf", "font21.ttf", "font22.ttf", "font23.ttf", "font24.ttf",
            "font25.ttf", "font26.ttf", "font27.ttf", "font28.ttf", "font29.otf", "font30.otf",
            "font31.ttf", "font32.ttf", "font33.otf", "font34.otf"};
    public ImageView stickerButton, stickerTextButton;
    public boolean isTouchEnabled = true;

    public boolean isTextMode = false;
    public boolean isFontListShown = false;
    public StickerView stickerView;
    public LinearLayout textPanel;
    public EditText stickerTextInput;
    public LinearLayout saveFinalLayout;
    public RecyclerView fontRecycler;
    public ImageView flipVerticalButton, flipHorizontalButton;

    public OverlayHelper overlayHelper;
    public LinearLayout saveBottomLayout;

    /**
     * The Timer, Handler and loading flag below are set up during an online save, and the objects
     * handed this activity use them.
     */
    public Timer progressTimer;
    public Handler handler;
    public boolean isLoading;

    public FontAdapter fontAdapter;
    public StickerAdapter stickerAdapter;
    public RecyclerView stickersRecycler;
    public boolean isStickerListOpen = false;

    /**
     * Static mipmap ids sticker_1 to sticker_80, shared by every instance of the activity.
     */
    public static int[] stickerResIds = {R.mipmap.sticker_1, R.mipmap.sticker_2, R.mipmap.sticker_3, R.mipmap.sticker_4, R.mipmap.sticker_5,
            R.mipmap.sticker_6, R.mipmap.sticker_7, R.mipmap.sticker_8, R.mipmap.sticker_9, R.mipmap.sticker_10,
            R.mipmap.sticker_11, R.mipmap.sticker_12, R.mipmap.sticker_13, R.mipmap.sticker_14, R.mipmap.sticker_15,
            R.mipmap.sticker_16, R.mipmap.sticker_17, R.mipmap.sticker_18, R.mipmap.sticker_19, R.mipmap.sticker_20,
            R.mipmap.sticker_21, R.mipmap.sticker_22, R.mipmap.sticker_23, R.mipmap.sticker_24, R.mipmap.sticker_25,
            R.mipmap.sticker_26, R.mipmap.sticker_27, R.mipmap.sticker_28, R.mipmap.sticker_29, R.mipmap.sticker_30,
            R.mipmap.sticker_31, R.mipmap.sticker_32, R.mipmap.sticker_33, R.mipmap.sticker_34, R.mipmap.sticker_35,
            R.mipmap.sticker_36, R.mipmap.sticker_37, R.mipmap.sticker_38, R.mipmap.sticker_39, R.mipmap.sticker_40,
            R.mipmap.sticker_41, R.mipmap.sticker_42, R.mipmap.sticker_43, R.mipmap.sticker_44, R.mipmap.sticker_45,
            R.mipmap.sticker_46, R.mipmap.sticker_47, R.mipmap.sticker_48, R.mipmap.sticker_49, R.mipmap.sticker_50,
            R.mipmap.sticker_51, R.mipmap.sticker_52, R.mipmap.sticker_53, R.mipmap.sticker_54, R.mipmap.sticker_55,
            R.mipmap.sticker_56, R.mipmap.sticker_57, R.mipmap.sticker_58, R.mipmap.sticker_59, R.mipmap.sticker_60,
            R.mipmap.sticker_61, R.mipmap.sticker_62, R.mipmap.sticker_63, R.mipmap.sticker_64, R.mipmap.sticker_65,
            R.mipmap.sticker_66, R.mipmap.sticker_67, R.mipmap.sticker_68, R.mipmap.sticker_69, R.mipmap.sticker_70,
            R.mipmap.sticker_71, R.mipmap.sticker_72, R.mipmap.sticker_73, R.mipmap.sticker_74, R.mipmap.sticker_75,
            R.mipmap.sticker_76, R.mipmap.sticker_77, R.mipmap.sticker_78, R.mipmap.sticker_79, R.mipmap.sticker_80};

    /**
     * Static and handed the activity explicitly, so any holder of a reference can trigger a save.
     * Three panels are hidden before the capture, but only controlLayout is made visible again on
     * every path, so the two frame lists stay hidden after a save.
     */
    public static void saveImage(SquareActivity_new squareActivity_new) {
        squareActivity_new.controlLayout.setVisibility(View.INVISIBLE);
        squareActivity_new.frameListLayout.setVisibility(View.INVISIBLE);
        squareActivity_new.secondFrameLayout.setVisibility(View.INVISIBLE);

        // Rebuilt on each call, so connectivity is checked at the moment of saving rather than
        // when the activity started.
        squareActivity_new.networkChecker = new NetworkChecker(squareActivity_new);

        // In both branches the image is written to disk straight away. The branches differ only in
        // the extra setup here; only the offline branch opens ImageViewer.
        if (squareActivity_new.networkChecker.isConnected()) {
            // Network is available: load an interstitial ad, then save

            squareActivity_new.frameLayout.setDrawingCacheEnabled(true);
            // The capture is taken before the ad and dialog work starts, so it reflects the view
            // as it stands at this point.
            squareActivity_new.drawingBitmap = squareActivity_new.frameLayout.getDrawingCache();
            // A new ad object is created and loaded on every online save; its listener is attached
            // after loadAd, further down.
            squareActivity_new.interstitialAd = new InterstitialAd(squareActivity_new);
            squareActivity_new.interstitialAd.setAdUnitId(squareActivity_new.getString(R.string.AdmobInterstitialsave));
            AdRequest adRequest = new AdRequest.Builder().build();
            squareActivity_new.interstitialAd.loadAd(adRequest);

            // Show loading dialog
            squareActivity_new.progressDialog = ProgressDialog.show(squareActivity_new, null, "please wait loading ...", false, false);

            // The counter is reset before scheduling, because the task's first run happens at once
            // (delay 0) and then every 1000 ms on the Timer's own thread. The Handler is bound to
            // the calling thread's looper. Both are fields so that AutoSaveTask, which receives
            // the activity, can reach them.
            squareActivity_new.progressTimer = new Timer();
            squareActivity_new.progressCounter = 0;
            squareActivity_new.handler = new Handler();
            squareActivity_new.progressTimer.schedule(new AutoSaveTask(squareActivity_new), 0, 1000);

            // SaveProgressCallback also receives the activity, so it shares progressDialog,
            // progressTimer and progressCounter with the timer task.
            squareActivity_new.interstitialAd.setAdListener(new SaveProgressCallback(squareActivity_new));

            // Save the current frame content as an image
            try {
                // Both branches write to this same folder at the root of external storage. If
                // mkdirs fails, the stream below throws, and a failure toast is shown.
                File saveDir = new File(Environment.getExternalStorageDirectory() + "/Independenceday Frames ;)");
                if (!saveDir.exists()) {
                    saveDir.mkdirs();
                }

                // The name is Saved_ followed by a two-digit day, month and four-digit year, an
                // underscore, then 24-hour hours, minutes and seconds, plus .jpg. Two saves within
                // the same second get the same name, and FileOutputStream replaces the earlier
                // file.
                String fileName = "Saved_" + new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date()) + ".jpg";
                File file = new File(saveDir.getAbsolutePath() + "/" + fileName);
                Log.e("path...", "" + file.getAbsolutePath());

                FileOutputStream outputStream = new FileOutputStream(file);
                // JPEG at quality 100, the highest setting, so the file keeps as much detail as
                // JPEG allows; the stream is closed before the scan so the scanner sees the
                // complete file.
                squareActivity_new.drawingBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.close();

                // Registers the new file with the media store so gallery apps can list it;
                // ScanCompletedListener is called when the scan ends.
                MediaScannerConnection.scanFile(squareActivity_new, new String[]{file.toString()}, null, new ScanCompletedListener(squareActivity_new));
                Toast.makeText(squareActivity_new, "Image Save Successfully", Toast.LENGTH_SHORT).show();

                squareActivity_new.savedPath = file.getPath();
                // The drawing cache is switched off only after a successful write; the catch below
                // leaves it as it is.
                squareActivity_new.frameLayout.setDrawingCacheEnabled(false);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(squareActivity_new, "Image Save Failed", Toast.LENGTH_SHORT).show();
            }

            // Make controls visible again
            squareActivity_new.controlLayout.setVisibility(View.VISIBLE);

        } else {
            // Network is not available: Directly save the content frame and open the ImageViewer

            squareActivity_new.frameLayout.setDrawingCacheEnabled(true);
            squareActivity_new.drawingBitmap = squareActivity_new.frameLayout.getDrawingCache();

            try {
                // Same folder and same naming scheme as the online branch, so saves land together
                // whichever branch runs.
                File saveDir = new File(Environment.getExternalStorageDirectory() + "/Independenceday Frames ;)");
                if (!saveDir.exists()) {
                    saveDir.mkdirs();
                }

                String fileName = "Saved_" + new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date()) + ".jpg";
                File file = new File(saveDir.getAbsolutePath() + "/" + fileName);
                Log.e("path...", "" + file.getAbsolutePath());

                FileOutputStream outputStream = new FileOutputStream(file);
                squareActivity_new.drawingBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.close();

                MediaScannerConnection.scanFile(squareActivity_new, new String[]{file.toString()}, null, new ScanCompletedListener(squareActivity_new));
                Toast.makeText(squareActivity_new, "Image Save Successfully", Toast.LENGTH_SHORT).show();

                // Controls come back before the viewer opens, so they are already visible when the
                // user returns from ImageViewer.
                squareActivity_new.controlLayout.setVisibility(View.VISIBLE);
                squareActivity_new.savedPath = file.getPath();
                squareActivity_new.frameLayout.setDrawingCacheEnabled(false);
            } catch (Exception e) {
                e.printStackTrace();
                // The save threw: the editor stays, with its controls, and no viewer opens.
                Toast.makeText(squareActivity_new, "Image Save Failed", Toast.LENGTH_SHORT).show();
                squareActivity_new.controlLayout.setVisibility(View.VISIBLE);
                return;
            }

            // Open the ImageViewer activity to display the saved image
            Intent intent = new Intent(squareActivity_new, ImageViewer.class);
            // ImageViewer receives the path under the key "saved"; it is reached only after a
            // successful write, because the catch returns early.
            intent.putExtra("saved", squareActivity_new.savedPath);
            squareActivity_new.startActivity(intent);
        }
    }

    /**
     * Decides between a camera result and a picked document. If data is null or has no data URI,
     * the result counts as a camera capture. If it has a URI, it counts as a capture only when the
     * action is ACTION_IMAGE_CAPTURE. A gallery pick with content URI X and no action therefore
     * returns X.
     */
    public Uri getImageUri(Intent data) {
        boolean isCamera = true;
        if (data != null && data.getData() != null) {
            String action = data.getAction();
            // A null action counts as not a capture, so a URI-bearing result with no action
            // returns that URI.
            isCamera = (action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE));
        }

        if (isCamera) {
            Uri uri = null;
            // For captures the result is a fixed pickImageResult.jpeg in the external cache dir;
            // when that dir is unavailable the method returns null.
            File cacheDir = getExternalCacheDir();
            if (cacheDir != null) {
                uri = Uri.fromFile(new File(cacheDir.getPath(), "pickImageResult.jpeg"));
            }
            return uri;
        } else {
            return data.getData();
        }
    }

    /**
     * Theme by API level: Material light alert dialog from Lollipop on, Holo light dialog before.
     * The overlay helper's mode and an ActivityHolderListener bound to this activity are passed to
     * the dialog.
     */
    public void showPickerDialog() {
        new ThemedListDialog(
                this,
                overlayHelper.mode,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                        ? android.R.style.Theme_Material_Light_Dialog_Alert
                        : android.R.style.Theme_Holo_Light_Dialog,
                new ActivityHolderListener(this)
        ).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or those lookups would return
        // null.
        setContentView(R.layout.square_activtiy_new);

        //set full screen
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Created here for startup; saveImage replaces it with a fresh instance on each save.
        networkChecker = new NetworkChecker(this);

        ImageView bgView;
        bgView = findViewById(R.id.collageBgView);
        collageView = findViewById(R.id.collageView1);
        // Get the image URI passed from the previous activity
        imageUri = (Uri) getIntent().getParcelableExtra("image");

        Uri uri = SharedPickerState.sharedUri;
        try {
            // The returned path is not kept; only whether this call throws decides if the copy
            // fallback runs.
            UriPathHelper.getPath(this, uri);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("DREG", "FilePath Catch: " + e);
            String name = null;
            // Fallback when getPath throws: copy the content behind the URI into the root of external
            // storage under the last segment of its path. Nothing is copied if the URI is null or
            // the path has no '/'.
            if (uri != null) {
                String path = uri.getPath();
                // Example: a path of /media/images/pic.jpg has its last '/' at index 13, so name
                // becomes pic.jpg.
                int cut = path.lastIndexOf('/');
                if (cut != -1) {
                    name = path.substring(cut + 1);
                }
            }

            if (!TextUtils.isEmpty(name)) {
                // The copy goes to the external storage root under that bare name, replacing any
                // file already there with the same name.
                File file = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + name);

                Log.d("DREG", "FilePath copyFile: " + file);
                try {
                    InputStream in = getContentResolver().openInputStream(uri);
                    if (in != null) {
                        FileOutputStream output = new FileOutputStream(file);
                        try {
                            // The finally closes both streams whether or not the copy throws; the
                            // outer catch then takes any error.
                            StreamHelper.copy(in, output);
                        } finally {
                            in.close();
                            output.close();
                        }
                    }
                } catch (Exception ignored) {
                    // Copy errors are only logged, and onCreate goes on with the normal setup.
                    ignored.printStackTrace();
                }
            }
        }

        // From here on the shared URI matches the intent's image, which is what a cancelled pick
        // falls back to in onActivityResult.
        SharedPickerState.sharedUri = imageUri;  // Update the shared URI

        // Load the image into the collage view
        Glide.with(this)
                .load(imageUri)
                .into(collageView);

        // Retrieve the 'viewpager' extra if it exists in the intent
        String viewpager = getIntent().getStringExtra("viewpager");

        // Initialize views
        frameImage = findViewById(R.id.imgFrame);
        frameListLayout = findViewById(R.id.recycleframes);
        secondFrameLayout = findViewById(R.id.recycleframes1);
        RecyclerView recycler_view;
        recycler_view = findViewById(R.id.recycler_view);
        frameRecycler = findViewById(R.id.recycler_view1);
        stickersRecycler = findViewById(R.id.stickers_recycleview);
        galleryButton = findViewById(R.id.imgGallery);
        ImageView overlayButton = findViewById(R.id.imgOverlay);
        ImageView glitterButton = findViewById(R.id.glitter);
        stickerButton = findViewById(R.id.imgSticker);
        saveButton = findViewById(R.id.imgSave);
        SeekBar seekBar = findViewById(R.id.seekbar);
        frameLayout = findViewById(R.id.frame);

        gridView = findViewById(R.id.gridViews);
        stickerTextButton = findViewById(R.id.imgStickerText);
        ImageView imgTextView = findViewById(R.id.imgText);
        LinearLayoutCompat mainRootLayout = findViewById(R.id.mRootLayout);
        overlayHelper = new OverlayHelper();
        ImageView imgOverlay = findViewById(R.id.imgOverlayView);

        // Layout and view initialization
        controlLayout = findViewById(R.id.relative);
        visibilityButton = findViewById(R.id.visibility);
        saveFinalLayout = findViewById(R.id.savefinal);
        saveBottomLayout = findViewById(R.id.savefinal3);
        flipHorizontalButton = findViewById(R.id.fliphori);
        flipVerticalButton = findViewById(R.id.flipverti);
        stickerView = findViewById(R.id.stickerrrr);
        StickerBtn stickerViewContainer = findViewById(R.id.sticker_view);

        cancelButton = findViewById(R.id.cancle);
        textButton = findViewById(R.id.textsymbol);
        colorButton = findViewById(R.id.colorsymbol);
        okButton = findViewById(R.id.ok);
        stickerTextInput = findViewById(R.id.edittextstick);
        textPanel = findViewById(R.id.totaltext);
        fontRecycler = findViewById(R.id.recycletextfonts);
        goBackButton = findViewById(R.id.goback);

        // The sticker layer starts with touch disabled and its placeholder showing; other code has
        // to re-enable touch before stickers can be moved.
        stickerView.setTouchEnabled(false);
        stickerView.setPlaceholderVisible(true);


        collageView.setVisibility(View.VISIBLE); // Show the collage image view
        visibilityButton = findViewById(R.id.visibility);
        // Set visibility for all other views
        controlLayout.setVisibility(View.VISIBLE);
        visibilityButton.setVisibility(View.VISIBLE);
        saveFinalLayout.setVisibility(View.VISIBLE);
        saveBottomLayout.setVisibility(View.VISIBLE);

        // Unlike most listeners here, CollageTouchListener gets no reference to the activity.
        collageView.setOnTouchListener(new CollageTouchListener());
        goBackButton.setOnClickListener(new OpenMainListener(this));

        // Flip vertical functionality
        flipVerticalButton.setOnClickListener(new RotateXToggleListener(this));

        // Flip horizontal functionality
        flipHorizontalButton.setOnClickListener(new RotateYToggleListener(this));

        // Set click listeners
        frameImage.setOnClickListener(new NoOpClickListener(this));

        // Delay for additional functionality
        (new Handler()).postDelayed(new ClickDelegateRunnable(this), 500);

        stickerButton.setOnClickListener(new ToggleGridListener(this));

        galleryButton = findViewById(R.id.imgGallery);
        galleryButton.setOnClickListener(new PickImageListener(this));
        // saveFinalLayout and saveButton each get their own ResetPanelListener instance of the
        // same type, so tapping either runs the same handler code.
        saveFinalLayout.setOnClickListener(new ResetPanelListener(this));

        saveBottomLayout.setOnClickListener(new ResetPanelOnClickListener(this));

        saveButton.setOnClickListener(new ResetPanelListener(this));

        stickerTextButton.setOnClickListener(new StickerTextClickListener(this));

        cancelButton.setOnClickListener(new CancelClickListener(this));

        okButton.setOnClickListener(new OkClickListener(this));

        colorButton.setOnClickListener(new ColorClickListener(this));

        textButton.setOnClickListener(new ToggleAppListListener(this));

        // A touch listener rather than a click listener, so ControlsTouchListener sees every press
        // and release on this button, not only completed taps.
        visibilityButton.setOnTouchListener(new ControlsTouchListener(this));

    }

    /**
     * Static accessors that take the activity explicitly and return its fields or the result of
     * its methods.
     */
    public static GridView getGridView(SquareActivity_new activity) {
        return activity.gridView;
    }

    public static StickerView getStickerView(SquareActivity_new activity) {
        return activity.stickerView;
    }

    /**
     * Builds a new chooser intent on every call through createPickerIntent.
     */
    public static Intent getPickerIntent(SquareActivity_new activity) {
        return activity.createPickerIntent();
    }

    public static int getProgressCounter(SquareActivity_new activity) {
        return activity.progressCounter;
    }

    // Returns the counter value before incrementing it
    public static int incrementProgressCounter(SquareActivity_new activity) {
        return activity.progressCounter++;
    }

    // RecyclerView Adapter for Fonts
    public class FontAdapter extends RecyclerView.Adapter {
        /**
         * EditText the font rows act on; FontSelectListener receives this adapter and can reach
         * it.
         */
        public EditText editText;
        public String[] fontFileNames;

        public SquareActivity_new activity;

        /**
         * Rows come from the fonts array passed in, not from the activity's field, so the list
         * follows whichever array the caller chooses; row n uses fonts[n].
         */
        public FontAdapter(SquareActivity_new activity, EditText editText, LinearLayout layout, String[] fonts) {
            this.activity = activity;
            this.editText = editText;
            this.fontFileNames = fonts;
        }

        @Override
        public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frameadapter3, parent, false);
            return new FontViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FontViewHolder fontHolder = (FontViewHolder) holder;
            // FontAdapter is an inner class, so getResources() is the enclosing activity's. A new
            // Typeface is read from assets on every bind, and a missing asset file makes
            // createFromAsset throw.
            fontHolder.fontPreview.setTypeface(Typeface.createFromAsset(getResources().getAssets(), fontFileNames[position]));
            // A new listener is attached on each bind with the current position, so a recycled row
            // always reports the font it is showing now.
            fontHolder.fontPreview.setOnClickListener(new FontSelectListener(this, position));
        }

        @Override
        public int getItemCount() {
            // Row count equals the array length; an empty array gives an empty list.
            return fontFileNames.length;
        }

        public class FontViewHolder extends RecyclerView.ViewHolder {
            public TextView fontPreview;

            public FontViewHolder(View itemView) {
                super(itemView);
                fontPreview = itemView.findViewById(R.id.textView1);
            }
        }
    }

    /**
     * Sticker list adapter: row n shows stickers[n] through Glide, and its click goes to
     * PatternSelectListener with that position.
     */
    public class StickerAdapter extends RecyclerView.Adapter {
        public int[] stickers;
        public StickerView stickerView;

        public int[] defaultStickers = {R.mipmap.sticker_1, R.mipmap.sticker_2, R.mipmap.sticker_3, R.mipmap.sticker_4, R.mipmap.sticker_5,
                R.mipmap.sticker_6, R.mipmap.sticker_7, R.mipmap.sticker_8, R.mipmap.sticker_9, R.mipmap.sticker_10,
                R.mipmap.sticker_11, R.mipmap.sticker_12, R.mipmap.sticker_13, R.mipmap.sticker_14, R.mipmap.sticker_15,
                R.mipmap.sticker_16, R.mipmap.sticker_17, R.mipmap.sticker_18, R.mipmap.sticker_19, R.mipmap.sticker_20,
                R.mipmap.sticker_21, R.mipmap.sticker_22, R.mipmap.sticker_23, R.mipmap.sticker_24, R.mipmap.sticker_25,
                R.mipmap.sticker_26, R.mipmap.sticker_27, R.mipmap.sticker_28, R.mipmap.sticker_29, R.mipmap.sticker_30,
                R.mipmap.sticker_31, R.mipmap.sticker_32, R.mipmap.sticker_33, R.mipmap.sticker_34, R.mipmap.sticker_35,
                R.mipmap.sticker_36, R.mipmap.sticker_37, R.mipmap.sticker_38, R.mipmap.sticker_39, R.mipmap.sticker_40,
                R.mipmap.sticker_41, R.mipmap.sticker_42, R.mipmap.sticker_43, R.mipmap.sticker_44, R.mipmap.sticker_45,
                R.mipmap.sticker_46, R.mipmap.sticker_47, R.mipmap.sticker_48, R.mipmap.sticker_49, R.mipmap.sticker_50,
                R.mipmap.sticker_51, R.mipmap.sticker_52, R.mipmap.sticker_53, R.mipmap.sticker_54, R.mipmap.sticker_55,
                R.mipmap.sticker_56, R.mipmap.sticker_57, R.mipmap.sticker_58, R.mipmap.sticker_59, R.mipmap.sticker_60,
                R.mipmap.sticker_61, R.mipmap.sticker_62, R.mipmap.sticker_63, R.mipmap.sticker_64, R.mipmap.sticker_65,
                R.mipmap.sticker_66, R.mipmap.sticker_67, R.mipmap.sticker_68, R.mipmap.sticker_69, R.mipmap.sticker_70,
                R.mipmap.sticker_71, R.mipmap.sticker_72, R.mipmap.sticker_73, R.mipmap.sticker_74, R.mipmap.sticker_75,
                R.mipmap.sticker_76, R.mipmap.sticker_77, R.mipmap.sticker_78, R.mipmap.sticker_79, R.mipmap.sticker_80};

        public SquareActivity_new activity;

        /**
         * Keeps the ids and StickerView passed in; binding uses the stickers array, not
         * defaultStickers.
         */
        public StickerAdapter(SquareActivity_new activity, int[] stickers, StickerView stickerView, RelativeLayout relativeLayout) {
            this.activity = activity;
            this.stickers = stickers;
            this.stickerView = stickerView;
        }

        @Override
        public StickerViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frameadapter2, parent, false);
            return new StickerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            StickerViewHolder stickerHolder = (StickerViewHolder) holder;
            // Stickers are loaded by resource id.
            Glide.with(SquareActivity_new.this).load(stickers[position]).into(stickerHolder.stickerImage);
            // The listener is replaced on each bind so a recycled row reports its current
            // position.
            stickerHolder.stickerImage.setOnClickListener(new PatternSelectListener(this, position));
        }

        @Override
        public int getItemCount() {
            // Row count follows the array given to the constructor.
            return stickers.length;
        }

        public class StickerViewHolder extends RecyclerView.ViewHolder {
            public ImageView stickerImage;

            public StickerViewHolder(View itemView) {
                super(itemView);
                stickerImage = itemView.findViewById(R.id.imgSticker);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The superclass runs first so that fragments hosted by the activity also receive the
        // result.
        super.onActivityResult(requestCode, resultCode, data);

        // Handling the image selection
        if (requestCode == 200) {  // Gallery selection request code
            if (resultCode == RESULT_OK) {

                // The old image is cleared before the new load, so the previous picture does not
                // stay on screen while Glide fetches the new one.
                collageView.setImageURI(null);
                pickUri = getImageUri(data); // Get the URI passed via the intent
                // imageUri, the shared URI and the collage all move to the new pick together; a
                // cancelled pick later falls back to this shared value.
                imageUri = null;
                imageUri = pickUri;

                SharedPickerState.sharedUri = imageUri;  // Store the selected URI in shared state

                // Load the image into the collage view
                Glide.with(this)
                        .load(imageUri)
                        .into(collageView);

                // Permission check for newer Android versions
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The permission is requested only when it is missing and the URI actually
                    // fails to open with a system error, so URIs that open without it do not cause
                    // a prompt.
                    if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            && isUriInaccessible(pickUri)) {
                        // Request code 0; the image has already been handed to Glide above, so a
                        // grant does not reload it here.
                        requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                    }
                }
            }

            // A separate check rather than an else: on cancel the collage reloads the shared URI,
            // which is the last successful pick or the intent's image.
            if (resultCode == RESULT_CANCELED) {
                // Handle the case where the image selection was canceled
                Glide.with(this).load(SharedPickerState.sharedUri).into(collageView);
            }
        } else {
            // Any other request code reloads the current imageUri into the collage.
            Glide.with(this).load(imageUri).into(collageView);
        }
    }

    // Returns true when opening the URI fails with a system error
    @SuppressLint("NewApi")
    public boolean isUriInaccessible(Uri uri) {
        // Only a FileNotFoundException caused by ErrnoException counts as inaccessible. Any other
        // exception returns false, including one from close on a null stream. ErrnoException
        // exists from API 21, hence the lint suppression; onActivityResult calls this only on API
        // 23 and above.
        try {
            InputStream inputStream = getContentResolver().openInputStream(uri);
            inputStream.close();
        } catch (FileNotFoundException e) {
            if (e.getCause() instanceof ErrnoException) {
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public final Intent createPickerIntent() {
        // A GET_CONTENT request for any image type, used both to find handlers and as the template
        // for each explicit intent.
        Intent baseIntent = new Intent(Intent.ACTION_GET_CONTENT);
        baseIntent.setType("image/*");

        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(baseIntent, 0);
        List<Intent> intentList = new ArrayList<>();

        // One explicit intent per matching activity, each a copy of the base with its component
        // and package set, so the chooser can list each handler separately.
        for (ResolveInfo resInfo : resolveInfoList) {
            Intent intent = new Intent(baseIntent);
            intent.setComponent(new ComponentName(resInfo.activityInfo.packageName, resInfo.activityInfo.name));
            intent.setPackage(resInfo.activityInfo.packageName);
            intentList.add(intent);
        }

        // Defaults to the last handler found. This needs at least one match, because with an empty
        // list the index is -1 and get throws.
        Intent selectedIntent = intentList.get(intentList.size() - 1);
        for (Intent intent : intentList) {
            // Prefers the system documents picker when present. Example: handlers A,
            // DocumentsActivity and C make the documents picker primary with A and C as extras;
            // handlers A and B make B primary with only A as an extra.
            if (intent.getComponent().getClassName().equals("com.android.documentsui.DocumentsActivity")) {
                selectedIntent = intent;
                break;
            }
        }

        // The primary intent is removed so it does not appear twice in the chooser.
        intentList.remove(selectedIntent);
        Intent finalIntent = Intent.createChooser(selectedIntent, "Select source");
        // The remaining handlers are added as extra initial entries, so they appear next to the
        // primary option in the "Select source" chooser.
        finalIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[intentList.size()]));
        return finalIntent;
    }

    @Override
    public void onBackPressed() {
        // Navigate back to MainAct when back button is pressed
        Intent intent = new Intent(this, MainAct.class);
        startActivity(intent);
        finish(); // Finish the current activity

    }

}

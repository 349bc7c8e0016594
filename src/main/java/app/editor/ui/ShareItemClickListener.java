package app.editor.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.callarex.textonphoto.ImageViewer;
import com.callarex.textonphoto.R;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class ShareItemClickListener implements AdapterView.OnItemClickListener {
    public final ImageViewer viewer;

    public ShareItemClickListener(ImageViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        String pk = this.viewer.getPackageName();
        TextView t1 = view.findViewById(R.id.t);
        ImageView icon = (ImageView) view.findViewById(R.id.i);
        // The label holds the row's package name. The "more" row opens a general chooser instead
        // of targeting one app.
        if (t1.getText().toString().equals("more")) {
            String pkShare = this.viewer.getPackageName();
            String shareBody = this.viewer.getResources().getString(R.string.shareustext) + " https://play.google.com/store/apps/details?id=" + pkShare;
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            Uri screenshotUri = Uri.fromFile(new File(this.viewer.savedPath));
            Intent share = new Intent();
            share.setAction("android.intent.action.SEND");
            share.putExtra("android.intent.extra.TEXT", shareBody);
            share.putExtra("android.intent.extra.STREAM", screenshotUri);
            share.setType("image/jpeg");
            // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the
            // shared URI.
            share.addFlags(1);
            // From API 24 a file URI in an intent throws, so the image goes out through
            // FileProvider, as the data and the stream. The authority must match the provider entry
            // in the manifest.
            if (Build.VERSION.SDK_INT >= 24) {
                // setFlags replaces all flags rather than adding, so only the read grant remains.
                share.setFlags(1);
                ImageViewer imageViewer = this.viewer;
                share.setDataAndType(FileProvider.getUriForFile(imageViewer, "com.callarex.textonphoto.fileProvider", new File(imageViewer.savedPath)), "image/jpeg");
                share.putExtra("android.intent.extra.STREAM", share.getData());
            } else {
                share.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(this.viewer.savedPath)));
            }
            try {
                this.viewer.startActivity(Intent.createChooser(share, "Select"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.i("hello", "" + t1.getText().toString());
            Intent share2 = new Intent("android.intent.action.SEND");
            share2.setType("image/jpeg");
            String title = this.viewer.getResources().getString(R.string.shareustext);
            String shareBody2 = title + " https://play.google.com/store/apps/details?id=" + pk;
            ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
            Uri screenshotUri2 = Uri.fromFile(new File(this.viewer.savedPath));
            // Restricts the send to the tapped app's package.
            share2.setPackage(t1.getText().toString());
            share2.putExtra("android.intent.extra.TEXT", shareBody2);
            share2.putExtra("android.intent.extra.STREAM", screenshotUri2);

            if (Build.VERSION.SDK_INT >= 24) {
                // setFlags replaces all flags, so only the read grant is set on this intent.
                share2.setFlags(1);
                ImageViewer imageViewer2 = this.viewer;
                share2.setDataAndType(FileProvider.getUriForFile(imageViewer2, "com.callarex.textonphoto.fileProvider", new File(imageViewer2.savedPath)), "image/jpeg");
                share2.putExtra("android.intent.extra.STREAM", share2.getData());
            } else {
                share2.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(this.viewer.savedPath)));
            }
            try {
                this.viewer.startActivity(Intent.createChooser(share2, "Select"));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}

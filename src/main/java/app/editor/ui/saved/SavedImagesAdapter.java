/*
 * Binds saved image files to RecyclerView rows. Each row shows a preview that Glide loads and the
 * file's name, and a tap starts ImageViewer with the file's path in the "saved" extra. paths and
 * names are read at the same position, and count sets how many rows there are.
 */
package app.editor.ui.saved;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.callarex.textonphoto.ImageViewer;
import com.callarex.textonphoto.R;
import com.callarex.textonphoto.SavedFiles;

import java.util.ArrayList;

/**
 * Rows of saved images, in the order SavedFiles hands them; a tap opens the image in ImageViewer.
 */
public class SavedImagesAdapter extends RecyclerView.Adapter<SavedImagesAdapter.SavedViewHolder> {
    public SavedFiles activity;
    public ArrayList<String> paths;
    /**
     * This must not exceed the size of paths or of names, or binding the last rows throws
     * IndexOutOfBoundsException.
     */
    public int count;
    public ArrayList<String> names;
    public int screenHeight;
    public int screenWidth;

    public SavedImagesAdapter(SavedFiles activity, ArrayList<String> paths, int count, ArrayList<String> names, int screenHeight, int screenWidth) {
        this.activity = activity;
        this.paths = paths;
        this.count = count;
        this.names = names;
        this.screenHeight = screenHeight;
        this.screenWidth = screenWidth;
    }

    @Override
    public SavedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row gets its layout params from the parent but is not attached to it, because
        // RecyclerView attaches rows itself.
        return new SavedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.additem, parent, false));
    }

    @Override
    public void onBindViewHolder(SavedViewHolder holder, final int position) {
        // The preview takes the screen's width and a third of its height.
        holder.image.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenHeight / 3));
        Glide.with(this.activity).load("file://" + paths.get(position)).into(holder.image);
        holder.name.setText(names.get(position));
        // The click handler keeps the position it was bound at; a later rebind replaces it.
        holder.row.setOnClickListener(v -> {
            Intent intent = new Intent(activity, ImageViewer.class);
            intent.putExtra("saved", paths.get(position));
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return count;
    }

    /**
     * Finds the three row views once, when the holder is created, so binding does no lookups.
     */
    public static class SavedViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView name;
        public LinearLayout row;

        public SavedViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.appimage);
            name = view.findViewById(R.id.appname);
            row = view.findViewById(R.id.itemclick);
        }
    }
}

/*
 * Feeds a RecyclerView with app entries built from three parallel arrays, which hold an icon
 * resource, a name and a package name at each position. Each row is inflated from the additem
 * layout, gets its icon through Glide and its name as text, and a click on the row passes the
 * adapter and the position to MarketLinkListener. That listener reads packageNames and context
 * back from this adapter, so both fields must stay filled while rows can be clicked.
 */
package app.editor.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.callarex.textonphoto.ImageViewer;
import com.callarex.textonphoto.MainAct;
import com.callarex.textonphoto.R;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {
    public Activity context;
    public int[] imageIds;
    public String[] names;
    public String[] packageNames;

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.additem, parent, false));
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        // imageIds holds drawable resource ids, which Glide loads straight into the row's icon
        // view.
        Glide.with(this.context).load(imageIds[position]).into(holder.icon);
        holder.nameView.setText(names[position]);
        // A new listener is attached on each bind, so a recycled row always opens the package for
        // its current position.
        holder.itemLayout.setOnClickListener(new MarketLinkListener(this, position));
    }

    @Override
    public int getItemCount() {
        // The count comes from names alone, so imageIds and packageNames must be at least as long,
        // or binding or clicking a row goes out of bounds.
        return names.length;
    }

    public AppListAdapter(ImageViewer context, int[] imageIds, String[] names, String[] packageNames) {
        this.context = context;
        this.imageIds = imageIds;
        this.names = names;
        this.packageNames = packageNames;
    }

    public AppListAdapter(MainAct context, int[] imageIds, String[] names, String[] packageNames) {
        this.context = context;
        this.imageIds = imageIds;
        this.names = names;
        this.packageNames = packageNames;
    }


    /**
     * Looks up the three row views once, when the row is inflated, so binding only sets their
     * content.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView nameView;
        public LinearLayout itemLayout;

        public AppViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.appimage);
            this.nameView = view.findViewById(R.id.appname);
            this.itemLayout = view.findViewById(R.id.itemclick);
        }
    }
}

/*
 * Backs a grid of share targets in which each item is either a package name or the literal "more".
 * getView shows the item string as the row's text and, for package names, the icon the
 * PackageManager reports for that package. ShareItemClickListener later reads that text back to
 * decide where to send the image. The row count is taken once, from the list's size at
 * construction.
 */
package app.editor.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.callarex.textonphoto.ImageViewer;
import com.callarex.textonphoto.R;

import java.util.ArrayList;

public class InstalledAppsAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<String> items = new ArrayList<>();
    /**
     * Fixed when the adapter is built, so items added to the list later are not shown.
     */
    public int count = 0;

    public InstalledAppsAdapter(ImageViewer context, ArrayList<String> list) {
        this.context = context;
        this.items = list;
        this.count = list.size();
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public Object getItem(int arg0) {
        // Items are never returned by position, and every id is 0.
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater li = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Rows are filled on every call, as a recycled view comes back with the text and icon it
        // already holds.
        if (convertView == null) {
            convertView = li.inflate(R.layout.gridlistview, null);
        }
        TextView t1 = convertView.findViewById(R.id.t);
        ImageView icon = convertView.findViewById(R.id.i);
        // The icon is cleared first so that a recycled row, a "more" row or a missing package
        // shows no stale image.
        icon.setImageDrawable(null);
        if (!this.items.get(position).equals("more")) {
            try {
                icon.setImageDrawable(this.context.getPackageManager().getApplicationIcon(this.items.get(position)));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        // The text is the item string itself, which the click handler uses as the target package.
        t1.setText(this.items.get(position));
        return convertView;
    }

}

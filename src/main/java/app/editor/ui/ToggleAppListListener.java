/*
 * Click handler for the font list. Each time it shows the list, it builds a fresh FontAdapter over
 * the text input, the text panel and the font file names and puts it on fontRecycler. Hiding the
 * list only makes it invisible.
 */
package app.editor.ui;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.callarex.textonphoto.SquareActivity_new;

/**
 * Shows or hides the font list; isFontListShown records which of the two states the list is in.
 */
public class ToggleAppListListener implements View.OnClickListener {
    public final SquareActivity_new activity;

    public ToggleAppListListener(SquareActivity_new act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.isFontListShown) {
            this.activity.isFontListShown = false;
            // INVISIBLE keeps the list's layout space, so the views around it don't shift.
            this.activity.fontRecycler.setVisibility(View.INVISIBLE);
        } else {
            this.activity.isFontListShown = true;
            this.activity.fontRecycler.setVisibility(View.VISIBLE);
            // A new adapter on each show picks up the current stickerTextInput, textPanel and
            // fontFileNames.
            this.activity.fontAdapter = this.activity.new FontAdapter(this.activity, this.activity.stickerTextInput, this.activity.textPanel, this.activity.fontFileNames);
            // One span with horizontal orientation gives a single row that scrolls sideways.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this.activity, 1, LinearLayoutManager.HORIZONTAL, false);
            this.activity.fontRecycler.setLayoutManager(gridLayoutManager);
            this.activity.fontRecycler.setAdapter(this.activity.fontAdapter);
        }
    }
}

/*
 * Opens or closes the sticker panel. Opening shows secondFrameLayout, hides the frame list and
 * puts a fresh StickerAdapter over stickerResIds and the sticker view into frameRecycler, laid out
 * as a single horizontal row. Closing hides the sticker recycler, the grid view and
 * secondFrameLayout, and turns the sticker view's selection controls back on.
 */
package app.editor.ui;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.callarex.textonphoto.SquareActivity_new;

public class ToggleGridListener implements View.OnClickListener {
    public final SquareActivity_new activity;

    public ToggleGridListener(SquareActivity_new act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        // isStickerListOpen tracks whether the sticker panel is open. ControlsTouchListener and
        // PatternSelectListener also clear it, so the next click opens the panel again.
        if (this.activity.isStickerListOpen) {
            this.activity.isStickerListOpen = false;
            this.activity.stickersRecycler.setVisibility(View.GONE);
            SquareActivity_new.getGridView(this.activity).setVisibility(View.GONE);
            this.activity.secondFrameLayout.setVisibility(View.GONE);
            // The controls come back on close, since saving hides them through
            // setShowControls(false).
            SquareActivity_new.getStickerView(this.activity).setShowControls(true);
            return;
        }
        this.activity.isStickerListOpen = true;
        this.activity.secondFrameLayout.setVisibility(View.VISIBLE);
        // The frame list is hidden so that only one list panel shows at a time.
        this.activity.frameListLayout.setVisibility(View.GONE);
        // A new adapter is built on every open, so it uses the current sticker view and panel.
        this.activity.stickerAdapter = this.activity.new StickerAdapter(this.activity, SquareActivity_new.stickerResIds, SquareActivity_new.getStickerView(this.activity), this.activity.secondFrameLayout);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.activity, 1, LinearLayoutManager.HORIZONTAL, false);
        // The stickers go into frameRecycler, not stickersRecycler.
        this.activity.frameRecycler.setLayoutManager(gridLayoutManager);
        this.activity.frameRecycler.setAdapter(this.activity.stickerAdapter);
    }
}

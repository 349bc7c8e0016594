/*
 * A Runnable that, when run, clicks the activity's sticker button in code, so the button's own
 * click listener runs.
 */
package app.editor.ui;

import com.callarex.textonphoto.SquareActivity_new;

public class ClickDelegateRunnable implements Runnable {
    public final SquareActivity_new activity;

    public ClickDelegateRunnable(SquareActivity_new act) {
        this.activity = act;
    }

    @Override
    public void run() {
        this.activity.stickerButton.performClick();
    }
}

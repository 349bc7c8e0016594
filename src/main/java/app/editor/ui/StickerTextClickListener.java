/*
 * Toggles the text panel on each tap, with isTextMode as the only record of its state;
 * CancelClickListener and OkClickListener also clear that flag. Opening the panel moves focus to
 * the text input, so typing goes straight into it.
 */
package app.editor.ui;

import android.view.View;

import com.callarex.textonphoto.SquareActivity_new;

/**
 * Shows or hides the text panel; isTextMode records which.
 */
public class StickerTextClickListener implements View.OnClickListener {
    public final SquareActivity_new activity;

    public StickerTextClickListener(SquareActivity_new act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.isTextMode) {
            this.activity.isTextMode = false;
            this.activity.textPanel.setVisibility(View.GONE);
        } else {
            this.activity.isTextMode = true;
            this.activity.textPanel.setVisibility(View.VISIBLE);
            this.activity.stickerTextInput.requestFocus();
        }
    }
}

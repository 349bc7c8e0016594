/*
 * Resets the editor's text entry on cancel by emptying the input and hiding both the text panel
 * and the font list. Both flags are cleared along with their views, so the next tap on the text
 * button opens the panel again.
 */
package app.editor.ui;

import android.view.View;

import com.callarex.textonphoto.SquareActivity_new;

/**
 * Clears the text input and hides the text panel and the font list.
 */
public class CancelClickListener implements View.OnClickListener {
    public final SquareActivity_new activity;

    public CancelClickListener(SquareActivity_new act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        this.activity.stickerTextInput.setText("");
        this.activity.textPanel.setVisibility(View.GONE);
        this.activity.isTextMode = false;
        this.activity.fontRecycler.setVisibility(View.INVISIBLE);
        this.activity.isFontListShown = false;
    }
}

/*
 * Click listener that hides the sticker view's selection controls and then saves the edited image
 * through saveImage.
 */
package app.editor.ui;

import android.view.View;

import com.callarex.textonphoto.SquareActivity_new;

public class ResetPanelOnClickListener implements View.OnClickListener {
    public final SquareActivity_new activity;

    public ResetPanelOnClickListener(SquareActivity_new act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        // Hiding the controls must come before saveImage.
        SquareActivity_new.getStickerView(this.activity).setShowControls(false);
        SquareActivity_new.saveImage(this.activity);
    }
}

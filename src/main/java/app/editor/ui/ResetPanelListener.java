package app.editor.ui;

import android.view.View;

import com.callarex.textonphoto.SquareActivity_new;

public class ResetPanelListener implements View.OnClickListener {
    public final SquareActivity_new activity;

    public ResetPanelListener(SquareActivity_new act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        // Controls are hidden first, so saveImage runs with no selection handles showing.
        SquareActivity_new.getStickerView(this.activity).setShowControls(false);
        SquareActivity_new.saveImage(this.activity);
    }
}

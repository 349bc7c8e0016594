package app.editor.ui;

import android.graphics.Typeface;
import android.util.Log;
import android.view.View;

import com.callarex.textonphoto.SquareActivity_new;

public class FontSelectListener implements View.OnClickListener {
    public final SquareActivity_new.FontAdapter holder;
    public final int index;

    public FontSelectListener(SquareActivity_new.FontAdapter holder, int position) {
        this.holder = holder;
        this.index = position;
    }

    @Override
    public void onClick(View v) {
        String str = "defalut11";
        // An empty field gets placeholder text so the chosen font is visible. Both paths load
        // fontFileNames[index] from assets and store the index in the process-wide SharedPickerState.
        if (this.holder.editText.getText().toString().equals("")) {
            this.holder.editText.setText("Sample String");
            this.holder.editText.setTypeface(Typeface.createFromAsset(this.holder.activity.getAssets(), this.holder.fontFileNames[this.index]));
            SharedPickerState.fontIndex = this.index;
            Log.i(str, this.holder.editText.getText().toString());
            return;
        }
        this.holder.editText.setTypeface(Typeface.createFromAsset(this.holder.activity.getAssets(), this.holder.fontFileNames[this.index]));
        SharedPickerState.fontIndex = this.index;
        Log.i(str, this.holder.editText.getText().toString());
    }
}

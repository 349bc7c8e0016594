// Outside code: thin adapter over Glide, under the obfuscated names the app's code uses.
package c.c.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public class c_2 {
    private final RequestManager requestManager;

    private c_2(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    /** Glide.with. */
    public static c_2 a(Context context) {
        return new c_2(Glide.with(context));
    }

    /** load. */
    public Request a(Object model) {
        return new Request(requestManager.load(model));
    }

    public static class Request {
        private final RequestBuilder<Drawable> builder;

        Request(RequestBuilder<Drawable> builder) {
            this.builder = builder;
        }

        /** into. */
        public void a(ImageView view) {
            builder.into(view);
        }
    }
}

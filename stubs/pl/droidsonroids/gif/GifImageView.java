// Stand-in for android-gif-drawable's GifImageView, whose decoder is a native Android library that
// can't load on this JVM: an ImageView that shows the drawable as a still.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFreezesAnimation(boolean freezesAnimation) {
    }
}

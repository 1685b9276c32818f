/*
 * Abstract ad creative that exposes a title, a description and an image, and accepts start, stop
 * and click listeners. Each listener is told which creative fired; the concrete subclass decides
 * when to call them.
 */
package app.dialog;

import android.graphics.Bitmap;

/**
 * Controls an ad
 */
public abstract class AdCreative {

    public abstract void addStartListener(CreativeStartListener listener);

    public abstract void addStopListener(CreativeStopListener listener);

    public abstract void addClickListener(CreativeClickListener listener);

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract Bitmap getImage();

    public interface CreativeStartListener {

        void onStart2(AdCreative creative);
    }

    public interface CreativeStopListener {

        void onStop2(AdCreative creative);
    }

    public interface CreativeClickListener {

        void onClick(AdCreative creative);
    }
}

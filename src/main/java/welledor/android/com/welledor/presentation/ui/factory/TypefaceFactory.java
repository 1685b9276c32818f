/*
 * Loads fonts bundled under the app's assets/fonts folder, choosing the file from a FontTypeFace
 * constant. Each call goes straight to Typeface.createFromAsset, and this class keeps no cache of
 * its own. The enum is also the shared vocabulary that other classes, such as StyledTextView and
 * Spannable, use to name a font.
 */
package welledor.android.com.welledor.presentation.ui.factory;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Simple class that generates typefaces.
 */
public class TypefaceFactory {

    /**
     * Every constant but OPEN_LIGHT maps to a weight or style of the Roboto family; OPEN_LIGHT
     * maps to the light weight of Open Sans.
     */
    public enum FontTypeFace {BLACK, BLACK_ITALIC, BOLD, BOLD_ITALIC, ITALIC, LIGHT, LIGHT_ITALIC, MEDIUM, MEDIUM_ITALIC, REGULAR, THIN, THIN_ITALIC, OPEN_LIGHT}

    /**
     * Returns Typefaces based on it's type declared as a enum.
     *
     * @param context  current context.
     * @param typeFace font type to find.
     * @return specific typefaces.
     */
    public Typeface getTypeFace(Context context, FontTypeFace typeFace) {
        Typeface tf = null;

        // Each of the thirteen constants has a case, so tf is set for any non-null argument. A
        // null typeFace makes the switch itself throw NullPointerException, and a constant added
        // without a matching case would come back as null.
        switch (typeFace) {
            case OPEN_LIGHT:
                // createFromAsset throws instead of returning null if the named file is absent
                // from the assets.
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Light.ttf");
                break;
            case BLACK:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Black.ttf");
                break;
            case BLACK_ITALIC:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-BlackItalic.ttf");
                break;
            case BOLD:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");
                break;
            case BOLD_ITALIC:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-BoldItalic.ttf");
                break;
            case ITALIC:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Italic.ttf");
                break;
            case LIGHT:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
                break;
            case LIGHT_ITALIC:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-LightItalic.ttf");
                break;
            case MEDIUM:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
                break;
            case MEDIUM_ITALIC:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-MediumItalic.ttf");
                break;
            case REGULAR:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
                break;
            case THIN:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Thin.ttf");
                break;
            case THIN_ITALIC:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-ThinItalic.ttf");
                break;
        }

        return tf;
    }
}

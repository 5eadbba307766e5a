package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

public final class CustomDialog extends Dialog {
    private final String tag = "CustomDialog";
    private final int style;

    /**
     * The dialog opens with the given theme, which is also kept in a field.
     */
    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.style = themeResId;
    }

    @Override
    public void show() {
        // Any exception from showing, for example when the owning window is already gone, is
        // logged and swallowed instead of crashing.
        try {
            super.show();
        } catch (Exception e) {
            Log.e(this.tag, "CustomDialog show exception: " + e.getMessage());
        }
    }
}

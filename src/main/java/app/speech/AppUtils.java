/*
 * Gives the screens ready-made Android actions: hiding the soft keyboard, showing Snackbar
 * messages, starting share, mail, browser and chooser intents, copying text to the clipboard,
 * checking the network permission and capitalising a headword. Every method is static and keeps no
 * state between calls. sendFeedback, searchOnline, onPageShown and the share helpers build their
 * request and then hand it to sendEmail, openUrl or hideKeyboard.
 */
package app.speech;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.google.android.gms.common.wrappers.PackageManagerWrapper;
import com.google.android.material.snackbar.Snackbar;
import com.ixvenia.dictionary.R;

/**
 * Helpers shared by the screens: messages, sharing, clipboard, links and e-mail.
 */
public abstract class AppUtils {

    public static void hideKeyboard(Activity activity) {
        // When no view has focus this is null. The window's decor view still gives a usable window
        // token, so the keyboard can still be closed.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 closes the keyboard however it was opened.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * duration takes Snackbar's values: 0 long, -1 short, -2 until dismissed.
     */
    public static void showSnackbar(View view, String message, int duration, String action, View.OnClickListener listener) {
        // Snackbar shows the action button only when it has both a non-empty label and a listener.
        Snackbar.make(view, message, duration).setAction(action, listener).show();
    }

    public static void showShortSnackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    public static void showMessage(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public static String getEmoji(int codePoint) {
        // Code points above 0xFFFF come back as a surrogate pair, so 0x1F600 gives a two-char
        // String.
        return new String(Character.toChars(codePoint));
    }

    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser makes the user pick an app each time, under the share title.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
    }

    public static String getAppLink(Context context) {
        // The link uses the running package name, so the tests expect
        // details?id=com.ixvenia.dictionary.
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    /**
     * Feedback, e-mail and the website need the network.
     */
    public static boolean hasPermission(Context context) {
        // Any result other than PERMISSION_GRANTED returns false, which makes callers show the
        // permission snackbar.
        return new PackageManagerWrapper(context).checkCallingOrSelfPermission(Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED;
    }

    public static void sendFeedback(Context context, String subject, String body) {
        sendEmail(context, new String[]{context.getString(R.string.me_gmail)}, subject, body);
    }

    public static void sendEmail(Context context, String[] to, String subject, String body) {
        // A bare mailto: URI keeps the targets to mail apps; the recipients come from EXTRA_EMAIL.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, to);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // A null body adds no text extra, so the mail opens with an empty body.
        if (body != null) {
            intent.putExtra(Intent.EXTRA_TEXT, body);
        }
        // The chooser uses the subject as its title.
        context.startActivity(Intent.createChooser(intent, subject));
    }

    /**
     * path is a file path or a content or file URI.
     */
    public static void loadImage(Context context, String path, ImageView imageView) {
        imageView.setImageURI(Uri.parse(path));
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "word" is only the clip's label; readers take the text of item 0.
        clipboard.setPrimaryClip(ClipData.newPlainText("word", text));
    }

    public static void searchOnline(Context context, String text) {
        // Uri.encode percent-encodes the query, so "big dog" becomes q=big%20dog.
        openUrl(context, "https://www.google.nl/search?q=" + Uri.encode(text));
    }

    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Headwords are shown with a capital first letter; Bangla text has no case and stays as it is.
     */
    public static String formatWord(String word) {
        // Null and empty input are returned unchanged, because substring(0, 1) would throw on an
        // empty string.
        if (word == null || word.isEmpty()) {
            return word;
        }
        // Only the first char is upper-cased, in the default locale: "run" becomes "Run".
        return word.substring(0, 1).toUpperCase() + word.substring(1);
    }

    /**
     * The rated page has no text box, so the keyboard left open by the search box is closed.
     */
    public static void onPageShown(Activity activity) {
        hideKeyboard(activity);
    }
}

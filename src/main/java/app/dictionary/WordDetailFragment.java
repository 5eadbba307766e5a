/*
 * Shows a title and a body in a dialog with no title bar and a close button. The caller fills in
 * the title, the body and the HTML flag through the setters before the dialog is shown, and
 * bindViews reads them once the view exists. These three values are written to the saved state and
 * read back in onCreate, so a dialog the system recreates shows the same content.
 */
package app.dictionary;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ixvenia.dictionary.R;

public class WordDetailFragment extends DialogFragment {
    /**
     * Parsed as HTML only when htmlEnabled is true; otherwise it is shown as raw text.
     */
    String bodyHtml;
    Button closeButton;
    boolean htmlEnabled = false;
    TextView bodyText;
    TextView wordText;
    String wordTitle;

    private void setupCloseButton() {
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WordDetailFragment.this.dismiss();
            }
        });
    }

    private void bindViews(View view) {
        this.wordText = view.findViewById(R.id.txt_title);
        this.bodyText = view.findViewById(R.id.txt_body);
        // The close button dismisses the dialog.
        this.closeButton = view.findViewById(R.id.btn1);
        this.wordText.setText(this.wordTitle);
        if (this.htmlEnabled)
            {
            this.bodyText.setClickable(true);
            // Makes links in the parsed HTML respond to taps.
            this.bodyText.setMovementMethod(LinkMovementMethod.getInstance());
            // API 24 and later take the mode flag; older versions use the one-argument overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this.bodyText.setText(Html.fromHtml(this.bodyHtml, Html.FROM_HTML_MODE_LEGACY));
            } else {
                this.bodyText.setText(Html.fromHtml(this.bodyHtml));
            }
        } else {
            this.bodyText.setText(this.bodyHtml);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A dialog that the system recreates gets back the values saved in onSaveInstanceState.
        if (bundle != null) {
            this.wordTitle = bundle.getString("wordTitle");
            this.bodyHtml = bundle.getString("bodyHtml");
            this.htmlEnabled = bundle.getBoolean("htmlEnabled");
        }
        // No title, with a custom theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_word_detail, viewGroup, false);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // These keys must match the ones read back in onCreate.
        bundle.putString("wordTitle", this.wordTitle);
        bundle.putString("bodyHtml", this.bodyHtml);
        bundle.putBoolean("htmlEnabled", this.htmlEnabled);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        bindViews(view);
        setupCloseButton();
    }

    public void setBodyHtml(String bodyHtml) {
        this.bodyHtml = bodyHtml;
    }

    public void setHtmlEnabled(boolean htmlEnabled) {
        this.htmlEnabled = htmlEnabled;
    }

    public void setWordTitle(String wordTitle) {
        this.wordTitle = wordTitle;
    }
}

/*
 * Gives activities two shared helpers: a toolbar that shows a title and sends its up arrow to the
 * back action, and a progress dialog that showProgress builds on first use and reuses afterwards.
 */
package ui.base;

import android.app.ProgressDialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixvenia.dictionary.R;

/*
 * Base activity with toolbar setup and progress dialog helpers
 */

public abstract class BaseActivity extends AppCompatActivity {

    protected ProgressDialog progressDialog;
    private Toolbar toolbar;

    /**
     * Does nothing until a dialog has been created.
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Needs a layout holding R.id.toolbar to be set first; without it findViewById returns null
     * and setTitle throws.
     */
    public void setupToolbar(String title) {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);


        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handle the back button
                onBackPressed();
            }
        });
    }

    protected void createProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
    }

    protected void setProgressCancelable(boolean isCancelable) {

        if (progressDialog != null) {
            progressDialog.setCancelable(isCancelable);
        }
    }

    /**
     * The dialog is built on the first call only, so isCancelable takes effect then; later calls
     * just swap the message and show the dialog again.
     */
    public void showProgress(String message, boolean isCancelable) {
        if (progressDialog == null) {
            createProgressDialog();
            setProgressCancelable(isCancelable);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }
}

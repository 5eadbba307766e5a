/*
 * Screen with contact and credit rows. onCreate inflates the layout, sets the toolbar title, binds
 * the rows and then registers the activity as their one click listener, so bindViews must run
 * before setClickListeners. The email, share and website rows first check AppUtils.hasPermission;
 * when it fails they show a snackbar whose action opens system settings. The icon credits row
 * shows a WordDetailFragment dialog with an HTML body instead of starting anything.
 */
package com.ixvenia.dictionary.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.Snackbar;
import com.ixvenia.dictionary.R;

import ui.base.BaseActivity;

import app.speech.AppUtils;

import app.dictionary.WordDetailFragment;

public class AboutDev extends BaseActivity implements View.OnClickListener {

    private LinearLayout shareLayout;
    private LinearLayout emailLayout;
    private LinearLayout websiteLayout;
    private LinearLayout iconCreditsLayout;
    private RelativeLayout rootLayout;


    /**
     * The activity itself handles every row, and onClick tells them apart by view id.
     */
    private void setClickListeners(){
        shareLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        websiteLayout.setOnClickListener(this);
        iconCreditsLayout.setOnClickListener(this);
    }


    /**
     * findViewById returns null for an id missing from activity_about_dev, and setClickListeners
     * would then fail on that field.
     */
    private void bindViews(){
        shareLayout = findViewById(R.id.share_app_layout);
        emailLayout = findViewById(R.id.email_layout);
        websiteLayout = findViewById(R.id.website_layout);
        iconCreditsLayout = findViewById(R.id.icon_credits_layout);
        rootLayout = findViewById(R.id.root_layout);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // The email, share and website branches return early without acting when the permission
        // check fails; the credits branch needs no permission, and an unmatched id does nothing.
        switch (v.getId()){
            case R.id.email_layout:
                if(!AppUtils.hasPermission(this)){
                    showPermissionSnackbar();
                    return;
                }
                // One recipient taken from the me_gmail string, the full app name as subject, and
                // null for the last argument.
                AppUtils.sendEmail(this,new String[]{getString(R.string.me_gmail)},getString(R.string.app_name_full),null);
                break;
            case R.id.share_app_layout:
                if(!AppUtils.hasPermission(this)){
                    showPermissionSnackbar();
                    return;
                }
                AppUtils.sendFeedback(this,getString(R.string.send_feedback),getString(R.string.send_feedback_body));
                break;

            case R.id.icon_credits_layout:
                showIconCredits();
                break;

            case R.id.website_layout:
                if(!AppUtils.hasPermission(this)){
                    showPermissionSnackbar();
                    return;
                }

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.website_link))));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_dev);
        setupToolbar(getString(R.string.about_dev));
        bindViews();
        setClickListeners();
    }

    public void showPermissionSnackbar(){
        // The snackbar is attached to rootLayout, so bindViews must already have run; its action
        // button runs settingsClickListener.
        AppUtils.showSnackbar(rootLayout, getString(R.string.permission_needed),Snackbar.LENGTH_LONG,getString(R.string.permit),settingsClickListener);
    }
    View.OnClickListener settingsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the general system settings screen with request code 0.
            startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
        }
    };

    /**
     * Reuses WordDetailFragment as a dialog: title and body are set before show, HTML is enabled
     * for the body, and the tag IconCredits names it in the fragment manager.
     */
    public void showIconCredits(){
        FragmentManager fm = getSupportFragmentManager();
        WordDetailFragment wordDetailFragment = new WordDetailFragment();
        wordDetailFragment.setWordTitle(getString(R.string.icon_credits));
        wordDetailFragment.setBodyHtml("Icon made by\u00a0<a href='http://www.flaticon.com/authors/freepik'>Freepik</a>,\u00a0<a href='http://www.flaticon.com/authors/dave-gandy'>Dave Gandy</a>,\u00a0<a href='http://www.flaticon.com/authors/webalys'>Webalys</a>,\u00a0<a href='http://www.flaticon.com/authors/vectors-market'>Vectors Market</a>,\u00a0<a href='http://www.flaticon.com/authors/vectors-market'>Vectors Market</a>, <a href='https://www.flaticon.com/authors/dinosoftlabs'>DinosoftLabs</a>, <a href='http://www.flaticon.com/authors/madebyoliver'>Madebyoliver</a> and many more from\u00a0<a href='http://www.flaticon.com'>www.flaticon.com</a>\u00a0</html>");
        wordDetailFragment.setHtmlEnabled(true);
        wordDetailFragment.show(fm, "IconCredits");
    }
}

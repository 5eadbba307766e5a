/*
 * Home screen of the dictionary. onCreate binds views, reads a pending search word from the
 * launching intent, then sets up the toolbar, navigation drawer and a two-tab pager whose first
 * tab is the dictionary and second the rated words. A word can arrive before the data or the
 * dictionary tab is ready, so it waits in searchWord and processPendingSearch runs it once the
 * fragment reports resumed; onCreate, onNewIntent and the EventBus data-load event all start it.
 * The activity also receives TextSpeaker callbacks, routes drawer and toolbar items, shows a
 * banner once the ads SDK initialises, and asks for a rating or a share on back.
 */
package com.ixvenia.dictionary.ui.activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvenia.dictionary.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ui.search.ResultAdapter;
import ui.base.BaseActivity;
import speech.callback.SpeechListener;
import app.dictionary.data.Preferences;
import app.dictionary.data.WordRepository;
import event.DataLoadEvent;
import app.dictionary.DictionaryFragment;
import app.dictionary.RatedWordsFragment;
import com.ixvenia.dictionary.model.ShareItem;
import app.speech.AppUtils;
import app.speech.PermissionHelper;
import app.speech.ShareHelper;
import app.speech.SpeechConfig;
import app.speech.TextSpeaker;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, SpeechListener, View.OnClickListener {

    NavigationView navigationView;
    DrawerLayout drawerLayout;
    DictionaryFragment dictionaryFragment;
    /**
     * Created in setupViewPager; showWordInDictionary casts its item 0 to DictionaryFragment,
     * which holds because the dictionary tab is added first.
     */
    DictionaryPagerAdapter pagerAdapter = null;
    public CoordinatorLayout coordinatorLayout;
    /**
     * Word waiting to be searched, empty meaning none; handleIntent fills it and
     * processPendingSearch clears it after the search runs.
     */
    public String searchWord = "";
    private ImageView headerPhoto;
    private ImageView headerImage;
    private ImageView headerShareButton;
    private TextView headerText;
    /**
     * Request code passed when opening system settings from the permission snackbar.
     */
    private int requestCode = 101;
    private TabLayout tabLayout;
    /**
     * The last options sheet, kept so that a second list received while it is open closes it
     * instead of opening another.
     */
    private BottomSheetDialog bottomSheetDialog;
    public ActionBar actionBar;
    private AdView adView;
    private ViewPager viewPager;
    private Toolbar toolbar;

    /**
     * Negative button of the rating dialog: closes the activity without setting sk2, so the rating
     * dialog appears again on a later back press.
     */
    private void exitApp(DialogInterface dialog, int which) {
        finish();
    }

    private void setupDrawer(Toolbar toolbar) {
        drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle draws the drawer icon on the toolbar and follows the drawer's state; closing
        // the drawer also hides the soft keyboard.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                AppUtils.hideKeyboard(MainActivity.this);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // Matches the icon to the drawer's current open or closed state now that the listener is
        // added.
        actionBarDrawerToggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list keeps the menu icons in their own colours instead of the default tint.
        navigationView.setItemIconTintList(null);
    }

    /**
     * Add order fixes the indices: 0 is the dictionary and 1 the rated words, and the titles list
     * keeps the same order for the tab labels.
     */
    private void setupViewPager(ViewPager viewPager) {
        pagerAdapter = new DictionaryPagerAdapter(getSupportFragmentManager());
        dictionaryFragment = new DictionaryFragment();
        pagerAdapter.addFragment(dictionaryFragment, "Dictionary");
        pagerAdapter.addFragment(new RatedWordsFragment(), "Rated");
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Returns true only when a sheet was open and has now been dismissed, which lets
     * onListReceived treat a repeated call as a toggle.
     */
    private boolean dismissBottomSheet() {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
            return true;
        }
        return false;
    }

    private void setShareListener() {
        headerShareButton.setOnClickListener(this);
    }


    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        navigationView = findViewById(R.id.nav_view);
        coordinatorLayout = findViewById(R.id.coordinator_layout);
        // All four header views come from the first header, index 0, of the navigation view.
        headerText = navigationView.getHeaderView(0).findViewById(R.id.drawer_header_text);
        headerImage = navigationView.getHeaderView(0).findViewById(R.id.drawer_header_image);
        headerPhoto = navigationView.getHeaderView(0).findViewById(R.id.drawer_header_photo);
        headerShareButton = navigationView.getHeaderView(0).findViewById(R.id.drawer_header_share);
    }


    /**
     * Called once the ads SDK reports initialisation; the status argument is not read, and a
     * default request is loaded into the banner.
     */
    private void loadAdRequest(InitializationStatus initializationStatus) {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void openSettings(View view) {
        startActivityForResult(new Intent(Settings.ACTION_SETTINGS), requestCode);
    }

    /**
     * Tries the store app through a market URI and, when no activity can handle it, opens the same
     * listing in a browser. It then stores sk2 as 1, so later back presses skip the rating dialog,
     * and closes the activity.
     */
    private void rateApp(DialogInterface dialog, int which) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
        Preferences.getInstance().putInt("sk2", 1);
        finish();
    }

    /**
     * Back from another screen: closes the progress dialog that the part-of-speech label opened
     * before starting its document.
     */
    void refreshUi() {
        dismissProgress();
    }

    @Override
    public void onLanguageUnavailable(String string) {
        // When TextSpeaker reports a missing language, the request goes to PermissionHelper with
        // code 100.
        PermissionHelper.INSTANCE.requestPermission(this, 100);
    }

    /**
     * The banner starts hidden and becomes visible only in onAdLoaded, so no empty space shows
     * when no ad arrives; the request itself waits for MobileAds.initialize to call back.
     */
    void setupAds() {
        adView = findViewById(R.id.adView);
        adView.setVisibility(View.GONE);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                loadAdRequest(initializationStatus);
            }
        });
    }

    public void showPermissionSnackbar() {
        // The snackbar's action runs settingsClickListener, which opens system settings with
        // requestCode.
        AppUtils.showSnackbar(coordinatorLayout, getString(R.string.permission_needed), Snackbar.LENGTH_LONG, getString(R.string.permit), settingsClickListener);
    }

    View.OnClickListener settingsClickListener = view -> openSettings(view);

    /**
     * Shown on back until the user agrees to rate: yes runs rateApp and no runs exitApp, and both
     * finish the activity. AppUtils.getEmoji turns the code points into text for the button
     * labels.
     */
    public void showExitDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        dialog.setTitle(R.string.rate_it);
        dialog.setMessage(getString(R.string.if_you_liked_the_app));
        dialog.setPositiveButton(getString(R.string.yes_i_would_like_to) + " " + AppUtils.getEmoji(0x1F603), (dlg, which) -> rateApp(dlg, which));
        dialog.setNegativeButton(getString(R.string.not_really) + " " + AppUtils.getEmoji(0x1F614), (dlg, which) -> exitApp(dlg, which));
        dialog.show();
    }

    /**
     * Searches at once, without the resumed check that processPendingSearch makes, then brings the
     * dictionary tab forward if another tab is showing.
     */
    public void showWordInDictionary(String word) {
        ((DictionaryFragment) pagerAdapter.getItem(0)).search(word, -1);
        if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * When the dictionary tab is resumed, searches searchWord once and clears it; otherwise posts
     * a retry every 500 ms. Example: a tab that resumes 1.2 s after the first call is seen on the
     * third retry, at 1.5 s. An exception is printed and no further retry is posted.
     */
    void processPendingSearch() {
        try {
            if (dictionaryFragment.resumed) {

                if (searchWord.length() > 0) {
                    dictionaryFragment.search(searchWord, -1);
                    searchWord = "";
                }
            } else {
                // retry until the dictionary fragment is resumed
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        processPendingSearch();
                    }
                }, 500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setupActionBar() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        // The toolbar becomes the action bar when it was found; the flags show the home/up button
        // and hide the title text.
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowHomeEnabled(true);
    }


    /**
     * Reached only once sk2 is 1: share sends the app link text through AppUtils.shareText, and
     * either button then finishes the activity.
     */
    public void showShareExitDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        dialog.setMessage(getString(R.string.if_you_enjoyed_it));
        dialog.setPositiveButton(getString(R.string.share) + " " + AppUtils.getEmoji(0x1F60A), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dlg, int which) {
                AppUtils.shareText(MainActivity.this, getString(R.string.made_this_app, AppUtils.getAppLink(MainActivity.this)));
                finish();
            }
        });
        dialog.setNegativeButton(getString(R.string.not_really) + " " + AppUtils.getEmoji(0x1F614), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dlg, int which) {
                finish();
            }
        });
        dialog.show();
    }

    /**
     * With the flag on, the name text shows only if sk12 exists, and the photo replaces the
     * default image only if sk13 holds more than three characters; a four-character value loads
     * the photo, an empty one keeps the image. With the flag off, text and photo are hidden and
     * the default image shown. Each visibility is changed only when it differs.
     */
    public void updateHeader(boolean hasNameOrPhoto) {
        if (hasNameOrPhoto) {
            if (Preferences.getInstance().contains("sk12")) {
                if (headerText.getVisibility() == View.GONE) {
                    headerText.setVisibility(View.VISIBLE);
                }
                headerText.setText(Preferences.getInstance().getString("sk12", ""));
            } else {
                if (headerText.getVisibility() == View.VISIBLE) {
                    headerText.setVisibility(View.GONE);
                }
            }


            if (Preferences.getInstance().getString("sk13", "").length() > 3) {
                if (headerPhoto.getVisibility() == View.GONE) {
                    headerPhoto.setVisibility(View.VISIBLE);
                }
                if (headerImage.getVisibility() == View.VISIBLE) {
                    headerImage.setVisibility(View.GONE);
                }
                AppUtils.loadImage(this, Preferences.getInstance().getString("sk13", ""), headerPhoto);
            } else {
                if (headerPhoto.getVisibility() == View.VISIBLE) {
                    headerPhoto.setVisibility(View.GONE);
                }
                if (headerImage.getVisibility() == View.GONE) {
                    headerImage.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (headerText.getVisibility() == View.VISIBLE) {
                headerText.setVisibility(View.GONE);
            }
            if (headerPhoto.getVisibility() == View.VISIBLE) {
                headerPhoto.setVisibility(View.GONE);
            }
            if (headerImage.getVisibility() == View.GONE) {
                headerImage.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Share, pronunciation, feedback and about items close the drawer; the document items
        // start ShowATextDocumentActivity and leave the drawer as it is. Returns true in every
        // case, also when a permission snackbar is shown instead.
        switch (item.getItemId()) {
            case R.id.nav_share_app_file:
                ShareHelper.shareFile(this);
                drawerLayout.closeDrawer(GravityCompat.START);
                break;

            case R.id.nav_share_app_link:
                AppUtils.shareText(this, getString(R.string.share_text) + "\n" + AppUtils.getAppLink(this));
                drawerLayout.closeDrawer(GravityCompat.START);
                break;


            case R.id.nav_share_app:
                ShareHelper.shareApp(this);
                drawerLayout.closeDrawer(GravityCompat.START);
                break;

            case R.id.nav_pronunciation:
                startActivity(new Intent(this, PronunciationActivity.class));
                drawerLayout.closeDrawer(GravityCompat.START);
                break;

            case R.id.nav_sentence:
                // Each document case passes a file name under FILENAME_KEY and a title under
                // TITLE_KEY; only these two strings differ between cases.
                Intent intent = new Intent(this, ShowATextDocumentActivity.class);
                intent.putExtra(SpeechConfig.FILENAME_KEY, "sentence");
                intent.putExtra(SpeechConfig.TITLE_KEY, "Sentence");
                startActivity(intent);
                break;

            case R.id.nav_tense:
                intent = new Intent(this, ShowATextDocumentActivity.class);
                intent.putExtra(SpeechConfig.FILENAME_KEY, "tense");
                intent.putExtra(SpeechConfig.TITLE_KEY, "Tense");
                startActivity(intent);
                break;
            case R.id.nav_voice:
                intent = new Intent(this, ShowATextDocumentActivity.class);
                intent.putExtra(SpeechConfig.FILENAME_KEY, "voice");
                intent.putExtra(SpeechConfig.TITLE_KEY, "Voice");
                startActivity(intent);
                break;
            case R.id.nav_parts_of_speech:
                intent = new Intent(this, ShowATextDocumentActivity.class);
                intent.putExtra(SpeechConfig.FILENAME_KEY, "parts_of_speech");
                intent.putExtra(SpeechConfig.TITLE_KEY, "Parts of speech");
                startActivity(intent);
                break;
            case R.id.nav_transformation_sentence:
                intent = new Intent(this, ShowATextDocumentActivity.class);
                intent.putExtra(SpeechConfig.FILENAME_KEY, "transformation_of_sentence");
                intent.putExtra(SpeechConfig.TITLE_KEY, "Transformation of Sentence");
                startActivity(intent);
                break;
            case R.id.nav_right_form_of_verb:
                intent = new Intent(this, ShowATextDocumentActivity.class);
                intent.putExtra(SpeechConfig.FILENAME_KEY, "right_form_of_verb");
                intent.putExtra(SpeechConfig.TITLE_KEY, "Right form of verb");
                startActivity(intent);
                break;
            case R.id.nav_preposition:
                intent = new Intent(this, ShowATextDocumentActivity.class);
                intent.putExtra(SpeechConfig.FILENAME_KEY, "preposition");
                intent.putExtra(SpeechConfig.TITLE_KEY, "Preposition");
                startActivity(intent);
                break;
            case R.id.nav_send_feedback:
                // Without the permission the snackbar is shown and the drawer stays open.
                if (!AppUtils.hasPermission(this)) {
                    showPermissionSnackbar();
                    return true;
                }
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.suggest_improvement))));
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case R.id.nav_about_dev:

                startActivity(new Intent(MainActivity.this, AboutDev.class));
                drawerLayout.closeDrawer(GravityCompat.START);
                break;


        }
        return true;
    }

    @Override
    public void onBackPressed() {

        // sk2 is 1 only after rateApp ran. Then nextInt(100) below 30 covers values 0 to 29, so
        // the share dialog shows on about 30 of 100 back presses and the rest leave normally;
        // before that, every back press shows the rating dialog.
        if (Preferences.getInstance().getInt("sk2", 0) == 1) {
            if (new Random().nextInt(100) < 30) {//show share
                showShareExitDialog();
            } else {
                super.onBackPressed();
            }
        } else {
            showExitDialog();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the drawer header's share button is routed here, and it needs the permission check
        // before sending feedback.
        switch (v.getId()) {
            case R.id.drawer_header_share:
                if (!AppUtils.hasPermission(this)) {
                    showPermissionSnackbar();
                    return;
                }
                AppUtils.sendFeedback(this, getString(R.string.send_feedback), getString(R.string.send_feedback_body));
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Log.i("my_activities", "ActivityHome: onCreate");
        bindViews();
        setShareListener();
        // Fills searchWord from the launching intent; it is searched at the end of onCreate or,
        // when the repository is not loaded yet, once the data-load event arrives.
        handleIntent(getIntent());
        setupActionBar();
        setupDrawer(toolbar);
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        // The header shows the stored name and photo only when sk10 is 1.
        updateHeader(Preferences.getInstance().getInt("sk10", 0) == 1);
        if (WordRepository.isLoaded() && searchWord.length() > 0) {
            processPendingSearch();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Subscribe
    public void onDataLoadDone(DataLoadEvent event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("loadData", "onDataLoadDone() called ");
                if (searchWord.length() > 0) {
                    processPendingSearch();
                } else if (dictionaryFragment != null) {//refresh suggestions
                    dictionaryFragment.refreshSuggestions();
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reached when an intent is delivered to the running activity; if it carries a word, the
        // dictionary tab is brought forward, the search is queued and the drawer closed.
        super.onNewIntent(intent);
        Log.i("my_activities", "onNewIntent: onCreate");
        handleIntent(intent);
        if (searchWord.length() > 0) {
            if (viewPager.getCurrentItem() != 0) {
                viewPager.setCurrentItem(0);
            }
            processPendingSearch();
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Toolbar menu items go through the drawer handler, so ids shared with the drawer menu act
        // the same; the superclass result is returned.
        onNavigationItemSelected(item);
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Taken back on each resume, since PronunciationActivity sets itself as listener on the
        // same instance.
        TextSpeaker.getInstance().setListener(this);
        refreshUi();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered at once, so the end of a load is not missed; isRegistered guards against
        // registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setupAds();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with the register in onStart, so events are not delivered while the activity is
        // stopped.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSpeaking(String message) {
        AppUtils.showShortSnackbar(coordinatorLayout, message);
    }

    /**
     * Changes searchWord only when the intent has the extra named by intent_key_to_search; the
     * value itself is read under search_word, the key PronunciationActivity writes. An exception
     * is printed and leaves searchWord as it was.
     */
    public void handleIntent(Intent intent) {
        try {
            if (intent.hasExtra(getString(R.string.intent_key_to_search))) {
                searchWord = intent.getStringExtra("search_word");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onListReceived(List list) {
        if (dismissBottomSheet()) {
            return;
        }
        ResultAdapter adapter = new ResultAdapter(list);
        adapter.setOnItemClickListener(new ResultAdapter.WordOptionListener() {
            @Override
            public void onOptionSelected(ShareItem item, int position) {
                switch (item.getType()) {
                    case 0:
                        AppUtils.copyToClipboard(MainActivity.this, item.getText());
                        AppUtils.showShortSnackbar(coordinatorLayout, item.getText() + " Copied");
                        break;
                    case 1:
                        AppUtils.shareText(MainActivity.this, item.getText());
                        break;
                    case 2:
                        AppUtils.searchOnline(MainActivity.this, item.getText());
                        break;
                    case 3:
                        // The text is encoded, so spaces or symbols stay part of the query.
                        AppUtils.openUrl(MainActivity.this, "https://www.google.nl/search?tbm=isch&q=" + Uri.encode(item.getText()));
                        break;
                }
                dismissBottomSheet();
            }
        });
        // Inflated with a null parent because the sheet dialog supplies the container through
        // setContentView.
        View sheetView = getLayoutInflater().inflate(R.layout.sheet_share, null);
        RecyclerView options = sheetView.findViewById(R.id.options);
        options.setHasFixedSize(true);
        options.setLayoutManager(new LinearLayoutManager(this));
        options.setAdapter(adapter);
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(sheetView);
        bottomSheetDialog.show();
    }


    /**
     * Pager adapter backed by two parallel lists; addFragment appends to both, so index i gives a
     * fragment and its tab title.
     */
    class DictionaryPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        @Override
        public int getCount() {
            // The count follows the list, two after setupViewPager.
            return this.fragments.size();
        }

        public DictionaryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        /**
         * After the activity is recreated the pager hands back the fragment that the fragment
         * manager restored, so the list and dictionaryFragment are pointed at it.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            this.fragments.set(position, fragment);
            if (position == 0) {
                dictionaryFragment = (DictionaryFragment) fragment;
            }
            return fragment;
        }

        public void addFragment(Fragment fragment, String title) {
            this.fragments.add(fragment);
            this.titles.add(title);
        }
    }
}

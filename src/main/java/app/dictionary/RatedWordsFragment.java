/*
 * Lists the user's rated words, filtered by star count through a spinner. The list and the spinner
 * are built lazily the first time the page becomes visible, and onViewCreated triggers this
 * directly when the page is already visible. Choosing a spinner item sets the filter and calls
 * updateView. updateView asks WordRepository to load the rated words for that filter and rebuilds
 * the adapter when the load reports a change or there is no adapter yet. When the loaded list is
 * empty it shows a message for the chosen filter.
 */
package app.dictionary;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvenia.dictionary.R;

import app.dictionary.data.WordRepository;
import app.speech.AppUtils;
import app.speech.SpeechConfig;

import java.util.ArrayList;

import ui.search.RatedWordsAdapter;

public class RatedWordsFragment extends Fragment implements AdapterView.OnItemSelectedListener {
    RecyclerView ratedList = null;
    RatedWordsAdapter ratedWordsAdapter;
    String logTag = "RatedWords";
    TextView emptyRatedText;
    Spinner ratingSpinner;
    ArrayAdapter spinnerAdapter = null;
    /**
     * -1 means every rating; 1 to 5 select a star count.
     */
    int selectedRating = -1;

    private void setupList() {
        // A new adapter is made on each reload, so the list is rebuilt rather than updated.
        this.ratedWordsAdapter = new RatedWordsAdapter(getActivity(), this);
        this.ratedList.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(SpeechConfig.ANIMATION_DURATION);
        itemAnimator.setRemoveDuration(SpeechConfig.ANIMATION_DURATION);
        this.ratedList.setItemAnimator(itemAnimator);
        this.ratedList.setAdapter(this.ratedWordsAdapter);
    }

    private void bindViews(View view) {
        this.ratedList = view.findViewById(R.id.recycler_rated);
        this.ratingSpinner = view.findViewById(R.id.spinner_rating);
        this.emptyRatedText = view.findViewById(R.id.txt_no_result);
    }

    /**
     * Reloads for the current filter and shows a message for that filter when the result is empty;
     * nothing changes while the loaded list still holds, unless this page has none yet.
     */
    private void updateView() {
        // loadRatedWords always runs first, so the current filter is applied even on the very
        // first load.
        if (WordRepository.loadRatedWords(this.selectedRating) || this.ratedWordsAdapter == null) {
            if (WordRepository.ratedWords.size() == 0) {
                // Each star filter has its own empty message, and a value outside 1 to 5 leaves
                // the text unchanged.
                if (this.selectedRating != -1) {
                    if (this.selectedRating == 1)
                        {
                        this.emptyRatedText.setText(getString(R.string.no_rated_1));
                    } else if (this.selectedRating == 2) {
                        this.emptyRatedText.setText( getString(R.string.no_rated_2));
                    } else if (this.selectedRating == 3) {
                        this.emptyRatedText.setText( getString(R.string.no_rated_3));
                    } else if (this.selectedRating == 4) {
                        this.emptyRatedText.setText( getString(R.string.no_rated_4));
                    } else if (this.selectedRating == 5) {
                        this.emptyRatedText.setText(getString(R.string.no_rated_5));
                    }
                } else {
                    this.emptyRatedText.setText( getString(R.string.no_rated_words));
                }
                this.emptyRatedText.setVisibility(View.VISIBLE);
            } else if (this.emptyRatedText.getVisibility() == View.VISIBLE) {
                this.emptyRatedText.setVisibility(View.GONE);
            }
            // The list is rebuilt whether or not it is empty.
            setupList();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_rated_words, viewGroup, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the views are bound, onViewCreated does this for a page that is already shown.
        if (isVisibleToUser && this.ratedList != null) {
            updateView();
            // The spinner is set up only once. Setting the adapter makes the spinner report its
            // first selection, which calls updateView again for "All Rated".
            if (this.spinnerAdapter == null) {
                setupSpinner();
            }
            // The host activity is told that the page is now shown.
            AppUtils.onPageShown(getActivity());
        }
        Log.i("my_activities", "RatedWords setUserVisibleHint: " + isVisibleToUser);
    }

    void setupSpinner() {
        this.ratingSpinner.setOnItemSelectedListener(this);
        // The label order matters, because a label's index is its star count.
        ArrayList labels = new ArrayList();
        labels.add("All Rated");
        labels.add("1 Stars");
        labels.add("2 Stars");
        labels.add("3 Stars");
        labels.add("4 Stars");
        labels.add("5 Stars");
        this.spinnerAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item, R.id.txt_spinner_item, labels);
        this.ratingSpinner.setAdapter(this.spinnerAdapter);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The list and spinner wait until the page is first shown, unless it is shown already.
        Log.i("Dictionary_fragment", "onViewCreated");
        bindViews(view);
        if (getUserVisibleHint()) {
            // Called directly because the system won't call it again for a page that is already
            // visible.
            setUserVisibleHint(true);
        }
    }

    @Override
    public void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        Log.i(this.logTag, "Spinner selected: " + String.valueOf(position));
        // Position 0 is "All Rated"; the others match the star count
        if (position == 0) {
            this.selectedRating = -1;
        } else {
            // For example, "3 Stars" is at position 3 and gives selectedRating 3.
            this.selectedRating = position;
        }
        updateView();
    }

    @Override
    public void onNothingSelected(AdapterView adapterView) {
    }
}

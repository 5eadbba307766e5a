/*
 * Feeds a RecyclerView with a word list followed by a related-word group, mapping each adapter
 * position to a word row or the single header row. In each group every row gets a flat background
 * with a divider, and the group's last row gets a different background and no divider. Word rows
 * act on their word: they search it through the fragment, copy or speak it, or send share choices
 * to the hosting activity. updateLists swaps both lists in place and replays the entry animation.
 */
package ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvenia.dictionary.R;
import app.dictionary.DictionaryFragment;
import app.speech.AppUtils;
import app.speech.TextSpeaker;
import com.ixvenia.dictionary.model.ShareItem;
import speech.callback.SpeechListener;
import com.ixvenia.dictionary.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are laid out as all words first, then one header row, then related words. With 3 words and 2
 * related words: positions 0-2 words, 3 header, 4-5 related words, 6 rows in all.
 */
public class MixedListAdapter extends RecyclerView.Adapter {
    /**
     * Both lists are kept as given, not copied; updateLists empties and refills these same
     * objects.
     */
    private List<String> words;
    private List<String> related;
    /**
     * Cached sizes that drive all position math; only the constructor and updateLists refresh
     * them, so the lists must not be changed any other way.
     */
    private int wordCount = 0;
    private int relatedCount = 0;

    private Context context;
    /**
     * Two view types: word rows use 1 and the header uses 0, as returned by getItemViewType.
     */
    private int itemViewType = 1;
    private int headerViewType = 0;
    /**
     * Highest position already animated; -1 means none yet.
     */
    private int lastAnimatedPosition = -1;

    private SpeechListener callback;
    private DictionaryFragment listener;

    public MixedListAdapter(Context context,DictionaryFragment listener,List<String> words,List<String> related) {
        this.words = words;
        this.related = related;
        this.context = context;
        this.listener = listener;

        // callback stays null when the context does not implement SpeechListener; the copy and
        // options clicks call it.
        if (context instanceof SpeechListener) {
            callback = (SpeechListener) context;
        }
        wordCount = words.size();
        relatedCount = related.size();
    }

    @Override
    public int getItemCount() {
        int size = wordCount;
        // Related words follow the words, preceded by one header row
        if (relatedCount != 0) size = size + 1 + relatedCount;
        return size;
    }


    @Override
    public int getItemViewType(int position) {
        int viewType;
        // Position wordCount is the header; with no related words that position is past the end and
        // never requested.
        if (position == wordCount) viewType = headerViewType;
        else viewType = itemViewType;
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the holder's adapter position rather than the position argument; every list lookup
        // below uses it.
        int index = holder.getAdapterPosition();
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            // languageMode 0 shows R.string.history; any other value shows R.string.histroy_bn.
            if(DictionaryFragment.languageMode == 0) {
                headerHolder.headerView.setText(R.string.history);
            }else {
                headerHolder.headerView.setText(R.string.histroy_bn);
            }
            headerHolder.headerLayout.setBackgroundResource(R.drawable.rounded_top_rect_200);
        } else if (holder instanceof WordViewHolder) {
            WordViewHolder wordHolder = (WordViewHolder) holder;
            if (index < wordCount) {
                wordHolder.word = words.get(index);
                wordHolder.wordView.setText(words.get(index));
                // With 3 words, index 2 is the last word row, so it gets rounded_rect_200 and a
                // hidden divider, closing the word group.
                if (index == wordCount - 1) {
                    wordHolder.itemLayout.setBackgroundResource(R.drawable.rounded_rect_200);
                    wordHolder.divider.setVisibility(View.GONE);
                } else {
                    wordHolder.itemLayout.setBackgroundResource(R.drawable.rect_200);
                    wordHolder.divider.setVisibility(View.VISIBLE);
                }
            }else {
                // The related index skips the words and the header: with 3 words, position 4 maps to
                // related word 0.
                wordHolder.word = related.get(index - 1 - wordCount);
                wordHolder.wordView.setText(related.get(index - 1 - wordCount));
                // The last related row closes its group the same way as the last word row.
                if (index - 1 - wordCount == relatedCount - 1) {
                    wordHolder.itemLayout.setBackgroundResource(R.drawable.rounded_rect_200);
                    wordHolder.divider.setVisibility(View.GONE);
                } else {
                    wordHolder.itemLayout.setBackgroundResource(R.drawable.rect_200);
                    wordHolder.divider.setVisibility(View.VISIBLE);
                }
            }
        }
        // Each row animates the first time it is bound after a reset to -1 by updateLists.
        if (index > lastAnimatedPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.card_list_anim);
            holder.itemView.startAnimation(animation);
            lastAnimatedPosition = index;
        }
    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       // Any view type other than itemViewType inflates the header layout.
       if(viewType == itemViewType){
           View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.word_item,parent,false);
           return new WordViewHolder(v);
       }
       else{
           View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.word_header_item,parent,false);
           return new HeaderViewHolder(v);
       }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Stops a running entry animation so a recycled view does not carry it into the row it is
        // bound to next.
        holder.itemView.clearAnimation();
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder{
        public TextView headerView;
        public LinearLayout headerLayout;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            headerView = itemView.findViewById(R.id.word_header);
            headerLayout = itemView.findViewById(R.id.item_layout);
        }
    }

    public class WordViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView wordView;
        public LinearLayout itemLayout;
        public LinearLayout  divider;
        public ImageView copyButton;
        public ImageView speakButton;
        public ImageView moreButton;
        /**
         * Set on every bind; the click handlers act on whatever word the row was last bound to.
         */
        public String word = "";

        public WordViewHolder(View itemView) {
            super(itemView);
            wordView = itemView.findViewById(R.id.word);
            copyButton = itemView.findViewById(R.id.copy_btn);
            speakButton = itemView.findViewById(R.id.vloume_btn);
            moreButton = itemView.findViewById(R.id.word_options);
            itemLayout = itemView.findViewById(R.id.item_layout);
            divider = itemView.findViewById(R.id.divider);
            // The word text and the three buttons share one listener, which tells them apart by
            // view id in onClick.
            wordView.setOnClickListener(this);
            copyButton.setOnClickListener(this);
            speakButton.setOnClickListener(this);
            moreButton.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.copy_btn:
                    // Copies the word, then reports it through callback as the word followed by "
                    // Copied".
                    AppUtils.copyToClipboard(context, word);
                    callback.onSpeaking(word + " Copied");
                    break;
                case R.id.word:
                    // Runs a new search for the tapped word through the fragment; nothing happens
                    // when no fragment was given.
                    if(listener != null)
                        listener.search(word,-1);
                    break;
                case R.id.vloume_btn :
                    // Reads the word aloud through the shared TextSpeaker instance.
                    TextSpeaker.getInstance().speak(word);
                    break;
                case R.id.word_options:
                    // Builds four options for the activity: types 1, 2 and 3 for the word, which
                    // ResultAdapter shows as Share, Web Search and Image Search, and type 0 for
                    // the current word and this word joined by " - ", shown as Copy. With current
                    // word "run" and row "sprint", the last text is "run - sprint".
                    if (context instanceof MainActivity) {
                        List<ShareItem> data = new ArrayList<>();
                        data.add(new ShareItem(word, 1));
                        data.add(new ShareItem(word, 2));
                        data.add(new ShareItem(word, 3));

                        data.add(new ShareItem(DictionaryFragment.currentWord + " - " + word, 0));

                        callback.onListReceived(data);
                    }
                    break;

            }
        }
    }
    public void updateLists(List<String> words,List<String> related) {
        // Reset so every row plays its entry animation again after the swap.
        this.lastAnimatedPosition = -1;
        this.words.clear();
        this.related.clear();
        this.words.addAll(words);
        this.related.addAll(related);
        // Counts are refreshed after the refill and before notifyDataSetChanged asks for rows,
        // because the header position moves with the word count.
        this.wordCount = this.words.size();
        this.relatedCount = this.related.size();
        notifyDataSetChanged();
    }
}

/*
 * Shows the shared list of rated words from WordRepository as rows with a word, its meaning and an
 * editable rating bar, and animates rows the first time they come into view. bindData caches each
 * holder's list index. The click and rating handlers read that index to speak, copy, share or open
 * the word. Setting a rating to zero removes the word and notifies the adapter so later rows
 * rebind with shifted indices.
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
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvenia.dictionary.R;
import com.ixvenia.dictionary.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import app.dictionary.RatedWordsFragment;
import app.dictionary.data.WordRepository;
import app.speech.AppUtils;
import app.speech.TextSpeaker;
import com.ixvenia.dictionary.model.ShareItem;
import model.RatedWord;
import speech.callback.SpeechListener;

public class RatedWordsAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Set only when the context implements SpeechListener; otherwise it stays null and the copy
     * message and share list are skipped.
     */
    private SpeechListener listener;

    /**
     * Highest position animated so far. Starting at -1 lets position 0 animate on its first bind.
     */
    private int lastPosition = -1;

    /**
     * The fragment argument is not kept.
     */
    public RatedWordsAdapter(Context context, RatedWordsFragment ratedWordsFragment){
        this.context = context;
        if (context instanceof SpeechListener) {
            listener = (SpeechListener) context;
        }
    }

    @Override
    public WordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the item Layout
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params are resolved against it.
        View v = inflater.inflate(R.layout.list_item, parent, false);
        return new WordViewHolder(v);
    }

    public void clearHolderAnimation(WordViewHolder holder) {
        // Clearing here stops a row that scrolls away mid-animation from carrying that animation
        // into its next reuse.
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
    }

    @Override
    public int getItemCount() {
        // Read live from the shared list, so every change to that list must be followed by a
        // notify call.
        return WordRepository.ratedWords.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindHolder((WordViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // The base three-argument version forwards to the two-argument one, so any payload still
        // causes a full rebind.
        this.bindHolderWithPayloads((WordViewHolder) holder, position, payloads);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        this.clearHolderAnimation((WordViewHolder) holder);
    }

    public void bindHolder(WordViewHolder holder, int position) {
        // Binds by the holder's adapter position rather than the position argument.
        int pos = holder.getAdapterPosition();
        holder.bindData(pos);

        // this block will apply the animation on View
        if (pos > lastPosition) {
            // Example: binding 0, 1 and 2 animates each one and leaves lastPosition at 2;
            // scrolling back to 1 shows it without animation.
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.recycler_view_animation);
            holder.itemView.startAnimation(animation);
            lastPosition = pos;
        }


    }

    public void bindHolderWithPayloads(WordViewHolder holder, int position, List payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    public class WordViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView wordText, meaningText;
        public LinearLayout itemLayout;

        ImageView copyButton, speakButton, moreButton;
        AppCompatRatingBar ratingBar;

        /**
         * List index cached by bindData; every handler reads the repository through it.
         */
        int position;

        public WordViewHolder(View itemView) {
            super(itemView);

            wordText = itemView.findViewById(R.id.wordTextView);
            meaningText = itemView.findViewById(R.id.meaningTextView);
            itemLayout = itemView.findViewById(R.id.item_layout);
            ratingBar = itemView.findViewById(R.id.ratingBar);

            speakButton = itemView.findViewById(R.id.speakButton);
            copyButton = itemView.findViewById(R.id.favButton);
            moreButton = itemView.findViewById(R.id.moreButton);

            // All four views share one onClick, which picks the action by view id.
            speakButton.setOnClickListener(this);
            copyButton.setOnClickListener(this);
            moreButton.setOnClickListener(this);
            wordText.setOnClickListener(this);

            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // Only user changes count, so the setRating call in bindData does not write
                    // back or remove anything.
                    if(fromUser){
                        RatedWord ratedWord = WordRepository.ratedWords.get(position);
                        // The float rating is cut to an int, so 3.5 is saved as 3.
                        WordRepository.rateWord(ratedWord.getWord(),ratedWord.getMeaning(), ratedWord.getDetails(), (int)rating );
                        // a rating of zero drops the word from the rated list
                        if(rating == 0.0){
                            WordRepository.ratedWords.remove(position);
                            outerAdapter().notifyItemRemoved(position);
                            // Rebinds the rows from the removed index onward, so each later holder
                            // caches its new, smaller index.
                            outerAdapter().notifyItemRangeChanged(position, outerAdapter().getItemCount());
                        }
                    }
                }
            });
        }

        public void bindData(int position){
            this.position = position;
            wordText.setText(AppUtils.formatWord(WordRepository.ratedWords.get(position).getWord()));
            meaningText.setText(WordRepository.ratedWords.get(position).getMeaning());
            ratingBar.setRating(WordRepository.ratedWords.get(position).getRating());
        }

        @Override
        public void onClick(View view) {
            // Read at click time through the cached index, so it follows the latest bind.
            String word = WordRepository.ratedWords.get(position).getWord() ;
            switch (view.getId()) {
                case R.id.speakButton:
                    TextSpeaker.getInstance().speak(word);
                    break;

                case R.id.favButton:
                    // The view with id favButton copies the word to the clipboard rather than
                    // marking a favourite.
                    AppUtils.copyToClipboard(context, word);
                    if ( listener!= null)
                        listener.onSpeaking(word +" Copied") ;
                    break ;

                case R.id.moreButton:
                    if (listener != null) {
                        List<ShareItem> shareItemList = new ArrayList<ShareItem>();
                        // Three entries carry only the word with codes 1 to 3; the fourth pairs
                        // the word with its meaning under code 0.
                        shareItemList.add(new ShareItem(word, 1));
                        shareItemList.add(new ShareItem(word, 2));
                        shareItemList.add(new ShareItem(word, 3));
                        shareItemList.add(new ShareItem(word +" - "+WordRepository.ratedWords.get(position).getMeaning(),0));

                        listener.onListReceived(shareItemList);
                    }
                    break;

                // Requires the adapter's context to be a MainActivity; the cast is unchecked.
                case R.id.wordTextView:
                    ((MainActivity)context).showWordInDictionary(WordRepository.ratedWords.get(position).getWord());
                    break;
            }

        }
    }

    final RatedWordsAdapter outerAdapter() {
        // Gives the anonymous rating listener a handle on the enclosing adapter so it can send
        // notify calls.
        return RatedWordsAdapter.this;
    }

}

/*
 * Supplies autocomplete suggestions from the shared word list in WordRepository, narrowed by the
 * typed text. Filtering reads the shared list and builds a new result list, which publishResults
 * installs as the adapter's items. getCount and getItem read that list, so the rows ArrayAdapter
 * draws come from it rather than from its own storage. Each non-blank input also passes its first
 * character to the fragment's updateLanguageMode.
 */
package ui.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import app.dictionary.DictionaryFragment;
import app.dictionary.data.WordRepository;

import java.util.ArrayList;

public class SuggestionAdapter extends ArrayAdapter implements Filterable{
    /**
     * Starts as the shared list itself; after a filter run it is replaced by that run's result
     * list.
     */
    private ArrayList<String> items = WordRepository.wordPairs;
    private SuggestionFilter filter;
    DictionaryFragment listener;

    public SuggestionAdapter(Context context,DictionaryFragment listener , int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
        this.listener = listener;
    }
    public int getCount() {
        return items.size();
    }

    public String getItem(int position) {
        return items.get(position);
    }


    public Filter getFilter() {
        if(filter == null)
            filter = new SuggestionFilter();
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // ArrayAdapter draws the row text from getItem, which here reads items.
        return super.getView(position, convertView, parent);
    }

    private class SuggestionFilter extends Filter
    {
        private Object lock = new Object();
        protected FilterResults performFiltering(final CharSequence prefixSeq) {


            // Trimmed and lowercased; stored words are compared as they are, so only lowercase
            // entries can match.
            CharSequence prefix = prefixSeq.toString().trim().toLowerCase();
            // Blank input has no first character to pick the language from
            if (prefix.length() > 0) {
                listener.updateLanguageMode(prefix.charAt(0));
            }
            FilterResults results = new FilterResults();
            if (WordRepository.wordPairs == null){
                synchronized (lock) {
                    WordRepository.wordPairs = new ArrayList<>(items);
                }
            }
            // Blank input yields a copy of the whole list, so publishing it never hands out the
            // shared list itself.
            if (prefix.length() == 0 )
            {
                synchronized (lock) {

                    ArrayList<String> list = new ArrayList<>(WordRepository.wordPairs);
                    results.values = list;
                    results.count = list.size();
                }
            }
            else if(prefix.length() > 0)
            {
                String prefixString = prefix.toString().toLowerCase();

                ArrayList<String> allWords = WordRepository.wordPairs;
                final int count = allWords.size();

                final ArrayList<String> filteredList = new ArrayList<String>(count);

                String filterableString ;

                for (int i = 0; i < count; i++)
                {
                    filterableString = allWords.get(i);

                    if (filterableString.startsWith(prefixString))
                    {
                        filteredList.add(allWords.get(i));

                        // Stops once the list passes 400, so at most 401 prefix matches are kept.
                        if (filteredList.size() > 400)
                            break;
                    }
                }
                // No prefix match: fall back to words containing the input
                if(filteredList.size() == 0){

                    for (int i = 0; i < count; i++)
                    {
                        filterableString = allWords.get(i);

                        if (filterableString.contains(prefixString))
                        {
                            filteredList.add(allWords.get(i));

                            // The containment fallback stops past 200, so it keeps at most 201
                            // matches; input "ook" would match "book" here but not in the prefix
                            // pass.
                            if (filteredList.size() > 200)
                                break;
                        }
                    }
                }
                results.values = filteredList;
                results.count = filteredList.size();
            }

            return results;
        }


        /**
         * Called on the UI thread with the result of performFiltering, which Filter runs on a
         * worker thread; null values install an empty list.
         */
        protected void publishResults(CharSequence constraint, FilterResults results) {
            if (results.values != null) {
                items = (ArrayList)results.values;
            }
            else
                items = new ArrayList<String>();
            // An empty result invalidates the data set, while any match notifies a plain change.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

}

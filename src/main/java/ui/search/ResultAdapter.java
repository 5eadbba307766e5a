/*
 * Lists share choices as rows of an icon and a label, where each item's numeric type picks a verb
 * and an icon and the item's text is shown in bold. Types 0 to 3 mean Copy, Share, Web Search and
 * Image Search. A tap reports the tapped item and its position to the single WordOptionListener
 * set through setOnItemClickListener.
 */
package ui.search;

import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvenia.dictionary.R;
import com.ixvenia.dictionary.model.ShareItem;

import java.util.List;

public class ResultAdapter extends RecyclerView.Adapter {

    /**
     * The share choices, in the order shown.
     */
    private List<ShareItem> items;
    /**
     * Null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    private WordOptionListener itemClickListener;

    public ResultAdapter(List<ShareItem> items) {
        this.items = items;
    }


    /**
     * Receives the chosen ShareItem and its adapter position.
     */
    public interface WordOptionListener {
        void onOptionSelected(ShareItem shareItem, int position);
    }
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView icon;
        TextView label;
        private ResultAdapter adapter;

        public ItemViewHolder(View view, ResultAdapter adapter) {
            super(view);
            view.setOnClickListener(this);
            this.adapter = adapter;
            icon = view.findViewById(R.id.item_icon);
            label = view.findViewById(R.id.request_msg);
        }

        /**
         * Wraps the text in b tags and parses it as HTML, so for type 2 and text "run" the label
         * reads Web Search followed by run in bold.
         */
        public void showItem(ShareItem item) {
            int type = item.getType();
            String text = "";
            // Android N added the flags form of Html.fromHtml and older versions use the
            // one-argument form; both branches build the same label.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String desc = "<b>"+item.getText()+"</b>";
                switch (type) {
                    case 0:

                        text = "Copy " + desc;
                        icon.setImageResource(R.drawable.ic_copy_wa);
                        break;
                    case 1:

                        text = "Share " + desc;
                        icon.setImageResource(R.drawable.ic_share);
                        break;
                    case 2:

                        text = "Web Search " + desc;
                        icon.setImageResource(R.drawable.ic_language);
                        break;
                    case 3:

                        text = "Image Search " + desc;
                        icon.setImageResource(R.drawable.ic_images);
                        break;
                    // Any other type gets no verb and leaves the icon as it was.
                    default:
                        text = " " + desc;
                        break;


                }
                label.setText(Html.fromHtml(text,Html.FROM_HTML_MODE_LEGACY));

            }else {
                String desc = "<b>"+item.getText()+"</b>";
                switch (type) {
                    case 0:
                        text = "Copy " + desc;
                        icon.setImageResource(R.drawable.ic_copy_wa);

                        break;
                    case 1:

                        text = "Share " + desc;
                        icon.setImageResource(R.drawable.ic_share);
                        break;
                    case 2:

                        text = "Web Search " + desc;
                        icon.setImageResource(R.drawable.ic_language);
                        break;
                    case 3:

                        text = "Image Search " + desc;
                        icon.setImageResource(R.drawable.ic_images);
                        break;
                    default:
                        text = " " + desc;
                        break;
                }
                label.setText(Html.fromHtml(text));

            }
        }

        @Override
        public void onClick(View v) {
            try {
                // getAdapterPosition is NO_POSITION (-1) while the row is not bound, so items.get
                // throws; the catch logs that and any other failure instead of letting the tap
                // crash.
                if (getOnItemClickListener() != null)
                    getOnItemClickListener().onOptionSelected(items.get(getAdapterPosition()), getAdapterPosition());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setOnItemClickListener(WordOptionListener itemClickListener) {
        this.itemClickListener = itemClickListener;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Every holder here comes from onCreateViewHolder, which only creates ItemViewHolder, so
        // the cast holds.
        bindItem((ItemViewHolder) viewHolder, position);
    }

    public WordOptionListener getOnItemClickListener() {
        return itemClickListener;
    }

    /**
     * Binding only sets the icon and label; click handling is wired once in the holder's
     * constructor.
     */
    public void bindItem(ItemViewHolder holder, int position) {
        holder.showItem(items.get(position));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.word_option_item, viewGroup, false);
        return new ItemViewHolder(v, this);
    }
}

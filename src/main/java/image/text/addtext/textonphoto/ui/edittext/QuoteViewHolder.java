/*
 * Holds a quote row's content and copy text views plus the adapter that created it. useQuote goes
 * from that adapter's host to the host's activity and, when that is the edit-text screen, replaces
 * the edit field's text with the chosen preset quote.
 */
package image.text.addtext.textonphoto.ui.edittext;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import quote.ContentAdapter;
import quote.QuoteHostFragment;
import quote.QuotePageFragment;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.model.PresetQuote;

public final class QuoteViewHolder extends RecyclerView.ViewHolder {

    public final TextView contentView;
    public final TextView copyView;

    public QuoteViewHolder(ContentAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        contentView = view.findViewById(R.id.tv_quote_content);
        copyView = view.findViewById(R.id.tv_quote_copy);
    }

    public final ContentAdapter adapter;

    /**
     * Does nothing when the adapter has no host or the activity is another screen. The host is
     * cast to QuotePageFragment, so a host of any other type throws ClassCastException.
     */
    public static void useQuote(QuoteViewHolder vh, PresetQuote item) {
        QuoteHostFragment host = (QuoteHostFragment) vh.adapter.host;
        if (host != null) {
            String content = item.getContent();
            FragmentActivity activity = ((QuotePageFragment) host).getActivity();
            if (activity instanceof EditTextActivity) {
                EditTextActivity act = (EditTextActivity) activity;
                act.edContent.setText(content);
            }
        }
    }
}

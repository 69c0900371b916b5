/*
 * Shows one category of preset quotes as a vertical list. onCreate reads the category id from the
 * "QUOTE_CATE" argument and fetches its quotes from QuoteLibrary before any view exists;
 * onViewCreated then binds them through a type-0 ContentAdapter with this fragment as host.
 */
package quote;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.helper.QuoteLibrary;

import java.util.ArrayList;

public class QuotePageFragment extends Fragment implements QuoteHostFragment {
  public ArrayList quotes;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Arguments must be set; a missing id falls back to "".
    String id = getArguments().getString("QUOTE_CATE");
    if (id == null) id = "";
    ArrayList result = (ArrayList) QuoteLibrary.getInstance(getContext()).quotesByCategory.get(id);
    // An unknown category gives an empty list, so the adapter never receives null.
    if (result == null) {
      result = new ArrayList();
    }
    quotes = result;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.frag_quote_page, container, false);
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    // The inflated layout's root is itself the RecyclerView.
    RecyclerView recyclerView = (RecyclerView) view;
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(linearLayoutManager);
    Context context = getContext();
    recyclerView.setAdapter(new ContentAdapter(0, context, this, this.quotes));

  }
}

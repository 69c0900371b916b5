/*
 * Loads the preset quotes bundled in assets/quotes/quotes_en.json once and groups them by category
 * name. getInstance builds the single shared instance lazily, and categoryNames keeps the
 * categories in the order they first appear in the file.
 */
package image.text.addtext.textonphoto.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import image.text.addtext.textonphoto.data.AppHelpers;
import image.text.addtext.textonphoto.model.PresetQuote;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class QuoteLibrary {

    public static QuoteLibrary instance;
    public final HashMap<String, ArrayList<PresetQuote>> quotesByCategory = new HashMap<>();
    public final ArrayList<String> categoryNames = new ArrayList<>();


    public QuoteLibrary(Context context) {
        String jsonString = AppHelpers.readAssetText(context, "quotes/quotes_en.json");
        if (jsonString != null) {
            jsonString = jsonString.trim();
            if (!jsonString.isEmpty()) {
                try {
                    Gson gson = new Gson();

                    Type type = new TypeToken<List<PresetQuote>>() {
                    }.getType();

                    // Any parsing error is swallowed by the catch below, leaving both collections
                    // empty or only partly filled.
                    List<PresetQuote> quotes = gson.fromJson(jsonString, type);
                    for (PresetQuote quote : quotes) {
                        String catName = quote.getCate();
                        // A missing category is grouped under the empty name, and trimming makes "
                        // Love" and "Love" share one list.
                        if (catName == null) catName = "";
                        catName = catName.trim();

                        ArrayList<PresetQuote> list = quotesByCategory.get(catName);
                        if (list == null) {
                            list = new ArrayList<>();
                            quotesByCategory.put(catName, list);
                            categoryNames.add(catName);
                        }
                        list.add(quote);
                    }
                } catch (Exception e) {
                    // Ignore
                }
            }
        }
    }

    /**
     * The context is read only on the first call; later calls return the cached instance.
     */
    public static synchronized QuoteLibrary getInstance(Context context) {
        if (instance == null) {
            instance = new QuoteLibrary(context);
        }
        return instance;
    }


}

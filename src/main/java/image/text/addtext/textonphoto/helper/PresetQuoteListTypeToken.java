/*
 * Gson type token keeping the generic List<PresetQuote> type, which a class literal cannot
 * express.
 */
package image.text.addtext.textonphoto.helper;

import com.google.gson.reflect.TypeToken;

import image.text.addtext.textonphoto.model.PresetQuote;

import java.util.List;

class PresetQuoteListTypeToken extends TypeToken<List<PresetQuote>> {
    PresetQuoteListTypeToken() {
    }
}

package image.text.addtext.textonphoto.ui.font;

import com.google.gson.reflect.TypeToken;

import image.text.addtext.textonphoto.model.PresetFont;

import java.util.List;

/**
 * Subclass, so that Gson's TypeToken keeps the generic type List<PresetFont> at runtime.
 */
class PresetFontListToken extends TypeToken<List<PresetFont>> {
   PresetFontListToken() {
   }
}

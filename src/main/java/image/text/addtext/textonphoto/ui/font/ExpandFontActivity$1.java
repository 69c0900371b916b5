package image.text.addtext.textonphoto.ui.font;

import com.google.gson.reflect.TypeToken;

import image.text.addtext.textonphoto.model.PresetFont;

import java.util.List;

/**
 * Anonymous subclass, so that Gson's TypeToken keeps the generic type List<PresetFont> at runtime.
 */
class ExpandFontActivity$1 extends TypeToken<List<PresetFont>> {
   ExpandFontActivity$1() {
   }
}

/*
 * Gson type token carrying TextDefaultSettings, for Gson calls that take a Type.
 */
package image.text.addtext.textonphoto.data;

import com.google.gson.reflect.TypeToken;

import image.text.addtext.textonphoto.model.TextDefaultSettings;

class TextDefaultSettingsTypeToken extends TypeToken<TextDefaultSettings> {
    public TextDefaultSettingsTypeToken() {
    }
}

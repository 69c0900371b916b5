package image.text.addtext.textonphoto.ui.font;

import image.text.addtext.textonphoto.ui.BaseActivity;

/**
 * Abstract base joining the app's base activity with the font-picker marker; adds no members.
 */
public abstract class ExpandFontActivity extends BaseActivity implements FontPicker {}

package preset;

import image.text.addtext.textonphoto.model.PresetImageGroup;

/**
 * Receives taps on a preset image grid. group is null in the group detail screen.
 */
public interface PresetItemListener {
    void onItemClick(PresetImageGroup group, String imagePath);

    void onItemPreview(PresetImageGroup group, String imagePath);
}

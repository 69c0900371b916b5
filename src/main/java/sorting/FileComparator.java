package sorting;

import image.text.addtext.textonphoto.model.ImageFolder;

import java.io.File;
import java.util.Comparator;

/**
 * mode 4: Files, oldest lastModified first (ties by name); any other mode: ImageFolders by name,
 * ignoring case.
 */
public final class FileComparator implements Comparator<Object> {
    public final int mode;

    public FileComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object a, Object b) {
        if (mode == 4) {
            File f1 = (File) a, f2 = (File) b;
            int c = Long.compare(f1.lastModified(), f2.lastModified());
            return c != 0 ? c : f1.getName().compareTo(f2.getName());
        }
        return ((ImageFolder) a).getName().compareToIgnoreCase(((ImageFolder) b).getName());
    }
}

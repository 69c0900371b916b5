/*
 * Groups a list of images under a folder name and path; the list is kept as given, not copied.
 */
package image.text.addtext.textonphoto.model;

import java.util.List;

public class ImageFolder {
    private String name;
    private List<Image> listImage;
    private String path;

    public List<Image> getListImage() {
        return this.listImage;
    }

    public String getName() {
        return this.name;
    }

    public void setListImage(List<Image> listImage) {
        this.listImage = listImage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Without a path argument the path is the empty string rather than null, so getPath returns
     * null only if setPath is later given null.
     */
    public ImageFolder(String name, List<Image> listImage) {
        this.name = name;
        this.listImage = listImage;
        this.path = "";
    }

    public ImageFolder(String name, List<Image> listImage, String path) {
        this.name = name;
        this.listImage = listImage;
        this.path = path;
    }
}

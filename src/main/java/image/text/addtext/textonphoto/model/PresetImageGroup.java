/*
 * Describes one group of preset images: a resource id for its name, two arrays of image paths, a
 * path, and an image count, all stored as given.
 */
package image.text.addtext.textonphoto.model;

public class PresetImageGroup {
    private int groupNameRsId;
    private String[] listImagePath;
    private String[] listImagePathAll;
    private String path;
    /**
     * Set separately from the arrays; nothing here keeps it equal to either array's length.
     */
    private int totalImg;

    public int getGroupNameRsId() {
        return this.groupNameRsId;
    }

    public void setGroupNameRsId(int groupNameRsId) {
        this.groupNameRsId = groupNameRsId;
    }

    public String[] getListImagePath() {
        return this.listImagePath;
    }

    public void setListImagePath(String[] listImagePath) {
        this.listImagePath = listImagePath;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getTotalImg() {
        return this.totalImg;
    }

    public void setTotalImg(int totalImg) {
        this.totalImg = totalImg;
    }

    public String[] getListImagePathAll() {
        return this.listImagePathAll;
    }

    public void setListImagePathAll(String[] listImagePathAll) {
        this.listImagePathAll = listImagePathAll;
    }

    /**
     * The arrays are kept by reference, so later changes to the caller's arrays show through the
     * getters.
     */
    public PresetImageGroup(int groupNameRsId, String[] listImagePath, String[] listImagePathAll, String path, int totalImg) {
        this.groupNameRsId = groupNameRsId;
        this.listImagePath = listImagePath;
        this.path = path;
        this.totalImg = totalImg;
        this.listImagePathAll = listImagePathAll;
    }
}

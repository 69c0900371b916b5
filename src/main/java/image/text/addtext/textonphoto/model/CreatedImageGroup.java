/*
 * Groups saved images under one date label and keeps an all-selected flag that can be brought in
 * step with their selection.
 */
package image.text.addtext.textonphoto.model;

import java.util.ArrayList;

public class CreatedImageGroup {
    private String date;
    private ArrayList<CreatedImage> listImg;
    private boolean isCheckAll;

    /**
     * Keeps the given list itself; images already in it get no group back-reference.
     */
    public CreatedImageGroup(String date, ArrayList<CreatedImage> listImg) {
        this.date = date;
        this.listImg = listImg;
        this.isCheckAll = false;
    }

    public CreatedImageGroup(String date) {
        this.date = date;
        this.listImg = new ArrayList<>();
        this.isCheckAll = false;
    }

    /**
     * Also sets the image's back-reference, so each image knows its group.
     */
    public void addImg(CreatedImage img) {
        this.listImg.add(img);
        img.setGroup(this);
    }

    /**
     * Selects every image but leaves isCheckAll unchanged; scanUpdateIsCheckAll recomputes it.
     */
    public void doCheckAll() {
        for(CreatedImage img: listImg) {
            img.setSelected(true);
        }
    }

    public void doClearAll() {
        for(CreatedImage img: listImg) {
            img.setSelected(false);
        }
        isCheckAll = false;
    }

    public String getDate() {
        return date;
    }

    public ArrayList<CreatedImage> getListImg() {
        return listImg;
    }

    public boolean isCheckAll() {
        return isCheckAll;
    }

    /**
     * Sets isCheckAll to whether every image is selected and returns true only if that flips the
     * flag. An empty list counts as all selected, so a false flag becomes true and the call
     * returns true; a null list gives false.
     */
    public boolean scanUpdateIsCheckAll() {
        boolean oldValue = this.isCheckAll;

        if(listImg != null) {
            this.isCheckAll = true;
            for (CreatedImage img : listImg) {
                if (!img.isSelected()) {
                    this.isCheckAll = false;
                    break;
                }
            }
        } else {
            this.isCheckAll = false;
        }

        return this.isCheckAll != oldValue;
    }

    public void setCheckAll(boolean checkAll) {
        isCheckAll = checkAll;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setListImg(ArrayList<CreatedImage> listImg) {
        this.listImg = listImg;
    }
}

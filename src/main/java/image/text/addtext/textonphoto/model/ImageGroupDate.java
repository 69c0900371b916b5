/*
 * Collects images under one date label, starting from an empty list that addImage appends to.
 */
package image.text.addtext.textonphoto.model;

import java.util.ArrayList;

public class ImageGroupDate {
    private String date;
    private ArrayList<Image> listImage;

    public void addImage(Image selectedImage) {
        this.listImage.add(selectedImage);
    }

    public ImageGroupDate(String date) {
        this.date = date;
        this.listImage = new ArrayList<>();
    }

    public ArrayList<Image> getListImage() {
        return this.listImage;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Replaces the list object itself; passing null would make a later addImage throw
     * NullPointerException.
     */
    public void setListImage(ArrayList<Image> listImage) {
        this.listImage = listImage;
    }
}

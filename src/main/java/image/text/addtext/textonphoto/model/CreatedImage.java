/*
 * Describes one saved output image: its file path, pixel size, byte size, modification time and an
 * optional project file. It also carries UI selection state and the date group it is shown in.
 * Instances map to rows of the CREATED_IMAGE table through CreatedImageDao and can be handed
 * between components as a Parcelable.
 */
package image.text.addtext.textonphoto.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class CreatedImage implements Parcelable {
    public static final Creator<CreatedImage> CREATOR = new Creator<CreatedImage>() {
        @Override
        public CreatedImage createFromParcel(Parcel in) {
            return new CreatedImage(in);
        }

        @Override
        public CreatedImage[] newArray(int size) {
            return new CreatedImage[size];
        }
    };
    /**
     * Database key; null until the row is inserted, when the DAO stores the new row id here.
     */
    private Long id;
    private String path;
    private long dateModified;
    private int width, height, fileSize;
    private String projectFile;

    /**
     * isSelected and group are runtime state only: they are neither stored in the table nor
     * written to a parcel.
     */
    private boolean isSelected;
    private CreatedImageGroup group;

    public CreatedImage(Long id, String path, long dateModified, int width, int height, int fileSize, String projectFile) {
        this.id = id;
        this.path = path;
        this.dateModified = dateModified;
        this.width = width;
        this.height = height;
        this.fileSize = fileSize;
        this.projectFile = projectFile;
        this.isSelected = false;
    }

    public CreatedImage() {
        this.isSelected = false;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; id is not parceled, so a
     * rebuilt copy has a null id and no group.
     */
    public CreatedImage(Parcel in) {
        this.isSelected = false;
        path = in.readString();
        dateModified = in.readLong();
        width = in.readInt();
        height = in.readInt();
        fileSize = in.readInt();
        projectFile = in.readString();
    }

    public long getDateModified() {
        return dateModified;
    }

    /**
     * Returns the extension with its dot, taken from the last dot of the file name: photo.v2.jpg
     * gives .jpg, and a name without a dot gives an empty string.
     */
    public String getExt() {
        File file = new File(path);
        String fileName = file.getName();
        int idx = fileName.lastIndexOf(".");
        return idx >= 0 ? fileName.substring(idx) : "";
    }

    public String getFileName() {
        File file = new File(path);
        return file.getName();
    }

    /**
     * Cuts at the last dot, so photo.v2.jpg gives photo.v2; a name whose only dot is its first
     * character, like .png, yields an empty string.
     */
    public String getFileNameWithoutExt() {
        File file = new File(path);
        String fileName = file.getName();
        int idx = fileName.lastIndexOf(".");
        return idx >= 0 ? fileName.substring(0, idx) : fileName;
    }

    public int getFileSize() {
        return fileSize;
    }

    public CreatedImageGroup getGroup() {
        return group;
    }

    public int getHeight() {
        return height;
    }

    public Long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getProjectFile() {
        return projectFile;
    }

    public int getWidth() {
        return width;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * Set by CreatedImageGroup.addImg to point back at the group holding this image.
     */
    public void setGroup(CreatedImageGroup groupImg) {
        this.group = groupImg;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setProjectFile(String projectFile) {
        this.projectFile = projectFile;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeLong(dateModified);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(fileSize);
        dest.writeString(projectFile);
    }
}

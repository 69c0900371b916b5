/*
 * Describes one stored picture: a row key, a media-store id, timestamps, a path held in data,
 * pixel size and file size. ImageDao fills and saves it, and Parcelable lets it pass between
 * Android components, but the parcel carries only the media-store id and the path.
 */
package image.text.addtext.textonphoto.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Image implements Parcelable {
    public static final Creator<Image> CREATOR = new Creator<Image>() {
        public Image createFromParcel(Parcel parcel) {
            return new Image(parcel);
        }

        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
    private String data;
    private long dateAdded;
    private long dateModified;
    private int fileSize;
    /**
     * Boxed so it can be null before the row is inserted; ImageDao treats a null id as having no
     * key.
     */
    private Long id;
    private int height;
    private long mediaStoreId;
    private int width;

    /**
     * No special objects such as file descriptors are written, so the content flags are zero.
     */
    public int describeContents() {
        return 0;
    }

    public Image() {
    }

    public Image(Long id, long mediaStoreId, long dateModified, long dateAdded, String data, int width, int height, int fileSize) {
        this.id = id;
        this.mediaStoreId = mediaStoreId;
        this.dateModified = dateModified;
        this.dateAdded = dateAdded;
        this.data = data;
        this.width = width;
        this.height = height;
        this.fileSize = fileSize;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getMediaStoreId() {
        return this.mediaStoreId;
    }

    public void setMediaStoreId(long mediaStoreId) {
        this.mediaStoreId = mediaStoreId;
    }

    public long getDateModified() {
        return this.dateModified;
    }

    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }

    public long getDateAdded() {
        return this.dateAdded;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public String getData() {
        return this.data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getFileSize() {
        return this.fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * Must read in the same order writeToParcel writes: the long first, then the string. Every
     * other field keeps its default, so id comes back null and width, height, both dates and file
     * size come back zero.
     */
    public Image(Parcel parcel) {
        this.mediaStoreId = parcel.readLong();
        this.data = parcel.readString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.mediaStoreId);
        parcel.writeString(this.data);
    }
}

/*
 * Holds one background choice: a custom image named by a file path, or a built-in one named by an
 * index, with the flag saying which applies.
 */
package image.text.addtext.textonphoto.model;

import java.io.Serializable;

public class HomeBg implements Serializable {
    private boolean isCustom;
    private String customPath;
    private int rsIndex;

    public HomeBg(boolean isCustom, String customPath, int rsIndex) {
        this.isCustom = isCustom;
        this.customPath = customPath;
        this.rsIndex = rsIndex;
    }

    public void setCustom(boolean custom) {
        this.isCustom = custom;
    }

    public void setCustomPath(String customPath) {
        this.customPath = customPath;
    }

    public void setRsIndex(int rsIndex) {
        this.rsIndex = rsIndex;
    }

    public boolean isCustom() {
        return this.isCustom;
    }

    public String getCustomPath() {
        return this.customPath;
    }

    public int getRsIndex() {
        return this.rsIndex;
    }

    /**
     * The argument's kind decides the test: if it is custom, both must be custom with equal
     * non-null paths and indexes are ignored; otherwise both must be built-in with equal indexes
     * and paths are ignored. So two built-ins with index 3 match, and a null path on this object
     * never matches.
     */
    public boolean equals(Object obj) {
        boolean equal = false;
        if (obj == null) {
            return false;
        }
        if (obj instanceof HomeBg) {
            HomeBg homeBg = (HomeBg) obj;
            if (homeBg.isCustom) {
                if (this.isCustom && this.customPath != null && this.customPath.equals(homeBg.customPath)) {
                    equal = true;
                }
            } else if (!this.isCustom && this.rsIndex == homeBg.rsIndex) {
                equal = true;
            }
        }
        return equal;
    }
}

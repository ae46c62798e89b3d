/*
 * Two-string holder; nothing here enforces that key is "0" only for the placeholder, or that value
 * names an existing image.
 */
package com.prirerix.sabarkantha.model;

/**
 * One banner for ImagePagerAdapter: key is the banner id ("0" for the placeholder), value its
 * image name.
 */
public class KeyValuePair {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

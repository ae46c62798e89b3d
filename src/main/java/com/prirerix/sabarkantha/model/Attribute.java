package com.prirerix.sabarkantha.model;

/**
 * One birthday or anniversary entry for OccasionAdapter: type holds the full name, id the
 * country code, name the mobile, and value "bday" or "aniv".
 */
public class Attribute {
    private String type;
    private String id;
    private String name;
    private String value;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

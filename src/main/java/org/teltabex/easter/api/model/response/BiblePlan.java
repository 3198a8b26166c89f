/*
 * Holds one plan entry as it is received. The class is Serializable with a fixed serialVersionUID,
 * so the whole entry can be written out and read back. thumbnail, createTime and unit can be set
 * but have no getters here, while num is a public field read and written directly.
 */
package org.teltabex.easter.api.model.response;

import java.io.Serializable;

/**
 * A reading plan as the plan list describes it. Its days are not included: src is the address of
 * a JSON file holding them ({"items": [...]}).
 */
public class BiblePlan implements Serializable {
    /**
     * A fixed UID keeps previously serialized entries readable after compatible changes such as an
     * added field.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private String banner;
    private String thumbnail;
    private String description;
    private String src;
    private long createTime;
    /**
     * 1 day, 2 week.
     */
    private int unit;
    /**
     * Number of days (or weeks) of the plan.
     */
    public int num;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    @Override
    public String toString() {
        // Prints only the fields that identify the plan and the source of its days, leaving out
        // the text and image fields.
        return "BiblePlan{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", src='" + src + '\'' +
                ", num=" + num +
                '}';
    }
}

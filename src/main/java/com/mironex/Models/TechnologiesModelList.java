/*
 * Plain holder for a technology's id, name and icon as strings. MainActivity fills all three from
 * the response, and TechnologiesListHolder reads the id and name on a tap.
 */
package com.mironex.Models;

/**
 * One technology of the technologies.php answer.
 */
public class TechnologiesModelList {
    private String technology_id;
    private String technology_name;
    private String technology_icon;

    public String getTechnology_id() {
        return technology_id;
    }

    public void setTechnology_id(String technology_id) {
        this.technology_id = technology_id;
    }

    public String getTechnology_name() {
        return technology_name;
    }

    public void setTechnology_name(String technology_name) {
        this.technology_name = technology_name;
    }

    public String getTechnology_icon() {
        return technology_icon;
    }

    public void setTechnology_icon(String technology_icon) {
        this.technology_icon = technology_icon;
    }
}

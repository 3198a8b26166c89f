/*
 * A serializable plain bean holding one day's set of texts, keyed by a Long id and a date string.
 * Each of the nine text fields (mass, med, comp, let, lod, thought, ordo, ves, saint) is a String
 * with a matching getter and setter. The bean has no logic of its own, so callers decide how the
 * fields are filled and read.
 */
package org.teltabex.app.model;

import java.io.Serializable;

public class DayAllContent implements Serializable {

    /**
     * A boxed Long, so it stays null after the no-argument constructor until it is set.
     */
    private Long id;
    private String date;
    private String mass;
    private String med;
    private String comp;
    private String let;
    private String lod;
    private String thought;
    private String ordo;
    private String ves;
    private String saint;

    /**
     * Leaves every field null; fields are filled later through the setters.
     */
    public DayAllContent() {
    }

    /**
     * Sets only the id; every text field stays null.
     */
    public DayAllContent(Long id) {
        this.id = id;
    }

    /**
     * Assigns all eleven fields in declaration order. Arguments must follow that order, because
     * every text parameter is a String and a swap would still compile.
     */
    public DayAllContent(Long id, String date, String mass, String med, String comp, String let, String lod, String thought, String ordo, String ves, String saint) {
        this.id = id;
        this.date = date;
        this.mass = mass;
        this.med = med;
        this.comp = comp;
        this.let = let;
        this.lod = lod;
        this.thought = thought;
        this.ordo = ordo;
        this.ves = ves;
        this.saint = saint;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMass() {
        return mass;
    }

    public void setMass(String mass) {
        this.mass = mass;
    }

    public String getMed() {
        return med;
    }

    public void setMed(String med) {
        this.med = med;
    }

    public String getComp() {
        return comp;
    }

    public void setComp(String comp) {
        this.comp = comp;
    }

    public String getLet() {
        return let;
    }

    public void setLet(String let) {
        this.let = let;
    }

    public String getLod() {
        return lod;
    }

    public void setLod(String lod) {
        this.lod = lod;
    }

    public String getThought() {
        return thought;
    }

    public void setThought(String thought) {
        this.thought = thought;
    }

    public String getOrdo() {
        return ordo;
    }

    public void setOrdo(String ordo) {
        this.ordo = ordo;
    }

    public String getVes() {
        return ves;
    }

    public void setVes(String ves) {
        this.ves = ves;
    }

    public String getSaint() {
        return saint;
    }

    public void setSaint(String saint) {
        this.saint = saint;
    }

}

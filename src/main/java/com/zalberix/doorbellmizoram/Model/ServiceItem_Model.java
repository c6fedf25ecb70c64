/*
 * The Realtime Database mapper fills this holder for one service of a category, using the
 * no-argument constructor and the matching get/set pairs, so each field name is also its key.
 * Every field is a string, and any key missing from the node leaves its field null.
 */
package com.zalberix.doorbellmizoram.Model;

/**
 * One service of a category, read from the Realtime Database under ServiceItems/<category>.
 */
public class ServiceItem_Model {
    private String name;
    /**
     * Rate is kept as text and is never computed on here.
     */
    private String rate;
    private String image;
    private String description;
    private String availability;
    private String duration;

    /**
     * Leaves every field null until setters run; reflection-based mappers need this constructor.
     */
    public ServiceItem_Model() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAvailability() {
        return availability;
    }

    public void setAvailability(String availability) {
        this.availability = availability;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}

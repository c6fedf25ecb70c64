/*
 * Holds one recommended service for the Realtime Database mapper, which builds it with the
 * no-argument constructor and fills it through the get/set pairs. Each property name is both a
 * database key and, one for one, the intent extra key that RecomendedDetails reads.
 */
package com.zalberix.doorbellmizoram.Model;

/**
 * One recommended service, read from the Realtime Database node RecommendedService.
 */
public class RecommendedModel {
    /**
     * Filled from the key recommendedtitle; a node without that key leaves it null.
     */
    private String recommendedtitle;
    /**
     * The second title line, shown in its own text view by RecomendedDetails.
     */
    private String recommendedtitle2;
    private String duration;
    private String availability;
    /**
     * Stored as text, so the rate is shown exactly as stored; nothing here parses it into a
     * number.
     */
    private String rate;
    private String description;
    /**
     * The image location, which RecomendedDetails hands to Picasso.
     */
    private String image;

    /**
     * Leaves every field null until setters run; reflection-based mappers need this constructor.
     */
    public RecommendedModel() {
    }

    public String getRecommendedtitle() {
        return recommendedtitle;
    }

    public void setRecommendedtitle(String recommendedtitle) {
        this.recommendedtitle = recommendedtitle;
    }

    public String getRecommendedtitle2() {
        return recommendedtitle2;
    }

    public void setRecommendedtitle2(String recommendedtitle2) {
        this.recommendedtitle2 = recommendedtitle2;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getAvailability() {
        return availability;
    }

    public void setAvailability(String availability) {
        this.availability = availability;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}

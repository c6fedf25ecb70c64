package com.zalberix.doorbellmizoram.Model;

/**
 * One banner page of the home screen, read from the Firestore collection BannerSlider.
 */
public class BannerSlider {
    private String name;
    private String image;

    /**
     * Leaves every field null until setters run; reflection-based mappers need this constructor.
     */
    public BannerSlider() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}

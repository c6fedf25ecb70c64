/*
 * Firestore's toObject fills this class in ServicesAndRatesFragment, using the no-argument
 * constructor and the get/set pairs, so each property name is a document key. A page can carry up
 * to seven images: image, plus image_one through image_six. Any image a document lacks stays null,
 * so code reading a page has to cope with fewer pictures.
 */
package com.zalberix.doorbellmizoram.Model;

/**
 * One page of services and rates, read from the Firestore collection ServiceAndRates.
 */
public class ServiceAndRates {
    private String name;
    private String description;
    private String image;
    /**
     * The getter getSeemore maps to the key seemore, so the document has to spell it all in lower
     * case.
     */
    private String seemore;
    /**
     * The underscore is part of the key: the mapper derives image_one from getImage_one.
     */
    private String image_one;
    private String image_two;
    private String image_three;
    private String image_four;
    private String image_five;
    /**
     * Only six numbered images exist; keys past these have no field here and the mapper does not
     * keep them.
     */
    private String image_six;

    /**
     * Leaves every field null until setters run; reflection-based mappers need this constructor.
     */
    public ServiceAndRates() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getSeemore() {
        return seemore;
    }

    public void setSeemore(String seemore) {
        this.seemore = seemore;
    }

    public String getImage_one() {
        return image_one;
    }

    public void setImage_one(String image_one) {
        this.image_one = image_one;
    }

    public String getImage_two() {
        return image_two;
    }

    public void setImage_two(String image_two) {
        this.image_two = image_two;
    }

    public String getImage_three() {
        return image_three;
    }

    public void setImage_three(String image_three) {
        this.image_three = image_three;
    }

    public String getImage_four() {
        return image_four;
    }

    public void setImage_four(String image_four) {
        this.image_four = image_four;
    }

    public String getImage_five() {
        return image_five;
    }

    public void setImage_five(String image_five) {
        this.image_five = image_five;
    }

    public String getImage_six() {
        return image_six;
    }

    public void setImage_six(String image_six) {
        this.image_six = image_six;
    }
}

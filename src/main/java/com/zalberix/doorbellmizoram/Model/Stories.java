package com.zalberix.doorbellmizoram.Model;

/**
 * One story of the home screen's story row, read from the Realtime Database node Stories.
 */
public class Stories {
    private String title;
    private String desc;
    private String image;
    private String image_two;
    private String image_three;
    private String image_four;

    /**
     * Leaves every field null until setters run; reflection-based mappers need this constructor.
     */
    public Stories() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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
}

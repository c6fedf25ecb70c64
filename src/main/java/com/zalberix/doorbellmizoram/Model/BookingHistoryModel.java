package com.zalberix.doorbellmizoram.Model;

import com.google.firebase.firestore.PropertyName;

/**
 * One booking of the current user, read from the Firestore collection AllBookings/<name+uid>/book.
 */
public class BookingHistoryModel {
    private String date;
    private String service;
    private String keypoint;

    /**
     * Leaves every field null until setters run; reflection-based mappers need this constructor.
     */
    public BookingHistoryModel() {
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    // Service_DetailsFull stores the free text under "chah duh".
    @PropertyName("chah duh")
    public String getKeypoint() {
        return keypoint;
    }

    @PropertyName("chah duh")
    public void setKeypoint(String keypoint) {
        this.keypoint = keypoint;
    }
}

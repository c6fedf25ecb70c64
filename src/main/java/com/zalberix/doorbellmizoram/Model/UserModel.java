/*
 * MainActivity loads this profile with snapshot.getValue and keeps it in Common.currentUser. The
 * mapper uses the no-argument constructor and the get/set pairs, so each field name has to equal
 * its key under the user's node. A missing key leaves that field null.
 */
package com.zalberix.doorbellmizoram.Model;

/**
 * A signed-in customer's profile, read from the Realtime Database under Users/<uid>.
 */
public class UserModel {
    private String name;
    /**
     * A stored copy of the uid: MainActivity finds the node by the signed-in user's uid, and
     * nothing here checks that this field matches it.
     */
    private String uid;
    private String phone;
    private String address;
    private String landmark;
    /**
     * The key is houseno in lower case, derived from getHouseno.
     */
    private String houseno;
    private String district;

    /**
     * Leaves every field null until setters run; reflection-based mappers need this constructor.
     */
    public UserModel() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getHouseno() {
        return houseno;
    }

    public void setHouseno(String houseno) {
        this.houseno = houseno;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}

/*
 * Holds three order strings (category, date and product name) without validating or converting
 * them, so the date stays as text. An instance is either built whole through the three-argument
 * constructor or created empty and filled through setters.
 */
package com.zalberix.doorbellmizoram.Model;

public class OrderModel {
     private String ordertype_cat;
     private String ordertype_date;
     private String ordertype_productname;

    /**
     * Leaves every field null until a setter runs, so each getter can return null.
     */
    public OrderModel() {
    }

    public OrderModel(String ordertype_cat, String ordertype_date, String ordertype_productname) {
        this.ordertype_cat = ordertype_cat;
        this.ordertype_date = ordertype_date;
        this.ordertype_productname = ordertype_productname;
    }

    public String getOrdertype_cat() {
        return ordertype_cat;
    }

    public void setOrdertype_cat(String ordertype_cat) {
        this.ordertype_cat = ordertype_cat;
    }

    public String getOrdertype_date() {
        return ordertype_date;
    }

    public void setOrdertype_date(String ordertype_date) {
        this.ordertype_date = ordertype_date;
    }

    public String getOrdertype_productname() {
        return ordertype_productname;
    }

    public void setOrdertype_productname(String ordertype_productname) {
        this.ordertype_productname = ordertype_productname;
    }
}

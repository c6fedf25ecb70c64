/*
 * Carries a service category's name and its serviceCategory_imaage string, either built whole
 * through the two-argument constructor or created empty and filled through setters.
 */
package com.zalberix.doorbellmizoram.Model;

public class ServiceCategory_Model {
    /**
     * These fields have no access modifier, so any class in this package can read or change them
     * without going through the accessors.
     */
    String serviceCategory_name;
    String serviceCategory_imaage;

    public ServiceCategory_Model() {
    }

    public ServiceCategory_Model(String serviceCategory_name, String serviceCategory_imaage) {
        this.serviceCategory_name = serviceCategory_name;
        this.serviceCategory_imaage = serviceCategory_imaage;
    }

    public String getServiceCategory_name() {
        return serviceCategory_name;
    }

    public void setServiceCategory_name(String serviceCategory_name) {
        this.serviceCategory_name = serviceCategory_name;
    }
    public String getServiceCategory_imaage() {
        return serviceCategory_imaage;
    }

    public void setServiceCategory_imaage(String serviceCategory_imaage) {
        this.serviceCategory_imaage = serviceCategory_imaage;
    }
}

/*
 * Serializable agency profile with a certification state string. The four is-methods compare state
 * with fixed values, so a null or unknown state makes all four return false.
 */
package com.solvarex.captain.model.entity;

import java.io.Serializable;

/**
 * An agency profile. state is NOT (not certified), NEW (in review), PASS or UNPASS.
 */
public class Agency implements Serializable {

    /**
     * There is no setter, so code here never changes the id after the object is built.
     */
    private String agencyId;
    private String fullName;
    private String shortName;
    private String address;
    private String contactorName;
    private String contactorMobile;
    private String contactorTel;
    private String contactorEmail;
    private String licenceCertId;
    private String taxCertId;
    private String qualifiCertId;
    private String description;
    /**
     * Boxed so that an absent value can be null, while setPercent takes an int. getPercent can
     * therefore return null, and unboxing it without a check throws.
     */
    private Integer percent;
    /**
     * Expected to be NOT, NEW, PASS or UNPASS. Any other value is kept but matches none of the
     * is-methods.
     */
    private String state;

    /**
     * The literal comes first in equals, so a null state gives false instead of throwing.
     */
    public boolean isPass() {
        return "PASS".equals(state);
    }

    public boolean isNew() {
        return "NEW".equals(state);
    }

    public boolean isUnPass() {
        return "UNPASS".equals(state);
    }

    public boolean isNotRegister() {
        return "NOT".equals(state);
    }

    public String getAgencyId() {
        return agencyId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContactorName() {
        return contactorName;
    }

    public void setContactorName(String contactorName) {
        this.contactorName = contactorName;
    }

    public String getContactorMobile() {
        return contactorMobile;
    }

    public void setContactorMobile(String contactorMobile) {
        this.contactorMobile = contactorMobile;
    }

    public String getContactorTel() {
        return contactorTel;
    }

    public void setContactorTel(String contactorTel) {
        this.contactorTel = contactorTel;
    }

    public String getContactorEmail() {
        return contactorEmail;
    }

    public void setContactorEmail(String contactorEmail) {
        this.contactorEmail = contactorEmail;
    }

    public String getLicenceCertId() {
        return licenceCertId;
    }

    public void setLicenceCertId(String licenceCertId) {
        this.licenceCertId = licenceCertId;
    }

    public String getTaxCertId() {
        return taxCertId;
    }

    public void setTaxCertId(String taxCertId) {
        this.taxCertId = taxCertId;
    }

    public String getQualifiCertId() {
        return qualifiCertId;
    }

    public void setQualifiCertId(String qualifiCertId) {
        this.qualifiCertId = qualifiCertId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getPercent() {
        return percent;
    }

    /**
     * Autoboxes the int, so this setter cannot put percent back to null.
     */
    public void setPercent(int percent) {
        this.percent = percent;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}

/*
 * Holds the province, city and district confirmed in AreaPickerDialog, together with the picker
 * that created it.
 */
package com.pridelix.broadband.view;

public class SelectedArea {
    private String province;
    private String city;
    private String district;
    /**
     * Has no setter in this class, so toString prints null for it; e.g. P, C and D give
     * "P-C-D-null".
     */
    private String detail;

    AreaPickerDialog owner;

    public SelectedArea(AreaPickerDialog owner) {
        this.owner = owner;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    @Override
    public String toString() {
        return province + "-" + city + "-" + district + "-" + detail;
    }
}

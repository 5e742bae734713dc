package com.sylebex.siparisapp.Model;

import java.util.List;

/**
 * A city and its branches, built by the branch list (not parsed by Gson).
 */
public class City {
    private String city;
    private List<BranchItem> branches;

    public City() {
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public List<BranchItem> getBranches() {
        return branches;
    }

    public void setBranches(List<BranchItem> branches) {
        this.branches = branches;
    }
}

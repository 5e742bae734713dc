/*
 * Models one product parsed from JSON with Gson. Identifiers and ordering numbers are Integer,
 * display text such as name, slogan, tags and details is String, price is a Double, and there are
 * nested lists of OptionsItem and ComboGroupsItem objects. @SerializedName fixes each field's JSON
 * key, which lets a Java field name differ from its key, as isExhibition and priceDescription do.
 * Apart from the two accessor pairs on isExhibition, every method is a direct getter or setter
 * over a single field.
 */
package com.sylebex.siparisapp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductItem {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("category")
    private Integer category;
    @Expose
    @SerializedName("type")
    private Integer type;
    @Expose
    @SerializedName("row")
    private Integer row;
    @Expose
    @SerializedName("frow")
    private Integer frow;
    @Expose
    @SerializedName("favorite")
    private Boolean favorite;
    @Expose
    @SerializedName("is_exhibition")
    private Boolean isExhibition;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("slogan")
    private String slogan;
    @Expose
    @SerializedName("tags")
    private String tags;
    @Expose
    @SerializedName("thumb")
    private String thumb;
    @Expose
    @SerializedName("price")
    private Double price;
    /**
     * Read from "price_description"; like price, it is null when the JSON omits it, and the two
     * are stored independently with no check that they agree.
     */
    @Expose
    @SerializedName("price_description")
    private String priceDescription;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("first_opt")
    private Integer first_opt;
    @Expose
    @SerializedName("details")
    private String details;
    @Expose
    @SerializedName("custom_slogan")
    private String custom_slogan;
    @Expose
    @SerializedName("robotpos")
    private String robotpos;
    /**
     * min_gr and max_gr are stored as given: nothing here keeps min_gr at or below max_gr, and
     * either one may be null.
     */
    @Expose
    @SerializedName("min_gr")
    private Integer min_gr;
    @Expose
    @SerializedName("max_gr")
    private Integer max_gr;
    @Expose
    @SerializedName("grx")
    private Integer grx;
    @Expose
    @SerializedName("image")
    private String image;
    /**
     * Gson builds this list and the combo_groups list below from JSON arrays, using the element
     * types' own annotations; an absent key leaves null, while an empty JSON array gives an empty
     * list.
     */
    @Expose
    @SerializedName("options")
    private List<OptionsItem> options;
    @Expose
    @SerializedName("combo_groups")
    private List<ComboGroupsItem> combo_groups;


    /**
     * No args constructor for use in serialization
     *
     */
    public ProductItem() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getRow() {
        return row;
    }

    public void setRow(Integer row) {
        this.row = row;
    }

    public Integer getFrow() {
        return frow;
    }

    public void setFrow(Integer frow) {
        this.frow = frow;
    }

    public Boolean getFavorite() {
        return favorite;
    }

    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    /**
     * This pair and getExhibition/setExhibition further down read and write the same isExhibition
     * field, so a value set through either pair is seen by both getters.
     */
    public Boolean getIsExhibition() {
        return isExhibition;
    }

    public void setIsExhibition(Boolean isExhibition) {
        this.isExhibition = isExhibition;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * Boxed Double, so a product parsed without "price" yields null here, and arithmetic that
     * unboxes it then throws NullPointerException.
     */
    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getPriceDescription() {
        return priceDescription;
    }

    public void setPriceDescription(String priceDescription) {
        this.priceDescription = priceDescription;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Second accessor pair over isExhibition; getExhibition() returns exactly what
     * getIsExhibition() returns.
     */
    public Boolean getExhibition() {
        return isExhibition;
    }

    public void setExhibition(Boolean exhibition) {
        this.isExhibition = exhibition;
    }

    public Integer getFirst_opt() {
        return first_opt;
    }

    public void setFirst_opt(Integer first_opt) {
        this.first_opt = first_opt;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getCustom_slogan() {
        return custom_slogan;
    }

    public void setCustom_slogan(String custom_slogan) {
        this.custom_slogan = custom_slogan;
    }

    public String getRobotpos() {
        return robotpos;
    }

    public void setRobotpos(String robotpos) {
        this.robotpos = robotpos;
    }

    public Integer getMin_gr() {
        return min_gr;
    }

    public void setMin_gr(Integer min_gr) {
        this.min_gr = min_gr;
    }

    public Integer getMax_gr() {
        return max_gr;
    }

    public void setMax_gr(Integer max_gr) {
        this.max_gr = max_gr;
    }

    public Integer getGrx() {
        return grx;
    }

    public void setGrx(Integer grx) {
        this.grx = grx;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<OptionsItem> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsItem> options) {
        this.options = options;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it alter this
     * product's data.
     */
    public List<ComboGroupsItem> getCombo_groups() {
        return combo_groups;
    }

    public void setCombo_groups(List<ComboGroupsItem> combo_groups) {
        this.combo_groups = combo_groups;
    }

}

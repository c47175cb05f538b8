/*
 * Holds one jewelry listing as a mutable, serializable bean: plain fields read and written through
 * getters and setters, with nested Seller, MediaLink, Diamond and Gem types carrying the seller,
 * media and stone details. Nothing here validates, copies or derives a value. Every accessor
 * stores or returns the reference as given, so a list or map passed to a setter stays shared with
 * the caller. isFavorite() alone differs, turning null into false. Favorite, deleted and visible
 * each have both a get and an is accessor reading the same field. Stone is an empty common base
 * through which Diamond and Gem become serializable.
 */
package jewelry;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding, removing
 * or retyping a field changes it and makes older serialized listings fail to read back.
 * Serializing also needs the runtime list and map objects and all their contents to be
 * serializable, or writeObject throws NotSerializableException.
 */
public class Jewelry implements Serializable {

    private String currency;
    /**
     * Null until assigned. As a Long it should be compared with equals, since == between two boxed
     * values is reliable only inside the cached range -128 to 127.
     */
    private Long id;
    /**
     * Stored apart from seller, which has its own sellerId. Nothing here keeps the two in step, so
     * setting one leaves the other unchanged.
     */
    private String sellerId;
    private Seller seller;
    private String jewelryType;
    private String jewelryStyle;
    private String stockNumber;
    private String designer;
    private String brand;
    private String jewelryCollection;
    private String itemTitle;
    private String description;
    private String country;
    private Double price;
    private Double weight;
    private Double size;
    private String certificate;
    private String manufactureDate;
    private String jewelryState;
    private String jewelryCondition;
    private Double width;
    private Double length;
    private String lab;
    private String jewelryFeatures;
    private String freeSearchString;
    /**
     * Nullable. isFavorite() reads it as false when null, while getFavorite() returns the raw
     * value.
     */
    private Boolean isFavorite;
    private Boolean isDeleted;
    private String previewUrl;
    /**
     * Held by reference, as is diamonds below: the getter hands out this same list, so adding to
     * the returned list changes this listing.
     */
    private List<Gem> gems;
    private Double msrp;
    private List<Diamond> diamonds;
    /**
     * Independent of setParentStockNumber. No code here checks one against the other.
     */
    private Boolean isSet;
    private String setParentStockNumber;
    private String tags;
    /**
     * Stored on its own and not derived from quantity; changing either leaves the other as it was.
     */
    private Boolean outOfStock;
    private Integer quantity;
    private Boolean isVisible;
    private String avialability;
    private Boolean avaibleForMemo;
    private List<MediaLink> mediaLinks;
    private Integer minimumOrderQuantity;
    /**
     * Element type is unconstrained, so any object can be added. For serialization each element
     * must itself be serializable.
     */
    private List<Object> materials;
    /**
     * Two-level lookup: an outer key picks an inner map, and an inner key picks one MediaLink.
     * Either level can return null for a missing key, and the whole field is null until set.
     */
    private Map<String, Map<String, MediaLink>> imageGroups;

    public String getAvialability() {
        return avialability;
    }

    public String getBrand() {
        return brand;
    }

    public String getCertificate() {
        return certificate;
    }

    public String getCountry() {
        return country;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Reads the same field as isDeleted(); both return null when nothing was set.
     */
    public Boolean getDeleted() {
        return isDeleted;
    }

    public String getDescription() {
        return description;
    }

    public String getDesigner() {
        return designer;
    }

    /**
     * Returns the stored list itself, not a copy, or null if never set.
     */
    public List<Diamond> getDiamonds() {
        return diamonds;
    }

    /**
     * Raw value, which can be null, unlike isFavorite(), which maps null to false.
     */
    public Boolean getFavorite() {
        return isFavorite;
    }

    public String getFreeSearchString() {
        return freeSearchString;
    }

    public List<Gem> getGems() {
        return gems;
    }

    public Long getId() {
        return id;
    }

    public Map<String, Map<String, MediaLink>> getImageGroups() {
        return imageGroups;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getJewelryCollection() {
        return jewelryCollection;
    }

    public String getJewelryCondition() {
        return jewelryCondition;
    }

    public String getJewelryFeatures() {
        return jewelryFeatures;
    }

    public String getJewelryState() {
        return jewelryState;
    }

    public String getJewelryStyle() {
        return jewelryStyle;
    }

    public String getJewelryType() {
        return jewelryType;
    }

    public String getLab() {
        return lab;
    }

    public Double getLength() {
        return length;
    }

    public String getManufactureDate() {
        return manufactureDate;
    }

    public List<Object> getMaterials() {
        return materials;
    }

    public List<MediaLink> getMediaLinks() {
        return mediaLinks;
    }

    public Integer getMinimumOrderQuantity() {
        return minimumOrderQuantity;
    }

    public Double getMsrp() {
        return msrp;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public Double getPrice() {
        return price;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public Seller getSeller() {
        return seller;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getSetParentStockNumber() {
        return setParentStockNumber;
    }

    public Double getSize() {
        return size;
    }

    public String getStockNumber() {
        return stockNumber;
    }

    public String getTags() {
        return tags;
    }

    /**
     * Same field and result as isVisible().
     */
    public Boolean getVisible() {
        return isVisible;
    }

    public Double getWeight() {
        return weight;
    }

    public Double getWidth() {
        return width;
    }

    /**
     * Returns the wrapper, which is null when unset; using it directly in an if unboxes it and
     * throws NullPointerException in that case.
     */
    public Boolean isAvaibleForMemo() {
        return avaibleForMemo;
    }

    /**
     * Duplicate of getDeleted(): both read isDeleted, so either name can be used.
     */
    public Boolean isDeleted() {
        return isDeleted;
    }

    /**
     * Never returns null. An unset field gives false, and otherwise the stored value is returned:
     * null becomes false, TRUE stays TRUE, FALSE stays FALSE.
     */
    public Boolean isFavorite() {
        return isFavorite != null ? isFavorite : false;
    }

    /**
     * Unlike isFavorite(), this passes null through, so an unset flag reaches the caller as null.
     */
    public Boolean isOutOfStock() {
        return outOfStock;
    }

    /**
     * Returns the field isSet as stored, null included.
     */
    public Boolean isSet() {
        return isSet;
    }

    public Boolean isVisible() {
        return isVisible;
    }

    public void setAvaibleForMemo(Boolean avaibleForMemo) {
        this.avaibleForMemo = avaibleForMemo;
    }

    public void setAvialability(String avialability) {
        this.avialability = avialability;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * The parameter name differs from the field, so the field is assigned without this;
     * getDeleted() and isDeleted() both see the new value.
     */
    public void setDeleted(Boolean deleted) {
        isDeleted = deleted;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDesigner(String designer) {
        this.designer = designer;
    }

    public void setDiamonds(List<Diamond> diamonds) {
        this.diamonds = diamonds;
    }

    /**
     * Storing null here makes getFavorite() return null while isFavorite() still returns false.
     */
    public void setFavorite(Boolean favorite) {
        isFavorite = favorite;
    }

    public void setFreeSearchString(String freeSearchString) {
        this.freeSearchString = freeSearchString;
    }

    public void setGems(List<Gem> gems) {
        this.gems = gems;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Keeps the caller's map and its inner maps by reference; later changes the caller makes to
     * them show through getImageGroups().
     */
    public void setImageGroups(Map<String, Map<String, MediaLink>> imageGroups) {
        this.imageGroups = imageGroups;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setJewelryCollection(String jewelryCollection) {
        this.jewelryCollection = jewelryCollection;
    }

    public void setJewelryCondition(String jewelryCondition) {
        this.jewelryCondition = jewelryCondition;
    }

    public void setJewelryFeatures(String jewelryFeatures) {
        this.jewelryFeatures = jewelryFeatures;
    }

    public void setJewelryState(String jewelryState) {
        this.jewelryState = jewelryState;
    }

    public void setJewelryStyle(String jewelryStyle) {
        this.jewelryStyle = jewelryStyle;
    }

    public void setJewelryType(String jewelryType) {
        this.jewelryType = jewelryType;
    }

    public void setLab(String lab) {
        this.lab = lab;
    }

    public void setLength(Double length) {
        this.length = length;
    }

    public void setManufactureDate(String manufactureDate) {
        this.manufactureDate = manufactureDate;
    }

    /**
     * Stores the list as given, with no check on element types.
     */
    public void setMaterials(List<Object> materials) {
        this.materials = materials;
    }

    public void setMediaLinks(List<MediaLink> mediaLinks) {
        this.mediaLinks = mediaLinks;
    }

    public void setMinimumOrderQuantity(Integer minimumOrderQuantity) {
        this.minimumOrderQuantity = minimumOrderQuantity;
    }

    public void setMsrp(Double msrp) {
        this.msrp = msrp;
    }

    public void setOutOfStock(Boolean outOfStock) {
        this.outOfStock = outOfStock;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setSeller(Seller seller) {
        this.seller = seller;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    /**
     * Writes the isSet field read by isSet().
     */
    public void setSet(Boolean set) {
        isSet = set;
    }

    public void setSetParentStockNumber(String setParentStockNumber) {
        this.setParentStockNumber = setParentStockNumber;
    }

    public void setSize(Double size) {
        this.size = size;
    }

    public void setStockNumber(String stockNumber) {
        this.stockNumber = stockNumber;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setVisible(Boolean visible) {
        isVisible = visible;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public void setWidth(Double width) {
        this.width = width;
    }

    /**
     * Carries its own country and sellerId, separate from the outer listing's fields of the same
     * names.
     */
    public static class Seller implements Serializable {

        private String city;
        private String companyName;
        private String country;
        private String name;
        private String sellerId;

        /**
         * Explicit no-argument constructor; every field starts null and is filled through setters.
         */
        public Seller() {
        }

        public String getCity() {
            return city;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCountry() {
            return country;
        }

        public String getName() {
            return name;
        }

        public String getSellerId() {
            return sellerId;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSellerId(String sellerId) {
            this.sellerId = sellerId;
        }
    }

    /**
     * One media entry of a listing. Instances appear both in the mediaLinks list and inside the
     * nested imageGroups maps.
     */
    public static class MediaLink implements Serializable {
        private String fileName;
        private Long id;
        private Boolean isUploaded;
        /**
         * Nullable Integer; comparing it as an int unboxes it and throws NullPointerException when
         * unset.
         */
        private Integer orderBy;
        private String type;
        private String url;

        public MediaLink() {
        }

        public String getFileName() {
            return fileName;
        }

        public Long getId() {
            return id;
        }

        public Integer getOrderBy() {
            return orderBy;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        /**
         * This accessor and setIsUploaded wrap the field isUploaded; the getter returns the
         * wrapper, so an unset value comes back as null.
         */
        public Boolean isIsUploaded() {
            return isUploaded;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setIsUploaded(Boolean uploaded) {
            isUploaded = uploaded;
        }

        public void setOrderBy(Integer orderBy) {
            this.orderBy = orderBy;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Empty common supertype of Diamond and Gem. Its Serializable declaration is what makes both
     * subclasses serializable.
     */
    public static class Stone implements Serializable{
    }

    /**
     * Keeps id and productId as Integer, whereas Gem uses Long for both; moving values between the
     * two types needs a conversion.
     */
    public static class Diamond extends Stone {

        private Double carat;
        private String certificate;
        private String clarity;
        private String colorScale;
        private String cut;
        private Double depth;
        private Double depthPct;
        private String finishPolish;
        private String finishSymmetry;
        private String florescenceColor;
        private String florescenceIntensity;
        private Double height;
        private Integer id;
        private String lab;
        private String mainColor;
        private Integer productId;
        private Integer quantity;
        private String secondaryColor;
        /**
         * Read and written through getSetting and setSetting, not through is-prefixed accessors.
         */
        private Boolean isSetting;
        private String shape;
        private Double tablePct;
        private String treatment;
        private Double width;

        /**
         * Explicit no-argument constructor; every field starts null.
         */
        public Diamond() {
        }

        public Double getCarat() {
            return carat;
        }

        public String getCertificate() {
            return certificate;
        }

        public String getClarity() {
            return clarity;
        }

        public String getColorScale() {
            return colorScale;
        }

        public String getCut() {
            return cut;
        }

        public Double getDepth() {
            return depth;
        }

        public Double getDepthPct() {
            return depthPct;
        }

        public String getFinishPolish() {
            return finishPolish;
        }

        public String getFinishSymmetry() {
            return finishSymmetry;
        }

        public String getFlorescenceColor() {
            return florescenceColor;
        }

        public String getFlorescenceIntensity() {
            return florescenceIntensity;
        }

        public Double getHeight() {
            return height;
        }

        public Integer getId() {
            return id;
        }

        public String getLab() {
            return lab;
        }

        public String getMainColor() {
            return mainColor;
        }

        public Integer getProductId() {
            return productId;
        }

        public Integer getQuantity() {
            return quantity;
        }

        public String getSecondaryColor() {
            return secondaryColor;
        }

        public Boolean getSetting() {
            return isSetting;
        }

        public String getShape() {
            return shape;
        }

        public Double getTablePct() {
            return tablePct;
        }

        public String getTreatment() {
            return treatment;
        }

        public Double getWidth() {
            return width;
        }

        public void setCarat(Double carat) {
            this.carat = carat;
        }

        public void setCertificate(String certificate) {
            this.certificate = certificate;
        }

        public void setClarity(String clarity) {
            this.clarity = clarity;
        }

        public void setColorScale(String colorScale) {
            this.colorScale = colorScale;
        }

        public void setCut(String cut) {
            this.cut = cut;
        }

        public void setDepth(Double depth) {
            this.depth = depth;
        }

        public void setDepthPct(Double depthPct) {
            this.depthPct = depthPct;
        }

        public void setFinishPolish(String finishPolish) {
            this.finishPolish = finishPolish;
        }

        public void setFinishSymmetry(String finishSymmetry) {
            this.finishSymmetry = finishSymmetry;
        }

        public void setFlorescenceColor(String florescenceColor) {
            this.florescenceColor = florescenceColor;
        }

        public void setFlorescenceIntensity(String florescenceIntensity) {
            this.florescenceIntensity = florescenceIntensity;
        }

        public void setHeight(Double height) {
            this.height = height;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setLab(String lab) {
            this.lab = lab;
        }

        public void setMainColor(String mainColor) {
            this.mainColor = mainColor;
        }

        public void setProductId(Integer productId) {
            this.productId = productId;
        }

        public void setQuantity(Integer quantity) {
            this.quantity = quantity;
        }

        public void setSecondaryColor(String secondaryColor) {
            this.secondaryColor = secondaryColor;
        }

        public void setSetting(Boolean setting) {
            isSetting = setting;
        }

        public void setShape(String shape) {
            this.shape = shape;
        }

        public void setTablePct(Double tablePct) {
            this.tablePct = tablePct;
        }

        public void setTreatment(String treatment) {
            this.treatment = treatment;
        }

        public void setWidth(Double width) {
            this.width = width;
        }
    }

    /**
     * Shares most property names with Diamond but has a single color field and a type field in
     * place of Diamond's color and finish details.
     */
    public static class Gem extends Stone {

        private Double carat;
        private String certificate;
        private String color;
        private String cut;
        private Double depth;
        private Double height;
        private Long id;
        private Boolean isSetting;
        private String lab;
        private Long productId;
        private Integer quantity;
        private String shape;
        private String type;
        private Double width;

        public Gem() {
        }

        public Double getCarat() {
            return carat;
        }

        public String getCertificate() {
            return certificate;
        }

        public String getColor() {
            return color;
        }

        public String getCut() {
            return cut;
        }

        public Double getDepth() {
            return depth;
        }

        public Double getHeight() {
            return height;
        }

        public Long getId() {
            return id;
        }

        public String getLab() {
            return lab;
        }

        public Long getProductId() {
            return productId;
        }

        public Integer getQuantity() {
            return quantity;
        }

        public String getShape() {
            return shape;
        }

        public String getType() {
            return type;
        }

        public Double getWidth() {
            return width;
        }

        /**
         * Gem names this pair isIsSetting/setIsSetting, while Diamond uses getSetting/setSetting,
         * so code reading the flag from both types needs different calls.
         */
        public Boolean isIsSetting() {
            return isSetting;
        }

        public void setCarat(Double carat) {
            this.carat = carat;
        }

        public void setCertificate(String certificate) {
            this.certificate = certificate;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setCut(String cut) {
            this.cut = cut;
        }

        public void setDepth(Double depth) {
            this.depth = depth;
        }

        public void setHeight(Double height) {
            this.height = height;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setIsSetting(Boolean setting) {
            isSetting = setting;
        }

        public void setLab(String lab) {
            this.lab = lab;
        }

        public void setProductId(Long productId) {
            this.productId = productId;
        }

        public void setQuantity(Integer quantity) {
            this.quantity = quantity;
        }

        public void setShape(String shape) {
            this.shape = shape;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setWidth(Double width) {
            this.width = width;
        }
    }
}

/*
 * Holds one node of a category tree. A node's childCates list holds further CategoryBean nodes, so
 * a whole hierarchy can be built from this one type, and implementing Serializable lets it be
 * written with Java serialization. The methods only store or return a field. Nothing keeps
 * parentCode, fId, level, isLeaf and childCates consistent with one another, so whoever builds the
 * tree must set them in agreement.
 */
package net.wellarex.app.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing a node also serializes every node reachable through childCates, so the list
 * implementation and its elements must be serializable too. A deep tree is written recursively.
 */
public class CategoryBean implements Serializable {
    private String appIcon;
    private int sort;
    /**
     * isLeaf and isShow are strings rather than booleans, so their flag values are whatever text
     * the source supplies, and null when unset.
     */
    private String isLeaf;
    private String appAdUrl;
    private String appAdImg;
    private String parentCode;
    private String cateCode;
    private int cateId;
    private String isShow;
    private String cateName;
    private String urlDomain;
    /**
     * isCheck is a primitive boolean that is false by default. Its getter is named isCheck() and
     * its setter setIsCheck.
     */
    private boolean isCheck;
    /**
     * childCates is null until set, not an empty list, so code walking the tree must treat null as
     * having no children. The setter keeps the passed list itself, so later edits to that list
     * show up in this node.
     */
    private List<CategoryBean> childCates;
    private String cateNameAbb;
    /**
     * display, ischildNode and recommend are boxed Booleans and level is a boxed Integer, so each
     * may be null when unset.
     */
    private Boolean display;
    private Boolean ischildNode ;
    private String className;
    private String id;
    private String fId;
    private Integer level;
    private Boolean recommend;

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public void setSort(int sort) {

        this.sort = sort;
    }

    public void setIsLeaf(String isLeaf) {
        this.isLeaf = isLeaf;
    }

    public void setAppAdUrl(String appAdUrl) {
        this.appAdUrl = appAdUrl;
    }

    public void setAppAdImg(String appAdImg) {
        this.appAdImg = appAdImg;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setCateCode(String cateCode) {
        this.cateCode = cateCode;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public int getSort() {
        return sort;
    }

    public String getIsLeaf() {
        return isLeaf;
    }

    public String getAppAdUrl() {
        return appAdUrl;
    }

    public String getAppAdImg() {
        return appAdImg;
    }

    public String getParentCode() {
        return parentCode;
    }

    public String getCateCode() {
        return cateCode;
    }

    public int getCateId() {
        return cateId;
    }

    public String getIsShow() {
        return isShow;
    }

    public String getCateName() {
        return cateName;
    }

    public String getUrlDomain() {
        return urlDomain;
    }

    public void setUrlDomain(String urlDomain) {
        this.urlDomain = urlDomain;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public List<CategoryBean> getChildCates() {
        return childCates;
    }

    public void setChildCates(List<CategoryBean> childCates) {
        this.childCates = childCates;
    }

    public String getCateNameAbb() {
        return cateNameAbb;
    }

    public void setCateNameAbb(String cateNameAbb) {
        this.cateNameAbb = cateNameAbb;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public Boolean getDisplay() {
        return display;
    }

    public void setDisplay(Boolean display) {
        this.display = display;

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Boolean getRecommend() {
        return recommend;
    }

    public void setRecommend(Boolean recommend) {
        this.recommend = recommend;
    }

    public Boolean getIschildNode() {
        return ischildNode;
    }

    public void setIschildNode(Boolean ischildNode) {
        this.ischildNode = ischildNode;
    }
}

/*
 * Describes a product's selectable specifications. itemSpecPos is a list of attribute groups, each
 * with an id, a name and a list of options, while itemMap holds string pairs and itemSpec holds a
 * single string. Option state lives in the Strings isSelect, isClick and isFirst, so readers
 * compare text rather than booleans. All members are plain accessors, and nothing here keeps
 * itemMap, itemSpec and the groups consistent with each other.
 */
package net.wellarex.app.domain;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SpecDetailBean implements Serializable{
    /**
     * Holds the list passed to setItemSpecPos without copying it, and is null until that setter is
     * called.
     */
    private List<ItemSpecPosEntity> itemSpecPos;
    /**
     * Keys and values are both Strings. The map is stored by reference, so later changes the
     * caller makes to it show through getItemMap.
     */
    private Map<String, String> itemMap;
    private String itemSpec;

    public void setItemSpecPos(List<ItemSpecPosEntity> itemSpecPos) {
        this.itemSpecPos = itemSpecPos;
    }

    public List<ItemSpecPosEntity> getItemSpecPos() {
        return itemSpecPos;
    }

    public Map<String, String> getItemMap() {
        return itemMap;
    }

    public void setItemMap(Map<String, String> itemMap) {
        this.itemMap = itemMap;
    }

    public String getItemSpec() {
        return itemSpec;
    }

    public void setItemSpec(String itemSpec) {
        this.itemSpec = itemSpec;
    }

    /**
     * A static nested class, so groups are created without a SpecDetailBean instance. attrId is an
     * int and is not checked for uniqueness across the list.
     */
    public static class ItemSpecPosEntity implements Serializable{
        private int attrId;
        private String attrName;
        private List<ItemSpecInfoEntity> itemSpecInfo;

        public void setAttrId(int attrId) {
            this.attrId = attrId;
        }

        public void setItemSpecInfo(List<ItemSpecInfoEntity> itemSpecInfo) {
            this.itemSpecInfo = itemSpecInfo;
        }

        public void setAttrName(String attrName) {
            this.attrName = attrName;
        }

        public int getAttrId() {
            return attrId;
        }

        public List<ItemSpecInfoEntity> getItemSpecInfo() {
            return itemSpecInfo;
        }

        public String getAttrName() {
            return attrName;
        }
    }

    public static class ItemSpecInfoEntity implements Serializable{
        /**
         * These three flags are Strings, not booleans, so no true or false meaning is fixed here
         * and null is a possible value.
         */
        private String isSelect;
        private String saleName;
        private String isClick;
        private String isFirst;

        public void setIsSelect(String isSelect) {
            this.isSelect = isSelect;
        }

        public void setSaleName(String saleName) {
            this.saleName = saleName;
        }

        public void setIsClick(String isClick) {
            this.isClick = isClick;
        }

        public void setIsFirst(String isFirst) {
            this.isFirst = isFirst;
        }

        public String getIsSelect() {
            return isSelect;
        }

        public String getSaleName() {
            return saleName;
        }

        public String getIsClick() {
            return isClick;
        }

        public String getIsFirst() {
            return isFirst;
        }
    }
}

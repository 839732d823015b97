/*
 * Models a banner result as a three-level tree. The outer object holds a success flag, a reason
 * string and one advertPosition. That position holds its size and type codes plus a list of advs,
 * and each advs may carry one ad_acc describing an image file. Every level is a non-static inner
 * class, so each instance needs an existing enclosing instance and keeps a hidden reference to it.
 */
package net.wellarex.app.domain;

import java.util.List;

public class BannerBean {
    /**
     * isSuccess is a boxed Boolean, so it is null until set. Unboxing it in a plain if without a
     * null check throws a NullPointerException.
     */
    public Boolean isSuccess;
    /**
     * The field and its type share the name advertPosition. Java keeps type names and variable
     * names in separate namespaces, so the qualified BannerBean.advertPosition in the accessors
     * names the same class.
     */
    public advertPosition advertPosition;
    public String reason;

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public BannerBean.advertPosition getAdvertPosition() {
        return advertPosition;
    }

    public void setAdvertPosition(BannerBean.advertPosition advertPosition) {
        this.advertPosition = advertPosition;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Because this class is non-static, an instance must be created as outer.new advertPosition()
     * on an existing BannerBean; it cannot be built on its own.
     */
    public class advertPosition {
        /**
         * advs is null until set. The setter keeps the given list reference itself, so later
         * changes made through that list are visible here.
         */
        public List<advs> advs;
        /**
         * The ap_ size, price and type fields are primitive ints, so an unset field reads as 0.
         * None of them has a unit or range check.
         */
        public int ap_height;
        public int ap_price;
        public int ap_sale_type;
        public int ap_show_type;
        public int ap_status;
        public int ap_sys_type;
        public int ap_use_status;
        public int ap_width;
        /**
         * deleteStatus here is a boxed Boolean, while each advs entry below carries its own String
         * deleteStatus. The two are separate fields with different types.
         */
        public Boolean deleteStatus;

        public List<advs> getAdvs() {
            return advs;
        }

        public void setAdvs(List<advs> advs) {
            this.advs = advs;
        }

        public int getAp_height() {
            return ap_height;
        }

        public void setAp_height(int ap_height) {
            this.ap_height = ap_height;
        }

        public Boolean getDeleteStatus() {
            return deleteStatus;
        }

        public void setDeleteStatus(Boolean deleteStatus) {
            this.deleteStatus = deleteStatus;

        }

        public int getAp_width() {
            return ap_width;
        }

        public void setAp_width(int ap_width) {
            this.ap_width = ap_width;
        }

        public int getAp_use_status() {
            return ap_use_status;
        }

        public void setAp_use_status(int ap_use_status) {
            this.ap_use_status = ap_use_status;
        }

        public int getAp_sys_type() {
            return ap_sys_type;
        }

        public void setAp_sys_type(int ap_sys_type) {
            this.ap_sys_type = ap_sys_type;
        }

        public int getAp_status() {
            return ap_status;
        }

        public void setAp_status(int ap_status) {
            this.ap_status = ap_status;
        }

        public int getAp_show_type() {
            return ap_show_type;
        }

        public void setAp_show_type(int ap_show_type) {
            this.ap_show_type = ap_show_type;
        }

        public int getAp_sale_type() {
            return ap_sale_type;
        }

        public void setAp_sale_type(int ap_sale_type) {
            this.ap_sale_type = ap_sale_type;
        }

        public int getAp_price() {
            return ap_price;
        }

        public void setAp_price(int ap_price) {
            this.ap_price = ap_price;
        }

        /**
         * Each advs is one entry in the position's list. As a non-static inner class, it needs an
         * enclosing advertPosition instance and is created as position.new advs().
         */
        public class advs {
            /**
             * The begin and end times are kept as unparsed strings, so nothing here compares them
             * or checks that the end comes after the begin.
             */
            private String ad_end_time;
            public String ad_begin_time;
            private int id;
            private String deleteStatus;
            /**
             * ad_acc is public and also has accessors. The field name matches the nested type
             * name, which the accessors write out in full as
             * BannerBean.advertPosition.advs.ad_acc.
             */
            public BannerBean.advertPosition.advs.ad_acc ad_acc;
            private String ad_url;
            private String ad_title;
            private String area_id;
            private int ad_gold;
            private int ad_click_num;

            public BannerBean.advertPosition.advs.ad_acc getAd_acc() {
                return ad_acc;
            }

            public void setAd_acc(BannerBean.advertPosition.advs.ad_acc ad_acc) {
                this.ad_acc = ad_acc;
            }

            public String getAd_begin_time() {
                return ad_begin_time;
            }

            public void setAd_begin_time(String ad_begin_time) {
                this.ad_begin_time = ad_begin_time;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDeleteStatus() {
                return deleteStatus;
            }

            public void setDeleteStatus(String deleteStatus) {
                this.deleteStatus = deleteStatus;
            }

            public String getAd_url() {
                return ad_url;
            }

            public void setAd_url(String ad_url) {
                this.ad_url = ad_url;
            }

            public String getAd_title() {
                return ad_title;
            }

            public void setAd_title(String ad_title) {
                this.ad_title = ad_title;
            }

            public String getArea_id() {
                return area_id;
            }

            public void setArea_id(String area_id) {
                this.area_id = area_id;
            }

            public int getAd_gold() {
                return ad_gold;
            }

            public void setAd_gold(int ad_gold) {
                this.ad_gold = ad_gold;
            }

            public int getAd_click_num() {
                return ad_click_num;
            }

            public void setAd_click_num(int ad_click_num) {
                this.ad_click_num = ad_click_num;
            }

            public String getAd_end_time() {
                return ad_end_time;
            }

            public void setAd_end_time(String ad_end_time) {
                this.ad_end_time = ad_end_time;
            }

            /**
             * Holds the file details for one ad. name, ext and path are strings kept as given, and
             * width and height are ints that read as 0 when unset.
             */
            public class ad_acc {
                private String name;
                private String ext;
                private int height;
                private int width;
                private String path;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getExt() {
                    return ext;
                }

                public void setExt(String ext) {
                    this.ext = ext;
                }

                public int getHeight() {
                    return height;
                }

                public void setHeight(int height) {
                    this.height = height;
                }

                public int getWidth() {
                    return width;
                }

                public void setWidth(int width) {
                    this.width = width;
                }

                public String getPath() {
                    return path;
                }

                public void setPath(String path) {
                    this.path = path;
                }
            }
        }
    }


}

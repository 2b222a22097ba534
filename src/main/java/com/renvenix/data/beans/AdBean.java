/*
 * Plain data holders for the store's cloud response. The wrapper holds the ad list, and the nested
 * types describe one ad and one product for sale. Fields carry the cloud's snake_case names, and
 * the nested types expose them only through getters.
 */
package com.renvenix.data.beans;

import java.util.List;

/**
 * The store's ads and device products as the cloud sends them.
 */
public class AdBean {
    /**
     * May be null, and getAdvertingByType passes a null list through as null.
     */
    private List<Advertising> advertising;

    public AdBean(List<Advertising> advertising) {
        this.advertising = advertising;
    }

    public List<Advertising> getAdvertising() {
        return advertising;
    }

    /** An ad: type 1 banner, 4 activity, 5 T-CODE. */
    public static class Advertising {
        private int type;
        /**
         * Image URLs; the banner loader shows only the first one and skips the ad when this list
         * is null or empty.
         */
        private List<String> img;
        private String url;
        private int route_type;

        public int getType() {
            return type;
        }

        public List<String> getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public int getRoute_type() {
            return route_type;
        }
    }

    /** A device or part for sale. */
    public static class Product {
        private String name;
        private String describe;
        /**
         * Boxed, so a missing price stays null, and unboxing it into a double would throw.
         */
        private Double discount_price;
        private List<String> product_img;
        private String url;

        public String getName() {
            return name;
        }

        public String getDescribe() {
            return describe;
        }

        public Double getDiscount_price() {
            return discount_price;
        }

        public List<String> getProduct_img() {
            return product_img;
        }

        public String getUrl() {
            return url;
        }
    }
}

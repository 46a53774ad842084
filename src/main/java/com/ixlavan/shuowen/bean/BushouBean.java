/*
 * Describes a three-level tree parsed from data: the top object holds a list of sets, each set
 * holds a name, a pic string and a list of items, and each item holds a name, a pic string and a
 * list of catalogs. Each catalog pairs an integer bihua with a list of zis strings. Sets and items
 * also carry a Drawable that callers attach after parsing; it sits beside the pic string and is
 * never derived from it here.
 */
package com.ixlavan.shuowen.bean;

import android.graphics.drawable.Drawable;

import java.util.List;

public class BushouBean {

    private List<BushouSetBean> bushouSet;

    public List<BushouSetBean> getBushouSet() {
        return bushouSet;
    }

    public void setBushouSet(List<BushouSetBean> bushouSet) {
        this.bushouSet = bushouSet;
    }

    public static class BushouSetBean {

        private String name;
        private String pic;
        /**
         * Transient keeps the drawable out of Java serialization and out of serializers that skip
         * transient fields, so it is only ever present when a caller has set it on this instance.
         */
        private transient Drawable picDrawable;
        private List<BushousBean> bushous;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public List<BushousBean> getBushous() {
            return bushous;
        }

        public void setBushous(List<BushousBean> bushous) {
            this.bushous = bushous;
        }

        public Drawable getPicDrawable() {
            return picDrawable;
        }

        public void setPicDrawable(Drawable picDrawable) {
            this.picDrawable = picDrawable;
        }
    }

    public static class BushousBean {

        private String name;
        private String pic;
        private List<CatalogsBean> catalogs;
        /**
         * Transient for the same reason as in BushouSetBean: only the pic string travels with the
         * serialized data, and the drawable stays null until set.
         */
        private transient Drawable picDrawable;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public List<CatalogsBean> getCatalogs() {
            return catalogs;
        }

        public void setCatalogs(List<CatalogsBean> catalogs) {
            this.catalogs = catalogs;
        }

        public Drawable getPicDrawable() {
            return picDrawable;
        }

        public void setPicDrawable(Drawable picDrawable) {
            this.picDrawable = picDrawable;
        }
    }

    /**
     * Leaf of the tree, so it holds only plain values and no drawable.
     */
    public static class CatalogsBean {

        private int bihua;
        private List<String> zis;

        public int getBihua() {
            return bihua;
        }

        public void setBihua(int bihua) {
            this.bihua = bihua;
        }

        public List<String> getZis() {
            return zis;
        }

        public void setZis(List<String> zis) {
            this.zis = zis;
        }
    }
}

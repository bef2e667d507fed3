/*
 * Holds one list response as plain data: a header of text values, a list of type groups that each
 * carry their own sub-types, and a list of item records. Nothing here parses, checks or derives a
 * value; each getter returns exactly what its setter last stored, and anything never set stays
 * null. The three nested classes are static, so list elements can be created on their own without
 * an enclosing SpecialListEntity.
 */
package com.aldenex.app.entity;

import java.util.List;

/**
 * Field names are kept identical to the keys in the sample comment below, one Java field per key;
 * if the object is filled by name from data of that shape, renaming a field would leave it null.
 */
public class SpecialListEntity {
    /**
     * error :
     * gid :
     * pid :
     * cid :
     * mid :
     * rrid :
     * order :
     * gname :
     * gdate :
     * gsite :
     * gsitename :
     * psize :
     * gtotal :
     * gimg :
     * gimgpc :
     * gfav :
     * gsale :
     * sdate :
     * typecom : [{"gtype":"","typecount":"","typename":"","subtype":[{"gtype":"","typename":"","typecount":""}],"typeparent":"","typepname":""}]
     * items : [{"itemcode":"","itemname":"","itemdate":"","itemdesc":"","itemcprice":"","itemsprice":"","itemtype":"","itemtypecode":"","pic":"","video":"","itemlookc":"","isfav":"","favalert":"","isleaderprice":"","status":""}]
     */

    private String error;
    /**
     * Every top-level scalar, error included, is a String, so a value that means a number, date or
     * flag arrives as text; callers must parse it and handle null or badly formed text themselves.
     */
    private String gid;
    private String pid;
    private String cid;
    private String mid;
    private String rrid;
    private String order;
    private String gname;
    private String gdate;
    private String gsite;
    private String gsitename;
    private String psize;
    private String gtotal;
    private String gimg;
    private String gimgpc;
    private String gfav;
    private String gsale;
    private String sdate;
    /**
     * Two levels of nesting hang off this list: each TypecomBean may hold SubtypeBean entries, and
     * SubtypeBean holds no list, so the tree stops there.
     */
    private List<TypecomBean> typecom;
    /**
     * Null until set; a caller looping over items must check for null, since an empty list and a
     * missing one are different states here.
     */
    private List<ItemsBean> items;

    public String getError() {
        return error;
    }

    /**
     * setError only stores the text; nothing here treats a non-null error as a failure or clears
     * the other fields.
     */
    public void setError(String error) {
        this.error = error;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getRrid() {
        return rrid;
    }

    public void setRrid(String rrid) {
        this.rrid = rrid;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public String getGdate() {
        return gdate;
    }

    public void setGdate(String gdate) {
        this.gdate = gdate;
    }

    public String getGsite() {
        return gsite;
    }

    public void setGsite(String gsite) {
        this.gsite = gsite;
    }

    public String getGsitename() {
        return gsitename;
    }

    public void setGsitename(String gsitename) {
        this.gsitename = gsitename;
    }

    public String getPsize() {
        return psize;
    }

    public void setPsize(String psize) {
        this.psize = psize;
    }

    public String getGtotal() {
        return gtotal;
    }

    public void setGtotal(String gtotal) {
        this.gtotal = gtotal;
    }

    public String getGimg() {
        return gimg;
    }

    public void setGimg(String gimg) {
        this.gimg = gimg;
    }

    public String getGimgpc() {
        return gimgpc;
    }

    public void setGimgpc(String gimgpc) {
        this.gimgpc = gimgpc;
    }

    public String getGfav() {
        return gfav;
    }

    public void setGfav(String gfav) {
        this.gfav = gfav;
    }

    public String getGsale() {
        return gsale;
    }

    public void setGsale(String gsale) {
        this.gsale = gsale;
    }

    public String getSdate() {
        return sdate;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    public List<TypecomBean> getTypecom() {
        return typecom;
    }

    /**
     * Stores the caller's list itself, not a copy, so later edits to that list, or to the one
     * getTypecom returns, change this object.
     */
    public void setTypecom(List<TypecomBean> typecom) {
        this.typecom = typecom;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Same rule as setTypecom: the given list is kept by reference.
     */
    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One type group: five text values plus an optional sub-type list. typeparent and typepname
     * are stored as given; nothing here links a group to another group by them.
     */
    public static class TypecomBean {
        /**
         * gtype :
         * typecount :
         * typename :
         * subtype : [{"gtype":"","typename":"","typecount":""}]
         * typeparent :
         * typepname :
         */

        private String gtype;
        /**
         * Text fields only; typecount is not an int, so sorting groups by it compares strings
         * unless parsed, which puts "10" before "9".
         */
        private String typecount;
        private String typename;
        private String typeparent;
        private String typepname;
        /**
         * Null when the data carries no sub-types for this group; getSubtype returns it unchanged,
         * so check before iterating.
         */
        private List<SubtypeBean> subtype;

        public String getGtype() {
            return gtype;
        }

        public void setGtype(String gtype) {
            this.gtype = gtype;
        }

        public String getTypecount() {
            return typecount;
        }

        public void setTypecount(String typecount) {
            this.typecount = typecount;
        }

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public String getTypeparent() {
            return typeparent;
        }

        public void setTypeparent(String typeparent) {
            this.typeparent = typeparent;
        }

        public String getTypepname() {
            return typepname;
        }

        public void setTypepname(String typepname) {
            this.typepname = typepname;
        }

        public List<SubtypeBean> getSubtype() {
            return subtype;
        }

        public void setSubtype(List<SubtypeBean> subtype) {
            // Keeps the list by reference, as the outer setters do.
            this.subtype = subtype;
        }

        /**
         * Reuses three of the TypecomBean field names, gtype, typename and typecount, yet is a
         * separate class with no list, not a kind of TypecomBean, so it cannot be passed where a
         * TypecomBean is expected.
         */
        public static class SubtypeBean {
            /**
             * gtype :
             * typename :
             * typecount :
             */

            private String gtype;
            private String typename;
            private String typecount;

            public String getGtype() {
                return gtype;
            }

            public void setGtype(String gtype) {
                this.gtype = gtype;
            }

            public String getTypename() {
                return typename;
            }

            public void setTypename(String typename) {
                this.typename = typename;
            }

            public String getTypecount() {
                return typecount;
            }

            public void setTypecount(String typecount) {
                this.typecount = typecount;
            }
        }
    }

    /**
     * One item record of 18 text fields; ins, feerate and itembidc go beyond the item sample in
     * the outer class comment, so data shaped only like that sample would leave those three null.
     */
    public static class ItemsBean {

        /**
         * itemcode :
         * itemname :
         * itemdate :
         * itemdesc : 
         * itemcprice :
         * itemsprice :
         * itemtype :
         * itemtypecode :
         * pic :
         * video :
         * itemlookc :
         * isfav :
         * favalert :
         * isleaderprice :
         * status :
         * ins :
         * feerate :  手续费率
         * itembidc:竞拍次数
         */

        private String itemcode;
        private String itemname;
        private String itemdate;
        private String itemdesc;
        /**
         * Both price fields are Strings, so no floating-point rounding happens here; decimal text
         * such as 12.50 is returned exactly as 12.50, and any arithmetic must parse it first.
         */
        private String itemcprice;
        private String itemsprice;
        private String itemtype;
        private String itemtypecode;
        private String pic;
        private String video;
        private String itemlookc;
        /**
         * isfav and isleaderprice are Strings rather than booleans, so a test on them is a text
         * comparison and must cope with null.
         */
        private String isfav;
        private String favalert;
        private String isleaderprice;
        private String status;
        private String ins;
        /**
         * Kept as text like the rest; a value worked out from it needs parsing, and null or
         * non-numeric text must be handled by the caller.
         */
        private String feerate;
        private String itembidc;

        public String getItemcode() {
            return itemcode;
        }

        public void setItemcode(String itemcode) {
            this.itemcode = itemcode;
        }

        public String getItemname() {
            return itemname;
        }

        public void setItemname(String itemname) {
            this.itemname = itemname;
        }

        public String getItemdate() {
            return itemdate;
        }

        public void setItemdate(String itemdate) {
            this.itemdate = itemdate;
        }

        public String getItemdesc() {
            return itemdesc;
        }

        public void setItemdesc(String itemdesc) {
            this.itemdesc = itemdesc;
        }

        public String getItemcprice() {
            return itemcprice;
        }

        public void setItemcprice(String itemcprice) {
            this.itemcprice = itemcprice;
        }

        public String getItemsprice() {
            return itemsprice;
        }

        public void setItemsprice(String itemsprice) {
            this.itemsprice = itemsprice;
        }

        public String getItemtype() {
            return itemtype;
        }

        public void setItemtype(String itemtype) {
            this.itemtype = itemtype;
        }

        public String getItemtypecode() {
            return itemtypecode;
        }

        public void setItemtypecode(String itemtypecode) {
            this.itemtypecode = itemtypecode;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getItemlookc() {
            return itemlookc;
        }

        public void setItemlookc(String itemlookc) {
            this.itemlookc = itemlookc;
        }

        public String getIsfav() {
            return isfav;
        }

        public void setIsfav(String isfav) {
            this.isfav = isfav;
        }

        public String getFavalert() {
            return favalert;
        }

        public void setFavalert(String favalert) {
            this.favalert = favalert;
        }

        public String getIsleaderprice() {
            return isleaderprice;
        }

        public void setIsleaderprice(String isleaderprice) {
            this.isleaderprice = isleaderprice;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIns() {
            return ins;
        }

        public void setIns(String ins) {
            this.ins = ins;
        }

        public String getFeerate() {
            return feerate;
        }

        public void setFeerate(String feerate) {
            this.feerate = feerate;
        }

        public String getItembidc() {
            return itembidc;
        }

        /**
         * As with every setter here, no check is made: null or any text is stored.
         */
        public void setItembidc(String itembidc) {
            this.itembidc = itembidc;
        }
    }
}

package com.dramemex.chunfeng.socket.db.greendao;

import com.dramemex.chunfeng.socket.db.greendao.mamager.DaoSession;

/**
 * Area (county) row of the area picker, keyed by areaid.
 */
public class AreaList {
    /**
     * Boxed so it can be null, which the no-arg constructor leaves it; CityList ids land here
     * through setCityList.
     */
    private Long id;
    /**
     * provinceid, cityid and areaid are text columns, separate from the numeric id; names are
     * stored beside them so a row reads without a join.
     */
    private String provinceid;
    private String province;
    private String cityid;
    private String city;
    private String areaid;
    private String area;
    /** Takes the stored columns. */
    public AreaList(Long id, String provinceid, String province, String cityid, String city,
            String areaid, String area) {
        this.id = id;
        this.provinceid = provinceid;
        this.province = province;
        this.cityid = cityid;
        this.city = city;
        this.areaid = areaid;
        this.area = area;
    }
    /**
     * Leaves every field null until the setters run.
     */
    public AreaList() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getProvinceid() {
        return this.provinceid;
    }
    public void setProvinceid(String provinceid) {
        this.provinceid = provinceid;
    }
    public String getProvince() {
        return this.province;
    }
    public void setProvince(String province) {
        this.province = province;
    }
    public String getCityid() {
        return this.cityid;
    }
    public void setCityid(String cityid) {
        this.cityid = cityid;
    }
    public String getCity() {
        return this.city;
    }
    public void setCity(String city) {
        this.city = city;
    }
    public String getAreaid() {
        return this.areaid;
    }
    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }
    public String getArea() {
        return this.area;
    }
    public void setArea(String area) {
        this.area = area;
    }
    /** called by internal mechanisms, do not call yourself. */
    public void setCityList(CityList cityList) {
        // Setting the relation rewrites id to the related row's id, or null for null; the row itself is
        // not kept, as nothing reads it.
        id = cityList == null ? null : cityList.getId();
    }
    /** called by internal mechanisms; the entity resolves no relations, so it keeps no session. */
    public void __setDaoSession(DaoSession daoSession) {
    }
}

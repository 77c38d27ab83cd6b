package com.dramemex.chunfeng.socket.db.greendao;

import com.dramemex.chunfeng.socket.db.greendao.mamager.AreaListDao;
import com.dramemex.chunfeng.socket.db.greendao.mamager.DaoSession;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * City row of the area picker, keyed by cityid; provinceid names its province.
 */
public class CityList {
    /**
     * AreaList.setCityList copies this id into an area row's id, and getArea queries areas by this
     * same value.
     */
    private Long id;
    private String provinceid;
    private String province;
    private String cityid;
    private String city;
    /**
     * Null until the first getArea call loads it; only getArea writes it and nothing resets it, so
     * later database changes are not seen.
     */
    private List<AreaList> area;
    /** Used to resolve relations. */
    private transient DaoSession daoSession;
    /** Takes only the stored columns; the session stays unset until __setDaoSession is called. */
    public CityList(Long id, String provinceid, String province, String cityid, String city) {
        this.id = id;
        this.provinceid = provinceid;
        this.province = province;
        this.cityid = cityid;
        this.city = city;
    }
    public CityList() {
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
    /** called by internal mechanisms, do not call yourself. */
    public void setProvinceList(ProvinceList provinceList) {
        // Setting the relation rewrites id to the related row's id, or null for null; the row itself is
        // not kept, as nothing reads it.
        id = provinceList == null ? null : provinceList.getId();
    }
    /**
     * To-many relationship, resolved on first access.
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<AreaList> getArea() {
        if (area == null) {
            // Reads the session into a local once so the null check and the query use the same
            // value.
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // A row built with new has no session, so the first getArea on it throws unless
                // __setDaoSession ran first.
                throw new DaoException("Entity is detached from DAO context");
            }
            AreaListDao targetDao = daoSession.getAreaListDao();
            // The query runs outside the lock, so two threads may both query; only the first
            // result is kept.
            List<AreaList> areaNew = targetDao._queryCityList_Area(id);
            synchronized (this) {
                // Keeps a list another thread filled in the meantime.
                if (area == null) {
                    area = areaNew;
                }
            }
        }
        return area;
    }
    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // The session field is transient, so a row that went through Java serialization has none
        // until this is called again.
        this.daoSession = daoSession;
    }
}

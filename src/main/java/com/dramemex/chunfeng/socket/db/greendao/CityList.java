package com.dramemex.chunfeng.socket.db.greendao;

import com.dramemex.chunfeng.socket.db.greendao.mamager.AreaListDao;
import com.dramemex.chunfeng.socket.db.greendao.mamager.CityListDao;
import com.dramemex.chunfeng.socket.db.greendao.mamager.DaoSession;
import com.dramemex.chunfeng.socket.db.greendao.mamager.ProvinceListDao;

import java.util.List;

import org.greenrobot.a.d_2;

/**
 * City row of the area picker, keyed by cityid; provinceid names its province.
 */
public class CityList {
    private Long id;
    private String provinceid;
    private String province;
    private String cityid;
    private String city;
    /**
     * Transient because it is only a cache marker that records which key provinceList was loaded
     * for.
     */
    private transient Long provinceList__resolvedKey;
    private ProvinceList provinceList;
    private List<AreaList> area;
    /** Used to resolve relations. */
    private transient DaoSession daoSession;
    /** Used for active entity operations. */
    private transient CityListDao myDao;
    /**
     * Takes only the stored columns; relations and the session stay unset until __setDaoSession is
     * called.
     */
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
    /** To-one relationship, resolved on first access. */
    public ProvinceList getProvinceList() {
        // Looked up by this entity's own id, so changing id makes the next call load again.
        Long __key = this.id;
        if (provinceList__resolvedKey == null || !provinceList__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new d_2("Entity is detached from DAO context");
            }
            ProvinceListDao targetDao = daoSession.getProvinceListDao();
            ProvinceList provinceListNew = targetDao.load(__key);
            synchronized (this) {
                provinceList = provinceListNew;
                provinceList__resolvedKey = __key;
            }
        }
        return provinceList;
    }
    /** called by internal mechanisms, do not call yourself. */
    public void setProvinceList(ProvinceList provinceList) {
        synchronized (this) {
            this.provinceList = provinceList;
            // Setting the relation also rewrites id to the related row's id, or null for null.
            id = provinceList == null ? null : provinceList.getId();
            provinceList__resolvedKey = id;
        }
    }
    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<AreaList> getArea() {
        if (area == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new d_2("Entity is detached from DAO context");
            }
            AreaListDao targetDao = daoSession.getAreaListDao();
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
    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetArea() {
        area = null;
    }
    /**
     * Convenient call for delete on this entity's DAO.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new d_2("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }
    /**
     * Convenient call for refresh on this entity's DAO.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new d_2("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }
    /**
     * Convenient call for update on this entity's DAO.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new d_2("Entity is detached from DAO context");
        }
        myDao.update(this);
    }
    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getCityListDao() : null;
    }
}

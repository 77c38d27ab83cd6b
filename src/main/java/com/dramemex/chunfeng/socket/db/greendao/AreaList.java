package com.dramemex.chunfeng.socket.db.greendao;

import com.dramemex.chunfeng.socket.db.greendao.mamager.AreaListDao;
import com.dramemex.chunfeng.socket.db.greendao.mamager.CityListDao;
import com.dramemex.chunfeng.socket.db.greendao.mamager.DaoSession;

import org.greenrobot.a.d_2;

/**
 * Area (county) row of the area picker, keyed by areaid.
 */
public class AreaList {
    private Long id;
    private String provinceid;
    private String province;
    private String cityid;
    private String city;
    private String areaid;
    private String area;
    /**
     * Transient because it is only a cache marker that records which key cityList was loaded for.
     */
    private transient Long cityList__resolvedKey;
    private CityList cityList;
    /** Used to resolve relations. */
    private transient DaoSession daoSession;
    /** Used for active entity operations. */
    private transient AreaListDao myDao;
    /**
     * Takes only the stored columns; relations and the session stay unset until __setDaoSession is
     * called.
     */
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
    /** To-one relationship, resolved on first access. */
    public CityList getCityList() {
        // Looked up by this entity's own id, so changing id makes the next call load again.
        Long __key = this.id;
        if (cityList__resolvedKey == null || !cityList__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new d_2("Entity is detached from DAO context");
            }
            CityListDao targetDao = daoSession.getCityListDao();
            CityList cityListNew = targetDao.load(__key);
            synchronized (this) {
                cityList = cityListNew;
                cityList__resolvedKey = __key;
            }
        }
        return cityList;
    }
    /** called by internal mechanisms, do not call yourself. */
    public void setCityList(CityList cityList) {
        synchronized (this) {
            this.cityList = cityList;
            // Setting the relation also rewrites id to the related row's id, or null for null.
            id = cityList == null ? null : cityList.getId();
            cityList__resolvedKey = id;
        }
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
        myDao = daoSession != null ? daoSession.getAreaListDao() : null;
    }
}

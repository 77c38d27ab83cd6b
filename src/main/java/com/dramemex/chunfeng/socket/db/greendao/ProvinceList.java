package com.dramemex.chunfeng.socket.db.greendao;

import com.dramemex.chunfeng.socket.db.greendao.mamager.CityListDao;
import com.dramemex.chunfeng.socket.db.greendao.mamager.DaoSession;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Province row of the area picker, keyed by provinceid.
 */
public class ProvinceList {
    private Long id;
    private String provinceid;
    private String province;
    /**
     * Null until getCity first loads it; the column constructor never sets it.
     */
    private List<CityList> city;
    /** Used to resolve relations. */
    private transient DaoSession daoSession;
    /** Takes only the stored columns; the session stays unset until __setDaoSession is called. */
    public ProvinceList(Long id, String provinceid, String province) {
        this.id = id;
        this.provinceid = provinceid;
        this.province = province;
    }
    public ProvinceList() {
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
    /**
     * To-many relationship, resolved on first access.
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<CityList> getCity() {
        if (city == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // An entity built with new has no session until __setDaoSession is called, so its
                // first getCity throws here.
                throw new DaoException("Entity is detached from DAO context");
            }
            CityListDao targetDao = daoSession.getCityListDao();
            // Cities are looked up by this row's id, not by provinceid. The query runs outside the
            // lock, so two threads can both run it.
            List<CityList> cityNew = targetDao._queryProvinceList_City(id);
            synchronized (this) {
                // Keeps a list another thread filled in the meantime.
                if (city == null) {
                    city = cityNew;
                }
            }
        }
        // Once set, this list is never reloaded here; an empty result is cached too.
        return city;
    }
    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}

/*
 * Reads and writes AreaList rows through the greenDAO AreaListDao taken from the DBMnager
 * singleton on each call. addArea asks findAreaByAreaId first and inserts only when no row has
 * that area id, so repeated adds of one area leave a single row.
 */
package com.dramemex.chunfeng.socket.db.greendao.area;

import com.dramemex.chunfeng.socket.db.DBMnager;
import com.dramemex.chunfeng.socket.db.greendao.AreaList;
import com.dramemex.chunfeng.socket.db.greendao.mamager.AreaListDao;

import java.util.List;

public class AreaDt {

    public void addArea(AreaList areaList) throws Exception{
        AreaList area = findAreaByAreaId(areaList.getAreaid());
        if(area == null){
            DBMnager.getInstance().getAreaListDao().insert(areaList);
        }
    }

    public AreaList findAreaByAreaId(String areaId) throws Exception{
        List<AreaList> areaLists = DBMnager.getInstance().getAreaListDao()
                .queryBuilder()
                .where(AreaListDao.Properties.Areaid.eq(areaId))
                .list();

        // Several rows with one area id yield the first in query order; none yields null.
        if(areaLists.size() > 0 ){
            return areaLists.get(0);
        }
        return null;
    }

    public List<AreaList> getAllByCityId(String cityId) throws Exception{
        return DBMnager.getInstance().getAreaListDao()
                .queryBuilder()
                .where(AreaListDao.Properties.Cityid.eq(cityId))
                .list();
    }

    public void deleteAllArea() throws Exception{
        DBMnager.getInstance().getAreaListDao().deleteAll();
    }
}

/*
 * Reads and writes CityList rows through the CityListDao from the DBMnager singleton, fetched anew
 * on each call. addCity inserts only after findCityByCityId finds no row with that city id, so
 * adding the same city twice stores it once.
 */
package com.dramemex.chunfeng.socket.db.greendao.area;

import com.dramemex.chunfeng.socket.db.DBMnager;
import com.dramemex.chunfeng.socket.db.greendao.CityList;
import com.dramemex.chunfeng.socket.db.greendao.mamager.CityListDao;

import java.util.List;

public class CityDt {

    public void addCity(CityList cityList) throws Exception{
        CityList city = findCityByCityId(cityList.getCityid());
        if(city == null){
            DBMnager.getInstance().getCityListDao().insert(cityList);
        }
    }

    public CityList findCityByCityId(String cityId) throws Exception{
        List<CityList> cityLists = DBMnager.getInstance().getCityListDao()
                .queryBuilder()
                .where(CityListDao.Properties.Cityid.eq(cityId))
                .list();

        // Returns the first match, or null when the query list is empty.
        if(cityLists.size() > 0 ){
            return cityLists.get(0);
        }
        return null;
    }

    public List<CityList> getAllByProvinceId(String provinceId) throws Exception{
        return DBMnager.getInstance().getCityListDao()
                .queryBuilder()
                .where(CityListDao.Properties.Provinceid.eq(provinceId))
                .list();
    }

    /**
     * Clears every city row, whatever its province id.
     */
    public void deleteAllCity() throws Exception{
        DBMnager.getInstance().getCityListDao().deleteAll();
    }
}

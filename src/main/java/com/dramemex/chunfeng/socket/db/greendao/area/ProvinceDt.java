/*
 * Reads and writes ProvinceList rows through the ProvinceListDao from the DBMnager singleton,
 * fetched on each call. addProvince inserts only when findProvinceByProvinceId finds no row with
 * that id; lookups go by id or by name, and getAllProvince lists every row with no filter.
 */
package com.dramemex.chunfeng.socket.db.greendao.area;

import com.dramemex.chunfeng.socket.db.DBMnager;
import com.dramemex.chunfeng.socket.db.greendao.ProvinceList;
import com.dramemex.chunfeng.socket.db.greendao.mamager.ProvinceListDao;

import java.util.List;

public class ProvinceDt {

    public void addProvince(ProvinceList provinceList) throws Exception{
        // The duplicate check uses only the province id, so two rows with one name but different
        // ids can both be stored.
        ProvinceList province = findProvinceByProvinceId(provinceList.getProvinceid());
        if(province == null){
            DBMnager.getInstance().getProvinceListDao().insert(provinceList);
        }
    }

    public ProvinceList findProvinceByProvinceId(String provinceId) throws Exception{
        List<ProvinceList> provinceLists = DBMnager.getInstance().getProvinceListDao()
                .queryBuilder()
                .where(ProvinceListDao.Properties.Provinceid.eq(provinceId))
                .list();

        if(provinceLists.size() > 0 ){
            return provinceLists.get(0);
        }
        return null;
    }

    public ProvinceList findProvinceByProvinceName(String provinceName) throws Exception{
        List<ProvinceList> provinceLists = DBMnager.getInstance().getProvinceListDao()
                .queryBuilder()
                .where(ProvinceListDao.Properties.Province.eq(provinceName))
                .list();

        // Returns the first row with that exact name, or null when none matches.
        if(provinceLists.size() > 0 ){
            return provinceLists.get(0);
        }
        return null;
    }

    public List<ProvinceList> getAllProvince() throws Exception{
        return DBMnager.getInstance().getProvinceListDao()
                .queryBuilder()
                .list();
    }

    public void deleteAllProvince() throws Exception{
        DBMnager.getInstance().getProvinceListDao().deleteAll();
    }
}

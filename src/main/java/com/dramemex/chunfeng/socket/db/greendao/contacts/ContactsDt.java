/*
 * Manages ContactsList rows through the ContactsListDao from the DBMnager singleton. A contact is
 * identified by the pair of its userId and masterId: addContacts inserts only when
 * findGroupByUserId$MasterId finds no row for that pair, and the other methods list, update or
 * delete rows, filtered by masterId or not at all. Exceptions from the DAO pass straight to the
 * caller.
 */
package com.dramemex.chunfeng.socket.db.greendao.contacts;

import com.dramemex.chunfeng.socket.db.DBMnager;
import com.dramemex.chunfeng.socket.db.greendao.ContactsList;
import com.dramemex.chunfeng.socket.db.greendao.mamager.ContactsListDao;

import java.util.List;

public class ContactsDt {

    /**
     * 添加一条关联记录
     *
     * @param contacts 关联记录
     */
    public void addContacts(ContactsList contacts) throws Exception {
        // Duplicate check on the pair, e.g. userId 7 under masterId 3 is skipped if already
        // stored, but may still be added under masterId 4.
        ContactsList checkContacts = findGroupByUserId$MasterId(
                contacts.getUserId(), contacts.getMasterId());
        if (checkContacts == null) {
            DBMnager.getInstance().getContactsListDao().insert(contacts);
        }
    }


    /**
     * 根据UserId来查找关联记录
     *
     * @param userId 关联用户的userId
     * @param masterId 用户的id
     */
    public ContactsList findGroupByUserId$MasterId(int userId,int masterId) throws Exception {

        // The two where calls are combined with AND, so both ids must match.
        List<ContactsList> contactsLists = DBMnager.getInstance().getContactsListDao()
                .queryBuilder()
                .where(ContactsListDao.Properties.UserId.eq(userId))
                .where(ContactsListDao.Properties.MasterId.eq(masterId))
                .list();
        if (contactsLists.size() > 0) {
            return contactsLists.get(0);
        }
        return null;
    }


    /**
     * 根据MasterId来获取联系人列表
     *
     * @param masterId 聊天者Id
     */
    public List<ContactsList> getAllByMaster(int masterId) throws Exception {
        return DBMnager.getInstance().getContactsListDao()
                .queryBuilder()
                .where(ContactsListDao.Properties.MasterId.eq(masterId))
                .list();
    }

    /**
     * 删除关联表记录
     *
     * @param contacts 关联表
     */
    public void deleteContactRecord(int masterId,ContactsList contacts) throws Exception {
        // The lookup uses the masterId argument, not the one on contacts, while the delete goes by
        // the passed entity itself.
        ContactsList checkContacts = findGroupByUserId$MasterId(contacts.getUserId(),masterId);
        if (checkContacts != null) {
            DBMnager.getInstance().getContactsListDao().delete(contacts);
        }
    }

    /**
     * 修改关联表
     */
    public void updateContact(ContactsList contacts) throws Exception {
        // A null argument is ignored rather than passed to the DAO.
        if(contacts !=null){
            DBMnager.getInstance().getContactsListDao().update(contacts);
        }
    }

    /**
     * 查询当前关联表
     */
    public List<ContactsList> selectContacts() throws Exception{
        return  DBMnager.getInstance().getContactsListDao()
                .queryBuilder().list();
    }


    /**
     * 根据MasterId来删除联系人
     */
    public void deleteContactsListByMaster(int masterId) throws Exception{
        // Deletes row by row, one DAO call per contact of that master.
        List<ContactsList> contactsLists = getAllByMaster(masterId);
        if(contactsLists != null){
            for (ContactsList list:contactsLists) {
                DBMnager.getInstance().getContactsListDao().delete(list);
            }
        }
    }

    /**
     * 删除全部联系人
     */
    public void deleteAllContacts() throws Exception{
        DBMnager.getInstance().getContactsListDao().deleteAll();
    }

}

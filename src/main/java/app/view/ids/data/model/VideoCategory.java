/*
 * A Realm model of a catalog category, with eight private int and String fields and a getter and
 * setter for each. CatalogLoader fills it by reflection, reading every non-static int or String
 * field from the JSON key of the same name. A catalog category row must therefore carry all eight
 * keys.
 */
package app.view.ids.data.model;

import io.realm.internal.RealmObjectProxy;
import io.realm.RealmModel;

/** A template category of the catalog (table TB_CATEGORY); the field names are the catalog's JSON keys. */
public class VideoCategory implements RealmModel {
    private int ID;
    private String TITLE;
    private String THUMBNAIL;
    private int POSITION;
    private int ENABLE;
    private int IS_FREE;
    private String CREATE_DATE;
    private String UPDATE_DATE;

    public VideoCategory() {
        // Only a Realm-generated proxy subclass passes this test and gets its object context
        // injected; a plain new instance skips the call.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getId() { return ID; }

    public void setId(int id) { ID = id; }

    public String getTitle() { return TITLE; }

    public void setTitle(String title) { TITLE = title; }

    public String getThumbnail() { return THUMBNAIL; }

    public void setThumbnail(String thumbnail) { THUMBNAIL = thumbnail; }

    public int getPosition() { return POSITION; }

    public void setPosition(int position) { POSITION = position; }

    public int getEnable() { return ENABLE; }

    public void setEnable(int enable) { ENABLE = enable; }

    public int getIsFree() { return IS_FREE; }

    public void setIsFree(int isFree) { IS_FREE = isFree; }

    public String getCreateDate() { return CREATE_DATE; }

    public void setCreateDate(String createDate) { CREATE_DATE = createDate; }

    public String getUpdateDate() { return UPDATE_DATE; }

    public void setUpdateDate(String updateDate) { UPDATE_DATE = updateDate; }
}

/*
 * A Realm model row holding an int ID and a String DATA, both readable through getters, with only
 * DATA settable.
 */
package app.view.ids.data.model;

import io.realm.internal.RealmObjectProxy;
import io.realm.RealmModel;

/** A stored setting (table TB_SETTINGS). */
public class Settings implements RealmModel {
    private int ID;
    private String DATA;

    public Settings() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getId() { return ID; }

    public String getData() { return DATA; }

    public void setData(String data) { DATA = data; }
}

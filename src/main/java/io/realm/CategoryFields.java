/*
 * Read accessors for the eight persisted category columns that CategoryRealmProxy serves from its
 * row.
 */
package io.realm;

public interface CategoryFields {

    int getId();

    String getUpdateDate();

    String getCreateDate();

    int getIsFree();

    String getTitle();

    int getPosition();

    int getEnable();

    String getThumbnail();
}

/*
 * Read accessors for the two persisted settings columns served by SettingsRealmProxy.
 */
package io.realm;

public interface SettingsFields {

    int getId();

    String getData();
}

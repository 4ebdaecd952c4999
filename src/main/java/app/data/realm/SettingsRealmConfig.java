package app.data.realm;

public class SettingsRealmConfig extends RealmSchema{

    public SettingsRealmConfig(BaseRealm baseRealm ) {
        super(baseRealm, null);
    }
}

package app.data.realm;

public interface SettingsFields {

    int getId();

    String getData();
}

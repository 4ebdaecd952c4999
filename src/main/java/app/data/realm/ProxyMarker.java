package app.data.realm;

public interface ProxyMarker {
}

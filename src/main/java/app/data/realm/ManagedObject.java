package app.data.realm;

public abstract class ManagedObject<T> {
}

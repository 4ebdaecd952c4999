/*
 * Empty generic abstract class that declares no members or behaviour.
 */
package io.realm;

public abstract class ManagedObject<T> {
}
